/*
 * Implements TalkDetailContract.Model by forwarding each call to the shared Retrofit API from
 * RetrofitUtil and composing RxThreadUtil's scheduler helper onto the result. Each method returns
 * a new cold Observable, so no request goes out until a presenter subscribes, and every
 * subscription makes its own request. The BaseBean wrapper is returned as it is, which leaves
 * unwrapping and error handling to the caller.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.TalkDetailContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * 描述：动态详情 model
 */
class TalkDetailModel : TalkDetailContract.Model {

    /**
     * The request body is passed through unchanged, so the caller builds all of its fields.
     */
    override fun getCommentData(body: RequestBody): Observable<BaseBean<DataBean<CommentBean>>> {
        return RetrofitUtil.getInstance().Api().getCommentData(body)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun commentTalk(userId: Int, talkId: Int, content: String): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().commentTalk(userId, talkId, content)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>> {
        return RetrofitUtil.getInstance().Api().isFollow(userId, followId)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().follow(userId, followId, isFollow)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    /**
     * The answer comes back typed as Double, not Boolean, so callers must compare it as a number.
     */
    override fun isZan(userId: Int, talkId: Int, type: Int): Observable<BaseBean<Double>> {
        return RetrofitUtil.getInstance().Api().isZan(userId, talkId, type)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    /**
     * The content string is forwarded with the ids and the type, unlike isZan, which sends no
     * content.
     */
    override fun zanTalk(userId: Int, talkId: Int, type: Int, content: String): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().zanTalk(userId, talkId, type, content)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
