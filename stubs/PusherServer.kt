// Stand-in for the Pusher service, which can't be had here: a websocket server that speaks the
// Pusher client's protocol for one app key (connection established, subscribe, ping) and hands each
// triggered event to the subscribers of its channel, plus a small HTTP server to trigger events.
// Run alone and trigger by hand: see the README.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

class PusherServer(private val appKey: String, wsPort: Int = 6001, triggerPort: Int = 6002) :
    WebSocketServer(InetSocketAddress("127.0.0.1", wsPort)) {
    private val channels = mutableMapOf<String, MutableSet<WebSocket>>()
    private val socketIds = AtomicInteger()
    /**
     * Events are triggered by an unsigned POST to /events. Pusher's HTTP API takes them at
     * /apps/<app id>/events and refuses requests without a valid signature.
     */
    private val trigger: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", triggerPort), 0)
    val triggerPort: Int get() = trigger.address.port

    init {
        isReuseAddr = true
        // POST /events {"channel": "...", "event": "...", "data": {...}}: answers how many got it.
        trigger.createContext("/events") { ex ->
            val body = JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
            val data = body.get("data")
            val delivered = trigger(body.get("channel").asString, body.get("event").asString,
                if (data.isJsonPrimitive) data.asString else data.toString())
            val answer = """{"delivered":$delivered}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        trigger.start()
    }

    fun trigger(channel: String, event: String, data: String): Int {
        val subscribers = synchronized(channels) { channels[channel]?.toList() ?: emptyList() }
        subscribers.forEach { send(it, event, data, channel) }
        return subscribers.size
    }

    override fun onStart() {}

    fun shutdown() {
        trigger.stop(0)
        stop(1000)
    }

    // The client connects to /app/<key>?protocol=7&...: a key of another app is refused.
    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val key = handshake.resourceDescriptor.substringAfter("/app/").substringBefore("?")
        if (key != appKey) {
            send(conn, "pusher:error", """{"message":"App key $key not in this cluster","code":4001}""")
            conn.close(4001, "App key not in this cluster")
            return
        }
        send(conn, "pusher:connection_established", """{"socket_id":"${socketIds.incrementAndGet()}.1","activity_timeout":120}""")
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val json = JsonParser.parseString(message).asJsonObject
        val channel = json.getAsJsonObject("data")?.get("channel")?.asString
        when (json.get("event").asString) {
            "pusher:ping" -> send(conn, "pusher:pong", "{}")
            "pusher:subscribe" -> {
                // Any channel is joined without looking at an auth field. Pusher refuses a
                // private- or presence- channel unless the subscribe carries a valid auth
                // signature.
                synchronized(channels) { channels.getOrPut(channel!!) { mutableSetOf() }.add(conn) }
                send(conn, "pusher_internal:subscription_succeeded", "{}", channel)
            }
            "pusher:unsubscribe" -> synchronized(channels) { channels[channel]?.remove(conn) }
        }
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        synchronized(channels) { channels.values.forEach { it.remove(conn) } }
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        ex.printStackTrace()
    }

    // Pusher sends an event's data as a string, JSON inside JSON.
    private fun send(conn: WebSocket, event: String, data: String, channel: String? = null) {
        val message = JsonObject()
        message.addProperty("event", event)
        channel?.let { message.addProperty("channel", it) }
        message.addProperty("data", data)
        if (conn.isOpen) conn.send(message.toString())
    }
}

// Arguments: the app key (default the one ChatActivity uses), the websocket port (default 6001) and
// the trigger port (default 6002).
fun main(args: Array<String>) {
    val server = PusherServer(args.getOrElse(0) { "YOUR_PUSHER_APP_KEY" },
        args.getOrElse(1) { "6001" }.toInt(), args.getOrElse(2) { "6002" }.toInt())
    server.start()
    println("Pusher stand-in on ws://127.0.0.1:${server.port}, trigger: POST http://127.0.0.1:${server.triggerPort}/events")
}
