/*
 * Summarises a finished workout and saves it: on creation it fills the result views from the
 * shared WorkoutViewModel, subscribes to SaveExerciseRecordsMessage results, then starts the save.
 * requestStatus tracks that save, and both back and the finish button go through checkRequest,
 * which waits, leaves or retries depending on it. isClickBack remembers that the user asked to
 * leave, so a save that succeeds later closes the screen by itself. Leaving always runs through
 * finishActivity, which may show a rating dialog once.
 */
package com.zaldanor.android.picturexx.view.workout

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutCompleteBinding
import com.zaldanor.android.picturexx.util.RatingUtils
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.workout.SaveExerciseRecordsMessage

import java.util.Calendar
import kotlin.math.ceil

class WorkoutCompleteFragment : BaseFragment<FragmentWorkoutCompleteBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_workout_complete

    /**
     * Replaces the default back action with checkRequest, so leaving waits for or retries the save
     * instead of closing at once.
     */
    private val callBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            logEvent("workoutcomplete_back_click")
            isClickBack = true
            checkRequest()
        }
    }

    private var isResume = false

    private val vm: WorkoutViewModel by lazy {
        getSharedViewModel(WorkoutViewModel::class.java)
    }

    private var requestStatus = 0 // 0 执行中，1 成功，2失败

    /**
     * Set when the user asks to leave; the success handler reads it to decide whether to finish
     * right away.
     */
    private var isClickBack = false
    override fun doCreateView(savedInstanceState: Bundle?) {

        initWorkoutView()

        addSubscriptions()
        vm.saveExerciseRecords()
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
    }

    private fun addSubscriptions() {
        vm.getObservable(SaveExerciseRecordsMessage::class.java).observe(this, Observer { res ->
            ResponseUtil.handleResult(res, object : DefaultResponseHandler<SaveExerciseRecordsMessage>() {
                override fun success(data: SaveExerciseRecordsMessage) {
                    super.success(data)
                    hideProgress()
                    // Status 1 lets a later checkRequest finish at once; the stored timestamp, the
                    // completed-today flag and the WORKOUT value on homeLiveData make the result
                    // visible to readers of PersistData and homeLiveData.
                    requestStatus = 1
                    PersistData.set(
                        "user_update_plan_timestamp",
                        Calendar.getInstance().timeInMillis
                    )

                    PersistData.set("user_complete_today_plan", true)

                    HomeDataGlobalLiveData.homeLiveData.value = SubscribeModule.WORKOUT

                    // Leaves only if back or finish was pressed while the request was running;
                    // otherwise the summary stays up, and status 2 on error makes the next
                    // checkRequest resend.
                    if(isClickBack){
                        finishActivity()
                    }
                }

                override fun error(e: Throwable?) {
                    super.error(e)
                    hideProgress()
                    ToastUtils.showLong(e?.message.toString())
                    requestStatus = 2
                }

            })
        })
    }

    private fun initWorkoutView() {
        var plannedTimeTotal = 0L
        var exerciseCount = 0
        // Counts each action with played time above zero as an exercise and sums all played time;
        // indexes with no stored entry read as 0.
        for (index in 0 until vm.actionData.actionUrls.size) {
            val playedTime = vm.playedTime.get(index, 0L)
            if (playedTime > 0) {
                exerciseCount++
            }
            plannedTimeTotal += playedTime
        }

        // Total played time is shown in minutes rounded up, e.g. 125 gives ceil(2.08) = 3;
        // calories scale burnedCal by the played share of costTime, e.g. 300 of 600 with burnedCal
        // 80 gives 40.
        val time = ceil(1.0 * plannedTimeTotal / 60).toInt()
        val cal =
            ceil(1.0 * plannedTimeTotal / vm.actionData.costTime * vm.actionData.burnedCal.toDouble())
                .toInt()

        binding.tvCal.text = cal.toString()
        binding.tvTime.text = time.toString()
        binding.tvTimeUnit.text =
            if (time > 1) getString(R.string.workout_complete_mins) else getString(R.string.workout_complete_min)
        binding.tvExercise.text = exerciseCount.toString()

        val day: Int = PersistData.get("home_plan_target_day", 1)

        binding.tvInfo2.text = getString(
            if (day > 1) R.string.workout_complete_persisted_days
            else R.string.workout_complete_persisted_day,
            day.toString()
        )

        binding.tvFinish.setSingleClickListener {
            logEvent("workoutcomplete_complete_click")
            isClickBack = true
            checkRequest()
        }

        // Resume is offered while the current position is before the last action; at the last one
        // the button restarts instead.
        binding.tvResume.text =
            if (vm.currentPlayingPosition < vm.actionData.actionUrls.size - 1) getString(R.string.workout_complete_resume)
            else getString(R.string.workout_complete_again)

        binding.tvResume.setSingleClickListener {
            // The branch is picked by comparing the shown text, so it must stay in step with the
            // label chosen above.
            if (binding.tvResume.text == getString(R.string.workout_complete_resume)) {
                logEvent("workoutcomplete_resume_click")
                isResume = true
                // From the video page, pops back to fragment_workout_video and keeps it on the
                // stack; otherwise raises restAgain and pops one entry.
                if (vm.completeFromVideo == true) {
                    findNavController().popBackStack(R.id.fragment_workout_video, false)
                } else {
                    vm.restAgain.value = true
                    findNavController().popBackStack()
                }
            } else {
                logEvent("workoutcomplete_again_click")
                // Restarting clears the position and completed count; playAgain is raised only
                // when returning to the video page.
                vm.currentPlayingPosition = 0
                vm.completeActionCount = 0
                if (vm.completeFromVideo == true) {
                    vm.playAgain.value = true
                    findNavController().popBackStack(R.id.fragment_workout_video, false)
                } else {
                    findNavController().popBackStack()
                }
            }

            vm.completeFromVideo = null
        }
    }

    private fun checkRequest() {
        // Status 0 only shows progress and relies on the success handler to finish; 1 leaves now;
        // any other value resets to 0 and resends the save.
        when (requestStatus) {
            0 -> {
                showProgress()
            }
            1 -> {
                finishActivity()
            }
            else -> {
                showProgress()
                requestStatus = 0
                vm.saveExerciseRecords()
            }
        }
    }

    /**
     * Limits the rating dialog to one try; a second finishActivity call skips straight to
     * finishing.
     */
    private var hasTryRating = false
    internal fun finishActivity() {
        // Does nothing while the fragment has no activity; each exit path sets homePageIndex to 0
        // before finish, and in the rating path only after the dialog's callback runs.
        activity?.let { activity ->
            if (hasTryRating) {
                HomeDataGlobalLiveData.homePageIndex.value = 0
                finish()
                return
            }

            when {
                RatingUtils.checkRatingCanShow() -> {
                    hasTryRating = true
                    RatingUtils.openRatingDialog(activity) {
                        HomeDataGlobalLiveData.homePageIndex.value = 0
                        finish()
                    }
                }
                else -> {
                    HomeDataGlobalLiveData.homePageIndex.value = 0
                    finish()
                }
            }
        }
    }


    override fun getLogPageName(): String {
        return "workout_complete"
    }
}
