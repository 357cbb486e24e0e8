/*
 * Contract for one place request with no parameters, implemented on the View side by
 * PlaceFragment.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.PlaceBean
import io.reactivex.Observable

interface PlaceContract {

    interface Model {
        fun getPlaceData(): Observable<PlaceBean>
    }

    interface View : IBaseView {

        fun setPlaceData(data: PlaceBean)

    }

    interface Presenter {

        fun getPlaceData()

    }
}
