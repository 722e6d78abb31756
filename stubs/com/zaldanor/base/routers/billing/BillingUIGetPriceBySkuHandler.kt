// Stands in for Play Billing (an outside host): the price of the stand-in store (BillingGuideUtils), no store lookup.
package com.zaldanor.base.routers.billing

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingGuideUtils
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager

class BillingUIGetPriceBySkuHandler : RouteHandler<String> {
    override fun getUrl(): String = UrlGuide.URL_GET_PRICE_BY_SKU

    override fun execute(request: RouteRequest<String>): String? {
        val sku = (request as? BillingUIGetPriceBySkuRequest)?.sku ?: return null
        return BillingGuideUtils.getPriceBySku(SkuManager.getFinalSku(sku))
    }
}
