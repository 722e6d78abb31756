// Replaces the maker's billing-UI handler for UrlGuide.URL_BILLING_SET_POLICY_CLICK_V2, missing from the first commit.
package com.zaldanor.base.routers.billing

import android.view.Gravity
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickV2Request
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingViewUtil

/**
 * The policy links of BillingUISetPolicyClickHandler with underline and alignStart. The ad, Google policy,
 * translation and listener options name parts of the store and ad libraries, which this build has not.
 */
class BillingUISetPolicyClickV2Handler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlGuide.URL_BILLING_SET_POLICY_CLICK_V2

    override fun post(request: RouteRequest<Boolean>) {
        if (request is BillingUISetPolicyClickV2Request) {
            BillingViewUtil.setPolicyClick(request.activity, request.policyTv, request.underline)
            if (request.alignStart) {
                request.policyTv.gravity = Gravity.START
            }
        }
    }
}
