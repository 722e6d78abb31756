// Stands in for Play Billing (an outside host) behind the purchase pages: no store connection; the prices are the stand-in store's list prices of the skus SkuConfig registers.
package com.zaldanor.android.picturexx.payment.billingUI

import android.content.Context
import android.util.Log
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Prices of the stand-in store: one list price per billing period in US dollars, times the periods one payment
 * covers. A sku outside the catalogue has no price (null); the introductory price of a trial sku is 0.
 */
object BillingGuideUtils {
    private const val TAG = "BillingGuideUtils"

    const val CURRENCY_CODE = "USD"

    /** List price of one period, by BillingSkuData.skuGroupIndex (0 week, 1 month, 2 year). */
    private val PERIOD_PRICES = mapOf(
        0 to BigDecimal("4.99"),
        1 to BigDecimal("9.99"),
        2 to BigDecimal("59.99"),
    )

    /** There is no store to connect to; the stand-in only notes the call. */
    fun billingInit(context: Context?, isInapp: Boolean) {
        Log.i(TAG, "billing init (inapp=$isInapp): no store connection in this build")
    }

    fun getPrice(sku: String): BigDecimal? {
        val data = SkuManager.getSkuData(sku) ?: return null
        val periodPrice = PERIOD_PRICES[data.skuGroupIndex] ?: return null
        return periodPrice.multiply(BigDecimal(data.serialNumb))
    }

    /** The price without currency, e.g. "59.99". */
    fun getPriceBySku(sku: String): String? = getPrice(sku)?.toPlainString()

    fun getCurrencyCode(sku: String): String? = if (getPrice(sku) != null) CURRENCY_CODE else null

    /** The price with its currency, formatted for the current locale, e.g. "$59.99". */
    fun getFormattedPriceBySku(sku: String): String? {
        val price = getPrice(sku) ?: return null
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = Currency.getInstance(CURRENCY_CODE)
        return format.format(price)
    }

    /**
     * The price of the first period of a sku with a free trial, which the trial makes free ("0.00"); a sku without
     * a trial (or outside the catalogue) has no introductory price.
     */
    fun getIntroductoryPriceBySku(sku: String): String? {
        val data = SkuManager.getSkuData(sku) ?: return null
        return if (data.freeTrial > 0) BigDecimal.ZERO.setScale(2).toPlainString() else null
    }
}
