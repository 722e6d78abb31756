/*
 * Runs a subscription paywall screen: a header (a still picture or a muted looping video, chosen
 * by a saved survey flag), three price tiles, a reminder switch and a continue button that posts a
 * purchase request for the selected SKU. onCreate reads the flag before inflating the binding,
 * builds the header, then wires the tiles and listeners. Tapping a tile updates currentSku, swaps
 * tile backgrounds and animates tile heights; the heightAnimators map lets a new tap start from
 * the height a running animation was heading to. changePrice fills the price texts from billing
 * requests, and the reminder switch logs an event with a freshly built bundle.
 */
package com.zaldanor.android.guide.memo27474.activity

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
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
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
import com.zaldanor.android.core.route.guide.BillingUIGetCurrencyCodeRequest
import com.zaldanor.android.core.route.guide.BillingUIGetPriceBySkuRequest
import com.zaldanor.android.core.route.guide.BillingUIGetSkuFormattedPriceRequest
import com.zaldanor.android.core.route.guide.BillingUIScrollToDataPolicyRequest
import com.zaldanor.android.core.route.guide.BillingUISetPolicyClickV2Request
import com.zaldanor.android.core.route.guide.GuidePurchaseRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.route.vipEvent.VipEventRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.guide.base.BasePurchaseActivity
import com.zaldanor.android.guide.memo27474.R
import com.zaldanor.android.guide.memo27474.databinding.BuiMemo27474TmpActivityBinding
import com.zaldanor.android.guide.memo27474.player.LftRenderersFactory
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils

import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Purchase activity whose selection state is the pair currentSku and scaledView; every tile tap
 * updates both together.
 */
class Vip27474TmpActivity : BasePurchaseActivity() {

    /**
     * Assigned in onCreate before any init method runs; each init method and listener reads views
     * through it.
     */
    private lateinit var binding: BuiMemo27474TmpActivityBinding
    /**
     * The tile currently grown. It starts as year1Ll in initView so the !! in clickPurchase always
     * has a view to shrink.
     */
    private var scaledView: View? = null
    /**
     * Per view, the last height animator started for it and the height it was heading to;
     * settledHeight removes the entry.
     */
    private val heightAnimators = HashMap<View, Pair<ValueAnimator, Float>>()
    //年度
    private val yearlySKU = "lazyfit_sub_yearly_7dt"
    //季度
    private val monthlySKU = "lazyfit_sub_quarter"
    //每月
    private val weeklySKU = "lazyfit_sub_month"

    /**
     * Starts on the yearly SKU to match year1Ll, which is selected by default; continueTv posts
     * whatever value it holds when tapped.
     */
    private var currentSku = yearlySKU

    /**
     * true shows the picture header, false shows the video header; onDestroy also uses it to
     * decide whether to release the player.
     */
    private var isSelectFlexible = true

    /**
     * Lazy, so the player is only built when initPlayer first touches it; on the picture path it
     * is never created. It uses the application context rather than the activity.
     */
    private val videoPlayer by lazy {
        ExoPlayer.Builder(UtilsApp.getApp())
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(UtilsApp.getApp())))
            .setRenderersFactory(LftRenderersFactory(UtilsApp.getApp(), Size(1125, 1125)))
            .build().apply {
                // Repeats the single item so the background video loops.
                repeatMode = Player.REPEAT_MODE_ONE
                prepare()
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both system bars become transparent with light styling, so the header draws behind them.
        enableEdgeToEdge(
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        Log.e("orTest ", "Vip27474TmpActivity onCreate")

        // Must run before the branch below, which picks the header from the flag.
        initIsSelectFlexible()
        binding = BuiMemo27474TmpActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isSelectFlexible) {
            initTopPic()
        } else {
            initPlayer()
        }
        initView()
        initReminder()
        // Hands the data-policy text view to the billing UI with the restore-now translation
        // option enabled.
        BillingUISetPolicyClickV2Request(
            this, binding.tvDataPolicy, isRestoreNowOpenTranslate = true
        ).post()
    }

    private fun initIsSelectFlexible() {
        // Defaults to true, so with no saved value the picture header is used.
        isSelectFlexible = PersistData.get("key_is_select_flexible_in_survey", true)
    }

    private fun initPlayer() {
        binding.flTopVideo.isVisible = true
        binding.flTopPic.isGone = true
        binding.playerView.player = videoPlayer
        // Loaded from the app's assets and muted on the next lines.
        val mediaItem = MediaItem.fromUri(Uri.parse("asset:///bui_memo27474_bg.mp4"))
        videoPlayer.setMediaItem(mediaItem)
        videoPlayer.volume = 0f
        // In portrait the content starts one screen width down, below a square video area; a 1080
        // px wide screen gives a 1080 px top margin. Landscape keeps the layout's margin.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val screenWidth = resources.displayMetrics.widthPixels
            binding.llContentContainer.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = screenWidth
            }
        }
        ObjectAnimator.ofFloat(binding.playerView, "alpha", 0f, 1f).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                // Playback starts only after the fade-in ends, about 600 ms after initPlayer (100
                // ms delay plus 500 ms fade).
                override fun onAnimationEnd(p0: Animator) {
                    videoPlayer.play()
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
            start()
        }
    }

    private fun initTopPic() {
        binding.flTopPic.isVisible = true
        binding.flTopVideo.isGone = true
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val screenWidth = resources.displayMetrics.widthPixels
            // The header height follows the width at a fixed ratio: 1080 px wide gives 948 px, 720
            // px wide gives 632 px.
            val imageHeight = (screenWidth * 948f / 1080f).toInt()
            binding.llContentContainer.updateLayoutParams<FrameLayout.LayoutParams> {
                topMargin = imageHeight
            }
        }

        ObjectAnimator.ofFloat(binding.flTopPic, "alpha", 0f, 1f).apply {
            startDelay = 100
            interpolator = AccelerateInterpolator()
            duration = 500
            start()
        }
    }

    private fun initReminder() {
        binding.tvRestore.setOnClickListener {
            val guidePurchaseRequest = GuideRestoreRequest()
            guidePurchaseRequest.post()
        }

        binding.ivClose.setOnClickListener {
            trackClose()
            postUiCloseRequest()
        }

        // The !! throws if reminderLayout has no switch1.
        binding.reminderLayout.findViewById<SwitchCompat>(R.id.switch1)!!.setOnCheckedChangeListener { view, isChecked ->
            binding.reminderLayout.findViewById<TextView>(R.id.reminder_tv)!!.apply {
                text = if (isChecked) {
                    getString(R.string.bui_memo27474_text_reminder_1)
                } else {
                    getString(R.string.bui_memo27474_text_reminder_2)
                }
            }

            // bundle1 builds a new Bundle on each read, so the status set below never carries over
            // to the next click.
            val bundle = bundle1

            // Checked reports push_open or push_close from the system notification setting, or
            // error if that check throws; unchecked always reports close.
            if (isChecked) {
                try {
                    val isNotificationEnabled = NotificationManagerCompat.from(view.context)
                        .areNotificationsEnabled()
                    bundle.putString("status", if (isNotificationEnabled) "push_open" else "push_close")
                } catch (e: Throwable) {
                    bundle.putString("status", "error")
                }
            } else {
                bundle.putString("status", "close")
            }
            VipEventRequest("vip_reminder_click", bundle).post()
        }
    }

    private fun initView() {
        // The string is formatted with "#" as its argument, then the first "#" in the result is
        // covered by an image span.
        binding.tvAa.text = SpannableStringBuilder(getString(R.string.bui_memo27474_text_try_vip_for_free, "#")).apply {
            setSpan(
                ImageSpan(this@Vip27474TmpActivity, R.drawable.md5_532624fcaf67f63b39eec314521b00b9),
                indexOf("#"),
                indexOf("#") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Tied to the activity lifecycle, so the staged fade-in is dropped if the activity is
        // destroyed within the 200 ms delay.
        lifecycleScope.launch {
            delay(200)
            playAnimSet()
        }
        scaledView = binding.year1Ll
        binding.year1Ll.setOnClickListener {
            clickPurchase("year1")
        }
        binding.year2Ll.setOnClickListener {
            clickPurchase("year2")
        }
        binding.monthLl.setOnClickListener {
            clickPurchase("month")
        }

        // Posts a purchase for whichever SKU the last tile tap stored; with no tap it is the
        // yearly SKU.
        binding.continueTv.setOnClickListener {
            val guidePurchaseRequest = GuidePurchaseRequest(currentSku)
            guidePurchaseRequest.post()
        }

        // Fade in the close button once, halfway through the continue animation
        var play = false
        binding.lottieContinueTv.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                // animatedFraction passes 0.5 on every frame after the midpoint and again on each
                // loop, so the captured flag is what keeps playCancelAnim to one call.
                if (valueAnimator.animatedFraction > 0.5) {
                    if (!play) {
                        playCancelAnim()
                        play = true
                    }
                }
            }
        })

        val smoothScroller = BillingUIScrollToDataPolicyRequest(binding.svTop, binding.tvDataPolicy)
        smoothScroller.post()
    }

    private fun playAnimSet() {
        // Faded in strictly in this order, each 300 ms fade starting after the previous one ends:
        // six views take about 1.8 s after the initial delay.
        val targetArray = arrayOf<View>(binding.llContentContainer,binding.tvGetUnlimited,binding.layoutPrice,binding.reminderLayout,binding.layoutTryFree,binding.tvDataPolicy)
        var mLastAnimator: Animator? = null
        val animatorSet = AnimatorSet()
        for (view in targetArray) {
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                interpolator = AccelerateInterpolator()
                duration = 300
            }
            animatorSet.play(animator)
            if (mLastAnimator != null) {
                animatorSet.play(animator).after(mLastAnimator)
            }else{
                animatorSet.play(animator)
            }
            mLastAnimator = animator
        }
        animatorSet.start()
    }

    /**
     * Fades the close button from transparent to opaque in 300 ms.
     */
    fun playCancelAnim() {
        ObjectAnimator.ofFloat(binding.ivClose, "alpha", 0f, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = 300
            start()
        }
    }


    private fun clickPurchase(type: String) {
        // Each branch sets the SKU and backgrounds, then moves the grown state only when another
        // tile was grown; tapping the tile that is already selected changes no heights. Any other
        // string matches no branch and changes only the two visibility lines at the end.
        when (type) {
            "year1" -> {
                currentSku = yearlySKU
                binding.year1Ll.setBackgroundResource(R.drawable.bui_memo27474_shape_most_popular)
                binding.year1TopTv.setBackgroundResource(R.drawable.bui_memo27474_shape_most_popular_top)
                binding.year2Ll.setBackgroundResource(R.drawable.bui_memo27474_shape_normal_unselected)
                binding.monthLl.setBackgroundResource(R.drawable.bui_memo27474_shape_normal_unselected)
                if (scaledView != binding.year1Ll) {
                    startScaleAnimatorSmall(scaledView!!)
                    startScaleAnimatorBig(binding.year1Ll)
                    scaledView = binding.year1Ll
                }
            }
            "month" -> {
                // The tile named month stores weeklySKU, and year2 below stores monthlySKU;
                // changePrice shows the same SKU prices in the same tiles.
                currentSku = weeklySKU
                binding.year1Ll.setBackgroundResource(R.drawable.bui_memo27474_shape_most_popular_unselected)
                binding.year1TopTv.setBackgroundResource(R.drawable.bui_memo27474_shape_most_popular_top_unselected)
                binding.monthLl.setBackgroundResource(R.drawable.bui_memo27474_shape_normal)
                binding.year2Ll.setBackgroundResource(R.drawable.bui_memo27474_shape_normal_unselected)
                if (scaledView != binding.monthLl) {
                    startScaleAnimatorSmall(scaledView!!)
                    startScaleAnimatorBig(binding.monthLl)
                    scaledView = binding.monthLl
                }
            }
            "year2" -> {
                currentSku = monthlySKU
                binding.year1Ll.setBackgroundResource(R.drawable.bui_memo27474_shape_most_popular_unselected)
                binding.year1TopTv.setBackgroundResource(R.drawable.bui_memo27474_shape_most_popular_top_unselected)
                binding.monthLl.setBackgroundResource(R.drawable.bui_memo27474_shape_normal_unselected)
                binding.year2Ll.setBackgroundResource(R.drawable.bui_memo27474_shape_normal)
                if (scaledView != binding.year2Ll) {
                    startScaleAnimatorSmall(scaledView!!)
                    startScaleAnimatorBig(binding.year2Ll)
                    scaledView = binding.year2Ll
                }
            }
        }
        // isInvisible keeps the space of the reminder and the year1 price line, so the layout does
        // not jump when another tile is picked.
        binding.reminderLayout.isInvisible = type != "year1"
        binding.year1Tv.isInvisible = type != "year1"
    }

    private fun startScaleAnimatorBig(view: View) {
        // The target height is taken from the settled height at call time, not from the layout.
        // For example, 200 px grows to 226.4 and is rounded to 226.
        val target = settledHeight(view) * 1.132f
        // Starts from the current on-screen height, which may sit midway through a cancelled
        // animation, so the change stays smooth. No duration is set, so the platform default
        // applies.
        val heighAnimator = ValueAnimator.ofFloat(
            view.height.toFloat(),
            target)
        // Recorded so a tap before this animation finishes can read its target through
        // settledHeight.
        heightAnimators[view] = heighAnimator to target
        heighAnimator.addUpdateListener {
            // Each frame writes the rounded height into the layout params, which triggers a new
            // layout pass.
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = (it.animatedValue as Float).roundToInt()
            }
        }
        heighAnimator.start()
    }

    private fun startScaleAnimatorSmall(view: View) {
        // This reverses startScaleAnimatorBig(): rounded, 226 / 1.132 ≈ 199.6 gives back the
        // original 200.
        val target = settledHeight(view) / 1.132f
        val heighAnimator = ValueAnimator.ofFloat(
            view.height.toFloat(),
            target)
        heightAnimators[view] = heighAnimator to target
        heighAnimator.addUpdateListener {
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = (it.animatedValue as Float).roundToInt()
            }
        }
        heighAnimator.start()
    }

    /**
     * Returns the height a view is heading to. With no record, or a finished animation, it is the
     * current height; with a running one it cancels it and returns its target. For example, a tile
     * shrinking from 226 toward 200 and tapped at 213 grows to 200 × 1.132, not 213 × 1.132, so
     * fast taps do not drift in size.
     */
    private fun settledHeight(view: View): Float {
        val (running, target) = heightAnimators.remove(view) ?: return view.height.toFloat()
        if (!running.isRunning) return view.height.toFloat()
        running.cancel()
        return target
    }

    /**
     * Without a currency code for the yearly SKU it returns early and leaves every price text as
     * it was.
     */
    override fun changePrice() {
        val currentKeyCode = BillingUIGetCurrencyCodeRequest(yearlySKU)
            .toResult() ?: return

        val priceYearly = BillingUIGetPriceBySkuRequest(yearlySKU).toResult() ?: ""
        val priceMonth = BillingUIGetPriceBySkuRequest(monthlySKU).toResult() ?: ""
        val priceWeek = BillingUIGetPriceBySkuRequest(weeklySKU).toResult() ?: ""

        val fmtPriceYearly = BillingUIGetSkuFormattedPriceRequest(yearlySKU).toResult() ?: ""

        val fmtPriceMonth = BillingUIGetSkuFormattedPriceRequest(monthlySKU).toResult() ?: ""

        val fmtPriceWeek = BillingUIGetSkuFormattedPriceRequest(weeklySKU).toResult() ?: ""

        // The formatted price wins; otherwise the code is joined to the raw price with no space,
        // so "USD" and "29.99" give "USD29.99". With both missing only the code remains.
        val fmtPriceYearlyFinal =
            if (fmtPriceYearly.isNotEmpty()) fmtPriceYearly else currentKeyCode + priceYearly

        val fmtPriceMonthFinal =
            if (fmtPriceMonth.isNotEmpty()) fmtPriceMonth else currentKeyCode + priceMonth

        val fmtPriceWeekFinal =
            if (fmtPriceWeek.isNotEmpty()) fmtPriceWeek else currentKeyCode + priceWeek

        binding.year2Tv.text = fmtPriceMonthFinal
        binding.monthTv.text = fmtPriceWeekFinal
        // The yearly price is placed in the template, then its first occurrence gets the x28 pixel
        // size (dip = false) and bold.
        binding.year1Tv.text = SpannableStringBuilder(getString(R.string.bui_memo27474_text_then_year, fmtPriceYearlyFinal)).apply {
            setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.x28),false),
                indexOf(fmtPriceYearlyFinal),
                indexOf(fmtPriceYearlyFinal) + fmtPriceYearlyFinal.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                indexOf(fmtPriceYearlyFinal),
                indexOf(fmtPriceYearlyFinal) + fmtPriceYearlyFinal.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    /**
     * Built on each read; the country is "unknown" when the default locale has no country.
     */
    private val bundle1: Bundle
        get() {
            val country = if (Locale.getDefault().country.isEmpty()) "unknown" else Locale.getDefault().country
            return logEventBundleOf(
                "from" to pageFrom,
                "name" to pageType,
                "group" to group,
                "string1" to abtestId,
                "code" to country,
                "step" to openTimes
            )
        }

    /**
     * True only while the reminder is visible, which clickPurchase allows only for year1, and the
     * switch is on.
     */
    private fun isNotifyOpened(): Boolean {
        val switch = binding.reminderLayout.findViewById<SwitchCompat>(R.id.switch1)!!
        return binding.reminderLayout.isVisible && switch.isChecked
    }

    private fun boldColor(tvContent: TextView, strBold: String) {
        val sourceStr = tvContent.text
        // Changes the text only when both strings are non-empty and strBold occurs; only the first
        // occurrence is coloured black and bolded.
        if (sourceStr.isNotEmpty() && strBold.isNotEmpty() && sourceStr.contains(strBold)) {
            val spannableString = SpannableString(sourceStr)
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.Black)),
                sourceStr.indexOf(strBold),
                sourceStr.indexOf(strBold) + strBold.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                sourceStr.indexOf(strBold),
                sourceStr.indexOf(strBold) + strBold.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvContent.text = spannableString
        }
    }

    private fun getBoldAndColorText(
        text1: String,
        text2: String,
        color: Int
    ): SpannableStringBuilder {
        // Splits on text2 and keeps the part before its first occurrence and the part up to the
        // next one, with text2 bold and coloured in between; for "a X b" and "X" that gives "a " +
        // styled "X" + " b". Without a match text1 comes back unstyled.
        val spannable = if (text1.contains(text2)) {
            val str1 = text1.split(text2)[0]
            val str2 = text1.split(text2)[1]
            val spString1 = SpannableStringBuilder(str1)
            val spStringMid = SpannableStringBuilder(text2)
            val spString2 = SpannableStringBuilder(str2)
            spStringMid.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                text2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spStringMid.setSpan(
                ForegroundColorSpan(resources.getColor(color)),
                0,
                text2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spString1.append(spStringMid).append(spString2)
        } else {
            SpannableStringBuilder(text1)
        }
        return spannable
    }
    override fun onResume() {
        super.onResume()
        Log.e("orTest ", "Vip27474TmpActivity onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.e("orTest ", "Vip27474TmpActivity onPause")
    }

    override fun onDestroy() {
        // Matches the branch in onCreate, so the lazy player is only touched when it was built;
        // reading it on the picture path would build a player just to release it.
        if (!isSelectFlexible) {
            // Each step is wrapped separately so a failing stop still lets release run, and
            // neither can skip super.onDestroy.
            runCatching {
                videoPlayer.stop()
            }
            runCatching {
                videoPlayer.release()
            }
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        Log.e("orTest ", "Vip27474TmpActivity onStop")
    }

    override fun onStart() {
        super.onStart()
        Log.e("orTest ", "Vip27474TmpActivity onStart")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.e("orTest ", "Vip27474TmpActivity onConfigurationChanged newConfig = $newConfig, -> ${newConfig.orientation}")
        super.onConfigurationChanged(newConfig)
    }


    //Start-portrait
    override fun attachBaseContext(newBase: Context?) {
        // The locale-wrapped context is passed to super even if the resolution step below throws;
        // exceptions are only logged in debug builds.
        var context = LocaleManager.getInstance().setLocale(newBase)
        try {
            // Applied to the resources of both the localized context and the original one when
            // present.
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

    override fun getResources(): Resources {
        // Every resources read by the activity passes through ResolutionManager first.
        return ResolutionManager.adapterResolution(this, super.getResources())
    }
    override fun showBackPressedCloseRetain() = true
    //End-portrait

}
