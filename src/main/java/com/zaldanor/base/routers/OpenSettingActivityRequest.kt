package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the settings page.
 */
class OpenSettingActivityRequest :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_SETTING_ACTIVITY)
