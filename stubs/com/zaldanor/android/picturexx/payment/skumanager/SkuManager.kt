// Replaces the maker's SKU catalogue (com.zaldanor.android.picturexx.payment.skumanager.SkuManager), missing from the first commit.
package com.zaldanor.android.picturexx.payment.skumanager

/**
 * The catalogue registered by ASkuConfig.registerConfigs(). Before that, no sku is known.
 */
object SkuManager {
    private var config: ASkuConfig? = null

    var skuForCloseRetain: String = ""

    fun register(config: ASkuConfig) {
        this.config = config
        skuForCloseRetain = config.skuForCloseRetain
    }

    fun getSkuData(sku: String): BillingSkuData? = config?.totalSkuList?.get(sku)

    /** The free trial length of sku in days; null for a sku outside the catalogue. */
    fun getTrialDays(sku: String): Int? = getSkuData(sku)?.freeTrial

    /** The sku sold for sku: a running sku test's choice first, then the virtual sku map, else sku itself. */
    fun getFinalSku(sku: String): String {
        val config = config ?: return sku
        for (test in config.skuTests) {
            if (test.getTestType() != 0) {
                test.getFinalSku(sku)?.let { return it }
            }
        }
        return config.virtualSkuMap[sku] ?: sku
    }

    fun getAllSkus(): List<String> = config?.totalSkuList?.keys?.toList() ?: emptyList()

    /** The billing period of sku (2 year, 1 month, 0 week); null for a sku outside the catalogue. */
    fun getSkuCycle(sku: String): Int? = getSkuData(sku)?.skuGroupIndex

    /** How many periods one payment of sku covers. */
    fun getSkuCycleValue(sku: String): Int = getSkuData(sku)?.serialNumb ?: 1

    /** The user's group in the first sku test that has the user; 0 when none has. */
    fun getUserSkuTestType(): Int =
        config?.skuTests?.map { it.getTestType() }?.firstOrNull { it != 0 } ?: 0
}
