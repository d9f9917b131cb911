/*
 * Shows chat messages in a RecyclerView and adds rows when Pusher events arrive or a menu item is
 * chosen. onCreate sets up the list view, connects a Pusher client to the configured host and
 * port, subscribes to one channel with two event bindings, and attaches the adapter. The list
 * field is shared by the adapter, the Pusher listener and the menu handler: each adds a row to it
 * and then notifies the adapter, and Pusher-driven additions are posted to the main thread. The
 * records field holds whichever message was built most recently.
 */
package com.example.atoz

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.atoz.adapter.ListChatMessageAdapter
import com.example.atoz.data.retrofit.ApiConfig
import com.google.android.material.snackbar.Snackbar
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import org.json.JSONObject

class ChatActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var rvRecords : RecyclerView
    /**
     * Backing data handed to the adapter at construction; rows are only appended here, each
     * followed by an adapter notification.
     */
    val list = ArrayList<ChatMessageRecord>()
    val listChatMessageAdapter = ListChatMessageAdapter(list)
    /**
     * Overwritten by each "my-event" message and each Language menu pick; this initial value is
     * not added to the list.
     */
    var records = ChatMessageRecord(
        "",
        "Sender",
        "Pesan",
        "Date Time"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Pads the root view by the system bar sizes so content is not drawn under them; the
        // insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        rvRecords = findViewById<RecyclerView>(R.id.rvChatMessage)
        rvRecords.setHasFixedSize(true)
        list.clear()

        val btnMainMenu = findViewById<Button>(R.id.btnMainMenu)
        btnMainMenu.setOnClickListener(this)

        // pusher

        val options = PusherOptions()
        options.setCluster("ap1")
        // With TLS off, the client connects over plain WebSocket to the configured port.
        options.setHost(ApiConfig.PUSHER_HOST).setWsPort(ApiConfig.PUSHER_PORT).setUseTLS(false)

        val pusher = Pusher("YOUR_PUSHER_APP_KEY", options)
        // ConnectionState.ALL means every state change reaches this listener; state changes and
        // errors are only logged and do not affect the list.
        pusher.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange?) {
                Log.i("Pusher", "State changed from ${change?.previousState} to ${change?.currentState}")
            }

            override fun onError(message: String?, code: String?, e: Exception?) {
                Log.i("Pusher", "There was a problem connecting to pusher App!")
            }
        }, ConnectionState.ALL)

        val channel = pusher.subscribe("my-channel")
        val activity = this

        channel.bind("my-event",
            object : SubscriptionEventListener {
                override fun onEvent(event: PusherEvent?) {
                    Log.i("Pusher", "Received event with data: " + event.toString())
                    // Events arrive on the Pusher client's thread: views are only touched on the
                    // main thread.
                    activity.runOnUiThread {
                        val parentLayout = activity.findViewById<View>(android.R.id.content)
                        Snackbar.make(
                            parentLayout,
                            "Received event with data: " + event.toString(),
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    }

                    // A null event throws here, and data that is not a JSON object makes the
                    // JSONObject constructor throw.
                    val DataPusher = event!!.data

                    var messenger = ""
                    var message = ""
                    val jsonObject = JSONObject(DataPusher)
                    // A missing key leaves its field as an empty string, e.g. {"name":"A"} gives
                    // messenger "A" and message "".
                    if (jsonObject.has("name")) {
                        messenger = jsonObject.getString("name")
                    }
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message")
                    }
                    // The latest received message is kept in the records field, replacing the
                    // previous one, and shown as a new row.
                    records = ChatMessageRecord(
                        "",
                        messenger,
                        message,
                        "25/01/02 10:06:00"
                    )
                    // Captured in a local so the posted block adds this message even if a later
                    // event replaces records before the block runs.
                    val received = records
                    activity.runOnUiThread {
                        list.add(received)
                        // The new row's position is the last index, e.g. 3 rows after adding gives
                        // position 2.
                        listChatMessageAdapter.notifyItemInserted(list.size - 1)
                    }
                }
            })
        // This event is also bound on "my-channel".
        channel.bind("my-event-samsung",
            object : SubscriptionEventListener {
                // This binding only logs and shows a Snackbar; it leaves the list unchanged.
                override fun onEvent(event: PusherEvent?) {
                    Log.i("Pusher Samsung", "Received event with data: " + event.toString())
                    val parentLayout = activity.findViewById<View>(android.R.id.content)
                    Snackbar.make(
                        parentLayout,
                        "Samsung Received event with data: " + event.toString(),
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                }
            })


       // end pusher

        val records = ChatMessageRecord("",
            "Nama Sender",
            "Ini Pesan Yang Dikirim",
            "Ini Jam Dikirim")
        rvRecords.setLayoutManager(LinearLayoutManager(this))
        // The field adapter is the one the list is shown with, so the rows added later by the
        // menu and by Pusher events show, and it receives the click callback.
        rvRecords.setAdapter(listChatMessageAdapter)

        var records1 = ChatMessageRecord("",
            "Nama Sender 2",
            "2 Ini Pesan Yang Dikirim\n2 Ini Pesan Yang Dikirim",
            "2 Ini Jam Dikirim")
        var records3 = ChatMessageRecord("",
            "3 Nama Sender 3",
            "3 Ini Pesan Yang Dikirim 3 Ini Pesan Yang Dikirim 3 Ini Pesan Yang Dikirim",
            "4 Ini Jam Dikirim")
        // Tapping a row shows that row's message text in a Snackbar.
        listChatMessageAdapter.setOnItemClickCallback(object : ListChatMessageAdapter.OnItemClickCallback{
            override fun onItemClicked(data: ChatMessageRecord) {
                val parentLayout = findViewById<View>(android.R.id.content)
                Snackbar.make(parentLayout, "${data.message}", Snackbar.LENGTH_SHORT)
                    .show()
            }
        })
    }

    private var mainMenu: Menu? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.main, menu)
        // Kept so toggleMenuVisibility can reach the trash item after the menu is built.
        mainMenu = menu
        val toggleMenuItem = menu.findItem(R.id.action_trash)
        toggleMenuItem?.isVisible = true
        return true
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnMainMenu) {
            // Closes this activity and returns to the one below it in the back stack.
            finish()
        }
    }

    /**
     * Only the Language item changes data: it installs a new layout manager, appends a fixed test
     * row and rebinds all rows with notifyDataSetChanged. Settings and LogOut only show a
     * Snackbar. Returning false lets the framework continue its normal handling of the selected
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_language) {
            rvRecords.setLayoutManager(LinearLayoutManager(this))
            records = ChatMessageRecord(
                "",
                "Pengirim Tester",
                "Isi Test Pesan",
                "Jam pesan"
            )
            list.add(records)
            listChatMessageAdapter.notifyDataSetChanged()
            val parentLayout = findViewById<View>(android.R.id.content)
            Snackbar.make(parentLayout, "Language", Snackbar.LENGTH_SHORT)
                .show()
        } else if (id == R.id.action_settings) {
            val parentLayout = findViewById<View>(android.R.id.content)
            Snackbar.make(parentLayout, "Setting", Snackbar.LENGTH_SHORT)
                .show()
        } else if (id == R.id.action_logout) {
            val parentLayout = findViewById<View>(android.R.id.content)
            Snackbar.make(parentLayout, "LogOut", Snackbar.LENGTH_SHORT)
                .show()
        }

        return false
    }

    private var menuShowing: Boolean = true


    /**
     * Hides both the trash item of the stored options menu and the passed item; if
     * onCreateOptionsMenu has not run yet, mainMenu is null and only the passed item is hidden.
     */
    fun toggleMenuVisibility(menu: MenuItem) {
        // mainMenu is the options menu, kept when it is created.
        mainMenu?.findItem(R.id.action_trash)?.isVisible = false

        menu.isVisible = false
        val parentLayout = findViewById<View>(android.R.id.content)
        Snackbar.make(parentLayout, "Menu Testing", Snackbar.LENGTH_SHORT)
            .show()
    }
}
