package com.zaldanor.android.core.route.guide

import android.view.View
import android.widget.ScrollView
import com.zaldanor.android.core.route.RouteRequest

/**
 * Scrolls the purchase page's scrollView so that its data policy text policyView shows.
 */
class BillingUIScrollToDataPolicyRequest(val scrollView: ScrollView, val policyView: View) :
    RouteRequest<Boolean>(UrlGuide.URL_BILLING_SCROLL_TO_DATA_POLICY)
