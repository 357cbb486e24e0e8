/*
 * Drives password recovery in two steps. sendCode passes phone, type and project to sendCodeNew,
 * and resetPassword then submits the reset request. Both go through Api() with RxThreadUtil's
 * scheduler helper.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.FindPasswordContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：找回密码 model
 */
class FindPasswordModel : FindPasswordContract.Model {

    override fun sendCode(phone: String, type: Int, project: String): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().sendCodeNew(phone, type, project)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    /**
     * The argument order must match resetPasswordNew exactly. phone, password, confirmPassword,
     * code and project are all Strings, so a swap would still compile but would send the wrong
     * values.
     */
    override fun resetPassword(
        phone: String,
        password: String,
        confirmPassword: String,
        code: String,
        project: String
    ): Observable<String> {
        return RetrofitUtil.getInstance().Api().resetPasswordNew(phone, password, confirmPassword, code, project)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
