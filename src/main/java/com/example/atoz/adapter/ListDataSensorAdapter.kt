/*
 * Shows a list of sensor records as rows in a RecyclerView. onCreateViewHolder inflates a row and
 * its holder caches the row's views. onBindViewHolder fills them from the record at the given
 * position: it turns the UTC timestamp into local time and replaces empty or unexpected readings
 * with fixed defaults, each on a blue or yellow background. The list is read only by index and
 * size, and the adapter's only other state is the stored click callback.
 */
package com.example.atoz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.atoz.DataSensorRecord
import com.example.atoz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ListDataSensorAdapter(private val listDataSensor: ArrayList<DataSensorRecord>) : RecyclerView.Adapter<ListDataSensorAdapter.ListViewHolder>() {
    private lateinit var onItemClickCallback: OnItemClickCallback
    fun setOnItemClickCallback(onItemClickCallback: OnItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback
    }
    /**
     * Each row's views are looked up once, when the row is inflated, and reused whenever the
     * holder is rebound to another position.
     */
    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvData1: TextView = itemView.findViewById(R.id.tvData1)
        val tvData2: TextView = itemView.findViewById(R.id.tvData2)
        val tvData3: TextView = itemView.findViewById(R.id.tvData3)
        val tvData4: TextView = itemView.findViewById(R.id.tvData4)
        val tvDeviceId: TextView = itemView.findViewById(R.id.tvDeviceId)
        var tvTimestamp: TextView = itemView.findViewById(R.id.tvTimestamp)
        var tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
        val ivDataSensor: ImageView = itemView.findViewById(R.id.ivDataSensor)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_row_data_sensor, parent, false)
        return ListViewHolder(view)
    }
    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Destructuring takes the record's components in declaration order, so these names bind by
        // position, not by name. Using var lets the readings be replaced before they are shown.
        var (id, deviceId, deviceName, data_1, data_2, data_3, data_4, timeStamp) = listDataSensor[position]


        // The 'Z' marks a UTC time: it is read in UTC and shown in the device's zone. Day 05
        // prints as 5, and month 03 stays 03.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val output = SimpleDateFormat("d-MM-yyyy HH:mm:ss")
        // A timestamp that does not match the input pattern makes parse throw, so every record
        // must carry exactly this form.
        val d: Date = sdf.parse(timeStamp) as Date
        val formattedTime = output.format(d)
        // An empty reading is shown as "0 A".
        if (data_2 == "") {
            data_2 = "0"
        }

        // Only "ON" gets the blue background; an empty or any other value is shown as "OFF" on
        // yellow. Every branch sets a background, so a recycled row never keeps the previous
        // record's color.
        if (data_3 != "") {
            if (data_3 == "ON") {
                setBlueBackground(position, holder.tvData3)
            } else {
                data_3 = "OFF"
                setYellowBackground(position, holder.tvData3)
            }
        } else {
            data_3 = "OFF"
            setYellowBackground(position, holder.tvData3)
        }
        // In the same way, only "Connected" gets blue; any other value, including an empty one, is
        // shown as "Disconnect" on yellow.
        if (data_4 != "") {
            if (data_4 == "Connected") {
                setBlueBackground(position, holder.tvData4)
            } else {
                data_4 = "Disconnect"
                setYellowBackground(position, holder.tvData4)
            }
        } else {
            data_4 = "Disconnect"
            setYellowBackground(position, holder.tvData4)
        }



        // setIcon
        holder.ivDataSensor.setImageResource(R.drawable.ic_baseline_account_circle_24)



        holder.tvData1.text     = "$data_1 °C"
        setBlueBackground(position, holder.tvData1)
        holder.tvData2.text     = "$data_2 A"
        setYellowBackground(position, holder.tvData2)
        holder.tvData3.text     = data_3.toString()
        holder.tvData4.text     = data_4.toString()
        holder.tvDeviceId.text  = "Device : $deviceId"
        holder.tvDeviceName.text  =deviceName
        holder.tvTimestamp.text = formattedTime
    }

    /**
     * Sets the yellow rounded background; setBlueBackground sets the blue one.
     */
    private fun setYellowBackground(position: Int, tv: TextView) {
        tv.setBackgroundResource(R.drawable.rounded_message_yellow_thin)
    }

    private fun setBlueBackground(position: Int, tv: TextView) {
        tv.setBackgroundResource(R.drawable.rounded_message_blue_thin)
    }

    override fun getItemCount(): Int {
        return listDataSensor.size
    }

    interface OnItemClickCallback {
        fun onItemClicked(data: DataSensorRecord)
    }

}
