/*
 * Fetches one page of talk data for a project and hands the NewsFlash result, or the error, to the
 * recommend view.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.RecommendContract
import com.brinemex.ksport.mvp.model.RecommendModel
import com.scrb.baselib.entity.NewsFlash
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class RecommendPresenter : BasePresenter<RecommendContract.View>(), RecommendContract.Presenter {

    private val mModel: RecommendModel = RecommendModel()

    override fun getTalkData(project: String, pageNum: Int, pageSize: Int) {
        if (!isViewAttached()) return
        // pageNum and pageSize go to the model unchanged. The request is bound to the view's
        // auto-dispose scope, so it is disposed when that scope ends and no callback runs
        // afterwards.
        mModel.getTalkData(project, pageNum, pageSize).`as`(mView!!.bindAutoDispose())
            .subscribe(object : RequestSubscribe<NewsFlash>() {
                override fun onRequestError(e: ExceptBean) {
                    mView?.onError(e)
                }

                override fun onRequestSuccess(response: NewsFlash) {
                    mView?.setTalkData(response)
                }
            })
    }
}
