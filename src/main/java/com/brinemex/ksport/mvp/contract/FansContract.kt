/*
 * Contract for a paged list of users with follow actions; getFollowList takes type, pageNumber and
 * pageSize and yields a page wrapped in DataBean, which the View receives unchanged.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable

interface FansContract {
    interface Model {

        fun getFollowList(userId: Int, type: Int, pageNumber: Int, pageSize: Int): Observable<BaseBean<DataBean<User>>>

        fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>>

    }

    interface View : IBaseView {
        fun setFollowList(data: BaseBean<DataBean<User>>)

        fun followUser(data: BaseBean<*>, item: User)
    }

    interface Presenter {

        fun getFollowList(userId: Int, type: Int, pageNumber: Int, pageSize: Int)

        /**
         * item is not sent to the Model; it is carried through to View.followUser so the view gets
         * the row the result belongs to.
         */
        fun followUser(userId: Int, followId: Int, isFollow: Boolean, item: User)
    }
}
