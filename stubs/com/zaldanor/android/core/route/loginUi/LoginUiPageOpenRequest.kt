// Replaces the maker's login page request (com.zaldanor.android.core.route.loginUi.LoginUiPageOpenRequest), missing from the first commit.
package com.zaldanor.android.core.route.loginUi

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens login page pageName (memo and page index, e.g. "21"); the answer is the page opened.
 */
class LoginUiPageOpenRequest(
    val pageName: String?,
    val pageFrom: String?,
    val pageType: Int,
    val requestCode: Int
) : RouteRequest<String>(UrlLoginUi.URL_LOGIN_UI_PAGE_OPEN)
