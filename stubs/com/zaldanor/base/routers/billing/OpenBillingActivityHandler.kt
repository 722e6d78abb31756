// Replaces the maker's billing-UI page opener (UrlRouter.URL_OPEN_BILLING_ACTIVITY), missing from the first commit.
package com.zaldanor.base.routers.billing

import android.app.Activity
import android.content.Intent
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.base.routers.OpenBillingActivityRequest
import com.zaldanor.base.routers.UrlRouter

/**
 * Opens the purchase page named by targetPage: memo digits and one index digit, the index shifted by 16 into a
 * letter, e.g. "510131" → guide.memo51013.activity.Vip51013AActivity. A page the app has not falls back to the
 * configured default page (BUI_DEFAULT_MEMO + BUI_DEFAULT_MEMO_INDEX). Answers whether a page opened.
 */
class OpenBillingActivityHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlRouter.URL_OPEN_BILLING_ACTIVITY

    override fun execute(request: RouteRequest<Boolean>): Boolean {
        val openRequest = request as? OpenBillingActivityRequest ?: return false
        return open(openRequest.targetPage, openRequest.from, openRequest.requestCode)
    }

    companion object {
        const val ARG_PAGE_FROM = "arg_page_from"

        fun open(targetPage: String?, from: String, requestCode: Int?): Boolean {
            val pageClass = targetPage?.let { pageClass(it) } ?: pageClass(defaultPage()) ?: return false
            val context = AppContext.peekContext()
            val intent = Intent(context, pageClass).putExtra(ARG_PAGE_FROM, from)
            if (context is Activity) {
                if (requestCode != null) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    context.startActivity(intent)
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            return true
        }

        private fun defaultPage(): String =
            AppContext.getConfig("BUI_DEFAULT_MEMO") + AppContext.getConfig("BUI_DEFAULT_MEMO_INDEX")

        private fun pageClass(page: String): Class<out Activity>? {
            if (page.length < 2) {
                return null
            }
            val memo = page.substring(0, page.length - 1)
            val index = page.last() + 16
            return try {
                Class.forName("com.zaldanor.android.guide.memo$memo.activity.Vip$memo${index}Activity")
                    .asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }
}
