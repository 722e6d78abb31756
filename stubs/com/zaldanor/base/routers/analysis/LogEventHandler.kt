// Stands in for the maker's analytics module (an outside host): one analytics event is recorded by AnalyticsLog, sent nowhere.
package com.zaldanor.base.routers.analysis

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.core.route.analysis.UrlAnalysis

class LogEventHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlAnalysis.URL_LOG_EVENT

    override fun post(request: RouteRequest<Any>) {
        if (request is LogEventRequest) {
            AnalyticsLog.record(request.eventName, request.bundle)
        }
    }
}
