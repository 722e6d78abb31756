/*
 * Keeps creative-tag lists in a map that is loaded lazily from one JSON string in PersistData on
 * first access. After every put, the whole map is written back as JSON. Keys join the creative
 * name with an optional tag name. trackExposure does not read or change the map; it only sends an
 * analytics event about one tag request.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.utils.stability.LogUtils
import org.json.JSONArray
import org.json.JSONObject

object CreativeTagsCache {
    private const val SP_KEY = "creative_tags_cache_json"

    private val cache: MutableMap<String, List<String>> by lazy {
        loadFromDisk()
    }

    /**
     * For example, ("banner", "sale") gives "banner_sale". Both ("banner", null) and ("banner",
     * "") give "banner".
     */
    private fun cacheKey(creativeName: String, tagName: String?): String {
        return if (tagName.isNullOrEmpty()) creativeName else "${creativeName}_${tagName}"
    }

    fun get(creativeName: String, tagName: String?): List<String>? {
        val key = cacheKey(creativeName, tagName)
        // Null means the key was never stored. A stored empty list comes back as empty, so callers
        // can tell "not cached" apart from "cached with no tags".
        return if (cache.containsKey(key)) cache[key] else null
    }

    fun put(creativeName: String, tagName: String?, tags: List<String>?) {
        // A null tags value is stored as an empty list, so a later get returns an empty list, not
        // null.
        cache[cacheKey(creativeName, tagName)] = tags ?: emptyList()
        saveToDisk()
    }

    /**
     * If an exception occurs, the entries read before it are kept and returned. The error is
     * logged only in debug mode.
     */
    private fun loadFromDisk(): MutableMap<String, List<String>> {
        val result = mutableMapOf<String, List<String>>()
        try {
            // A stored value that is not a String throws ClassCastException, which the catch below
            // handles.
            val json = PersistData.get(SP_KEY) as String?
            if (json != null) {
                val obj = JSONObject(json)
                obj.keys().forEach { key ->
                    val arr = obj.optJSONArray(key)
                    // optJSONArray returns null when a value is not an array. That case, like an
                    // empty array, is loaded as an empty list.
                    if (arr != null && arr.length() > 0) {
                        val list = mutableListOf<String>()
                        for (i in 0 until arr.length()) list.add(arr.getString(i))
                        result[key] = list
                    } else {
                        result[key] = emptyList()
                    }
                }
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode) LogUtils.e(Log.getStackTraceString(e))
        }
        return result
    }

    private fun saveToDisk() {
        try {
            val obj = JSONObject()
            cache.forEach { (key, list) ->
                val arr = JSONArray()
                list.forEach { arr.put(it) }
                obj.put(key, arr)
            }
            // The whole map is rewritten each time. If writing fails, the error is swallowed and
            // the new entry stays in memory only.
            PersistData.set(SP_KEY, obj.toString())
        } catch (e: Exception) {
            if (AppContext.isDebugMode) LogUtils.e(Log.getStackTraceString(e))
        }
    }

    fun trackExposure(
        creativeName: String,
        tagName: String?,
        durationMs: Long,
        success: Boolean,
        tags: List<String>?,
        error: String? = null
    ) {
        val params = mutableListOf<Pair<String, Any?>>()
        params.add("time" to durationMs.toDouble())
        params.add("name" to creativeName)
        if (!tagName.isNullOrEmpty()) {
            params.add("string1" to tagName)
        }
        params.add("status" to if (success) "success" else "fail")
        if (success) {
            // When tags is null, count is 0. The content field is sent only when at least one tag
            // exists.
            params.add("count" to (tags?.size ?: 0))
            val arr = JSONArray()
            tags?.forEach { arr.put(it) }
            if (arr.length() > 0) params.add("content" to arr.toString())
        } else {
            // On failure, the event carries error instead of count and content.
            params.add("error" to (error ?: ""))
        }
        send(
            "creativetags_api_exposure",
            logEventBundleOf(*params.toTypedArray())
        )
    }
}
