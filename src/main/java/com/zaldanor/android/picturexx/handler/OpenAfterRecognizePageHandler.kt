/*
 * Route handler for the after-recognize page URL; post checks whether the request is an
 * OpenAfterRecognizePageRequest and takes no action in either case.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.UrlRouter
import com.zaldanor.base.routers.business.OpenAfterRecognizePageRequest

class OpenAfterRecognizePageHandler : RouteHandler<Any> {
    override fun getUrl(): String {
        return UrlRouter.URL_OPEN_AFTER_RECOGNIZE_PAGE
    }

    override fun post(request: RouteRequest<Any>) {
        if (request is OpenAfterRecognizePageRequest) {

        }
    }
}
