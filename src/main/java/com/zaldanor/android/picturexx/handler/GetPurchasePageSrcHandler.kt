/*
 * Answers the purchase page resource route with the purchase background and header layout IDs and
 * an image map; the same layouts are returned whatever the request holds.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.routers.PurchasePageSrc
import com.zaldanor.base.routers.UrlRouter

class GetPurchasePageSrcHandler : RouteHandler<PurchasePageSrc> {
    override fun getUrl(): String {
        return UrlRouter.URL_GET_PURCHASE_PAGE_RES
    }

    override fun execute(request: RouteRequest<PurchasePageSrc>): PurchasePageSrc? {
        // The map is created empty on every call, so no images are supplied for any key.
        val dictImages = mutableMapOf<Int, String>()
        return PurchasePageSrc(
            R.layout.item_purchase_bg,
            R.layout.item_purchase_header,
            dictImages
        )
    }

}
