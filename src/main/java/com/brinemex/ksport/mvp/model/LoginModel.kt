/*
 * Signs a user in by sending phone and password to loginNew. It returns the String reply with
 * RxThreadUtil's scheduler helper applied.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.LoginContract
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：登录 model
 */
class LoginModel : LoginContract.Model {

    override fun login(phone: String, password: String, type: Int, project: String): Observable<String> {
        return RetrofitUtil.getInstance().Api().loginNew(phone, password)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
