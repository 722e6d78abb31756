package com.zaldanor.base.recognize

import androidx.fragment.app.Fragment

/**
 * Confirms which name a recognition result is (GetCmsConfirmImpRequest's answer): the recognised
 * item ids, the chosen name's CMS uid and preferred name, and the page asking.
 */
interface ICmsConfirm {
    fun startConfirm(
        itemIds: MutableList<Long>,
        cmsUid: String,
        preferredName: String,
        fragment: Fragment,
        listener: CmsConfirmListener
    )
}
