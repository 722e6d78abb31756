/*
 * When routed an OpenLoginUiActivityRequest, logs the open event and then starts the login policy
 * screen through LoginUiUtils.
 */
package com.zaldanor.android.picturexx.splash.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.loginUi.OpenLoginUiActivityRequest
import com.zaldanor.android.core.route.loginUi.UrlLoginUi
import com.zaldanor.base.presenter.ILogEvent
import com.zaldanor.base.utils.LoginUiUtils

class OpenLoginUiActivityHandler : RouteHandler<Boolean>, ILogEvent {
    override fun getUrl(): String = UrlLoginUi.URL_LOGIN_OPEN

    override fun post(request: RouteRequest<Boolean>) {
        // Any other request type is ignored and no event is logged.
        if (request is OpenLoginUiActivityRequest) {
            logEvent("login_policy_page_open")
            // A ClassCastException from start is swallowed after the open event has already been
            // logged.
            try {
                // A null pageFrom is passed as an empty string.
                LoginUiUtils.start(
                    request.loginUiMemo,
                    request.pageFrom ?: "",
                    request.pageType,
                    request.requestCode,
                    request.group
                )
            } catch (e: ClassCastException) {
            }
        }
    }
}
