/*
 * Calls the logout endpoint with a phone number and hands back its String reply with
 * RxThreadUtil's scheduler helper composed on.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.LogoutContract
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：注销 model
 */
class LogoutModel : LogoutContract.Model {

    override fun getLogoutData(phone: String): Observable<String> {
        return RetrofitUtil.getInstance().Api().logout(phone)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
