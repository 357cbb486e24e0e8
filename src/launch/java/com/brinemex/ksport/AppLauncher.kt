/*
 * Starts a StubServer on a free port and hands its URL to RetrofitUtil through a system property.
 * It then finds the launcher activity through the package manager and drives it through
 * Robolectric's setup lifecycle. The main looper is advanced by launch.ms of virtual time, so
 * delayed posts such as timers fire without real waiting. The decor view is drawn into a bitmap,
 * and a dialog that is showing is layered over it, centred under a shade. Visible texts are
 * printed depth-first, the bitmap is written as PNG, and only then does the server stop.
 */
package com.brinemex.ksport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.scrb.baselib.retrofit.RetrofitUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app as Android would, under Robolectric, against the stand-in server:
 * the Application from the manifest, then the manifest's MAIN/LAUNCHER activity. After -Dlaunch.ms (1500) of
 * app time it saves what shows to target/launch.png and prints the visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        // Port 0 lets the system choose a free port, and url() reports it. The property is set
        // before the activity is built, so any request made during setup already goes to this
        // server.
        val server = StubServer.start(0)
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        // The launch intent names the MAIN/LAUNCHER activity from the manifest. The !! fails at
        // once if none is declared.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() runs create, start, post-create, resume and visible, so the window has views by
        // the time get() returns.
        val activity = Robolectric.buildActivity(activityClass, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        // idleFor runs everything posted to the paused main looper up to that much virtual time,
        // 1500 ms when the property is absent. Anything due later has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.getProperty("launch.ms", "1500").toLong()))

        val screen = activity.window.decorView
        // The bitmap takes the decor view's measured size, so the image matches the screen
        // Robolectric laid out.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        println("== ${activity.javaClass.simpleName}")
        printTexts(screen)
        val dialog = ShadowDialog.getLatestDialog()
        // Only the most recent dialog is drawn. One that was already dismissed is skipped by the
        // isShowing check.
        if (dialog != null && dialog.isShowing) {
            val view = dialog.window!!.decorView
            // An alpha of 0x80 is roughly half opacity, which dims the screen under the dialog.
            canvas.drawColor(Color.argb(0x80, 0, 0, 0))
            // This centres the dialog: a 1080x1920 screen and an 800x400 dialog give an offset of
            // (140, 760).
            canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
            view.draw(canvas)
            println("== dialog")
            printTexts(view)
        }
        // The path is relative, so the file goes into the target folder under the working
        // directory.
        val file = File("target/launch.png")
        // PNG is lossless, so quality 100 has no effect. use closes the stream even when compress
        // throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.absolutePath}")
        server.stop()
    }

    private fun printTexts(view: View) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // EditText and Button are TextViews too, so field contents and button labels are printed
        // as well. Empty texts are left out.
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
