package com.zaldanor.base.utils

import android.app.Activity
import android.content.Intent
import com.zaldanor.android.core.app.AppContext

/**
 * Opens the membership management page variant memo: memo digits and one index digit, the index shifted by 16
 * into a letter, e.g. "262851" → membership.memo26285.activity.ManageMemberShip26285AActivity (the rule of the
 * purchase and login pages).
 */
object MembershipABUtil {
    const val ARG_PAGE_FROM = "arg_page_from"

    /** Answers whether a page opened; a memo the app has no page for opens nothing. */
    fun start(memo: String?, from: String): Boolean {
        if (memo == null || memo.length < 2) {
            return false
        }
        val memoId = memo.substring(0, memo.length - 1)
        val index = memo.last() + 16
        val pageClass = try {
            Class.forName("com.zaldanor.android.membership.memo$memoId.activity.ManageMemberShip$memoId${index}Activity")
        } catch (e: ClassNotFoundException) {
            return false
        }
        val context = AppContext.peekContext()
        val intent = Intent(context, pageClass).putExtra(ARG_PAGE_FROM, from)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }
}
