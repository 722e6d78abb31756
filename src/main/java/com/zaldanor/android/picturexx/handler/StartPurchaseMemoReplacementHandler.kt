/*
 * Answers the purchase memo replacement route with null for every request, so callers never
 * receive a string from this handler.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

class StartPurchaseMemoReplacementHandler : RouteHandler<String> {
    override fun getUrl(): String {
        return UrlRouter.URL_START_PURCHASE_MEMO_REPLACEMENT
    }

    override fun execute(request: RouteRequest<String>): String? {
        return null
    }
}
