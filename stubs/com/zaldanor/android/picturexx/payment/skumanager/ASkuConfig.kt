// Replaces the maker's SKU catalogue base (com.zaldanor.android.picturexx.payment.skumanager.ASkuConfig), missing from the first commit.
package com.zaldanor.android.picturexx.payment.skumanager

import com.zaldanor.android.picturexx.payment.skumanager.internal.ISkuTest

/**
 * The app's catalogue of skus; registerConfigs() hands it to SkuManager.
 */
abstract class ASkuConfig {
    abstract var skuTests: java.util.ArrayList<ISkuTest>

    /** Sku a page asks for to the sku that is sold in its place. */
    abstract var virtualSkuMap: Map<String, String>

    /** The sku the close-retain page sells. */
    abstract var skuForCloseRetain: String

    abstract var totalSkuList: Map<String, BillingSkuData>

    fun registerConfigs() {
        SkuManager.register(this)
    }
}
