/*
 * Moves the child view in step with a NestedScrollView dependency, so the child slides into place
 * as the scroll view rises toward it.
 */
package com.brinemex.ksport.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

/**
 *  自定义Behavior 悬浮标题向上滚动效果
 */

class SampleTitleBehavior(context: Context, attrs: AttributeSet): CoordinatorLayout.Behavior<View>(context, attrs) {
    private var deltaY = 0f

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is NestedScrollView
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // The first distance seen is kept as the full range for all later calls.
        if (deltaY == 0f){
            deltaY = dependency.y - child.height
        }
        val lastY = dependency.y - child.height
        var pivot = 0f
        if (lastY < 0f){
            pivot = 0f
        }else{
            pivot = lastY
        }
        // Example: with a child height of 100 and deltaY of 200, lastY 200 gives translationY -100
        // and lastY 50 gives -25. Any negative lastY clamps to 0, which leaves the child in place.
        child.translationY =  (-pivot/deltaY)*child.height
        return true
    }


}
