/*
 * Supports posting text with pictures. uploadImg sends one multipart part and emits a String, and
 * publishTalk sends userId, content and a picture String and emits a BaseBean of Talk. Both
 * compose RxThreadUtil's scheduler helper onto the Api() call.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.PublishContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

import okhttp3.MultipartBody

/**
 * 描述：动态图文发布 model
 */
class PublishModel : PublishContract.Model {

    override fun publishTalk(userId: Int, content: String, picture: String): Observable<BaseBean<Talk>> {
        return RetrofitUtil.getInstance().Api().publishTalk(userId, content, picture)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun uploadImg(part: MultipartBody.Part): Observable<String> {
        return RetrofitUtil.getInstance().Api().uploadImg(part)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

}
