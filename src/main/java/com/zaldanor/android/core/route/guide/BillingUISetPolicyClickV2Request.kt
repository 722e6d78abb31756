package com.zaldanor.android.core.route.guide

import android.app.Activity
import android.widget.TextView
import com.zaldanor.android.core.route.RouteRequest

/**
 * Like BillingUISetPolicyClickRequest, with the options of the newer purchase pages.
 */
class BillingUISetPolicyClickV2Request(
    val activity: Activity,
    val policyTv: TextView,
    val underline: Boolean = false,
    val alignStart: Boolean = false,
    val showClickableAd: Boolean = false,
    val tryGoogleAssetPolicy: Boolean = false,
    val isRestoreNowOpenTranslate: Boolean = false,
    val listen: Boolean = false
) : RouteRequest<Boolean>(UrlGuide.URL_BILLING_SET_POLICY_CLICK_V2)
