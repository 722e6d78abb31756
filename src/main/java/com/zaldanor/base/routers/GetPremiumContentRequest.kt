package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * What the settings page lists for premium members.
 */
class GetPremiumContentRequest :
    RouteRequest<GetPremiumContentRequest.PremiumContent>(UrlRouter.URL_SETTING_VIP_CONTENT) {

    data class PremiumContent(
        val list1: MutableList<Any>,
        val list2: MutableList<Any>,
        val list3: MutableList<Any>
    )
}
