/*
 * Contract for talk search. The Presenter takes only a content string while the Model needs
 * project, pageNum and pageSize, and the View gets a bare List<Talk> unwrapped from
 * BaseBean<DataBean<Talk>>.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import io.reactivex.Observable

interface SearchContract {

    interface Model {

        fun getTalkData(
            project: String,
            pageNum: Int,
            pageSize: Int
        ): Observable<BaseBean<DataBean<Talk>>>

    }

    interface View : IBaseView {

        fun setTalkData(data: List<Talk>)
    }

    interface Presenter {
        fun getTalkData(content: String)
    }
}
