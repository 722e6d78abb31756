package com.zaldanor.android.picturexx.payment.dteain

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
}
