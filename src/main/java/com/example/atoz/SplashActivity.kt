package com.example.atoz

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.example.atoz.MainActivity.Companion.globalContentSize
import com.example.atoz.MainActivity.Companion.globalLoginToken
import com.example.atoz.data.response.ContentResponse
import com.example.atoz.data.retrofit.ApiConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {

    private var keyLoginToken: String = ""
    private val prefLoginToken = "pref_login_token"
    private lateinit var sharedPreferencesLoginToken: SharedPreferences
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_splash)
        // Edge-to-edge draws under the system bars, so the root is padded by their insets; the
        // insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        showLoading(false)

        sharedPreferencesLoginToken = getSharedPreferences(prefLoginToken, Context.MODE_PRIVATE)
        // Falls back to "INVALID" when the pref file has no entry under keyLoginToken, so
        // globalLoginToken is never left unset after this line.
        globalLoginToken = sharedPreferencesLoginToken.getString(keyLoginToken, "INVALID").toString()

         // After 2000 ms HomeActivity opens and the splash finishes, so Back does not return here.
         // The handler is bound to the main looper; onDestroy drops the pending start.
         handler.postDelayed({
             startActivity(Intent(this, HomeActivity::class.java))
             finish()
         }, 2000)
    }

    // Back or a rotation during the wait must not open HomeActivity from this splash.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Success, HTTP error and network failure all end by opening HomeActivity and finishing,
     * unless the splash is already finishing; globalContentSize is written only when a successful
     * response has a body.
     */
    private fun getContent() {
        // here we calling our GET request to fetch content data
        Log.e(ContentValues.TAG, "onNetwork: ")
        showLoading(true)

        // Without a stored token this sends "Bearer INVALID".
        val token = "Bearer $globalLoginToken"
        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        val client = ApiConfig.getApiService().getContent( token )
        client.enqueue(object : Callback<ContentResponse> {
            override fun onResponse(call: Call<ContentResponse>, response: Response<ContentResponse> ) {
                // After Back the splash is finishing, and HomeActivity is not opened from it.
                if (isFinishing) return
                if ( response.isSuccessful ) {
                    showLoading(false)
                    val responseBody = response.body()
                    if (responseBody != null) {

                        // Null data counts as no content.
                        val jumlah = responseBody.data?.size ?: 0
                        globalContentSize = jumlah
                        Log.e(ContentValues.TAG, "success: ${response.message()}", )
                        val intent = Intent(this@SplashActivity, HomeActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    progressBar.visibility = View.GONE
                    showLoading(false)
                    Log.e(ContentValues.TAG, "onFailure: ${response.message()}" )
                    val intent = Intent(this@SplashActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            override fun onFailure(call: Call<ContentResponse>, t: Throwable) {
                if (isFinishing) return
                showLoading(false)
                val intent = Intent(this@SplashActivity, HomeActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun showLoading(isLoading: Boolean) {
        val progressBar: ProgressBar = findViewById(R.id.progressBar)
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }
}
