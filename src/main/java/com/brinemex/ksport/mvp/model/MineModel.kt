/*
 * Gives the personal center its two calls: getUser fetches the profile by userId, and logout by
 * phone is the same request LogoutModel makes. Both return Api() Observables with RxThreadUtil's
 * scheduler helper composed on.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.MineContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：个人中心 model
 */
class MineModel : MineContract.Model {

    override fun getUserInfo(userId: Int): Observable<BaseBean<User>> {
        return RetrofitUtil.getInstance().Api().getUser(userId)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun getLogoutData(phone: String): Observable<String> {
        return RetrofitUtil.getInstance().Api().logout(phone)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
