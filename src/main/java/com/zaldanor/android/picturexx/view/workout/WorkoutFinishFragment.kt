/*
 * Shows the finished workout's calories, name and elapsed time, and saves the exercise records as
 * soon as the view is created. The system back press, the toolbar back icon and the complete
 * button all set isClickBack and go through checkRequest. checkRequest reads requestStatus, which
 * the SaveExerciseRecordsMessage observer updates. On success it stores completion flags, posts
 * WORKOUT to the home live data and, if the user already asked to leave, pops the back stack
 * itself.
 */
package com.zaldanor.android.picturexx.view.workout

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutFinishBinding
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.workout.SaveExerciseRecordsMessage
import java.util.Calendar

class WorkoutFinishFragment : BaseFragment<FragmentWorkoutFinishBinding>() {
    private val vm by lazy {
        getSharedViewModel(WorkoutViewModel::class.java)
    }
    /**
     * Set by every exit action so a save that finishes later still closes the screen without
     * another tap.
     */
    private var isClickBack = false
    // 0: saving in progress, 1: saved, 2: save failed
    private var requestStatus = 0
    /**
     * Enabled from the start, so system back is always intercepted and handled like the toolbar
     * back icon.
     */
    private val callBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            logEvent("workoutcomplete_back_click")
            isClickBack = true
            checkRequest(binding.actionBar.backIv)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_finish
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        initToolBar()
        initWorkoutView()
        addSubscriptions()
        vm.saveExerciseRecords()
    }

    private fun addSubscriptions() {
        // addSubscriptions runs before vm.saveExerciseRecords() in doCreateView, so the observer
        // is in place before the request starts.
        vm.getObservable(SaveExerciseRecordsMessage::class.java).observe(this) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<SaveExerciseRecordsMessage>() {
                override fun success(data: SaveExerciseRecordsMessage) {
                    super.success(data)
                    hideProgress()
                    requestStatus = 1
                    PersistData.set("user_update_plan_timestamp", Calendar.getInstance().timeInMillis)
                    PersistData.set("user_complete_today_plan", true)
                    HomeDataGlobalLiveData.homeLiveData.value = SubscribeModule.WORKOUT
                    // No clicked view exists here, so null makes finishActivity use the fragment's
                    // own NavController.
                    if (isClickBack) finishActivity(null)
                }

                override fun error(e: Throwable?) {
                    super.error(e)
                    hideProgress()
                    ToastUtils.showLong(e?.message.toString())
                    // With status 2, the next exit action retries the save instead of leaving.
                    requestStatus = 2
                }
            })
        }
    }

    private fun initWorkoutView() {
        binding.calTv.text = vm.actionData.burnedCal.toString()
        binding.workoutNameTv.text = vm.actionData.name

        // costTime is split into hours, minutes and seconds, each zero-padded below 10: 3725 gives
        // 3725/3600=1 → "01", 3725%3600/60=2 → "02", 3725%60=5 → "05", shown as "01:02:05"; hours
        // are not capped, so 100 or more prints three digits.
        val time = vm.actionData.costTime
        var hh = (time / 3600).run {
            if (this < 10) {
                "0$this"
            } else {
                toString()
            }
        }
        var mm = (time % 3600 / 60).run {
            if (this < 10) {
                "0$this"
            } else {
                toString()
            }

        }
        var ss = (time % 60).run {
            if (this < 10) {
                "0$this"
            } else {
                toString()
            }

        }

        binding.timeValueTv.text = "$hh:$mm:$ss"
        binding.completeTv.setSingleClickListener {
            logEvent("workoutcomplete_complete_click")
            isClickBack = true
            checkRequest(it)
        }
    }

    private fun initToolBar() {
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
        binding.actionBar.titleTv.text = "Mejor"
        binding.actionBar.backIv.setSingleClickListener {
            logEvent("workoutcomplete_back_click")
            isClickBack = true
            checkRequest(it)
        }
    }

    /**
     * While saving (0) it only shows progress and waits for the observer. After a successful save
     * (1) it leaves at once. After a failure it shows progress and starts the save again.
     */
    private fun checkRequest(view: View) {
        when (requestStatus) {
            0 -> {
                showProgress()
            }
            1 -> finishActivity(view)
            else -> {
                showProgress()
                // Reset to 0 before re-requesting so repeated taps only show progress until the
                // new result arrives.
                requestStatus = 0
                vm.saveExerciseRecords()
            }
        }
    }

    /**
     * Pops to the workout home unless vm.from is "explore" or "homeplan", which pop to the workout
     * detail instead. The inclusive flag is false, so the target screen stays on the stack.
     */
    private fun finishActivity(view: View?) {
        if (view == null) {
            findNavController().popBackStack(
                if (vm.from != "explore" && vm.from != "homeplan"){
                    R.id.fragment_workout_home
                }else{
                    R.id.fragment_workout_detail
                },
                false
            )
        } else {
            view.findNavController().popBackStack(
                if (vm.from != "explore" && vm.from != "homeplan"){
                    R.id.fragment_workout_home
                }else{
                    R.id.fragment_workout_detail
                },
                false
            )
        }
    }

    override fun getLogPageName(): String {
        return "workout_complete"
    }

}
