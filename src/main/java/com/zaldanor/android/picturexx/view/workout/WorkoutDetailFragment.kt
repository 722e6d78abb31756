/*
 * Shows one workout action group, either fetched first when opened from explore or taken from data
 * already in the view model. The fragment and WorkoutViewModel share state: initActionFiles lists
 * the resource files missing under filesDir and sums their sizes into resourcesTotal, initViews
 * wires the progress display, the day picker and the start buttons, and setActionData fills the
 * header and video list. Starting a workout first downloads any missing files, drives the progress
 * bar from vm.progressData, then opens the video screen and marks the home plan day complete when
 * opened from homeplan. The back icon finishes the activity with RESULT_OK for explore and
 * homeplan and navigates up otherwise.
 */
package com.zaldanor.android.picturexx.view.workout

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.adapter.WorkoutDaysAdapter
import com.zaldanor.android.picturexx.adapter.WorkoutVideosAdapter
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutDetailBinding
import com.zaldanor.android.picturexx.util.HomePlanUtils
import com.zaldanor.android.picturexx.util.getBelongWeek
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.GroupType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.GetActionGroupMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutDashboardMessage
import java.io.File
import kotlinx.coroutines.launch

class WorkoutDetailFragment : BaseFragment<FragmentWorkoutDetailBinding>() {

    private lateinit var workDayAdapter: WorkoutDaysAdapter
    val vm by lazy { getSharedViewModel(WorkoutViewModel::class.java) }
    /**
     * Set while a download runs; it blocks a second start tap and is the only state in which
     * progress updates are drawn.
     */
    var isDownloading = false
    private val workoutVideosAdapter by lazy { WorkoutVideosAdapter() }

    /**
     * Fixed list of fourteen days for the picker; list position p stands for day p + 1.
     */
    private val days = (1..14).toList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_detail
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // On the explore path, subscriptions are registered before the request so its response is
        // observed, and initViews runs later from the GetActionGroupMessage success handler
        // instead of here.
        if (vm.from == "explore") {
            addSubscriptions()
            showProgress()
            vm.getActionGroup(vm.actionId)
        } else {
            initActionFiles()
            initViews(vm.actionData)
        }
        binding.backIv.setSingleClickListener {
            logEvent("workoutdetail_back_click")
            if (vm.from == "explore" || vm.from == "homeplan") {
                (activity as? Activity)?.setResult(Activity.RESULT_OK)
                finish()
            } else {
                navigateUp()
            }
        }
        // System back finishes with RESULT_OK whatever vm.from is, unlike the back icon.
        activity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as? Activity)?.setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    private fun initActionFiles(actionData: ActionGroup = vm.actionData) {
        // The counters and URL list are reset first so that a reload, such as picking another day,
        // does not add to totals or files left from the previous group.
        vm.actionPath = context?.filesDir?.absolutePath
        vm.loadFilesUrls.clear()
        vm.resourcesTotal = 0
        vm.currentProgress = 0

        if (!File(vm.getActionResourcePath(actionData.backgroundMusic)).exists()) {
            vm.loadFilesUrls.add(actionData.backgroundMusic)
            // fixed byte count counted for the background music file
            vm.resourcesTotal += 6920601
        }
        actionData.actionDubs.forEach {
            // The contains check keeps a URL that appears in both dubs and action URLs from being
            // downloaded or counted twice; a null size counts as 0 bytes.
            if (!File(vm.getActionResourcePath(it.dubUrl)).exists() && !vm.loadFilesUrls.contains(it.dubUrl)) {
                vm.loadFilesUrls.add(it.dubUrl)
                vm.resourcesTotal += it.size ?: 0
            }
        }
        actionData.actionUrls.forEach {
            if (!File(vm.getActionResourcePath(it.url)).exists() && !vm.loadFilesUrls.contains(it.url)) {
                vm.loadFilesUrls.add(it.url)
                vm.resourcesTotal += it.size ?: 0
            }
        }
        // Max and progress are both set to the total, so the bar shows full before a download
        // starts; when nothing is missing, the bar keeps its earlier values.
        if (vm.resourcesTotal > 0) {
            binding.progressBar.max = vm.resourcesTotal.toInt()
            binding.progressBar.progress = vm.resourcesTotal.toInt()
        }
    }

    fun initViews(actionData: ActionGroup) {
        vm.progressData.observe(viewLifecycleOwner) {
            if (isDownloading) {
                binding.progressBar.progress = it.toInt()
                // Both values are in MB, so their ratio equals the byte ratio: a total of 10 MB
                // and progress of 5 MB display as "50.0 %". Clamping current to total keeps the
                // text at or below 100 %.
                val total: Double = vm.resourcesTotal / 1024.0 / 1024.0
                var current: Double = it / 1024.0 / 1024.0
                if (current > total) {
                    current = total
                }
                binding.progressTv.text = "${String.format("%.1f", current.toFloat() * 100 / total)} %"
            }
        }
        // Only plan groups get the horizontal day picker; for other group types it stays hidden.
        if (vm.groupType == GroupType.PLAN) {
            // The explore path has already subscribed in doCreateView, so subscribing again here
            // would add a second pair of observers.
            if (vm.from != "explore") addSubscriptions()
            // The adapter gets the current plan day and the stored flag for whether today's plan
            // is complete.
            workDayAdapter = WorkoutDaysAdapter(vm.day, PersistData.get<Boolean>("user_complete_today_plan") == true)
            binding.daysRv.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = workDayAdapter
            }
            workDayAdapter.setNewData(days)

            workDayAdapter.setOnItemClickListener { _, _, position ->
                val day = position + 1
                logEvent("workoutdetail_dayselect_click", bundleOf("value" to day))
                // Later days are ignored: with vm.day = 3, tapping position 4 (day 5) returns
                // without a request. An allowed day requests its dashboard, and the
                // GetWorkoutDashboardMessage handler reloads files and header.
                if (vm.day < day) return@setOnItemClickListener
                showProgress()
                vm.getWorkoutDashboard(day)
            }
            // Brings the current day into view, with position = day - 1.
            binding.daysRv.scrollToPosition(vm.day - 1)
        }
        binding.daysRv.isVisible = vm.groupType == GroupType.PLAN
        binding.workoutRv.layoutManager = LinearLayoutManager(requireContext())
        binding.workoutRv.adapter = workoutVideosAdapter
        setActionData(actionData)

        binding.playIv.setSingleClickListener {
            if (isDownloading) return@setSingleClickListener
            logEvent("workoutdetail_startsub_click")
            // With no missing files the workout opens at once, and no download or progress display
            // is involved.
            if (vm.loadFilesUrls.size == 0) {
                binding.startWorkoutTv.visibility = View.VISIBLE
                binding.progressTv.visibility = View.GONE
                navigate(R.id.fragment_workout_video)
                setHomePlanComplete()
                return@setSingleClickListener
            }
            isDownloading = true
            binding.startWorkoutTv.visibility = View.GONE
            binding.progressTv.visibility = View.VISIBLE
            binding.progressBar.progress = 0
            lifecycleScope.launch {
                logEvent("workoutdetail_startdown_click")
                vm.startDownloadTime = System.currentTimeMillis()
                // The callback runs once the download finishes. Clearing loadFilesUrls makes the
                // next tap skip downloading. The view changes are wrapped in runOnUiThread so they
                // run on the main thread, and the bar is set to full before moving on.
                vm.downloadActionResource(this) {
                    logEvent(
                        "workoutdetail_enddown_click",
                        logEventBundleOf("time" to System.currentTimeMillis() - vm.startDownloadTime)
                    )
                    vm.loadFilesUrls.clear()
                    activity?.runOnUiThread {
                        isDownloading = false
                        binding.progressBar.progress = vm.resourcesTotal.toInt()
                        binding.startWorkoutTv.visibility = View.VISIBLE
                        binding.progressTv.visibility = View.GONE
                        navigate(R.id.fragment_workout_video)
                        setHomePlanComplete()
                    }
                }
            }
        }

        // Repeats the play icon's flow and only logs a different click event.
        binding.startWorkoutView.setSingleClickListener {
            if (isDownloading) return@setSingleClickListener
            logEvent("workoutdetail_startmain_click")
            if (vm.loadFilesUrls.size == 0) {
                binding.startWorkoutTv.visibility = View.VISIBLE
                binding.progressTv.visibility = View.GONE
                navigate(R.id.fragment_workout_video)
                setHomePlanComplete()
                return@setSingleClickListener
            }
            isDownloading = true
            binding.startWorkoutTv.visibility = View.GONE
            binding.progressTv.visibility = View.VISIBLE
            binding.progressBar.progress = 0
            lifecycleScope.launch {
                logEvent("workoutdetail_startdown_click")
                vm.startDownloadTime = System.currentTimeMillis()
                vm.downloadActionResource(this) {
                    logEvent(
                        "workoutdetail_enddown_click",
                        logEventBundleOf("time" to System.currentTimeMillis() - vm.startDownloadTime)
                    )
                    vm.loadFilesUrls.clear()
                    activity?.runOnUiThread {
                        isDownloading = false
                        binding.progressBar.progress = vm.resourcesTotal.toInt()
                        binding.startWorkoutTv.visibility = View.VISIBLE
                        binding.progressTv.visibility = View.GONE
                        navigate(R.id.fragment_workout_video)
                        setHomePlanComplete()
                    }
                }
            }
        }
    }

    /**
     * Only applies when opened from homeplan; a null day marks nothing.
     */
    private fun setHomePlanComplete() {
        if (vm.from == "homeplan") {
            vm.actionData.day?.toInt()?.let {
                HomePlanUtils.setPlanComplete(it)
            }
        }
    }

    private fun setActionData(actionData: ActionGroup) {
        val ctx = context ?: return
        if (vm.from == "homeplan") {
            // An actionIcon of 0 is treated as unset, and the day 1 picture is shown.
            var res = vm.actionIcon
            if (res == 0) {
                res = R.drawable.icon_plan_action_big_pic_day_1
            }
            binding.detailCoverIv.setImageResource(res)
        } else {
            Glide.with(binding.detailCoverIv).load(actionData.banner2).into(binding.detailCoverIv)
        }
        // A null day is shown as day 1.
        binding.tvActionDay.text = ctx.getString(
            R.string.home_plan_action_day,
            "${actionData.day ?: 1}"
        )
        // The week is shown as weak + 1, so a value of 0 appears as week 1. Only the appended week
        // description is bolded, not the prefix.
        val weak = actionData.getBelongWeek()
        val desc = SpannableStringBuilder(
            ctx.getString(
                R.string.home_plan_banner_week,
                "${weak + 1} "
            )
        )
        val descBold = SpannableStringBuilder(HomePlanUtils.getWeekDesc(weak))
        descBold.setSpan(StyleSpan(Typeface.BOLD), 0, descBold.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        desc.append(descBold)
        binding.tvActionDesc.text = desc

        // costTime is shown divided by 60 beside the burned calories.
        binding.tvActionInfo.text = ctx.getString(
            R.string.home_plan_action_info,
            "${actionData.burnedCal}",
            "${actionData.costTime / 60}"
        )
        workoutVideosAdapter.setNewData(actionData.actionUrls)
    }

    /**
     * Both handlers fall back to an empty ActionGroup when the response carries no group, so the
     * later steps never get null.
     */
    private fun addSubscriptions() {
        vm.getObservable(GetWorkoutDashboardMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetWorkoutDashboardMessage>() {
                override fun success(data: GetWorkoutDashboardMessage?) {
                    super.success(data)

                    // Stored before the reload because setHomePlanComplete and the default
                    // argument of initActionFiles read vm.actionData.
                    vm.actionData = data?.workoutDashboard?.planActionGroup ?: ActionGroup()
                    initActionFiles(data?.workoutDashboard?.planActionGroup ?: ActionGroup())
                    setActionData(data?.workoutDashboard?.planActionGroup ?: ActionGroup())
                    hideProgress()
                }

                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }

        vm.getObservable(GetActionGroupMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetActionGroupMessage>() {
                override fun success(data: GetActionGroupMessage?) {
                    super.success(data)
                    vm.actionData = data?.actionGroup ?: ActionGroup()
                    initActionFiles(data?.actionGroup ?: ActionGroup())
                    setActionData(data?.actionGroup ?: ActionGroup())
                    // Unlike the dashboard handler, this one calls initViews, because the explore
                    // path delays building the views until the group has arrived.
                    initViews(vm.actionData)
                    hideProgress()
                }

                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }
    }

    override fun getLogPageName(): String = "workout_detail"
}
