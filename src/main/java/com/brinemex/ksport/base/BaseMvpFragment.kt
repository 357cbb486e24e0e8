/*
 * Fragment version of the MVP base: initPresenter creates the presenter and attaches this
 * fragment, and removePresenter detaches it. mPresenter must be set before use. bindAutoDispose
 * ties Rx disposal to ON_DESTROY of the fragment's own lifecycle, not its view's.
 */
package com.brinemex.ksport.base

import androidx.lifecycle.Lifecycle

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * 描述：Fragment基类
 */
abstract class BaseMvpFragment<T : BasePresenter<*>> : BaseFragment(),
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
