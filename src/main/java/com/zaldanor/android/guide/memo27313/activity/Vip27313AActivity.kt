/*
 * Builds a subscription offer screen from the JSON layout asset through UIMaker and routes its
 * clicks to restore, close and purchase requests. It also hands the bottom policy view to the
 * billing UI requests and writes the yearly price into the price text. changePrice reads rootView,
 * so it works only after onCreate has assigned it.
 */
package com.zaldanor.android.guide.memo27313.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.uimaker.UIMaker
import com.zaldanor.android.uimaker.parameter.ClickEnum
import com.zaldanor.android.uimaker.parameter.UiMakerOnClickListener
import com.zaldanor.widget.purchase.policy.GlBasePolicyView
import com.zaldanor.widget.uitls.TextSizeUtils

class Vip27313AActivity : BasePurchaseActivity() {
    /**
     * Of the three SKU fields, only yearlySKU is read: it drives both the price text and the
     * purchase request.
     */
    private var yearlySKU: String = "mejor_sub_yearly_7dt_new"
    private var monthlySKU: String = ""
    private var weeklySKU: String = ""
    private val jsonFile = "273131.json"
    private lateinit var uiMaker: UIMaker
    private lateinit var rootView: View

    /**
     * A null group does nothing; only direct TextView children are collected, so TextViews nested
     * deeper are not resized.
     */
    private fun smartTextList(billingDescGroup: ViewGroup?) {
        billingDescGroup?.let {
            // 取出所有children中的TextView放到List里面，然后传给TextSizeUtils
            TextSizeUtils.smartTextListSize(billingDescGroup.children.filterIsInstance<TextView>().toList())
        }
    }

    override fun changePrice() {
        // With no currency code the method returns and leaves the price text unchanged; a missing
        // amount becomes empty, so the price shows the currency code alone.
        val currencyCode = BillingUIGetCurrencyCodeRequest(yearlySKU).toResult() ?: return
        val amountStr = BillingUIGetPriceBySkuRequest(yearlySKU).toResult() ?: ""
        val priceString = currencyCode + amountStr
        // For example, "$" plus "29.99" gives "Then $29.99/year. Cancel anytime.", and the bold
        // span runs from index 5 to 11.
        val spannableStringBuilder = SpannableStringBuilder("Then $priceString/year. Cancel anytime.")
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            spannableStringBuilder.indexOf(priceString),
            spannableStringBuilder.indexOf(priceString) + priceString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        rootView.findViewWithTag<TextView>("price_tv").apply {
            text = spannableStringBuilder
        }
    }


    override fun showBackPressedCloseRetain() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiMaker = UIMaker(this, true)
        // The whole asset is read into one string and the reader is closed by use; click values
        // other than restore and close are ignored.
        rootView = uiMaker.toView(assets.open(jsonFile).reader().use { it.readText() }, object : UiMakerOnClickListener {
            override fun onClick(clickEnum: ClickEnum) {
                when (clickEnum) {
                    ClickEnum.restore -> GuideRestoreRequest().post()
                    ClickEnum.close -> {
                        // The close is tracked before the close request is posted.
                        trackClose()
                        postUiCloseRequest()
                    }
                    else -> { }
                }
            }
        })

        setContentView(
            rootView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // 处理底部policy
        (uiMaker.findViewByUiMakerTag("GlBasePolicyView", uiMaker.scrollView)!!).also {
            // The cast throws if the tagged view is not a GlBasePolicyView; after it, `it` is
            // smart-cast for the two requests below.
            it as GlBasePolicyView
            // The scrollView!! here throws if UIMaker built no scroll view.
            BillingUIScrollToDataPolicyRequest(
                uiMaker.scrollView!!,
                it.policyContentView
            ).post()
            BillingUISetPolicyClickRequest(
                this@Vip27313AActivity,
                it.policyContentView
            ).post()
        }

        smartTextList(rootView.findViewWithTag("billingDesGroup"))

        // The purchase button always buys the yearly SKU.
        rootView.findViewWithTag<View>("icon_purchase").setOnClickListener {
            GuidePurchaseRequest(yearlySKU).post()
        }
    }
}
