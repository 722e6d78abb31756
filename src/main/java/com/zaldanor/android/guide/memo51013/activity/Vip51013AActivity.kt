/*
 * Shows a short splash screen and then moves on to the next screen. It lays the window out edge to
 * edge with transparent bars and dark icons. It fills a TextView with a string whose highlight
 * part is drawn colored, bold and larger, and plays a shrink-in animation on it. After 1.2 seconds
 * it forwards the incoming extras to Vip51013TmpActivity and finishes. The base context and every
 * resource lookup pass through LocaleManager.setLocale and ResolutionManager.adapterResolution.
 */
package com.zaldanor.android.guide.memo51013.activity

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
import com.zaldanor.android.guide.memo51013.R
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip51013AActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the window is set to draw behind
        // transparent bars before any content is inflated; the light style asks for dark bar
        // icons.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bui_memo51013_activity)
        window?.let {
            StatusBarUtil.setImmerseLayout(it)
            StatusBarUtil.setStatusBarLightMode(it, true)
        }
        // The !! throws at once if the layout has no TextView with this id, instead of silently
        // skipping the text and the animation.
        findViewById<TextView>(R.id.tv)!!.apply {
            val only7DaysRmNav = ResUtils.getString(R.string.bui_memo51013_pre_page_start_a_7_day_free_trial)
            val highlightText = ResUtils.getString(R.string.bui_memo51013_pre_page_start_a_7_day_free_trial_highlight)
            text = only7DaysRmNav
            // The full string is read back from text and the highlight is searched inside it; if
            // styling fails, the plain text set just above stays on screen.
            setHighlightFont(this, highlightText, text.toString(), "#F91D5F")
            // 执行 ScaleAnimation 动画
            startAnimation(createScaleAnimation())
        }

        // lifecycleScope ties the delay to this activity: if it is destroyed within 1200 ms, the
        // coroutine is cancelled and no navigation happens.
        lifecycleScope.launch {
            delay(1200)
            val intent = Intent(this@Vip51013AActivity, Vip51013TmpActivity::class.java).apply {
                // Passes on every incoming extra; an empty Bundle is used when the launching
                // intent carried none.
                putExtras(this@Vip51013AActivity.intent.extras ?: Bundle())
            }
            startActivity(intent)
            // Finishing removes this screen, so Back from the next activity does not return here.
            finish()
        }
    }

    /**
     * Builds a one-shot 700 ms animation that starts the view at 2x its width and 1.5x its height
     * and shrinks it to normal size around its own center.
     */
    private fun createScaleAnimation(): Animation {
        // 创建 ScaleAnimation 实例，指定缩放的起始值和结束值
        val scaleAnim = ScaleAnimation(
            2.0f,
            1.0f, // X方向初始缩放值
            1.5f,
            1.0f, // Y方向初始缩放值
            Animation.RELATIVE_TO_SELF,
            0.5f, // X轴的缩放中心
            Animation.RELATIVE_TO_SELF,
            0.5f // Y轴的缩放中心
        )

        // 设置动画的持续时间
        scaleAnim.duration = 700

        // 设置动画重复次数，0表示不重复
        scaleAnim.repeatCount = 0

        return scaleAnim
    }

    /**
     * Styles only the first occurrence of highlightContent in largeTitle with the parsed color,
     * bold weight and the x56 dimension as an absolute pixel size. Example: if the highlight is
     * absent, indexOf gives -1, setSpan rejects the negative range, the exception is caught, and
     * the TextView keeps its earlier text.
     */
    private fun setHighlightFont(
        titleTv: TextView,
        highlightContent: String,
        largeTitle: String,
        highLightColor: String
    ) {
        try {
            val hantangStart = largeTitle.indexOf(highlightContent)
            val hantangEnd = hantangStart + highlightContent.length
            val title = SpannableString(largeTitle)
            title.setSpan(
                ForegroundColorSpan(Color.parseColor(highLightColor)), hantangStart, hantangEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.setSpan(
                StyleSpan(Typeface.BOLD), hantangStart, hantangEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.setSpan(
                AbsoluteSizeSpan(
                    titleTv.resources.getDimensionPixelSize(R.dimen.x56),
                    false
                ), hantangStart, hantangEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleTv.setText(title)
        } catch (e: Exception) {
            // Failures are logged only when AppContext reports debug mode; otherwise they are
            // dropped.
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Builds the locale-applied context first, runs ResolutionManager over both its resources and
     * the raw base context's resources, then attaches the locale-applied one; a ResolutionManager
     * exception is caught so attachment still happens.
     */
    override fun attachBaseContext(newBase: Context?) {
        // 应用语言设置
        val localizedContext = LocaleManager.getInstance().setLocale(newBase)
        try {
            ResolutionManager.adapterResolution(this, localizedContext.resources)
            // 尝试顶替Resource
            newBase?.let {
                ResolutionManager.adapterResolution(this, it.resources)
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        super.attachBaseContext(localizedContext)
    }

    /**
     * Each call returns whatever ResolutionManager.adapterResolution makes of the base resources,
     * so every lookup made through this activity sees that result.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        return ResolutionManager.adapterResolution(this, res)
    }
}
