/*
 * Fetches the sports news list from Api().sportNews, the same source the home screen reads, with
 * RxThreadUtil's scheduler helper composed on.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.NewsContract
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：体坛要闻 model
 */
class NewsModel : NewsContract.Model {

    override fun getNewsData(): Observable<List<NewsBean>> {
        return RetrofitUtil.getInstance().Api().sportNews
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
