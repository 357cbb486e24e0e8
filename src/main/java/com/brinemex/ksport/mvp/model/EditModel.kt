/*
 * Backs profile editing with two calls. uploadImg sends one multipart image part and emits a
 * String, and updateUser submits a whole User object. Both compose RxThreadUtil's scheduler helper
 * onto the Api() request.
 */
package com.brinemex.ksport.mvp.model

import com.brinemex.ksport.mvp.contract.EditContract
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil

import io.reactivex.Observable

import okhttp3.MultipartBody

/**
 * 描述：资料编辑 model
 */
class EditModel : EditContract.Model {

    override fun uploadImg(part: MultipartBody.Part): Observable<String> {
        return RetrofitUtil.getInstance().Api().uploadImg(part)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }

    override fun updateUser(user: User): Observable<BaseBean<*>> {
        return RetrofitUtil.getInstance().Api().updateUser(user)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
    }
}
