/*
 * Contract for paged talk history; Model.getTalkData returns the List directly, not an Observable,
 * so the call runs on the caller's thread.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.Talk

interface HistoryContract {

    interface Model {
        fun getTalkData(pageNum: Int, pageSize: Int): List<Talk>
    }

    interface View : IBaseView {

        fun setTalkData(data: List<Talk>)
    }

    interface Presenter {
        fun getTalkData(pageNum: Int, pageSize: Int)

    }
}
