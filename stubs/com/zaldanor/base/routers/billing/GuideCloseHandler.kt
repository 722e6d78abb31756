// Replaces the maker's billing-UI close handler (UrlGuide.URL_CLOSE), missing from the first commit.
package com.zaldanor.base.routers.billing

import android.app.Activity
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.UrlGuide

/**
 * Closes the purchase page the request came from (its context).
 */
class GuideCloseHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlGuide.URL_CLOSE

    override fun execute(request: RouteRequest<Boolean>): Boolean {
        val activity = request.context as? Activity ?: return false
        activity.finish()
        return true
    }
}
