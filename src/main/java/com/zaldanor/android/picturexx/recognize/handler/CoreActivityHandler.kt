/*
 * Registers a route handler that opens CoreActivity: getUrl returns
 * UrlRouter.URL_OPEN_CORE_ACTIVITY, or an empty string when the REPLACE_OPEN_CORE_ACTIVITY_HANDLER
 * config flag is true.
 */
package com.zaldanor.android.picturexx.recognize.handler

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.recognize.CoreActivity
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.base.routers.OpenCoreActivityRequest
import com.zaldanor.base.routers.UrlRouter
import com.zaldanor.base.utils.BaseConfigUtils

class CoreActivityHandler : RouteHandler<Boolean> {

    override fun getUrl() = if (BaseConfigUtils.getValue(
            "REPLACE_OPEN_CORE_ACTIVITY_HANDLER",
            false
        )
    ) "" else UrlRouter.URL_OPEN_CORE_ACTIVITY

    override fun post(request: RouteRequest<Boolean>) {
        // Only OpenCoreActivityRequest is handled. If AppContext.peekContext is not a
        // RuntimePermissionActivity, the request is dropped without notice.
        if (request is OpenCoreActivityRequest) {
            (AppContext.peekContext() as? RuntimePermissionActivity)?.let {
                CoreActivity.start(it,request.from)
            }
        }
    }

}
