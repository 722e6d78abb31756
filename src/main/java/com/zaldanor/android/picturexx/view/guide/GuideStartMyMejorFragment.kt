/*
 * Shows the final guide screen, summarizing current and goal weight from the shared
 * GuideViewModel. The back icon and the system back button both pop the stack to the level screen,
 * keeping it, rather than returning to the previous screen. Start logs an event, opens
 * MainActivity, then calls finish().
 */
package com.zaldanor.android.picturexx.view.guide

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideStartMyMejorBinding
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

/**
 * 开始
 */
class GuideStartMyMejorFragment : BaseFragment<FragmentGuideStartMyMejorBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_guide_start_my_mejor

    override fun getLogPageName(): String = "guide_startmymejor"
    private val vm: GuideViewModel by lazy {
        getSharedViewModel(GuideViewModel::class.java)
    }
    /**
     * Enabled from creation. It is registered with this fragment as lifecycle owner, so it handles
     * back only while the fragment is started and is removed on destroy.
     */
    private val callBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.backIv.findNavController().popBackStack(R.id.fragment_guide_level, false)
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.backIv.setSingleClickListener {
            it.findNavController().popBackStack(R.id.fragment_guide_level, false)
        }
        requireActivity().onBackPressedDispatcher.addCallback(this@GuideStartMyMejorFragment, callBack)
        // One decimal plus unit: weightCurrent 70 with KG gives "70.0kg", and any other unit gives
        // "lbs".
        binding.nowWeightTv.text = "%.1f".format(vm.weightCurrent) + if (vm.weightUnit == Unit.KG) "kg" else "lbs"
        binding.goalWeightTv.text = "%.1f".format(vm.weightIdeal) + if (vm.weightUnit != Unit.KG) "lbs" else "kg"
        binding.startTv.setSingleClickListener {
            logEvent("guide_startmymejor_click")
            startActivity(Intent(activity, MainActivity::class.java))
            finish()
        }
    }
}
