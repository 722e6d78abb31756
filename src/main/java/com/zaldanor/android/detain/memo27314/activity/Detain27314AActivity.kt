/*
 * Shows a retention screen for a trial subscription on `currentSku`, with restore, close and
 * continue actions. It fills the trial-day labels from the SKU's trial length and shows a price
 * line with the bare price in bold white. `doCreateView` sets up the listeners, calls
 * `changePrice`, and then writes the day and hour texts.
 */
package com.zaldanor.android.detain.memo27314.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.zaldanor.android.core.route.billing.GetSkuTrialDaysRequest
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.detain.base.BaseDetainActivity
import com.zaldanor.android.detain.memo27314.R
import com.zaldanor.android.detain.memo27314.databinding.DetainMemo27314ActivityABinding

class Detain27314AActivity :
    BaseDetainActivity<DetainMemo27314ActivityABinding>() {
    override fun getViewBinding(): DetainMemo27314ActivityABinding {
        return DetainMemo27314ActivityABinding.inflate(layoutInflater)
    }

    override fun beforeCreate(savedInstanceState: Bundle?) {

    }

    override fun getLogPageName(): String {
        // Page name reported for this screen by the base activity's logging.
        return "detain_27314a"
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        super.doCreateView(savedInstanceState)
        binding.detainMemo27314TvRestore.setOnClickListener {
            restoreClick()
        }
        binding.detainMemo27314IvClose.setOnClickListener {
            closeClick()
        }
        binding.detainMemo27314TvDetainContinue.setOnClickListener {
            // The purchase is posted only when a SKU is set, but `trackContinue` runs on every
            // tap.
            currentSku?.let { GuidePurchaseRequest(it).post() }
            trackContinue()
        }
        // The price line is filled before the SKU check below, so it is set even when `currentSku`
        // is null.
        changePrice()
        currentSku?.let { sku ->
            val days = GetSkuTrialDaysRequest(sku).toResult().toInt()
            // With a 7-day trial, `daysBefore` is "6", so the labels read day 1 to 6 and day 7,
            // and the headline uses "7".
            val daysBefore = (days - 1).toString()
            val daysString = days.toString()
            binding.tvDay1.text = getString(R.string.detain_memo27314_text_day_1_day_6, "1", daysBefore)
            binding.tvDay2.text = getString(R.string.detain_memo27314_text_day_7, daysString)
            binding.detainMemo27314TvTry7Day.text =
                getString(R.string.detain_memo27314_text_try_7_days_for_free, daysString)
        }
        // The 24-hour cancel window is passed as the literal "24" rather than derived from the
        // SKU.
        binding.tvHour.text =
            getString(R.string.detain_memo27314_you_will_be_charged_cancel_anytime_24_hours_before,
                "24")

    }

    override fun changePrice() {
        // Builds the currency code, a space, then the price, and inserts that into the yearly
        // price sentence.
        val priceString =
            BillingUIGetCurrencyCodeRequest(currentSku).toResult() + " " + BillingUIGetPriceBySkuRequest(
                currentSku).toResult()
        // Only the price without the currency code is highlighted, so the code stays plain text.
        binding.detainMemo27314TvThenYearPrice.text = getBoldAndColorText(getString(
            R.string.detain_memo27314_text_then_s_year_cancel_anytime,
            priceString),
            BillingUIGetPriceBySkuRequest(currentSku).toResult().toString(),
            R.color.White)
    }

    // Makes the first occurrence of specialText bold and colored; returns plain text if absent.
    private fun getBoldAndColorText(
        sourceText: String, specialText: String, color: Int
    ): SpannableStringBuilder {
        return if (sourceText.contains(specialText)) {
            // Text before the first match becomes `preString`, and text after it becomes
            // `postString`.
            val preString = sourceText.split(specialText)[0]
            val postString = sourceText.split(specialText)[1]
            val preSpannable: SpannableStringBuilder = SpannableStringBuilder(preString)
            val special: SpannableStringBuilder = SpannableStringBuilder(specialText)
            val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
            val grayColorSpan = ForegroundColorSpan(resources.getColor(color))
            // Exclusive-exclusive spans cover exactly the special text and do not grow onto the
            // text appended around it.
            special.setSpan(boldSpan, 0, specialText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            special.setSpan(grayColorSpan,
                0,
                specialText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val postSpannable: SpannableStringBuilder = SpannableStringBuilder(postString)
            // `append` returns the same builder, so the combined pre, special and post text is the
            // method's result.
            preSpannable.append(special).append(postSpannable)
        } else {
            SpannableStringBuilder(sourceText)
        }
    }
}
