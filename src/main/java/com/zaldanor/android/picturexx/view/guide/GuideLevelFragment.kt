/*
 * Shows an onboarding screen that asks for the user's activity level. The prompt and four option
 * views are animated in, and tapping an option stores the matching ActivityLevel in the
 * GuideViewModel and opens the generating screen. Each option handler does three things: it logs
 * "guide_itemactivitylevel_click" with the option's name, sets vm.activityLevel, and navigates.
 * The back button only navigates up.
 */
package com.zaldanor.android.picturexx.view.guide

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideLevelBinding
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel

class GuideLevelFragment : BaseFragment<FragmentGuideLevelBinding>() {
    /**
     * Resolved lazily on first access. In this class that happens only inside an option click
     * handler, so the lookup is not done during construction.
     */
    private val vm by lazy { getSharedViewModel(GuideViewModel::class.java) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_level
    }

    override fun getLogPageName(): String {
        return "guide_activity_level"
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // The last argument gives each view a distinct index: 0 for the prompt, then 1 to 4 for
        // the options in the order sedentary, lightly, moderately, very.
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), getBinding().levelTv, 0)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), getBinding().sedentaryView, 1)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), getBinding().lightlyView, 2)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), getBinding().moderatelyView, 3)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), getBinding().veryView, 4)
        getBinding().backIv.setSingleClickListener {
            navigateUp()
        }

        // The value is assigned before navigate is called, so it is already stored when the
        // generating screen opens.
        getBinding().sedentaryView.setSingleClickListener {
            vm.activityLevel = ActivityLevel.SEDENTARY
            logEvent("guide_itemactivitylevel_click", bundleOf("name" to "sedentary"))
            navigate(R.id.fragment_guide_generating)
        }

        getBinding().lightlyView.setSingleClickListener {
            logEvent("guide_itemactivitylevel_click", bundleOf("name" to "lightly_active"))
            vm.activityLevel = ActivityLevel.LIGHTLY_ACTIVE
            navigate(R.id.fragment_guide_generating)
        }

        getBinding().moderatelyView.setSingleClickListener {
            logEvent("guide_itemactivitylevel_click", bundleOf("name" to "moderately_active"))
            vm.activityLevel = ActivityLevel.MODERATELY_ACTIVE
            navigate(R.id.fragment_guide_generating)
        }

        getBinding().veryView.setSingleClickListener {
            logEvent("guide_itemactivitylevel_click", bundleOf("name" to "very_active"))
            vm.activityLevel = ActivityLevel.VERY_ACTIVE
            navigate(R.id.fragment_guide_generating)
        }
    }
}
