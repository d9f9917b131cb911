/*
 * Tests the splash screen. It copies the token stored under the empty key of pref_login_token into
 * MainActivity.globalLoginToken, or INVALID when none is stored, and opens HomeActivity once two
 * seconds of main-looper time have passed.
 */
package com.example.atoz

import android.content.Context
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun storedTokenLandsInGlobalAndHomeOpensAfterTwoSeconds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_login_token", Context.MODE_PRIVATE)
            .edit().putString("", "token-123").commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals("token-123", MainActivity.globalLoginToken)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progressBar).visibility)
        // idleFor advances the main looper's clock and runs only what falls due. After 1900 ms
        // nothing has started; 100 more reach 2000 and Home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun noStoredTokenGivesInvalid() {
        // A leftover value proves that INVALID is written, not merely left in place.
        MainActivity.globalLoginToken = "left over"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals("INVALID", MainActivity.globalLoginToken)
    }
}
