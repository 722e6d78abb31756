/*
 * Handles the premium-center route. getUrl gives the key the router matches on. post reacts only
 * to an OpenPremiumCenterFragmentRequest: it builds a launch of PremiumCenterFragment with the
 * request's from value under ARG_FROM and starts it from AppContext.peekContext().
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.payment.fragment.PremiumCenterFragment
import com.zaldanor.android.ui.base.FragmentHelper
import com.zaldanor.base.routers.OpenPremiumCenterFragmentRequest
import com.zaldanor.base.routers.UrlRouter

class OpenPremiumCenterFragmentHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlRouter.URL_OPEN_PREMIUM_CENTER_FRAGMENT
    }

    /**
     * Opens the premium service page on a page of its own, telling it where it was opened from.
     */
    override fun post(request: RouteRequest<Boolean>) {
        // Any other request type falls through and nothing opens; the type check is also what lets
        // request.from be read.
        if (request is OpenPremiumCenterFragmentRequest) {
            FragmentHelper.open(PremiumCenterFragment::class.java)
                .put(PremiumCenterFragment.ARG_FROM, request.from)
                .launch(AppContext.peekContext())
        }
    }
}
