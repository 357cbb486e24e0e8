package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.PlaceContract
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.retrofit.ApiService
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：运动场馆 model
 */
class PlaceModel : PlaceContract.Model {

    override fun getPlaceData(): Observable<PlaceBean> {
        val service: ApiService = RetrofitUtil.getInstance().Api()
        return service.sportPlace
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
