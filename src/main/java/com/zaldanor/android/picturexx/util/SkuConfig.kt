/*
 * Supplies the billing layer's product catalogue by overriding the abstract configuration. It
 * registers no test variants and no virtual SKU remapping. It names one SKU for the close-retain
 * case and builds a table of purchasable products keyed by SKU id.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.picturexx.payment.skumanager.ASkuConfig
import com.zaldanor.android.picturexx.payment.skumanager.BillingSkuData
import com.zaldanor.android.picturexx.payment.skumanager.internal.ISkuTest

class SkuConfig : ASkuConfig() {

    /**
     * Left empty, so this config registers no SKU tests.
     */
    override var skuTests: java.util.ArrayList<ISkuTest> = java.util.ArrayList()

    /**
     * Empty map, so no SKU id is remapped to another here.
     */
    override var virtualSkuMap: Map<String, String> = mapOf()

    /**
     * Matches a key in totalSkuList below, so a lookup by it finds an entry with a 7-day free
     * trial.
     */
    override var skuForCloseRetain: String = "lazyfit_sub_yearly_7dt"

    /**
     * associateBy keys each entry by its sku, and a repeated id would keep only the last entry;
     * all 15 ids are distinct here. Arguments not given take BillingSkuData's defaults.
     */
    override var totalSkuList: Map<String, BillingSkuData> = arrayOf(
        BillingSkuData(sku = "mejor_sub_yearly_7dt_new", isSubscription = true, freeTrial = 7, skuGroupIndex = 2),
        BillingSkuData(sku = "mejor_sub_yearly_7dt", isSubscription = true,freeTrial = 7, skuGroupIndex = 2),
        BillingSkuData(sku = "mejor_sub_yearly_3dt", isSubscription = true,freeTrial = 3, skuGroupIndex = 2),
        BillingSkuData(sku = "mejor_sub_yearly", skuGroupIndex = 2),
        BillingSkuData(sku = "mejor_sub_month", skuGroupIndex = 1),
        BillingSkuData(sku = "mejor_sub_week", skuGroupIndex = 0),

        BillingSkuData(sku = "lazyfit_sub_yearly", skuGroupIndex = 2),
        BillingSkuData(sku = "lazyfit_sub_yearly_7dt", isSubscription = true,freeTrial = 7, skuGroupIndex = 2),

        BillingSkuData(sku = "lazyfit_pro_sub_yearly_7dt", isSubscription = true,freeTrial = 7, skuGroupIndex = 2),
        BillingSkuData(sku = "lazyfit_pro_sub_yearly_30dt",freeTrial = 30, skuGroupIndex = 2),

        BillingSkuData(sku = "lazyfit_sub_yearly_30dt", freeTrial = 30,skuGroupIndex = 2),

        BillingSkuData(sku = "lazyfit_sub_quarter", skuGroupIndex = 1, serialNumb = 3),
        BillingSkuData(sku = "lazyfit_sub_quarter_2", skuGroupIndex = 1, serialNumb = 3),

        BillingSkuData(sku = "lazyfit_sub_month", skuGroupIndex = 1),
        BillingSkuData(sku = "lazyfit_sub_month_2", skuGroupIndex = 1),
    ).associateBy { it.sku }

}
