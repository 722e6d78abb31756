// Replaces com.zaldanor.android.cmsui.model.JsImgParam of the maker's CMS web module, absent from the first commit.
package com.zaldanor.android.cmsui.model

/**
 * A tapped image of a CMS web page, with its copyright.
 */
class JsImgParam(
    val url: String?,
    val author: String?,
    val authorLink: String?,
    val license: String?,
    val certLink: String?,
    val detailUrl: String?
)
