/*
 * Contract for the user's own page: it loads user info by id and sends a logout request by phone,
 * each result going to its own View setter, the logout one as a raw String.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface MineContract {

    interface Model {
        fun getUserInfo(userId: Int): Observable<BaseBean<User>>

        fun getLogoutData(phone: String): Observable<String>
    }

    interface View : IBaseView {
        fun setUserInfo(data: BaseBean<User>)

        fun setLogoutData(data: String)
    }

    interface Presenter {
        fun getUserInfo(userId: Int)

        fun getLogoutData(phone: String)

    }
}
