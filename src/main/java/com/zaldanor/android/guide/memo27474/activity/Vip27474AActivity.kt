/*
 * Shows a short intro screen. The text view gets a formatted string with its "7" styled and plays
 * a scale-in animation. After 1.2 seconds the screen passes its incoming extras to
 * Vip27474TmpActivity and closes itself. onCreate drives the whole sequence and calls each helper
 * once.
 */
package com.zaldanor.android.guide.memo27474.activity

import android.content.Intent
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
import com.zaldanor.android.guide.memo27474.R
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Vip27474AActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and setContentView, so the transparent,
        // light-styled system bars apply from the first layout pass.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT,android.graphics.Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(android.graphics.Color.TRANSPARENT,android.graphics.Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bui_memo27474_activity)
        window?.apply {
            StatusBarUtil.setImmerseLayout(window)
            StatusBarUtil.setStatusBarLightMode(window, true)
        }
        val tv = findViewById<TextView>(R.id.tv)!!
        tv.text = ResUtils.getString(R.string.bui_memo27474_text_start_days_for_free,"7")
        // The highlight is found by searching the already formatted text, so only the first "7" in
        // the resulting string is styled.
        setHighlightFont(tv, "7", tv.text.toString(), "#FFAA00")
        val animation = createScaleAnimation()
        tv.startAnimation(animation)

        // The coroutine is tied to lifecycleScope, so it is cancelled and never navigates if the
        // activity is destroyed during the wait. The 1200 ms wait outlasts the 700 ms animation.
        lifecycleScope.launch {
            delay(1200)
            //to tmp
            startActivity(Intent(this@Vip27474AActivity, Vip27474TmpActivity::class.java).apply {
                // Forwards every extra this activity received, or an empty bundle when none were
                // passed.
                this.putExtras(intent.extras ?: Bundle())
            })
            finish()
        }
    }

    private fun createScaleAnimation(): Animation {
        // 横向从2倍、纵向从1.5倍缩放到正常大小1.0，以自身中心为缩放中心
        val scaleAnimation = ScaleAnimation(2.0f, 1.0f, 1.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

        // 设置动画时长
        scaleAnimation.duration = 700 // 动画时长700毫秒

        // 设置动画的重复次数
        scaleAnimation.repeatCount = 0 // 不重复

        return scaleAnimation
    }

    private fun setHighlightFont(
        textView: TextView,
        highlightContent: String,
        content: String,
        highlightColor: String
    ) {
        try {
            // If highlightContent is absent, indexOf gives -1 and setSpan throws. The catch then
            // leaves the unstyled text shown and logs only in debug mode.
            val redIndex = content.indexOf(highlightContent)
            val endIndex = redIndex + highlightContent.length
            val style = SpannableString(content)
            style.setSpan(
                ForegroundColorSpan(Color.parseColor(highlightColor)),
                redIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                StyleSpan(Typeface.BOLD),
                redIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                AbsoluteSizeSpan(textView.resources.getDimensionPixelSize(R.dimen.x56)),
                redIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = style
        }catch (e: Exception){
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }
}
