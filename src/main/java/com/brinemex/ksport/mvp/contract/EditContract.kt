/*
 * Contract for editing a profile: the Model uploads an image part and updates the User, each as an
 * Observable, and the View receives the upload's raw String and the update's BaseBean.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.User
import io.reactivex.Observable
import okhttp3.MultipartBody

interface EditContract {

    interface Model {
        fun updateUser(user: User): Observable<BaseBean<*>>

        fun uploadImg(part: MultipartBody.Part): Observable<String>
    }

    interface View : IBaseView {
        fun updateUser(data: BaseBean<*>)

        fun uploadImg(data: String)
    }

    interface Presenter {
        fun updateUser(user: User)

        fun uploadImg(part: MultipartBody.Part)
    }
}
