/*
 * Contract for phone and password login. The Presenter reads its inputs from the View getters;
 * since Model.login yields a String but View.login takes a BaseBean<User>, the presenter converts
 * the response before passing it on together with the phone.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface LoginContract {

    interface Model {
        fun login(
            phone: String,
            password: String,
            type: Int,
            project: String
        ): Observable<String>
    }

    interface View : IBaseView {

        fun getPhone(): String

        fun getPassWord(): String

        fun getIsCheck(): Boolean

        fun login(data: BaseBean<User>, phone: String)

        fun showToastView(msg: String)
    }

    interface Presenter {

        fun login()

        fun checkForm(): Boolean
    }
}
