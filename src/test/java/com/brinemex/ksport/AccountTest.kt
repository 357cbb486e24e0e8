/*
 * Exercises the login, register and find-password screens end to end against the StubServer that
 * AppTest starts for each test. Accounts are created directly through the Retrofit API, and
 * screens are started with Robolectric and driven through view helpers. Outcomes are read from the
 * latest toast, from SpUtils storage and from the next started intent. Server replies come on
 * another thread and are polled with waitUntil, while form refusals happen during the click, so
 * refuses reads the toast straight after it. Server texts arrive still wrapped in JSON quotes, and
 * the assertions expect them that way.
 */
package com.brinemex.ksport

import android.view.View
import android.widget.CheckBox
import com.brinemex.ksport.activity.FindPasswordActivity
import com.brinemex.ksport.activity.LoginActivity
import com.brinemex.ksport.activity.PrivacyActivity
import com.brinemex.ksport.activity.RegisterActivity
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Login, register and reset password against the stand-in server. */
class AccountTest : AppTest() {
    /**
     * This is a getter, so each use takes the current RetrofitUtil instance, which AppTest has
     * pointed at this test's server.
     */
    private val api get() = RetrofitUtil.getInstance().Api()

    /**
     * The checkbox is set only if the layout has one: findViewById returns null otherwise and the
     * safe call skips it, so the same helper also works on screens without the box.
     */
    private fun View.fill(phone: String, password: String, agree: Boolean = true) {
        type(R.id.et_phone, phone)
        type(R.id.et_password, password)
        findViewById<CheckBox>(R.id.cb_agree)?.isChecked = agree
    }

    /** Fills the form, clicks the button and expects the form to be refused with the message. */
    private fun View.refuses(button: Int, message: String, fill: View.() -> Unit) {
        fill()
        click(button)
        assertEquals(message, toast())
    }

    @Test
    fun loginStoresTheAccountAndOpensMain() {
        api.registerNew("13900000001", "pw1").blockingFirst()
        val login = start(LoginActivity::class.java)
        login.window.decorView.fill("13900000001", "pw1")
        login.window.decorView.click(R.id.iv_login)
        // Login is answered off the main thread, so the toast is polled for instead of being read
        // at once.
        waitUntil { toast() == "登录成功" }
        assertTrue(SpUtils.getLoginState(app))
        assertEquals("13900000001", SpUtils.getPhone(app))
        assertEquals("13900000001", SpUtils.getUserName(app))
        // started() pops the next started intent from the queue, so each assertion sees the launch
        // that came after the previous one.
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun loginShowsTheRefusalAndChecksTheForm() {
        api.registerNew("13900000002", "pw2").blockingFirst()
        val login = start(LoginActivity::class.java).window.decorView
        login.fill("13900000002", "wrong")
        login.click(R.id.iv_login)
        // The server's refusal reaches the toast with its JSON quotes intact, and no login state
        // is stored.
        waitUntil { toast() == "\"密码错误\"" }
        assertFalse(SpUtils.getLoginState(app))

        // The phone is checked first. An empty phone, a 10-digit number and a number starting with
        // 12 are each refused before the password is looked at.
        login.refuses(R.id.iv_login, "请输入手机号") { fill("", "pw") }
        login.refuses(R.id.iv_login, "手机号格式不正确") { fill("1390000000", "pw") }
        login.refuses(R.id.iv_login, "手机号格式不正确") { fill("12900000002", "pw") }
        login.refuses(R.id.iv_login, "请输入密码") { fill("13900000002", "") }
        // With every field valid, the unticked agreement is the only refusal left.
        login.refuses(R.id.iv_login, "请先阅读同意用户协议与隐私政策") { fill("13900000002", "pw", agree = false) }

        val links = listOf(R.id.tv_go_register to RegisterActivity::class.java, R.id.tv_go_find to FindPasswordActivity::class.java,
            R.id.tv_agree to PrivacyActivity::class.java)
        for ((link, screen) in links) {
            login.click(link)
            assertEquals(screen.name, started()!!.component!!.className)
        }
        // tv_privacy opens the same kind of screen as tv_agree, so it is told apart by its type
        // extra instead of by its class.
        login.click(R.id.tv_privacy)
        assertEquals("隐私政策", started()!!.getStringExtra("type"))
    }

    @Test
    fun registerSendsACodeCountsDownAndRegistersOnce() {
        val register = start(RegisterActivity::class.java)
        val screen = register.window.decorView
        screen.type(R.id.et_phone, "13900000003")
        screen.click(R.id.tv_get_code)
        waitUntil { toast() == "验证码已发送至您的手机" }
        // One second after the code is sent, the button shows 59 seconds left. After 60 more
        // seconds it is back to its first label.
        idle(1000)
        assertEquals("59s后重试", screen.text(R.id.tv_get_code))
        idle(60000)
        assertEquals("获取验证码", screen.text(R.id.tv_get_code))

        // fill does not touch et_pwd, the second password field, so it is cleared here to get the
        // empty-password refusal.
        screen.refuses(R.id.iv_register, "请输入密码") { fill("13900000003", "pw3"); type(R.id.et_pwd, "") }
        // The phone and the first password remain from the previous case, so only the mismatch is
        // left to be refused.
        screen.refuses(R.id.iv_register, "两次密码输入不正确") { type(R.id.et_pwd, "pw4") }
        screen.refuses(R.id.iv_register, "请先阅读同意用户协议与隐私政策") { type(R.id.et_pwd, "pw3"); fill("13900000003", "pw3", agree = false) }
        screen.fill("13900000003", "pw3")
        screen.click(R.id.iv_register)
        // On success the screen closes, and that is what is awaited before the toast is read.
        waitUntil { register.isFinishing }
        assertEquals("注册成功", toast())
        // The new account can log in: loginNew answers success with the JSON string S.
        assertEquals("\"S\"", api.loginNew("13900000003", "pw3").blockingFirst())

        val again = start(RegisterActivity::class.java)
        again.window.decorView.fill("13900000003", "pw3")
        again.window.decorView.type(R.id.et_pwd, "pw3")
        again.window.decorView.click(R.id.iv_register)
        // Registering the same phone again is refused by the server, and the screen stays open.
        waitUntil { toast() == "\"该手机号已注册\"" }
        assertFalse(again.isFinishing)
    }

    @Test
    fun findPasswordResetsKnownAccountsWithTheSentCodeOnly() {
        api.registerNew("13900000004", "old").blockingFirst()
        val find = start(FindPasswordActivity::class.java)
        val screen = find.window.decorView
        assertEquals("修改密码", screen.text(R.id.tv_head_title))
        // A 3-digit phone fails on format before the missing code is reported.
        screen.refuses(R.id.iv_sure, "手机号格式不正确") { fill("139", "new") }
        screen.refuses(R.id.iv_sure, "请输入验证码") { fill("13900000004", "new") }
        // The code typed here stays in its field, so every later submit carries it until it is
        // replaced.
        screen.refuses(R.id.iv_sure, "请输入密码") { type(R.id.et_code, "123456"); fill("13900000004", "") }
        screen.click(R.id.tv_get_code)
        waitUntil { toast() == "验证码已发送至您的手机" }

        // An unknown phone is refused by the server even though a code is present.
        screen.fill("13900000005", "new")
        screen.click(R.id.iv_sure)
        waitUntil { toast() == "\"该手机号未注册\"" }
        assertFalse(find.isFinishing)

        screen.fill("13900000004", "new")
        // Appending a digit guarantees a wrong code. The old password still logs in afterwards, so
        // the failed reset changed nothing.
        screen.type(R.id.et_code, server.code("13900000004") + "0")
        screen.click(R.id.iv_sure)
        waitUntil { toast() == "\"验证码错误\"" }
        assertEquals("\"S\"", api.loginNew("13900000004", "old").blockingFirst())

        // Only the exact code recorded by server.code resets the password, and afterwards the new
        // password logs in.
        screen.type(R.id.et_code, server.code("13900000004"))
        screen.click(R.id.iv_sure)
        waitUntil { find.isFinishing }
        assertEquals("修改密码成功", toast())
        assertEquals("\"S\"", api.loginNew("13900000004", "new").blockingFirst())
    }
}
