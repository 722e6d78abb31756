/*
 * Route request with a Boolean result, sent to the after-conversion-page URL.
 */
package com.zaldanor.android.picturexx.splash.route

import android.content.Context
import com.zaldanor.android.core.route.RouteRequest

class AfterStartConversionPageRequest(context: Context) :
        RouteRequest<Boolean>(UrlRouter.URL_AFTER_START_CONVERSION_PAGE, context)
