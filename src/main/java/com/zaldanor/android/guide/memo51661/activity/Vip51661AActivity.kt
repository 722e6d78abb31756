/*
 * Shows a promotional line with one phrase highlighted, scales it into place, then hands off to
 * Vip51661TmpActivity. onCreate styles the system bars and builds the highlighted text. It starts
 * the animation and schedules the hand-off 1.2 seconds later. attachBaseContext and getResources
 * pass the locale-wrapped context and every Resources lookup through ResolutionManager, so
 * dimensions such as R.dimen.x56 are read after adaptation.
 */
package com.zaldanor.android.guide.memo51661.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.ui.StatusBarUtil
import com.zaldanor.android.guide.memo51661.R
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip51661AActivity : AppCompatActivity() {

    /**
     * 创建缩放动画 - 从大到小动画
     */
    private fun createScaleAnimation(): Animation {
        // The pivot is the view's centre (0.5 of its own size). Width starts at 2x and height at
        // 1.5x, so the text begins wide and shrinks evenly to its natural size.
        val scaleAnimation = ScaleAnimation(
            2.0f, 1.0f,  // X轴缩放：从2.0倍到1.0倍
            1.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // The animation plays once in 700 ms, which ends before the 1200 ms hand-off in
            // onCreate.
            duration = 700L
            repeatCount = 0
        }
        return scaleAnimation
    }



    /**
     * Set highlight font
     */
    private fun setHighlightFont(textView: TextView, highlightText: String, clipText: String, normalColor: String) {
        // If clipText does not contain highlightText, indexOf gives -1 and setSpan throws. Parsing
        // a malformed color string also throws. Either way the catch leaves the TextView with the
        // plain text it already had.
        try {
            // Find the position of highlightText in clipText
            val startIndex = clipText.indexOf(highlightText)
            // The end index is exclusive. For example, a highlight of length 6 found at index 8
            // spans 8 to 14.
            val endIndex = startIndex + highlightText.length

            // Create SpannableString
            val spannableString = SpannableString(clipText)

            // 设置高亮部分的颜色
            val highlightColor = Color.parseColor(normalColor)
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Passing false makes the size an absolute pixel value from the adapted dimension, not
            // a dip value.
            spannableString.setSpan(
                AbsoluteSizeSpan(textView.resources.getDimensionPixelSize(R.dimen.x56), false),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply to TextView
            textView.text = spannableString
        } catch (ex: Exception) {
            // Outside debug mode, any failure is dropped silently.
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(ex))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge mode is set up before super.onCreate. Both bars are transparent, and the
        // light style asks for dark icons.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bui_memo51661_activity)
        window?.apply {
            StatusBarUtil.setImmerseLayout(this)
            StatusBarUtil.setStatusBarLightMode(this, true)
        }

        // 修改文本内容并高亮
        val tv = findViewById<TextView>(R.id.tv)!!
        // The text must be set first, because the highlight call below reads it back from tv.text.
        tv.text = ResUtils.getString(R.string.bui_memo51661_pre_page_start_a_7_day_free_trial)
        val highlightText = ResUtils.getString(R.string.bui_memo51661_pre_page_start_a_7_day_free_trial_highlight)
        setHighlightFont(tv, highlightText, tv.text.toString(), "#F91D5F")

        // 启动动画
        tv.startAnimation(createScaleAnimation())
        // lifecycleScope cancels this coroutine if the activity is destroyed within the 1200 ms,
        // so no navigation happens then.
        lifecycleScope.launch {
            delay(1200)
            startActivity(
                Intent(
                    this@Vip51661AActivity,
                    Vip51661TmpActivity::class.java
                ).apply {
                    // Extras received by this activity are forwarded unchanged. An empty Bundle
                    // stands in when there are none.
                    putExtras(intent.extras ?: Bundle())
                }
            )
            // Finishing removes this screen, so Back from the next activity does not return here.
            finish()
        }
    }


    /**
     * Exceptions from resolution adaptation are caught. This ensures super always receives the
     * locale-wrapped context.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Apply the app locale
        val mSetLocale = LocaleManager.getInstance().setLocale(newBase)
        // Adapt resources to the screen resolution
        try {
            ResolutionManager.adapterResolution(this, mSetLocale.resources)

            if (newBase != null) {
                ResolutionManager.adapterResolution(this, newBase.resources)
            }
        } catch (ex: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(ex))
            }
        }
        super.attachBaseContext(mSetLocale)
    }

    /**
     * Every resource lookup on this activity returns the Resources produced by ResolutionManager.
     */
    override fun getResources(): Resources {
        val res = ResolutionManager.adapterResolution(this, super.getResources())
        return res
    }

}
