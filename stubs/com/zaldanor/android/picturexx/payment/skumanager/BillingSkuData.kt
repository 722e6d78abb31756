// Replaces the maker's SKU catalogue entry (com.zaldanor.android.picturexx.payment.skumanager.BillingSkuData), missing from the first commit.
package com.zaldanor.android.picturexx.payment.skumanager

/**
 * One product of the catalogue: freeTrial in days, skuGroupIndex the billing period (2 year, 1 month, 0 week)
 * and serialNumb how many periods one payment covers (3 for a quarter).
 */
data class BillingSkuData(
    val sku: String,
    val isSubscription: Boolean = false,
    val freeTrial: Int = 0,
    val skuGroupIndex: Int = 0,
    val serialNumb: Int = 1
)
