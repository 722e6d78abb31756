/*
 * Pairs a plan settings id with an ActionSetSourceInfoType and turns both into a JSON string with
 * Gson.
 */
package com.zaldanor.android.picturexx.ext

import com.google.gson.Gson
import com.google.gson.JsonObject

data class ActionSetSourceInfo(
    val planSettingsId: Int,
    val type: ActionSetSourceInfoType
) {
    /**
     * For id 0 and a plan type at index 1, the result is
     * {"planSettingsId":0,"type":{"plan":{"type":…,"index":1}}}.
     */
    fun toJsonString(): String {
        val json = JsonObject().apply {
            addProperty("planSettingsId", planSettingsId)
            add("type", type.toJsonObject())
        }
        return Gson().toJson(json)
    }
}
