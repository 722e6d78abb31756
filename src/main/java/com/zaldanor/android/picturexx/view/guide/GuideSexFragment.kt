/*
 * Runs the gender step of the guide flow. When the view is created, the prompt and three option
 * rows get their chat animation. Each option's click logs an event, leaves only its own check icon
 * visible, stores the gender on the shared GuideViewModel and opens the age screen. Because the
 * view model is shared, the choice outlives this fragment.
 */
package com.zaldanor.android.picturexx.view.guide

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideSexBinding
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/*
性别
 */
class GuideSexFragment : BaseFragment<FragmentGuideSexBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_guide_sex

    override fun getLogPageName(): String = " guide_gender"
    /**
     * Resolved lazily and read only inside click listeners, so getSharedViewModel runs after the
     * fragment is attached, not at construction.
     */
    private val vm: GuideViewModel by lazy {
        getSharedViewModel(GuideViewModel::class.java)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {

        // Each view gets a distinct index from 0 to 3, in the order prompt, man, woman,
        // non-binary.
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.identifyTv, 0)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.manView, 1)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.womanView, 2)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.nonView, 3)
        binding.backIv.setSingleClickListener {
            navigateUp()
        }
        binding.manView.setSingleClickListener {
            logEvent(" guide_itemgender_click", bundleOf(Pair("name","man")))
            // All three listeners set all three icons, so exactly one selection mark shows even
            // after revisiting this screen.
            binding.manSelectedIv.visibility = View.VISIBLE
            binding.womanSelectedIv.visibility = View.GONE
            binding.nonSelectedIv.visibility = View.GONE
            vm.sex = UserGender.MALE
            navigate(R.id.fragment_guide_age)
        }
        binding.womanView.setSingleClickListener {
            logEvent(" guide_itemgender_click", bundleOf(Pair("name","woman")))
            binding.manSelectedIv.visibility = View.GONE
            binding.womanSelectedIv.visibility = View.VISIBLE
            binding.nonSelectedIv.visibility = View.GONE
            vm.sex = UserGender.FEMALE
            navigate(R.id.fragment_guide_age)
        }
        binding.nonView.setSingleClickListener {
            logEvent(" guide_itemgender_click", bundleOf(Pair("name","non binary")))
            binding.manSelectedIv.visibility = View.GONE
            binding.womanSelectedIv.visibility = View.GONE
            binding.nonSelectedIv.visibility = View.VISIBLE
            // The non-binary option is stored as UserGender.UNKNOWN, while its logged name is "non
            // binary".
            vm.sex = UserGender.UNKNOWN
            navigate(R.id.fragment_guide_age)
        }
    }
}
