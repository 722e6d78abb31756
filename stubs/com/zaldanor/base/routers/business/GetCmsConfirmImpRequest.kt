// Replaces the maker's CMS confirm request (com.zaldanor.base.routers.business.GetCmsConfirmImpRequest), missing from the first commit.
package com.zaldanor.base.routers.business

import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.recognize.ICmsConfirm
import com.zaldanor.base.routers.UrlRouter

/**
 * The app's way of confirming a recognition result.
 */
class GetCmsConfirmImpRequest :
    RouteRequest<ICmsConfirm>(UrlRouter.URL_GET_CMS_CONFIRM_IMP)
