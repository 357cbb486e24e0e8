/*
 * Answers every getTalkData call with a new empty ArrayList, returned synchronously without any
 * request.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.HistoryContract
import com.scrb.baselib.entity.Talk

/**
 * 描述：浏览历史 model
 */
class HistoryModel : HistoryContract.Model {

    override fun getTalkData(pageNum: Int, pageSize: Int): List<Talk> {
        return ArrayList()
    }

}
