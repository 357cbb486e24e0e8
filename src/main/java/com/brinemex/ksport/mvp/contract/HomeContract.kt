/*
 * Contract for the home screen, which loads news and place data through two independent
 * Observables; each result has its own View setter, so the two can arrive in any order.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.entity.PlaceBean
import io.reactivex.Observable

interface HomeContract {

    interface Model {

        fun getNewsData(): Observable<List<NewsBean>>

        fun getPlaceData(): Observable<PlaceBean>
    }

    interface View : IBaseView {

        fun setNewsData(data: List<NewsBean>)

        fun setPlaceData(data: PlaceBean)
    }

    interface Presenter {
        fun getNewsData()

        fun getPlaceData()
    }
}
