/*
 * Runs searches in SearchActivity and checks the news titles it lists. A search counts as done
 * once the hot-word panel ll_search_hot is gone, which searched waits for. Titles are read from
 * NewsAdapter rather than from the row views. A search can start from the tv_search button, the
 * Enter key or a hot word. An empty reply or a stopped server leaves tv_search_null shown.
 */
package com.brinemex.ksport

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.ksport.activity.NewsDetailActivity
import com.brinemex.ksport.adapter.NewsAdapter
import com.brinemex.ksport.activity.SearchActivity
import com.scrb.baselib.entity.NewsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchActivityTest : AppTest() {
    /**
     * Started once, on first use within a test.
     */
    private val search by lazy { start(SearchActivity::class.java) }
    private val screen get() = search.window.decorView
    private val list get() = screen.findViewById<RecyclerView>(R.id.recycler_talks)

    private fun titles() = (0 until list.adapter!!.itemCount).map { (list.adapter as NewsAdapter).getItem(it).title }

    private fun searched() = waitUntil { screen.findViewById<View>(R.id.ll_search_hot).visibility == View.GONE }

    private fun query(text: String) {
        screen.type(R.id.et_search, text)
        screen.click(R.id.tv_search)
        searched()
    }

    @Test
    fun matchesComeFirstPaddedToEightWithoutRepeats() {
        query("篮球")
        val titles = titles()
        assertEquals(listOf("CBA常规赛：广东队主场大胜", "NBA常规赛：三分雨助客队复仇"), titles.take(2))
        // Two matches lead, and all seven titles are distinct.
        assertEquals(7, titles.size)
        assertEquals(titles.distinct(), titles)

        // getChildAt(1) is the second row, the NBA match, and clicking it passes its NewsBean
        // under "news".
        list.getChildAt(1).performClick()
        val opened = started()!!
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("NBA常规赛：三分雨助客队复仇", (opened.getSerializableExtra("news") as NewsBean).title)
    }

    @Test
    fun noMatchShowsTheHeadOfTheList() {
        val field = screen.findViewById<EditText>(R.id.et_search)
        field.setText("冰球")
        // Only the key-down event is sent, and it triggers the search just as tv_search does.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        searched()
        // With no match the list shows the head of the news, eight titles.
        assertEquals(8, titles().size)
        assertEquals("中超联赛第28轮：主队2比1逆转取胜", titles()[0])
    }

    @Test
    fun hotWordSearches() {
        screen.click(R.id.tv_text2)
        searched()
        assertEquals("CBA常规赛：广东队主场大胜", titles()[0])
    }

    @Test
    fun emptyListOrFailureShowsNothingFound() {
        // Called directly on the activity, which is the search view callback.
        search.setNewsData(emptyList())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_search_null).visibility)
        assertEquals(View.GONE, list.visibility)

        server.stop()
        screen.click(R.id.tv_search)
        waitUntil { toast() != null }
        assertTrue(toast()!!.startsWith("网络连接失败"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_search_null).visibility)
    }
}
