/*
 * Shows the guide's opening chat screen, animating six views in turn and letting the user pick one
 * of three goals. A pick stores the goal on a view model obtained through getSharedViewModel,
 * moves to the start-plan screen and logs which goal was chosen.
 */
package com.zaldanor.android.picturexx.view.guide

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideWelcomeBinding
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal

class GuideWelcomeFragment : BaseFragment<FragmentGuideWelcomeBinding>() {
    /**
     * Lazy, so the view model is fetched on first use inside a click listener, not when the
     * fragment is built.
     */
    private val vm: GuideViewModel by lazy {
        getSharedViewModel(GuideViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_welcome
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // The indices 0 to 5 follow the on-screen order: the three text lines first, then the
        // three goal choices.
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.welcomeTv, 0)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.personalTv, 1)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.bringsTv, 2)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.loseWeightView, 3)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.stayInShapeView, 4)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.gainWeightView, 5)
        binding.loseWeightView.setSingleClickListener {
            // The goal is written before navigating. The three listeners differ only in the Goal
            // value and the logged name.
            vm.goal = Goal.LOSE_WEIGHT_FOR_GOOD
            navigate(R.id.fragment_guide_start_plan)
            logEvent(" guide_itempurpose_click", bundleOf("name" to "lose_weight_for_good"))
        }
        binding.stayInShapeView.setSingleClickListener {
            vm.goal = Goal.STAY_IN_SHAPE
            navigate(R.id.fragment_guide_start_plan)
            logEvent(" guide_itempurpose_click", bundleOf("name" to "stay_in_shape"))
        }
        binding.gainWeightView.setSingleClickListener {
            vm.goal = Goal.GAIN_WEIGHT
            navigate(R.id.fragment_guide_start_plan)
            logEvent(" guide_itempurpose_click", bundleOf("name" to "gain_weight"))
        }
    }

    /**
     * Page name that BaseFragment can use for this screen's logging.
     */
    override fun getLogPageName(): String {
        return "guide_welcome"
    }
}
