package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the satisfaction (NPS) survey.
 */
class OpenNPSRequest :
    RouteRequest<Boolean>(UrlRouter.URL_OPEN_NPS)
