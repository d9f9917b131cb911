/*
 * Tests the login screen against a fresh RestServer for each test. login() builds the activity,
 * types both fields and presses the button, leaving the caller to wait for the answer. A good pair
 * must finish the screen, start HomeActivity and keep the server's token in shared preferences and
 * in MainActivity.globalLoginToken. A bad pair must show the server's refusal and stay open.
 */
package com.example.atoz

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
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
import stubs.RestServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: RestServer

    @Before fun start() { server = startRestServer(folder.root) }
    @After fun stop() = server.stop()

    private fun login(email: String, password: String): Activity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edEmail).setText(email)
        activity.findViewById<EditText>(R.id.edPassword).setText(password)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        return activity
    }

    @Test
    fun goodPairStoresTheTokenForTheSplashAndOpensHome() {
        val activity = login("teknisi@atoz.local", "rahasia123")
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The token is kept under the empty key of pref_login_token, the same key
        // SplashActivityTest writes.
        val stored = activity.getSharedPreferences("pref_login_token", Context.MODE_PRIVATE).getString("", null)
        // The server issues UUID.randomUUID() strings, which are 36 characters with hyphens.
        assertEquals(36, stored!!.length)
        assertEquals(stored, MainActivity.globalLoginToken)
        // The splash reads it back on the next start.
        MainActivity.globalLoginToken = "INVALID"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(stored, MainActivity.globalLoginToken)
    }

    @Test
    fun badPairShowsTheRefusalAndStays() {
        val activity = login("teknisi@atoz.local", "salah")
        assertTrue(idleUntil { dialogText().startsWith("Login Gagal\nEmail atau password salah") })
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
