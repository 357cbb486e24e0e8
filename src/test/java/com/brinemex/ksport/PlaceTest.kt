/*
 * Drives the places tab of MainActivity and PlaceDetailActivity under Robolectric and checks the
 * text they render for the four venue entries. The first test reads rows through the RecyclerView
 * and appends one entry through PlaceAdapter. It then saves a logged-in state, clicks a row and
 * follows the started intent into the detail screen. The second test builds the detail screen from
 * an entry serialized under the "place" key, checks each field and checks the dial intent of the
 * call icon.
 */
package com.brinemex.ksport

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.brinemex.ksport.activity.PlaceDetailActivity
import com.brinemex.ksport.adapter.PlaceAdapter
import com.brinemex.ksport.fragment.PlaceFragment
import com.brinemex.ksport.utils.MainJsonData
import com.scrb.baselib.entity.PlaceBean
import com.scrb.baselib.util.SpUtils
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class PlaceTest : AppTest() {
    @Test
    fun placesTabListsEveryPlaceWithDefaultGradeAndPriceInYuan() {
        val main = start(MainActivity::class.java)
        main.window.decorView.click(R.id.rb_place)
        // first throws when no PlaceFragment is attached, so the tab click above has to come
        // first.
        val list = main.supportFragmentManager.fragments.first { it is PlaceFragment }.view!!.findViewById<RecyclerView>(R.id.rv_place)
        assertEquals(4, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("4.5分", first.text(R.id.tv_grade))
        assertEquals("杭州市滨江区江南大道188号", first.text(R.id.tv_location))
        assertEquals("40", first.text(R.id.tv_price))
        // The fourth row's entry has no grade, so it is shown with the default 4.0分.
        val noGrade = list.item(3)
        assertEquals("4.0分", noGrade.text(R.id.tv_grade))
        assertEquals("120", noGrade.text(R.id.tv_price))
        // The first entry, with its images cleared, is appended as a fifth row, so the adapter
        // must bind an entry whose imageList is empty.
        val noImages = MainJsonData.getPlaceBean().data.dataList[0].apply { imageList.clear() }
        (list.adapter as PlaceAdapter).addData(noImages)
        assertEquals("滨江体育中心羽毛球馆", list.item(4).text(R.id.tv_name))

        SpUtils.saveLoginState(true, app)
        noGrade.performClick()
        val intent = started()!!
        // The extra carries "4.0", so the default grade is written into the entry itself, not only
        // shown.
        assertEquals("4.0", (intent.getSerializableExtra("place") as PlaceBean.DataBean.DataListBean).grade)
        val detail = Robolectric.buildActivity(PlaceDetailActivity::class.java, intent).setup().get()
        assertEquals("西湖全民健身中心", detail.window.decorView.text(R.id.tv_title))
    }

    @Test
    fun detailShowsThePlaceAndDialsItsPhone() {
        val place = MainJsonData.getPlaceBean().data.dataList[0]
        val detail = start(PlaceDetailActivity::class.java, Bundle().apply { putSerializable("place", place) }).window.decorView
        assertEquals("场地详情", detail.text(R.id.tv_head_title))
        assertEquals("滨江体育中心", detail.text(R.id.tv_title))
        assertEquals("杭州市滨江区江南大道188号", detail.text(R.id.tv_location))
        assertEquals("羽毛球", detail.text(R.id.tv_type))
        assertEquals("40", detail.text(R.id.tv_price))
        assertEquals("王经理", detail.text(R.id.tv_user_name))
        assertEquals("0571-86001234", detail.text(R.id.tv_phone_number))
        assertEquals(2, detail.findViewById<Banner<*, *>>(R.id.banner).realCount)
        detail.click(R.id.iv_call)
        val dial = started()!!
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0571-86001234", dial.dataString)
    }
}
