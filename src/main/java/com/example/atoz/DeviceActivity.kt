/*
 * Loads the device list from the API and shows it in a RecyclerView. Both the first load in
 * onCreate and swipe-to-refresh call getESP32DeviceList, which enqueues a Retrofit call. On a 2xx
 * reply with a body, each entry becomes a DeviceListRecord in the shared list, and the
 * RecyclerView gets a new adapter over it. An HTTP error or a network failure shows an alert
 * dialog instead and leaves the list as it was. The bottom navigation can switch to MapsActivity,
 * which closes this screen.
 */
package com.example.atoz

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.atoz.adapter.ListDeviceAdapter
import com.example.atoz.data.response.ESP32Response
import com.example.atoz.data.retrofit.ApiConfig
import com.example.atoz.databinding.ActivityDeviceBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDeviceBinding

    /**
     * Filled only by the response callback. The same ArrayList instance is handed to each new
     * ListDeviceAdapter in showRecyclerList.
     */
    var list : ArrayList<DeviceListRecord> = ArrayList<DeviceListRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        showLoading(false)
        val cardViewHome2 = binding.cardView2
        // Gives the progress bar twice the card's elevation so it draws above the card rather than
        // behind it.
        ViewCompat.setElevation(findViewById(R.id.progressBar), cardViewHome2.elevation * 2)
        progressBar.visibility = View.GONE

        val mSwipeRefreshLayout = binding.swiperefreshItems
        val  mRecyclerView = binding.rvListDevice
        mSwipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is dismissed at once, and the progress bar shown by
            // getESP32DeviceList marks the load instead.
            mSwipeRefreshLayout.isRefreshing = false
            getESP32DeviceList()
        }

        list.clear()
        // Makes the items in menu group 0 non-checkable, so no tab stays highlighted after a tap.
        binding.navView.menu.setGroupCheckable(0, false, true)
        // Returns true for every item, including home, which does nothing because this screen is
        // already the home screen.
        binding.navView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {}
                R.id.navigation_dashboard -> {
                    val moveIntent = Intent(this, MapsActivity::class.java)
                    startActivity(moveIntent)
                    // Finishing this activity means Back from the map screen does not return here.
                    finish()
                }
                R.id.navigation_notifications -> {
                    val toast = Toast.makeText(applicationContext, "Tidak ada Notifikasi", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
            true
        }

        getESP32DeviceList()
    }

    private fun getESP32DeviceList() {
        Log.e(ContentValues.TAG, "onNetwork: ")
        showLoading(true)
        val progressBar = binding.progressBar
        progressBar.visibility = View.VISIBLE
        // enqueue runs the request in the background, and Retrofit on Android calls back on the
        // main thread, so the callbacks can touch views directly.
        val client = ApiConfig.getApiService().getESP32DeviceList()
        client.enqueue(object : Callback<ESP32Response> {
            override fun onResponse(
                call: Call<ESP32Response>,
                response: Response<ESP32Response>,
            ) {
                // The user may have left the screen before the answer came: nothing is shown then.
                if (isFinishing) return
                // isSuccessful means an HTTP 2xx status. A 2xx reply with a null body only hides
                // the progress bar, with no dialog and no change to the list.
                if (response.isSuccessful) {
                    showLoading(false)
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // Null or empty data shows an empty list.
                        val count = responseBody.data?.size ?: 0
                        // Cleared only when the answer comes, so a refresh replaces the entries
                        // and the shown list keeps its rows until then.
                        list.clear()
                        // If data holds 3 entries and the second has a null id, the loop adds 2
                        // records.
                        for (i in 0 until count) {
                            Log.e(ContentValues.TAG, "Device ID : ${responseBody.data?.get(i)?.device_id}")
                            Log.e(ContentValues.TAG, "Response Status : ${responseBody.data?.get(i)?.response_status}")
                            // An entry is kept only if its id is non-null. Every other field goes
                            // through toString(), so a null name is stored as the text "null", not
                            // as null.
                            val record = responseBody.data?.get(i)?.id?.let {
                                DeviceListRecord(id = it,
                                    device_id = responseBody.data?.get(i)?.device_id.toString(),
                                    name = responseBody.data?.get(i)?.name.toString(),
                                    address = responseBody.data?.get(i)?.address.toString(),
                                    id_pln = responseBody.data?.get(i)?.id_pln.toString(),
                                    lat = responseBody.data?.get(i)?.lat.toString(),
                                    lon = responseBody.data?.get(i)?.lon.toString(),
                                    link_status = responseBody.data?.get(i)?.link_status.toString(),
                                    response_status = responseBody.data?.get(i)?.response_status.toString(),
                                    last_seen = responseBody.data?.get(i)?.last_seen.toString(),
                                    created_at = responseBody.data?.get(i)?.created_at.toString(),
                                )
                            }
                            if (record != null) {
                                list.add(record)
                            }
                        }
                        // Called even when count is 0, so an empty reply clears the rows on
                        // screen.
                        showRecyclerList()
                    }
                } else {
                    // Non-2xx reply: the dialog shows the HTTP status message, and the previous
                    // rows stay in place.
                    progressBar.visibility = View.GONE
                    showLoading(false)
                    val builder = AlertDialog.Builder(this@DeviceActivity)
                    builder.setTitle("Data Error")
                    builder.setMessage(response.message())
                    builder.setPositiveButton("OK") { dialog, id -> dialog.cancel() }
                    builder.show()
                    Log.e(ContentValues.TAG, "onFailure: ${response.message()}")
                }
            }

            // Retrofit calls this when no HTTP reply arrives or the body cannot be converted. The
            // list and the adapter are left unchanged.
            override fun onFailure(call: Call<ESP32Response>, t: Throwable) {
                if (isFinishing) return
                showLoading(false)
                val builder = AlertDialog.Builder(this@DeviceActivity)
                builder.setTitle("Server Error")
                builder.setMessage(t.message)
                builder.setPositiveButton("OK") { dialog, id -> dialog.cancel() }
                builder.show()
                Log.e(ContentValues.TAG, "onFailure: ${t.message}")
            }
        })
    }

    private fun showLoading(isLoading: Boolean) {
        val progressBar = binding.progressBar
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Sets a new layout manager and a new adapter on every successful load, instead of notifying
     * an existing adapter of changes.
     */
    private fun showRecyclerList() {
        val rvRecords = binding.rvListDevice
        rvRecords.layoutManager = LinearLayoutManager(binding.root.context)
        // Inisialisasi adapter dan atur sebagai adapter untuk RecyclerView
        val listDeviceAdapter = ListDeviceAdapter(list)
        rvRecords.adapter = listDeviceAdapter
        Log.e(ContentValues.TAG, "Record Size : ${list.size}")
    }
}
