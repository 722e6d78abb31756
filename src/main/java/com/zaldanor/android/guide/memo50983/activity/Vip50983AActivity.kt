/*
 * Shows a subscription paywall with a yearly and a weekly plan, a close button, restore, terms and
 * privacy links. onCreate reads a persisted survey flag that decides whether the header shows a
 * static picture or a looping muted video, then wires the clicks. changePrice stores the currency
 * code and both raw prices in fields, and each plan tap re-renders the price texts from those
 * fields for the newly chosen SKU. Once the continue-button animation loads, adjustBottomSpace
 * sizes the bottom spacers. It keeps retrying every 50 ms until every view it reads has been
 * measured.
 */
package com.zaldanor.android.guide.memo50983.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.route.agreement.OpenPrivacyPolicyPageRequest
import com.zaldanor.android.core.route.agreement.OpenTermsOfUsePageRequest
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIGetSkuFormattedPriceRequest
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.guide.memo50983.R
import com.zaldanor.android.guide.memo50983.databinding.BuiMemo50983TmpActivityBinding
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ViewUtils

import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Purchase, restore and close are sent as request objects through post(); pageFrom, pageType,
 * group, abtestId and openTimes come from BasePurchaseActivity.
 */
class Vip50983AActivity : BasePurchaseActivity() {

    private lateinit var binding: BuiMemo50983TmpActivityBinding

    private val yearlySKU = "lazyfit_sub_yearly" // 年订阅sku
    private val weeklySku = "mejor_sub_week" // 周订阅sku

    /**
     * SKU that the continue button buys; only the two plan rows change it, and the selection UI
     * and price texts depend on it.
     */
    private var currentSku = yearlySKU

    /**
     * True (the persisted default) shows the static header picture; false shows the video header
     * and also makes onDestroy release the player.
     */
    private var isSelectFlexible = true

    /**
     * Cached by changePrice so plan taps can re-render prices; they stay empty until then, which
     * makes setPriceText return early.
     */
    var code = ""
    var yearPrice = ""
    var weekPrice = ""
    var formattedYearPrice = ""
    /**
     * Lazy, so the player is only built when initPlayer first touches it. It uses the application
     * context, loops everything and is prepared before any media item is set.
     */
    private val videoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(UtilsApp.getApp())
            .build()
            .apply {
                repeatMode = Player.REPEAT_MODE_ALL
                prepare()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 启用 edge-to-edge：设置透明状态栏和导航栏
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = android.graphics.Color.TRANSPARENT,
                darkScrim = android.graphics.Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.light(
                scrim = android.graphics.Color.TRANSPARENT,
                darkScrim = android.graphics.Color.TRANSPARENT
            )
        )
        // Must run before the header choice below, which depends on the flag it loads.
        initIsSelectFlexible()
        binding = BuiMemo50983TmpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isSelectFlexible) {
            initTopPic()
        } else {
            initPlayer()
        }
        initView()
    }

    private fun initIsSelectFlexible() {
        isSelectFlexible = PersistData.get<Boolean>("key_is_select_flexible_in_survey", true)
    }

    /**
     * Shows the video header, plays a bundled asset muted and fades the view from alpha 0 to 1
     * after 100 ms over 500 ms. Playback starts only when the fade ends.
     */
    private fun initPlayer() {
        binding.flTopVideo.visibility = View.VISIBLE
        binding.flTopPic.visibility = View.GONE
        binding.playerView.player = videoPlayer
        val mediaItem = MediaItem.fromUri("asset:///bui_memo50983_bg.mp4".toUri())
        videoPlayer.setMediaItem(mediaItem)
        videoPlayer.volume = 0f
        ObjectAnimator.ofFloat(binding.playerView, "alpha", 0f, 1f).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    videoPlayer.play()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }
            })
            start()
        }
        // Posted so the width is measured first; the height is then set equal to the width, giving
        // a square player, and left unchanged if the width is still 0.
        binding.playerView.post {
            val width = binding.playerView.measuredWidth
            if (width > 0) {
                binding.playerView.layoutParams = binding.playerView.layoutParams.apply {
                    height = width
                }
            }
        }
    }

    private fun initTopPic() {
        binding.flTopPic.visibility = View.VISIBLE
        binding.flTopVideo.visibility = View.GONE
    }

    /**
     * The two plan rows use single-click listeners, and a tap updates currentSku before
     * re-rendering, because setPriceText picks the cancel-anytime wording from currentSku.
     */
    private fun initView() {
        binding.continueTv.setOnClickListener {
            // Buys whichever SKU is currently selected, which is the yearly one unless the weekly
            // row was tapped.
            GuidePurchaseRequest(currentSku).post()
        }
        binding.tvRestore.setOnClickListener {
            GuideRestoreRequest().post()
        }
        binding.ivClose.setOnClickListener {
            trackClose()
            // Reports the close to analytics before asking to close the page.
            postUiCloseRequest()
        }
        binding.llPurchaseWeek.setSingleClickListener {
            currentSku = weeklySku
            setPriceText(code, yearPrice, weekPrice)
            updatePurchaseItems()
        }
        binding.llPurchaseYear.setSingleClickListener {
            currentSku = yearlySKU
            setPriceText(code, yearPrice, weekPrice)
            updatePurchaseItems()
        }
        binding.tvTerms.setSingleClickListener {
            OpenTermsOfUsePageRequest().post()
        }
        binding.tvPolicy.setSingleClickListener {
            OpenPrivacyPolicyPageRequest().post()
        }
        // Opens a fixed web page with an ACTION_VIEW intent.
        binding.tvSubscript.setSingleClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, "https://docs.vendor.example/doc/subscription_term_android.html".toUri()))
        }
        
        // Lottie 动画加载完成后调整底部空间
        binding.lottieContinueTv.addLottieOnCompositionLoadedListener { 
            // Layout sizes are adjusted only after the continue animation has loaded, so the
            // bottom bar has its final size.
            adjustBottomSpace()
        }
        
        // Paints the initial selection, which is the yearly plan because currentSku starts as
        // yearlySKU.
        updatePurchaseItems()
    }

    /**
     * Gives the chosen row the selected background and tick image and the other row the unselected
     * ones; any other SKU value leaves both rows unchanged.
     */
    private fun updatePurchaseItems() {
        when {
            currentSku == yearlySKU -> {
                binding.llPurchaseYear.setBackgroundResource(R.drawable.bui_memo50983_shape_purchase_item_selected)
                binding.ivPurchaseTickYear.setImageResource(R.drawable.md5_51435612d7275e4833b2e3e0a2140007)
                binding.llPurchaseWeek.setBackgroundResource(R.drawable.bui_memo50983_shape_purchase_item_unselected)
                binding.ivPurchaseTickWeek.setImageResource(R.drawable.md5_ee1f3737622c98d26fd820a524cbd4e5)
            }

            currentSku == weeklySku -> {
                binding.llPurchaseWeek.setBackgroundResource(R.drawable.bui_memo50983_shape_purchase_item_selected)
                binding.ivPurchaseTickWeek.setImageResource(R.drawable.md5_51435612d7275e4833b2e3e0a2140007)
                binding.llPurchaseYear.setBackgroundResource(R.drawable.bui_memo50983_shape_purchase_item_unselected)
                binding.ivPurchaseTickYear.setImageResource(R.drawable.md5_ee1f3737622c98d26fd820a524cbd4e5)

            }

            else -> {
            }
        }
    }
    
    /**
     * 根据 bottom_action_bar 和 content_container 高度，动态调整 v_bottom_space 的高度，
     * 并调整 content_container 的上边距；v_extra2 的高度设为导航栏高度
     */
    fun adjustBottomSpace() {
        // Read again on each retry, so a height that becomes known after the first attempt is
        // picked up.
        val navigationBarHeight = getNavigationBarHeight()
        
        // 设置 v_extra2 的高度为导航栏高度
        val vExtra2LayoutParams = binding.vExtra2.layoutParams
        // Setting this height forces a new layout; the posted block below reads heights only after
        // that pass.
        vExtra2LayoutParams.height = navigationBarHeight
        binding.vExtra2.layoutParams = vExtra2LayoutParams
        
        // 使用 post 在布局完成后获取高度
        binding.llContentContainer.post {
            // 确保底部元素高度已测量
            val bottomActionBarHeight = binding.llBottomActionBar.measuredHeight
            val contentContainerHeight = binding.llContentContainer.measuredHeight
            val extraHeight = binding.vExtra2.measuredHeight
            val rootHeight = binding.root.measuredHeight
            
            // 如果高度尚未测量完成，延迟再次尝试
            if (bottomActionBarHeight <= 0 || contentContainerHeight <= 0 || rootHeight <= 0 || extraHeight<= 0) {
                // Tied to the activity lifecycle, so pending retries end when the activity is
                // destroyed.
                lifecycleScope.launch {
                    delay(50) // 延迟50ms
                    adjustBottomSpace()
                }
                return@post
            }
            
            // content_container 上边距 = 根布局高度 - content_container 高度 - bottom_action_bar 高度
            val equalScreenTopHeight = binding.root.measuredHeight - contentContainerHeight - bottomActionBarHeight
            
            // The spacer reserves the bottom bar height plus the x150 dimension. For example, a
            // 300 px bar gives 300 px plus that dimension.
            val targetHeight = bottomActionBarHeight + resources.getDimensionPixelSize(R.dimen.x150)
            val vBottomSpaceLayoutParams = binding.vBottomSpace.layoutParams
            vBottomSpaceLayoutParams.height = targetHeight
            binding.vBottomSpace.layoutParams = vBottomSpaceLayoutParams
            
            // ➕ 调整content_container（llContentContainer）的上边距（layout_marginTop）
            val contentContainerLayoutParams = binding.llContentContainer.layoutParams as LinearLayout.LayoutParams
            val screenHeight = ViewUtils.getScreenHeight()
            LogUtils.e("aitest screenHeight = $screenHeight, contentContainerHeight = $contentContainerHeight, bottomActionBarHeight = $bottomActionBarHeight")
            // Pushes the content down to fill the space above it. Example: root 2000, content 1200
            // and bar 300 give a 500 px top margin.
            contentContainerLayoutParams.topMargin = equalScreenTopHeight
            binding.llContentContainer.layoutParams = contentContainerLayoutParams
        }
    }


    /**
     * Returns without touching the fields or the UI if the currency code or either raw price is
     * missing. A missing formatted yearly price becomes an empty string, which later switches
     * setPriceText to plain code-plus-number text.
     */
    override fun changePrice() { // 价格修改
        val currencyCode = BillingUIGetCurrencyCodeRequest(skuId = yearlySKU).toResult()
        if (currencyCode == null) return
        val yearlyPrice = BillingUIGetPriceBySkuRequest(productId = yearlySKU).toResult()
        if (yearlyPrice == null) return
        val weeklyPrice = BillingUIGetPriceBySkuRequest(productId = weeklySku).toResult()
        if (weeklyPrice == null) return

        val formattedYearlyPrice = BillingUIGetSkuFormattedPriceRequest(productId = yearlySKU).toResult() ?: ""
        
        // Kept so the plan-row taps can call setPriceText again without querying billing.
        code = currencyCode
        yearPrice = yearlyPrice
        weekPrice = weeklyPrice
        formattedYearPrice = formattedYearlyPrice
        
        setPriceText(currencyCode, yearlyPrice, weeklyPrice)
    }

    /**
     * 设置价格显示文本
     * 将 yearPrice 和 weekPrice 转换为 Double，年价乘以 2 作为划线原价显示
     * Google商店格式化价格可用时，使用按货币代码格式化的样式
     */
    private fun setPriceText(code: String, yearPrice: String, weekPrice: String) {
        // 将价格字符串转换为 Double
        val yearPriceDouble = yearPrice.toDoubleOrNull() ?: return
        // Non-numeric or empty price strings stop rendering here, so nothing is shown before
        // changePrice supplies numbers.
        val weekPriceDouble = weekPrice.toDoubleOrNull() ?: return
        
        // 检查Google商店格式化方法是否成功
        val useFormattedStyle = formattedYearPrice.isNotEmpty()
        
        // 根据code动态适配格式化货币，保持与其它地方一致的样式
        val formattedYearPriceDouble = yearPriceDouble * 2
        // This is the struck-through price, twice the yearly price. Without a formatted store
        // price it is plain concatenation, e.g. code USD and yearly "10" give "USD20.0" from
        // Double.toString.
        val formattedWeekPriceDouble = if (useFormattedStyle) {
            formatPriceWithSameStyle("", formattedYearPriceDouble, code)
        } else {
            "$code$formattedYearPriceDouble"
        }
        
        // The formatted path reformats the parsed number; the fallback reuses the raw string, so
        // the same example yields "USD10".
        val formattedYearlyPrice = if (useFormattedStyle) {
            // 如果Google商店格式化成功，使用与之一致的样式
            formatPriceWithSameStyle(formattedYearPrice, yearPriceDouble, code)
        } else {
            // 如果失败，使用默认的自定义格式
            "$code$yearPrice"
        }
        
        // Only the yearly selection shows the struck price followed directly by the real price
        // inside the cancel-anytime text.
        if (currentSku == yearlySKU){
            val content = "$formattedWeekPriceDouble$formattedYearlyPrice"
            val string = getString(R.string.lft_conversionpage_cancle_any_time, content)
            
            val unpricedYearPriceTv = formattedWeekPriceDouble
            val yearPriceTv = formattedYearlyPrice
            // Looks up the struck price's position in the localized sentence so the strike and
            // color spans cover just that substring.
            val unPricedYearPriceIndexStart = string.indexOf(unpricedYearPriceTv)
            val unPricedYearPriceIndexEnd = unpricedYearPriceTv.length + unPricedYearPriceIndexStart
            val yearPriceIndexStart = string.indexOf(yearPriceTv)
            val yearPriceIndexEnd = yearPriceTv.length + yearPriceIndexStart
            val builderUnPriced = SpannableStringBuilder(string)
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.bui_memo50983_765659))
            builderUnPriced.setSpan(colorSpan, unPricedYearPriceIndexStart, unPricedYearPriceIndexEnd, 
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builderUnPriced.setSpan(StrikethroughSpan(), unPricedYearPriceIndexStart, unPricedYearPriceIndexEnd, 
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvPriceCancelAnyTime.text = builderUnPriced
        } else {
            // 只显示 weekPrice，不乘以 2，使用动态适配的货币格式化方法
            val weeklyPriceFormatted = if (useFormattedStyle) {
                // 如果Google商店格式化成功，使用自定义格式，但保持与整体一致的风格
                formatPriceWithSameStyle("", weekPriceDouble, code)
            } else {
                // 如果失败，使用默认的自定义格式
                "$code$weekPrice"
            }
            // The weekly selection uses a different string resource with the plain weekly price
            // and no spans.
            val string = getString(R.string.lft_conversionpage_cancle_anytime_week, weeklyPriceFormatted)
            binding.tvPriceCancelAnyTime.text = string
        }
        
        // 更新周订阅价格文本，使用动态适配的货币格式化方法
        val weeklyPriceFormatted = if (useFormattedStyle) {
            // 如果Google商店格式化成功，使用自定义格式，但保持与整体一致的风格
            formatPriceWithSameStyle("", weekPriceDouble, code)
        } else {
            // 如果失败，使用默认的自定义格式
            "$code$weekPrice"
        }
        // The weekly row text is refreshed on every call, whichever plan is selected.
        binding.tvPurchasePriceWeek.text = getString(R.string.lft_conversionpage_per_week, weeklyPriceFormatted)
        
        //推式-年订阅价格
        val yearlyContent = "$formattedWeekPriceDouble$formattedYearlyPrice"
        // The yearly row always shows the struck double price next to the real price, styled the
        // same way as the yearly cancel-anytime text.
        val yearlyString = getString(R.string.lft_conversionpage_per_year2, yearlyContent)
        
        val unpricedYearPriceTv = formattedWeekPriceDouble
        val yearPriceTv = formattedYearlyPrice
        val unPricedYearPriceIndexStart = yearlyString.indexOf(unpricedYearPriceTv)
        val unPricedYearPriceIndexEnd = unpricedYearPriceTv.length + unPricedYearPriceIndexStart
        val yearPriceIndexStart = yearlyString.indexOf(yearPriceTv)
        val yearPriceIndexEnd = yearPriceTv.length + yearPriceIndexStart
        
        val builderUnPricedYear = SpannableStringBuilder(yearlyString)
        val colorSpanYear = ForegroundColorSpan(resources.getColor(R.color.bui_memo50983_765659))
        builderUnPricedYear.setSpan(colorSpanYear, unPricedYearPriceIndexStart, unPricedYearPriceIndexEnd, 
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builderUnPricedYear.setSpan(StrikethroughSpan(), unPricedYearPriceIndexStart, unPricedYearPriceIndexEnd, 
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvPurchasePriceYear.text = builderUnPricedYear
    }
    
    /**
     * 使用与Google商店相同的货币格式化方法来格式化价格
     * 如果失败，则使用默认的格式
     */
    private fun formatPriceWithSameStyle(originalFormattedPrice: String, value: Double, currencyCode: String): String {
        // Uses the device's default locale for symbol and digit style but the billing currency
        // code. With a US default locale and EUR, 20.0 would give "€20.00".
        return try {
            val defaultLocale = Locale.getDefault()
            val currencyFormat = NumberFormat.getCurrencyInstance(defaultLocale)
            // Currency.getInstance throws for an unknown code, which lands in the catch below and
            // yields plain code-plus-number text.
            val currency = java.util.Currency.getInstance(currencyCode)
            currencyFormat.currency = currency
            val formatted = currencyFormat.format(value)
            // An analytics event with the locally formatted text and the passed-in store-formatted
            // text is posted on every successful format.
            LogEventRequest(
                "price_not_match_google_formatted",
                logEventBundleOf(
                    "string1" to formatted,
                    "string2" to originalFormattedPrice,
                    "string3" to "50983",
                )
            ).post()
            formatted ?: "$currencyCode$value"
        } catch (e: Exception) {
            // 如果格式化失败，使用默认格式
            "$currencyCode$value"
        }
    }

    /**
     * Builds an analytics bundle from the base-class page fields, using "unknown" when the default
     * locale has no country.
     */
    private fun getBundle1(): Bundle {
        var country: String = Locale.getDefault().country
        country = if (country.isEmpty()) "unknown" else country
        val bundle = logEventBundleOf(
            "from" to pageFrom,
            "name" to pageType,
            "group" to group,
            "string1" to abtestId,
            "code" to country,
            "step" to openTimes,
        )
        return bundle
    }

    /**
     * Colors and bolds the first occurrence of content within the TextView's current text. It does
     * nothing if either text is empty or there is no match.
     */
    private fun boldColor(textView: TextView, content: String) {
        val content1: CharSequence = textView.text
        if (content1.isNotEmpty() && content.isNotEmpty()) {
            if (content1.contains(content)) {
                val style: Spannable = SpannableString(content1)
                val spanStartIndex = content1.indexOf(content)
                val spanEndIndex = spanStartIndex + content.length
                style.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.Black)),
                    spanStartIndex,
                    spanEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spanStartIndex,
                    spanEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                textView.text = style
            }
        }
    }

    // 将 content 中的 boldAndColorText 加粗并设置颜色
    private fun getBoldAndColorText(
        content: String,
        boldAndColorText: String,
        colorId: Int
    ): SpannableStringBuilder {
        // Returns the text unstyled when there is no match; otherwise it is rebuilt from the part
        // before the first match, the styled match and the text up to any next match.
        var spannableString = SpannableStringBuilder(content)
        if (content.contains(boldAndColorText)) {
            val firstPart = content.split(boldAndColorText)[0]
            val secondPart = content.split(boldAndColorText)[1]
            val spanPart1 = SpannableStringBuilder(firstPart)
            val spanPart2 = SpannableStringBuilder(boldAndColorText)
            val builtTypeSpan: StyleSpan =
                StyleSpan(Typeface.BOLD)
            val builtColorSpan =
                ForegroundColorSpan(resources.getColor(colorId))
            spanPart2.setSpan(
                builtTypeSpan,
                0, boldAndColorText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanPart2.setSpan(
                builtColorSpan,
                0, boldAndColorText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val spanPart3 = SpannableStringBuilder(secondPart)
            spannableString = spanPart1.append(spanPart2).append(spanPart3)
        }
        return spannableString
    }

    // 这里进行屏幕适配
    override fun attachBaseContext(newBase: Context?) {
        // The locale is applied first, so the context passed to super carries the locale set by
        // LocaleManager.
        val context = LocaleManager.getInstance().setLocale(newBase)
        try {
            // Exceptions here are swallowed so the activity still attaches; the stack trace is
            // logged only in debug mode.
            ResolutionManager.adapterResolution(this, context.resources)
            newBase?.let {
                ResolutionManager.adapterResolution(this, it.resources)
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        // Attaches the locale-wrapped context, not the original newBase.
        super.attachBaseContext(context)
    }

    /**
     * 获取虚拟导航栏高度
     * 优先使用 window.decorView 的 rootWindowInsets 获取导航栏高度
     */
    private fun getNavigationBarHeight(): Int {
        // Root insets can be null before the window is attached, and the bottom inset can be 0;
        // both cases fall through to the system dimension.
        val insets = ViewCompat.getRootWindowInsets(window.decorView)
        if (insets != null) {
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val height = navigationBar.bottom
            if (height > 0) {
                return height
            }
        }
        // 兜底方案：使用系统资源获取
        return try {
            // Looks up the platform dimen by name. The method returns 0 when the resource is
            // absent or the lookup throws.
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } catch (t: Throwable) {
            0
        }
    }

    /**
     * Every resource lookup in this activity, including the dimensions used in adjustBottomSpace,
     * passes through ResolutionManager.adapterResolution.
     */
    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        return ResolutionManager.adapterResolution(this, resources)
    }


    override fun onDestroy() {
        // Touching the lazy player on the picture path would build a player just to release it, so
        // it is stopped and released only when the video header was used. Each call is wrapped so
        // a failure does not skip super.onDestroy.
        if (!isSelectFlexible) {
            kotlin.runCatching { videoPlayer.stop() }
            kotlin.runCatching { videoPlayer.release() }
        }
        super.onDestroy()
    }

    override fun showBackPressedCloseRetain(): Boolean {
        return false
    }
    
}
