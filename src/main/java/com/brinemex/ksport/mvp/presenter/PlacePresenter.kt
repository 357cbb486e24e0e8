/*
 * Requests place data through PlaceModel while a view is attached and delivers the PlaceBean to
 * setPlaceData, or the failure to onError. The stream is scoped through the view's
 * bindAutoDispose, and callbacks use mView?., so a reply after the view has gone is dropped.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.PlaceContract
import com.brinemex.ksport.mvp.model.PlaceModel
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe

class PlacePresenter : BasePresenter<PlaceContract.View>(), PlaceContract.Presenter {
    private val mModel = PlaceModel()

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
