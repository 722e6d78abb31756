// Stands in for Play Billing (an outside host): a purchase never completes; the user stays unpaid.
package com.zaldanor.base.routers.billing

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.picturexx.payment.dteain.DetainUtil

/**
 * There is no store to buy from: the purchase fails with an error for whoever subscribed, and nothing changes.
 * A purchase that failed on a purchase page is followed by the purchase-detain offer, as often as DetainUtil's
 * counter allows.
 */
class GuidePurchaseHandler : RouteHandler<String> {
    override fun getUrl(): String = UrlGuide.URL_PURCHASE

    override fun post(request: RouteRequest<String>) {
        val sku = (request as? GuidePurchaseRequest)?.sku
        Log.i("GuidePurchaseHandler", "purchase of $sku: no store in this build, nothing bought")
        request.onError(UnsupportedOperationException("no store to buy $sku from"))
        val page = (request.context ?: AppContext.peekContext()) as? BasePurchaseActivity ?: return
        if (sku != null && DetainUtil.canShowPurchaseRetain()) {
            DetainUtil.recordPurchaseRetainShow()
            DetainUtil.toPurchaseDetainPage(sku, page.pageFrom, "")
        }
    }
}
