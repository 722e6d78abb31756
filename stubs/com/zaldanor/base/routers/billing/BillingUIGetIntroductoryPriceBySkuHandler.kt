// Stands in for Play Billing (an outside host): the stand-in store has no introductory offers (BillingGuideUtils).
package com.zaldanor.base.routers.billing

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingUIGetIntroductoryPriceBySkuRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingGuideUtils
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager

class BillingUIGetIntroductoryPriceBySkuHandler : RouteHandler<String> {
    override fun getUrl(): String = UrlGuide.URL_GET_INTRODUCTORY_PRICE_BY_SKU

    override fun execute(request: RouteRequest<String>): String? {
        val sku = (request as? BillingUIGetIntroductoryPriceBySkuRequest)?.sku ?: return null
        return BillingGuideUtils.getIntroductoryPriceBySku(SkuManager.getFinalSku(sku))
    }
}
