package com.zaldanor.android.core.route.guide

import com.zaldanor.android.picturexx.payment.skumanager.SkuManager

/**
 * Maps the sku a page asks for to the sku that is bought (SkuManager's virtual sku map and tests).
 */
object BillingSkuDealUtils {
    fun getSku(sku: String): String {
        return SkuManager.getFinalSku(sku)
    }
}
