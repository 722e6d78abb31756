/*
 * Builds a retention screen for the base class's current SKU. On creation it shows the yearly
 * price line, wires the restore, close and continue taps, and fills two texts with that SKU's
 * trial-day count. The continue tap posts a purchase request for the SKU and then records the tap.
 */
package com.zaldanor.android.retain.memo27315.activity

import android.os.Bundle
import com.zaldanor.android.core.route.billing.GetSkuTrialDaysRequest
import com.zaldanor.android.core.route.guide.BillingSetPriceBoldRequest
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.retain.base.activity.BaseRetainActivity
import com.zaldanor.android.retain.memo27315.R
import com.zaldanor.android.retain.memo27315.databinding.RetainMemo27315ActivityABinding

class Retain27315AActivity :
    BaseRetainActivity<RetainMemo27315ActivityABinding>() {
    override fun getViewBinding(): RetainMemo27315ActivityABinding =
        RetainMemo27315ActivityABinding.inflate(
            layoutInflater
        )


    override fun doCreateView(savedInstanceState: Bundle?) {
        super.doCreateView(savedInstanceState)
        changePrice()
        binding.run {
            retainMemo27315TvRestore.setOnClickListener { restoreClick() }
            retainMemo27315IvClose.setOnClickListener { closeClick() }
            retainMemo27315TvDetainContinue.setOnClickListener {
                // The purchase is posted only when currentSku is non-null, but trackContinue runs
                // on every tap.
                currentSku?.let { GuidePurchaseRequest(it).post() }
                trackContinue()
            }
            currentSku?.let {
                // The trial-day result is converted to a string once and reused in both formatted
                // texts; with no SKU, both views keep their layout text.
                val trialDays = GetSkuTrialDaysRequest(it).toResult().toString()
                retainMemo27315TvTry7Day.text = getString(
                    R.string.retain_memo27315_text_try_7_days_free,trialDays
                )
                binding.tvFeature4.text =
                    getString(
                        R.string.retain_memo27315_text_one_time_only_offer_for_new_user,trialDays
                    )
            }
        }
    }

    override fun changePrice() {
        // The currency code gets a trailing space, so a code such as USD is passed as "USD "
        // alongside the separate price value.
        BillingSetPriceBoldRequest(
            this,
            binding.retainMemo27315TvThenYearPrice,
            BillingUIGetCurrencyCodeRequest(currentSku).toResult()
                .plus(" "),
            BillingUIGetPriceBySkuRequest(currentSku).toResult()
        ).post()
    }

    /**
     * Left empty, so this screen adds no work before creation.
     */
    override fun beforeCreate(savedInstanceState: Bundle?) {
    }

    override fun getLogPageName(): String = "retain_27315a"

}
