// Stand-in for the outside CMS host (the app's CMS detail loader, GetCmsDetailHandler's answer), missing from the
// first commit: no message of this app asks the server for the CMS details of recognised items. It loads nothing:
// every request fails with that reason.
package com.zaldanor.android.picturexx.recognize

import androidx.fragment.app.Fragment
import com.zaldanor.base.recognize.CmsDetailListener
import com.zaldanor.base.recognize.ICmsDetail

class CmsDetailImp : ICmsDetail {
    override fun getDetail(itemIds: List<Long>, cmsUid: String, fragment: Fragment, listener: CmsDetailListener) {
        listener.onFail(UnsupportedOperationException("no CMS host serves the details of items $itemIds"))
    }
}
