/*
 * Shows a list of sensor readings fetched from the server, under a title taken from the launching
 * intent. onCreate sets up the views and calls getDataSensor, which enqueues a Retrofit call. On
 * success it refills the shared list and hands it to a new ListDataSensorAdapter through
 * showRecyclerList. On an HTTP error it offers a way back to LoginActivity, and on a call failure
 * it shows a dialog. Swipe-to-refresh runs the same fetch again, while postESP32Restart sends a
 * restart request, empties the list and reports the result in a dialog.
 */
package com.example.atoz

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.atoz.adapter.ListDataSensorAdapter
import com.example.atoz.data.response.DataSensorResponse
import com.example.atoz.data.response.ESP32Response
import com.example.atoz.data.retrofit.ApiConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before the first fetch, so getDataSensor, postESP32Restart and
     * showRecyclerList can use it.
     */
    private lateinit var rvRecords: RecyclerView
    /**
     * One list object is shared by the fetch callbacks, postESP32Restart and each adapter built in
     * showRecyclerList, so changes to it show up in whichever adapter is attached.
     */
    val list = ArrayList<DataSensorRecord>()


    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_data)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // A missing extra gives null, which toString turns into the text "null". The check below
        // relies on that text rather than on a null value.
        val deviceName = (intent.getStringExtra(EXTRA_DATA_DEVICE_NAME) as String?).toString()
        val tvTitleDeviceName: TextView = findViewById(R.id.tvTitleDeviceName)
        if (deviceName == "null"){
            val title = "Site Room Environment"
            tvTitleDeviceName.text = title
        }else{
            tvTitleDeviceName.text = deviceName
        }

        /*Swipe Refresh*/
        val mSwipeRefreshLayout: SwipeRefreshLayout = findViewById(R.id.swiperefresh_items)
        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        // The bar is hidden until getDataSensor shows it again at the start of each fetch.
        showLoading(false)
        //Bayangan Progress Bar
        val cardViewHome1: CardView   = findViewById(R.id.cardViewHome1)
        // The bar's elevation is set to twice the card's, so it draws above the card instead of
        // behind it.
        ViewCompat.setElevation(findViewById(R.id.progressBar), cardViewHome1.elevation * 2)
        rvRecords = findViewById(R.id.rvDataSensor)
        // The RecyclerView's own size does not change with its content, which lets it skip
        // relayout when rows change.
        rvRecords.setHasFixedSize(true)



        // getDataSensor clears the list again when each fetch's records arrive.
        list.clear()

        /*Main Menu Button*/
        val btnMainMenu: Button = findViewById(R.id.btnMainMenu)
        btnMainMenu.setOnClickListener(this)

        // This is the first load; each later load comes from swipe-to-refresh.
        getDataSensor()

        /*Swipe refresh on refresh action*/
        mSwipeRefreshLayout.setOnRefreshListener {
            getDataSensor()
            // The call is asynchronous, so the swipe spinner stops right away while the fetch is
            // still running. From then on the progress bar is the only loading sign.
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Only the main menu button is handled. It closes this screen and returns to whatever started
     * it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnMainMenu -> {

                finish()
            }
        }
    }

    /**
     * The three arguments are passed to the restart endpoint as they are. The success dialog shows
     * values from the first element of the response data.
     */
    private fun postESP32Restart(action : String, device_id: String, response_status : String) {
        Log.e(ContentValues.TAG, "onNetwork: ")
        showLoading(true)
        list.clear()
        // The shown adapter holds this list, so it is told that the rows are gone.
        rvRecords.adapter?.notifyDataSetChanged()
        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        progressBar.visibility  = View.VISIBLE
        // Configured API
        val client = ApiConfig.getApiService().postESP32Restart(action,device_id, response_status)

        client.enqueue(object : Callback<ESP32Response> {
            override fun onResponse(
                call: Call<ESP32Response>,
                response: Response<ESP32Response>
            ) {
                // The user may have left the screen before the answer came: nothing is shown then.
                if (isFinishing) return
                if (response.isSuccessful) {
                    // hide the progress bar
                    showLoading(false)
                    val responseBody = response.body()


                    if (responseBody != null) {
                        // A null data field makes this null, and the dialog then shows the text
                        // "null".
                        val device_id = responseBody.data?.get(0)?.device_id
                        Log.e(ContentValues.TAG, "Device ID : $device_id")
                        val response_status = responseBody.data?.get(0)?.response_status
                        Log.e(ContentValues.TAG, "Response Status : $response_status")

                        val success = responseBody.success.toString()

                        val alert = AlertDialog.Builder(this@DataActivity)
                        alert.setTitle("Success")
                        alert.setMessage("Device Id : $device_id\n$response_status")
                        alert.setPositiveButton("OK") { dialog, which ->
                            dialog.cancel()

                        }
                        alert.show()
                    }
                } else {
                    // Show an error dialog
                    progressBar.visibility  = View.GONE //off loading
                    showLoading(false)
                    val alert = AlertDialog.Builder(this@DataActivity)
                    alert.setTitle("Data Error")
                    alert.setMessage(response.message())
                    alert.setPositiveButton("OK") { dialog, which ->
                        dialog.cancel()
                    }
                    alert.show()
                    Log.e(ContentValues.TAG, "onFailure: " + response.message())
                }
            }

            // Retrofit calls this when no HTTP response is obtained, for example on a network
            // error, so t.message is the only detail there is.
            override fun onFailure(call: Call<ESP32Response>, t: Throwable) {
                if (isFinishing) return
                // loading is off
                showLoading(false)
                val alert = AlertDialog.Builder(this@DataActivity)
                alert.setTitle("Server Error")
                alert.setMessage(t.message)
                alert.setPositiveButton("OK") { dialog, which ->
                    dialog.cancel()
                }
                alert.show()
                Log.e(ContentValues.TAG, "onFailure: " + t.message)
            }
        })
    }

    private fun getDataSensor() {
        // Read again on every fetch and may be null. The same name is stored in every record built
        // below.
        val deviceName = intent.getStringExtra(EXTRA_DATA_DEVICE_NAME)
        Log.e(ContentValues.TAG, "onNetwork: ")
        showLoading(true)
        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        progressBar.visibility  = View.VISIBLE
        // Configured API
        val client = ApiConfig.getApiService().getDataSensor()

        client.enqueue(object : Callback<DataSensorResponse> {
            override fun onResponse(
                call: Call<DataSensorResponse>,
                response: Response<DataSensorResponse>
            ) {
                // The user may have left the screen before the answer came: nothing is shown then.
                if (isFinishing) return
                if (response.isSuccessful) {
                    // hide the progress bar
                    showLoading(false)
                    val responseBody = response.body()



                    if (responseBody != null) {
                        // A successful body with null data gives an empty list. The shown rows
                        // are replaced only now, so until then the list and the adapter agree.
                        val myData = responseBody.data ?: emptyList()
                        list.clear()
                        val jumlah = myData.size
                        // Simpan jumlah data ke dalam global content size
                        MainActivity.globalContentSize = jumlah
                        for (i  in 0 until jumlah) {
                            // The !! here cannot fail: the loop only runs when jumlah is above 0,
                            // which needs data to be non-null.
                            val id = responseBody.data!![i]?.id

                            // Entries that are null or have a null id are dropped. Null fields
                            // become the text "null" through toString.
                            id?.let {
                                DataSensorRecord(
                                    it,
                                    responseBody.data!![i]?.deviceId.toString(),
                                    deviceName,
                                    responseBody.data!![i]?.data_1.toString(),
                                    responseBody.data!![i]?.data_2.toString(),
                                    responseBody.data!![i]?.data_3.toString(),
                                    responseBody.data!![i]?.data_4.toString(),
                                    responseBody.data!![i]?.created_at.toString()
                                )
                            }?.let {
                                list.add(it)
                            }

                        }
                        // Runs even when the list is empty, so stale rows are replaced by an empty
                        // view.
                        showRecyclerList()
                    }
                } else {
                    // Show an error dialog and go back to login
                    progressBar.visibility  = View.GONE //off loading
                    showLoading(false)
                    val alert = AlertDialog.Builder(this@DataActivity)
                    alert.setTitle("Data Error")
                    // The server's status message is followed by a line asking the user to log in
                    // again.
                    alert.setMessage(response.message()+"\nSilahkan Login Kembali")
                    alert.setPositiveButton("OK") { dialog, which ->

                            val moveIntent = Intent(this@DataActivity, LoginActivity::class.java)
                            // Pressing OK opens the login screen and finishes this one, so going
                            // back does not return here.
                            startActivity(moveIntent)
                            finish()


                        dialog.cancel()
                    }
                    alert.show()
                    Log.e(ContentValues.TAG, "onFailure: " + response.message())
                }
            }

            override fun onFailure(call: Call<DataSensorResponse>, t: Throwable) {
                if (isFinishing) return
                // loading is off
                showLoading(false)
                val alert = AlertDialog.Builder(this@DataActivity)
                alert.setTitle("Server Error")
                alert.setMessage(t.message)
                alert.setPositiveButton("OK") { dialog, which ->
                    dialog.cancel()
                }
                alert.show()
                Log.e(ContentValues.TAG, "onFailure: " + t.message)
            }
        })
    }

    /**
     * Looks the bar up on every call, so it does not depend on the onCreate locals.
     */
    private fun showLoading(isLoading: Boolean) {
        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /*Show/Inflate the list*/
    private fun showRecyclerList() {
        // Each call builds a new layout manager and a new adapter over the same list object,
        // replacing the previous adapter.
        rvRecords.layoutManager = LinearLayoutManager(this)
        val listDataSensorAdapter = ListDataSensorAdapter(list)
        rvRecords.adapter = listDataSensorAdapter


    }
    /**
     * Intent extra keys. Only EXTRA_DATA_DEVICE_NAME is read in this activity.
     */
    companion object {
        //Data Sensor
        const val EXTRA_DATA_DEVICE_ID              = "extra_data_device_id"
        const val EXTRA_DATA_DEVICE_NAME            = "extra_data_device_name"
        const val EXTRA_DATA_DEVICE_ID_PLN          = "extra_data_device_id_pln"
        const val EXTRA_DATA_DEVICE_ADDRESS         = "extra_data_device_address"
        const val EXTRA_DATA_DEVICE_LATITUDE        = "extra_data_device_latitude"
        const val EXTRA_DATA_DEVICE_LONGITUDE       = "extra_data_device_longitude"
        const val EXTRA_DATA_DEVICE_LINK_STATUS     = "extra_data_device_link_status"
        const val EXTRA_DATA_DEVICE_RESPONSE_STATUS = "extra_data_device_response_status"
        const val EXTRA_DATA_DEVICE_LAST_SEEN       = "extra_data_device_last_seen"
    }
}
