/*
 * Event record holding an action name, optional string data, creation time in epoch milliseconds
 * and an optional sender, converted to and from JSON with Gson.
 */
package com.caldedex.app.wearbridge

import com.google.gson.Gson
import java.util.Date

data class WearableEventData(
    val action: String,
    val data: Map<String, String>? = null,
    val timestamp: Long = Date().time,
    val from: String? = null
) {

    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String): WearableEventData {
            return Gson().fromJson(json, WearableEventData::class.java)
        }
    }
}
