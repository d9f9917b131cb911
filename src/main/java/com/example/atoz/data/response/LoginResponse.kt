/*
 * Gson model of the login answer. LoginActivity reads token from a successful body and message
 * from the error body of a refusal.
 */
package com.example.atoz.data.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("token")
    val token: String? = null
)
