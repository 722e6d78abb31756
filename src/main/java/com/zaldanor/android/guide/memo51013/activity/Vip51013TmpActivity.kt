/*
 * Shows a subscription offer screen with two plans, a trial SKU and a monthly SKU, and sends the
 * chosen one to GuidePurchaseRequest when the user taps continue. onCreate reads a stored survey
 * flag to choose the header: a static picture, or a muted looping video that starts after it fades
 * in. The sections then fade in one after another. changePrice fills the price fields from billing
 * requests, and updatePurchaseInfo turns the selected plan and those fields into tick icons,
 * button text and price lines. The click handlers only change currentSku and selectedPurchaseType,
 * so both must always be set as a pair before updatePurchaseInfo runs.
 */
package com.zaldanor.android.guide.memo51013.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Size
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetIntroductoryPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIGetSkuFormattedPriceRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickV2Request
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.route.vipEvent.VipEventRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.guide.memo51013.R
import com.zaldanor.android.guide.memo51013.databinding.BuiMemo51013TmpActivityBinding
import com.zaldanor.android.guide.memo51013.player.LftRenderersFactory
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip51013TmpActivity : BasePurchaseActivity() {
    private lateinit var binding: BuiMemo51013TmpActivityBinding
    private var scaledView: View? = null
    /**
     * The two product identifiers are passed as given to the billing price requests and to
     * GuidePurchaseRequest.
     */
    private val weekTrialSku = "lazyfit_sub_yearly_7dt"
    private val monthTrialSku = "lazyfit_sub_yearly_30dt"
    /**
     * Starts on the week SKU to match the default selectedPurchaseType, so the first render and
     * the first purchase agree.
     */
    private var currentSku = weekTrialSku
    /**
     * The default of true is replaced in onCreate before any view work. It also decides whether
     * onDestroy touches the player.
     */
    private var isSelectFlexible = true
    /**
     * Stays empty until changePrice succeeds. buy treats an empty value as prices not loaded yet
     * and refuses to purchase.
     */
    private var currencyCode = ""
    private var weekTrialPrice = ""
    private var monthTrialPrice = ""
    private var introPrice = ""
    /**
     * When this is non-empty, updatePurchaseInfo uses locale currency formatting. When it is
     * empty, it falls back to plain code-plus-number text.
     */
    private var formattedWeekTrialPrice = ""

    // 更改选中purchaseItem type
    private val purchaseTypeWeek = "week"
    private val purchaseTypeMonth = "month"
    private var selectedPurchaseType = purchaseTypeWeek

    /**
     * The player is built lazily from the application context, so it exists only if initPlayer
     * touches it. REPEAT_MODE_ONE loops the single background clip.
     */
    private val videoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(UtilsApp.getApp())
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(DefaultDataSource.Factory(UtilsApp.getApp()))
            )
            .setRenderersFactory(
                LftRenderersFactory(
                    UtilsApp.getApp(),
                    Size(1125, 1125)
                )
            )
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ONE
                prepare()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        // This must run before the header branch below, because that branch reads
        // isSelectFlexible.
        initIsSelectFlexible()
        binding = BuiMemo51013TmpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isSelectFlexible) {
            initTopPic()
        } else {
            initPlayer()
        }
        initView()
        initReminder()

        // Data policy
        BillingUISetPolicyClickV2Request(this, binding.tvDataPolicy, listen = true).post()
        // The scroll is queued on the view's message queue, so it runs after onCreate returns and
        // the policy view has been attached to the scroll view.
        binding.tvDataPolicy.post {
            BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()
        }
    }

    private fun initIsSelectFlexible() {
        isSelectFlexible = PersistData.get("key_is_select_flexible_in_survey", true)
    }

    private fun initPlayer() {
        binding.flTopVideo.isVisible = true
        binding.flTopPic.isVisible = false

        binding.playerView.player = videoPlayer
        videoPlayer.setMediaItem(MediaItem.fromUri("asset:///bui_memo27474_bg.mp4"))
        videoPlayer.volume = 0f
        val screenOrientation = resources.configuration.orientation
        // Only in portrait, the headline is pushed down by exactly one screen width, so it sits
        // below the video. For example, a 1080 px wide screen gives a 1080 px top margin.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            val screenWidth = resources.displayMetrics.widthPixels
            val topMargin = screenWidth
            binding.tvGetUnlimited.updateLayoutParams<FrameLayout.LayoutParams> {
                this.topMargin = topMargin
            }
        }
        // Playback starts only in onAnimationEnd, after the 100 ms delay and the 500 ms fade. The
        // clip's first frames therefore play on a fully visible view.
        ObjectAnimator.ofFloat(binding.playerView, "alpha", 0F, 1F).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    videoPlayer.play()
                }

                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }

    }

    private fun initTopPic() {
        binding.flTopPic.isVisible = true
        binding.flTopVideo.isVisible = false

        val screenOrientation = resources.configuration.orientation
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            val screenWidth = resources.displayMetrics.widthPixels
            // This scales the 948/1080 ratio to the current width. For example, a 720 px screen
            // gives 720 × 948 / 1080 = 632 px of top margin, and 1080 px gives 948.
            val topMargin = (screenWidth * 948F / 1080F).toInt()
            binding.tvGetUnlimited.updateLayoutParams<FrameLayout.LayoutParams> {
                this.topMargin = topMargin
            }
        }
        ObjectAnimator.ofFloat(binding.flTopPic, "alpha", 0F, 1F).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
            start()
        }
    }

    private fun initReminder() {
        binding.tvRestore.setOnClickListener {
            GuideRestoreRequest().post()
        }
        binding.ivClose.setOnClickListener {
            trackClose()
            postUiCloseRequest()
        }

        val reminderSwitch = binding.reminderLayout
            .findViewById<SwitchCompat>(R.id.switch1)!!
        val reminderTv: TextView = binding.reminderLayout.findViewById(R.id.reminder_tv)!!
        // The status logged depends on the new switch state. When turned on, it records whether
        // system notifications are enabled ("push_open" or "push_close"), or "error" if that
        // lookup throws. When turned off, it records "close".
        reminderSwitch.setOnCheckedChangeListener { btn, isChecked ->
            val bundle = getBundle1()
            if (isChecked) {
                try {
                    bundle.putString(
                        "status",
                        if (NotificationManagerCompat.from(btn.context)
                                .areNotificationsEnabled()
                        ) "push_open" else "push_close"
                    )
                } catch (e: Throwable) {
                    bundle.putString("status", "error")
                }
            } else {
                // Closed in app
                bundle.putString("status", "close")

            }
            VipEventRequest("vip_reminder_click", bundle).post()
        }

    }

    private fun initView() {
        // The staggered fade-in starts 200 ms after creation. The coroutine is tied to the
        // activity lifecycle, so it does not run if the screen is destroyed first.
        this.lifecycleScope.launch {
            delay(200)
            playAnimSet()
        }

        binding.continueTv.setOnClickListener {
            buy()
        }
        // This local flag is captured by the listener, so the close button fade fires only once
        // per activity, on the first frame past the halfway point of the lottie animation.
        var skip = false
        binding.lottieContinueTv.addAnimatorUpdateListener {
            if (it.animatedFraction > 0.5 && !skip) {
                playCancelAnim()
                skip = true
            }
        }

        // 点击week选项
        binding.llPurchaseItemFreeTrial.setSingleClickListener {
            selectedPurchaseType = purchaseTypeWeek
            currentSku = weekTrialSku
            updatePurchaseInfo()
        }

        // 点击month选项
        binding.llPurchaseItemMonth.setSingleClickListener {
            selectedPurchaseType = purchaseTypeMonth
            currentSku = monthTrialSku
            updatePurchaseInfo()
        }

        // This renders the default plan right away. The price lines are skipped until changePrice
        // fills the price fields, because the number parsing returns early on empty strings.
        updatePurchaseInfo()
    }

    private fun buy() {
        // An empty currencyCode means changePrice has not stored prices yet. In that case the user
        // sees a bad network toast and no purchase request is sent.
        if (currencyCode.isEmpty()) {
            ToastUtils.showLong(com.zaldanor.android.guide.memo51013.R.string.lft_purchaseui_badnetwork)
            return
        }

        GuidePurchaseRequest(currentSku).post()
    }

    private fun playAnimSet() {
        var lastAnimator: ObjectAnimator? = null
        // Each fade is chained with after() to the previous one, so the 11 views appear strictly
        // in list order. That is 11 × 300 ms = 3.3 s in total, plus the 200 ms launch delay.
        AnimatorSet().apply {
            listOf(
                binding.tvGetUnlimited,
                binding.llFeature1,
                binding.llFeature2,
                binding.llFeature3,
                binding.llFeature4,
                binding.llPurchaseItemFreeTrial,
                binding.llPurchaseItemMonth,
                binding.reminderLayout,
                binding.layoutTryFree,
                binding.tvPriceDesc,
                binding.tvDataPolicy
            ).forEachIndexed { i, view ->
                val newAnimator = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 300
                }
                val previous = lastAnimator
                if (previous == null) {
                    play(newAnimator)
                } else {
                    play(newAnimator).after(previous)
                }
                lastAnimator = newAnimator
            }
        }.start()
    }

    /**
     * Only fades in the close icon's alpha; it does not change the icon's visibility or click
     * state.
     */
    fun playCancelAnim() {
        ObjectAnimator.ofFloat(binding.ivClose, "alpha", 0F, 1F).apply {
            interpolator = AccelerateInterpolator()
            duration = 300
            start()
        }
    }

    override fun changePrice() {
        // The currency code is taken from the week SKU only and used for both plans. This local
        // shadows the field, which is why the assignments below use this.
        val currencyCode = BillingUIGetCurrencyCodeRequest(weekTrialSku).toResult()
        if (currencyCode != null) {

            val weekOriginPrice =
                BillingUIGetPriceBySkuRequest(weekTrialSku).toResult()
            if (weekOriginPrice != null) {

                val monthOriginPrice =
                    BillingUIGetPriceBySkuRequest(monthTrialSku).toResult()
                if (monthOriginPrice != null) {

                    // Only the two base prices and the currency are required. A missing intro or
                    // formatted price becomes "", which later makes updatePurchaseInfo return
                    // early or use the fallback formatting.
                    val introPrice =
                        BillingUIGetIntroductoryPriceBySkuRequest(monthTrialSku).toResult()
                            ?: ""

                    val weekFormattedPrice =
                        BillingUIGetSkuFormattedPriceRequest(weekTrialSku).toResult()
                            ?: ""
                    // All five fields are assigned together only after every required lookup
                    // succeeded, so the screen never mixes old and new prices.
                    this.currencyCode = currencyCode
                    this.weekTrialPrice = weekOriginPrice
                    this.monthTrialPrice = monthOriginPrice
                    this.introPrice = introPrice
                    this.formattedWeekTrialPrice = weekFormattedPrice
                    updatePurchaseInfo()
                }
            }
        }
    }

    /**
     * The selection UI is updated first and the price text second. A missing or unparsable price
     * returns before the price section, leaving the last price text in place while the plan
     * visuals still switch.
     */
    private fun updatePurchaseInfo() {
        isNotifyOpened()
        val hasTrimmedPrice = formattedWeekTrialPrice.isNotEmpty()

        // 功能提示
        if (selectedPurchaseType == purchaseTypeWeek) {
            binding.tvPurchaseFeatureInfo1.text =
                getString(R.string.bui_memo51013_text_feature_1)
            binding.ivPurchaseItemFreeTick.setImageResource(R.drawable.md5_2d21729f0f5294e9f263f49fbd1d8f6a)
            binding.ivPurchaseItemMonthTick.setImageResource(R.drawable.md5_cf8c338d61032163a1f1854d609220f1)
            binding.continueTv.text =
                getString(R.string.bui_memo51013_text_try_for_free)
            binding.reminderLayout.isVisible = true
        } else {
            binding.tvPurchaseFeatureInfo1.text =
                getString(R.string.bui_memo51013_text_feature_1_1)
            binding.ivPurchaseItemFreeTick.setImageResource(R.drawable.md5_cf8c338d61032163a1f1854d609220f1)
            binding.ivPurchaseItemMonthTick.setImageResource(R.drawable.md5_2d21729f0f5294e9f263f49fbd1d8f6a)
            binding.continueTv.text =
                getString(R.string.bui_memo51013_text_continue)
            binding.reminderLayout.isVisible = false
        }

        // 价格显示
        val weekPrice = weekTrialPrice.toDoubleOrNull() ?: return
        val monthPrice = monthTrialPrice.toDoubleOrNull() ?: return
        val weekPerMonth = weekPrice / 12
        val monthPerMonth = monthPrice / 12
        val introMonthPrice = introPrice.toDoubleOrNull() ?: return // first month price

        // month first month price
        binding.tvMonthTrialIntroPrice.text = if (hasTrimmedPrice) {
            formatPriceWithSameStyle("", introMonthPrice, currencyCode)
        } else {
            currencyCode + introMonthPrice
        }

        // purchase item info
        if (selectedPurchaseType == purchaseTypeWeek) {
            // For the week plan, the string gets the full price and its per-twelfth value. Only
            // this call passes the store-formatted week price into formatPriceWithSameStyle, where
            // it goes only into the logged event.
            binding.tvPriceDesc.text = getString(
                R.string.bui_memo51013_text_price_desc_1,
                if (hasTrimmedPrice) formatPriceWithSameStyle(
                    formattedWeekTrialPrice,
                    weekPrice,
                    currencyCode
                ) else currencyCode + weekPrice,
                if (hasTrimmedPrice) formatPriceWithSameStyle(
                    "",
                    weekPerMonth,
                    currencyCode
                ) else currencyCode + String.format("%.2f", weekPerMonth)
            )
        } else {
            // For the month plan, the string gets three values in order: the intro price, the full
            // price, and the full price divided by 12.
            binding.tvPriceDesc.text = getString(
                R.string.bui_memo51013_text_price_desc_2,
                if (hasTrimmedPrice) formatPriceWithSameStyle(
                    "",
                    introMonthPrice,
                    currencyCode
                ) else currencyCode + introMonthPrice,
                if (hasTrimmedPrice) formatPriceWithSameStyle(
                    "",
                    monthPrice,
                    currencyCode
                ) else currencyCode + monthPrice,
                if (hasTrimmedPrice) formatPriceWithSameStyle(
                    "",
                    monthPerMonth,
                    currencyCode
                ) else currencyCode + String.format("%.2f", monthPerMonth)
            )
        }
    }

    /**
     * Formats value with the device locale's currency pattern but with the currency taken from
     * currencyCode. For example, with a US locale, "EUR" and 4.999 give "€5.00". Each successful
     * call posts a log event that pairs this result with originalFormattedPrice. An unknown code
     * makes Currency.getInstance throw, and the catch returns the plain code-plus-number form.
     */
    private fun formatPriceWithSameStyle(
        originalFormattedPrice: String,
        value: Double,
        currencyCode: String
    ): String {
        try {
            val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
            formatter.currency = Currency.getInstance(currencyCode)
            val trimmedFormat = formatter.format(value)

            LogEventRequest(
                "price_not_match_google_formatted",
                logEventBundleOf("string1" to trimmedFormat, "string2" to originalFormattedPrice, "string3" to "51013")
            ).post()

            return trimmedFormat ?: (currencyCode + value)
        } catch (e: Exception) {
            return currencyCode + value
        }
    }

    /**
     * Fills the event bundle from properties inherited from BasePurchaseActivity. An empty device
     * country is reported as "unknown".
     */
    private fun getBundle1(): Bundle {
        val country = Locale.getDefault().country
        return logEventBundleOf(
            "from" to pageFrom,
            "name" to pageType,
            "group" to group,
            "string1" to abtestId,
            "code" to country.ifEmpty { "unknown" },
            "step" to openTimes
        )
    }

    /**
     * Returns true only when the reminder row is visible and its switch is on. In practice, only
     * the week plan, which shows the row, can report true.
     */
    private fun isNotifyOpened(): Boolean {
        val reminderSwitch = binding.reminderLayout
            .findViewById<SwitchCompat>(R.id.switch1)!!
        return binding.reminderLayout.isVisible && reminderSwitch.isChecked
    }

    /**
     * Colours and bolds only the first occurrence of text. For example, with "Only $5 today" and
     * "$5", both spans cover indices 5 to 7. Nothing changes if either string is empty or the
     * target is absent.
     */
    private fun boldColor(textView: TextView, text: String) {
        val originalText = textView.text
        if (originalText.isNotEmpty() && text.isNotEmpty() && originalText.contains(text)) {
            val spannedString = SpannableString(originalText).apply {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.Black)),
                    originalText.indexOf(text),
                    originalText.indexOf(text) + text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    originalText.indexOf(text),
                    originalText.indexOf(text) + text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = spannedString
        }
    }

    /**
     * Rebuilds the string as prefix, highlighted text and suffix, using the pieces before the
     * first match and between the first and any second match. When highlightText is absent, it
     * returns the original text without spans.
     */
    private fun getBoldAndColorText(
        originalText: String,
        highlightText: String,
        @ColorRes resourceId: Int
    ): SpannableStringBuilder {
        if (originalText.contains(highlightText)) {
            val textPrefix = originalText.split(highlightText)[0]
            val textSuffix = originalText.split(highlightText)[1]
            val textPrefixSpannable = SpannableStringBuilder(textPrefix)
            val highlightSpannable =
                SpannableStringBuilder(highlightText).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        highlightText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(resources.getColor(resourceId)),
                        0,
                        highlightText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            val textSuffixSpannable = SpannableStringBuilder(textSuffix)
            return textPrefixSpannable.append(highlightSpannable).append(textSuffixSpannable)
        }
        return SpannableStringBuilder(originalText)
    }

    /**
     * Wraps the incoming context with LocaleManager's locale, then applies the resolution
     * adjustment to both the wrapped and the original resources. Failures are logged only in debug
     * builds, and super always receives the locale-wrapped context.
     */
    override fun attachBaseContext(newBase: Context?) {
        val mContext = LocaleManager.getInstance().setLocale(newBase)
        try {
            ResolutionManager.adapterResolution(this, mContext.resources)
            newBase?.let {
                ResolutionManager.adapterResolution(this, it.resources)
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        super.attachBaseContext(mContext)
    }

    /**
     * Every resources lookup in this activity goes through the resolution adjustment, including
     * the display width used for the header margins.
     */
    override fun getResources(): Resources {
        return ResolutionManager.adapterResolution(this, super.getResources())
    }

    override fun onDestroy() {
        // The player is only created by initPlayer's access to the lazy property. Checking the
        // flag avoids building a player just to release it. Separate runCatching blocks make sure
        // a failing stop() does not skip release().
        if (!isSelectFlexible) {
            runCatching { videoPlayer.stop() }
            runCatching { videoPlayer.release() }
        }
        super.onDestroy()
    }

    /**
     * Always returns true to the base class hook for back-press handling.
     */
    override fun showBackPressedCloseRetain(): Boolean {
        return true
    }
}
