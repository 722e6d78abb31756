// Replaces the maker's analytics event request (com.zaldanor.android.core.route.analysis.LogEventRequest), missing from the first commit.
package com.zaldanor.android.core.route.analysis

import android.os.Bundle
import com.zaldanor.android.core.route.RouteRequest

/**
 * One analytics event with its parameters (see logEventBundleOf).
 */
class LogEventRequest(val eventName: String, val bundle: Bundle? = null) :
    RouteRequest<Any>(UrlAnalysis.URL_LOG_EVENT)
