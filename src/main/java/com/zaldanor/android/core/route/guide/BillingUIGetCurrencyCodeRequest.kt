package com.zaldanor.android.core.route.guide

import com.zaldanor.android.core.route.RouteRequest

/**
 * The currency code of the sku's price, e.g. "USD"; null while prices are unknown.
 */
class BillingUIGetCurrencyCodeRequest(skuId: String?) :
    RouteRequest<String>(UrlGuide.URL_GET_CURRENCY_CODE) {
    val sku: String? = skuId
}
