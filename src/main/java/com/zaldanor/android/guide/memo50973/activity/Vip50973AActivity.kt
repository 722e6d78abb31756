/*
 * Shows a subscription paywall with three plans: yearly, quarterly and monthly. A persisted survey
 * flag, read before the layout is inflated, decides whether the header is a still image or a muted
 * looping video. onCreate sets up the header, then initView wires the Try Free label, the plan
 * rows, the purchase and restore buttons, and a delayed layout pass that sizes the Try Free block
 * and sets the logo container's top margin from the header's measured height. Tapping a plan only
 * records its SKU in currentSku and restyles the rows, and the continue button sends that SKU as
 * the purchase request. changePrice fills every price label from billing requests and computes the
 * per-month figures and the yearly savings percent, while attachBaseContext and every getResources
 * call apply locale and resolution scaling.
 */
package com.zaldanor.android.guide.memo50973.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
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
import com.zaldanor.android.guide.memo50973.R
import com.zaldanor.android.guide.memo50973.databinding.BuiMemo50973TmpActivityBinding
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip50973AActivity : BasePurchaseActivity() {

    /**
     * Set in onCreate, so any method that touches views must run after that point.
     */
    private lateinit var binding: BuiMemo50973TmpActivityBinding
    private var realScaleView: View? = null
    /**
     * SKU ids sent to the billing requests; changePrice reads all three, but takes the currency
     * code from the yearly one only.
     */
    private var yearlySKU = "lazyfit_sub_yearly"
    private var quarterSku = "lazyfit_sub_quarter"
    private var monthlySku = "lazyfit_sub_month"
    /**
     * Tags passed to clickPurchase by the row listeners and compared by value, so any other string
     * leaves the selection unchanged.
     */
    private var purchaseTypeYearly = "yearly"
    private var purchaseTypeQuarter = "quarter"
    private var purchaseTypeMonthly = "monthly"
    /**
     * SKU that the continue button buys; it starts as yearly and only clickPurchase replaces it.
     */
    private var currentSku = yearlySKU

    /**
     * True shows the still header and false the video; the flag also picks which measured view
     * sets the logo margin and whether onDestroy releases the player.
     */
    private var isSelectFlexible: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Both system bars are transparent with the light style, so content draws under them; this
        // runs before setContentView.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.light(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT
            )
        )
        
        // Must run before inflation and the header branch below, because that branch, the layout
        // pass and onDestroy all read the flag.
        initIsSelectFlexible()
        
        binding = BuiMemo50973TmpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 根据 isSelectFlexible 选择初始化顶部内容
        if (isSelectFlexible) {
            // Flexible: 使用图片
            initTopPic()
        } else {
            // 使用视频
            initPlayer()
        }
        
        // Runs after the header setup, so the layout pass it schedules measures whichever header
        // was made visible.
        initView()

        // 设置Policy点击
        BillingUISetPolicyClickV2Request(this, binding.tvDataPolicy, tryGoogleAssetPolicy = true).post()
        
        // 自动滚动到 DataPolicy
        BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()
    }

    private fun initIsSelectFlexible() {
        // Defaults to true, the image header, when the key has never been stored.
        isSelectFlexible = PersistData.get("key_is_select_flexible_in_survey", true)
    }

    /**
     * Built on first access only, and nothing touches it in image mode, so no player exists there.
     * Repeat-all loops the clip, and prepare runs here before any media item is set.
     */
    private val videoPlayer by lazy {
        ExoPlayer.Builder(UtilsApp.getApp()).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
        }
    }

    private fun initPlayer() {
        binding.flTopVideo.visibility = View.VISIBLE
        binding.flTopPic.visibility = View.GONE
        binding.playerView.player = videoPlayer

        // Plays a video bundled in the app's assets, and the volume of 0 keeps it silent.
        val mediaItem = MediaItem.fromUri(Uri.parse("asset:///bui_memo50973_bg.mp4"))
        videoPlayer.setMediaItem(mediaItem)
        videoPlayer.volume = 0f

        // Fades the player view in over 500 ms after a 100 ms delay, and playback is started from
        // the end callback.
        ObjectAnimator.ofFloat(binding.playerView, "alpha", 0f, 1f).apply {
            startDelay = 100L
            interpolator = AccelerateInterpolator()
            duration = 500L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    videoPlayer.play()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            start()
        }
    }

    private fun initTopPic() {
        binding.flTopPic.visibility = View.VISIBLE
        binding.flTopVideo.visibility = View.GONE
        // Uses the same 100 ms delay and 500 ms fade as the video path, with nothing to start
        // afterwards.
        ObjectAnimator.ofFloat(binding.flTopPic, "alpha", 0f, 1f).apply {
            startDelay = 100L
            interpolator = AccelerateInterpolator()
            duration = 500L
            start()
        }
    }

    private fun initView() {
        // The entrance sequence starts 200 ms later, and lifecycleScope cancels it if the activity
        // is destroyed first.
        lifecycleScope.launch {
            delay(200L)
            playAnimSet()
        }

        // 设置 Try Free 按钮文案
        val text = getString(R.string.lft_conversionpage_try_for_free, "#")
        val spannable = SpannableStringBuilder(text)
        val index = text.indexOf("#")
        
        // index > 0 rejects both the -1 returned when '#' is missing and a placeholder at position
        // 0; in those cases, and when the drawable fails to load, the label is hidden.
        if (index > 0) {
            // 设置图标（替换 # 为图标）
            val iconDrawable = ContextCompat.getDrawable(this, R.drawable.md5_532624fcaf67f63b39eec314521b00b9)
            if (iconDrawable != null) {
                // Bounds must be set before the span draws the drawable, here x72 wide by x24
                // high.
                iconDrawable.setBounds(
                    0, 0,
                    resources.getDimensionPixelSize(R.dimen.x72),
                    resources.getDimensionPixelSize(R.dimen.x24)
                )
                val feildImageSpan = ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE)
                // The span covers only the single '#' character, so the text around it is drawn
                // unchanged.
                spannable.setSpan(feildImageSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.tvAa.text = spannable
            } else {
                // 如果图标加载失败，将 tvAa 设置为 GONE
                binding.tvAa.visibility = View.GONE
            }
        } else {
            // 如果字符串不含 #（或 # 位于开头），将 tvAa 设置为 GONE
            binding.tvAa.visibility = View.GONE
        }

        realScaleView = binding.year1Ll

        // Each row only selects a plan; the purchase itself starts from the continue button.
        binding.year1Ll.setOnClickListener {
            clickPurchase(purchaseTypeYearly)
        }

        binding.quarterLl.setOnClickListener {
            clickPurchase(purchaseTypeQuarter)
        }

        binding.monthLl.setOnClickListener {
            clickPurchase(purchaseTypeMonthly)
        }

        binding.continueTv.setOnClickListener {
            // Buys whatever currentSku holds at tap time, which is the yearly SKU if no row was
            // tapped.
            GuidePurchaseRequest(currentSku).post()
        }

        // The listener below captures this flag so the close-button fade runs once per activity,
        // not on every loop of the animation.
        var isRepeat = false
        binding.tvRestore.setOnClickListener {
            GuideRestoreRequest().post()
        }
        // Records the close event before asking the base class to close the page.
        binding.ivClose.setOnClickListener {
            trackClose()
            postUiCloseRequest()
        }
        binding.lottieContinueTv.addAnimatorUpdateListener {
            // The close button fades in once the continue animation passes halfway; for example,
            // fraction 0.51 triggers it and sets the flag, and later frames skip it.
            if (it.animatedFraction > 0.5 && !isRepeat) {
                playCancelAnim()
                isRepeat = true
            }
        }

        // Called last, after the listeners are set; it waits for measurement instead of reading
        // sizes now.
        adjustTopMarginAndLottieView()
    }
    
    /**
     * 根据 tryFree 布局的宽度调整其宽高，并设置 Logo 容器的 topMargin
     */
    private fun adjustTopMarginAndLottieView() {
        // Offset subtracted from the header height to place the logo container.
        val x40 = resources.getDimensionPixelSize(R.dimen.x40)
        
        // Runs 100 ms later on the UI thread so layout has had time to measure the views; any
        // exception is caught and logged only in debug builds.
        binding.content.postDelayed({
            try {
                // 获取顶部内容的高度（根据 isSelectFlexible 选择对应的视图）
                val topContentHeight = if (isSelectFlexible) binding.flTopPic.measuredHeight else binding.flTopVideo.measuredHeight
                
                // 获取 Try Free 按钮的实际宽度
                val tryFreeWidth = binding.layoutTryFree.measuredWidth
                
                // 确保已经测量完成
                if (topContentHeight <= 0 || tryFreeWidth <= 0) {
                    // 如果还没有测量完成，延迟重试
                    lifecycleScope.launch {
                        // Each retry calls the whole method again, so an attempt waits 50 ms plus
                        // the 100 ms post, and retries continue until both sizes are positive.
                        delay(50L)
                        adjustTopMarginAndLottieView()
                    }
                    // Leaves this attempt without touching layout, because the new coroutine
                    // repeats the whole check.
                    return@postDelayed
                }
                
                // 第一步：根据 tryFree 宽度调整其宽高
                adjustLottieView(tryFreeWidth)
                
                // 第二步：设置 topMargin
                val llLogoContainer = binding.llLogoContainer
                
                // 设置新的 topMargin
                val layoutParams = llLogoContainer?.layoutParams as LinearLayout.LayoutParams
                // Example: a 600 px header with x40 at 40 px gives a 560 px top margin. The cast
                // expects a LinearLayout parent and throws otherwise, which the surrounding catch
                // absorbs.
                layoutParams.topMargin = topContentHeight - x40
                // Reassigning the params requests a new layout so the margin takes effect.
                llLogoContainer.layoutParams = layoutParams

                // 第三步：重新滚动到 DataPolicy
                BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy).post()
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
                
        }, 100L)
    }
    
    /**
     * 根据 tryFree 布局的宽度设置其宽高
     */
    private fun adjustLottieView(tryFreeWidth: Int) {
        // Upper limit for the height of the Try Free block.
        val x140 = resources.getDimensionPixelSize(R.dimen.x140)
        if (tryFreeWidth > 0) {
            // Width is capped at x700, and height follows a 4.5:1 ratio capped at x140. Example
            // with x700 = 700, x140 = 140 and a measured width of 900: the width becomes 700, 700
            // / 4.5 = 155.5 truncates to 155, so the height is 140.
            val tryFreeClipped = min(tryFreeWidth, resources.getDimensionPixelSize(R.dimen.x700))
            val x60 = resources.getDimensionPixelSize(R.dimen.x60)
            
            // 应用计算出的宽高
            val layoutParams = binding.layoutTryFree?.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = tryFreeClipped
            layoutParams.height = min(x140, (tryFreeClipped / 4.5).toInt())
            binding.layoutTryFree?.layoutParams = layoutParams
        }
    }


    /**
     * Fades five blocks in one after another: logo container, unlimited text, price block, Try
     * Free block, then policy text. Each before() link starts the next animator when the previous
     * one ends, so the full run is about five times 300 ms, with the policy fade using the
     * framework's default duration.
     */
    private fun playAnimSet() {
        binding.apply {
            val lottieAnimator = ObjectAnimator.ofFloat(llLogoContainer, "alpha", 0f, 1f)
            val getUnLimitedAnimator = ObjectAnimator.ofFloat(tvGetUnlimited, "alpha", 0f, 1f)
            val itemContentAnimator = ObjectAnimator.ofFloat(layoutPrice, "alpha", 0f, 1f)
            val tryBtnAnimator = ObjectAnimator.ofFloat(layoutTryFree, "alpha", 0f, 1f)
            val policyAnimator = ObjectAnimator.ofFloat(tvDataPolicy, "alpha", 0f, 1f)

            // Only the first three fades get an accelerate curve; the last two keep the default
            // interpolator.
            lottieAnimator.interpolator = AccelerateInterpolator()
            getUnLimitedAnimator.interpolator = AccelerateInterpolator()
            itemContentAnimator.interpolator = AccelerateInterpolator()

            lottieAnimator.duration = 300
            getUnLimitedAnimator.duration = 300
            itemContentAnimator.duration = 300
            tryBtnAnimator.duration = 300

            //组织一个集合动画
            val animatorSet = AnimatorSet()
            animatorSet.play(lottieAnimator).before(getUnLimitedAnimator)
            animatorSet.play(getUnLimitedAnimator).before(itemContentAnimator)
            animatorSet.play(itemContentAnimator).before(tryBtnAnimator)
            animatorSet.play(tryBtnAnimator).before(policyAnimator)

            animatorSet.start()
        }
    }

    /**
     * Runs once, from the continue animation's listener. The button jumps to alpha 0 when the fade
     * starts and reaches 1 after 300 ms.
     */
    private fun playCancelAnim() {
        val button = binding.ivClose
        val alphaAnimator = ObjectAnimator.ofFloat(button, "alpha", 0f, 1f)
        alphaAnimator.interpolator = AccelerateInterpolator()
        alphaAnimator.duration = 300
        alphaAnimator.start()
    }

    /**
     * Sets currentSku and repaints all three rows so exactly one looks selected. The chosen row
     * gets dark 201A1A text and its selected background, and the other two get d7c1c3 text and
     * unselected backgrounds. The save badge belongs to the yearly row and turns white only when
     * yearly is chosen, and a null or unknown type changes nothing.
     */
    private fun clickPurchase(type: String?) {
        if (type == purchaseTypeYearly) {
            currentSku = yearlySKU
            binding.year1Ll.setBackgroundResource(R.drawable.bui_memo50973_shape_most_popular)
            binding.tvSave.setBackgroundResource(R.drawable.bui_memo50973_shape_most_popular_top)
            binding.quarterLl.setBackgroundResource(R.drawable.bui_memo50973_shape_normal_unselected)
            binding.monthLl.setBackgroundResource(R.drawable.bui_memo50973_shape_normal_unselected)

            binding.tvYearly1.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvYearly2.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvYearlyPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvYearlyPrice.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvYearlyPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvSave.setTextColor(resources.getColor(R.color.White))

            binding.tvQuarter1.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarter2.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarterPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarterPrice.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarterPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))

            binding.tvMonthly1.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthly2.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthlyPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthlyPrice.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthlyPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))

        } else if (type == purchaseTypeQuarter ) {
            currentSku = quarterSku
            binding.year1Ll.setBackgroundResource(R.drawable.bui_memo50973_shape_most_popular_unselected)
            binding.tvSave.setBackgroundResource(R.drawable.bui_memo50973_shape_most_popular_top_unselected)
            binding.monthLl.setBackgroundResource(R.drawable.bui_memo50973_shape_normal_unselected)
            binding.quarterLl.setBackgroundResource(R.drawable.bui_memo50973_shape_normal)

            binding.tvYearly1.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearly2.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearlyPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearlyPrice.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearlyPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvSave.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))

            binding.tvQuarter1.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvQuarter2.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvQuarterPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvQuarterPrice.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvQuarterPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))

            binding.tvMonthly1.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthly2.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthlyPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthlyPrice.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvMonthlyPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))

        } else if (type== purchaseTypeMonthly) {
            currentSku = monthlySku
            binding.year1Ll.setBackgroundResource(R.drawable.bui_memo50973_shape_most_popular_unselected)
            binding.tvSave.setBackgroundResource(R.drawable.bui_memo50973_shape_most_popular_top_unselected)
            binding.quarterLl.setBackgroundResource(R.drawable.bui_memo50973_shape_normal_unselected)
            binding.monthLl.setBackgroundResource(R.drawable.bui_memo50973_shape_normal)

            binding.tvSave.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearly1.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearly2.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearlyPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearlyPrice.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvYearlyPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))

            binding.tvQuarter1.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarter2.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarterPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarterPrice.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))
            binding.tvQuarterPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_d7c1c3))

            binding.tvMonthly1.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvMonthly2.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvMonthlyPriceEveryMonth.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvMonthlyPrice.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))
            binding.tvMonthlyPerMonth.setTextColor(resources.getColor(R.color.bui_memo50973_201A1A))

        }
    }

    /**
     * Animates the view's layout height from its current value to 1.132 times that, for example
     * 200 px to 226 px after truncation, updating the layout params each frame. A null view throws
     * at v!!.
     */
    private fun startScaleAnimatorBig(v: View?) {
        val valueAnimator = ValueAnimator.ofFloat(v!!.height.toFloat(), v.height * 1.132f)
        valueAnimator.addUpdateListener {
            val animateValue = it.animatedValue as Float
            val layoutParams = v.layoutParams
            layoutParams.height = animateValue.toInt()
            v.layoutParams = layoutParams
        }
        valueAnimator.start()
    }

    /**
     * Reverse of the grow animation: 226 divided by 1.132 is 199.6, which is set as 199 px.
     */
    private fun startScaleAnimatorSmall(v: View?) {
        val valueAnimator = ValueAnimator.ofFloat(v!!.height.toFloat(), v.height / 1.132f)
        valueAnimator.addUpdateListener {
            val animateValue = it.animatedValue as Float
            val layoutParams = v.layoutParams
            layoutParams.height = animateValue.toInt()
            v.layoutParams = layoutParams
        }
        valueAnimator.start()
    }

    /**
     * The base class calls this to refresh prices. All three plans use the yearly SKU's currency
     * code, and nothing is updated without one. Every raw price must parse as a double, or the
     * method returns before any label changes.
     */
    override fun changePrice() {
        val currencyCode = BillingUIGetCurrencyCodeRequest(yearlySKU).toResult()
        if (currencyCode != null) {
            val yearlyPrice = BillingUIGetPriceBySkuRequest(yearlySKU).toResult() ?: ""
            val quarterlyPrice = BillingUIGetPriceBySkuRequest(quarterSku).toResult() ?: ""
            val monthlyPrice = BillingUIGetPriceBySkuRequest(monthlySku).toResult() ?: ""

            val yearlyFormattedPrice = BillingUIGetSkuFormattedPriceRequest(yearlySKU).toResult() ?: ""
            val quarterlyFormattedPrice = BillingUIGetSkuFormattedPriceRequest(quarterSku).toResult() ?: ""
            val monthlyFormattedPrice = BillingUIGetSkuFormattedPriceRequest(monthlySku).toResult() ?: ""
            // A non-empty formatted yearly price routes all labels through
            // formatPriceWithSameStyle; otherwise each label is the code glued to the raw number,
            // for example 'USD' + '9.99'.
            val isGoogleWallet = yearlyFormattedPrice.isNotEmpty()

            val yearlyPriceDouble = yearlyPrice.toDoubleOrNull() ?: return
            val quarterlyPriceDouble = quarterlyPrice.toDoubleOrNull() ?: return
            val monthlyPriceDouble = monthlyPrice.toDoubleOrNull() ?: return

            // BigDecimal.valueOf uses the double's shortest decimal string, so 9.99 stays 9.99
            // rather than its binary expansion.
            val yearlyPriceBigDecimal = BigDecimal.valueOf(yearlyPriceDouble)
            val quarterlyBigDecimal = BigDecimal.valueOf(quarterlyPriceDouble)
            val monthlyPriceBigDecimal = BigDecimal.valueOf(monthlyPriceDouble)
            

            // Per-month figures round up at two decimals: 59.99 / 12 = 4.9991 becomes 5.00, and
            // 24.99 / 3 becomes 8.33.
            val monthYearlyPrice = yearlyPriceBigDecimal.divide(BigDecimal.valueOf(12), 2, RoundingMode.CEILING)
            val monthQuarterPrice = quarterlyBigDecimal.divide(BigDecimal.valueOf(3), 2, RoundingMode.CEILING)
            // Savings versus paying monthly are rounded down at two decimals before scaling to a
            // percent. With monthly 9.99 and a yearly per-month price of 5.00, 4.99 / 9.99 =
            // 0.4994 floors to 0.49, which becomes 49.
            val discount =
                ((monthlyPriceBigDecimal.subtract(monthYearlyPrice)).divide(
                    monthlyPriceBigDecimal,
                    2,
                    RoundingMode.FLOOR
                ).multiply(BigDecimal.valueOf(100))).toInt()

            // Per-month labels pass an empty original string, so the logged comparison carries
            // only the computed value.
            binding.tvMonthlyPriceEveryMonth.text =
                getString(
                    R.string.lft_conversionpage_mo,
                    if (isGoogleWallet) formatPriceWithSameStyle("", monthlyPriceDouble, currencyCode) else currencyCode + monthlyPrice
                )
            binding.tvYearlyPriceEveryMonth.text =
                getString(
                    R.string.lft_conversionpage_mo,
                    if (isGoogleWallet) formatPriceWithSameStyle("",  monthYearlyPrice.toDouble(), currencyCode) else currencyCode + monthYearlyPrice
                )
            binding.tvQuarterPriceEveryMonth.text =
                getString(
                    R.string.lft_conversionpage_mo,
                    if (isGoogleWallet) formatPriceWithSameStyle("",  monthQuarterPrice.toDouble(), currencyCode) else currencyCode + monthQuarterPrice
                )

            // Full-period labels pass the store's formatted string, which is used only in the
            // logged event; the label shows the locally formatted value.
            binding.tvMonthlyPrice.text = if (isGoogleWallet) formatPriceWithSameStyle(monthlyFormattedPrice, monthlyPriceDouble, currencyCode) else  currencyCode + monthlyPrice
            binding.tvYearlyPrice.text = if (isGoogleWallet) formatPriceWithSameStyle(yearlyFormattedPrice, yearlyPriceDouble, currencyCode) else  currencyCode + yearlyPrice
            binding.tvQuarterPrice.text = if (isGoogleWallet) formatPriceWithSameStyle(quarterlyFormattedPrice, quarterlyPriceDouble, currencyCode) else  currencyCode + quarterlyPrice

            // The badge receives the whole-number percent with '%' appended, for example "49%".
            binding.tvSave.text = getString(R.string.lft_conversionpage_save, "$discount%")
        }
    }

    /**
     * Formats value with the device locale's currency layout but the given currency. Each call
     * also posts an analytics event pairing the computed text with the original string. Any
     * exception, such as Currency.getInstance rejecting the code, falls back to the code plus
     * Double.toString, for example 'USD5.0'.
     */
    private fun formatPriceWithSameStyle(originalFormattedPrice: String, value: Double, currencyCode: String): String {
        try {
            val numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
            numberFormat.currency = Currency.getInstance(currencyCode)
            val formattedValue = numberFormat.format(value)

            LogEventRequest(
                eventName = "price_not_match_google_formatted",
                bundle = logEventBundleOf(
                    "string1" to formattedValue,
                    "string2" to originalFormattedPrice,
                    "string3" to "50973"
                )
            ).post()
            return formattedValue ?: (currencyCode + value)
        } catch (e: Exception) {
            return currencyCode + value
        }
    }

    /**
     * Builds an event bundle from the base class's page fields plus the device country, which is
     * written as 'unknown' when the default locale has none.
     */
    private fun getBundle1(): Bundle? {
        var countryCode = Locale.getDefault().country
        if (countryCode.isEmpty()) {
            countryCode = "unknown"
        }
        val bundle1 = logEventBundleOf(
            "from" to pageFrom,
            "name" to pageType,
            "group" to group,
            "string1" to abtestId,
            "code" to countryCode,
            "step" to openTimes
        )
        return bundle1
    }

    /**
     * Makes the first occurrence of text in the TextView black and bold; empty strings or no match
     * leave the view untouched.
     */
    private fun boldColor(textView: TextView, text: String) {
        val textViewText = textView.text
        if (textViewText.isNotEmpty() && text.isNotEmpty() && textViewText.contains(text)) {
            val spannableString = SpannableString(textViewText)
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.Black)),
                textViewText.indexOf(text),
                textViewText.indexOf(text) + text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                textViewText.indexOf(text),
                textViewText.indexOf(text) + text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        }
    }

    /**
     * Returns the text with content shown bold and in the given color, rebuilt from the pieces
     * before and after the first split; when content is absent, the text comes back unstyled.
     */
    private fun getBoldAndColorText(text: String, content: String, color: Int): SpannableStringBuilder {
        if (text.contains(content)) {
            val textBeforeWeeks = text.split(content)[0]
            val textAfterWeeks = text.split(content)[1]
            val contentSpannable = SpannableStringBuilder(textBeforeWeeks)
            val weekSpannable = SpannableStringBuilder(content)
            val boldSpan = StyleSpan(Typeface.BOLD)
            val colorSpan = ForegroundColorSpan(resources.getColor(color))
            weekSpannable.setSpan(boldSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            weekSpannable.setSpan(colorSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentSpannable
                .append(weekSpannable).append(SpannableStringBuilder(textAfterWeeks))
            return contentSpannable
        } else {
            return SpannableStringBuilder(text)
        }
    }


    /**
     * Wraps the incoming context with LocaleManager's locale before the framework stores it.
     * Resolution scaling is applied to both the localized and the original resources. Failures
     * there are swallowed and logged only in debug builds, and super still runs.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = LocaleManager.getInstance().setLocale(newBase)
        try {
            ResolutionManager.adapterResolution(this, context.resources)
            if (newBase != null) {
                ResolutionManager.adapterResolution(this, newBase.resources)
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
        }
        super.attachBaseContext(context)
    }

    /**
     * Every resource lookup in this activity, including the dimension reads used for layout
     * sizing, passes through the resolution adapter.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        return ResolutionManager.adapterResolution(this, resources)
    }

    /**
     * Only video mode ever creates the player, so the flag avoids building one just to release it;
     * runCatching keeps a failing stop or release from skipping super.onDestroy.
     */
    override fun onDestroy() {
        if (!isSelectFlexible) {
            runCatching { videoPlayer.stop() }
            runCatching { videoPlayer.release() }
        }
        super.onDestroy()
    }
    
    override fun showBackPressedCloseRetain(): Boolean {
        return false
    }
}
