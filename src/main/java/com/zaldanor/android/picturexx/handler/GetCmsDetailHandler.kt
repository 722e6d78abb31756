/*
 * A route handler bound to URL_GET_CMS_DETAIL_IMP that returns a fresh CmsDetailImp for every
 * request and ignores the request itself.
 */
package com.zaldanor.android.picturexx.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.recognize.CmsDetailImp
import com.zaldanor.base.routers.UrlRouter

class GetCmsDetailHandler : RouteHandler<CmsDetailImp> {
    override fun getUrl() = UrlRouter.URL_GET_CMS_DETAIL_IMP

    override fun execute(request: RouteRequest<CmsDetailImp>): CmsDetailImp = CmsDetailImp()
}
