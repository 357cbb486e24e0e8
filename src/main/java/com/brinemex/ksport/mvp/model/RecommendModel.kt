/*
 * Loads the recommend feed as one NewsFlash from the map-based getNewsFlash endpoint.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.RecommendContract
import com.scrb.baselib.entity.NewsFlash
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：推荐 model
 */
class RecommendModel : RecommendContract.Model {

    override fun getTalkData(project: String, pageNum: Int, pageSize: Int): Observable<NewsFlash> {
        // The map is built fresh on every call. id carries pageNum as text and flag is always
        // "down", so pageNum 2 sends id=2 and flag=down.
        val map = HashMap<String, String>()
        map["id"] = pageNum.toString()
        map["flag"] = "down"
        return RetrofitUtil.getInstance().Api().getNewsFlash(map)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
