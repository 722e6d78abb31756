package com.zaldanor.android.core.route.guide

import android.app.Activity
import android.widget.TextView
import com.zaldanor.android.core.route.RouteRequest

/**
 * Shows currencyText and price in textView with the price in bold.
 */
class BillingSetPriceBoldRequest(
    val activity: Activity,
    val textView: TextView,
    val currencyText: String,
    val price: String?
) : RouteRequest<Boolean>(UrlGuide.URL_BILLING_SET_PRICE_BOLD)
