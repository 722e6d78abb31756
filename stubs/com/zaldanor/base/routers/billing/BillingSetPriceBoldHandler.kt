// Replaces the maker's billing-UI handler for UrlGuide.URL_BILLING_SET_PRICE_BOLD, missing from the first commit.
package com.zaldanor.base.routers.billing

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingSetPriceBoldRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingViewUtil

class BillingSetPriceBoldHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlGuide.URL_BILLING_SET_PRICE_BOLD

    override fun post(request: RouteRequest<Boolean>) {
        if (request is BillingSetPriceBoldRequest) {
            BillingViewUtil.setPriceBold(request.textView, request.currencyText, request.price)
        }
    }
}
