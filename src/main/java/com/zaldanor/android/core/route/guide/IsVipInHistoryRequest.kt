package com.zaldanor.android.core.route.guide

import com.zaldanor.android.core.route.RouteRequest

/**
 * Whether the user has ever been VIP.
 */
class IsVipInHistoryRequest :
    RouteRequest<Boolean>(UrlGuide.URL_IS_VIP_IN_HISTORY)
