/*
 * Searches talks on the client. It loads the first page of up to 20 talks for the project, keeps
 * those whose content or author nickname contains the query, and pads the result with leading
 * talks from that same page.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.constant.Constant
import com.brinemex.ksport.mvp.contract.SearchContract
import com.brinemex.ksport.mvp.model.SearchModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.DataBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {

    private val mModel: SearchModel = SearchModel()

    override fun getTalkData(content: String) {
        if (!isViewAttached()) return
        // The search text is not sent to the server. Page 1 with size 20 is always requested, and
        // matching happens locally in filterList.
        mModel.getTalkData(Constant.PROJECT_NAME, 1, 20)
            .`as`(mView!!.bindAutoDispose())
            .subscribe(object : RequestSubscribe<BaseBean<DataBean<Talk>>>() {
                override fun onRequestSuccess(response: BaseBean<DataBean<Talk>>) {
                    mView?.setTalkData(filterList(response.data.list, content))
                }

                override fun onRequestError(e: ExceptBean) {
                    mView?.onError(e)
                }
            })
    }

    private fun filterList(oldList: List<Talk>, searchStr: String): List<Talk> {
        val list = arrayListOf<Talk>()
        if (oldList.isEmpty()) {
            return list
        }

        for (talk in oldList) {
            // Both checks use case-sensitive String.contains, so an empty query matches every
            // talk.
            if (talk.content.contains(searchStr) || talk.user.nickName.contains(searchStr)) {
                list.add(talk)
            }
        }
        // Pad the result with the first talks so that up to eight are shown
        if (list.size < 8) {
            // Example: with 3 matches among 20 talks, oldList[0] to oldList[4] are appended.
            // distinct then drops entries equal to earlier ones, so fewer than eight can remain.
            for (i in 0 until minOf(8 - list.size, oldList.size)) {
                list.add(oldList[i])
            }
        }
        return list.distinct()
    }
}
