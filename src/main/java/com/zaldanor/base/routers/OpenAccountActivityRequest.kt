package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the account page.
 */
class OpenAccountActivityRequest :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_ACCOUNT_ACTIVITY)
