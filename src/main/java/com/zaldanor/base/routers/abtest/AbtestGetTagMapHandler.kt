package com.zaldanor.base.routers.abtest

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.abtest.UrlAbtest
import java.util.concurrent.ConcurrentHashMap

/**
 * The tags the A/B test service targets users by (campaign names and the like), set with addTag.
 */
class AbtestGetTagMapHandler : RouteHandler<Map<String, String>> {
    override fun getUrl(): String = UrlAbtest.URL_GET_TAG_MAP

    /** A copy of the tags set so far. */
    override fun execute(request: RouteRequest<Map<String, String>>): Map<String, String> = HashMap(tags)

    companion object {
        private val tags = ConcurrentHashMap<String, String>()

        /** Sets tag key to value; a later value replaces an earlier one. */
        fun addTag(key: String, value: String) {
            tags[key] = value
        }
    }
}
