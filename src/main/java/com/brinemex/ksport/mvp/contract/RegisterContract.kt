/*
 * Contract for sign-up with a verification code. sendCode and register take no arguments, so the
 * Presenter reads phone, password, code and the getIsCheck flag from the View. Model.register
 * returns a String while View.register expects a BaseBean<*>, so the presenter turns the response
 * into one first.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import io.reactivex.Observable

interface RegisterContract {

    interface Model {

        fun sendCode(phone: String, type: Int, project: String): Observable<BaseBean<*>>

        fun register(
            phone: String,
            password: String,
            confirmPassword: String,
            code: String,
            type: Int,
            project: String
        ): Observable<String>
    }

    interface View : IBaseView {

        fun senCode(data: BaseBean<*>)

        fun getPhone(): String

        fun getPassword(): String

        fun getCode(): String

        fun getIsCheck(): Boolean

        fun showToastView(msg: String)

        fun register(data: BaseBean<*>)
    }

    interface Presenter {

        fun sendCode()

        fun checkForm(): Boolean

        fun checkCode(): Boolean

        fun register()
    }
}
