/*
 * Adds A/B test tags to AbtestGetTagMapHandler, either as the three campaign values read from
 * persisted storage or as one pair the caller gives.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.routers.abtest.AbtestGetTagMapHandler

object DynamicAbTagManager {
    const val CAMPAIGN_NAME = "campaign_name"
    const val FB_CAMPAIGN_ID = "fb_campaign_id"
    const val FB_CAMPAIGN_NAME = "fb_campaign_name"

    const val WORKOUT_NEW_USER = "workout_new_user"



    fun setAbTags() {

        // A missing stored key gets the default passed to PersistData.get.
        AbtestGetTagMapHandler.addTag(CAMPAIGN_NAME, PersistData.get("key_adjust_campaign_name", ""))
        AbtestGetTagMapHandler.addTag(FB_CAMPAIGN_ID, PersistData.get("key_fb_campaign_id", ""))
        AbtestGetTagMapHandler.addTag(FB_CAMPAIGN_NAME, PersistData.get("key_fb_campaign_name", ""))
    }

    /**
     * Passes the pair straight to the handler, with no check on the key.
     */
    fun setAbTag(key: String, value: String) {
        AbtestGetTagMapHandler.addTag(key, value)
    }

}
