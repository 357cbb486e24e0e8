/*
 * Tests the home tab of MainActivity and how the home and news tabs end their scraping when the
 * screen closes. The first tests wait until StubServer data fills the news list, the places list
 * and the ViewFlipper marquee, then refresh as a pull does. They check which screen each tap opens
 * with and without a stored login. The last test swaps in a local HttpServer that holds its reply
 * on a latch and finds the fragment's scrape thread by its stack. It closes the activity before or
 * after the reply and checks that no exception escapes that thread.
 */
package com.brinemex.ksport

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.ksport.activity.LoginActivity
import com.brinemex.ksport.activity.MessageActivity
import com.brinemex.ksport.activity.NewsDetailActivity
import com.brinemex.ksport.activity.PlaceDetailActivity
import com.brinemex.ksport.activity.SearchActivity
import com.brinemex.ksport.adapter.HomePlaceAdapter
import com.brinemex.ksport.fragment.HomeFragment
import com.brinemex.ksport.fragment.NewsFragment
import com.brinemex.ksport.utils.MainJsonData
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.util.SpUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch

class HomeFragmentTest : AppTest() {
    /**
     * The idle after the click runs whatever the click posted, such as a dialog or a started
     * activity.
     */
    private fun RecyclerView.clickItem(position: Int) {
        item(position).performClick()
        idle()
    }

    /** Refreshes as a pull does and waits until the list has been set again. */
    private fun SmartRefreshLayout.refreshAgain(news: RecyclerView) {
        // The observer is registered before autoRefresh, so a reload that finishes quickly is not
        // missed. onChanged fires on notifyDataSetChanged, when the whole list is set again.
        var shown = false
        news.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                shown = true
            }
        })
        autoRefresh()
        waitUntil { shown }
    }

    @Test
    fun refreshShowsPlacesAndNewsAndOpensThemAfterLogin() {
        val home = start(MainActivity::class.java).window.decorView
        val news = home.findViewById<RecyclerView>(R.id.rv_news)
        val places = home.findViewById<RecyclerView>(R.id.rv_place)
        // The lists are filled by a request off the main thread, so the count is polled.
        waitUntil { news.adapter!!.itemCount > 0 }
        assertEquals(10, news.adapter!!.itemCount)
        assertEquals(3, places.adapter!!.itemCount)
        // The marquee gets one child per news item, 10 here.
        assertEquals(10, home.findViewById<ViewFlipper>(R.id.marquee).childCount)
        assertEquals("中超联赛第28轮：主队2比1逆转取胜", news.getChildAt(0).text(R.id.tv_title))
        assertEquals("滨江体育中心羽毛球馆", places.getChildAt(0).text(R.id.tv_name))
        home.findViewById<SmartRefreshLayout>(R.id.refresh_view).refreshAgain(news)
        // The marquee still has 10 children after a refresh, so a reload replaces its items and
        // does not append to them.
        assertEquals(10, home.findViewById<ViewFlipper>(R.id.marquee).childCount)
        // Item 3 of the bundled place data is taken with its image list emptied, to check that a
        // row without images still binds its name.
        val noImages = MainJsonData.getPlaceBean().data.dataList[3].apply { imageList.clear() }
        (places.adapter as HomePlaceAdapter).addData(noImages)
        assertEquals("西湖全民健身中心篮球场", places.item(3).text(R.id.tv_name))

        news.clickItem(0)
        // Without a login the tap starts nothing and only shows a dialog. Confirming that dialog
        // opens the login screen.
        assertNull(started())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)

        SpUtils.saveLoginState(true, app)
        news.clickItem(1)
        // With a stored login, the tap starts the detail screen with the NewsBean as a
        // serializable extra. The marquee's third child opens its own item the same way.
        assertEquals("国家足球队公布新一期集训名单", (started()!!.getSerializableExtra("news") as NewsBean).title)
        home.findViewById<ViewFlipper>(R.id.marquee).getChildAt(2).performClick()
        assertEquals("CBA常规赛：广东队主场大胜", (started()!!.getSerializableExtra("news") as NewsBean).title)
        for ((position, name) in listOf("滨江体育中心", "黄龙体育中心", "奥体网球中心").withIndex()) {
            places.clickItem(position)
            // The started intent is launched for real, so the detail title can be compared with
            // the place's name.
            val detail = Robolectric.buildActivity(PlaceDetailActivity::class.java, started()).setup().get()
            assertEquals(name, detail.window.decorView.text(R.id.tv_title))
        }
        home.click(R.id.tv_search)
        assertEquals(SearchActivity::class.java.name, started()!!.component!!.className)
        home.click(R.id.iv_message)
        assertEquals(MessageActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun refreshShowsFewOrNoNews() {
        // The server's list is trimmed to 4 items before the screen starts, so the first load
        // shows only those, in the list and in the marquee.
        server.news().subList(4, server.news().size).clear()
        val home = start(MainActivity::class.java).window.decorView
        val news = home.findViewById<RecyclerView>(R.id.rv_news)
        waitUntil { news.adapter!!.itemCount > 0 }
        assertEquals(4, news.adapter!!.itemCount)
        assertEquals(4, home.findViewById<ViewFlipper>(R.id.marquee).childCount)

        // With the server stopped the refresh fails, and the list ends up empty instead of keeping
        // the earlier 4.
        server.stop()
        home.findViewById<SmartRefreshLayout>(R.id.refresh_view).refreshAgain(news)
        assertEquals(0, news.adapter!!.itemCount)
    }

    @Test
    fun newsLoadEndsQuietlyWhenLeftOrFailed() {
        // Each tab is tried twice: once with the screen closed before the reply, and once with it
        // closed after the reply.
        for (resultFirst in listOf(false, true)) {
            leaveDuringScrape(R.id.rb_home, HomeFragment::class.java, resultFirst)
            leaveDuringScrape(R.id.rb_news, NewsFragment::class.java, resultFirst)
        }
        // A 500 reply on the news tab checks the failure path, closing the screen after the
        // result.
        leaveDuringScrape(R.id.rb_news, NewsFragment::class.java, true, 500)
    }

    /**
     * Closes the main screen while the tab's scrape waits for the page (answered with this status): before its
     * result is posted, or after.
     */
    private fun leaveDuringScrape(tab: Int, fragment: Class<*>, resultFirst: Boolean, status: Int = 200) {
        // The page is fetched once from StubServer, so the slow server answers with the same HTML.
        val page = URL(server.url() + "/football").readBytes()
        val answer = CountDownLatch(1)
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every request blocks on the latch, so the scrape thread waits until the test releases
        // it.
        slow.createContext("/") {
            answer.await()
            it.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            it.sendResponseHeaders(status, page.size.toLong())
            it.responseBody.use { body -> body.write(page) }
        }
        slow.start()
        // Requests made from here on go to the slow server. AppTest's server keeps running until
        // stopServer.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://127.0.0.1:" + slow.address.port)
        // Threads alive before the tab click are excluded, so only a newly started scrape thread
        // can be found.
        val earlier = Thread.getAllStackTraces().keys
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        main.get().window.decorView.click(tab)
        var scrape: Thread? = null
        waitUntil {
            // The scrape thread is the one with a stack frame from the fragment's class. The
            // prefix match also catches its inner classes, such as lambdas and anonymous classes.
            scrape = (Thread.getAllStackTraces().keys - earlier).find { thread -> thread.stackTrace.any { it.className.startsWith(fragment.name) } }
            scrape != null
        }
        var failure: Throwable? = null
        // An exception escaping the scrape thread is recorded here and asserted on at the end.
        scrape!!.setUncaughtExceptionHandler { _, e -> failure = e }
        // With resultFirst false, the activity is destroyed before the reply is released. With
        // true, the thread finishes and posts first, and the activity is destroyed before that
        // post runs.
        if (!resultFirst) main.pause().stop().destroy()
        answer.countDown()
        scrape!!.join()
        if (resultFirst) main.pause().stop().destroy()
        // This runs whatever the scrape thread posted to the main looper, now against a destroyed
        // screen.
        idle()
        slow.stop(0)
        assertNull(failure)
    }
}
