// Replaces the maker's login activity request (com.zaldanor.android.core.route.loginUi.OpenLoginUiActivityRequest), missing from the first commit.
package com.zaldanor.android.core.route.loginUi

import com.zaldanor.android.core.route.RouteRequest

class OpenLoginUiActivityRequest(
    val loginUiMemo: Int,
    val pageFrom: String?,
    val pageType: Int,
    val requestCode: Int,
    val group: String
) : RouteRequest<Boolean>(UrlLoginUi.URL_LOGIN_OPEN)
