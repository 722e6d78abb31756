package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the premium service page, reached from from.
 */
class OpenPremiumCenterFragmentRequest(val from: String) :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_PREMIUM_CENTER_FRAGMENT)
