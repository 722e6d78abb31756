package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the membership management page, reached from from.
 */
class OpenManageMembershipActivityRequest(val from: String) :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_MANAGE_MEMBERSHIP_ACTIVITY)
