// Replaces the maker's VIP event route URLs (com.zaldanor.android.core.route.vipEvent), missing from the first commit.
package com.zaldanor.android.core.route.vipEvent

object UrlVipEvent {
    const val MODULE = "core/vip_event/router"
    const val URL_VIP_EVENT = "$MODULE/vip_event"
}
