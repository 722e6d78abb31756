package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * The signed-in user changed from oldUserId to newUserId (null: nobody signed in).
 */
class UserChangedRequest(val oldUserId: Long?, val newUserId: Long?) :
    RouteRequest<Boolean>(UrlRouter.URL_USER_CHANGED)
