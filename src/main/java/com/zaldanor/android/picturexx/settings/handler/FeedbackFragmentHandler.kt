/*
 * Routes the feedback-fragment URL: when the router posts an OpenFeedbackFragmentRequest, it opens
 * FeedbackFragment with the request's title and tag and launches it on the context returned by
 * AppContext.peekContext().
 */
package com.zaldanor.android.picturexx.settings.handler

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.settings.fragment.setting.FeedbackFragment
import com.zaldanor.android.ui.base.FragmentHelper
import com.zaldanor.base.routers.OpenFeedbackFragmentRequest
import com.zaldanor.base.routers.UrlRouter
import java.io.Serializable

class FeedbackFragmentHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlRouter.URL_OPEN_FEEDBACK_FRAGMENT
    }

    override fun post(request: RouteRequest<Boolean>) {
        // A request of any other type posted to this URL falls through and nothing is opened.
        if (request is OpenFeedbackFragmentRequest) {
            FragmentHelper.open(FeedbackFragment::class.java)
                .put("arg_title", request.title)
                .put("arg_tag", arrayListOf(request.tag.type) as Serializable)
                .launch(AppContext.peekContext())
        }
    }
}
