/*
 * Builds a purchase screen from a JSON layout asset through UIMaker, routes its click events to
 * restore, close or purchase requests for one of three SKUs, and fills the purchase view with
 * prices. onCreate must run before changePrice, because changePrice reads the lateinit uiMaker and
 * rootView that onCreate sets. Each price is fetched by SKU, but the currency code is fetched only
 * for the yearly SKU and reused for all three plans.
 */
package com.zaldanor.android.guide.memo26758.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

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
import com.zaldanor.widget.purchase.purchase.GlBasePurchaseView
import com.zaldanor.widget.purchase.purchase.PurchaseType

class Vip26758AActivity : BasePurchaseActivity() {

    private lateinit var uiMaker: UIMaker

    private lateinit var rootView: View

    /**
     * These SKU strings are what both the click handler and changePrice send, so changing one
     * changes both what is bought and which price is shown.
     */
    private var yearlySKU = "mejor_sub_yearly_3dt"
    private var monthlySKU = "mejor_sub_month"
    private var weeklySKU = "mejor_sub_week"

    // JSON configuration file for UI layout
    private val jsonFile = "267581.json"


    override fun changePrice() {
        // With no currency code the method returns before touching any view, so no price is set at
        // all; a single missing price instead shows as an empty string.
        val currency =
            BillingUIGetCurrencyCodeRequest(yearlySKU).toResult() ?: return
        val priceYear = BillingUIGetPriceBySkuRequest(yearlySKU).toResult() ?: ""
        val priceMonth = BillingUIGetPriceBySkuRequest(monthlySKU).toResult() ?: ""
        val priceWeek = BillingUIGetPriceBySkuRequest(weeklySKU).toResult() ?: ""

        (uiMaker.findViewByUiMakerTag("GlBasePurchaseView", rootView) as GlBasePurchaseView?)?.run {
            setPrice(
                PurchaseType.YEARLY_3DT,
                priceYear,
                currency)
            setPrice(PurchaseType.MONTHLY, priceMonth, currency)
            setPrice(PurchaseType.WEEKLY, priceWeek, currency)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        uiMaker = UIMaker(this, true)
        // The whole JSON file is read into one string; use closes the reader even if reading
        // throws.
        rootView = uiMaker.toView(
            json = assets.open(jsonFile).bufferedReader().use { it.readText() },
            clickListener = object : UiMakerOnClickListener{
                override fun onClick(clickEnum: ClickEnum) {
                    // Click kinds not listed here fall into the empty else and do nothing.
                    when (clickEnum) {
                        ClickEnum.restore -> {
                            GuideRestoreRequest().post()
                        }
                        ClickEnum.close -> {
                            trackClose()
                            postUiCloseRequest()
                        }
                        // buyYearly buys yearlySKU, whose price changePrice shows under
                        // PurchaseType.YEARLY_3DT.
                        ClickEnum.buyYearly -> {
                            GuidePurchaseRequest(yearlySKU).post()
                        }
                        ClickEnum.buyMontly -> {
                            GuidePurchaseRequest(monthlySKU).post()
                        }
                        ClickEnum.buyWeakly -> {
                            GuidePurchaseRequest(weeklySKU).post()
                        }
                        else -> {

                        }
                    }
                }

            }

        )

        setContentView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))

        // Unlike in changePrice, this cast is non-null, so a layout without this tag makes
        // onCreate throw.
        val policy = (uiMaker.findViewByUiMakerTag("GlBasePolicyView", rootView) as GlBasePolicyView).policyContentView

        // The root cast requires the JSON's top element to build a ScrollView; otherwise onCreate
        // throws ClassCastException.
        BillingUIScrollToDataPolicyRequest(rootView as ScrollView, policy).post()
        BillingUISetPolicyClickRequest(this, policy).post()
    }


    override fun showBackPressedCloseRetain() = true


}
