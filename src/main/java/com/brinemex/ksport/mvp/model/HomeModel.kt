/*
 * Loads the home screen's two feeds, a news list and place data. It reads the sportNews and
 * sportPlace properties of Api() and composes RxThreadUtil's scheduler helper onto each.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.HomeContract
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：首页 model
 */
class HomeModel : HomeContract.Model {

    override fun getNewsData(): Observable<List<NewsBean>> {
        return RetrofitUtil.getInstance().Api().sportNews
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun getPlaceData(): Observable<PlaceBean> {
        return RetrofitUtil.getInstance().Api().sportPlace
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
