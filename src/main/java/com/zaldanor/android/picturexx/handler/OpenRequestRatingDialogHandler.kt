/*
 * Handles the rating-dialog route. getUrl gives the key the router matches on, and post shows a
 * new RequestRatingDialog only for an OpenRequestRatingDialogRequest, ignoring other request
 * types.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.splash.dialog.RequestRatingDialog
import com.zaldanor.base.routers.OpenRequestRatingDialogRequest
import com.zaldanor.base.routers.UrlRouter

class OpenRequestRatingDialogHandler : RouteHandler<Boolean> {
    override fun getUrl(): String {
        return UrlRouter.URL_OPEN_REQUEST_RATING_DIALOG
    }

    /**
     * Shows the app's rating dialog in the request's fragment manager.
     */
    override fun post(request: RouteRequest<Boolean>) {
        if (request is OpenRequestRatingDialogRequest) {
            // Each call adds a fresh dialog under the fragment tag "RequestRatingDialog".
            RequestRatingDialog().show(request.fragmentManager, "RequestRatingDialog")
        }
    }
}
