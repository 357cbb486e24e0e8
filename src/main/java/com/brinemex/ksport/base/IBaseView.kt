/*
 * Contract every MVP view meets: an Rx disposal converter and an error callback.
 */
package com.brinemex.ksport.base

import com.scrb.baselib.net.ExceptBean
import com.uber.autodispose.AutoDisposeConverter

/**
 * 描述：View基类
 */
interface IBaseView {
    fun <T> bindAutoDispose(): AutoDisposeConverter<T>

    fun onError(e: ExceptBean)
}
