/*
 * Builds a subscription purchase screen with three plans. It assembles the screen from a
 * page-resource request: a background, description rows and a header. It then wires the click
 * listeners and fills in the price labels. Every SKU comes from one of two three-element arrays,
 * chosen by isUseNewPrice on each use, and resetView and every listener read those arrays by
 * position 0, 1 or 2. Tapping a plan card or the continue button posts a purchase request and then
 * restyles the cards to mark the chosen one.
 */
package com.zaldanor.android.guide.memo10000.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.route.sku.GetUserSkuTestTypeRequest
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.xx.BusinessSkuEnum
import com.zaldanor.base.routers.GetPurchasePageResRequest
import com.zaldanor.purchase.ui.R

class Vip10000AActivity : BasePurchaseActivity() {

    /**
     * These hold the "currency price" strings for positions 0, 1 and 2. The initial values last
     * only until resetView overwrites them, which onCreate reaches through changePrice.
     */
    private var price1: String = "19.99"
    private var price2: String = "19.99"
    private var price3: String = "2.99"

    override fun showBackPressedCloseRetain(): Boolean {
        return true
    }

    /**
     * Position 0 is MONTH, 1 is WEEK and 2 is YEARLY_3DT. Every caller indexes by position, so
     * reordering this array changes which plan each card buys and prices.
     */
    private fun getSkuByPageType(): Array<String> {
        return arrayOf(BusinessSkuEnum.MONTH.sku, BusinessSkuEnum.WEEK.sku, BusinessSkuEnum.YEARLY_3DT.sku)
    }

    /**
     * Splits text around content, gives the content piece a bold span and a colour span over its
     * full length, and rejoins the pieces. For example, text "USD 19.99" with content "19.99"
     * gives head "USD " and tail "", so only "19.99" is styled. If content is absent, text comes
     * back unstyled. color is a colour resource id, resolved here.
     */
    private fun getBoldAndColorText(text: String, content: String, color: Int): SpannableStringBuilder {
        if (text.contains(content)) {
            val splitText = text.split(content)
            val head = splitText[0]
            val tail = splitText[1]

            val s1 = SpannableStringBuilder(head)
            val s2 = SpannableStringBuilder(content)
            val boldSpan = StyleSpan(Typeface.BOLD)
            val colorSpan = ForegroundColorSpan(resources.getColor(color))
            // EXCLUSIVE_EXCLUSIVE stops the spans from widening over text inserted at their edges,
            // so the appended tail stays plain.
            s2.setSpan(boldSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s2.setSpan(colorSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val s3 = SpannableStringBuilder(tail)

            return s1.append(s2).append(s3)
        }
        return SpannableStringBuilder(text)
    }

    /**
     * It holds the same positions as getSkuByPageType, and isUseNewPrice decides which of the two
     * arrays is read.
     */
    private fun getSkuTestByPageType(): Array<String> {
        return arrayOf(BusinessSkuEnum.MONTH.sku, BusinessSkuEnum.WEEK.sku, BusinessSkuEnum.YEARLY_3DT.sku)
    }

    /**
     * 是否使用新的sku
     */
    private fun isUseNewPrice(): Boolean {
        // Returns true only when the request's result equals 11. A fresh request is built on each
        // call, so the choice is re-read on every click and in resetView.
        val userSkuTestTypeRequest = GetUserSkuTestTypeRequest()
        return userSkuTestTypeRequest.toResult() == 11
    }

    private fun initListener() {

        findViewById<TextView>(R.id.tv_restore).setOnClickListener {
            val guideResToreRequest = GuideRestoreRequest()
            guideResToreRequest.post()
        }

        // trackClose runs before finish, while the activity is still open.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            trackClose()
            finish()
        }

        // Buys position 2, the same plan as the ll_7_day_free card, and applies the same styling.
        // The free-trial card gets the 00ffc2 stroke drawable, while the monthly and yearly cards
        // return to the plain drawable.
        findViewById<TextView>(R.id.tv_continue).setOnClickListener {
            val sku = if (isUseNewPrice()) getSkuTestByPageType()[2] else getSkuByPageType()[2]
            val purchaseRequest = GuidePurchaseRequest(sku)
            purchaseRequest.post()

            findViewById<LinearLayout>(R.id.ll_7_day_free).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_stroke_00ffc2_r_10)
            findViewById<TextView>(R.id.tv_special_offer).setBackgroundResource(R.drawable.bui_memo10000_shape_solid)
            findViewById<TextView>(R.id.tv_continue).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_00ffb9_r_20)
            findViewById<LinearLayout>(R.id.ll_monthly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_r_10)
            findViewById<LinearLayout>(R.id.ll_yearly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_r_10)
        }

        findViewById<LinearLayout>(R.id.ll_7_day_free).setOnClickListener {
            val sku = if (isUseNewPrice()) getSkuTestByPageType()[2] else getSkuByPageType()[2]
            val purchaseRequest = GuidePurchaseRequest(sku)
            purchaseRequest.post()

            findViewById<LinearLayout>(R.id.ll_7_day_free).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_stroke_00ffc2_r_10)
            findViewById<TextView>(R.id.tv_special_offer).setBackgroundResource(R.drawable.bui_memo10000_shape_solid)
            findViewById<TextView>(R.id.tv_continue).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_00ffb9_r_20)
            findViewById<LinearLayout>(R.id.ll_monthly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_r_10)
            findViewById<LinearLayout>(R.id.ll_yearly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_r_10)
        }

        // Buys position 0 and moves the 00ffc2 stroke to this card. The free-trial card, the
        // special-offer tag and the continue button switch to the bdbdbd drawables.
        findViewById<LinearLayout>(R.id.ll_monthly).setOnClickListener {
            val sku = if (isUseNewPrice()) getSkuTestByPageType()[0] else getSkuByPageType()[0]
            val purchaseRequest = GuidePurchaseRequest(sku)
            purchaseRequest.post()

            findViewById<LinearLayout>(R.id.ll_7_day_free).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_stroke_bdbdbd_r_10)
            findViewById<TextView>(R.id.tv_special_offer).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_bdbdbd_top_r_10)
            findViewById<TextView>(R.id.tv_continue).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_bdbdbd_r_20)
            findViewById<LinearLayout>(R.id.ll_monthly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_stroke_00ffc2_r_10)
            findViewById<LinearLayout>(R.id.ll_yearly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_r_10)
        }

        // Reads position 1 of the SKU array and moves the stroke to ll_yearly, with the same grey
        // styling as the monthly card.
        findViewById<LinearLayout>(R.id.ll_yearly).setOnClickListener {
            val sku = if (isUseNewPrice()) getSkuTestByPageType()[1] else getSkuByPageType()[1]
            val purchaseRequest = GuidePurchaseRequest(sku)
            purchaseRequest.post()

            findViewById<LinearLayout>(R.id.ll_7_day_free).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_stroke_bdbdbd_r_10)
            findViewById<TextView>(R.id.tv_special_offer).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_bdbdbd_top_r_10)
            findViewById<TextView>(R.id.tv_continue).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_bdbdbd_r_20)
            findViewById<LinearLayout>(R.id.ll_monthly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_r_10)
            findViewById<LinearLayout>(R.id.ll_yearly).setBackgroundResource(R.drawable.bui_memo10000_shape_solid_30c4c4c4_stroke_00ffc2_r_10)
        }
    }

    private fun initView() {
        val request = GetPurchasePageResRequest()
        val pageRes = request.toResult()
        // The background layout comes from the page-resource result. It is inserted at index 0 of
        // R.id.content, so it draws behind the children already there. Passing false to inflate
        // leaves attaching to addView.
        val contentView =
            layoutInflater.inflate(pageRes.backgroundRes, findViewById(R.id.content), false)
        findViewById<FrameLayout>(R.id.content).addView(
            contentView, 0, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        // One index is shared by both loops, so the text-only rows follow the image rows in order.
        // With two map entries and one text, the rows land at 0, 1 and 2. A null map or list
        // simply adds no rows.
        var index = 0
        pageRes.infoImageResTextMap?.forEach {
            val itemView = layoutInflater.inflate(R.layout.item_purchase_desc, findViewById(R.id.container), false)
            itemView.findViewById<ImageView>(R.id.iv)!!.setImageResource(it.key)
            itemView.findViewById<TextView>(R.id.tv)!!.text = it.value
            findViewById<LinearLayout>(R.id.container).addView(itemView, index++)
        }

        pageRes.textList?.forEach {
            val itemView = layoutInflater.inflate(R.layout.item_purchase_desc, findViewById(R.id.container), false)
            // Rows from textList have no image of their own and use the fixed indicator drawable.
            itemView.findViewById<ImageView>(R.id.iv)!!.setImageResource(R.drawable.bui_memo10000_indicator)
            itemView.findViewById<TextView>(R.id.tv)!!.text = it
            findViewById<LinearLayout>(R.id.container).addView(itemView, index++)
        }

        val headerView =
            layoutInflater.inflate(pageRes.headerRes, findViewById(R.id.container), false)
        // The header is added last but at index 0, so it sits above every description row and
        // pushes each one down by one (rows at 0, 1, 2 move to 1, 2, 3).
        findViewById<LinearLayout>(R.id.container).addView(headerView, 0)
    }

    private fun resetView() {
        // Each label is the currency code, a space, then the price, so "USD" and "19.99" give "USD
        // 19.99". The price request is called again below to find the part to emphasise.
        val sku1 = if (isUseNewPrice()) getSkuTestByPageType()[0] else getSkuByPageType()[0]
        price1 = BillingUIGetCurrencyCodeRequest(sku1).toResult() + " " + BillingUIGetPriceBySkuRequest(sku1).toResult()
        val sku2 = if (isUseNewPrice()) getSkuTestByPageType()[1] else getSkuByPageType()[1]
        price2 = BillingUIGetCurrencyCodeRequest(sku2).toResult() + " " + BillingUIGetPriceBySkuRequest(sku2).toResult()
        val sku3 = if (isUseNewPrice()) getSkuTestByPageType()[2] else getSkuByPageType()[2]
        price3 = BillingUIGetCurrencyCodeRequest(sku3).toResult() + " " + BillingUIGetPriceBySkuRequest(sku3).toResult()

        // The plain string is set first and read back from the view, then replaced by a styled
        // copy in which the price part is bold and white.
        findViewById<TextView>(R.id.tv_monthly_price).text = price1
        findViewById<TextView>(R.id.tv_monthly_price).text =
            getBoldAndColorText(findViewById<TextView>(R.id.tv_monthly_price).text.toString(), "${BillingUIGetPriceBySkuRequest(sku1).toResult()}", R.color.White)
        findViewById<TextView>(R.id.tv_yearly_price).text = price2
        findViewById<TextView>(R.id.tv_yearly_price).text =
            getBoldAndColorText(findViewById<TextView>(R.id.tv_yearly_price).text.toString(), "${BillingUIGetPriceBySkuRequest(sku2).toResult()}", R.color.White)
        // The follow-up yearly line formats price3 into a string resource. It then emphasises the
        // price in the BDBDBD colour resource instead of white.
        findViewById<TextView>(R.id.tv_then_year_price).text =
            getString(R.string.bui_memo26012_text_then_s_year, price3)
        findViewById<TextView>(R.id.tv_then_year_price).text =
            getBoldAndColorText(findViewById<TextView>(R.id.tv_then_year_price).text.toString(), "${BillingUIGetPriceBySkuRequest(sku3).toResult()}", R.color.color_BDBDBD)
    }

    /**
     * Overrides the base-class hook. Here it re-reads all three prices and rewrites the labels, so
     * calling it again refreshes them.
     */
    override fun changePrice() {
        resetView()
    }

    /**
     * setContentView must come first, because every later step finds its views in that layout.
     * Prices are filled only after initView and initListener have run. The data-policy requests
     * run last, using the sv_top scroll view and the tv_data_policy text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bui_memo10000_activity_vip_a)
        initView()
        initListener()
        changePrice()

        //打开订阅服务数据策略
        BillingUISetPolicyClickRequest(this, findViewById<TextView>(R.id.tv_data_policy)).post()
        BillingUIScrollToDataPolicyRequest(findViewById(R.id.sv_top), findViewById(R.id.tv_data_policy)).post()
    }

}
