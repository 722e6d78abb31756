// Stands in for Play Billing (an outside host): the currency of the stand-in store's prices (BillingGuideUtils), no store lookup.
package com.zaldanor.base.routers.billing

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingGuideUtils
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager

class BillingUIGetCurrencyCodeHandler : RouteHandler<String> {
    override fun getUrl(): String = UrlGuide.URL_GET_CURRENCY_CODE

    override fun execute(request: RouteRequest<String>): String? {
        val sku = (request as? BillingUIGetCurrencyCodeRequest)?.sku ?: return null
        return BillingGuideUtils.getCurrencyCode(SkuManager.getFinalSku(sku))
    }
}
