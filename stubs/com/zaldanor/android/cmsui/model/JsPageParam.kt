// Replaces com.zaldanor.android.cmsui.model.JsPageParam of the maker's CMS web module, absent from the first commit.
package com.zaldanor.android.cmsui.model

/**
 * A tapped link of a CMS web page: to another CMS item ([uid]), to a sub page or to a plain web
 * page ([url]), as [type] says.
 */
class JsPageParam(
    val type: String?,
    val uid: String?,
    val url: String?,
    val name: String?,
    val title: String?
) {
    val isUid: Boolean get() = type == TYPE_UID
    val isSubPage: Boolean get() = type == TYPE_SUB_PAGE
    val isCommonLink: Boolean get() = type == TYPE_COMMON_LINK

    companion object {
        const val TYPE_UID = "uid"
        const val TYPE_SUB_PAGE = "sub_page"
        const val TYPE_COMMON_LINK = "common_link"
    }
}
