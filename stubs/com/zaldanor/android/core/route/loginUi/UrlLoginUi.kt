// Replaces the maker's login page route URLs (com.zaldanor.android.core.route.loginUi.UrlLoginUi), missing from the first commit.
package com.zaldanor.android.core.route.loginUi

object UrlLoginUi {
    const val MODULE = "core/login_ui/router"
    const val URL_LOGIN_UI_PAGE_OPEN = "$MODULE/login_ui_page_open"
    const val URL_LOGIN_UI_LOG_EVENTS = "$MODULE/login_ui_log_events"
    const val URL_LOGIN_OPEN = "$MODULE/login_open"
}
