/*
 * Drives the home screen with two independent requests through HomeModel, one for a news list and
 * one for place data. Each runs only while a view is attached, is scoped through the view's
 * bindAutoDispose, and reports success to its own setter, while both failures go to the same
 * onError.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.HomeContract
import com.brinemex.ksport.mvp.model.HomeModel
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {
    private val mModel = HomeModel()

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

    /**
     * Runs apart from getNewsData, so the two replies may arrive in either order and one may fail
     * while the other succeeds.
     */
    override fun getPlaceData() {
        if (isViewAttached()) {
            mModel.getPlaceData()
                    .`as`(mView!!.bindAutoDispose())
                    .subscribe(object : RequestSubscribe<PlaceBean>() {
                        override fun onRequestSuccess(response: PlaceBean) {
                            mView?.setPlaceData(response)
                        }

                        override fun onRequestError(e: ExceptBean) {
                            mView?.onError(e)
                        }

                    })
        }
    }
}
