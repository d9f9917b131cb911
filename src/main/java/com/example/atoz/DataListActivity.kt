package com.example.atoz

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.example.atoz.databinding.ActivityDataListBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Bottom-navigation screen. Maps opens as a separate activity, and Notifications goes through the
 * nav host.
 */
class DataListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDataListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Group 0 is the default menu group. Making it non-checkable means no tab stays
        // highlighted after a tap.
        binding.navView.menu.setGroupCheckable(0, false, true);
        fun onTabSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.navigation_home          -> {
                    Toast.makeText(applicationContext,"List Device",Toast.LENGTH_SHORT).show()
                }
                R.id.navigation_dashboard     -> {
                    Toast.makeText(applicationContext,"Maps",Toast.LENGTH_SHORT).show()
                    val moveIntent              = Intent(this@DataListActivity, MapsActivity::class.java)
                    startActivity(moveIntent)
                    // Maps replaces this screen, so Back from Maps does not come back here.
                    finish()

                }
                R.id.navigation_notifications -> {
                    Toast.makeText(applicationContext,"Notifications",Toast.LENGTH_SHORT).show()
                    val navController = findNavController(R.id.nav_host_fragment_activity_data_list)
                    // Passing each menu ID as a set of Ids because each
                    // menu should be considered as top level destinations.
                    val appBarConfiguration = AppBarConfiguration(
                        setOf(
                            R.id.navigation_notifications
                        )
                    )
                    // Ties the nav controller to this view; that takes the tab listener over, so
                    // the tabs are handed back to this one.
                    binding.navView.setupWithNavController(navController)
                    binding.navView.setOnNavigationItemSelectedListener(::onTabSelected)
                    //Menu Activity Disabled
                    binding.navView.menu.setGroupCheckable(0, false, true);
                }
            }
            // Returning true accepts the selection, but the group is non-checkable, so no tab is
            // marked.
            return true
        }
        binding.navView.setOnNavigationItemSelectedListener(::onTabSelected)

        val navView: BottomNavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_activity_data_list)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications
            )
        )
    }

}
