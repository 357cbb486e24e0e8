/*
 * Contract for loading a paged user list by type and all talks of one user. getFollow's page,
 * wrapped in BaseBean<DataBean<User>>, goes as is to setFollow, and getAllTalkByUserId's plain
 * list goes to setAllTalkByUserId.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface FollowContract {

    interface Model {

        fun getFollow(userId: Int, type: Int, pageNum: Int, pageSize: Int): Observable<BaseBean<DataBean<User>>>

        fun getAllTalkByUserId(userId: Int): Observable<List<Talk>>


    }

    interface View : IBaseView {

        fun setFollow(data: BaseBean<DataBean<User>>)

        fun setAllTalkByUserId(data: List<Talk>)
    }

    interface Presenter {

        fun getFollow(userId: Int, type: Int, pageNum: Int, pageSize: Int)

        fun getAllTalkByUserId(userId: Int)

    }
}
