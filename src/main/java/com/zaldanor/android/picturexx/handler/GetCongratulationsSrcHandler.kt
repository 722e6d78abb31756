/*
 * Answers the congratulations-page resource route with the layout ID of the purchase
 * congratulations header; the request is ignored, so every caller gets the same ID.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.routers.UrlRouter

class GetCongratulationsSrcHandler : RouteHandler<Int> {
    override fun getUrl(): String {
        return UrlRouter.URL_GET_CONGRATULATIONS_PAGE_RES
    }

    override fun execute(request: RouteRequest<Int>): Int? {
        return R.layout.item_purchase_congratulations_header
    }
}
