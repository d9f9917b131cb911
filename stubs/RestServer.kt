// Stand-in for the ATOZ REST backend, whose source is not here: a small JDK HTTP server that serves
// every call of com.example.atoz.data.retrofit.ApiService from a JSON data file (devices, sensor
// records, content, users). Run alone: see the README.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class RestServer(dataFile: File, port: Int = 8080) {
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val tokens = mutableSetOf<String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/api/esp32") { ex -> handle(ex) { if (ex.requestMethod == "POST") updateDevice(form(ex)) else ok("data" to devices()) } }
        server.createContext("/api/data-sensor") { ex -> handle(ex) { ok("data" to data.getAsJsonArray("data_sensor")) } }
        server.createContext("/api/content") { ex -> handle(ex) { content(ex.requestHeaders.getFirst("Authorization")) } }
        server.createContext("/api/login") { ex -> handle(ex) { login(form(ex)) } }
    }

    fun start() = server.start()
    fun stop() = server.stop(0)

    private fun devices(): JsonArray = data.getAsJsonArray("devices")

    // action UPDATE sets the device's response_status (RESTART_NOW asks it to restart, OK cancels).
    private fun updateDevice(form: Map<String, String>): Pair<Int, JsonObject> {
        if (form["action"] != "UPDATE") return error(400, "Unknown action ${form["action"]}")
        val device = devices().map { it.asJsonObject }.firstOrNull { it.get("device_id")?.asString == form["device_id"] }
            ?: return error(404, "Device ${form["device_id"]} not found")
        device.addProperty("response_status", form["response_status"] ?: "")
        return ok("data" to JsonArray().apply { add(device) })
    }

    private fun content(authorization: String?): Pair<Int, JsonObject> {
        val token = authorization?.removePrefix("Bearer ")
        if (token == null || token !in tokens) return error(401, "Token tidak valid")
        return ok("data" to data.getAsJsonArray("content"))
    }

    private fun login(form: Map<String, String>): Pair<Int, JsonObject> {
        val user = data.getAsJsonArray("users").map { it.asJsonObject }
            .firstOrNull { it.get("email").asString == form["email"] && it.get("password").asString == form["password"] }
            ?: return error(401, "Email atau password salah")
        val token = UUID.randomUUID().toString()
        tokens += token
        return ok("message" to JsonPrimitive("Login berhasil, ${user.get("email").asString}"), "token" to JsonPrimitive(token))
    }

    private fun ok(vararg fields: Pair<String, JsonElement>): Pair<Int, JsonObject> = 200 to JsonObject().apply {
        addProperty("success", true)
        fields.forEach { (name, value) -> add(name, value) }
    }

    private fun error(code: Int, message: String): Pair<Int, JsonObject> = code to JsonObject().apply {
        addProperty("success", false)
        addProperty("message", message)
    }

    private fun form(ex: HttpExchange): Map<String, String> = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        .split("&").filter { "=" in it }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun handle(ex: HttpExchange, answer: () -> Pair<Int, JsonObject>) {
        val (code, body) = synchronized(this) { answer() }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

// Arguments: the data file (default stubs/data.json) and the port (default 8080).
fun main(args: Array<String>) {
    val server = RestServer(File(args.getOrElse(0) { "stubs/data.json" }), args.getOrElse(1) { "8080" }.toInt())
    server.start()
    println("REST stand-in on http://127.0.0.1:${server.port}/api/")
}
