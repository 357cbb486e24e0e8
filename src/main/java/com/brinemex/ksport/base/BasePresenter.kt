package com.brinemex.ksport.base

/**
 * 描述：presenter基类
 */
open class BasePresenter<V : IBaseView> {
    protected var mView: V? = null

    fun attachView(view: IBaseView) {
        mView = view as V
    }

    fun detachView() {
        mView = null
    }

    /**
     * False before attachView and after detachView; check before using mView.
     */
    val isViewAttached: Boolean
        get() = mView != null

    /**
     * The call form the presenters use; the same answer as the property.
     */
    @JvmName("checkViewAttached")
    fun isViewAttached(): Boolean = isViewAttached
}
