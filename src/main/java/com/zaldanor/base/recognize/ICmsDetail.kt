package com.zaldanor.base.recognize

import androidx.fragment.app.Fragment

/**
 * Loads the CMS details of recognised items for a result page (GetCmsDetailImpRequest's answer).
 * The page passes the item ids, the CMS uid of the name shown and itself; the answer comes back
 * through the listener.
 */
interface ICmsDetail {
    fun getDetail(itemIds: List<Long>, cmsUid: String, fragment: Fragment, listener: CmsDetailListener)
}
