/*
 * Holds one chat message as four optional strings, and is Parcelable so a record can be put into
 * an Intent or Bundle.
 */
package com.example.atoz

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMessageRecord(
    val id: String? = null,
    val sender: String? = null,
    val message: String? = null,
    val time: String? = null
) : Parcelable
