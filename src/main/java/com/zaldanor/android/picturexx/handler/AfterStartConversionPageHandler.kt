/*
 * Answers the after-start-conversion-page route by always passing false to the request's onResult
 * callback; a request of any other type gets no callback at all.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.splash.route.AfterStartConversionPageRequest
import com.zaldanor.android.picturexx.splash.route.UrlRouter

class AfterStartConversionPageHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlRouter.URL_AFTER_START_CONVERSION_PAGE
    }

    override fun post(request: RouteRequest<Boolean>) {
        if (request is AfterStartConversionPageRequest) {
            request.onResult(false)
        }
    }
}
