/*
 * Contract for one logout request by phone number, whose raw String response goes to
 * setLogoutData.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import io.reactivex.Observable

interface LogoutContract {

    interface Model {
        fun getLogoutData(phone: String): Observable<String>
    }

    interface View : IBaseView {

        fun setLogoutData(data: String)
    }

    interface Presenter {
        fun getLogoutData(phone: String)

    }
}
