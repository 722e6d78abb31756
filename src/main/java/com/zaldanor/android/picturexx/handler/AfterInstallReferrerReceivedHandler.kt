/*
 * Route handler for the install-referrer-received URL: when an AfterInstallReferrerReceivedRequest
 * is posted, it passes the request's install referrer to GrowthUtil's campaign id and campaign
 * name lookups.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.util.GrowthUtil
import com.zaldanor.base.routers.AfterInstallReferrerReceivedRequest
import com.zaldanor.base.routers.UrlRouter

class AfterInstallReferrerReceivedHandler : RouteHandler<Any> {
    override fun getUrl(): String {
        return UrlRouter.URL_AFTER_INSTALL_REFERRER_RECEIVED
    }

    override fun post(request: RouteRequest<Any>) {
        if (request is AfterInstallReferrerReceivedRequest) {
            // Both return values are discarded, so any effect happens inside GrowthUtil.
            GrowthUtil.getFbCampaignId(request.installReferrer)
            GrowthUtil.getFbCampaignName(request.installReferrer)
        }
    }
}
