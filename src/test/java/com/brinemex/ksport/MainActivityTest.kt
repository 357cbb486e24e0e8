/*
 * Checks MainActivity's bottom tabs and its back handling. Each tab click must leave exactly one
 * visible fragment, of that tab's class, with its view placed in fl_info. After all five tabs
 * there are still only five BaseFragments, so a tab's fragment is made once and then reused by
 * hiding and showing. The first back press only shows a toast, and a second press straight after
 * it finishes the activity.
 */
package com.brinemex.ksport

import androidx.fragment.app.Fragment
import android.view.View
import com.brinemex.ksport.base.BaseFragment
import com.brinemex.ksport.fragment.HomeFragment
import com.brinemex.ksport.fragment.MineFragment
import com.brinemex.ksport.fragment.NewsFragment
import com.brinemex.ksport.fragment.NoteFragment
import com.brinemex.ksport.fragment.PlaceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {
    @Test
    fun tabsShowTheirFragmentAndHideTheOthers() {
        val main = start(MainActivity::class.java)
        val tabs = listOf(R.id.rb_place to PlaceFragment::class.java, R.id.rb_note to NoteFragment::class.java,
            R.id.rb_news to NewsFragment::class.java, R.id.rb_mine to MineFragment::class.java, R.id.rb_home to HomeFragment::class.java)
        for ((tab, type) in tabs) {
            main.window.decorView.click(tab)
            val shown = main.supportFragmentManager.fragments.filter(Fragment::isVisible)
            assertEquals(listOf(type), shown.map { it.javaClass })
            assertTrue(shown[0].view!!.parent === main.findViewById<View>(R.id.fl_info))
        }
        assertEquals(5, main.supportFragmentManager.fragments.count { it is BaseFragment })
    }

    @Test
    fun backTwiceExits() {
        val main = start(MainActivity::class.java)
        main.onBackPressed()
        assertEquals("再按一次退出程序", toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
