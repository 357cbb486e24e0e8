package com.brinemex.ksport

import android.app.AlertDialog
import android.view.View
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.ksport.activity.LoginActivity
import com.brinemex.ksport.activity.MessageActivity
import com.brinemex.ksport.activity.NewsDetailActivity
import com.brinemex.ksport.activity.PlaceDetailActivity
import com.brinemex.ksport.activity.SearchActivity
import com.scrb.baselib.entity.NewsBean
import com.scrb.baselib.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class HomeFragmentTest : AppTest() {
    private fun RecyclerView.clickItem(position: Int) {
        item(position).performClick()
        idle()
    }

    @Test
    fun refreshShowsPlacesAndNewsAndOpensThemAfterLogin() {
        val home = start(MainActivity::class.java).window.decorView
        val news = home.findViewById<RecyclerView>(R.id.rv_news)
        val places = home.findViewById<RecyclerView>(R.id.rv_place)
        waitUntil { news.adapter!!.itemCount > 0 }
        assertEquals(10, news.adapter!!.itemCount)
        assertEquals(3, places.adapter!!.itemCount)
        assertEquals(10, home.findViewById<ViewFlipper>(R.id.marquee).childCount)
        assertEquals("中超联赛第28轮：主队2比1逆转取胜", news.getChildAt(0).text(R.id.tv_title))
        assertEquals("滨江体育中心羽毛球馆", places.getChildAt(0).text(R.id.tv_name))

        news.clickItem(0)
        assertNull(started())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)

        SpUtils.saveLoginState(true, app)
        news.clickItem(1)
        assertEquals("国家足球队公布新一期集训名单", (started()!!.getSerializableExtra("news") as NewsBean).title)
        home.findViewById<ViewFlipper>(R.id.marquee).getChildAt(2).performClick()
        assertEquals("CBA常规赛：广东队主场大胜", (started()!!.getSerializableExtra("news") as NewsBean).title)
        for ((position, name) in listOf("滨江体育中心", "黄龙体育中心", "奥体网球中心").withIndex()) {
            places.clickItem(position)
            val detail = Robolectric.buildActivity(PlaceDetailActivity::class.java, started()).setup().get()
            assertEquals(name, detail.window.decorView.text(R.id.tv_title))
        }
        home.click(R.id.tv_search)
        assertEquals(SearchActivity::class.java.name, started()!!.component!!.className)
        home.click(R.id.iv_message)
        assertEquals(MessageActivity::class.java.name, started()!!.component!!.className)
    }
}
