/*
 * Boolean-result route request keyed by UrlGuide.URL_IS_ARABIC; the Context argument is optional.
 */
package com.zaldanor.android.core.route.guide

import android.content.Context
import com.zaldanor.android.core.route.RouteRequest

class IsArabicRequest(val context: Context? = null) :
    RouteRequest<Boolean>(UrlGuide.URL_IS_ARABIC, context) {
}
