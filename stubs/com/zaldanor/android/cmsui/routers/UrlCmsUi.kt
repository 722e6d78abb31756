// Replaces the route URLs of the maker's CMS web module (com.zaldanor.android.cmsui.routers), absent from the first commit.
package com.zaldanor.android.cmsui.routers

object UrlCmsUi {
    const val MODULE = "cmsui/router"
    const val URL_GET_DEFAULT_IMAGE_DRAWABLE = "$MODULE/get_default_image_drawable"
}
