// Replaces the maker's billing-UI handler for UrlGuide.URL_CONVERT_PAGE_OPEN, missing from the first commit.
package com.zaldanor.base.routers.billing

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.ConvertPageOpenRequest
import com.zaldanor.android.core.route.guide.UrlGuide

/**
 * Opens the purchase page memoId (the debug settings' entry), the way OpenBillingActivityHandler does.
 */
class ConvertPageOpenHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlGuide.URL_CONVERT_PAGE_OPEN

    override fun execute(request: RouteRequest<Boolean>): Boolean {
        val openRequest = request as? ConvertPageOpenRequest ?: return false
        return OpenBillingActivityHandler.open(openRequest.memoId, "debug", null)
    }
}
