/*
 * Builds a String-result route request on UrlGuide.URL_PURCHASE that carries a SKU passed through
 * BillingSkuDealUtils and an integer proration code.
 */
package com.zaldanor.android.core.route.guide

import android.content.Context
import com.zaldanor.android.core.route.RouteRequest

class GuidePurchaseRequest(
    sku: String,
    context: Context? = null,
    type: Int = ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE.value
) :
    RouteRequest<String>(UrlGuide.URL_PURCHASE, context) {
    /**
     * Holds the output of getSku, which may differ from the constructor argument.
     */
    var sku: String = BillingSkuDealUtils.getSku(sku)
    /**
     * Stored as a raw Int; the default is 2, IMMEDIATE_AND_CHARGE_PRORATED_PRICE.
     */
    var type: Int = type

    /**
     * Maps each mode name to an Int code from 0 to 4.
     */
    enum class ProrationMode(val value: Int) {
        UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY(0),

        IMMEDIATE_WITH_TIME_PRORATION(1),

        IMMEDIATE_AND_CHARGE_PRORATED_PRICE(2),

        IMMEDIATE_WITHOUT_PRORATION(3),

        DEFERRED(4),
    }
}
