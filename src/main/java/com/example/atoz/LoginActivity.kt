/*
 * Sends the typed email and password to the login endpoint and handles the answer asynchronously.
 * A successful answer that carries a token stores the token in private shared preferences and in
 * MainActivity.globalLoginToken. It then opens HomeActivity and finishes this screen, so Back does
 * not return to it. A refusal or a network failure leaves the screen open and shows an alert.
 */
package com.example.atoz

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.atoz.data.response.LoginResponse
import com.example.atoz.data.retrofit.ApiConfig
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    // The pref file and key SplashActivity reads the token from.
    private val keyLoginToken: String = ""
    private val prefLoginToken = "pref_login_token"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val edEmail = findViewById<EditText>(R.id.edEmail)
        val edPassword = findViewById<EditText>(R.id.edPassword)
        val btnLogin = findViewById<Button>(R.id.btnLogin)
        // Both fields are read at tap time, so each tap sends what is typed then, and each tap
        // enqueues a new request.
        btnLogin.setOnClickListener {
            postLogin(edEmail.text.toString(), edPassword.text.toString())
        }
    }

    private fun postLogin(email: String, password: String) {
        val client = ApiConfig.getApiService().postLogin(email, password)
        // enqueue runs the request off the main thread. Both callbacks arrive through the callback
        // executor set in ApiConfig, so they may show dialogs and start activities.
        client.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val token = response.body()?.token
                // Both checks are needed. A 2xx answer without a token falls to the alert branch,
                // and so does a non-2xx answer.
                if (response.isSuccessful && token != null) {
                    getSharedPreferences(prefLoginToken, Context.MODE_PRIVATE).edit()
                        .putString(keyLoginToken, token)
                        .apply()
                    MainActivity.globalLoginToken = token
                    startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
                    finish()
                } else {
                    // The server tells why it refused in the error body; the screen stays for another try.
                    val refusal = runCatching { Gson().fromJson(response.errorBody()?.string(), LoginResponse::class.java) }
                    // If the error body is absent or does not parse as a LoginResponse, no message
                    // is found, and the HTTP reason phrase is shown instead.
                    val message = refusal.getOrNull()?.message ?: response.message()
                    showAlert("Login Gagal", message)
                    Log.e(ContentValues.TAG, "onFailure: $message")
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // This is reached when no HTTP answer arrived at all, such as a refused connection
                // or a timeout, and the throwable's message is shown as is.
                showAlert("Server Error", t.message)
                Log.e(ContentValues.TAG, "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Builds a one-button alert. OK only cancels the dialog, so the login form stays usable behind
     * it.
     */
    private fun showAlert(title: String, message: String?) {
        val alert = AlertDialog.Builder(this)
        alert.setTitle(title)
        alert.setMessage(message)
        alert.setPositiveButton("OK") { dialog, _ ->
            dialog.cancel()
        }
        alert.show()
    }
}
