/*
 * Backs the profile screen with two requests through MineModel: fetching a user's info by id and
 * logging out by phone. Each runs only while a view is attached, is scoped through the view's
 * bindAutoDispose, and delivers its result to its own setter, with every failure sent to onError.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.MineContract
import com.brinemex.ksport.mvp.model.MineModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class MinePresenter : BasePresenter<MineContract.View>(), MineContract.Presenter {
    private val mModel = MineModel()

    override fun getUserInfo(userId: Int) {
        if (isViewAttached()) {
            mModel.getUserInfo(userId)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<BaseBean<User>>() {
                        override fun onRequestSuccess(response: BaseBean<User>) {
                            mView?.setUserInfo(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }

                    })
        }
    }

    /**
     * Mirrors LogoutPresenter.getLogoutData but goes through MineModel; the raw reply string
     * reaches setLogoutData unparsed.
     */
    override fun getLogoutData(phone: String) {
        if (isViewAttached()) {
            mModel.getLogoutData(phone)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<String>() {
                        override fun onRequestSuccess(response: String) {
                            mView?.setLogoutData(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }

                    })
        }
    }
}
