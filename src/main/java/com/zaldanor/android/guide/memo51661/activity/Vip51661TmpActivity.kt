/*
 * Shows a subscription offer screen with two plans, a top image or looping muted video, and a
 * reminder switch, and sends the chosen plan to a purchase request. onCreate reads a stored survey
 * flag that picks the image header or the video header, then wires the plan rows, the reminder
 * switch and the data policy link. Plan selection and loaded prices share the fields currentSku,
 * selectedPurchaseType and the price strings; updatePurchaseInfo redraws the plan rows and price
 * text from them. It runs once before any prices exist and again from changePrice, so each drawing
 * step must cope with empty price strings. Reminder toggles and locally formatted prices are
 * reported as analytics events.
 */
package com.zaldanor.android.guide.memo51661.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Size
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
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
import com.zaldanor.android.guide.memo51661.R
import com.zaldanor.android.guide.memo51661.databinding.BuiMemo51661TmpActivityBinding
import com.zaldanor.android.guide.memo51661.player.LftRenderersFactory
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import java.io.File
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip51661TmpActivity: BasePurchaseActivity() {
    private lateinit var binding: BuiMemo51661TmpActivityBinding
    private var scaledView: View? = null
    /**
     * The two product ids offered; currentSku always holds one of them, following the row the user
     * last tapped.
     */
    private val weekTrialSku = "lazyfit_sub_yearly_7dt"

    private val monthTrialSku = "lazyfit_sub_yearly_30dt"

    /**
     * Starts equal to weekTrialSku, matching the initial selectedPurchaseType of purchaseTypeWeek,
     * so tapping continue with no selection buys the week-trial plan.
     */
    private var currentSku = "lazyfit_sub_yearly_7dt"

    //whether the user picked the flexible option in the survey
    private var isSelectFlexible = true

    /**
     * Stays empty until changePrice has fetched all three required billing values; buy() uses an
     * empty value to detect that prices never loaded.
     */
    private var currencyCode = ""

    private var weekTrialPrice = ""

    private var monthTrialPrice = ""

    private var introPrice = ""

    /**
     * Non-empty only when billing returned a store-formatted week price; updatePurchaseInfo then
     * formats every price through formatPriceWithSameStyle instead of plain concatenation.
     */
    private var formattedWeekTrialPrice = ""

    private val purchaseTypeWeek = "week"

    private val purchaseTypeMonth = "month"

    private var selectedPurchaseType = purchaseTypeWeek

    /**
     * Built on first access with the application context, set to repeat one item and prepared.
     * Only initPlayer and onDestroy touch it, and onDestroy guards on the same flag, so on the
     * image layout the player is never created.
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
            .build().apply {
                repeatMode = Player.REPEAT_MODE_ONE
                prepare()
            }
    }

    /**
     * Order matters: the survey flag must be read before the header branch, and the binding must
     * be inflated and set before any init method reads its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        initIsSelectFlexible()
        binding = BuiMemo51661TmpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isSelectFlexible) {
            initTopPic()
        } else {
            initPlayer()
        }
        initView()
        initReminder()
        // The policy text gets its click handling before the scroll request runs.
        BillingUISetPolicyClickV2Request(this, binding.tvDataPolicy, alignStart = true).post()

        // Deferred with post so the scroll request runs on a later pass of the main thread, after
        // the policy view has been attached and laid out.
        binding.tvDataPolicy.post {
            BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()
        }

    }

    private fun initIsSelectFlexible() {
        // Defaults to true when nothing was stored, which selects the image header.
        isSelectFlexible = PersistData.get("key_is_select_flexible_in_survey", true)
    }

    /**
     * Shows the video container, hides the image one, and loads the creative video when one is
     * found, otherwise the plan-based default, with volume set to zero.
     */
    private fun initPlayer() {
        binding.flTopVideo.visibility = View.VISIBLE
        binding.flTopPic.visibility = View.GONE
        binding.playerView.player = videoPlayer
        val defaultUri = getDefaultVideoUri()
        val creativeVideoUri = getCreativeVideoUri()
        val mediaItem = MediaItem.fromUri(creativeVideoUri ?: defaultUri)
        videoPlayer.setMediaItem(mediaItem)
        videoPlayer.prepare()
        videoPlayer.volume = 0f
        val orientation = resources.configuration.orientation
        // In portrait the headline's top margin equals the screen width in pixels, so on a 1080 px
        // wide screen the text starts 1080 px down, below an area as tall as the screen is wide.
        // In landscape the margin from the layout is kept.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //the view width
            val h = resources.displayMetrics.widthPixels
            binding.tvGetUnlimited.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.topMargin = h
                it.layoutParams = params
            }
        }
        // Playback starts only when the 500 ms fade-in, delayed 100 ms, ends; if the animation is
        // cancelled, play is never called.
        ObjectAnimator.ofFloat(binding.playerView, "alpha", 0f, 1.0f).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    videoPlayer.play()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Returns null when no keyword is stored or no matching file is found, and initPlayer then
     * uses the default video.
     */
    private fun getCreativeVideoUri(): Uri? {
        // Ad creative video takes priority over the default video.
        val keyword = PersistData.get("key_creative_keyword", "")
        if (keyword.isEmpty()) return null
        // A stored gender value of 1 picks the male variant; keyword "abc" then gives
        // "ads_replace_abc_male.mp4", any other value gives "ads_replace_abc.mp4".
        val isMale = PersistData.get("key_user_profile_gender", 2) == 1
        val suffix = if (isMale) "_male.mp4" else ".mp4"
        val fileName = "ads_replace_$keyword$suffix"
        // Downloaded copy
        val cacheFile = File(filesDir, "conversion_bg_video_cache/$fileName")
        if (cacheFile.exists()) return Uri.fromFile(cacheFile)
        // Bundled asset
        val assetPath = "conversion_video/$fileName"
        if (assetExists(assetPath)) return Uri.parse("asset:///$assetPath")
        // Neither found — caller falls back to default video
        return null
    }

    /**
     * Maps the stored plan type to a bundled asset video; the default 0 and any value not listed
     * fall through to the last asset.
     */
    private fun getDefaultVideoUri(): Uri {
        return when (PersistData.get("key_main_plan_type", 0)) {
            1 -> {
                Uri.parse("asset:///vip_video_bed.mp4")
            }

            2 -> {
                Uri.parse("asset:///vip_video_chair.mp4")
            }

            10 -> {
                Uri.parse("asset:///vip_video_walking.mp4")
            }

            16 -> {
                Uri.parse("asset:///vip_video_taichiwalking.mp4")
            }

            13 -> {
                Uri.parse("asset:///vip_video_taichi.mp4")
            }

            14 -> {
                Uri.parse("asset:///vip_video_dancing.mp4")
            }

            else -> {
                Uri.parse("asset:///bui_memo27474_bg.mp4")
            }
        }
    }

    /**
     * Probes an asset by opening and closing a stream; any exception, such as a missing file,
     * yields false instead of propagating.
     */
    private fun assetExists(assetPath: String): Boolean {
        return runCatching {
            assets.open(assetPath).close()
            true
        }.getOrDefault(false)
    }

    /**
     * Image counterpart of initPlayer: the fade has no end listener, since nothing needs to start
     * when it finishes.
     */
    private fun initTopPic() {
        binding.flTopPic.visibility = View.VISIBLE
        binding.flTopVideo.visibility = View.GONE
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The margin scales with screen width by 948/1080: a 1080 px width gives 948 and a 720
            // px width gives 632, with the fraction dropped by toInt.
            val scaleHeight = (resources.displayMetrics.widthPixels * 948f / 1080f).toInt()
            binding.tvGetUnlimited.let {
                val params = it.layoutParams as FrameLayout.LayoutParams
                params.topMargin = scaleHeight
                it.layoutParams = params
            }
        }
        ObjectAnimator.ofFloat(binding.flTopPic, "alpha", 0f, 1.0f).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
            start()
        }
    }

    private fun initReminder() {
        // Restore and close are plain listeners; closing records the close event before the close
        // request is posted.
        binding.tvRestore.setOnClickListener {
            GuideRestoreRequest().post()
        }
        binding.ivClose.setOnClickListener {
            trackClose()
            postUiCloseRequest()
        }
        // Each toggle builds a fresh bundle from getBundle1 and adds a status. Checking the switch
        // records whether system notifications are currently enabled for the app; a failure in
        // that lookup records "error", and unchecking records "close".
        binding.reminderLayout.findViewById<SwitchCompat>(R.id.switch1)!!.run {
            setOnCheckedChangeListener { buttonView, isChecked ->
                getBundle1().let { bundle ->
                    if (isChecked) {
                        runCatching {
                            bundle.putString(
                                "status",
                                if (NotificationManagerCompat.from(buttonView.context)
                                        .areNotificationsEnabled()
                                )
                                    "push_open" else "push_close"
                            )
                        }.onFailure {
                            bundle.putString("status", "error")
                        }
                    } else {
                        bundle.putString("status", "close")
                    }
                    VipEventRequest("vip_reminder_click", bundle).post()
                }
            }
        }
    }

    private fun initView() {
        // Tied to the activity's lifecycle scope, so the staged fade-in is dropped if the activity
        // is destroyed before the 200 ms delay ends.
        lifecycleScope.launch {
            delay(200)
            playAnimSet()
        }
        binding.continueTv.setOnClickListener { buy() }
        // Local flag captured by the listener: the listener fires on every animation frame, and
        // the flag makes the close button fade in only once, the first time the animation passes
        // its halfway point, even if it repeats.
        var skip = false
        binding.lottieContinueTv.addAnimatorUpdateListener {
            if (it.animatedFraction > 0.5 && !skip) {
                playCancelAnim()
                skip = true
            }
        }
        // Each row sets both the purchase type and the matching product id before redrawing,
        // keeping the two fields in step.
        binding.llPurchaseItemFreeTrial.setSingleClickListener {
            selectedPurchaseType = purchaseTypeWeek
            currentSku = weekTrialSku
            updatePurchaseInfo()
        }
        binding.llPurchaseItemMonth.setSingleClickListener {
            selectedPurchaseType = purchaseTypeMonth
            currentSku = monthTrialSku
            updatePurchaseInfo()
        }
        // First draw happens before prices are loaded, so only the selection visuals change and
        // the price text keeps its layout value.
        updatePurchaseInfo()
    }

    private fun buy() {
        // An empty currency code means changePrice never completed, so a network toast is shown
        // and no purchase request is sent.
        if (currencyCode.isEmpty()) {
            ToastUtils.showLong(R.string.lft_purchaseui_badnetwork)
            return
        }
        GuidePurchaseRequest(currentSku).post()
    }

    /**
     * Chains one 300 ms fade per view, each starting after the previous one, so the eleven views
     * appear in list order over about 3.3 s.
     */
    private fun playAnimSet() {
        var previousObjectAnimation: ObjectAnimator? = null
        val set = AnimatorSet()
        val animatorList = mutableListOf(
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
        )
        // The first animator is only played; every later one is tied to the one before, so
        // reordering the list changes the reveal order.
        animatorList.forEach {
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                interpolator = AccelerateInterpolator()
                duration = 300
                if (previousObjectAnimation == null) {
                    set.play(this)
                } else {
                    set.play(this).after(previousObjectAnimation)
                }
                previousObjectAnimation = this
            }
        }
        set.start()
    }

    internal fun playCancelAnim() {
        ObjectAnimator.ofFloat(binding.ivClose, "alpha", 0f, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = 300
            start()
        }
    }

    /**
     * Any of the three required lookups returning null ends the method early and keeps the old
     * fields and text unchanged. Intro and formatted prices may be missing and become empty
     * strings. Fields are assigned only after all lookups, so they never mix old and new values.
     */
    override fun changePrice() {
        val currencyCode =
            BillingUIGetCurrencyCodeRequest(weekTrialSku).toResult() ?: return
        val weekTrialPrice =
            BillingUIGetPriceBySkuRequest(weekTrialSku).toResult() ?: return
        val monthTrialPrice =
            BillingUIGetPriceBySkuRequest(monthTrialSku).toResult() ?: return
        val introPrice =
            BillingUIGetIntroductoryPriceBySkuRequest(monthTrialSku).toResult() ?: ""
        val formattedWeekTrialPrice =
            BillingUIGetSkuFormattedPriceRequest(weekTrialSku).toResult() ?: ""
        this.currencyCode = currencyCode
        this.weekTrialPrice = weekTrialPrice
        this.monthTrialPrice = monthTrialPrice
        this.introPrice = introPrice
        this.formattedWeekTrialPrice = formattedWeekTrialPrice
        updatePurchaseInfo()
    }

    /**
     * Selection visuals are drawn first and always; the price part returns early when either
     * stored price string does not parse. The reminder row is shown only for the week option.
     */
    private fun updatePurchaseInfo() {
        val isNotifyOpened = isNotifyOpened()
        val isNotGoogleFormattedPrice = this.formattedWeekTrialPrice.isNotEmpty()
        if (selectedPurchaseType == purchaseTypeWeek) {
            binding.tvPurchaseFeatureInfo1.text = getString(R.string.bui_memo51661_text_feature_1)
            binding.ivPurchaseItemFreeTick.setImageResource(R.drawable.bui_memo51661_item_tick)
            binding.ivPurchaseItemMonthTick.setImageResource(R.drawable.bui_memo51661_item_unselected)
            binding.continueTv.text = getString(R.string.bui_memo51661_text_try_for_free)
            binding.reminderLayout.visibility = View.VISIBLE
        } else {
            binding.tvPurchaseFeatureInfo1.text =
                getString(R.string.bui_memo51661_text_feature_1_1)
            binding.ivPurchaseItemFreeTick.setImageResource(R.drawable.bui_memo51661_item_unselected)
            binding.ivPurchaseItemMonthTick.setImageResource(R.drawable.bui_memo51661_item_tick)
            binding.continueTv.text = getString(R.string.bui_memo51661_text_continue)
            binding.reminderLayout.visibility = View.GONE
        }

        val weekTrialPriceDouble = weekTrialPrice.toDoubleOrNull() ?: return
        val monthTrialPriceDouble = monthTrialPrice.toDoubleOrNull() ?: return

        // Both prices are divided by 12 before display; a week-trial price of 59.99 gives about
        // 4.9992 here.
        val weekPrice = weekTrialPriceDouble / 12f
        val monthPrice = monthTrialPriceDouble / 12f

        //currency price text
        val priceText: (String, Double) -> String = { originalFormattedPrice, price ->
            if (isNotGoogleFormattedPrice) {
                formatPriceWithSameStyle(originalFormattedPrice, price, this.currencyCode)
            } else {
                currencyCode + price
            }
        }

        // Same as priceText, but the fallback rounds to two decimals in the default locale, so
        // 4.9992 becomes "USD5.00", with a comma separator in locales that use one.
        val priceText2: (String, Double) -> String = { originalFormattedPrice, price ->
            if (isNotGoogleFormattedPrice) {
                formatPriceWithSameStyle(originalFormattedPrice, price, this.currencyCode)
            } else {
                currencyCode + String.format("%.2f", price)
            }
        }


        // The intro label is updated whenever the intro price parses, whatever plan is selected.
        val introPrice = this.introPrice.toDoubleOrNull()
        introPrice?.let {
            binding.tvMonthTrialIntroPrice.text = priceText("", it)
        }

        if (selectedPurchaseType == purchaseTypeWeek) {
            val description = getString(
                R.string.bui_memo51661_text_price_desc_1,
                priceText(this.formattedWeekTrialPrice, weekTrialPriceDouble),
                priceText2(this.formattedWeekTrialPrice, weekPrice)
            )
            binding.tvPriceDesc.text = description
        } else {
            // For the month option the description needs the intro price; without it the
            // description is cleared, not left stale.
            if (introPrice != null) {
                val description = getString(
                    R.string.bui_memo51661_text_price_desc_2,
                    priceText("", introPrice),
                    priceText("", monthTrialPriceDouble),
                    priceText2("", monthPrice)
                )
                binding.tvPriceDesc.text = description
            } else {

                binding.tvPriceDesc.text = ""
            }
        }

    }

    /**
     * * Gets a similar text style formatted price using a template string.
     *
     * * @param originalFormattedPrice The template string of formatted price.
     * * @param value The value to be formatted to.
     * * @param currencyCode The price currency code.
     *
     *
     * * @return A formatted price using a template string.
     */
    private fun formatPriceWithSameStyle(
        originalFormattedPrice: String,
        value: Double,
        currencyCode: String,
    ): String {
        // Currency.getInstance throws for an unknown code, and the catch then returns the code
        // joined to the raw value. Each successful format posts a logging event with the local
        // text, the store text and the page id "51661"; month prices pass an empty store text.
        return try {
            val nf = NumberFormat.getCurrencyInstance(Locale.getDefault())
            nf.currency = Currency.getInstance(currencyCode)
            nf.format(value).also {
                // Log the locally formatted price next to the store-formatted one
                LogEventRequest(
                    "price_not_match_google_formatted",
                    logEventBundleOf(
                        "string1" to it,
                        "string2" to originalFormattedPrice,
                        "string3" to "51661"
                    )
                ).post()
            } ?: (currencyCode + value)
        } catch (e: Exception) {
            currencyCode + value
        }
    }

    /**
     * Reads page, group, test and open-count values from the base class; an empty device country
     * is sent as "unknown".
     */
    private fun getBundle1() = logEventBundleOf(
        "from" to pageFrom,
        "name" to pageType,
        "group" to group,
        "string1" to abtestId,
        "code" to (Locale.getDefault().country.let {
            it.ifEmpty { "unknown" }
        }) as String,
        "step" to openTimes
    )

    /**
     * True only when the reminder row is visible, which happens just for the week option, and the
     * switch is on.
     */
    private fun isNotifyOpened(): Boolean {
        val switch1 = binding.reminderLayout.findViewById<SwitchCompat>(R.id.switch1)!!
        return binding.reminderLayout.visibility == View.VISIBLE && switch1.isChecked
    }


    /**
     * 入参string1用于匹配textview中部分需要加粗字段
     */
    private fun boldColor(textView:TextView, string1:String){
        val text = textView.text
        if (text.isNotEmpty() && string1.isNotEmpty() && text.contains(string1)){
            val styledText = SpannableString(text)
            styledText.setSpan(ForegroundColorSpan(resources.getColor(R.color.Black)), text.indexOf(string1), text.indexOf(string1)+string1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            styledText.setSpan(StyleSpan(Typeface.BOLD), text.indexOf(string1), text.indexOf(string1)+string1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = styledText
        }
    }

    /**
     * 入参string1用于匹配textview中部分需要加粗字段 color表示高亮颜色
     */
    private fun getBoldAndColorText(string: String, string1: String, color: Int): SpannableStringBuilder {
        if (string.contains(string1)){
            val spliteList = string.split(string1)
            val string2 = spliteList[0]
            val string3 = spliteList[1]
            //拆分后的 string2
            val spannableStringBuilder = SpannableStringBuilder(string2)
            val bSpan = SpannableStringBuilder(string1)
            val styleSpan = StyleSpan(Typeface.BOLD)
            val colorSpan = ForegroundColorSpan(resources.getColor(color))
            bSpan.setSpan(styleSpan, 0, string1.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            bSpan.setSpan(colorSpan, 0, string1.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(bSpan).append(SpannableStringBuilder(string3))
            return spannableStringBuilder
        }
        return SpannableStringBuilder(string)
    }

    /**
     * Always returns true; the base class decides what this setting changes.
     */
    override fun showBackPressedCloseRetain(): Boolean {
        return true
    }

    /**
     * The locale-adjusted context becomes the base context. Resolution adjustment runs on both its
     * resources and the incoming ones; any exception is swallowed, and its stack trace is logged
     * only in debug mode.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = LocaleManager.getInstance()
            .setLocale(newBase)
        try {
            ResolutionManager.adapterResolution(this, context.resources)
            newBase?.run {
                ResolutionManager.adapterResolution(this@Vip51661TmpActivity, this.resources)
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        super.attachBaseContext(context)
    }
    /**
     * Every resource lookup, including those from getString and the display metrics used for
     * margins, goes through the resolution adjustment.
     */
    override fun getResources(): Resources {
        return ResolutionManager.adapterResolution(this, super.getResources())
    }

    override fun onDestroy() {
        // Same flag as in onCreate, so the player is stopped and released only when initPlayer
        // created it. Each call is wrapped separately so a failing stop still lets release run.
        if (!isSelectFlexible) {
            runCatching {
                videoPlayer.stop()
            }
            runCatching {
                videoPlayer.release()
            }
        }
        super.onDestroy()
    }

}
