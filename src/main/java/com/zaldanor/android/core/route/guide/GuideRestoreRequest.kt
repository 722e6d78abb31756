/*
 * Boolean-result route request on UrlGuide.URL_RESTORE; isOldUser defaults to false and stays
 * mutable after construction.
 */
package com.zaldanor.android.core.route.guide

import android.content.Context
import com.zaldanor.android.core.route.RouteRequest

class GuideRestoreRequest(var isOldUser: Boolean = false, val context: Context? = null) :
    RouteRequest<Boolean>(UrlGuide.URL_RESTORE, context) {
}
