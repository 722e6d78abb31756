/*
 * Hosts three child pages in a pager and ties it to a menu bar so that page and menu selection
 * stay in step. Menu clicks arrive through onMenuClick, which moves the pager and highlights the
 * chosen menu item. A shared live page index is also forwarded to the menu bar as a click, so
 * other screens can switch tabs. The fragment starts on the middle page, index 1.
 */
package com.zaldanor.android.picturexx.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentHomeTabBinding
import com.zaldanor.android.picturexx.view.explore.ExploreFragment
import com.zaldanor.android.picturexx.view.plan.HomePlanFragment
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.widget.MejorMenuBar
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.widget.ScrollControlViewPager

class HomeTabFragment : BaseFragment<FragmentHomeTabBinding>(), MejorMenuBar.OnClickView {
    private lateinit var fragmentList: List<Fragment>
    /**
     * Starts at 1 to match the pager's initial item set in initViewPager.
     */
    private var currentFragmentIndex = 1
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeTabBinding {
        return FragmentHomeTabBinding.inflate(inflater)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.menuBar.setOnClickView(this)
        initViewPager()
        currentFragmentIndex = 1
        selectMenu(1)
        addSubscriptions()
    }

    private fun addSubscriptions() {
        // Only 0, 1 and 2, the three page positions, are forwarded. Null and other values are
        // ignored.
        HomeDataGlobalLiveData.homePageIndex.observe(viewLifecycleOwner) { integer ->
            if (integer != null && integer == 0
                || (integer != null && integer == 2)
                || (integer != null && integer == 1)
            ) {
                binding.menuBar.onClick(integer)
            }
        }
    }

    override fun onMenuClick(menu: Int) {
        switchFragment(menu)
    }

    private fun switchFragment(index: Int) {
        // For the same index the pager is left alone, but the menu is still reselected. For
        // example, tapping 1 while on 1 only calls showMenu(1).
        if (index != currentFragmentIndex) {
            binding.viewPager
                .setCurrentItem(index, false)
            currentFragmentIndex = index
        }
        selectMenu(index)
    }

    private fun selectMenu(index: Int) {
        binding.menuBar.showMenu(index)
    }

    private fun initViewPager() {
        binding.viewPager.setNoScroll(true)
        // List order fixes the page indices: 0 MejorHomeFragment, 1 HomePlanFragment, 2
        // ExploreFragment.
        fragmentList = listOf(
            MejorHomeFragment(),
            HomePlanFragment(),
                ExploreFragment()
        )
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        binding.viewPager
            .setAdapter(object : FragmentPagerAdapter(
                childFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            })
        // A limit of 2 keeps all three pages alive from any position.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager
            .setCurrentItem(1, false)
    }

    override fun getLogPageName(): String {
        return ""
    }
}
