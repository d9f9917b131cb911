/*
 * Runs the menu screen. onCreate registers this activity as the one click listener of all five
 * buttons. onClick then starts the screen that matches the tapped button's id. This menu is never
 * finished, so Back from a started screen returns here.
 */
package com.example.atoz

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/**
 * Main menu opened by the splash: one button for each screen that no other screen opens.
 */
class HomeActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Every id wired here needs its own branch in onClick's when, because an id without one
        // does nothing on tap.
        findViewById<Button>(R.id.btnDeviceList).setOnClickListener(this)
        findViewById<Button>(R.id.btnDataList).setOnClickListener(this)
        findViewById<Button>(R.id.btnData).setOnClickListener(this)
        findViewById<Button>(R.id.btnChat).setOnClickListener(this)
        findViewById<Button>(R.id.btnMap).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // These are plain intents with no extras, so each screen opens in its default state.
            R.id.btnDeviceList -> startActivity(Intent(this, DeviceActivity::class.java))
            R.id.btnDataList -> startActivity(Intent(this, DataListActivity::class.java))
            // Without a device extra DataActivity shows every record as "Site Room Environment".
            R.id.btnData -> startActivity(Intent(this, DataActivity::class.java))
            R.id.btnChat -> startActivity(Intent(this, ChatActivity::class.java))
            R.id.btnMap -> startActivity(Intent(this, MapsActivity::class.java))
        }
    }
}
