// Stands in for Play Billing (an outside host): a purchase never completes; the user stays unpaid.
package com.zaldanor.base.routers.billing

import android.util.Log
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.UrlGuide

/**
 * There is no store to buy from: the purchase fails with an error for whoever subscribed, and nothing changes.
 */
class GuidePurchaseHandler : RouteHandler<String> {
    override fun getUrl(): String = UrlGuide.URL_PURCHASE

    override fun post(request: RouteRequest<String>) {
        val sku = (request as? GuidePurchaseRequest)?.sku
        Log.i("GuidePurchaseHandler", "purchase of $sku: no store in this build, nothing bought")
        request.onError(UnsupportedOperationException("no store to buy $sku from"))
    }
}
