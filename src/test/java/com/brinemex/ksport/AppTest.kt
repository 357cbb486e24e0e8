/*
 * Base class for the Robolectric tests. Before each test it starts a StubServer on a free port and
 * publishes its URL through RetrofitUtil's system property, and after the test it stops it. The
 * helpers advance the paused main looper and start activities through their full setup lifecycle.
 * They read the latest toast, dialog and started intent from Robolectric shadows, and they find,
 * type into and click views. A click idles the looper once, so work posted by the click has run
 * before the next assertion.
 */
package com.brinemex.ksport

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.retrofit.RetrofitUtil
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.time.Duration

/** Helpers for the tests: a new stand-in server for each test, the main looper, views, dialogs, toasts. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Set in startServer before every test. A test may stop it early to make requests fail.
     */
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * The main looper runs posted work and timers only when this advances virtual time. With 0, it
     * runs only what is already due.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper, 10 ms a step, until io-thread work (requests, scraping) has shown its result. */
    fun waitUntil(condition: () -> Boolean) {
        // The loop runs at most 1000 rounds of 10 ms of looper time plus 10 ms of real sleep, so
        // it fails after about 10 s of real time. The sleep gives background threads time to
        // finish and post their results.
        repeat(1000) {
            idle(10)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * Extras are copied into an explicit intent for the class, and setup() takes the activity
     * through to resumed and visible.
     */
    fun <T : Activity> start(type: Class<T>, extras: Bundle? = null): T =
        Robolectric.buildActivity(type, Intent(app, type).apply { extras?.let { putExtras(it) } }).setup().get()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * This pops from Robolectric's queue of started intents, so each launch is seen once, and null
     * means nothing was started since the last call.
     */
    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * The non-null cast throws if no dialog has been shown, or if the latest one is not an
     * AlertDialog.
     */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The item view at this position, scrolled into view first. */
    fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        // A short idle lets the RecyclerView lay out the row it scrolled to. Without it, the view
        // holder lookup can return null.
        idle(20)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** The first view, from this one down, that matches. */
    fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        // The search is depth-first with children in order, so the first match in pre-order wins.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }

    inline fun <reified T : View> View.first() = find { it is T } as T?

    /** The visible view showing exactly this text. */
    fun View.withText(text: String) = find { it is TextView && it.text.toString() == text && it.isShown }

    fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        idle()
    }
}
