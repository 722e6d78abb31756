/*
 * Forwards a login UI analytics event, with its name and bundle, to logEvent when the route system
 * posts it.
 */
package com.zaldanor.android.picturexx.splash.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.loginUi.LoginUiLogEventsRequest
import com.zaldanor.android.core.route.loginUi.UrlLoginUi
import com.zaldanor.base.presenter.ILogEvent

class LoginUiLogEventsHandler : RouteHandler<Boolean>, ILogEvent {
    override fun getUrl(): String = UrlLoginUi.URL_LOGIN_UI_LOG_EVENTS
    override fun post(request: RouteRequest<Boolean>) {
        // post expects a LoginUiLogEventsRequest; any other request type fails at this cast.
        val myRequest = request as LoginUiLogEventsRequest
        logEvent(myRequest.eventName, myRequest.bundle)
    }
}
