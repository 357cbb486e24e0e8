/*
 * Fetches venue data as a single PlaceBean from Api().sportPlace, the source HomeModel also reads,
 * with RxThreadUtil's scheduler helper composed on.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.PlaceContract
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：运动场馆 model
 */
class PlaceModel : PlaceContract.Model {

    override fun getPlaceData(): Observable<PlaceBean> {
        return RetrofitUtil.getInstance().Api().sportPlace
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
