/*
 * Connects the talk detail screen to TalkDetailModel. Each public method runs only if a view is
 * attached. It asks the model for a request observable, passes that through the view's
 * bindAutoDispose converter and subscribes with a RequestSubscribe. On success, the BaseBean goes
 * to the matching view method; on failure, the ExceptBean goes to onError. Apart from the one
 * model instance, nothing is kept between calls, so calls may come in any order and results reach
 * the view in whatever order the requests finish.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.TalkDetailContract
import com.brinemex.ksport.mvp.model.TalkDetailModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.entity.CommentJson
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.util.JsonUtils

import okhttp3.MediaType
import okhttp3.RequestBody

class TalkDetailPresenter: BasePresenter<TalkDetailContract.View>(), TalkDetailContract.Presenter {
    /**
     * One model per presenter, created with it and reused by every request.
     */
    private val mModel = TalkDetailModel()


    override fun getIsFollow(userId: Int, followId: Int) {
        // With no view attached, nothing is requested and no callback fires; this check is also
        // what keeps the mView!! below from being null at that point.
        if (isViewAttached){
            mModel.getIsFollow(userId, followId)
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : RequestSubscribe<BaseBean<Boolean>>(){
                    override fun onRequestSuccess(response: BaseBean<Boolean>) {
                        // Safe call because the view may detach while the request is still in
                        // flight.
                        mView?.setIsFollow(response)
                    }

                    override fun onRequestError(e: ExceptBean) {
                        mView?.onError(e)
                    }

                })
        }


    }

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean) {
        if (isViewAttached){
            mModel.followUser(userId, followId, isFollow)
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : RequestSubscribe<BaseBean<*>>(){
                    override fun onRequestSuccess(response: BaseBean<*>) {
                        // The response is typed BaseBean<*>, so the view receives the raw wrapper
                        // and must read any payload itself.
                        mView?.followUser(response)
                    }

                    override fun onRequestError(e: ExceptBean) {
                        mView?.onError(e)
                    }

                })
        }
    }

    override fun getCommentData(pageNum: Int,talkId: Int) {
        if (this.isViewAttached){
            // Unlike the other requests, the page number and talk id are serialised into a
            // CommentJson string and sent as the request body.
            val param = JsonUtils.setJson(CommentJson(pageNum, talkId))

            // Sent as application/json; pageNum is passed as given, with no range check here.
            val body = RequestBody.create(MediaType.parse("application/json"), param)

            mModel.getCommentData(body)
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : RequestSubscribe<BaseBean<DataBean<CommentBean>>>(){
                    override fun onRequestSuccess(response: BaseBean<DataBean<CommentBean>>) {
                        mView?.setCommentData(response)
                    }

                    override fun onRequestError(e: ExceptBean) {
                        mView?.onError(e)
                    }

                })
        }
    }

    override fun commentTalk(userId: Int, talkId: Int, content: String) {
        if (this.isViewAttached){
            mModel.commentTalk(userId, talkId, content)
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : RequestSubscribe<BaseBean<*>>(){
                    override fun onRequestSuccess(response: BaseBean<*>) {
                        mView?.commentTalk(response)
                    }

                    override fun onRequestError(e: ExceptBean) {
                        mView?.onError(e)
                    }

                })
        }
    }

    override fun isZan(userId: Int, talkId: Int, type: Int) {
        if (this.isViewAttached){
            mModel.isZan(userId, talkId, type)
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : RequestSubscribe<BaseBean<Double>>(){
                    override fun onRequestSuccess(response: BaseBean<Double>) {
                        // The result arrives as a Double inside the BaseBean and is forwarded
                        // unchanged.
                        mView?.isZan(response)
                    }

                    override fun onRequestError(e: ExceptBean) {
                        mView?.onError(e)
                    }

                })
        }
    }

    override fun zanTalk(userId: Int, talkId: Int, type: Int, content: String) {
        if (this.isViewAttached){
            mModel.zanTalk(userId, talkId, type, content)
                .`as`(mView!!.bindAutoDispose())
                .subscribe(object : RequestSubscribe<BaseBean<*>>(){
                    override fun onRequestSuccess(response: BaseBean<*>) {
                        mView?.zanTalk(response)
                    }

                    override fun onRequestError(e: ExceptBean) {
                        mView?.onError(e)
                    }

                })
        }
    }
}
