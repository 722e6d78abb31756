package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the feedback page titled title, with the feedback filed under tag.
 */
class OpenFeedbackFragmentRequest(val title: String, val tag: Tag = Tag.SUGGESTION) :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_FEEDBACK_FRAGMENT) {

    enum class Tag(val type: String) {
        ISSUES("issues"),
        SUGGESTION("suggestion"),
    }
}
