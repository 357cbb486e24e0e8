/*
 * Fetches a page of a user's follow list and that user's talks from FollowModel and hands each
 * result to the attached view. Each call first checks isViewAttached, converts the model's stream
 * through the view's bindAutoDispose so the subscription is scoped to that view, then sends
 * success to a view setter and failure to the shared onError. Callbacks use mView?., so a reply
 * arriving after the view is gone is dropped.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.FollowContract
import com.brinemex.ksport.mvp.model.FollowModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class FollowPresenter : BasePresenter<FollowContract.View>(), FollowContract.Presenter {
    private val mModel = FollowModel()

    /**
     * All four arguments go to the model unchanged; type and paging values are not checked here.
     */
    override fun getFollow(userId: Int, type: Int, pageNum: Int, pageSize: Int) {
        if (isViewAttached()) {
            mModel.getFollow(userId, type, pageNum, pageSize)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<DataBean<User>>>() {
                        override fun onRequestSuccess(response: BaseBean<DataBean<User>>) {
                            mView?.setFollow(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }

                    })
        }
    }

    override fun getAllTalkByUserId(userId: Int) {
        if (isViewAttached()) {
            mModel.getAllTalkByUserId(userId)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<List<Talk>>() {
                        override fun onRequestSuccess(response: List<Talk>) {
                            mView?.setAllTalkByUserId(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }
                    })
        }
    }
}
