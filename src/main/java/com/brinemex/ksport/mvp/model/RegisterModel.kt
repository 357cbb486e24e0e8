/*
 * Handles sign-up. sendCode passes phone, type and project to sendCodeNew, and register calls
 * registerNew with phone and password. Each returns an Api() Observable with RxThreadUtil's
 * scheduler helper composed on.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.RegisterContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：注册 model
 */
class RegisterModel : RegisterContract.Model {

    override fun register(
        phone: String,
        password: String,
        confirmPassword: String,
        code: String,
        type: Int,
        project: String
    ): Observable<String> {
        return RetrofitUtil.getInstance().Api().registerNew(phone, password)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    /**
     * Makes the same sendCodeNew call as the password-recovery screen, with type passed through as
     * given.
     */
    override fun sendCode(phone: String, type: Int, project: String): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().sendCodeNew(phone, type, project)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
