/*
 * Gson models of the esp32 endpoint's answer: a success flag and a list of devices. Every field is
 * nullable with a null default, so an absent JSON key leaves null instead of failing the parse.
 * Callers must therefore handle null at each level: the list, the item and the field.
 */
package com.example.atoz.data.response

import com.google.gson.annotations.SerializedName

data class ESP32Response(

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("data")
    val data: List<ESP32DataItem?>? = null
)

data class ESP32DataItem(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("device_id")
    val device_id: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("address")
    val address: String? = null,

    @field:SerializedName("id_pln")
    val id_pln: String? = null,

    @field:SerializedName("lat")
    val lat: String? = null,

    @field:SerializedName("lon")
    val lon: String? = null,

    @field:SerializedName("link_status")
    val link_status: String? = null,

    @field:SerializedName("response_status")
    val response_status: String? = null,

    @field:SerializedName("last_seen")
    val last_seen: String? = null,

    @field:SerializedName("created_at")
    val created_at: String? = null
)
