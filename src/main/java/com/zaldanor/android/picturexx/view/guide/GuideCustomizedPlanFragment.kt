/*
 * Last guide step: showing it marks the guide as finished in PersistData, fills in four daily
 * targets from vm.guideResult, and on start either sends RESULT_OK back to the caller or opens
 * MainActivity, then closes the activity. Both the back arrow and system back pop to the level
 * step rather than leaving the guide.
 */
package com.zaldanor.android.picturexx.view.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideCustomizedPlanBinding

class GuideCustomizedPlanFragment : BaseFragment<FragmentGuideCustomizedPlanBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_guide_customized_plan

    private val vm: GuideViewModel by lazy { getSharedViewModel(GuideViewModel::class.java) }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Written each time the view is created, before any tap, so reaching this screen is enough
        // to count the guide as finished.
        PersistData.set("guide_finished", true)
        // inclusive = false keeps the level fragment itself on the stack, so it becomes the
        // visible step.
        binding.backIv.setSingleClickListener { it.findNavController().popBackStack(R.id.fragment_guide_level, false) }
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed and only intercepts back while it is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)

        // When guideResult is null, each of these four views shows the text "null", because
        // toString() on a null receiver returns that.
        binding.waterTv.text = vm.guideResult?.dailyDrink.toString()
        binding.stepsTv.text = vm.guideResult?.dailySteps.toString()
        binding.dailyPointTv.text = vm.guideResult?.dailyCalories.toString()
        binding.activitiesMinTv.text = vm.guideResult?.activeMinutes.toString()

        binding.startTv.setSingleClickListener {
            logEvent("guide_startmymejor_click")
            // Only the "dietary_guidelines" origin returns a result; any other value, including
            // "", starts MainActivity.
            if (vm.from == "dietary_guidelines") {
                activity?.setResult(Activity.RESULT_OK)
            }else{
                startActivity(Intent(activity, MainActivity::class.java))
            }
            // Runs after either branch; setResult must come before this for the caller to receive
            // RESULT_OK.
            finish()
        }
    }

    // System back returns to the level step
    private val callBack: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.backIv.findNavController().popBackStack(R.id.fragment_guide_level, false)
        }
    }

    override fun getLogPageName(): String = "guide_startmymejor"
}
