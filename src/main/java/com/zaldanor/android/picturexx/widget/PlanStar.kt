/*
 * Shows a row of three star views and a week label from an inflated layout binding; setStar marks
 * how many stars are lit through their selected state, and setWeek writes the formatted week text.
 */
package com.zaldanor.android.picturexx.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.LayoutPlanBannerStarBinding

class PlanStar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun isInEditMode(): Boolean = true

    private val stars: SparseArray<View> = SparseArray()

    private val binding: LayoutPlanBannerStarBinding

    init {
        binding = LayoutPlanBannerStarBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        addView(binding.root)

        stars.put(0, binding.ivStar0)
        stars.put(1, binding.ivStar1)
        stars.put(2, binding.ivStar2)
    }


    /**
     * Each index from 0 to 2 is selected when it is below starCount, so 2 lights the first two
     * stars, 0 or less clears all, and 3 or more lights all three.
     */
    fun setStar(starCount: Int) {
        repeat(3) {
            stars[it].isSelected = it < starCount
        }
    }

    fun setWeek(week: Int){
        binding.tvWeekIndex.text = context.getString(R.string.home_plan_banner_week, week.toString())
    }


}
