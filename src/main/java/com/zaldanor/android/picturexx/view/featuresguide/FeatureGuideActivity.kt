/*
 * Hosts the feature guide as a four-page ViewPager2 of FeatureGuideFragment pages, with a
 * CommonCountView indicator below it. start() puts the jump-to-guide flag into the intent.
 * doCreateView reads that flag before the adapter is set, and the adapter hands it to every page
 * it creates. Each page selection moves the indicator to the same position.
 */
package com.zaldanor.android.picturexx.view.featuresguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.activity.CommonActivity
import com.zaldanor.base.widget.CommonCountView
import androidx.fragment.app.Fragment

class FeatureGuideActivity: CommonActivity() {
    /**
     * Defaults to true, which is also the value used when the intent lacks the extra.
     */
    private var isJumpGuide: Boolean = true
    private lateinit var viewPager: ViewPager2
    private lateinit var commonCountView: CommonCountView

    override fun doCreateView(savedInstanceState: Bundle?) {
        isJumpGuide = intent.getBooleanExtra(IS_JUMP_TO_GUIDE, true)
        // The !! makes a layout without these ids fail at once with a NullPointerException.
        viewPager = findViewById<ViewPager2>(R.id.pager)!!
        commonCountView = findViewById<CommonCountView>(R.id.cv_indicator)!!
        // Must match getItemCount() in GuidePagerAdapter, which also uses 4.
        commonCountView.setCountNum(4)

        val adapter = GuidePagerAdapter(this)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                commonCountView.setSelectOrder(position)
            }
        })
    }

    override fun getLogPageName(): String =
        "featureguide"

    override fun getLayoutId(): Int {
        return R.layout.activity_features_guide
    }

    private inner class GuidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment = FeatureGuideFragment(position, isJumpGuide)
    }

    companion object {
        fun start(ctx: Context?, isJumpToGuide: Boolean) {
            // A null context starts nothing and reports nothing.
            if (ctx == null) {
                return
            }
            val intent = Intent(ctx, FeatureGuideActivity::class.java)
            intent.putExtra(IS_JUMP_TO_GUIDE, isJumpToGuide)
            ctx.startActivity(intent)
        }

        const val IS_JUMP_TO_GUIDE = "is_jump_to_guide"
    }
}
