/*
 * Looks up the tags of a named creative on the app server, optionally narrowed by a tag name.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.android.picturexx.ext.sendMessageBlockingWithRetry
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.creative.GetCreativeTagsMessage

object CreativeRepository : BaseRepository() {

    /**
     * tagName may be null and is passed through unchanged, as is creativeName.
     */
    fun getCreativeTags(
        creativeName: String,
        tagName: String?
    ): Resource<GetCreativeTagsMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetCreativeTagsMessage(creativeName, tagName)
        )
    }

}
