// Replaces the maker's analytics route URLs (com.zaldanor.android.core.route.analysis), missing from the first commit.
package com.zaldanor.android.core.route.analysis

object UrlAnalysis {
    const val MODULE = "core/analysis/router"
    const val URL_LOG_EVENT = "$MODULE/log_event"
    const val URL_LOG_EXCEPTION = "$MODULE/log_exception"
    const val URL_DEVICE_INFO_CHANGE = "$MODULE/device_info_change"
    const val URL_UPDATE_ADVERTISING_ID = "$MODULE/update_advertising_id"
}
