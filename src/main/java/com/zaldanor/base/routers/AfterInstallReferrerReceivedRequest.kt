package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * The install referrer the store gave for this install.
 */
class AfterInstallReferrerReceivedRequest(val installReferrer: String) :
    RouteRequest<Any>(UrlRouter.URL_AFTER_INSTALL_REFERRER_RECEIVED)
