/*
 * Robolectric tests of DataActivity against a RestServer that startRestServer creates in a
 * temporary folder. The default time zone is set to Asia/Jakarta for each test and restored
 * afterwards. The activity is opened with a device id and a device name as extras. One test checks
 * row texts, background drawables, globalContentSize and a pull-to-refresh. The other covers an
 * HTTP error, no server, a reload cut short by Main Menu, and an answer without records.
 */
package com.example.atoz

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.RestServer
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DataActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: RestServer

    /**
     * Captured before any test changes it, so stop can restore the JVM-wide default for later
     * tests.
     */
    private val zone = TimeZone.getDefault()

    // The records' times are UTC; the screen shows them in the zone of a device in Jakarta.
    @Before fun start() {
        server = startRestServer(folder.root)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
    }

    @After fun stop() {
        server.stop()
        TimeZone.setDefault(zone)
    }

    private fun open(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DataActivity::class.java)
            .putExtra(DataActivity.EXTRA_DATA_DEVICE_ID, "1547008")
            .putExtra(DataActivity.EXTRA_DATA_DEVICE_NAME, "Cikarang")
        return Robolectric.buildActivity(DataActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheServersSensorRecords() {
        val activity = open()
        assertEquals("Cikarang", activity.findViewById<TextView>(R.id.tvTitleDeviceName).text)
        val list = activity.findViewById<RecyclerView>(R.id.rvDataSensor)
        // The list fills only after the asynchronous answer, so the item count is polled while the
        // main looper runs.
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })
        // Measure and layout with a tall bound so both rows get view holders, because
        // findViewHolderForAdapterPosition returns null before layout.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        fun cell(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)
        // Pairs a cell's text with the drawable resource its background was created from, so
        // wording and colour are checked together.
        fun TextView.shown() = text.toString() to shadowOf(background).createdFromResId
        val blue = R.drawable.rounded_message_blue_thin
        val yellow = R.drawable.rounded_message_yellow_thin
        assertEquals("27.5 °C" to blue, cell(0, R.id.tvData1).shown())
        assertEquals("1.2 A" to yellow, cell(0, R.id.tvData2).shown())
        assertEquals("ON" to blue, cell(0, R.id.tvData3).shown())
        assertEquals("Connected" to blue, cell(0, R.id.tvData4).shown())
        assertEquals("Device : 1547008", cell(0, R.id.tvDeviceId).text)
        assertEquals("Cikarang", cell(0, R.id.tvDeviceName).text)
        assertEquals("5-12-2026 10:40:09", cell(0, R.id.tvTimestamp).text)
        assertEquals("0 A" to yellow, cell(1, R.id.tvData2).shown())
        assertEquals("OFF" to yellow, cell(1, R.id.tvData3).shown())
        assertEquals("Disconnect" to yellow, cell(1, R.id.tvData4).shown())
        // globalContentSize ends up equal to the number of records the answer delivered.
        assertEquals(2, MainActivity.globalContentSize)

        // A reload keeps the shown rows until its answer replaces them.
        val shown = list.adapter!!
        refresh(activity.findViewById(R.id.swiperefresh_items))
        assertEquals(2, shown.itemCount)
        // A new adapter instance, rather than the old one changed in place, is what marks the
        // reload's answer as shown.
        assertTrue(idleUntil { list.adapter !== shown && list.adapter!!.itemCount == 2 })
    }

    @Test
    fun httpErrorLeadsToLoginAndNoServerShowsServerError() {
        // Under this path the server answers with an HTTP error instead of data, which is a
        // different branch from a network failure.
        ApiConfig.BASE_URL = "http://127.0.0.1:${server.port}/missing/"
        val activity = open()
        assertTrue(idleUntil { dialogText().startsWith("Data Error\nNot Found\nSilahkan Login Kembali") })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { activity.isFinishing })
        // Confirming the dialog finishes the screen and starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        ApiConfig.BASE_URL = NO_SERVER
        val failed = open()
        // With NO_SERVER the request ends in a failure with no HTTP answer, so the Server Error
        // alert shows instead.
        assertTrue(idleUntil { dialogText().startsWith("Server Error") })
        ShadowDialog.getLatestDialog().dismiss()

        // Main Menu while a reload runs: its failure shows nothing on the finished screen.
        refresh(failed.findViewById(R.id.swiperefresh_items))
        failed.findViewById<View>(R.id.btnMainMenu).performClick()
        // assertFalse on the poll means no dialog text appeared during the full second.
        assertFalse(idleUntil(1000) { dialogText() != "" })

        val empty = startServerWithoutData()
        val list = open().findViewById<RecyclerView>(R.id.rvDataSensor)
        // An answer without records still installs an adapter, with zero items.
        assertTrue(idleUntil { list.adapter?.itemCount == 0 })
        empty.stop(0)
    }
}
