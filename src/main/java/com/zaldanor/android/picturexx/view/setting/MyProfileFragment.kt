/*
 * Shows the current user's profile as a read-only list of label and value rows, opened inside a
 * ContainerActivity. doCreateView sets the status bar colour, then sets up the toolbar and builds
 * the rows once from UserProfileManager. The rows are handed to an inner adapter, which draws them
 * as one card by position: the first row gets rounded top corners, the last gets rounded bottom
 * corners, and the last hides its divider. The rows are read only when the view is created, so
 * profile changes made afterwards appear only after the view is created again.
 */
package com.zaldanor.android.picturexx.view.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentMyProfileBinding
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.focusedAreasDisplayContent
import com.zaldanor.android.picturexx.ext.heightDisplayContent
import com.zaldanor.android.picturexx.ext.injuryAreasDisplayContent
import com.zaldanor.android.picturexx.ext.targetWeightDisplayContent
import com.zaldanor.android.picturexx.ext.weightDisplayContent
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.ui.StatusBarUtil
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment

class MyProfileFragment : BaseFragment<FragmentMyProfileBinding>() {

    companion object {
        /**
         * Launched by class through ContainerActivity, so a caller needs only a Context; no
         * arguments are passed, and the fragment reads all its data itself.
         */
        fun open(context: Context) {
            ContainerActivity.open(MyProfileFragment::class.java).launch(context)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyProfileBinding {
        return FragmentMyProfileBinding.inflate(inflater, container, false)
    }

    override fun getLogPageName(): String = "myprofile"

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Runs only while the fragment is attached to an activity that has a window; otherwise the
        // status bar is left as it is.
        activity?.window?.run {
            StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.color_f5f8fa))
        }
        initView()
    }

    /**
     * Created together with the fragment and bound to the list in initRv.
     */
    private val adapter = MyProfileAdapter()

    private fun initView() {
        binding.toolbar.setTitle(R.string.lft_myprofile_title)
        binding.toolbar.setNavigationIcon(R.drawable.arrow_back_black)
        binding.toolbar.setNavigationOnClickListener {
            // The close event is logged before the activity's back handling runs.
            logEvent("myprofile_close_click")
            activity?.onBackPressed()
        }
        initRv()
    }

    private fun initRv() {
        // Without a context the list is never bound or filled, so the screen shows an empty list.
        val context = context ?: return
        adapter.bindToRecyclerView(binding.rv)
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The insertion order here is the on-screen order, which the adapter's styling depends on.
        // Motivation is added only when non-empty, so the list holds 11 or 12 rows.
        val items = mutableListOf<MyProfileItem>()
        val motivation = UserProfileManager.motivation
        if (motivation.isNotEmpty()) {
            items.add(MyProfileItem(getString(R.string.lft_myprofile_motivation), motivation))
        }
        items.add(MyProfileItem(getString(R.string.lft_myprofile_maingoal), UserProfileManager.userProfile.goal.displayName()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_focusarea), UserProfileManager.userProfile.focusedAreasDisplayContent()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_gender), UserProfileManager.userProfile.gender.displayName()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_age), "${UserProfileManager.userProfile.age}"))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_height), UserProfileManager.userProfile.heightDisplayContent()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_startingweight), UserProfileManager.userProfile.weightDisplayContent()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_targetweight), UserProfileManager.userProfile.targetWeightDisplayContent()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_physicallimitations), UserProfileManager.userProfile.injuryAreasDisplayContent()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_workoutplace), UserProfileManager.userProfile.workoutPlace.displayName()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_activitylevel), UserProfileManager.userProfile.activityLevel.displayName()))
        items.add(MyProfileItem(getString(R.string.lft_myprofile_fitnesslevel), UserProfileManager.userProfile.difficulty.displayName()))
        // Replaces all rows at once; convert uses the final list size to choose the first and last
        // row styles.
        adapter.setNewData(items)
    }

    /**
     * One row: a localized label and its already formatted value.
     */
    private data class MyProfileItem(
        val title: String,
        val content: String
    )

    private inner class MyProfileAdapter : BaseQuickAdapter<MyProfileItem, BaseViewHolder>(R.layout.item_my_profile) {

        override fun convert(helper: BaseViewHolder, item: MyProfileItem) {
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_content, item.content)
            // The position is compared with the full data size; with 12 rows, position 11 is the
            // last row.
            val position = helper.layoutPosition
            // With 12 rows, positions 0 to 10 show a divider and position 11 hides it.
            helper.getView<View>(R.id.divider).isVisible = position < data.size - 1
            // The first branch wins, so with a single row, position 0 gets only the top-rounded
            // shape and not the bottom one.
            val resId = when {
                position == 0 -> R.drawable.shape_white_top_r_24
                position == data.size - 1 -> R.drawable.shape_white_bottom_r_24
                else -> R.drawable.shape_white
            }
            helper.getView<LinearLayout>(R.id.item_container).setBackgroundResource(resId)
        }
    }
}
