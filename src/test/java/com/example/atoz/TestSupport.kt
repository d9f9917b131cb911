/*
 * Holds the helpers the Robolectric tests share. idleUntil drives the main looper while the test
 * servers answer on their own threads, refresh fires a swipe layout's listener, and texts,
 * dialogText and shows read the text a window displays. startRestServer and startServerWithoutData
 * each start a server on a free port and repoint the global ApiConfig.BASE_URL, so the server
 * started last answers the app.
 */
package com.example.atoz

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.atoz.data.retrofit.ApiConfig
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.RestServer
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date

/** Lets the main looper run until done() holds (at most millis), so the servers' answers land. */
fun idleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
    // done() is always tested before the deadline is. A false result therefore comes only after
    // millis have passed, and each 10 ms sleep gives the server threads time before the looper
    // runs their callbacks.
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return true
}

/** Pulls the list down as a user does: the layout's refresh listener runs. */
fun refresh(layout: SwipeRefreshLayout) {
    // SwipeRefreshLayout has no public getter for its listener, so the private mListener field is
    // read by reflection.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/**
 * Collects every TextView's text under a view, depth first in child order. Buttons and EditTexts
 * count, since they are TextViews.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Title, message and buttons of the dialog shown last, or "" when none shows. */
fun dialogText(): String =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).joinToString("\n") } ?: ""

/** Whether the activity's window shows that text, in a view or a snackbar. */
fun Activity.shows(text: String): Boolean = texts(window.decorView).contains(text)

/**
 * Formats in the JVM's default time zone: at 10:00:00, minutesAgo(5) gives the same day at
 * 09:55:00.
 */
fun minutesAgo(minutes: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - minutes * 60_000))

// The last_seen times of the devices the stand-in serves.
var lastSeen = emptyList<String>()

/**
 * Starts the REST stand-in of stubs/ on a free port with three devices, last seen 5, 20 and 60
 * minutes ago, two sensor records and one user, and points ApiConfig at it.
 */
fun startRestServer(dir: File): RestServer {
    // Filled before the devices are built, because device() reads lastSeen[id - 1]: ids 1, 2 and 3
    // get the 5, 20 and 60 minute strings.
    lastSeen = listOf(5L, 20L, 60L).map { minutesAgo(it) }
    fun device(id: Int, deviceId: String, name: String) = """{"id":$id,"device_id":"$deviceId","name":"$name",
        "address":"Jl. $name","id_pln":"PLN$id","lat":"-6.2$id","lon":"107.1$id","link_status":"Connected",
        "response_status":"OK","last_seen":"${lastSeen[id - 1]}","created_at":"2026-01-0$id 08:00:00"}"""
    val data = File(dir, "data.json")
    data.writeText("""{"users":[{"email":"teknisi@atoz.local","password":"rahasia123"}],
        "devices":[${device(1, "1547008", "Cikarang")},${device(2, "1547011", "Bekasi")},${device(3, "1547020", "Karawang")}],
        "data_sensor":[{"id":1,"device_id":"1547008","data_1":"27.5","data_2":"1.2","data_3":"ON","data_4":"Connected","created_at":"2026-12-05T03:40:09.000Z"},
          {"id":2,"device_id":"1547011","data_1":"31","data_2":"","data_3":"off","data_4":"","created_at":"2026-11-20T22:15:00.000Z"}],
        "content":[]}""")
    // Port 0 lets the OS pick a free port, which server.port reads back for BASE_URL.
    val server = RestServer(data, 0)
    server.start()
    ApiConfig.BASE_URL = "http://127.0.0.1:${server.port}/api/"
    return server
}

/** Answers every call with success and a null data field, and points ApiConfig at it. */
fun startServerWithoutData(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    // A context on / catches every path, so every call gets this body.
    createContext("/") { ex ->
        val body = """{"success":true,"data":null}""".toByteArray()
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
    start()
    ApiConfig.BASE_URL = "http://127.0.0.1:${address.port}/api/"
}

// Nothing listens on port 1: every call fails to connect.
const val NO_SERVER = "http://127.0.0.1:1/api/"
