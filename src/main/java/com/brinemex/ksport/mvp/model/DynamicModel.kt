/*
 * Supplies the calls behind a user's personal dynamic page: profile lookup, that user's posts,
 * follow status and follow toggling. Each method builds its request from RetrofitUtil's Api() and
 * composes RxThreadUtil's scheduler helper onto it before returning, so callers get an Observable
 * ready to subscribe to.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.DynamicContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：个人动态 model
 */
class DynamicModel : DynamicContract.Model {

    override fun getUserInfo(userId: Int): Observable<BaseBean<User>> {
        return RetrofitUtil.getInstance().Api().getUser(userId)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun getTalkData(userId: Int): Observable<List<Talk>> {
        return RetrofitUtil.getInstance().Api().getAllTalkByUserId(userId)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    /**
     * userId and followId go to isFollow in that same order, and the answer comes back as the
     * Boolean inside the BaseBean.
     */
    override fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>> {
        return RetrofitUtil.getInstance().Api().isFollow(userId, followId)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().follow(userId, followId, isFollow)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
