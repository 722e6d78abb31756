package com.zaldanor.android.core.route.guide

import com.zaldanor.android.core.route.RouteRequest

/**
 * The sku's introductory (first period) price; null when it has none.
 */
class BillingUIGetIntroductoryPriceBySkuRequest(productId: String?) :
    RouteRequest<String>(UrlGuide.URL_GET_INTRODUCTORY_PRICE_BY_SKU) {
    val sku: String? = productId
}
