/*
 * Sends a logout request for the given phone through LogoutModel while a view is attached and
 * passes the reply string to setLogoutData, or the error to onError. The subscription is scoped
 * through the view's bindAutoDispose.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.LogoutContract
import com.brinemex.ksport.mvp.model.LogoutModel
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class LogoutPresenter : BasePresenter<LogoutContract.View>(), LogoutContract.Presenter {
    private val model = LogoutModel()

    override fun getLogoutData(phone: String) {
        if (isViewAttached()) {
            model.getLogoutData(phone)
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<String>() {
                        // The reply is passed on unparsed; reading its meaning is left to the
                        // view.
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
