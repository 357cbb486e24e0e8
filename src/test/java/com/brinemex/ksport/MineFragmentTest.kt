/*
 * Tests the MineFragment tab when logged out and when logged in. logIn registers the phone on
 * StubServer and writes the login flag, the phone and a User with id 1 into SpUtils, which is the
 * state the fragment reads when it is shown. mine() then opens the tab and returns the fragment's
 * root view. Each row is checked by the activity it starts, the login prompt dialog it shows, or
 * its effect on the cache folder, the toast and the stored login.
 */
package com.brinemex.ksport

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import com.brinemex.ksport.activity.AboutActivity
import com.brinemex.ksport.activity.FeedbackActivity
import com.brinemex.ksport.activity.FindPasswordActivity
import com.brinemex.ksport.activity.LoginActivity
import com.brinemex.ksport.fragment.MineFragment
import com.scrb.baselib.entity.User
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class MineFragmentTest : AppTest() {
    private fun mine(): View {
        val main = start(MainActivity::class.java)
        main.window.decorView.click(R.id.rb_mine)
        return main.supportFragmentManager.fragments.first { it is MineFragment }.view!!
    }

    private fun logIn(phone: String): User {
        RetrofitUtil.getInstance().Api().registerNew(phone, "pw").blockingFirst()
        SpUtils.savePhone(phone, app)
        SpUtils.saveLoginState(true, app)
        // The saved user has only its id set. The nickname is filled in later from the server's
        // answer.
        return User().apply { id = 1 }.also { SpUtils.saveUserInfo(app, it) }
    }

    /**
     * Returns the class of the activity the click started, or null when it started none.
     */
    private fun View.opens(row: Int) = click(row).let { started()?.component?.className }

    @Test
    fun loggedOutShowsPlaceholdersAndAsksToLogIn() {
        val mine = mine()
        assertEquals("马上登录", mine.text(R.id.tv_nick_name))
        assertEquals("点击登录 享受更多精彩信息", mine.text(R.id.tv_signature))
        assertEquals(R.mipmap.ic_head_null, shadowOf(mine.findViewById<ImageView>(R.id.iv_head).drawable).createdFromResId)
        assertEquals(LoginActivity::class.java.name, mine.opens(R.id.rl_user))
        // While logged out, each protected row starts nothing and shows a prompt. The prompt is
        // dismissed so that the next row's dialog is the latest one.
        for (row in listOf(R.id.rl_about, R.id.rl_feedback, R.id.rl_find_password, R.id.rl_exit, R.id.rl_logout)) {
            assertNull(mine.opens(row))
            assertNotNull(dialog().window!!.decorView.withText("您还未登录，是否去登录"))
            dialog().dismiss()
        }
        mine.click(R.id.rl_privacy)
        assertEquals("隐私政策", started()!!.getStringExtra("type"))
        mine.click(R.id.rl_agreement)
        assertEquals("用户协议", started()!!.getStringExtra("type"))
    }

    @Test
    fun loggedInRefreshesTheUserOpensRowsClearsCacheAndExits() {
        logIn("13700000001")
        val mine = mine()
        // The nickname comes from a server request made when the tab is shown, so it is polled.
        // The answer is also written back to SpUtils.
        waitUntil { mine.text(R.id.tv_nick_name) == "用户0001" }
        assertEquals("用户0001", SpUtils.getUserInfo(app).nickName)
        assertEquals(AboutActivity::class.java.name, mine.opens(R.id.rl_about))
        assertEquals(FeedbackActivity::class.java.name, mine.opens(R.id.rl_feedback))
        assertEquals(FindPasswordActivity::class.java.name, mine.opens(R.id.rl_find_password))
        // Once logged in, the user row starts no activity.
        assertNull(mine.opens(R.id.rl_user))

        val cached = File(app.cacheDir, "image.tmp").apply { writeText("x") }
        mine.click(R.id.rl_cache)
        // The cache file is gone right after the click, but the done toast appears only after a
        // delay, hence the 1000 ms idle.
        assertFalse(cached.exists())
        idle(1000)
        assertEquals("清理完成", toast())

        mine.click(R.id.rl_exit)
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertEquals("退出成功", toast())
        assertFalse(SpUtils.getLoginState(app))
        // Logging out puts the header back to the logged-out placeholder without the tab being
        // reopened.
        assertEquals("马上登录", mine.text(R.id.tv_nick_name))
    }

    @Test
    fun deleteAccountAsksThenLogsOutOnTheServer() {
        logIn("13700000002")
        val mine = mine()
        mine.click(R.id.rl_logout)
        assertNotNull(dialog().window!!.decorView.withText("确认要注销账号吗"))
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { toast() == "\"注销成功\"" }
        assertFalse(SpUtils.getLoginState(app))
        assertEquals("马上登录", mine.text(R.id.tv_nick_name))
        // The server no longer knows the phone, which shows the deletion reached it and did not
        // only clear local state.
        assertEquals("\"该手机号未注册\"", RetrofitUtil.getInstance().Api().loginNew("13700000002", "pw").blockingFirst())
    }
}
