// Replaces com.zaldanor.android.cmsui.model.JsData of the maker's CMS web module, absent from the first commit.
package com.zaldanor.android.cmsui.model

/**
 * A message from the CMS web page's script: what was tapped ([type]) and its parameter
 * ([JsImgParam] for an image, [JsPageParam] for a link).
 */
class JsData(val type: String?, val parameter: Any?)
