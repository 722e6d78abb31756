// Replaces the maker's advertising id request (com.zaldanor.android.core.route.analysis.UpdateAdvertisingIdRequest), missing from the first commit.
package com.zaldanor.android.core.route.analysis

import com.zaldanor.android.core.route.RouteRequest

class UpdateAdvertisingIdRequest :
    RouteRequest<Any>(UrlAnalysis.URL_UPDATE_ADVERTISING_ID)
