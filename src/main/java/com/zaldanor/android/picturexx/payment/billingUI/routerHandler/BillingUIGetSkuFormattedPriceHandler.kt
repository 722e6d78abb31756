/*
 * Answers the formatted-price route synchronously. It returns the formatted price only for the
 * matching request type while the A/B flag is on.
 */
package com.zaldanor.android.picturexx.payment.billingUI.routerHandler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingUIGetSkuFormattedPriceRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingGuideUtils
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager
import com.zaldanor.base.utils.AbTestUtil

class BillingUIGetSkuFormattedPriceHandler : RouteHandler<String?> {

    override fun getUrl(): String {
        return UrlGuide.URL_GET_SKU_FORMATTED_PRICE
    }


    // 同步方法
    override fun execute(request: RouteRequest<String?>): String? {
        // Any other request type, or the flag being off, gives an empty string rather than null.
        if (request is BillingUIGetSkuFormattedPriceRequest && AbTestUtil.isFormattedPriceEnable) {
            // A matching request with no sku returns null.
            val sku = request.sku ?: return null
            // The sku is first mapped through SkuManager.getFinalSku, so the price shown is for
            // the mapped sku, not the one requested.
            return BillingGuideUtils.getFormattedPriceBySku(SkuManager.getFinalSku(sku))
        }
        return ""
    }
}
