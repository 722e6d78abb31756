/*
 * Shows a purchase screen from an XML layout with a weekly and a yearly plan. Tapping a plan
 * container highlights it and records the choice in isYearClick, and the continue button buys the
 * selected plan. changePrice writes each plan's full price and a per-day figure derived from it.
 * onCreate binds listeners, fills prices, sets up the data policy text, then clicks the yearly
 * container so the yearly plan starts selected.
 */
package com.zaldanor.android.guide.memo26842.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.guide.memo26828.R

import java.text.DecimalFormat

class Vip26842AActivity : BasePurchaseActivity() {

    /**
     * Index 0 is the weekly SKU and index 1 the yearly SKU; the continue listener and changePrice
     * depend on this order.
     */
    private fun getSkuByPageType() = arrayOf("mejor_sub_week","mejor_sub_yearly_3dt")

    /**
     * True means the yearly plan is selected; the performClick at the end of onCreate sets it
     * again.
     */
    var isYearClick = true

    private fun initListener() {
        findViewById<TextView>(R.id.tv_restore).setOnClickListener {
            GuideRestoreRequest().post()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            trackClose()
            postUiCloseRequest()
        }
        // The two container listeners mirror each other: the tapped container gets the selection
        // drawable and the other is reset to plain white, so only the tapped one is highlighted.
        findViewById<ConstraintLayout>(R.id.year_container)?.setOnClickListener {
            isYearClick = true
            findViewById<ConstraintLayout>(R.id.year_container)?.background = it.resources.getDrawable(R.drawable.md5_53c8b125c1f3c2263ea35c6a1b434946)
            findViewById<ConstraintLayout>(R.id.week_container)?.background = ColorDrawable(Color.WHITE)
        }
        findViewById<ConstraintLayout>(R.id.week_container)?.setOnClickListener {
            isYearClick = false
            findViewById<ConstraintLayout>(R.id.week_container)?.background = it.resources.getDrawable(R.drawable.md5_53c8b125c1f3c2263ea35c6a1b434946)
            findViewById<ConstraintLayout>(R.id.year_container)?.background = ColorDrawable(Color.WHITE)
        }
        findViewById<ImageView>(R.id.continue_iv).setOnClickListener {
            // Yearly selected buys index 1; otherwise index 0, the weekly SKU.
            if (isYearClick){
                GuidePurchaseRequest(getSkuByPageType()[1]).post()
            }else{
                GuidePurchaseRequest(getSkuByPageType()[0]).post()
            }
        }

    }

    override fun changePrice() {
        // A missing currency or yearly price returns early and leaves every price text as the
        // layout defines it; a missing weekly price becomes an empty string and is still shown.
        val currency = BillingUIGetCurrencyCodeRequest(getSkuByPageType()[1]).toResult()?:return
        val priceYear = BillingUIGetPriceBySkuRequest(getSkuByPageType()[1]).toResult() ?: return
        var priceTxt = "0.14"
        // For example "36.50" / 365 gives 0.1, formatted "0.10"; if the price string does not
        // parse as a float, toFloat throws, runCatching swallows it and "0.14" stays.
        kotlin.runCatching {
            priceTxt = DecimalFormat("#0.00").format(priceYear.toFloat()/365)
        }
        // Currency goes straight before the number with no space, for example "Then
        // USD36.50/year".
        findViewById<TextView>(R.id.year_price_tv)?.text = "Then $currency${priceYear}/year"
        findViewById<TextView>(R.id.year_per_day_tv)?.text = "$currency${priceTxt}"

        var priceWeek = BillingUIGetPriceBySkuRequest(getSkuByPageType()[0]).toResult() ?: ""
        var priceWeekTxt = "0.57"
        // For example "3.99" / 7 gives 0.57; an empty weekly price fails to parse and the fallback
        // "0.57" is kept.
        kotlin.runCatching {
            priceWeekTxt = DecimalFormat("#0.00").format(priceWeek.toFloat()/7)
        }
        findViewById<TextView>(R.id.week_tv)?.text = "$currency${priceWeek}/week"
        findViewById<TextView>(R.id.week_per_day_tv)?.text = "$currency${priceWeekTxt}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bui_memo26842_activity_vip_a)
        initListener()
        // changePrice looks views up by id, so it must run after setContentView.
        changePrice()
        //显示数据协议
        BillingUIScrollToDataPolicyRequest(findViewById<ScrollView>(R.id.sv_top), findViewById<TextView>(R.id.tv_data_policy)).post()
        BillingUISetPolicyClickRequest(this, findViewById<TextView>(R.id.tv_data_policy)).post()

        // performClick runs the yearly listener, so at startup isYearClick is true and the yearly
        // container has the selection drawable.
        findViewById<ConstraintLayout>(R.id.year_container)?.performClick()
    }

    override fun showBackPressedCloseRetain() = true
}
