/*
 * Robolectric tests of ChatActivity against a local PusherServer. The setup starts the server,
 * waits until its port is bound and stores that port in ApiConfig.PUSHER_PORT before any test
 * opens the activity. One test sends events and checks the announced text and the resulting
 * message row. The other test taps each menu item, a row and the main-menu button.
 */
package com.example.atoz

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.example.atoz.data.retrofit.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PusherServer

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val server = PusherServer("YOUR_PUSHER_APP_KEY", 0, 0)

    @Before fun start() {
        server.start()
        // The port reads -1 until the server's socket is bound, 0 before it is opened.
        assertTrue(idleUntil { server.port > 0 })
        // Set before open runs, so the activity created in each test finds this server's port in
        // ApiConfig.
        ApiConfig.PUSHER_PORT = server.port
    }

    @After fun stop() = server.shutdown()

    private fun open(): Pair<Activity, RecyclerView> {
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        return activity to activity.findViewById(R.id.rvChatMessage)
    }

    // Triggers once the activity has subscribed, then lets the main thread show what arrived.
    private fun trigger(event: String, data: String, done: () -> Boolean) {
        // Retrying until trigger returns a positive count waits for the activity to subscribe, so
        // the event is not sent into the void.
        assertTrue(idleUntil { server.trigger("my-channel", event, data) > 0 })
        assertTrue(idleUntil(done = done))
    }

    @Test
    fun pusherEventsShowTheirSnackbarAndMessageRow() {
        val (activity, list) = open()
        trigger("my-event", """{"name":"Budi","message":"Genset menyala"}""") { list.childCount == 1 }
        assertTrue(activity.shows("""Received event with data: {"event":"my-event","channel":"my-channel","data":"{\"name\":\"Budi\",\"message\":\"Genset menyala\"}"}"""))
        val row = list.getChildAt(0)
        // The row's visible texts in layout order are sender, message and time; the event's name
        // and message fill the first two.
        assertEquals(listOf("Budi", "Genset menyala", "25/01/02 10:06:00"), texts(row))

        // The second event name is checked only by a visible text with its own prefix; the message
        // list is not examined for it.
        trigger("my-event-samsung", "{}") { texts(activity.window.decorView).any { it.startsWith("Samsung Received event with data: ") } }
    }

    @Test
    fun menuItemsRowTapAndMainMenu() {
        val (activity, list) = open()
        // clickMenuItem delivers the item to the activity's options-menu handler as a tap on that
        // id would.
        shadowOf(activity).clickMenuItem(R.id.action_language)
        // The row shows once the list on screen is told of it.
        assertTrue(idleUntil { activity.shows("Language") && list.childCount == 1 })
        val row = list.getChildAt(0)
        assertEquals(listOf("Pengirim Tester", "Isi Test Pesan", "Jam pesan"), texts(row))
        row.performClick()
        // After the tap, the message text is on screen twice: once in the row and once more from
        // the click callback's reaction.
        assertTrue(idleUntil { texts(activity.window.decorView).count { it == "Isi Test Pesan" } == 2 })
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        assertTrue(idleUntil { activity.shows("Setting") })
        shadowOf(activity).clickMenuItem(R.id.action_logout)
        assertTrue(idleUntil { activity.shows("LogOut") })
        // Toggling hides the given item and the trash of the menu on screen.
        val menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        (activity as ChatActivity).toggleMenuVisibility(menu.findItem(R.id.action_settings))
        assertFalse(menu.findItem(R.id.action_settings).isVisible || menu.findItem(R.id.action_trash).isVisible)
        activity.findViewById<View>(R.id.btnMainMenu).performClick()
        assertTrue(activity.isFinishing)
    }
}
