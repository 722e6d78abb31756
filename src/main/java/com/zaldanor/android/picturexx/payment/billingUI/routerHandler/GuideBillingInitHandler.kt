/*
 * Handles the billing-init route by starting billing setup with the request's context and its
 * inapp flag. It produces no return value.
 */
package com.zaldanor.android.picturexx.payment.billingUI.routerHandler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.GuideBillingInitRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.payment.billingUI.BillingGuideUtils

class GuideBillingInitHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlGuide.URL_BILLING_INIT
    }
    override fun post(request: RouteRequest<Boolean>) {
        // Requests of any other type are ignored without error.
        if(request is GuideBillingInitRequest) {
            BillingGuideUtils.billingInit(request.context, request.isInapp)
        }
    }
}
