/*
 * Contract for a talk's detail screen covering paged comments, posting a comment, follow state
 * between two users, and the isZan and zanTalk calls. Every Model call returns an Observable, and
 * each result type matches exactly one View method, so the presenter can hand values over
 * unchanged.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.entity.DataBean
import io.reactivex.Observable
import okhttp3.RequestBody

interface TalkDetailContract {

    interface Model {

        /**
         * Comments are fetched with a prebuilt RequestBody, while Presenter.getCommentData takes
         * pageNum and talkId, so building the body from those two values falls to the presenter.
         */
        fun getCommentData(body: RequestBody): Observable<BaseBean<DataBean<CommentBean>>>

        fun commentTalk(
            userId: Int,
            talkId: Int,
            content: String
        ): Observable<BaseBean<*>>

        fun getIsFollow(userId: Int, followId: Int): Observable<BaseBean<Boolean>>

        fun followUser(userId: Int, followId: Int, isFollow: Boolean): Observable<BaseBean<*>>
        /**
         * Answers with a Double inside BaseBean, the same type View.isZan accepts.
         */
        fun isZan(userId: Int, talkId: Int, type: Int): Observable<BaseBean<Double>>
        fun zanTalk(userId: Int, talkId: Int, type: Int, content: String): Observable<BaseBean<*>>
    }

    interface View : IBaseView {

        fun setCommentData(data: BaseBean<DataBean<CommentBean>>)

        fun commentTalk(data: BaseBean<*>)

        fun setIsFollow(data: BaseBean<Boolean>)
        fun isZan(data: BaseBean<Double>)

        fun followUser(data: BaseBean<*>)
        fun zanTalk(data: BaseBean<*>)
    }

    interface Presenter {


        fun getCommentData(pageNum: Int, talkId: Int)

        fun commentTalk(
            userId: Int,
            talkId: Int,
            content: String
        )

        fun getIsFollow(userId: Int, followId: Int)

        fun followUser(userId: Int, followId: Int, isFollow: Boolean)
        fun isZan(userId: Int, talkId: Int, type: Int)
        fun zanTalk(userId: Int, talkId: Int, type: Int, content: String)
    }
}
