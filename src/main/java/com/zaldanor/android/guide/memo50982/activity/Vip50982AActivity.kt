/*
 * Shows a subscription offer screen with either a static header image or a looping, muted
 * background video, chosen from a flag that PersistData holds. onCreate reads that flag before it
 * inflates the layout, then starts the header fade and initView. initView chains the content
 * fades, places the headline once the layout has been measured, and shows the close button halfway
 * through the continue animation. changePrice overrides a BasePurchaseActivity hook and fills in
 * the price texts from billing requests keyed by yearlySKU. The continue button posts a purchase
 * for currentSku.
 */
package com.zaldanor.android.guide.memo50982.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorRes
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIGetSkuFormattedPriceRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickV2Request
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.guide.memo50982.R
import com.zaldanor.android.guide.memo50982.databinding.BuiMemo50982TmpActivityBinding
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip50982AActivity : BasePurchaseActivity() {

    /**
     * Set in onCreate before any init method runs, and every view access below depends on that
     * order.
     */
    private lateinit var binding: BuiMemo50982TmpActivityBinding

    /**
     * The product id whose currency, raw price and formatted price changePrice asks for; nothing
     * in this class reassigns it.
     */
    private var yearlySKU = "lazyfit_sub_yearly"

    /**
     * Sent with GuidePurchaseRequest when continue is tapped; it starts equal to yearlySKU and
     * nothing in this class changes it.
     */
    private var currentSku = "lazyfit_sub_yearly"

    /**
     * True shows the picture header and false the video header. onDestroy and the layout
     * adjustment read it too, so it must be loaded before inflation.
     */
    private var isSelectFlexible = true

    /**
     * Built on first access only; with the flag stored here, only the video branch touches it. It
     * loops all items and is prepared before initPlayer sets its media item.
     */
    private val videoPlayer by lazy {
        val player = ExoPlayer.Builder(UtilsApp.getApp()).build()
        player.apply {
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
        }
        player
    }

    /**
     * The flag is read before inflating so the right header branch runs. The data policy link and
     * scroll requests are posted here, and the scroll request is posted again after the headline
     * moves.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        initIsSelectFlexible()
        binding = BuiMemo50982TmpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isSelectFlexible) {
            initTopPic()
        } else {
            initPlayer()
        }
        initView()
        BillingUISetPolicyClickV2Request(this, binding.tvDataPolicy, underline = true).post()
        BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()
    }

    /**
     * Falls back to true when the key was never stored, so the picture header is the default.
     */
    private fun initIsSelectFlexible() {
        isSelectFlexible = PersistData.get("key_is_select_flexible_in_survey", true)
    }

    /**
     * Hides the picture header, attaches the player and loads the bundled asset muted. Playback
     * starts only in onAnimationEnd, so the video runs once its 100 ms delay and 500 ms fade are
     * done, about 600 ms in.
     */
    private fun initPlayer() {
        binding.flTopVideo.visibility = View.VISIBLE
        binding.flTopPic.visibility = View.GONE
        binding.playerView.player = videoPlayer
        val mediaItem = MediaItem.fromUri(Uri.parse("asset:///bui_memo50982_bg.mp4"))
        videoPlayer.setMediaItem(mediaItem)
        videoPlayer.volume = 0f
        val anim = ObjectAnimator.ofFloat(binding.playerView, "alpha", 0f, 1f)
        anim.startDelay = 100L
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 500L
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                videoPlayer.play()
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        anim.start()
    }

    /**
     * Uses the same 100 ms delay and 500 ms accelerating fade as the video header, with nothing to
     * start afterwards.
     */
    private fun initTopPic() {
        binding.flTopPic.visibility = View.VISIBLE
        binding.flTopVideo.visibility = View.GONE
        val anim = ObjectAnimator.ofFloat(binding.flTopPic, "alpha", 0f, 1f)
        anim.startDelay = 100L
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 500L
        anim.start()
    }

    /**
     * The staggered content fade is launched on lifecycleScope after 200 ms, so it is cancelled if
     * the activity is destroyed first.
     */
    private fun initView() {
        lifecycleScope.launch {
            val delay = 200L
            delay(delay)
            playAnimSet()
        }
        binding.continueTv.setOnClickListener {
            GuidePurchaseRequest(currentSku).post()
        }

        // Captured by the update listener so the close button fade runs only once, though that
        // listener fires on every frame.
        var isPlayCancelAnim = false

        binding.tvRestore.setOnClickListener {
            GuideRestoreRequest().post()
        }
        // Tracking is posted before the close request; both methods come from the base class.
        binding.ivClose.setOnClickListener {
            trackClose()
            postUiCloseRequest()
        }

        // The first frame whose fraction passes 0.5, for example 0.51, fades in the close button.
        // Later frames, and any repeat of the animation, are skipped by the flag.
        binding.lottieContinueTv.addAnimatorUpdateListener {
            if (it.animatedFraction > 0.5 && !isPlayCancelAnim) {
                playCancelAnim()
                isPlayCancelAnim = true
            }
        }

        adjustTopMarginAndLottieView()
    }

    /**
     * Moves the headline so it overlaps the bottom of the visible header by R.dimen.x40 pixels.
     * For example, a 600 px header with a 50 px dimen gives a topMargin of 550. Measuring is
     * deferred 100 ms through postDelayed on the content view.
     */
    private fun adjustTopMarginAndLottieView() {

        val topMarginDecrement = this.resources.getDimensionPixelSize(R.dimen.x40)
        binding.content.postDelayed(kotlinx.coroutines.Runnable {

            try {

                // Must measure the header that onCreate made visible, because the GONE one
                // measures 0 and would keep the retry below running.
                val flTopHeight = if (isSelectFlexible) {
                    binding.flTopPic.measuredHeight
                } else {
                    binding.flTopVideo.measuredHeight
                }
                val llTryFreeWidth = binding.layoutTryFree.measuredWidth

                if (flTopHeight <= 0 || llTryFreeWidth <= 0) {

                    // Layout not measured yet, retry shortly
                    lifecycleScope.launch {
                        // The retry calls the whole method again, so each round waits 50 ms here
                        // plus the 100 ms post delay, about 150 ms, until both sizes are positive.
                        val delay = 50L
                        delay(delay)
                        adjustTopMarginAndLottieView()
                    }

                    return@Runnable
                }
                binding.tvGetUnlimited.let {
                    // Assumes tvGetUnlimited sits in a FrameLayout. A different parent makes the
                    // cast throw, and the catch below absorbs it.
                    val lp = it.layoutParams as FrameLayout.LayoutParams
                    LogUtils.e("lfTest adjustTopMarginAndLottieView tvGetUnlimited topMargin = $flTopHeight")
                    lp.topMargin = flTopHeight - topMarginDecrement
                    it.layoutParams = lp
                }
                // Posted again so the request sees the layout after the margin change.
                BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()

            } catch (e: Exception) {
                // Errors never reach the caller; the stack trace is logged only in debug builds.
                e.takeIf { AppContext.isDebugMode() }?.let {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }, 100)
    }

    /**
     * Clamps the try-free width to R.dimen.x700 and sets its height to width / 4.5, capped at
     * R.dimen.x140. For example, 900 px against a 700 px cap gives 700 wide and 155 high unless
     * the height cap is lower. It does nothing while the width is still 0.
     */
    private fun adjustLottieView() {
        val maxHeight = this.resources.getDimensionPixelSize(R.dimen.x140)
        val width = binding.layoutTryFree.measuredWidth
        if (width > 0) {
            val maxWidth = this.resources.getDimensionPixelSize(R.dimen.x700)
            val width = Math.min(width, maxWidth)
            val marginEnd = this.resources.getDimensionPixelSize(R.dimen.x60)
            binding.layoutTryFree.let {
                val lp = it.layoutParams as LinearLayout.LayoutParams
                lp.width = width
                lp.height = Math.min(maxHeight, (width / 4.5).toInt())
                it.layoutParams = lp
            }
        }
    }

    /**
     * Chains one 300 ms accelerating fade per view in list order, each starting after the previous
     * one ends, so the eight views take about 2.4 s.
     */
    private fun playAnimSet() {
        val viewList = mutableListOf(
            binding.tvGetUnlimited,
            binding.llFeature1,
            binding.llFeature2,
            binding.llFeature3,
            binding.llFeature4,
            binding.tvPriceCancelAnyTime,
            binding.layoutTryFree,
            binding.tvDataPolicy
        )

        // Holds the previous view's fade so the next one can be chained after it; it is null only
        // for the first view.
        var animator: ObjectAnimator? = null

        val animatorSet = AnimatorSet()
        viewList.forEach {
            val anim =
                ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
            anim.interpolator = AccelerateInterpolator()
            anim.duration = 300L
            animatorSet.play(anim)
            animator?.let {
                animatorSet.play(anim).after(it)
            } ?: run {
                animatorSet.play(anim)
            }
            animator = anim
        }
        animatorSet.start()
    }

    private fun playCancelAnim() {
        // Always starts from alpha 0, whatever the close button's current alpha is.
        val anim = ObjectAnimator.ofFloat(binding.ivClose, "alpha", 0f, 1f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 300L
        anim.start()
    }

    /**
     * Animates layout height from the current height to 1.132 times it, truncated by toInt. For
     * example, 100 px becomes 113. The Small variant then divides 113 by the same factor and lands
     * on 99, so a round trip can lose a pixel.
     */
    private fun startScaleAnimatorBig(view: View) {
        val anim = ValueAnimator.ofFloat(view.height.toFloat(), view.height * 1.132f)
        anim.addUpdateListener {
            val layoutParams = view.layoutParams
            layoutParams.height = (it.animatedValue as Float).toInt()
            view.layoutParams = layoutParams
        }
        anim.start()
    }

    private fun startScaleAnimatorSmall(view: View) {
        val anim = ValueAnimator.ofFloat(view.height.toFloat(), view.height / 1.132f)
        anim.addUpdateListener {
            val layoutParams = view.layoutParams
            layoutParams.height = (it.animatedValue as Float).toInt()
            view.layoutParams = layoutParams
        }
        anim.start()
    }

    /**
     * Returns without changing anything if no currency code comes back, and the block below also
     * needs the raw price to parse as a Double. The struck-through amount is twice the yearly
     * price, and feature 4 shows the yearly price / 12, rounded up to two decimals. For example,
     * 59.99 gives 119.98 struck through and 5.00 per month.
     */
    override fun changePrice() {
        val currencyCode = BillingUIGetCurrencyCodeRequest(yearlySKU).toResult() ?: return
        var yearlyPrice = BillingUIGetPriceBySkuRequest(yearlySKU).toResult() ?: ""
        val yearlyFormattedPrice = BillingUIGetSkuFormattedPriceRequest(yearlySKU).toResult() ?: ""

        // A non-empty store-formatted price switches every shown amount to locale currency
        // formatting. Otherwise each amount is the currency code directly followed by the plain
        // number.
        val hasFormattedPrice = yearlyFormattedPrice.isNotEmpty()

        yearlyPrice.toDoubleOrNull()?.let { yearlyPriceDouble ->
            val originalYearlyPriceDouble = yearlyPriceDouble * 2

            // Passes an empty comparison string, so the event logged for this amount carries no
            // store-formatted counterpart.
            val originalYearlyPrice =
                if (hasFormattedPrice) formatPriceWithSameStyle(
                    "",
                    originalYearlyPriceDouble,
                    currencyCode
                ) else currencyCode + originalYearlyPriceDouble.toString()

            // From here on, yearlyPrice holds the display string, not the raw number.
            yearlyPrice = if (hasFormattedPrice) {
                formatPriceWithSameStyle(yearlyFormattedPrice, yearlyPriceDouble, currencyCode)
            } else {
                currencyCode + yearlyPrice
            }

            // 创建包含两个金额的完整文本
            val text =
                getString(R.string.lft_conversionpage_cancle_any_time, originalYearlyPrice + yearlyPrice)

            // The span offsets come from searching the final formatted text, so they rely on each
            // amount appearing verbatim there, and indexOf takes the first match.
            val originalPriceStart = text.indexOf(originalYearlyPrice)
            val originalPriceEnd = originalPriceStart + originalYearlyPrice.length

            // 找出正常价格（带货币符号）在文本中的位置
            val normalPriceStart = text.indexOf(yearlyPrice)
            val normalPriceEnd = normalPriceStart + yearlyPrice.length

            // Only the doubled price gets the muted color and the strikethrough; the current price
            // keeps the text's default style.
            val textWithColor =
                SpannableStringBuilder(text).also {
                    it.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.bui_memo50982_765659)),
                        originalPriceStart,
                        originalPriceEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    it.setSpan(
                        StrikethroughSpan(),
                        originalPriceStart,
                        originalPriceEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

            binding.tvPriceCancelAnyTime.text = textWithColor

            // feature 4
            val featurePrice = BigDecimal(yearlyPriceDouble.toString())
                .divide(BigDecimal("12"), 2, RoundingMode.CEILING)

            // Uses the same formatted or plain switch as the yearly amounts. BigDecimal was built
            // from the Double's string, so 59.99 is divided as that decimal, and the plain path
            // prints the scale-2 result, such as "5.00".
            val featurePriceStr =
                if (hasFormattedPrice) formatPriceWithSameStyle("", featurePrice.toDouble(), currencyCode) else currencyCode + featurePrice
            binding.tvFeature4.text = getString(
                R.string.lft_conversionpage_price_month,
                featurePriceStr
            )
        }
    }

    /**
     * Formats with the default locale's currency pattern but the given currency, for example 5.0
     * with USD in a US locale gives $5.00. After each successful format, it posts an event with
     * its result and the passed store string. Any exception, such as Currency.getInstance
     * rejecting the code, falls back to the code followed by the raw Double.
     */
    private fun formatPriceWithSameStyle(
        originalFormattedPrice: String,
        value: Double,
        currencyCode: String
    ): String {
        return try {
            val locale = Locale.getDefault()
            val format = NumberFormat.getCurrencyInstance(locale)
            format.currency = Currency.getInstance(currencyCode)
            val res = format.format(value)
            LogEventRequest(
                "price_not_match_google_formatted",
                logEventBundleOf(
                    "string1" to res,
                    "string2" to originalFormattedPrice,
                    "string3" to "50982"
                )
            ).post()
            res ?: (currencyCode + value)
        } catch (e: Exception) {
            currencyCode + value
        }
    }

    /**
     * Combines base-class page, group, test and open-count values with the device country, using
     * "unknown" when the locale has no country.
     */
    private fun getBundle1(): Bundle {
        val country = Locale.getDefault().country
        val nonNullableCountry = if (country.isEmpty()) "unknown" else country
        return logEventBundleOf(
            "from" to pageFrom,
            "name" to pageType,
            "group" to group,
            "string1" to abtestId,
            "code" to nonNullableCountry,
            "step" to openTimes
        )
    }

    /**
     * Makes only the first occurrence of text within the view's current text black and bold.
     * Nothing changes if either string is empty or the text is not found.
     */
    private fun boldColor(tv: TextView, text: String) {
        val fullText = tv.text
        if (fullText.isNotEmpty()) {
            if (text.isNotEmpty() && fullText.contains(text)) {
                // 创建SpannableString以添加多种样式
                val spannableString = SpannableString(fullText)
                // 设置颜色样式
                spannableString.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.Black)),
                    fullText.indexOf(text),
                    fullText.indexOf(text) + text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // 设置加粗样式
                spannableString.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    fullText.indexOf(text),
                    fullText.indexOf(text) + text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tv.text = spannableString
            }
        }
    }

    /**
     * Rebuilds the text as the piece before content, then content in bold and the given color,
     * then the piece after it. Without a match the text comes back unstyled.
     */
    private fun getBoldAndColorText(text: String, content: String, @ColorRes color: Int) = if (text.contains(content)) {
        val part1 = text.split(content)[0]
        val part2 = text.split(content)[1]

        val builder = SpannableStringBuilder(part1)
        val part1Builder = SpannableStringBuilder(content)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val colorSpan = ForegroundColorSpan(resources.getColor(color))

        part1Builder.setSpan(boldSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        part1Builder.setSpan(
            colorSpan,
            0,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(part1Builder).append(SpannableStringBuilder(part2))
    } else {
        SpannableStringBuilder(text)
    }

    /**
     * Sets the locale first, then adapts the resolution of both the localized and the incoming
     * resources before passing the localized context to super. An adaptation failure is logged
     * only in debug builds and never stops the attach.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = LocaleManager.getInstance().setLocale(newBase)
        try {
            ResolutionManager.adapterResolution(this, context.resources)

            newBase?.let {
                ResolutionManager.adapterResolution(this, newBase.resources)
            }
        } catch (e: java.lang.Exception) {
            e.takeIf { AppContext.isDebugMode() }?.let {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * Every resource lookup in this activity, including the dimens read above, passes through
     * ResolutionManager.adapterResolution first.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        return ResolutionManager.adapterResolution(this, resources)
    }

    /**
     * Only the video branch touches the lazy player, so the picture branch never creates one here.
     * Stop and release are wrapped separately, so a failed stop still leads to a release attempt.
     */
    override fun onDestroy() {
        if (!isSelectFlexible) {
            runCatching { videoPlayer.stop() }
            runCatching { videoPlayer.release() }
        }
        super.onDestroy()
    }

    override fun showBackPressedCloseRetain(): Boolean = false
}
