// Stands in for the maker's analytics module (an outside host): the advertising id comes from Play services, which this build has not; the request is recorded by AnalyticsLog only.
package com.zaldanor.base.routers.analysis

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.analysis.UpdateAdvertisingIdRequest
import com.zaldanor.android.core.route.analysis.UrlAnalysis

class UpdateAdvertisingIdHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlAnalysis.URL_UPDATE_ADVERTISING_ID

    override fun post(request: RouteRequest<Any>) {
        if (request is UpdateAdvertisingIdRequest) {
            AnalyticsLog.record("update_advertising_id")
        }
    }
}
