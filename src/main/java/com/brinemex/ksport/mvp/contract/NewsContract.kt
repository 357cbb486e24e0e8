/*
 * Contract for one news request with no parameters; the Model's Observable list goes to
 * setNewsData.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.NewsBean
import io.reactivex.Observable

interface NewsContract {

    interface Model {
        fun getNewsData(): Observable<List<NewsBean>>
    }

    interface View : IBaseView {
        fun setNewsData(data: List<NewsBean>)

    }

    interface Presenter {
        fun getNewsData()

    }
}
