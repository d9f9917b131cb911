/*
 * Holds one device record in which every field except id is optional. @Parcelize generates the
 * Parcelable code, so a record can be passed in an Intent or Bundle.
 */
package com.example.atoz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceListRecord(
    val id: Int,
    val device_id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val id_pln: String? = null,
    val lat: String? = null,
    val lon: String? = null,
    val link_status: String? = null,
    val response_status: String? = null,
    val last_seen: String? = null,
    val created_at: String? = null
) : Parcelable
