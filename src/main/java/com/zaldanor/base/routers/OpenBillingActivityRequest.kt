package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the purchase page targetPage (a conversion page memo id), reached from from.
 */
class OpenBillingActivityRequest(
    val from: String,
    val targetPage: String? = null,
    val requestCode: Int? = null
) : RouteRequest<Boolean>(UrlRouter.URL_OPEN_BILLING_ACTIVITY)
