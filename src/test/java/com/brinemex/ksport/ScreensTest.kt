/*
 * Starts each screen under Robolectric and runs its delayed work by advancing the clock with idle.
 * About and the message list show a loading dialog for one second. Feedback checks its form
 * through toasts, then thanks the user and finishes after a second. Privacy is opened through its
 * static starter and rebuilt from the started intent.
 */
package com.brinemex.ksport

import android.app.Dialog
import android.view.View
import com.brinemex.ksport.activity.AboutActivity
import com.brinemex.ksport.activity.FeedbackActivity
import com.brinemex.ksport.activity.MessageActivity
import com.brinemex.ksport.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The screens without a server: about, feedback, privacy / agreement, messages. */
class ScreensTest : AppTest() {
    /**
     * The most recently shown dialog, which these tests take to be the loading one.
     */
    private fun loading(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun aboutChecksForUpdates() {
        val about = start(AboutActivity::class.java).window.decorView
        assertEquals("关于我们", about.text(R.id.tv_head_title))
        about.click(R.id.rl_update)
        assertTrue(loading().isShowing)
        idle(1000)
        assertFalse(loading().isShowing)
        assertEquals("暂无更新", toast())
    }

    @Test
    fun feedbackChecksTheFormThenThanks() {
        val feedback = start(FeedbackActivity::class.java)
        val screen = feedback.window.decorView
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_head_sure).visibility)
        // The phone field keeps its last text. Empty asks for a number, and ten digits or an
        // 11-digit number starting with 10 both fail the format check. 13800000000 passes, so the
        // empty content is reported next.
        for ((phone, message) in listOf("" to "请输入手机号", "1380000000" to "手机号格式不正确",
                "10000000000" to "手机号格式不正确", "13800000000" to "请输入反馈内容")) {
            screen.type(R.id.et_phone, phone)
            screen.click(R.id.tv_head_sure)
            assertEquals(message, toast())
        }
        screen.type(R.id.et_content, "希望增加更多场馆")
        screen.click(R.id.tv_head_sure)
        // The thanks and the finish come only after the one-second delay.
        assertFalse(feedback.isFinishing)
        idle(1000)
        assertEquals("反馈成功", toast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun privacyShowsTheTextOfItsType() {
        val from = start(MessageActivity::class.java)
        for ((type, text) in listOf(PrivacyActivity.TYPE_PRIVACY to R.string.privacy_policy_txt, PrivacyActivity.TYPE_AGREEMENT to R.string.user_agreement_txt)) {
            PrivacyActivity.startActivity(from, type)
            val screen = Robolectric.buildActivity(PrivacyActivity::class.java, started()).setup().get().window.decorView
            // The type string doubles as the screen title.
            assertEquals(type, screen.text(R.id.tv_head_title))
            assertEquals(app.getString(text), screen.text(R.id.tv_content))
        }
    }

    @Test
    fun messagesLoadForASecond() {
        val messages = start(MessageActivity::class.java).window.decorView
        assertEquals("消息中心", messages.text(R.id.tv_head_title))
        assertTrue(loading().isShowing)
        idle(1000)
        assertFalse(loading().isShowing)
    }
}
