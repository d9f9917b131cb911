/*
 * Checks only that the maps screen builds and that its map container holds a SupportMapFragment.
 */
package com.example.atoz

import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {

    @Test
    fun opensWithTheMapFragment() {
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        assertTrue(maps.supportFragmentManager.findFragmentById(R.id.map) is SupportMapFragment)
    }
}
