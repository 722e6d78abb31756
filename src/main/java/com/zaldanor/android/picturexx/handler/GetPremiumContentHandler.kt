/*
 * Answers the premium content route with a PremiumContent built from three new, empty mutable
 * lists; the request is ignored, so every caller receives content with no entries.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.GetPremiumContentRequest
import com.zaldanor.base.routers.UrlRouter

class GetPremiumContentHandler : RouteHandler<GetPremiumContentRequest.PremiumContent> {
    override fun getUrl(): String {
        return UrlRouter.URL_SETTING_VIP_CONTENT
    }

    override fun execute(request: RouteRequest<GetPremiumContentRequest.PremiumContent>): GetPremiumContentRequest.PremiumContent? {
        return GetPremiumContentRequest.PremiumContent(
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
        )
    }
}
