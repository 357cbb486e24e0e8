/*
 * Runs WelcomeActivity on a first run and on later runs. On a first run the consent dialog appears
 * between 1000 and 1250 ms after start. Agreeing clears the first-run flag and opens MainActivity.
 * Declining shows a notice whose only button brings the consent dialog back, with the flag still
 * set. Later runs open MainActivity with no dialog, even when the config request fails.
 */
package com.brinemex.ksport

import android.app.AlertDialog
import com.brinemex.ksport.activity.PrivacyActivity
import com.brinemex.ksport.activity.WelcomeActivity
import com.brinemex.ksport.base.MyApplication
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.FirstDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class WelcomeActivityTest : AppTest() {
    @Test
    fun firstRunAgreeOpensMain() {
        // Pins the config address that channelSwitch holds.
        assertEquals("http://mock-api.com/mnEBDkKJ.mock/appconfig", MyApplication.channelSwitch)
        val welcome = start(WelcomeActivity::class.java)
        idle(1000)
        assertNull(ShadowDialog.getLatestDialog())
        idle(250)
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertFalse(SpUtils.getFirst(app))
        // Leaving the screen happens asynchronously, hence the wait.
        waitUntil { welcome.isFinishing }
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun disagreeShowsNoticeThenConsentAgain() {
        start(WelcomeActivity::class.java)
        idle(1250)
        val first = dialog()
        // The two marked phrases open PrivacyActivity, each passing its type as an extra.
        first.window!!.decorView.withText("《隐私政策》")!!.performClick()
        assertEquals("隐私政策", started()!!.getStringExtra("type"))
        first.window!!.decorView.withText("《用户协议》")!!.performClick()
        assertEquals(PrivacyActivity::class.java.name, started()!!.component!!.className)
        first.press(AlertDialog.BUTTON_NEGATIVE)
        val notice = dialog()
        assertTrue(notice.window!!.decorView.withText("您需要同意K运动《用户协议》与《隐私政策》，才可以使用相关服务") != null)
        // takeIf yields null when the button exists but is hidden.
        assertNull(notice.getButton(AlertDialog.BUTTON_NEGATIVE).takeIf { it.isShown })
        notice.press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(ShadowDialog.getLatestDialog() is FirstDialog)
        assertTrue(SpUtils.getFirst(app))
    }

    @Test
    fun laterRunSkipsConsent() {
        SpUtils.saveIsFirst(false, app)
        val welcome = start(WelcomeActivity::class.java)
        idle(1250)
        waitUntil { welcome.isFinishing }
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun failedConfigStillOpensMain() {
        // Stopping the server makes the config request fail.
        server.stop()
        SpUtils.saveIsFirst(false, app)
        val welcome = start(WelcomeActivity::class.java)
        idle(1250)
        waitUntil { welcome.isFinishing }
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }
}
