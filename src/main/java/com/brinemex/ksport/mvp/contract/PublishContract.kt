/*
 * Contract for publishing a talk: uploadImg sends a multipart part and yields a String, and
 * publishTalk takes the user id, the content and a picture String, returning a BaseBean<Talk> for
 * the View.
 */
package com.brinemex.ksport.mvp.contract

import com.brinemex.ksport.base.IBaseView
import com.scrb.baselib.entity.BaseBean
import com.scrb.baselib.entity.Talk
import io.reactivex.Observable
import okhttp3.MultipartBody

interface PublishContract {

    interface Model {

        fun uploadImg(part: MultipartBody.Part): Observable<String>

        fun publishTalk(
            userId: Int,
            content: String,
            picture: String
        ): Observable<BaseBean<Talk>>
    }

    interface View : IBaseView {

        fun uploadImg(data: String)

        fun publishTalk(data: BaseBean<Talk>)
    }

    interface Presenter {

        fun uploadImg(part: MultipartBody.Part)
        fun publishTalk(userId: Int, content: String, picture: String)
    }
}
