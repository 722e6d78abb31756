// Replaces the maker's login page event request (com.zaldanor.android.core.route.loginUi.LoginUiLogEventsRequest), missing from the first commit.
package com.zaldanor.android.core.route.loginUi

import android.os.Bundle
import com.zaldanor.android.core.route.RouteRequest

class LoginUiLogEventsRequest(val eventName: String, val bundle: Bundle? = null) :
    RouteRequest<Boolean>(UrlLoginUi.URL_LOGIN_UI_LOG_EVENTS)
