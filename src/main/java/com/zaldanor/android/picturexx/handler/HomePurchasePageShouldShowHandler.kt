/*
 * Answers the home purchase-page URL with whether that page should show.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter

class HomePurchasePageShouldShowHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlRouter.URL_HOME_PURCHASE_SHOULD_SHOW
    }

    override fun execute(request: RouteRequest<Boolean>): Boolean {
        // Negates AfterSplashAgreePolicyHandler.openedGuide, so this returns true only while that
        // flag is false; the request is never read.
        return !AfterSplashAgreePolicyHandler.openedGuide
    }

}
