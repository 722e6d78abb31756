package com.zaldanor.android.core.route.guide

import com.zaldanor.android.core.route.RouteRequest

/**
 * The sku's price as the store gives it, without the currency; null while prices are unknown.
 */
class BillingUIGetPriceBySkuRequest(productId: String?) :
    RouteRequest<String>(UrlGuide.URL_GET_PRICE_BY_SKU) {
    val sku: String? = productId
}
