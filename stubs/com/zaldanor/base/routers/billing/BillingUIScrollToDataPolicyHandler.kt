// Replaces the maker's billing-UI handler for UrlGuide.URL_BILLING_SCROLL_TO_DATA_POLICY, missing from the first commit.
package com.zaldanor.base.routers.billing

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingViewUtil

class BillingUIScrollToDataPolicyHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlGuide.URL_BILLING_SCROLL_TO_DATA_POLICY

    override fun post(request: RouteRequest<Boolean>) {
        if (request is BillingUIScrollToDataPolicyRequest) {
            BillingViewUtil.scrollToDataPolicy(request.scrollView, request.policyView)
        }
    }
}
