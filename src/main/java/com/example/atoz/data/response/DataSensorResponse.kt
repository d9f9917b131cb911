/*
 * Gson models of the data-sensor answer. The answer is a nullable list of records, each with an
 * id, a device id, four readings kept as strings and a creation time. Every field is optional, so
 * missing JSON keys read as null.
 */
package com.example.atoz.data.response

import com.google.gson.annotations.SerializedName

data class DataSensorResponse(

    @field:SerializedName("data")
    val data: List<DataSensorItem?>? = null
)

data class DataSensorItem(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("device_id")
    val deviceId: String? = null,

    @field:SerializedName("data_1")
    val data_1: String? = null,

    @field:SerializedName("data_2")
    val data_2: String? = null,

    @field:SerializedName("data_3")
    val data_3: String? = null,

    @field:SerializedName("data_4")
    val data_4: String? = null,

    @field:SerializedName("created_at")
    val created_at: String? = null
)
