// Replaces the maker's exception report request (com.zaldanor.android.core.route.analysis.LogExceptionRequest), missing from the first commit.
package com.zaldanor.android.core.route.analysis

import com.zaldanor.android.core.route.RouteRequest

class LogExceptionRequest(val throwable: Throwable) :
    RouteRequest<Any>(UrlAnalysis.URL_LOG_EXCEPTION)
