package com.zaldanor.base.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * The survey that SurveyActivity shows, as JSON.
 */
class GetSurveyJsonRequest :
    RouteRequest<String>(UrlRouter.URL_GET_SURVEY_JSON)
