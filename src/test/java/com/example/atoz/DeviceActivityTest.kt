/*
 * Tests the device list screen against a RestServer started fresh for each test from a data file
 * in a temporary folder. open() builds the activity, waits until the three devices arrive, and
 * lays the list out so that view holders exist. The row, text and lastSeenBackground helpers then
 * read one row's fields and the drawable behind its last-seen field. The tests cover the shown
 * fields and colours, pull-to-refresh after a status POSTed straight to the server, the empty,
 * HTTP-error and no-server cases, the bottom navigation and each row's buttons.
 */
package com.example.atoz

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.atoz.adapter.ListDeviceAdapter
import com.example.atoz.data.retrofit.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DeviceActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: RestServer

    /**
     * Runs before every test, so a status POSTed or a BASE_URL changed in one test never reaches
     * the next.
     */
    @Before fun start() { server = startRestServer(folder.root) }
    @After fun stop() = server.stop()

    private fun open(): Pair<Activity, RecyclerView> {
        val activity = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvListDevice)
        // The rows come from an HTTP call answered on the server's thread. idleUntil keeps the
        // main looper running until all three devices are in the adapter, and fails after five
        // seconds.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 3 })
        // Without a measure and layout pass the RecyclerView binds no view holders, and row()
        // would find none. The tests read positions up to 2.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return activity to list
    }

    /**
     * The !! fails the test when the position has no bound holder.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Gives the resource id that the last-seen field's background drawable was created from, read
     * through Robolectric's shadow of the drawable.
     */
    private fun View.lastSeenBackground() = shadowOf(findViewById<TextView>(R.id.tvValueDeviceLastSeen).background).createdFromResId

    @Test
    fun listsTheServersDevicesWithLastSeenColours() {
        val (_, list) = open()
        val row = list.row(0)
        assertEquals("1547008", row.text(R.id.tvValueDeviceId))
        assertEquals("Cikarang", row.text(R.id.tvValueDeviceName))
        assertEquals("Jl. Cikarang", row.text(R.id.tvValueDeviceAddress))
        assertEquals("-6.21", row.text(R.id.tvValueDeviceLat))
        assertEquals("107.11", row.text(R.id.tvValueDeviceLon))
        assertEquals("OK", row.text(R.id.tvValueDeviceResponseStatus))
        // lastSeen holds the strings startRestServer wrote, 5, 20 and 60 minutes before now, and
        // the row shows them unchanged.
        assertEquals(lastSeen[0], row.text(R.id.tvValueDeviceLastSeen))
        // The rows are 5, 20 and 60 minutes old and must be blue, yellow and red, so the screen's
        // colour limits lie between those ages.
        assertEquals(R.drawable.rounded_message_blue, row.lastSeenBackground())
        assertEquals(R.drawable.rounded_message_yellow, list.row(1).lastSeenBackground())
        assertEquals(R.drawable.rounded_message_red, list.row(2).lastSeenBackground())
        // A row rebound to a device never seen loses the colour of the device it showed before.
        val holder = list.findViewHolderForAdapterPosition(0) as ListDeviceAdapter.ListViewHolder
        // Binds row 0's holder, still blue from device 1547008, to a record built from only 4 and
        // 1547030.
        ListDeviceAdapter(arrayListOf(DeviceListRecord(4, "1547030"))).onBindViewHolder(holder, 0)
        assertNull(holder.tvDeviceLastSeen.background)
    }

    @Test
    fun swipeRefreshReloads() {
        val (activity, list) = open()
        // Sets device 1547008 to RESTART_NOW behind the app's back, so only a reload can show the
        // new status.
        val post = URL("http://127.0.0.1:${server.port}/api/esp32").openConnection() as HttpURLConnection
        post.doOutput = true
        post.outputStream.use { it.write("action=UPDATE&device_id=1547008&response_status=RESTART_NOW".toByteArray()) }
        assertEquals(200, post.responseCode)
        // refresh() calls the swipe layout's listener directly, as a pull gesture would.
        refresh(activity.findViewById(R.id.swiperefresh_items))
        // The shown rows stay until the answer replaces them.
        assertEquals(3, list.adapter!!.itemCount)
        // Row 0 is device 1547008. The ?. chain treats a missing holder as not yet done instead of
        // failing.
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.text(R.id.tvValueDeviceResponseStatus) == "RESTART_NOW" })
    }

    @Test
    fun noDataHttpErrorAndNoServer() {
        // This server answers success with a null data field; the screen must still set an
        // adapter, with zero rows.
        val empty = startServerWithoutData()
        val list = Robolectric.buildActivity(DeviceActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvListDevice)
        assertTrue(idleUntil { list.adapter?.itemCount == 0 })
        // Stopped here, since @After only stops the RestServer.
        empty.stop(0)
        // The RestServer has no /missing/ context, so the JDK server answers 404, whose reason
        // appears in the dialog.
        ApiConfig.BASE_URL = "http://127.0.0.1:${server.port}/missing/"
        Robolectric.buildActivity(DeviceActivity::class.java).setup()
        assertTrue(idleUntil { dialogText().startsWith("Data Error\nNot Found") })
        // Nothing listens there, so the call fails before any HTTP answer.
        ApiConfig.BASE_URL = NO_SERVER
        Robolectric.buildActivity(DeviceActivity::class.java).setup()
        assertTrue(idleUntil { dialogText().startsWith("Server Error") })
    }

    @Test
    fun bottomNavOpensMapsOrToasts() {
        val (activity, _) = open()
        activity.findViewById<View>(R.id.navigation_notifications).performClick()
        assertEquals("Tidak ada Notifikasi", ShadowToast.getTextOfLatestToast())
        // Leaving while a reload runs: its failure shows nothing on the finished screen.
        ApiConfig.BASE_URL = NO_SERVER
        // This reload fails to connect, and its failure lands after the dashboard click has
        // finished the screen.
        refresh(activity.findViewById(R.id.swiperefresh_items))
        activity.findViewById<View>(R.id.navigation_dashboard).performClick()
        assertEquals(MapsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Waits the full second and passes only if no dialog ever showed.
        assertFalse(idleUntil(1000) { dialogText() != "" })
    }

    @Test
    fun rowButtonsOpenDetailLogAndMap() {
        val (activity, list) = open()
        // Row 1 is Bekasi, device 1547011. Its lat -6.22 and lon 107.12 come from
        // startRestServer's "-6.2$id" and "107.1$id" with id 2.
        val row = list.row(1)
        row.findViewById<View>(R.id.btnDetail).performClick()
        // nextStartedActivity removes the intent it returns, so each later read sees only the next
        // button's start.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, detail.component!!.className)
        val expected = mapOf("id" to "1547011", "name" to "Bekasi", "address" to "Jl. Bekasi", "latitude" to "-6.22",
            "longitude" to "107.12", "id_pln" to "PLN2", "link_status" to "Connected", "response_status" to "OK",
            "last_seen" to lastSeen[1])
        // The keys are extra_data_device_ plus the field name, the same keys
        // DeviceDetailActivityTest fills to open that screen.
        expected.forEach { (key, value) -> assertEquals(value, detail.getStringExtra("extra_data_device_$key")) }

        row.findViewById<View>(R.id.btnLog).performClick()
        val log = shadowOf(activity).nextStartedActivity
        assertEquals(DataActivity::class.java.name, log.component!!.className)
        assertEquals("1547011", log.getStringExtra(DataActivity.EXTRA_DATA_DEVICE_ID))
        assertEquals("Bekasi", log.getStringExtra(DataActivity.EXTRA_DATA_DEVICE_NAME))

        row.findViewById<View>(R.id.btnMap).performClick()
        assertEquals(MapsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
