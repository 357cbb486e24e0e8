/*
 * Relays two network requests for the publish screen, an image upload and a talk post, from the
 * view to PublishModel and back. Each method first checks that a view is attached. It then binds
 * the model's stream to the view's auto-dispose scope, so the subscription ends with that scope.
 * Results and errors return through the view's uploadImg, publishTalk and onError callbacks, and
 * no state is kept between calls.
 */
package com.brinemex.ksport.mvp.presenter

import com.brinemex.ksport.base.BasePresenter
import com.brinemex.ksport.mvp.contract.PublishContract
import com.brinemex.ksport.mvp.model.PublishModel
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import okhttp3.MultipartBody

class PublishPresenter : BasePresenter<PublishContract.View>(),PublishContract.Presenter{

    private val mModel : PublishModel = PublishModel()

    override fun uploadImg(part: MultipartBody.Part) {
        if (!isViewAttached()) return
        // The non-null assertion relies on the attachment check just above. The callbacks use
        // mView? instead because the view may have detached by the time a response arrives.
        mModel.uploadImg(part).`as`(mView!!.bindAutoDispose())
            .subscribe(object : RequestSubscribe<String>(){
                override fun onRequestSuccess(response: String) {
                    mView?.uploadImg(response)
                }

                override fun onRequestError(e: ExceptBean) {
                    mView?.onError(e)
                }

            })
    }

    override fun publishTalk(userId: Int, content: String, picture: String) {
        if (!isViewAttached()) return
        mModel.publishTalk(userId,content,picture).`as`(mView!!.bindAutoDispose())
            .subscribe(object : RequestSubscribe<BaseBean<Talk>>(){
                override fun onRequestSuccess(response: BaseBean<Talk>) {
                    mView?.publishTalk(response)
                }

                override fun onRequestError(e: ExceptBean) {
                    mView?.onError(e)
                }

            })
    }
}
