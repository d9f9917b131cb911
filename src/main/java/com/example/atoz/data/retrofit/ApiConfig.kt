/*
 * getApiService builds a new Retrofit client on every call from the current BASE_URL. A change to
 * BASE_URL therefore takes effect at the next call and not on clients already made. The server
 * settings are mutable companion fields, and tests reassign them before opening a screen.
 */
package com.example.atoz.data.retrofit

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiConfig {
    companion object {
        // Settings: where the REST server and the Pusher websocket are. Both default to the
        // stand-ins of stubs/ on this machine.
        var BASE_URL: String = System.getProperty("atoz.api.url", "http://127.0.0.1:8080/api/")
        var PUSHER_HOST: String = System.getProperty("atoz.pusher.host", "127.0.0.1")
        /**
         * toInt throws NumberFormatException during companion initialisation if the property is
         * set to a non-number.
         */
        var PUSHER_PORT: Int = System.getProperty("atoz.pusher.port", "6001").toInt()

        fun getApiService(): ApiService {
            val mainHandler = Handler(Looper.getMainLooper())
            val retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // The callers touch views in their callbacks: deliver them on the main thread, also
                // on a JVM where Retrofit has no main-thread executor of its own.
                .callbackExecutor { mainHandler.post(it) }
                .build()
            return retrofit.create(ApiService::class.java)
        }
    }
}
