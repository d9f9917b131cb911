/*
 * Parcelable data class for one sensor reading, with a required id and nullable text fields that
 * default to null.
 */
package com.example.atoz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataSensorRecord(
    val id: Int,
    val deviceId: String? = null,
    val deviceName: String? = null,
    val data_1: String? = null,
    val data_2: String? = null,
    val data_3: String? = null,
    val data_4: String? = null,
    val createdAt: String? = null
) : Parcelable
