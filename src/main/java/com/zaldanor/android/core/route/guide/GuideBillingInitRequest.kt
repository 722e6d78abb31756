package com.zaldanor.android.core.route.guide

import android.content.Context
import com.zaldanor.android.core.route.RouteRequest

/**
 * Starts the billing client, for in-app products when isInapp, else for subscriptions.
 */
class GuideBillingInitRequest(context: Context, val isInapp: Boolean) :
    RouteRequest<Boolean>(UrlGuide.URL_BILLING_INIT, context)
