/*
 * Binds each ChatMessageRecord to an item_row_message row: sender, message and time go into their
 * TextViews, and every row gets the same account icon. A tap on a row hands that row's record to
 * the callback given to setOnItemClickCallback, if one was set.
 */
package com.example.atoz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.atoz.ChatMessageRecord
import com.example.atoz.R

/**
 * One row per message; the list is held by reference, so rows added to it show after a notify.
 */
class ListChatMessageAdapter(private val listChatMessage: ArrayList<ChatMessageRecord>) : RecyclerView.Adapter<ListChatMessageAdapter.ListViewHolder>() {

    /**
     * This stays null until set, and taps before then are ignored through the safe call in
     * onBindViewHolder.
     */
    private var onItemClickCallback: OnItemClickCallback? = null
    fun setOnItemClickCallback(onItemClickCallback: OnItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback
    }

    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMessenger: ImageView = itemView.findViewById(R.id.ivMessenger)
        val tvMessenger: TextView = itemView.findViewById(R.id.tvMessenger)
        val tvMessage: TextView = itemView.findViewById(R.id.tvMessage)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_row_message, parent, false)
        return ListViewHolder(view)
    }

    override fun getItemCount(): Int = listChatMessage.size

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val record = listChatMessage[position]
        // Every view is set on each bind because holders are reused, and a skipped view would keep
        // the previous row's value. A null field shows as empty text.
        holder.ivMessenger.setImageResource(R.drawable.ic_baseline_account_circle_24)
        holder.tvMessenger.text = record.sender
        holder.tvMessage.text = record.message
        holder.tvDate.text = record.time
        // The listener is replaced on every bind and captures this position's record, so a
        // recycled holder always reports the record it now shows.
        holder.itemView.setOnClickListener { onItemClickCallback?.onItemClicked(record) }
    }

    interface OnItemClickCallback {
        fun onItemClicked(data: ChatMessageRecord)
    }
}
