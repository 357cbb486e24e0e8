/*
 * Contract for paged loading by project name; the result arrives as a single NewsFlash object
 * rather than a list and goes unchanged to setTalkData.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.NewsFlash
import io.reactivex.Observable

interface RecommendContract {

    interface Model {
        fun getTalkData(
            project: String,
            pageNum: Int,
            pageSize: Int
        ): Observable<NewsFlash>
    }

    interface View : IBaseView {

        fun setTalkData(data: NewsFlash)

    }

    interface Presenter {
        fun getTalkData(project: String, pageNum: Int, pageSize: Int)

    }
}
