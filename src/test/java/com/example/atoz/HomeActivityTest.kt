/*
 * Checks that each of the home screen's five buttons starts its own activity, and that each
 * started screen builds from that intent without throwing. It then checks that the sensor screen,
 * opened with no device extras, shows its default title.
 */
package com.example.atoz

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun eachButtonOpensItsScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Maps each button id to the class it must start. nextStartedActivity removes the intent
        // it returns, so each loop step sees only its own click.
        val screens = mapOf(R.id.btnDeviceList to DeviceActivity::class.java, R.id.btnDataList to DataListActivity::class.java,
            R.id.btnData to DataActivity::class.java, R.id.btnChat to ChatActivity::class.java, R.id.btnMap to MapsActivity::class.java)
        for ((button, screen) in screens) {
            home.findViewById<View>(button).performClick()
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The screen opens from that intent, as the user's tap does.
            Robolectric.buildActivity(screen, intent).setup()
        }
        // Opened from here, with no device, the sensor screen has its default title.
        val data = Robolectric.buildActivity(DataActivity::class.java).setup().get()
        assertEquals("Site Room Environment", data.findViewById<TextView>(R.id.tvTitleDeviceName).text)
    }
}
