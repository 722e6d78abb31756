/*
 * Runs a guide screen where the user picks which modules (workout, meals, steps, water) to keep,
 * then moves on to the generating screen. The picks are stored in homeModelList on a
 * GuideViewModel shared with other fragments, so the next screen can read the choices. Each module
 * view toggles its enum in that list, updates its check icon from the list and logs an analytics
 * event. The six views animate in on creation.
 */
package com.zaldanor.android.picturexx.view.guide

import android.os.Bundle
import android.view.View
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideRecommendBinding
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule

class GuideRecommendFragment : BaseFragment<FragmentGuideRecommendBinding>() {
    /**
     * Resolved lazily on first use, so the shared view model is only fetched once a click or other
     * access needs it.
     */
    private val vm by lazy { getSharedViewModel(GuideViewModel::class.java) }

    /**
     * Page name passed to the base class for logging.
     */
    override fun getLogPageName() = "guide_solution"

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_recommend
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // The last argument rises from 0L to 5L across the six views, giving each a distinct value
        // in top-to-bottom order.
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), binding.recommendTv, 0L)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), binding.cancelTv, 1L)

        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), binding.workoutView, 2L)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), binding.mealsView, 3L)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), binding.stepsView, 4L)
        GuideChatViewAnimationUtil.setChatViewAnimation(getActivity(), binding.waterView, 5L)

        binding.backIv.setSingleClickListener {
            navigateUp()
        }
        // No selections are passed in the navigation call; the next screen relies on the shared
        // view model for them.
        binding.bottomView.root.setSingleClickListener {
            logEvent("guide_solutionsnext_click")
            navigate(R.id.fragment_guide_generating)
        }

        // Toggling a module never removes the last selected one.
        val bundle = Bundle()
        // Both "name" and "status" are written on every path before logging, so the bundle shared
        // by all four listeners never carries a value from an earlier click.
        binding.workoutView.setSingleClickListener {
            bundle.putString("name", "workout")
            // For example, with [WORKOUT] a click keeps it and logs status true; with [WORKOUT,
            // MEALS] it removes WORKOUT and logs status false.
            if (vm.homeModelList.contains(SubscribeModule.WORKOUT)) {
                if (vm.homeModelList.size > 1) {
                    vm.homeModelList.remove(SubscribeModule.WORKOUT)
                    bundle.putBoolean("status", false)
                } else {
                    bundle.putBoolean("status", true)
                }
            } else {
                bundle.putBoolean("status", true)
                vm.homeModelList.add(SubscribeModule.WORKOUT)
            }
            // Visibility is read back from the list after the change, so the icon stays shown when
            // the last module's removal was refused.
            binding.workoutSelectedIv.visibility =
                if (vm.homeModelList.contains(SubscribeModule.WORKOUT)) View.VISIBLE else View.INVISIBLE
            // "status" tells whether this module is selected after the click.
            logEvent("guide_itemsolutions_click", bundle)
        }

        // Same toggle as workout, applied to MEALS and its own icon.
        binding.mealsView.setSingleClickListener {
            bundle.putString("name", "meals")
            if (vm.homeModelList.contains(SubscribeModule.MEALS)) {
                if (vm.homeModelList.size > 1) {
                    vm.homeModelList.remove(SubscribeModule.MEALS)
                    bundle.putBoolean("status", false)
                } else {
                    bundle.putBoolean("status", true)
                }
            } else {
                bundle.putBoolean("status", true)
                vm.homeModelList.add(SubscribeModule.MEALS)
            }
            binding.mealsSelectedIv.visibility =
                if (vm.homeModelList.contains(SubscribeModule.MEALS)) View.VISIBLE else View.INVISIBLE
            logEvent("guide_itemsolutions_click", bundle)
        }

        // Same toggle for STEPS; writing status before the removal gives the same result as the
        // reverse order.
        binding.stepsView.setSingleClickListener {
            bundle.putString("name", "steps")
            if (vm.homeModelList.contains(SubscribeModule.STEPS)) {
                if (vm.homeModelList.size > 1) {
                    bundle.putBoolean("status", false)
                    vm.homeModelList.remove(SubscribeModule.STEPS)
                } else {
                    bundle.putBoolean("status", true)
                }
            } else {
                bundle.putBoolean("status", true)
                vm.homeModelList.add(SubscribeModule.STEPS)
            }
            binding.stepsSelectedIv.visibility =
                if (vm.homeModelList.contains(SubscribeModule.STEPS)) View.VISIBLE else View.INVISIBLE
            logEvent("guide_itemsolutions_click", bundle)
        }

        // Same toggle for WATER, so the list can never be emptied by these four listeners.
        binding.waterView.setSingleClickListener {
            bundle.putString("name", "water")
            if (vm.homeModelList.contains(SubscribeModule.WATER)) {
                if (vm.homeModelList.size > 1) {
                    bundle.putBoolean("status", false)
                    vm.homeModelList.remove(SubscribeModule.WATER)
                } else {
                    bundle.putBoolean("status", true)
                }
            } else {
                bundle.putBoolean("status", true)
                vm.homeModelList.add(SubscribeModule.WATER)
            }
            binding.waterSelectedIv.visibility =
                if (vm.homeModelList.contains(SubscribeModule.WATER)) View.VISIBLE else View.INVISIBLE
            logEvent("guide_itemsolutions_click", bundle)
        }
    }
}
