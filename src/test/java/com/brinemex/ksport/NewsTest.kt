/*
 * Tests the news tab and the news detail screen. The tab's list is scraped from StubServer pages,
 * so links and image paths come back as absolute URLs on that server. Tapping a row with a stored
 * login starts NewsDetailActivity with the NewsBean as a serializable extra. The detail screen is
 * started directly with a bean parsed by Gson, so only its title and content are set.
 */
package com.brinemex.ksport

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.ksport.activity.NewsDetailActivity
import com.brinemex.ksport.fragment.NewsFragment
import com.google.gson.Gson
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class NewsTest : AppTest() {
    @Test
    fun newsTabListsTheScrapedNewsAndOpensOne() {
        // The login is stored first; otherwise the tap would show a login dialog instead of
        // starting the detail.
        SpUtils.saveLoginState(true, app)
        val main = start(MainActivity::class.java)
        main.window.decorView.click(R.id.rb_news)
        val list = main.supportFragmentManager.fragments.first { it is NewsFragment }.view!!.findViewById<RecyclerView>(R.id.rv_news)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(12, list.adapter!!.itemCount)
        list.getChildAt(2).performClick()
        val news = started()!!.getSerializableExtra("news") as NewsBean
        assertEquals("CBA常规赛：广东队主场大胜", news.title)
        assertEquals(server.url() + "/news/2", news.url)
        assertEquals(server.url() + "/img/news.png", news.picture)
    }

    @Test
    fun detailShowsTitleAndContent() {
        val news = Gson().fromJson("""{"title":"标题","content":"正文"}""", NewsBean::class.java)
        val detail = start(NewsDetailActivity::class.java, Bundle().apply { putSerializable("news", news) }).window.decorView
        assertEquals("文章详情", detail.text(R.id.tv_head_title))
        assertEquals("标题", detail.text(R.id.tv_title))
        assertEquals("正文", detail.text(R.id.tv_content))
    }
}
