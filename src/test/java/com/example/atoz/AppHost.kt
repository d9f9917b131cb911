/*
 * Drives the app end to end under Robolectric. It starts a RestServer on the JSON file named by
 * -Ddata, plus a PusherServer, then walks from SplashActivity to the requested screen, printing
 * texts and writing a PNG at each stop. open turns the last intent an activity started into a
 * created activity, wait pumps the main looper so server answers arrive, and show prints and
 * renders. The finally block stops both servers even when a step throws.
 */
package com.example.atoz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.PusherServer
import stubs.RestServer
import java.io.File
import java.io.FileOutputStream

/**
 * The app's host here (not a test): starts the stand-ins of stubs/, launches SplashActivity in
 * Robolectric as a user does, lets its 2 seconds pass, then prints the texts of each screen and
 * saves it as target/screen-<name>.png. -Dscreen=<activity> taps that HomeActivity button;
 * -Devent='{"name":"...","message":"..."}' sends that "my-event" while the screen is open.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    /**
     * Maps the -Dscreen value to the HomeActivity button that opens that screen. A name not in
     * this map makes getValue throw NoSuchElementException.
     */
    private val buttons = mapOf("DeviceActivity" to R.id.btnDeviceList, "DataListActivity" to R.id.btnDataList,
        "DataActivity" to R.id.btnData, "ChatActivity" to R.id.btnChat, "MapsActivity" to R.id.btnMap)

    @Test
    fun run() {
        val rest = RestServer(File(System.getProperty("data", "stubs/data.json"))).apply { start() }
        val pusher = PusherServer("YOUR_PUSHER_APP_KEY").apply { start() }
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            show(splash, "SplashActivity")
            // Advances the paused main looper's clock by two seconds, so delayed posts become due
            // and run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            val home = open(splash)
            show(home, "HomeActivity")
            // Without -Dscreen the run ends after HomeActivity, and the finally block still stops
            // both servers.
            val screen = System.getProperty("screen") ?: return
            home.findViewById<View>(buttons.getValue(screen)).performClick()
            val activity = open(home)
            // The trigger is retried until it reports a count above zero, since the new screen may
            // not be listening yet. After two seconds the retries end without an error.
            System.getProperty("event")?.let { event ->
                wait(2000) { pusher.trigger("my-channel", "my-event", event) > 0 }
            }
            // This condition never holds, so wait runs the full two seconds and lets pending
            // answers reach the screen before it is captured.
            wait(2000) { false }
            show(activity, screen)
        } finally {
            pusher.shutdown()
            rest.stop()
        }
    }

    private fun open(from: Activity): Activity {
        // nextStartedActivity consumes the intent and returns null when nothing was started, which
        // then fails at intent.component.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The intent is passed on, so the new activity sees the extras its caller set.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    // Lets the main looper run until done() holds or the time is up, so server answers land.
    private fun wait(millis: Long, done: () -> Boolean) {
        // Each pass sleeps 10 ms and then runs whatever is queued on the main thread. That checks
        // done() about 100 times a second until it holds or the deadline passes.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== $name" + if (activity.isFinishing) " (finishing)" else "")
        println(texts(root).joinToString("\n") { "  $it" })
        // A dialog is printed only while it is still showing. The latest toast is printed even if
        // an earlier screen showed it.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("  dialog: " + texts(it.window!!.decorView).joinToString(" | ")) }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        // coerceAtLeast(1) keeps createBitmap from throwing for a root with zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        FileOutputStream("target/screen-$name.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Collects texts depth first. An invisible or gone view is skipped together with all its
     * children, and a blank TextView contributes nothing. Buttons and EditTexts are TextViews, so
     * their labels and contents are included.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
