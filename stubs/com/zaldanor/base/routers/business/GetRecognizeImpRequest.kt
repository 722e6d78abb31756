// Replaces the maker's recogniser request (com.zaldanor.base.routers.business.GetRecognizeImpRequest), missing from the first commit.
package com.zaldanor.base.routers.business

import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.recognize.IRecognize
import com.zaldanor.base.routers.UrlRouter

/**
 * The app's way of recognising pictures.
 */
class GetRecognizeImpRequest :
    RouteRequest<IRecognize>(UrlRouter.URL_GET_RECOGNIZE_IMP)
