package com.zaldanor.android.picturexx.payment.dteain

import android.app.Activity
import android.content.Intent
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.utils.data.PersistData

/**
 * Counts persist across launches, so each dialog has a lifetime cap: close retain once, purchase
 * retain four times.
 */
object DetainUtil {
    private val DEFAULT_CLOSE_RETAIN_LIMIT = 1
    private val DEFAULT_PURCHASE_RETAIN_LIMIT = 4


    fun canShowCloseRetain(): Boolean {
        // Close retain is counted under "convert_retain_count", the key recordCloseRetainShow
        // increments.
        val count = PersistData.getCompat("convert_retain_count", 0) ?: 0
        return count < DEFAULT_CLOSE_RETAIN_LIMIT
    }


    fun canShowPurchaseRetain(): Boolean {
        val count = PersistData.getCompat("purchase_retain_count", 0) ?: 0
        return count < DEFAULT_PURCHASE_RETAIN_LIMIT
    }

    fun recordCloseRetainShow() {
        val count = PersistData.getCompat("convert_retain_count", 0) ?: 0
        PersistData.set("convert_retain_count", count + 1)
    }

    fun recordPurchaseRetainShow() {
        val count = PersistData.getCompat("purchase_retain_count", 0) ?: 0
        PersistData.set("purchase_retain_count", count + 1)
    }

    const val ARG_SKU = "arg_sku"
    const val ARG_PAGE_FROM = "arg_page_from"
    const val ARG_EXTRA = "arg_extra"

    /** The close-retain page: memo 27315, page A (retain/memo27315). */
    private const val CLOSE_RETAIN_PAGE = "273151"

    /** The purchase-detain page: memo 27314, page A (detain/memo27314). */
    private const val PURCHASE_DETAIN_PAGE = "273141"

    /**
     * Opens the close-retain page offering sku; with requestCode >= 0 the opening activity gets its result.
     * Answers whether the page opened.
     */
    fun toConvertRetain(sku: String, from: String, extra: String, requestCode: Int): Boolean {
        val pageClass = pageClass("retain", "Retain", CLOSE_RETAIN_PAGE) ?: return false
        return open(pageClass, sku, from, extra, requestCode)
    }

    /** Opens the purchase-detain page offering sku. Answers whether the page opened. */
    fun toPurchaseDetainPage(sku: String, from: String, extra: String): Boolean {
        val pageClass = pageClass("detain", "Detain", PURCHASE_DETAIN_PAGE) ?: return false
        return open(pageClass, sku, from, extra, -1)
    }

    /**
     * The page class by id, the rule of the purchase pages: memo digits and one index digit shifted by 16 into a
     * letter, e.g. "273151" → retain.memo27315.activity.Retain27315AActivity.
     */
    private fun pageClass(module: String, prefix: String, page: String): Class<out Activity>? {
        val memo = page.substring(0, page.length - 1)
        val index = page.last() + 16
        return try {
            Class.forName("com.zaldanor.android.$module.memo$memo.activity.$prefix$memo${index}Activity")
                .asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    private fun open(pageClass: Class<out Activity>, sku: String, from: String, extra: String, requestCode: Int): Boolean {
        val context = AppContext.peekContext()
        val intent = Intent(context, pageClass)
            .putExtra(ARG_SKU, sku)
            .putExtra(ARG_PAGE_FROM, from)
            .putExtra(ARG_EXTRA, extra)
        if (context is Activity) {
            if (requestCode >= 0) {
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
}
