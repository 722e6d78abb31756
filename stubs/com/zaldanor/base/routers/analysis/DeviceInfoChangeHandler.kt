// Stands in for the maker's analytics module (an outside host): a change of the device info analytics sends with its events is recorded by AnalyticsLog, sent nowhere.
package com.zaldanor.base.routers.analysis

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.analysis.DeviceInfoChangeRequest
import com.zaldanor.android.core.route.analysis.UrlAnalysis

class DeviceInfoChangeHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlAnalysis.URL_DEVICE_INFO_CHANGE

    override fun post(request: RouteRequest<Any>) {
        if (request is DeviceInfoChangeRequest) {
            AnalyticsLog.record("device_info_change", mapOf("reason" to request.reason))
        }
    }
}
