// Replaces the maker's CMS detail request (com.zaldanor.base.routers.business.GetCmsDetailImpRequest), missing from the first commit.
package com.zaldanor.base.routers.business

import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.recognize.ICmsDetail
import com.zaldanor.base.routers.UrlRouter

/**
 * The app's way of loading the details of recognised items.
 */
class GetCmsDetailImpRequest :
    RouteRequest<ICmsDetail>(UrlRouter.URL_GET_CMS_DETAIL_IMP)
