/*
 * Opens NewsDetailActivity and checks that the title bar's SampleTitleBehavior slides it along
 * with the article. At an article y of 220 the bar sits at -48, at 134 it is halfway at -24, and
 * from 48 upward it rests at 0.
 */
package com.brinemex.ksport

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.brinemex.ksport.activity.NewsDetailActivity
import com.brinemex.ksport.view.SampleTitleBehavior
import com.scrb.baselib.entity.NewsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SampleTitleBehaviorTest : AppTest() {
    @Test
    fun titleSlidesInAsTheArticleScrollsUp() {
        val screen = start(NewsDetailActivity::class.java, Bundle().apply { putSerializable("news", NewsBean()) }).window.decorView
        val title = screen.findViewById<View>(R.id.tv_head_title).parent as View
        val article = screen.first<NestedScrollView>()!!
        val parent = article.parent as CoordinatorLayout
        assertTrue((title.layoutParams as CoordinatorLayout.LayoutParams).behavior is SampleTitleBehavior)
        assertEquals(220f, article.y)
        assertEquals(-48f, title.translationY)

        for ((top, shift) in listOf(134f to -24f, 48f to 0f, 10f to 0f)) {
            // Since y = top + translationY, this sets y to the given top.
            // dispatchDependentViewsChanged then runs the behaviors that depend on the article.
            article.translationY = top - article.top
            parent.dispatchDependentViewsChanged(article)
            assertEquals(shift, title.translationY, 0.01f)
        }
    }
}
