// Replaces the maker's billing-UI handler for UrlGuide.URL_IS_VIP_IN_HISTORY, missing from the first commit.
package com.zaldanor.base.routers.billing

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.base.viewmodel.AppViewModel

/**
 * Whether the user was ever a member, as the server told AppViewModel.
 */
class IsVipInHistoryHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlGuide.URL_IS_VIP_IN_HISTORY

    override fun execute(request: RouteRequest<Boolean>): Boolean {
        return AppViewModel.getInstance().isVipInHistory()
    }
}
