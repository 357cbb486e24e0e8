/*
 * Contract for a user's profile page: user info, that user's talks, and follow state. Each Model
 * call returns an RxJava Observable, and the result types pair each one with a View method, for
 * example getIsFollow's BaseBean<Boolean> matches setIsFollow.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface DynamicContract {

    interface Model {

        fun getUserInfo(userId: Int): Observable<BaseBean<User>>

        fun getTalkData(userId: Int): Observable<List<Talk>>

        fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>>

        fun followUser(
            userId: Int,
            followId: Int,
            isFollow: Boolean
        ): Observable<BaseBean<*>>

    }

    interface View : IBaseView {

        fun setUserInfo(data: BaseBean<User>)

        fun setTalkData(data: List<Talk>)

        fun setIsFollow(data: BaseBean<Boolean>)

        fun followUser(data: BaseBean<*>)
    }

    interface Presenter {

        fun getUserInfo(userId: Int)

        fun getIsFollow(userId: Int, followId: Int)

        fun getTalkData(userId: Int)

        fun followUser(userId: Int, followId: Int, isFollow: Boolean)
    }
}
