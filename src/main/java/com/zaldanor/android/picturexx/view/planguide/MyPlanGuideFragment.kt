/*
 * Hosts a four-page guide in a ViewPager2 with a page indicator. It reads a list of four goal
 * values from its arguments, which open puts in through ContainerActivity. Each page is a
 * MyPlanItemFragment that gets its position and goal value. Page changes reach the indicator
 * through the pager callback, and the arrows on a page move the pager through the callback that
 * the adapter passes in.
 */
package com.zaldanor.android.picturexx.view.planguide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.databinding.FragmentMyPlanGuideBinding
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import java.io.Serializable

class MyPlanGuideFragment : BaseFragment<FragmentMyPlanGuideBinding>() {

    private var goalData = arrayListOf<Int>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyPlanGuideBinding {
        return FragmentMyPlanGuideBinding.inflate(inflater)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.actionBar.titleTv.text = "Mejor Plan"
        binding.actionBar.backIv.setSingleClickListener {
            finish()
        }

        // Any list without exactly four entries is replaced by the defaults. For example, a
        // three-entry list becomes 140, 5, 10000 and 2800, which are shown as minutes, categories,
        // steps and ml on pages 0 to 3.
        goalData = arguments?.getIntegerArrayList(GOAL_DATA) as ArrayList<Int>
        if (goalData.size != 4) {
            goalData.clear()
            // default goals
            goalData.add(140)
            goalData.add(5)
            goalData.add(10000)
            goalData.add(2800)
        }
        // The indicator count matches the adapter's fixed four pages.
        binding.cvIndicator.setCountNum(4)

        val pagerAdapter = GuidePagerAdapter(requireActivity())
        binding.pager.adapter = pagerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the indicator in step with the page shown, whether the user swiped or
                // pressed an arrow.
                binding.cvIndicator.setSelectOrder(position)
            }
        })
    }

    override fun getLogPageName(): String = "mejor_plan"

    /**
     * The inner class reads the outer fragment's goalData and binding, so its pages must be
     * created after doCreateView has filled goalData.
     */
    private inner class GuidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            // The size check in doCreateView keeps goalData[position] in range for positions 0 to
            // 3. The lambda moves the pager to the page number that the item fragment asks for.
            return MyPlanItemFragment(position, goalData[position]) {
                binding.pager.currentItem = it
            }
        }
    }

    companion object {

        const val GOAL_DATA = "goalData"

        /**
         * The goal list travels as a Serializable extra under GOAL_DATA, and doCreateView reads it
         * back from the fragment arguments.
         */
        fun open(context: Context?, data: ArrayList<Int>) {
            ContainerActivity.open(MyPlanGuideFragment::class.java)
                .put(GOAL_DATA, data as Serializable)
                .launch(context)
        }
    }
}
