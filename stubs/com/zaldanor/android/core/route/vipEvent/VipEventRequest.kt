// Replaces the maker's VIP event request (com.zaldanor.android.core.route.vipEvent.VipEventRequest), missing from the first commit.
package com.zaldanor.android.core.route.vipEvent

import android.os.Bundle
import com.zaldanor.android.core.route.RouteRequest

/**
 * An analytics event of the purchase pages, e.g. "vip_reminder_click".
 */
class VipEventRequest(val eventName: String, val bundle: Bundle? = null) :
    RouteRequest<Any>(UrlVipEvent.URL_VIP_EVENT)
