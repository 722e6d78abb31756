/*
 * Shows the current membership's start date, plan label, next billing or trial-end date and
 * billing period, then sends the user to keep, change or cancel the plan. onCreate binds the views
 * and fills them along one of three branches: website-bought subscription, free trial, or regular
 * store subscription. It then calls changePrice, an override from BasePurchaseActivity.
 * isWebSiteVip is computed once and steers both the displayed text and what the cancel button
 * does. For website subscriptions, the cancel path fetches a survey id off the main thread and
 * opens a browser page carrying it, while attachBaseContext and getResources apply locale and
 * resolution adjustments to resource lookups.
 */
package com.zaldanor.android.membership.memo26285.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.membership.memo19162.utils.MemberShipUtil
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.picturexx.view.membership.CancelSubSurveySheet
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.base.routers.OpenFeedbackFragmentRequest
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.widget.GlProgressDialog
import com.zaldanor.widget.GlToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Views are bound with findViewById in onCreate, so the lateinit fields must not be touched before
 * setContentView runs.
 */
class ManageMemberShip26285AActivity : BasePurchaseActivity() {

    /**
     * Plan to buy when the keep button is in change-plan mode; the keep listener posts a purchase
     * request only if it is non-null.
     */
    private var sku: String? = null
    private lateinit var bStartDate: TextView
    private lateinit var bPremium: TextView
    private lateinit var bTextDate: TextView
    private lateinit var bEndDate: TextView
    private lateinit var bPayType: TextView
    private lateinit var bIvClose: View
    private lateinit var bTvKeep: View
    private lateinit var bTvChange: TextView
    private lateinit var descTv: TextView
    /**
     * When either flag is true, the keep button acts as change plan instead of keep plan and does
     * not close the screen.
     */
    private var oneStatus = false
    private var twoStatus = false

    /**
     * true：当前订阅的sku不在应用的sku列表中（网站购买的订阅） false：Google Play订阅
     */
    private val isWebSiteVip by lazy {
        // Resolved once, on first use in onCreate, and reused by changePrice and the cancel
        // listener. With no vip info each sku is compared with null, so the result is true unless
        // the sku list holds a null entry.
        SkuManager.getAllSkus().none {
            it == MemberShipUtil.getVipInfo()?.sku
        }
    }

    /**
     * Read at construction, before onCreate, and fixed for this screen's lifetime; for website
     * subscriptions it chooses between the web cancel page and the feedback screen.
     */
    private val webCancelAb = AbtestManager.isWebsiteMmsEnable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.memship_memo26284a_activity_manage_member_ship)

        bStartDate = findViewById(R.id.b_start_date)
        bPremium = findViewById(R.id.b_premium)
        bTextDate = findViewById(R.id.b_text_date)
        bEndDate = findViewById(R.id.b_end_date)
        bPayType = findViewById(R.id.b_pay_type)
        bIvClose = findViewById(R.id.b_iv_close)
        bTvKeep = findViewById(R.id.b_tv_keep)
        bTvChange = findViewById(R.id.b_tv_change)
        descTv = findViewById(R.id.desc_tv)
        // The start date is shown in every branch; the remaining fields depend on where the
        // subscription came from.
        bStartDate.setText(MemberShipUtil.getStartTime())

        if (isWebSiteVip) {
            bPremium.setText(getString(R.string.memship_memo18378_text_premium))
            bTextDate.setText(getString(R.string.memship_memo18378_text_next_billing_date))
            bEndDate.setText(MemberShipUtil.getEndTime())
            // Website subscriptions show no store billing period, so the period row is hidden and
            // changePrice leaves bPayType untouched.
            val billingPoint = findViewById<View>(R.id.b_ll_billing_period)
            billingPoint.isVisible = false
            bTvChange.setText(if (webCancelAb) R.string.lft_cancel_subscription else R.string.lft_contact_us)
            descTv.setText(R.string.lft_cancle_subscription_contact_us_content)
        } else if (MemberShipUtil.isFreeTrial()) {
            // The default text names a 7-day trial, and every "7" in it is swapped for the sku's
            // trial length. For example, trialDays 3 turns it into 3-day text, while a null sku,
            // empty sku, null length or length of 7 keeps it unchanged.
            var freeText = getString(R.string.memship_memo18378_text_premium_7_day_free_trial)
            val vipSku = MemberShipUtil.getVipInfo()?.sku
            val trialDays = SkuManager.getTrialDays(vipSku ?: "")
            vipSku?.let {
                if ((it).isNotEmpty() && trialDays != null && trialDays != 7)
                    freeText = freeText.replace("${7}", "${trialDays}")
            }
            bPremium.text = freeText
            bTextDate.setText(getString(R.string.memship_memo18378_text_free_trial_ends_in))
            // Falls back to 7 days when the sku has no trial length, matching the default label.
            bEndDate.setText(getString(R.string.memship_memo18378_text_format_days, "${trialDays ?: 7}"))
        } else {
            bPremium.setText(getString(R.string.memship_memo18378_text_premium))
            bTextDate.setText(getString(R.string.memship_memo18378_text_next_billing_date))
            bEndDate.setText(MemberShipUtil.getEndTime())
        }

        // Called after the branches so the billing-period text is set for store and trial
        // subscriptions; it returns at once for website ones.
        changePrice()

        bIvClose.setOnClickListener {
            MemberShipUtil.clickX()
            finish()
        }
        bTvKeep.setSingleClickListener {
            if (oneStatus || twoStatus) {
                MemberShipUtil.clickChangePlan(sku)
                sku?.let { GuidePurchaseRequest(it).post() }
            } else {
                MemberShipUtil.clickKeepPlan()
                finish()
            }
        }

        bTvChange.setSingleClickListener {
            if (isWebSiteVip) {
                if (webCancelAb) {
                    // Shown before the coroutine starts and dismissed in the finally block, so it
                    // closes whether the request succeeds, throws or is cancelled.
                    val loadingDialog = GlProgressDialog.show(AppContext.peekContext(), false)
                    lifecycleScope.launch {
                        val getUserSurveyIdResponse = try {
                            // await, unlike withContext, ends at once when the screen is destroyed, so the
                            // dialog is dismissed while its window is still attached.
                            async(Dispatchers.IO) { ProfileRepository.getGetUserSurveyId() }.await()
                        } finally {
                            loadingDialog.dismiss()
                        }
                        // Result handling runs on the main dispatcher, where the activity start
                        // and the toasts happen.
                        withContext(Dispatchers.Main) {
                            // Both a SUCCESS status and a non-null survey id are required;
                            // anything else shows the failure toast.
                            if (getUserSurveyIdResponse.status == Status.SUCCESS && getUserSurveyIdResponse.data?.userSurveyId != null) {
                                // Stage builds use a separate host; both forms carry the survey id
                                // as the t query parameter and end with the cancel-subscription
                                // fragment.
                                val url =
                                    if (AppContext.isStage()) "https://website-stage.service.example/app?t=${getUserSurveyIdResponse.data?.userSurveyId}#cancel-subscription" else
                                        "https://service.example/app?t=${getUserSurveyIdResponse.data?.userSurveyId}#cancel-subscription"
                                try {
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(url)
                                    )
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    GlToast.makeError(
                                        AppContext.peekContext(),
                                        getString(R.string.lft_failed)
                                    ).show()
                                }
                            } else {
                                GlToast.makeError(
                                    AppContext.peekContext(),
                                    getString(R.string.lft_failed)
                                ).show()
                            }
                        }
                    }
                } else {
                    // Without the web cancel flag, website subscribers are sent to the feedback
                    // issues screen instead.
                    OpenFeedbackFragmentRequest("", OpenFeedbackFragmentRequest.Tag.ISSUES).post()
                }
            } else {
                // Store subscriptions record the click, log the event, show the cancel survey
                // sheet and open the store's subscription page, in that order.
                MemberShipUtil.clickCancelPlan()
                LogEventRequest("membership_togooglecancel_click").post()
                CancelSubSurveySheet.show(this)
                MemberShipUtil.toGoogleSubscriptionsPage(this)
            }
        }
    }

    override fun changePrice() {
        // Website subscriptions keep whatever bPayType already holds, since the billing row is
        // hidden.
        if (isWebSiteVip)
            return
        val sku = MemberShipUtil.getVipInfo()?.sku
        // A missing or empty sku falls back to the yearly label.
        if (sku.isNullOrEmpty()) {
            bPayType.text = getString(R.string.memship_memo18378_text_1_year_billing)
            return
        }
        // Cycle codes map 2 to year, 1 to month and 0 to week; any other code also gets the yearly
        // label.
        val cycle = SkuManager.getSkuCycle(sku)
        val time = SkuManager.getSkuCycleValue(sku)
        var pay = when (cycle) {
            2 -> {
                getString(R.string.memship_memo18378_text_1_year_billing)
            }
            1 -> {
                getString(R.string.memship_memo18378_text_1_month_billing)
            }
            0 -> {
                getString(R.string.memship_memo18378_text_1_week_billing)
            }
            else -> {
                getString(R.string.memship_memo18378_text_1_year_billing)
            }
        }

        // The labels are written for a count of 1, and every "1" is replaced with the cycle value.
        // For example, cycle 1 with value 3 turns the one-month text into three-month text.
        if (time != 1)
            pay = pay.replace("${1}", "$time")
        bPayType.text = pay
    }

    override fun attachBaseContext(newBase: Context?) {
        // The locale-adjusted context is what the activity is finally attached to.
        val context: Context = LocaleManager.getInstance().setLocale(newBase)
        try {
            // Applied to both the localized and the raw base resources. Any failure is logged only
            // in debug mode and never stops the attach.
            ResolutionManager.adapterResolution(this, context.resources)
            if (newBase != null)
                ResolutionManager.adapterResolution(this, newBase.resources)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        super.attachBaseContext(context)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Every resource lookup through this activity, including the getString calls above, passes
        // through this adjustment.
        return ResolutionManager.adapterResolution(this, resources)
    }
}
