/*
 * Shows a 28-day workout plan as a pager of weekly banners above a list of daily action groups for
 * the selected week. Plan data comes from the view model's cache, read on an IO coroutine, or else
 * from a network request whose reply arrives through an observed LiveData. Both paths end in
 * setInitData, which rebuilds the view model's wrapped list and banner data. Every change to
 * vm.bannerPosition, from a swipe, a reload or a return from the detail screen, reaches one
 * observer that filters the list by week and diffs it into the action adapter.
 */
package com.zaldanor.android.picturexx.view.plan

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.adapterhelper.diff.BaseQuickDiffCallback
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionGroupStatus
import com.zaldanor.android.picturexx.bean.ActionGroupWrap
import com.zaldanor.android.picturexx.bean.HomePlanBannerData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentPlanBinding
import com.zaldanor.android.picturexx.util.setItemSingleClickListener
import com.zaldanor.android.picturexx.view.workout.WorkoutDetailActivity
import com.zaldanor.android.picturexx.vm.HomePlanViewModel
import com.zaldanor.android.picturexx.widget.PlanStar
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.Get28DaysWorkoutPlanMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePlanFragment : BaseFragment<FragmentPlanBinding>() {

    companion object {
        /**
         * Passed to WorkoutDetailActivity.start and matched in onActivityResult, which uses it to
         * recompute item statuses when that screen returns.
         */
        const val REQUEST_ACTION_DETAIL = 1
    }

    /**
     * Scoped to the activity, so the cache, lists and banner position outlive this fragment's view
     * and are shared with anything else using the same activity view model.
     */
    val vm: HomePlanViewModel by activityViewModels()

    private val bannerAdapter = BannerAdapter()
    private val actionAdapter = ActionAdapter()

    /**
     * Views and adapters are set up first, then observers, then the load, so whatever the loaded
     * data feeds into already exists when cached data is applied.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        initView()
        addSubscriptions()
        loadData()
    }

    private fun initView() {

        binding.vpBanner.apply {
            adapter = bannerAdapter
            // itemSpace pads the pager's inner list on both sides, and with clipToPadding off the
            // neighbouring pages show in that padding.
            val itemSpace = resources.getDimensionPixelSize(R.dimen.x40)
            val itemMargin = resources.getDimensionPixelSize(R.dimen.x24)
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child; if the
            // cast fails, the padding and page gap are simply not applied.
            val recyclerView = getChildAt(0) as? RecyclerView
            recyclerView?.run {
                setPadding(itemSpace, 0, itemSpace, 0)
                clipToPadding = false
                // spacing between banner pages
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // Each page gets half the margin on each side, so two neighbours leave one
                        // full gap between them; for example, 24px gives 12 + 12.
                        outRect.left = itemMargin / 2
                        outRect.right = itemMargin / 2
                    }
                })
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Writing the position fires the bannerPosition observer in addSubscriptions,
                    // which swaps the list to that week's items.
                    vm.bannerPosition.value = position
                }
            })
        }

        binding.rvAction.apply {
            layoutManager = LinearLayoutManager(context)
            actionAdapter.bindToRecyclerView(binding.rvAction)
            // spacing below each action item
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The dimension is resolved on every offset query rather than once.
                    outRect.bottom = this@apply.resources.getDimensionPixelSize(R.dimen.x24)
                }
            })
        }
        actionAdapter.setItemSingleClickListener { _, _, i ->
            val actionGroupWrap = actionAdapter.data.getOrNull(i)
            actionGroupWrap?.let {
                // Lock and Rest only log and show a toast, and any other status opens the detail
                // screen; a null day is logged as 0.
                when (it.status) {
                    ActionGroupStatus.Lock -> {
                        logEvent(
                            "homeplan_lock_click",
                            logEventBundleOf("value" to (it.item.day ?: 0))
                        )
                        ToastUtils.showShort(R.string.home_plan_action_status_lock)
                    }
                    ActionGroupStatus.Rest -> {
                        logEvent(
                            "homeplan_rest_click",
                            logEventBundleOf("value" to (it.item.day ?: 0))
                        )
                        ToastUtils.showShort(R.string.home_plan_action_status_rest)
                    }
                    else -> {
                        logEvent(
                            "homeplan_open_click",
                            logEventBundleOf("value" to (it.item.day ?: 0))
                        )
                        WorkoutDetailActivity.start(
                            this@HomePlanFragment,
                            logPageName,
                            it.item,
                            it.actionBigIcon,
                            REQUEST_ACTION_DETAIL
                        )
                    }
                }
            }
        }
    }

    private fun loadData() {
        // The cache read runs off the main thread and UI work is switched back to Main. If there
        // is no cache or it has no actionGroups, the request is started, and its reply comes back
        // through the Get28DaysWorkoutPlanMessage observable, not here.
        lifecycleScope.launch(Dispatchers.IO) {
            vm.getPlanCache()?.actionGroups?.let {
                withContext(Dispatchers.Main) {
                    setInitData(it)
                }
            } ?: run {
                withContext(Dispatchers.Main) {
                    vm.getHomePlan()
                }
            }
        }
    }

    private fun addSubscriptions() {
        // Both outcomes hide the progress indicator. On success a null message or null
        // actionGroups leaves the screen and cache untouched.
        vm.getObservable(Get28DaysWorkoutPlanMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(
                it,
                object : DefaultResponseHandler<Get28DaysWorkoutPlanMessage>() {
                    override fun success(data: Get28DaysWorkoutPlanMessage?) {
                        super.success(data)
                        hideProgress()
                        data?.actionGroups?.let {
                            // Stored before display so a later loadData finds it in the cache and
                            // skips the request.
                            vm.setPlanCache(data)
                            setInitData(it)
                        }
                    }

                    override fun error(e: Throwable?) {
                        hideProgress()
                    }
                })
        }
        // Keeps only wraps whose belongWeek equals the selected page. For example, page 1 keeps
        // week 1's days, and a null position yields an empty list.
        vm.bannerPosition.observe(viewLifecycleOwner) { banner ->
            val actionList = vm.actionGroupWrapList
                .filter { banner != null && it.belongWeek == banner }
            setActionData(actionList)
        }
        // The emitted value is ignored and vm.completeDay is read instead. The singular string is
        // used for 0 and 1. Progress is an integer percentage of 28 days: 7 gives 700 / 28 = 25,
        // and 10 gives 1000 / 28 = 35 after truncation.
        vm.targetDayLiveData.observe(viewLifecycleOwner) {
            binding.tvPlanDay.text = vm.completeDay.toString()
            binding.tvCompleteDay.text = getString(
                if (vm.completeDay > 1) R.string.home_plan_workout_days else R.string.home_plan_workout_day
            )
            binding.pbProgress.progress = (vm.completeDay * 100) / 28
        }
    }

    /**
     * The order matters. The raw list is replaced, the target day corrected and the wraps rebuilt
     * before the position is re-emitted, so the observer filters the new wraps. The first load
     * defaults to week 0. Setting a LiveData to its current value still notifies its observers.
     */
    fun setInitData(actionData: List<ActionGroup>) {
        vm.oriActionGroupList.clear()
        vm.oriActionGroupList.addAll(actionData)
        vm.correctTargetDay()
        vm.setActionGroupWrap()
        val week = vm.bannerPosition.value ?: 0
        vm.bannerPosition.value = week
        bannerAdapter.setNewData(vm.getBannerData())
        // Jumps without animation. If the page changes, onPageSelected writes the same position
        // again.
        binding.vpBanner.setCurrentItem(week, false)
    }


    private fun setActionData(actions: List<ActionGroupWrap>) {
        // Rows are matched by day and count as unchanged while their status is equal, so the diff
        // rebinds only rows whose status changed. Two rows with a null day are treated as the same
        // item.
        actionAdapter.setNewDiffData(object : BaseQuickDiffCallback<ActionGroupWrap>(actions) {
            override fun areItemsTheSame(oldItem: ActionGroupWrap, newItem: ActionGroupWrap): Boolean {
                return oldItem.item.day == newItem.item.day
            }

            override fun areContentsTheSame(oldItem: ActionGroupWrap, newItem: ActionGroupWrap): Boolean {
                return oldItem.status == newItem.status
            }
        })
    }

    private fun setBannerData(banner: List<HomePlanBannerData>) {
        bannerAdapter.setNewData(banner)
    }

    /**
     * Runs for any result code, so statuses are recomputed even when the detail screen is
     * cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ACTION_DETAIL) {
            vm.correctTargetDay()
            vm.setActionGroupWrap()
            // Assigning the current value re-dispatches it to the observer, which re-filters the
            // list using the rebuilt wraps.
            vm.bannerPosition.value = vm.bannerPosition.value
            setBannerData(vm.getBannerData())
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlanBinding {
        return FragmentPlanBinding.inflate(inflater)
    }

    override fun getLogPageName(): String = "homeplan"

    /**
     * weekIndex is zero-based and shown one-based. Any exception while binding is swallowed and
     * logged only in debug mode, so the row keeps whatever was bound before the failure.
     */
    inner class BannerAdapter : BaseQuickAdapter<HomePlanBannerData, BaseViewHolder>(R.layout.layout_home_plan_banner_item) {
        override fun convert(helper: BaseViewHolder, item: HomePlanBannerData) {
            try {
                item.let {
                    helper.getView<ImageView>(R.id.iv_banner_bg).setImageResource(it.bannerBg)
                    helper.getView<PlanStar>(R.id.plan_star).apply {
                        setStar(it.stars)
                        setWeek(it.weekIndex + 1)
                    }
                    helper.getView<TextView>(R.id.tv_workout_name).text = it.title
                    // The plural string is chosen only above 1, so 0 and 1 days use the singular
                    // form.
                    if (it.daysLeft > 1) {
                        helper.getView<TextView>(R.id.tv_day_left).text = this@HomePlanFragment.context?.getString(
                            R.string.home_plan_banner_days_left,
                            it.daysLeft.toString()
                        )
                    } else {
                        helper.getView<TextView>(R.id.tv_day_left).text = this@HomePlanFragment.context?.getString(
                            R.string.home_plan_banner_day_left,
                            it.daysLeft.toString()
                        )
                    }
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    inner class ActionAdapter : BaseQuickAdapter<ActionGroupWrap, BaseViewHolder>(R.layout.layout_home_plan_action_item) {
        override fun convert(helper: BaseViewHolder, item: ActionGroupWrap) {
            try {
                item.let {
                    helper.getView<ImageView>(R.id.iv_action_icon).setImageResource(it.actionIcon)
                    // Both status views are set in every branch because recycled holders keep the
                    // previous row's visibility. Start shows the text label, and the other
                    // statuses show an icon.
                    when (it.status) {
                        ActionGroupStatus.Start -> {
                            helper.getView<View>(R.id.tv_status).visibility = View.VISIBLE
                            helper.getView<View>(R.id.iv_status).visibility = View.GONE
                        }
                        ActionGroupStatus.Done -> {
                            helper.getView<View>(R.id.tv_status).visibility = View.GONE
                            helper.getView<ImageView>(R.id.iv_status)?.apply {
                                visibility = View.VISIBLE
                                setImageResource(R.drawable.icon_plan_status_done)
                            }
                        }
                        ActionGroupStatus.Rest -> {
                            helper.getView<View>(R.id.tv_status).visibility = View.GONE
                            helper.getView<ImageView>(R.id.iv_status)?.apply {
                                visibility = View.VISIBLE
                                setImageResource(R.drawable.icon_plan_status_rest)
                            }

                        }
                        ActionGroupStatus.Lock -> {
                            helper.getView<View>(R.id.tv_status).visibility = View.GONE
                            helper.getView<ImageView>(R.id.iv_status)?.apply {
                                visibility = View.VISIBLE
                                setImageResource(R.drawable.icon_plan_status_lock)
                            }
                        }
                    }
                    // Rest rows show only the rest-day label and hide the calorie and time line.
                    if (item.status == ActionGroupStatus.Rest) {
                        helper.getView<View>(R.id.tv_day_rest)?.visibility = View.VISIBLE
                        helper.getView<View>(R.id.tv_day)?.visibility = View.GONE
                        helper.getView<View>(R.id.tv_action_info)?.visibility = View.GONE
                        helper.getView<TextView>(R.id.tv_day_rest).text = getString(
                            R.string.home_plan_action_day,
                            it.item.day.toString()
                        )
                    } else {
                        helper.getView<View>(R.id.tv_day_rest)?.visibility = View.GONE
                        helper.getView<View>(R.id.tv_day)?.visibility = View.VISIBLE
                        helper.getView<View>(R.id.tv_action_info)?.visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.tv_day).text = getString(
                            R.string.home_plan_action_day,
                            it.item.day.toString()
                        )
                        // costTime is divided by 60 with integer division, so 150 is shown as 2.
                        helper.getView<TextView>(R.id.tv_action_info).text = getString(
                            R.string.home_plan_action_info,
                            it.item.burnedCal.toString(),
                            (it.item.costTime / 60).toString()
                        )
                    }
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }
}
