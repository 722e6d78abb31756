/*
 * Handles the billing policy-click URL by passing the request's activity and policy view to
 * BillingViewUtil.setPolicyClick, choosing the call form by style.
 */
package com.zaldanor.android.picturexx.payment.billingUI.routerHandler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingViewUtil

class BillingUISetPolicyClickHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlGuide.URL_BILLING_SET_POLICY_CLICK
    }

    override fun post(request: RouteRequest<Boolean>) {
        // Any other request type is silently ignored, since only this subclass carries activity,
        // policyTv and style.
        if(request is BillingUISetPolicyClickRequest) {
            // Style 0 passes an explicit true; every other style uses the two-argument call.
            if(request.style==0) {
                BillingViewUtil.setPolicyClick(request.activity, request.policyTv,true)
            } else {
                BillingViewUtil.setPolicyClick(request.activity,request.policyTv)
            }
        }
    }
}
