// Replaces the maker's device info request (com.zaldanor.android.core.route.analysis.DeviceInfoChangeRequest), missing from the first commit.
package com.zaldanor.android.core.route.analysis

import com.zaldanor.android.core.route.RouteRequest

/**
 * Reports that the device info sent with analytics changed, e.g. reason "device_info_changed".
 */
class DeviceInfoChangeRequest(val reason: String) :
    RouteRequest<Any>(UrlAnalysis.URL_DEVICE_INFO_CHANGE)
