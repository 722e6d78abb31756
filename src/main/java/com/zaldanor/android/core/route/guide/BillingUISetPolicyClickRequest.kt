package com.zaldanor.android.core.route.guide

import android.app.Activity
import android.widget.TextView
import com.zaldanor.android.core.route.RouteRequest

/**
 * Makes the links of the purchase page's policy text policyTv open their pages.
 */
class BillingUISetPolicyClickRequest(val activity: Activity, val policyTv: TextView) :
    RouteRequest<Boolean>(UrlGuide.URL_BILLING_SET_POLICY_CLICK) {
    var style: Int = 0
}
