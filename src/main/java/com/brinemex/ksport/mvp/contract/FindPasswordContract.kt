/*
 * Contract for resetting a password with a verification code. The Presenter methods take no
 * arguments, so they read phone, password and code through the View getters, and showToastView
 * lets the presenter put a message on screen. checkForm and checkCode each return a Boolean check
 * result.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import io.reactivex.Observable

interface FindPasswordContract {

    interface Model {

        fun sendCode(phone: String, type: Int, project: String): Observable<BaseBean<*>>

        fun resetPassword(
            phone: String,
            password: String,
            confirmPassword: String,
            code: String,
            project: String
        ): Observable<String>
    }

    interface View : IBaseView {

        fun senCode(data: BaseBean<*>)

        fun getPhone(): String

        fun getPassword(): String

        fun getCode(): String

        fun showToastView(msg: String)

        fun resetPassword(data: String)
    }

    interface Presenter {

        fun sendCode()

        fun checkForm(): Boolean

        fun checkCode(): Boolean

        fun resetPassword()
    }
}
