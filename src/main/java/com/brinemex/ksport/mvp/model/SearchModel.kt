/*
 * Serves the search screen by requesting one page from getTalkList with project, pageNum and
 * pageSize in that order. It returns a BaseBean of DataBean of Talk with RxThreadUtil's scheduler
 * helper composed on.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.SearchContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

/**
 * 描述：搜索 model
 */
class SearchModel : SearchContract.Model {

    override fun getTalkData(project: String, pageNum: Int, pageSize: Int): Observable<BaseBean<DataBean<Talk>>> {
        return RetrofitUtil.getInstance().Api().getTalkList(project, pageNum, pageSize)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
