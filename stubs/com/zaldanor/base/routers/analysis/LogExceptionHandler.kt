// Stands in for the maker's analytics module (an outside host): a crash report is recorded by AnalyticsLog and the log, sent nowhere.
package com.zaldanor.base.routers.analysis

import android.util.Log
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.analysis.LogExceptionRequest
import com.zaldanor.android.core.route.analysis.UrlAnalysis

class LogExceptionHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlAnalysis.URL_LOG_EXCEPTION

    override fun post(request: RouteRequest<Any>) {
        if (request is LogExceptionRequest) {
            val throwable = request.throwable
            Log.e("Analytics", "exception", throwable)
            AnalyticsLog.record(
                "exception",
                mapOf("type" to throwable.javaClass.name, "message" to throwable.message)
            )
        }
    }
}
