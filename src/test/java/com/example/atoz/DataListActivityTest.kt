/*
 * Robolectric tests of DataListActivity, whose home fragment lists devices from a RestServer
 * started in a fresh temporary folder for each test. They check the startup toast and the device
 * rows, and the bottom-navigation toasts including the switch to MapsActivity. They also check
 * that an answer arriving after the activity is destroyed shows no dialog, and that an answer
 * without devices gives an empty list.
 */
package com.example.atoz

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.atoz.data.retrofit.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.RestServer

@RunWith(RobolectricTestRunner::class)
class DataListActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: RestServer

    @Before fun start() { server = startRestServer(folder.root) }
    @After fun stop() = server.stop()

    @Test
    fun homeFragmentListsTheDevicesInTheNavHost() {
        val activity = Robolectric.buildActivity(DataListActivity::class.java).setup().get()
        // The toast is already there after setup, before any server answer has been handled.
        assertEquals("List Device", ShadowToast.getTextOfLatestToast())
        val list = activity.findViewById<RecyclerView>(R.id.rvListDevice)
        // Three rows are expected from the server's data, and the count is polled until the answer
        // arrives.
        assertTrue(idleUntil { list.adapter?.itemCount == 3 })
        assertEquals("Device List", activity.findViewById<TextView>(R.id.text_home).text)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // Position 2 is the third row, and its holder exists only because of the measure and
        // layout just above.
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Karawang", row.findViewById<TextView>(R.id.tvValueDeviceName).text)
        // The row's last seen is the device's last_seen, not its created_at.
        assertEquals(lastSeen[2], row.findViewById<TextView>(R.id.tvValueDeviceLastSeen).text)
    }

    @Test
    fun bottomNavToastsAndOpensMapsAlsoAfterTheNavControllerIsSetUp() {
        val activity = Robolectric.buildActivity(DataListActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_home).performClick()
        assertEquals("List Device", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.navigation_notifications).performClick()
        assertEquals("Notifications", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.navigation_dashboard).performClick()
        assertEquals("Maps", ShadowToast.getTextOfLatestToast())
        // The dashboard item both starts MapsActivity and finishes this activity.
        assertEquals(MapsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun answerAfterTheScreenIsGoneIsDropped() {
        val controller = Robolectric.buildActivity(DataListActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rvListDevice)
        assertTrue(idleUntil { list.adapter?.itemCount == 3 })
        // Requests made from here on go to NO_SERVER instead of the running server.
        ApiConfig.BASE_URL = NO_SERVER
        refresh(controller.get().findViewById(R.id.swiperefresh_items_fragment_home))
        // The shown rows stay until the answer replaces them.
        assertEquals(3, list.adapter!!.itemCount)
        // The activity is destroyed before the reload's answer is handled; a dialog from that late
        // answer would fail the check below.
        controller.destroy()
        assertFalse(idleUntil(1000) { dialogText() != "" })
    }

    @Test
    fun noDataShowsAnEmptyList() {
        val empty = startServerWithoutData()
        val list = Robolectric.buildActivity(DataListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvListDevice)
        // An answer without devices leaves an adapter installed with zero items.
        assertTrue(idleUntil { list.adapter?.itemCount == 0 })
        empty.stop(0)
    }
}
