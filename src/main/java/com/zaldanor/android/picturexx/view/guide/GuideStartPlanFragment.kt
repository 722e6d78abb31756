/*
 * A guide screen that animates two chat-style bubbles in when its view is created. Tapping the
 * start button animates a reply bubble and then, after a short pause, moves to the next guide
 * step. Tapping the later button opens the main activity and closes this one, and the back icon
 * navigates up.
 */
package com.zaldanor.android.picturexx.view.guide

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentGuideStartPlanBinding
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.util.GuideChatViewAnimationUtil
import com.zaldanor.base.fragment.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideStartPlanFragment : BaseFragment<FragmentGuideStartPlanBinding>() {
    override fun getLayoutId() = R.layout.fragment_guide_start_plan

    override fun doCreateView(savedInstanceState: Bundle?) {
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.buildTv, 0L)
        GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.timeTv, 1L)

        binding.backIv.setSingleClickListener {
            navigateUp()
        }

        binding.startMyPlanTv.setSingleClickListener {
            // Navigation starts from the lambda handed to the animation helper, not directly from
            // the click. The pending delay belongs to lifecycleScope, so it is cancelled if the
            // fragment's lifecycle is destroyed first.
            GuideChatViewAnimationUtil.setChatViewAnimation(activity, binding.okayTv, 0L) {
                lifecycleScope.launch {
                    delay(300L)
                    navigate(R.id.fragment_guide_sex)
                }
            }
            logEvent(" guide_startmyplan_click")
        }

        binding.laterTv.setSingleClickListener {
            logEvent(" guide_maybelater_click")
            // When the fragment is detached, activity is null, so the event is still logged but no
            // navigation happens.
            activity?.apply {
                startActivity(Intent(this, MainActivity::class.java))
                // The label selects the fragment as receiver; an unqualified finish() inside apply
                // would resolve to the activity's own member.
                this@GuideStartPlanFragment.finish()
            }
        }

    }

    override fun getLogPageName(): String {
        return " guide_start_plan"
    }

}
