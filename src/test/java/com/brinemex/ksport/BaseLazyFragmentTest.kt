/*
 * Checks BaseLazyFragment's lazy-loading rule with a minimal subclass that counts lazyLoad calls.
 * Nothing loads while the fragment is attached but marked hidden. The first visible hint after its
 * view exists loads once. Turning visibility off and on again does not load a second time, so
 * loading happens at most once per fragment.
 */
package com.brinemex.ksport

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brinemex.ksport.base.BaseLazyFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class BaseLazyFragmentTest : AppTest() {
    class Lazy : BaseLazyFragment() {
        var loads = 0
        override fun getLayoutId() = R.layout.activity_message
        override fun initView(rootView: View) {}
        override fun initData() {}
        override fun lazyLoad() {
            loads++
        }
    }

    @Test
    fun lazyLoadRunsOnceWhenPreparedAndVisible() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Lazy()
        fragment.userVisibleHint = false
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(0, fragment.loads)
        fragment.userVisibleHint = true
        assertEquals(1, fragment.loads)
        fragment.userVisibleHint = false
        fragment.userVisibleHint = true
        assertEquals(1, fragment.loads)
    }
}
