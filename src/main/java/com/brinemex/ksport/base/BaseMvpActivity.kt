/*
 * Base activity for MVP screens: initPresenter builds the presenter through createPresenter and
 * attaches this activity as its view, and removePresenter detaches it. mPresenter is lateinit, so
 * initPresenter must run before any use. bindAutoDispose disposes Rx streams once the activity
 * reaches ON_DESTROY.
 */
package com.brinemex.ksport.base

import androidx.lifecycle.Lifecycle

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * 描述：Activity基类
 */
abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(),
    IBaseView {
    protected lateinit var mPresenter: T

    override fun initPresenter() {
        mPresenter = createPresenter()
        mPresenter.attachView(this)
    }

    override fun removePresenter() {
        mPresenter.detachView()
    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    abstract fun createPresenter(): T
}
