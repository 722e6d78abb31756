/*
 * A LinearLayout that caps its measured size at maximum values, raises it to minimum values, and
 * can shrink its width on large screens. Limits and ratios are read from XML attributes at
 * construction and can be changed later with updateLimit. In onMeasure, the responsive width cut
 * comes first, along with optional clearing or restoring of the horizontal margins. The max clamp
 * follows, then a normal measure, then a second EXACTLY measure when the result falls below a
 * minimum. The saved original margins and horizontalMarginsIgnored keep margin clearing and
 * restoring paired across measure passes.
 */
package com.zaldanor.android.picturexx.view.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import com.zaldanor.android.picturexx.business.R

import kotlin.math.roundToInt

class AdjustableMaxWidthLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes in pixels. A max of 0 means no cap, because getMaxMeasureSpec checks max > 0. A min of
     * 0 never triggers, because a measured size is never negative.
     */
    private var maxWidth: Int = 0
    private var maxHeight: Int = 0
    private var minWidth: Int = 0
    private var minHeight: Int = 0
    private var enableResponsiveLayout: Boolean = false
    /**
     * The fraction of the full screen width removed from each side on large screens; the defaults
     * match the attribute defaults used in init.
     */
    private var tabletPortraitPaddingRatio: Float = 0.15f
    private var tabletLandscapePaddingRatio: Float = 0.3f
    private var ignoreHorizontalMarginsOnTablet: Boolean = false
    
    // 存储原始的左右margin值，用于恢复
    private var originalLeftMargin: Int? = null
    private var originalRightMargin: Int? = null
    /**
     * True while this view has set its margins to 0. restoreHorizontalMargins acts only when it is
     * set, and ignoreHorizontalMargins skips repeat work.
     */
    private var horizontalMarginsIgnored: Boolean = false

    init {
        // getDimension returns pixels, and toInt truncates them, so 10.7px becomes 10.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout, 0, 0)
        minWidth = a.getDimension(R.styleable.MaxWidthLinearLayout_min_width, 0f).toInt()
        maxWidth = a.getDimension(R.styleable.MaxWidthLinearLayout_max_width, 0f).toInt()
        minHeight = a.getDimension(R.styleable.MaxWidthLinearLayout_min_height, 0f).toInt()
        maxHeight = a.getDimension(R.styleable.MaxWidthLinearLayout_max_height, 0f).toInt()
        enableResponsiveLayout = a.getBoolean(R.styleable.MaxWidthLinearLayout_enable_responsive_layout, false)
        tabletPortraitPaddingRatio = a.getFloat(R.styleable.MaxWidthLinearLayout_tablet_portrait_padding_ratio, 0.15f)
        tabletLandscapePaddingRatio = a.getFloat(R.styleable.MaxWidthLinearLayout_tablet_landscape_padding_ratio, 0.3f)
        ignoreHorizontalMarginsOnTablet = a.getBoolean(R.styleable.MaxWidthLinearLayout_ignore_horizontal_margins_on_tablet, false)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var adjustedWidthMeasureSpec = widthMeasureSpec
        var adjustedHeightMeasureSpec = heightMeasureSpec
        
        // 启用响应式布局时，处理宽度和margin
        if (enableResponsiveLayout) {
            // Applied before the max clamp, so maxWidth still caps the reduced width.
            adjustedWidthMeasureSpec = applyResponsiveLayout(adjustedWidthMeasureSpec)
            
            // On a smaller device with responsive layout on, neither this branch nor the restore
            // branch touches the margins.
            if (isPadDevice() && ignoreHorizontalMarginsOnTablet) {
                // 在平板端临时忽略左右margin
                ignoreHorizontalMargins()
            }
        } else {
            // 未启用响应式布局时，恢复原始margin
            restoreHorizontalMargins()
        }
        
        // Example: with maxWidth 800, AT_MOST 1200 becomes AT_MOST 800 and EXACTLY 1200 becomes
        // EXACTLY 800. Any other mode whose size exceeds 800 also becomes EXACTLY 800.
        adjustedWidthMeasureSpec = getMaxMeasureSpec(adjustedWidthMeasureSpec, maxWidth)
        adjustedHeightMeasureSpec = getMaxMeasureSpec(adjustedHeightMeasureSpec, maxHeight)

        super.onMeasure(adjustedWidthMeasureSpec, adjustedHeightMeasureSpec)

        // These checks read measuredWidth and measuredHeight from the first super.onMeasure pass.
        var adjustedMinWidthMeasureSpec: Int = getMinWidthMeasureSpec(adjustedWidthMeasureSpec)
        var adjustedMinHeightMeasureSpec: Int = getMinHeightMeasureSpec(adjustedHeightMeasureSpec)

        // Example: with minWidth 300, an AT_MOST 800 spec and content measured at 200 wide, the
        // spec becomes EXACTLY 300 and the layout is measured again.
        if (adjustedWidthMeasureSpec != adjustedMinWidthMeasureSpec || adjustedHeightMeasureSpec != adjustedMinHeightMeasureSpec) {
            // to make sure it needs to be measured again after min width and height changed.
            super.onMeasure(adjustedMinWidthMeasureSpec, adjustedMinHeightMeasureSpec)
        }
    }

    private fun getMaxMeasureSpec(measureSpec: Int, max: Int) : Int {
        return if (max > 0 && MeasureSpec.getSize(measureSpec) > max) {
            if (MeasureSpec.AT_MOST == MeasureSpec.getMode(measureSpec)) {
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
            }
        } else {
            measureSpec
        }
    }

    private fun getMinWidthMeasureSpec(measureSpec: Int): Int {
        // A size fixed by the parent with EXACTLY wins over minWidth and is left untouched.
        return if (MeasureSpec.EXACTLY != MeasureSpec.getMode(measureSpec) && measuredWidth < minWidth) {
            // require {@link MeasureSpec@EXACTLY} to make it exactly minWidth
            MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY)
        } else {
            measureSpec
        }
    }

    private fun getMinHeightMeasureSpec(measureSpec: Int): Int {
        // Same rule as the width check: an EXACTLY height from the parent wins over minHeight.
        return if (MeasureSpec.EXACTLY != MeasureSpec.getMode(measureSpec) && measuredHeight < minHeight) {
            // require {@link MeasureSpec@EXACTLY} to make it exactly minHeight
            MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY)
        } else {
            measureSpec
        }
    }

    private fun requestLayoutAndInvalidate() {
        // make sure to redraw
        requestLayout()
        invalidate()
    }

    /**
     * Update the limit of the view, requestLayout and invalidate to make sure it takes effect.
     */
    fun updateLimit(minWidth: Int? = null, minHeight: Int? = null, maxWidth: Int? = null, maxHeight: Int? = null) {
        // A null argument keeps the current value, so one limit can change alone; passing 0 for a
        // max removes that cap.
        minWidth?.let{ this.minWidth = minWidth }
        minHeight?.let { this.minHeight = minHeight }
        maxWidth?.let { this.maxWidth = maxWidth }
        maxHeight?.let { this.maxHeight = maxHeight }
        requestLayoutAndInvalidate()
    }
    
    /**
     * 应用响应式布局，为平板设备提供横向margin
     */
    private fun applyResponsiveLayout(widthMeasureSpec: Int): Int {
        // Example: on a large screen 2000px wide in landscape with ratio 0.3, the padding is 600
        // per side, so a spec of 1800 shrinks to 600. A negative result is clamped to 0, and the
        // original mode is kept.
        if (!enableResponsiveLayout) return widthMeasureSpec
        
        val screenWidth = getScreenWidth()
        val isPad = isPadDevice()
        val isLandscape = isLandscapeOrientation()
        
        if (isPad) {
            val paddingRatio = if (isLandscape) tabletLandscapePaddingRatio else tabletPortraitPaddingRatio
            val horizontalPadding = (screenWidth * paddingRatio).roundToInt()
            
            // 计算可用宽度，减去左右padding
            val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - (horizontalPadding * 2)
            val adjustedWidth = maxOf(0, availableWidth)
            
            return MeasureSpec.makeMeasureSpec(adjustedWidth, MeasureSpec.getMode(widthMeasureSpec))
        }
        
        return widthMeasureSpec
    }
    
    /**
     * 判断是否为平板设备
     */
    private fun isPadDevice(): Boolean {
        // Large and xlarge screen layout sizes count as a pad; the check uses the configuration,
        // not the pixel width.
        val screenLayoutSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
    
    /**
     * 判断是否为横屏方向
     */
    private fun isLandscapeOrientation(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
    
    /**
     * 获取屏幕宽度
     */
    private fun getScreenWidth(): Int {
        // Uses the whole default display's width, not the size the parent offers, so the cut is a
        // fixed share of the screen.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
    
    /**
     * 获取屏幕高度
     */
    private fun getScreenHeight(): Int {
        // Reads the display height in pixels from the default display, the same way getScreenWidth
        // reads the width.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
    
    /**
     * 在平板端临时忽略左右margin
     */
    private fun ignoreHorizontalMargins() {
        // Does nothing when the layout params are not MarginLayoutParams.
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.let { params ->
            // 保存原始margin值（只在第一次调用时保存）
            if (originalLeftMargin == null && originalRightMargin == null) {
                originalLeftMargin = params.leftMargin
                originalRightMargin = params.rightMargin
            }
            
            // 如果margins还没有被忽略，则忽略它们
            if (!horizontalMarginsIgnored) {
                params.leftMargin = 0
                params.rightMargin = 0
                // setLayoutParams requests a new layout; setting the flag stops later measure
                // passes from repeating the request.
                setLayoutParams(params)
                horizontalMarginsIgnored = true
            }
        }
    }
    
    /**
     * 恢复左右margin
     */
    private fun restoreHorizontalMargins() {
        // Restores the first saved values even if the margins were changed elsewhere since then.
        // The saved values are kept, so a later clearing reuses them.
        if (horizontalMarginsIgnored && originalLeftMargin != null && originalRightMargin != null) {
            val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let { params ->
                params.leftMargin = originalLeftMargin!!
                params.rightMargin = originalRightMargin!!
                setLayoutParams(params)
                horizontalMarginsIgnored = false
            }
        }
    }
}
