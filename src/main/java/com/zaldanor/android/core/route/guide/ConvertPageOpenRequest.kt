package com.zaldanor.android.core.route.guide

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the conversion (purchase) page memoId.
 */
class ConvertPageOpenRequest(val memoId: String) :
    RouteRequest<Boolean>(UrlGuide.URL_CONVERT_PAGE_OPEN)
