/*
 * Gson model of the content endpoint's answer: its data array as a list of untyped entries.
 */
package com.example.atoz.data.response

import com.google.gson.annotations.SerializedName

data class ContentResponse(

    // Only the number of entries is read.
    @field:SerializedName("data")
    val data: List<Any?>? = null
)
