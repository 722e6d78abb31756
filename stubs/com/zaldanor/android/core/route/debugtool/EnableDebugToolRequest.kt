// Replaces the maker's debug tool switch request (com.zaldanor.android.core.route.debugtool.EnableDebugToolRequest), missing from the first commit.
package com.zaldanor.android.core.route.debugtool

import com.zaldanor.android.core.route.RouteRequest

class EnableDebugToolRequest(val enable: Boolean) :
    RouteRequest<Any>(UrlDebugTool.URL_ENABLE_DEBUG_TOOL)
