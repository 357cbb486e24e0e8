/*
 * Serves the fans list screen with a paged follow-list query and a follow toggle. Each is taken
 * from RetrofitUtil's Api() with RxThreadUtil's scheduler helper composed on.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.FansContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：我的粉丝 model
 */
class FansModel : FansContract.Model {

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().follow(userId, followId, isFollow)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    /**
     * All four arguments reach getUserFollowList unchanged and in order. The page comes back
     * wrapped as a BaseBean of DataBean of User, so callers unwrap two layers to reach the users.
     */
    override fun getFollowList(
        userId: Int,
        type: Int,
        pageNumber: Int,
        pageSize: Int
    ): Observable<BaseBean<DataBean<User>>> {
        return RetrofitUtil.getInstance().Api().getUserFollowList(userId, type, pageNumber, pageSize)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
