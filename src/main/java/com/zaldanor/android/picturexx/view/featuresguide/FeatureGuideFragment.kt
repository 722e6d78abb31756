/*
 * Renders one page of the feature guide, chosen by the position stored in its arguments. Positions
 * 0 to 3 pick the image, title, subtitle and log page name. Only position 3 shows the bottom
 * button. Its click logs an event, opens GuideActivity when isJumpGuide is true or MainActivity
 * when it is false, and then calls finish().
 */
package com.zaldanor.android.picturexx.view.featuresguide

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentFeatureGuideBinding
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.view.guide.GuideActivity
import com.zaldanor.base.fragment.BaseFragment

/**
 * The empty primary constructor is the one the fragment framework uses when it recreates a page
 * from saved state.
 */
class FeatureGuideFragment(): BaseFragment<FragmentFeatureGuideBinding>() {
    // Both travel in the arguments, so a page the system rebuilds keeps them.
    constructor(position: Int, isJumpGuide: Boolean) : this() {
        arguments = bundleOf("position" to position, "isJumpGuide" to isJumpGuide)
    }

    /**
     * Both getters read the arguments on each access. requireArguments() throws
     * IllegalStateException if a page was built with the empty constructor and never given
     * arguments.
     */
    val position get() = requireArguments().getInt("position")
    val isJumpGuide get() = requireArguments().getBoolean("isJumpGuide")

    override fun getLayoutId(): Int {
        return R.layout.fragment_feature_guide
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.guideImageIv.setImageResource(
            when(position) {
                0 -> R.drawable.feature_guide_activities
                1 -> R.drawable.feature_guide_diet
                2 -> R.drawable.feature_guide_walk
                3 -> R.drawable.feature_guide_drink
                else -> R.drawable.feature_guide_activities
            }
        )
        binding.titleTv.text = when(position) {
            0 -> "Stay Motivated to Workout"
            1 -> "Healthy Eating 101"
            2 -> "Maintain a Walking Habit"
            3 -> "Drink Enough Water"
            else -> "Stay Motivated to Workout"
        }
        binding.subtitleTv.text = when(position) {
            0 -> "Move more!"
            1 -> "Eat healthy!"
            2 -> "Walk up!"
            3 -> "Drink up!"
            else -> "Move more!"
        }

        // Only the last page shows the button that leaves the guide
        binding.bottomBtnTv.visibility = when(position) {
            3 -> View.VISIBLE
            else -> View.GONE
        }

        binding.bottomBtnTv.setSingleClickListener {
            logEvent("featureguide_experience_click")
            if (isJumpGuide) GuideActivity.start(context)
            else startActivity(Intent(activity, MainActivity::class.java))
            finish()
        }
    }

    override fun getLogPageName(): String {
        // Unlike the page content, an unknown position is logged under the drink page name.
        return when(position) {
            0 -> "featureguide_activities"
            1 -> "featureguide_diet"
            2 -> "featureguide_walk"
            3 -> "featureguide_drink"
            else -> "featureguide_drink"
        }
    }

}
