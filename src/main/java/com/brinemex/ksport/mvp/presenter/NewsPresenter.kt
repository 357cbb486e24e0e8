/*
 * Requests the news list through NewsModel while a view is attached and delivers it to
 * setNewsData, or the failure to onError. The stream is scoped through the view's bindAutoDispose,
 * and callbacks use mView?., so a reply after the view has gone is dropped.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.NewsContract
import com.brinemex.ksport.mvp.model.NewsModel
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class NewsPresenter : BasePresenter<NewsContract.View>(), NewsContract.Presenter {
    private val mModel = NewsModel()

    override fun getNewsData() {
        if (isViewAttached()) {
            mModel.getNewsData()
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<List<NewsBean>>() {
                        override fun onRequestSuccess(response: List<NewsBean>) {
                            mView?.setNewsData(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }

                    })
        }
    }
}
