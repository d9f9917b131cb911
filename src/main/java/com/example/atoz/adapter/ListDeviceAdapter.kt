/*
 * Shows a list of device records as RecyclerView rows. The records come in through the
 * constructor, and getItemCount reports their size. onCreateViewHolder inflates a row, and
 * ListViewHolder looks up its views once. onBindViewHolder then fills those views from the record
 * at a position. It also colours the last-seen label by the minutes since that time, and sets each
 * row's buttons to open the log, detail or map screen.
 */
package com.example.atoz.adapter

import android.content.ContentValues.TAG
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.atoz.DataActivity
import com.example.atoz.DeviceDetailActivity
import com.example.atoz.DeviceListRecord
import com.example.atoz.MapsActivity
import com.example.atoz.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The adapter reads the caller's list by position. If that list changes, RecyclerView only redraws
 * rows after one of the adapter's notify methods is called.
 */
class ListDeviceAdapter(private val listDevice: ArrayList<DeviceListRecord>) : RecyclerView.Adapter<ListDeviceAdapter.ListViewHolder>(){

    private var onItemClickCallback: OnItemClickCallback? = null
    /**
     * Each call replaces any listener stored earlier.
     */
    fun setOnItemClickCallback(onItemClickCallback: OnItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback
    }

    /**
     * Looking the views up once here means binding a recycled row doesn't search the layout again.
     */
    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDeviceId: TextView = itemView.findViewById(R.id.tvValueDeviceId)
        val tvDeviceName: TextView = itemView.findViewById(R.id.tvValueDeviceName)
        val tvDeviceLat: TextView = itemView.findViewById(R.id.tvValueDeviceLat)
        val tvDeviceLon: TextView = itemView.findViewById(R.id.tvValueDeviceLon)
        val tvDeviceAddress: TextView = itemView.findViewById(R.id.tvValueDeviceAddress)
        val tvDeviceResponseStatus: TextView = itemView.findViewById(R.id.tvValueDeviceResponseStatus)
        val tvDeviceLastSeen: TextView = itemView.findViewById(R.id.tvValueDeviceLastSeen)
        val ivDeviceImage: ImageView = itemView.findViewById(R.id.ivDeviceImage)
        val btnDetail : Button = itemView.findViewById(R.id.btnDetail)
        val btnMap : Button = itemView.findViewById(R.id.btnMap)
        val btnLog : Button = itemView.findViewById(R.id.btnLog)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        // Passing the parent with attachToRoot false applies the parent's layout params, but
        // leaves adding the view to RecyclerView.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_row_device, parent, false)
        return ListViewHolder(view)
    }

    override fun getItemCount(): Int = listDevice.size

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // The values are taken by component order of DeviceListRecord, and the first component is
        // skipped. If that class's properties are reordered, these names bind to the wrong fields
        // without any error.
        val (_, deviceId, deviceName, deviceAddress, id_pln, deviceLat, deviceLon, deviceLinkStatus, deviceResponseStatus, deviceLastSeen, deviceCreatedAt) = listDevice[position]
        holder.ivDeviceImage.setImageResource(R.drawable.ic_baseline_account_circle_24)
        holder.tvDeviceId.text = deviceId.toString()
        holder.tvDeviceName.text = deviceName.toString()
        holder.tvDeviceAddress.text = deviceAddress.toString()
        holder.tvDeviceLat.text = deviceLat.toString()
        holder.tvDeviceLon.text = deviceLon.toString()
        holder.tvDeviceResponseStatus.text = deviceResponseStatus.toString()
        // In Kotlin, toString on a null value gives the text "null", so the check below compares
        // against that string as well as the empty string.
        holder.tvDeviceLastSeen.text = deviceLastSeen.toString()

//        last seen
        if(deviceLastSeen.toString() != "null" && deviceLastSeen.toString() != "" ) {
            val currentTime = Calendar.getInstance().time
            val date = Date()
            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            val datenow: String = dateFormat.format(date)
            Log.e(TAG, "Last Seen : " + deviceLastSeen)
            Log.e(TAG, "Now Time : " + currentTime)
            Log.e(TAG, "Date Now  : " + datenow)

            val output = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            val input  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            // SimpleDateFormat.parse throws ParseException when the start of the text doesn't
            // match yyyy-MM-dd HH:mm:ss. Both formats use the device's default time zone.
            val deviceLastSeenDate = input.parse(deviceLastSeen.toString())   // parse input
            // The current time is formatted and parsed again, which drops its milliseconds. Both
            // values are then whole seconds.
            val nowDate  = output.parse(datenow)               // parse output
            val formatted = output.format(nowDate)
            var diff : Long = (nowDate.getTime() - deviceLastSeenDate.getTime())
            // Integer division truncates. For example, last seen at 10:00:00 and now 10:12:30
            // gives 750000 ms, which is 12 minutes. A last-seen time later than now gives a
            // negative count.
            var diffMinutes : Long = (diff / (60 * 1000));

            Log.e(TAG, "Difference : " + diffMinutes + " minutes")
            Log.e(TAG, "Now Time formatted : " + formatted)

            //        set background colour
            setLastSeenBackground(position, holder.tvDeviceLastSeen,diffMinutes)

        } else {
            // A recycled row must not keep the colour of the device it showed before.
            holder.tvDeviceLastSeen.background = null
        }

        // Only the id and name are passed to DataActivity.
        holder.btnLog.setOnClickListener { holder.itemView.context.startActivity(Intent(holder.itemView.context, DataActivity::class.java)
            .putExtra("extra_data_device_id", deviceId)
            .putExtra("extra_data_device_name", deviceName)
            )
        }

        // Every field except the creation time is forwarded. The key strings are how
        // DeviceDetailActivity gets each value.
        holder.btnDetail.setOnClickListener { holder.itemView.context.startActivity(Intent(holder.itemView.context, DeviceDetailActivity::class.java)
            .putExtra("extra_data_device_id", deviceId)
            .putExtra("extra_data_device_name", deviceName)
            .putExtra("extra_data_device_address", deviceAddress)
            .putExtra("extra_data_device_latitude", deviceLat)
            .putExtra("extra_data_device_longitude", deviceLon)
            .putExtra("extra_data_device_id_pln", id_pln)
            .putExtra("extra_data_device_link_status", deviceLinkStatus)
            .putExtra("extra_data_device_response_status", deviceResponseStatus)
            .putExtra("extra_data_device_last_seen", deviceLastSeen)

        )}

        // MapsActivity is started with no extras, so every row opens the same map.
        holder.btnMap.setOnClickListener { holder.itemView.context.startActivity(Intent(holder.itemView.context, MapsActivity::class.java))
        }

    }

    // Colors the last-seen label by minutes since the device was last seen
    private fun setLastSeenBackground(position: Int ,textView: TextView, minute: Long){
        // Under 11 minutes is blue, including negative counts. 11 to 45 is yellow, so 12 minutes
        // gives yellow. 46 or more is red.
        if(minute < 11){
            textView.setBackgroundResource(R.drawable.rounded_message_blue)
        }
        else if (minute in 11..45){
            textView.setBackgroundResource(R.drawable.rounded_message_yellow)
        }
        else{
            textView.setBackgroundResource(R.drawable.rounded_message_red)
        }
    }

    /**
     * A listener receives the DeviceListRecord of the row that was clicked.
     */
    interface OnItemClickCallback {
        fun onItemClicked(data: DeviceListRecord)
    }


}
