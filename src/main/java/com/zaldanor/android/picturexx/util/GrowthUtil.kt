package com.zaldanor.android.picturexx.util

import java.net.URLDecoder

/**
 * Reads the Facebook campaign of the install from the Play install referrer (`key=value&…`, URL-encoded)
 * and keeps it in PersistData (`key_fb_campaign_id`, `key_fb_campaign_name`), where DynamicAbTagManager
 * reads it as A/B test tags.
 */
object GrowthUtil {

    private const val KEY_FB_CAMPAIGN_ID = "key_fb_campaign_id"
    private const val KEY_FB_CAMPAIGN_NAME = "key_fb_campaign_name"

    private val FB_SOURCES = listOf("facebook", "instagram", "fb", "meta")

    /** The campaign id of a Facebook install, or null; a found id is stored. */
    fun getFbCampaignId(installReferrer: String): String? {
        val params = fbParams(installReferrer) ?: return null
        val id = params["campaign_id"] ?: params["fb_campaign_id"] ?: params["utm_id"]
        if (!id.isNullOrEmpty()) {
            PersistData.set(KEY_FB_CAMPAIGN_ID, id)
        }
        return id
    }

    /** The campaign name of a Facebook install, or null; a found name is stored. */
    fun getFbCampaignName(installReferrer: String): String? {
        val params = fbParams(installReferrer) ?: return null
        val name = params["campaign_name"] ?: params["fb_campaign_name"] ?: params["utm_campaign"]
        if (!name.isNullOrEmpty()) {
            PersistData.set(KEY_FB_CAMPAIGN_NAME, name)
        }
        return name
    }

    /** The referrer's parameters when its source is Facebook's, else null. */
    private fun fbParams(installReferrer: String): Map<String, String>? {
        val params = parse(installReferrer)
        val source = (params["utm_source"] ?: "").lowercase()
        val isFb = FB_SOURCES.any { source.contains(it) } ||
                params.containsKey("fb_campaign_id") || params.containsKey("fb_campaign_name")
        return if (isFb) params else null
    }

    private fun parse(referrer: String): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        referrer.trim().split("&").forEach { pair ->
            val index = pair.indexOf('=')
            if (index > 0) {
                val key = decode(pair.substring(0, index))
                val value = decode(pair.substring(index + 1))
                if (key.isNotEmpty() && !params.containsKey(key)) {
                    params[key] = value
                }
            }
        }
        return params
    }

    private fun decode(text: String): String {
        return try {
            URLDecoder.decode(text, "UTF-8")
        } catch (e: Exception) {
            text
        }
    }
}
