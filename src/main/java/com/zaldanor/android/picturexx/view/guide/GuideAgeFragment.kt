/*
 * Guide step that asks for the user's age on a rolling picker, writes the choice into the shared
 * GuideViewModel's age, and moves on to the height step when the bottom button is tapped. The back
 * arrow pops this step off the navigation stack.
 */
package com.zaldanor.android.picturexx.view.guide

import android.os.Bundle
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideAgeBinding

class GuideAgeFragment : BaseFragment<FragmentGuideAgeBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_guide_age
    private val vm: GuideViewModel by lazy { getSharedViewModel(GuideViewModel::class.java) }

    override fun doCreateView(savedInstanceState: Bundle?) {
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.ageTv, 0)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.changeTv, 1)
        binding.backIv.setSingleClickListener {
            navigateUp()
        }

        // Ages 1..99 for the picker
        val list = arrayListOf<String>()
        // Produces the labels "1" through "99", 99 entries in all; the picker shows no 0 or 100.
        var index = 1
        while (index < 100){
            list.add(index.toString())
            index++
        }

        binding.hpAge.setData(list)
        // vm.age is seeded with 25 so an age is stored even if the user never rolls the picker;
        // position 24 of the list holds "25".
        binding.hpAge.setSelectNum(24)
        vm.age = 25
        binding.hpAge.setOnRollingListener { v, pos ->
            logEvent("guide_rulerageset_click")
            // The stored age is pos converted with toInt(), not a lookup into list, so it is
            // whatever number the listener reports.
            vm.age = pos.toInt()
        }

        // Navigation happens with whatever age is in vm at the time of the tap; there is no extra
        // check of the value.
        binding.bottomView.root.setSingleClickListener {
            logEvent("guide_agenext_click")
            navigate(R.id.fragment_guide_tall)
        }
    }

    override fun getLogPageName(): String = " guide_age"

}
