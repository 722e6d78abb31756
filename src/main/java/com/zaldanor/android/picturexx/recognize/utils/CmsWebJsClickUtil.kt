/*
 * Turns clicks reported by CMS web content as JsData into in-app navigation. imageClick wraps a
 * JsImgParam in a one-item CmsImage list and opens the gallery detail at index 0. linkClick sends
 * a JsPageParam either to DetailActivity by uid or to a web view request. A parameter of the wrong
 * type ends either method without any action.
 */
package com.zaldanor.android.picturexx.recognize.utils

import android.app.Activity
import com.zaldanor.android.cmsui.model.JsData
import com.zaldanor.android.cmsui.model.JsImgParam
import com.zaldanor.android.cmsui.model.JsPageParam
import com.zaldanor.android.core.route.webview.WebViewOpenRequest
import com.zaldanor.android.picturexx.recognize.DetailActivity
import com.zaldanor.android.picturexx.recognize.fragment.GalleryDetailFragment
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsImage
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.Copyright
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.CmsTagValueType

class CmsWebJsClickUtil {
    companion object {
        fun imageClick(t: JsData) {
            // The safe cast yields null when the parameter is absent or is not a JsImgParam, and
            // the method then returns early.
            val jsImgParam = (t.parameter as? JsImgParam?) ?: return
            val item = CmsImage().apply {
                type = CmsTagValueType.CmsTagValueImage
                // A missing url becomes an empty string rather than null.
                imageUrl = jsImgParam.url ?: ""
                imageCopyright = Copyright().apply {
                    author = jsImgParam.author
                    certUrl = jsImgParam.certLink
                    license = jsImgParam.license
                    authorlink = jsImgParam.authorLink
                    detailUrl = jsImgParam.detailUrl
                }
            }
            val list = arrayListOf<CmsImage>(item)
            GalleryDetailFragment.open(list, 0)
        }

        fun linkClick(activity: Activity, t: JsData) {
            val jsPageParam = (t.parameter as? JsPageParam?) ?: return
            // isUid is checked first, so a payload that is also flagged as a sub page or common
            // link still goes to DetailActivity. A null uid or url drops the click, and a payload
            // with no flag set does nothing.
            when {
                jsPageParam.isUid -> {
                    jsPageParam.uid?.let {
                        DetailActivity.startByCmsNameId(activity, it)
                    }
                }
                jsPageParam.isSubPage || jsPageParam.isCommonLink -> {
                    jsPageParam.url?.let {
                        // The page title falls back from name to title and then to an empty
                        // string.
                        WebViewOpenRequest(
                            it,
                            jsPageParam.name ?: jsPageParam.title ?: ""
                        ).post()
                    }
                }
                else -> {}
            }
        }
    }
}
