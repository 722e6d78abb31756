// Stands in for the maker's purchase page analytics (an outside host): the event is recorded by AnalyticsLog, sent nowhere.
package com.zaldanor.base.routers.vipEvent

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.vipEvent.UrlVipEvent
import com.zaldanor.android.core.route.vipEvent.VipEventRequest
import com.zaldanor.base.routers.analysis.AnalyticsLog

class VipEventHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlVipEvent.URL_VIP_EVENT

    override fun post(request: RouteRequest<Any>) {
        if (request is VipEventRequest) {
            AnalyticsLog.record(request.eventName, request.bundle)
        }
    }
}
