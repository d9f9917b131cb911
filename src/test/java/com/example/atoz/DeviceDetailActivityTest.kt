/*
 * Tests the device detail screen, opened by open() with an intent carrying device 1547011's fields
 * under extra_data_device_ keys, against a fresh RestServer for each test. The restart test
 * presses Restart, then Cancel Restart. Each time it checks the success dialog, the status stored
 * on the server and the status field after the dialog is dismissed. The other tests cover an
 * unknown id, an unreachable server, the copy, edit and save dialogs, and a restart still
 * unanswered when the screen finishes.
 */
package com.example.atoz

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.shadows.ShadowDialog
import stubs.RestServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: RestServer

    @Before fun start() { server = startRestServer(folder.root) }
    @After fun stop() = server.stop()

    /**
     * Only the id varies. The server matches updates by device_id, so an id missing from its data,
     * such as 999, gets a 404.
     */
    private fun open(deviceId: String = "1547011"): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)
        mapOf("id" to deviceId, "name" to "Bekasi", "address" to "Jl. Bekasi", "latitude" to "-6.22", "longitude" to "107.12",
            "id_pln" to "PLN2", "link_status" to "Connected", "response_status" to "OK", "last_seen" to "2026-12-15 03:40:00")
            .forEach { (key, value) -> intent.putExtra("extra_data_device_$key", value) }
        return Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun restartAndCancelChangeTheShownDevicesStatus() {
        val activity = open()
        assertEquals("1547011", activity.text(R.id.edDeviceId))
        assertEquals("-6.22", activity.text(R.id.edDeviceLangitude))
        assertEquals("Connected", activity.text(R.id.tvLinkStatus))
        assertEquals("2026-12-15 03:40:00", activity.text(R.id.tvLastSeen))

        // RESTART_NOW comes from Restart and OK from Cancel Restart. This order makes the second
        // press change a stored value that is not already OK.
        for (status in listOf("RESTART_NOW", "OK")) {
            activity.findViewById<View>(if (status == "OK") R.id.btnCancelRestart else R.id.btnRestart).performClick()
            assertTrue(idleUntil { dialogText().startsWith("Success\nDevice Id : 1547011\n$status") })
            // Reads the server's device list directly to prove that the update reached it. The
            // literal match relies on Gson writing the fields compactly in the order they were
            // stored.
            val devices = URL("http://127.0.0.1:${server.port}/api/esp32").readText()
            assertTrue(devices, devices.contains(""""device_id":"1547011","name":"Bekasi","address":"Jl. Bekasi","id_pln":"PLN2","lat":"-6.22","lon":"107.12","link_status":"Connected","response_status":"$status""""))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The positive button has just dismissed the dialog, and the field must then show the
            // new status.
            assertTrue(idleUntil { activity.text(R.id.tvResponseStatus) == status })
        }
    }

    @Test
    fun unknownDeviceAndNoServerShowTheirDialogs() {
        // Device 999 is not in the server's data, so the update gets a 404.
        open("999").findViewById<View>(R.id.btnRestart).performClick()
        assertTrue(idleUntil { dialogText().startsWith("Data Error\nNot Found") })
        // From here on every call fails to connect, until the next test's @Before resets BASE_URL.
        ApiConfig.BASE_URL = NO_SERVER
        open().findViewById<View>(R.id.btnCancelRestart).performClick()
        assertTrue(idleUntil { dialogText().startsWith("Server Error") })
    }

    @Test
    fun copyEditSaveAndMainMenu() {
        val activity = open()
        activity.findViewById<View>(R.id.btnCopy).performClick()
        // Copy, Edit and Save make no HTTP call, so their dialogs are read at once, without
        // idleUntil.
        assertTrue(dialogText().startsWith("Copy Site Inventory\nData Site Inventory Disalin ke clipboard"))
        // The clipboard's first item holds a "Label : value" line per field, and three of them are
        // checked.
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertTrue(clip.toString(), clip.contains("Device Id : 1547011") && clip.contains("Address : Jl. Bekasi") && clip.contains("Response Status : OK"))
        activity.findViewById<View>(R.id.btnEdit).performClick()
        assertTrue(dialogText().startsWith("Edit Site Inventory"))
        activity.findViewById<View>(R.id.btnSave).performClick()
        assertTrue(dialogText().startsWith("Save Site Inventory"))
        // Restart, then Main Menu before the answer: the answer shows nothing on the finished screen.
        activity.findViewById<View>(R.id.btnRestart).performClick()
        // Main Menu is clicked before the looper runs again, so the restart's answer can only
        // arrive after the screen is finishing.
        activity.findViewById<View>(R.id.btnMainMenu).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(idleUntil(1000) { dialogText().startsWith("Success") })
    }
}
