/*
 * Shows a subscription purchase screen with three plan cards, a header that is either a fading-in
 * picture or a muted looping video, and a chain of fade-ins for the title, price, try-free and
 * policy blocks. A persisted survey flag is read first in onCreate and picks the header branch.
 * onDestroy reads the same flag to decide whether the lazily built player exists and must be
 * released. Tapping a card sets currentSku, restyles every card and animates the heights of the
 * old and new selected cards; the continue button posts a purchase request for currentSku. The
 * changePrice override fills the price labels from billing request objects, and all Resources pass
 * through ResolutionManager in both attachBaseContext and getResources.
 */
package com.zaldanor.android.guide.memo27475.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import android.text.style.AbsoluteSizeSpan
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
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIGetSkuFormattedPriceRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickV2Request
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.guide.memo27475.R
import com.zaldanor.android.guide.memo27475.databinding.BuiMemo27475TmpActivityBinding
import com.zaldanor.android.guide.memo27475.player.LftRenderersFactory
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils

import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip27475AActivity : BasePurchaseActivity() {

    /**
     * Besides being a selectable plan, yearlySKU is the SKU used to fetch the currency code in
     * changePrice. Go by the code rather than the names: the "year2" card selects monthlySKU and
     * the "month" card selects weeklySKU.
     */
    private var yearlySKU: String = "lazyfit_sub_yearly" // 年订阅
    private var monthlySKU: String = "lazyfit_sub_quarter"
    private var weeklySKU: String = "lazyfit_sub_month"
    /**
     * Starts on the yearly plan, which matches scaledView being set to year1Ll in initView before
     * any tap.
     */
    private var currentSku: String = yearlySKU // 当前sku

    private lateinit var binding: BuiMemo27475TmpActivityBinding
    /**
     * The card currently shown at enlarged height. clickPurchase dereferences it with !!, so
     * initView must set it before any card can be tapped.
     */
    private var scaledView: View? = null
    /**
     * true shows the picture header, false shows the video header. It must not change between
     * onCreate and onDestroy, because onDestroy uses it to know whether the player was created.
     */
    private var isSelectFlexible = true
    /**
     * The unscaled height of each card, recorded the first time that card animates. Every later
     * grow or shrink targets this stored value, so repeated taps never compound the 1.132 factor.
     */
    private val baseHeights = HashMap<View, Float>()
    /**
     * The running height animator per card. It is cancelled before a new one starts, so two
     * animators never write the same card's layoutParams at once.
     */
    private val heightAnimators = HashMap<View, ValueAnimator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                Color.TRANSPARENT, Color.TRANSPARENT
            ), navigationBarStyle = SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            )
        )
        // Must run before the header branch below, since the flag decides between the picture and
        // the video.
        initIsSelectFlexible()
        binding = BuiMemo27475TmpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isSelectFlexible) {
            initTopPic()
        } else {
            initPlayer()
        }
        initView()
        initReminder()
        BillingUISetPolicyClickV2Request(
            this, binding.tvDataPolicy, showClickableAd = true
        ).post()
        BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()
    }

    private fun initIsSelectFlexible() {
        // Falls back to true when nothing was stored, so the picture header is the default.
        isSelectFlexible = PersistData.get("key_is_select_flexible_in_survey", true)
    }

    private fun initPlayer() {
        binding.flTopVideo.visibility = View.VISIBLE
        binding.flTopPic.visibility = View.GONE
        // Touching videoPlayer here is the first access to the lazy property, so the player is
        // only built on this branch. It is already prepared by its builder block.
        binding.playerView.setPlayer(videoPlayer)
        val mediaItem: MediaItem =
            MediaItem.fromUri(Uri.parse("asset:///bui_memo27474_bg.mp4"))
        videoPlayer.setMediaItem(mediaItem)
        // The video is muted.
        videoPlayer.volume = 0f
        // Fades the player view in over 500 ms after a 100 ms delay. Playback starts only from
        // onAnimationEnd, so the video does not run while still invisible.
        val animator: Animator = ObjectAnimator.ofFloat(binding.playerView,
                                                        "alpha",
                                                        0f,
                                                        1f).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                videoPlayer.play()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        // 如果是竖屏，按屏幕宽度设置 Get Unlimited 的位置
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The title's top margin equals the screen width, as if the video area were square.
            // For example, a 1080 px wide screen gives a 1080 px margin.
            val screenWidth = resources.displayMetrics.widthPixels
            val layoutParams = binding.tvGetUnlimited.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = screenWidth
            binding.tvGetUnlimited.layoutParams = layoutParams
        }
    }

    private fun initTopPic() {
        binding.flTopPic.visibility = View.VISIBLE
        binding.flTopVideo.visibility = View.GONE
        val animator: Animator = ObjectAnimator.ofFloat(binding.flTopPic,
                                                        "alpha",
                                                        0f,
                                                        1f).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
        }
        animator.start()
        // 如果是竖屏，根据 1080 * 948 的比例，设置 Get Unlimited 的位置
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val screenWidth = resources.displayMetrics.widthPixels
            // Keeps the 1080:948 ratio of the picture. For example, a 720 px wide screen gives 720
            // * 948 / 1080 = 632 px.
            val marginTop = (screenWidth * 948f / 1080f).toInt()
            val layoutParams = binding.tvGetUnlimited.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = marginTop
            binding.tvGetUnlimited.layoutParams = layoutParams
        }
    }


    private fun initReminder() {
        binding.tvRestore.setOnClickListener {
            // Restore and close only post requests; neither changes the selected SKU.
            GuideRestoreRequest().post()
        }
        binding.ivClose.setOnClickListener {
            trackClose()
            postUiCloseRequest()
        }
    }

    private fun initView() {
        // Launched in lifecycleScope, so the delayed fade-in chain is dropped if the activity is
        // destroyed within the 200 ms.
        lifecycleScope.launch {
            delay(200)
            playAnimSet()
        }
        scaledView = binding.year1Ll
        binding.year1Ll.setOnClickListener { clickPurchase("year1") }
        binding.year2Ll.setOnClickListener { clickPurchase("year2") }
        binding.monthLl.setOnClickListener { clickPurchase("month") }

        binding.continueTv.setOnClickListener {
            GuidePurchaseRequest(currentSku).post()
        }
        // The flag is captured by the listener, so the close icon fades in once, the first time
        // the lottie passes half its progress. Later frames and repeats do nothing.
        var skip = false
        binding.lottieContinueTv.addAnimatorUpdateListener { animation ->
            if (animation.animatedFraction > 0.5) {
                if (!skip) {
                    playCancelAnim()
                    skip = true
                }
            }
        }
        BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()
    }

    /**
     * 动画
     */
    private fun playAnimSet() {
        // The four views fade in one after another, each for 300 ms, giving 1200 ms in total after
        // the 200 ms delay in initView.
        val anims = arrayOf(
            binding.tvGetUnlimited,
            binding.layoutPrice,
            binding.layoutTryFree,
            binding.tvDataPolicy
        )
        //AnimatorSet 动画集合
        val animatorSet = AnimatorSet()
        var prevAnim: Animator? = null
        for (i in anims.indices) {
            val anim = ObjectAnimator.ofFloat(anims[i], "alpha", 0f, 1f)
            anim.interpolator = AccelerateInterpolator()
            anim.duration = 300
            if (i == 0) {
                animatorSet.play(anim)
            } else {
                // For i > 0, prevAnim holds the previous view's animator, so each fade starts only
                // after the one before it ends.
                animatorSet.play(anim).after(prevAnim)
            }
            prevAnim = anim
        }
        animatorSet.start()
    }

    fun playCancelAnim() {
        val anim: Animator = ObjectAnimator.ofFloat(binding.ivClose, "alpha", 0f, 1f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 300
        anim.start()
    }

    /**
     * 点击选中，选中其余不选中
     */
    private fun clickPurchase(type: String) {
        // Each branch applies the selected background to its own card and unselected backgrounds
        // to the other two. An unknown type changes nothing.
        when (type) {
            "year1" -> {
                currentSku = yearlySKU
                binding.year1Ll.setBackgroundResource(R.drawable.bui_memo27475_shape_most_popular)
                binding.year1TopTv.setBackgroundResource(R.drawable.bui_memo27475_shape_most_popular_top)
                binding.year2Ll.setBackgroundResource(R.drawable.bui_memo27475_shape_normal_unselected)
                binding.monthLl.setBackgroundResource(R.drawable.bui_memo27475_shape_normal_unselected)
                // Tapping the card that is already enlarged only reapplies backgrounds and runs no
                // height animation.
                if (scaledView != binding.year1Ll) {
                    startScaleAnimatorSmall(scaledView!!)
                    startScaleAnimatorBig(binding.year1Ll)
                    scaledView = binding.year1Ll
                }
            }
            "year2" -> {
                currentSku = monthlySKU
                binding.year1Ll.setBackgroundResource(R.drawable.bui_memo27475_shape_most_popular_unselected)
                binding.year1TopTv.setBackgroundResource(R.drawable.bui_memo27475_shape_most_popular_top_unselected)
                binding.monthLl.setBackgroundResource(R.drawable.bui_memo27475_shape_normal_unselected)
                binding.year2Ll.setBackgroundResource(R.drawable.bui_memo27475_shape_normal)
                if (scaledView != binding.year2Ll) {
                    startScaleAnimatorSmall(scaledView!!)
                    startScaleAnimatorBig(binding.year2Ll)
                    scaledView = binding.year2Ll
                }
            }
            "month" -> {
                currentSku = weeklySKU
                binding.year1Ll.setBackgroundResource(R.drawable.bui_memo27475_shape_most_popular_unselected)
                binding.year1TopTv.setBackgroundResource(R.drawable.bui_memo27475_shape_most_popular_top_unselected)
                binding.monthLl.setBackgroundResource(R.drawable.bui_memo27475_shape_normal)
                binding.year2Ll.setBackgroundResource(R.drawable.bui_memo27475_shape_normal_unselected)
                if (scaledView != binding.monthLl) {
                    startScaleAnimatorSmall(scaledView!!)
                    startScaleAnimatorBig(binding.monthLl)
                    scaledView = binding.monthLl
                }
            }
        }
    }

    private fun startScaleAnimatorBig(view: View) {
        // Animates the height from its current value to 1.132 times the card's unscaled height,
        // e.g. 200 px to 226 px, by rewriting layoutParams on every frame.
        heightAnimators.remove(view)?.cancel()
        // A card first seen here is taken to be at its unscaled size. For example, a card at 200
        // px grows to 200 * 1.132 = 226.4, which rounds to 226 px.
        val base = baseHeights.getOrPut(view) { view.height * 1f }
        val valueAnimator =
            ValueAnimator.ofFloat(view.height * 1f, base * 1.132f)
        //添加监听器
        valueAnimator.addUpdateListener { animation -> //获取当前的数值
            val `val` = animation.animatedValue as Float
            val layoutParams = view.layoutParams
            // Each frame rounds the value and reassigns layoutParams, which triggers a new layout
            // pass.
            layoutParams.height = `val`.roundToInt()
            view.layoutParams = layoutParams
        }
        heightAnimators[view] = valueAnimator
        valueAnimator.start()
    }

    private fun startScaleAnimatorSmall(view: View) {
        // Cancelling first lets a card that is mid-grow shrink from its current height, so quick
        // taps reverse smoothly instead of jumping.
        heightAnimators.remove(view)?.cancel()
        // A card first seen here is taken to be currently enlarged, which fits year1Ll starting as
        // scaledView. For example, 226 px gives a base of 226 / 1.132 ≈ 199.6, so the card shrinks
        // to 200 px.
        val base = baseHeights.getOrPut(view) { view.height / 1.132f }
        val valueAnimator =
            ValueAnimator.ofFloat(view.height * 1f, base)
        valueAnimator.addUpdateListener { animation -> //获取当前的数值
            val `val` = animation.animatedValue as Float
            val layoutParams = view.layoutParams
            layoutParams.height = `val`.roundToInt()
            view.layoutParams = layoutParams
        }
        heightAnimators[view] = valueAnimator
        valueAnimator.start()
    }



    /**
     * Returns early, leaving every price label untouched, when no currency code is available for
     * the yearly SKU.
     */
    override fun changePrice() {
        val currencyCode =
            BillingUIGetCurrencyCodeRequest(
                yearlySKU
            ).toResult()
        if (currencyCode == null) return


        var yearPrice =
            BillingUIGetPriceBySkuRequest(yearlySKU).toResult() ?: ""
        var monthPrice =
            BillingUIGetPriceBySkuRequest(monthlySKU).toResult() ?: ""
        var weeklyPrice =
            BillingUIGetPriceBySkuRequest(weeklySKU).toResult() ?: ""
        val yearName =
            BillingUIGetSkuFormattedPriceRequest(yearlySKU).toResult()
                ?: ""
        var monthName =
            BillingUIGetSkuFormattedPriceRequest(monthlySKU).toResult()
                ?: ""
        var weeklyName =
            BillingUIGetSkuFormattedPriceRequest(weeklySKU).toResult()
                ?: ""

        // 如果格式化价格有值，用格式化的，否则用价格，最差的下，去用$或者欧元这些，兜底
        yearPrice = if (yearName.isNotEmpty()) yearName else currencyCode + yearPrice
        monthPrice = if (monthName.isNotEmpty()) monthName else currencyCode + monthPrice
        weeklyPrice = if (weeklyName.isNotEmpty()) weeklyName else currencyCode + weeklyPrice
        // The middle card shows the monthlySKU price and the month card shows the weeklySKU price,
        // matching the SKUs clickPurchase assigns to them.
        binding.year2Tv.text = monthPrice
        binding.monthTv.text = weeklyPrice
        // The year price is put into the formatted string resource, then enlarged and bolded where
        // it first appears. An empty price yields a zero-length span at index 0.
        val fullText = getString(R.string.bui_memo27475_text_pre_year, yearPrice)
        val spannablePrice = SpannableStringBuilder(fullText).apply {
            setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.x28), false),
                indexOf(yearPrice),
                indexOf(yearPrice) + yearPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                indexOf(yearPrice),
                indexOf(yearPrice) + yearPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.year1Tv.text = spannablePrice
    }

    /**
     * Built on the application context. REPEAT_MODE_ONE loops the single asset video, and
     * prepare() runs at build time, so initPlayer only needs to set the item and start playback.
     */
    private val videoPlayer by lazy {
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
     * The country comes from the default locale and becomes "unknown" when empty. The remaining
     * values are read from members declared outside this class.
     */
    private fun getBundle1(): Bundle {
        val locale = Locale.getDefault()
        var code = locale.country
        if (code.isEmpty()) {
            code = "unknown"
        }
        return logEventBundleOf(
            "from" to pageFrom,
            "name" to pageType,
            "group" to group,
            "string1" to abtestId,
            "code" to code,
            "step" to openTimes,
        )
    }

    /**
     * Colors and bolds the first occurrence of text inside the view's current text. It leaves the
     * view unchanged when either string is empty or there is no match.
     */
    private fun boldColor(
        textView: TextView, text: String
    ) {
        val value = textView.text
        if (value.isNotEmpty() && text.isNotEmpty() && value.contains(text)) {
            val span = SpannableString(value)
            span.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.Black)),
                value.indexOf(text),
                value.indexOf(text) + text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            span.setSpan(
                StyleSpan(Typeface.BOLD),
                value.indexOf(text),
                value.indexOf(text) + text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            textView.text = span
        }
    }

    /**
     * 高亮显示
     */
    private fun getBoldAndColorText(originText: String, matchText: String, colorId: Int): SpannableStringBuilder {
        if (originText.contains(matchText)) {
            val originArr = originText.split(matchText)
            val startText = originArr.get(0)
            val endText = originArr.get(1)
            val spLeft = SpannableStringBuilder(startText)
            val spCenter = SpannableStringBuilder(matchText)
            spCenter.setSpan(
                StyleSpan(Typeface.BOLD), 0, matchText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spCenter.setSpan(
                ForegroundColorSpan(resources.getColor(colorId)),
                0,
                matchText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val spRight = SpannableStringBuilder(endText)
            return spLeft.append(spCenter).append(spRight)
        } else {
            return SpannableStringBuilder(originText)
        }
    }

    /**
     * Wraps the incoming context with the locale from LocaleManager and adapts the resources of
     * both the wrapped and the original context. An exception from the adaptation is logged only
     * in debug mode and does not stop the activity from attaching with the locale context.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = LocaleManager.getInstance().setLocale(newBase)
        try {
            ResolutionManager.adapterResolution(this, context.resources)
            if (newBase != null) {
                ResolutionManager.adapterResolution(this, newBase.resources)
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * Every call runs the platform resources through the resolution adapter, so any code reading
     * resources here sees the adapted values.
     */
    override fun getResources(): Resources {
        var resources = super.getResources()
        resources = ResolutionManager.adapterResolution(this, resources)
        return resources
    }

    /**
     * The player is only touched on the video branch, because accessing it here on the picture
     * branch would build a player just to release it. stop and release are wrapped separately, so
     * a failure in stop does not skip release.
     */
    override fun onDestroy() {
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

    private fun isNotifyOpened(): Boolean {
        return false
    }

    /**
     * Always answers false to the base class for the back-press retain check on this screen.
     */
    override fun showBackPressedCloseRetain(): Boolean {
        return false
    }

}
