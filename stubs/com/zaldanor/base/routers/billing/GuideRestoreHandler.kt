// Stands in for Play Billing (an outside host): restore finds no purchase.
package com.zaldanor.base.routers.billing

import android.util.Log
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.fwk.languages.R
import com.zaldanor.utils.ui.ToastUtils

/**
 * There is no store to restore from: the user is told there are no purchases to restore, the answer is false
 * (nothing restored), and nothing changes.
 */
class GuideRestoreHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlGuide.URL_RESTORE

    override fun execute(request: RouteRequest<Boolean>): Boolean {
        Log.i("GuideRestoreHandler", "restore: no store in this build, no purchase found")
        ToastUtils.showLong(R.string.lft_retore_empty)
        return false
    }
}
