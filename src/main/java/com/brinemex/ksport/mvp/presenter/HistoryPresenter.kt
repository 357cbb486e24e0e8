/*
 * Loads a page of talk data from HistoryModel and passes it straight to setTalkData,
 * synchronously, with no subscription or error callback; nothing happens while no view is
 * attached.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.HistoryContract
import com.brinemex.ksport.mvp.model.HistoryModel

class HistoryPresenter : BasePresenter<HistoryContract.View>(), HistoryContract.Presenter {
    private val mModel = HistoryModel()

    override fun getTalkData(pageNum: Int, pageSize: Int) {
        if (isViewAttached()) {
            mView!!.setTalkData(mModel.getTalkData(pageNum, pageSize))
        }
    }
}
