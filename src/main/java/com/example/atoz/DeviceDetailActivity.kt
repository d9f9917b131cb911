/*
 * Shows one device's details, which arrive as string extras on the launching intent, and lets the
 * user copy them or send a restart or cancel-restart request for that device. onCreate fills the
 * edit fields and status labels and routes every button to onClick. The two restart buttons read
 * the device id back from the screen and call postESP32Restart, which shows the progress bar,
 * enqueues a Retrofit call and reports the result in a dialog from its callbacks. No view is kept
 * in a field, so each method looks its views up again by id.
 */
package com.example.atoz

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.example.atoz.data.response.ESP32Response
import com.example.atoz.data.retrofit.ApiConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener, so a single onClick handles all six buttons by comparing
 * view ids.
 */
class DeviceDetailActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_device_detail)
        // With edge-to-edge drawing, content can lie under the system bars, so the root view
        // "main" is padded by the bar insets. The insets are returned unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // A missing extra comes back as null, and Kotlin's toString() on a null String gives the
        // text "null", which is then shown in the field.
        val intentDeviceId = intent.getStringExtra("extra_data_device_id").toString()
        val intentDeviceName = intent.getStringExtra("extra_data_device_name").toString()
        val intentDeviceAddress = intent.getStringExtra("extra_data_device_address").toString()
        val intentDeviceLatitude = intent.getStringExtra("extra_data_device_latitude").toString()
        val intentDeviceLongitude = intent.getStringExtra("extra_data_device_longitude").toString()
        val intentDeviceIdPLN = intent.getStringExtra("extra_data_device_id_pln").toString()
        val intentDeviceLinkStatus = intent.getStringExtra("extra_data_device_link_status").toString()
        val intentDeviceResponseStatus = intent.getStringExtra("extra_data_device_response_status").toString()
        val intentDeviceLastSeen = intent.getStringExtra("extra_data_device_last_seen").toString()

        val edDeviceId = findViewById<EditText>(R.id.edDeviceId)
        val edDeviceName = findViewById<EditText>(R.id.edDeviceName)
        val edDeviceAddress = findViewById<EditText>(R.id.edDeviceAddress)
        // The latitude field uses the layout id edDeviceLangitude, and siteInventory reads the
        // same id.
        val edDeviceLatitude = findViewById<EditText>(R.id.edDeviceLangitude)
        val edDeviceLongitude = findViewById<EditText>(R.id.edDeviceLongitude)
        val edDeviceIdPLN = findViewById<EditText>(R.id.edDeviceIdPln)

        val tvDeviceLinkStatus = findViewById<TextView>(R.id.tvLinkStatus)
        val tvDeviceResponseStatus = findViewById<TextView>(R.id.tvResponseStatus)
        val tvDeviceLastSeen = findViewById<TextView>(R.id.tvLastSeen)

        // These values go into editable fields. The restart buttons later read edDeviceId, so an
        // id the user has edited is the one that gets sent.
        edDeviceId.setText(intentDeviceId)
        edDeviceName.setText(intentDeviceName)
        edDeviceAddress.setText(intentDeviceAddress)
        edDeviceLatitude.setText(intentDeviceLatitude)
        edDeviceLongitude.setText(intentDeviceLongitude)
        edDeviceIdPLN.setText(intentDeviceIdPLN)

        // The link status, response status and last-seen values go into read-only labels. Only
        // tvResponseStatus is changed later, by the success dialog's OK button.
        tvDeviceLinkStatus.setText(intentDeviceLinkStatus)
        tvDeviceResponseStatus.setText(intentDeviceResponseStatus)
        tvDeviceLastSeen.setText(intentDeviceLastSeen)

        val btnMainMenu = findViewById<Button>(R.id.btnMainMenu)
        btnMainMenu.setOnClickListener(this)
        val btnRestart = findViewById<Button>(R.id.btnRestart)
        btnRestart.setOnClickListener(this)
        val btnCancelRestart = findViewById<Button>(R.id.btnCancelRestart)
        btnCancelRestart.setOnClickListener(this)
        val btnCopy = findViewById<Button>(R.id.btnCopy)
        btnCopy.setOnClickListener(this)
        val btnEdit = findViewById<Button>(R.id.btnEdit)
        btnEdit.setOnClickListener(this)
        val btnSave = findViewById<Button>(R.id.btnSave)
        btnSave.setOnClickListener(this)

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // The bar starts hidden and is shown only while a restart request is pending.
        showLoading(false)
        val cardViewHome1 = findViewById<CardView>(R.id.cardViewHome1)
        val cardElevation1 = cardViewHome1.elevation
        // Raising the progress bar to twice the card's elevation draws it above the card instead
        // of behind it.
        ViewCompat.setElevation(progressBar, 2*cardElevation1)

    }

    /**
     * Clicks are dispatched on the view id, and any id not listed here is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMainMenu -> {
                // Closes this screen, which returns the user to the previous activity on the back
                // stack.
                finish()
            }
            R.id.btnRestart -> {
                val action = "UPDATE"
                // Both restart buttons send the shown device's id and the same action; they differ
                // only in response_status.
                val device_id = findViewById<EditText>(R.id.edDeviceId).text.toString()
                val response_status = "RESTART_NOW"
                postESP32Restart(action, device_id, response_status)
            }
            R.id.btnCancelRestart -> {
                val action = "UPDATE"
                val device_id = findViewById<EditText>(R.id.edDeviceId).text.toString()
                val response_status = "OK"
                postESP32Restart(action, device_id, response_status)
            }
            R.id.btnCopy -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The text comes from siteInventory and replaces whatever was on the clipboard
                // before. "Site Inventory" is only the clip's label.
                clipboard.setPrimaryClip(ClipData.newPlainText("Site Inventory", siteInventory()))
                val alert = AlertDialog.Builder(this)
                alert.setTitle("Copy Site Inventory")
                alert.setMessage("Data Site Inventory Disalin ke clipboard")
                alert.setPositiveButton("OK"){ dialog, _ ->
                    dialog.cancel()
                }
                alert.show()
            }
            R.id.btnEdit -> {
                val alert = AlertDialog.Builder(this)
                alert.setTitle("Edit Site Inventory")
                alert.setMessage("Data Site Inventory Dirubah")
                alert.setPositiveButton("OK"){ dialog, _ ->
                    dialog.cancel()
                }
                alert.show()
            }
            R.id.btnSave -> {
                val alert = AlertDialog.Builder(this)
                alert.setTitle("Save Site Inventory")
                alert.setMessage("Data Site Inventory Disimpan")
                alert.setPositiveButton("OK"){ dialog, _ ->
                    dialog.cancel()
                }
                alert.show()
            }
        }
    }

    /**
     * Builds the call from the three arguments and returns at once; the outcome arrives later on
     * the callback. Retrofit on Android runs callbacks on the main thread, which is why they can
     * touch views directly.
     */
    private fun postESP32Restart(action: String, device_id: String, response_status: String) {
        Log.e(ContentValues.TAG, "onNetwork: ")
        // Menampilkan loading indicator
        showLoading(true)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        // Membuat permintaan API menggunakan Retrofit
        val client = ApiConfig.getApiService().postESP32Restart(action, device_id, response_status)
        // enqueue does not block the buttons, so pressing a restart button again while a request
        // is pending sends a second request.
        client.enqueue(object : Callback<ESP32Response> {
            override fun onResponse(
                call: Call<ESP32Response>,
                response: Response<ESP32Response>
            ) {
                // The user may have left the screen before the answer came: nothing is shown then.
                if (isFinishing) return
                if (response.isSuccessful) {
                    // The bar is hidden before the body is checked. If the body is null, nothing
                    // further is shown.
                    showLoading(false)
                    response.body()?.let { responseBody ->
                        val deviceId = responseBody.data?.get(0)?.device_id
                        Log.e(ContentValues.TAG, "Device ID : $deviceId")
                        val responseStatus = responseBody.data?.get(0)?.response_status
                        Log.e(ContentValues.TAG, "Response Status : $responseStatus")

                        val messageOfRequest = responseBody.success.toString()
                        // Menampilkan popup menggunakan AlertDialog
                        val alert = AlertDialog.Builder(this@DeviceDetailActivity)
                        alert.setTitle("Success")
                        // For example, a device_id of D1 with a response_status of OK gives two
                        // lines: "Device Id : D1" and "OK".
                        alert.setMessage("Device Id : ${deviceId}\n$responseStatus")
                        // The status label is updated only when the user taps OK. Closing the
                        // dialog any other way, for example with the back button, leaves the old
                        // status on screen.
                        alert.setPositiveButton("OK"){ dialog, _ ->
                            val tvDeviceResponseStatus = findViewById<TextView>(R.id.tvResponseStatus)
                            tvDeviceResponseStatus.setText(responseStatus)
                            dialog.cancel()
                        }
                        alert.show()
                    }
                } else {
                    // Tampilkan pesan kesalahan
                    progressBar.visibility = View.GONE
                    showLoading(false)
                    // Menampilkan popup menggunakan AlertDialog
                    val alert = AlertDialog.Builder(this@DeviceDetailActivity)
                    alert.setTitle("Data Error")
                    alert.setMessage(response.message())
                    alert.setPositiveButton("OK"){ dialog, _ ->
                        dialog.cancel()
                    }
                    alert.show()
                    Log.e(ContentValues.TAG, "onFailure: ${response.message()}")
                }
            }

            // This is reached when no usable response arrives, such as a network error or a body
            // that cannot be converted. t.message may be null, in which case the dialog has no
            // text.
            override fun onFailure(call: Call<ESP32Response>, t: Throwable) {
                if (isFinishing) return
                // Tampilkan pesan kesalahan jika permintaan gagal
                showLoading(false)
                // Menampilkan popup menggunakan AlertDialog
                val alert = AlertDialog.Builder(this@DeviceDetailActivity)
                alert.setTitle("Server Error")
                alert.setMessage(t.message)
                alert.setPositiveButton("OK"){ dialog, _ ->
                    dialog.cancel()
                }
                alert.show()
                Log.e(ContentValues.TAG, "onFailure: ${t.message}")
            }
        })
    }

    /**
     * The site data as shown on screen, one field a line.
     */
    private fun siteInventory(): String {
        // Each label is paired with a view id, and the list order is the order of lines in the
        // copied text. findViewById<TextView> works for the EditText fields as well because
        // EditText extends TextView.
        val fields = listOf(
            "Device Id" to R.id.edDeviceId, "Name" to R.id.edDeviceName, "Address" to R.id.edDeviceAddress,
            "Latitude" to R.id.edDeviceLangitude, "Longitude" to R.id.edDeviceLongitude, "Id PLN" to R.id.edDeviceIdPln,
            "Link Status" to R.id.tvLinkStatus, "Response Status" to R.id.tvResponseStatus, "Last Seen" to R.id.tvLastSeen
        )
        // This produces nine "label : value" lines joined by newlines, with no trailing newline,
        // such as "Device Id : D1" followed by "Name : …".
        return fields.joinToString("\n") { (label, id) -> "$label : ${findViewById<TextView>(id).text}" }
    }

    /**
     * The bar is set to GONE rather than INVISIBLE, so while hidden it takes no layout space.
     */
    private fun showLoading(isLoading: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }
}
