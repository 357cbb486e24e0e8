/*
 * Feeds the follow screen with a paged follow list and a user's posts. Both are fetched through
 * Api() and composed with RxThreadUtil's scheduler helper.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.FollowContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：关注 model
 */
class FollowModel : FollowContract.Model {

    /**
     * Uses the same getUserFollowList endpoint as the fans screen, passing userId, type, pageNum
     * and pageSize through unchanged, so both screens page the same way.
     */
    override fun getFollow(
        userId: Int,
        type: Int,
        pageNum: Int,
        pageSize: Int
    ): Observable<BaseBean<DataBean<User>>> {
        return RetrofitUtil.getInstance().Api().getUserFollowList(userId, type, pageNum, pageSize)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun getAllTalkByUserId(userId: Int): Observable<List<Talk>> {
        return RetrofitUtil.getInstance().Api().getAllTalkByUserId(userId)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
