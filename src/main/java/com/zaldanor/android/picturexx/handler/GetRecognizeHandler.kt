/*
 * Routes the recognize-implementation URL to a handler whose execute ignores the request and
 * builds a new RecognizeImp on every call, so callers never share an instance.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.recognize.RecognizeImp
import com.zaldanor.base.routers.UrlRouter

class GetRecognizeHandler : RouteHandler<RecognizeImp> {
    override fun getUrl(): String {
        return UrlRouter.URL_GET_RECOGNIZE_IMP
    }

    override fun execute(request: RouteRequest<RecognizeImp>): RecognizeImp {
        return RecognizeImp()
    }

}
