package com.zaldanor.android.core.route.guide

import com.zaldanor.android.core.route.RouteRequest

/**
 * The sku's price formatted by the store, currency included.
 */
class BillingUIGetSkuFormattedPriceRequest(productId: String?) :
    RouteRequest<String>(UrlGuide.URL_GET_SKU_FORMATTED_PRICE) {
    val sku: String? = productId
}
