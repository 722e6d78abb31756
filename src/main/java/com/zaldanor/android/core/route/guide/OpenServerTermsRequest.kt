/*
 * Boolean-result route request on UrlGuide.URL_OPEN_SERVER_TERMS; the Context argument is optional
 * and defaults to null.
 */
package com.zaldanor.android.core.route.guide

import android.content.Context
import com.zaldanor.android.core.route.RouteRequest

class OpenServerTermsRequest(val context: Context? = null) :
    RouteRequest<Boolean>(UrlGuide.URL_OPEN_SERVER_TERMS, context) {
}
