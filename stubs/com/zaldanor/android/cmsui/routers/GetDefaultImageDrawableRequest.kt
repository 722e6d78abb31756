// Replaces com.zaldanor.android.cmsui.routers.GetDefaultImageDrawableRequest of the maker's CMS web module, absent from the first commit.
package com.zaldanor.android.cmsui.routers

import com.zaldanor.android.core.route.RouteRequest

/**
 * The app's drawable (resource id) shown for a CMS image that has only the server's default picture.
 */
class GetDefaultImageDrawableRequest :
    RouteRequest<Int>(UrlCmsUi.URL_GET_DEFAULT_IMAGE_DRAWABLE)
