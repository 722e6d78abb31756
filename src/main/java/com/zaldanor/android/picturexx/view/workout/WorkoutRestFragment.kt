/*
 * Shows a rest countdown between workout actions, with a card for the action at the shared view
 * model's current position. A coroutine advances the progress view and the seconds label in 100 ms
 * ticks, then navigates up when it reaches restTime. The back button and system back both cancel
 * that coroutine and jump to the finish screen. A true value from restAgain relaunches the
 * countdown from the stored progressTime.
 */
package com.zaldanor.android.picturexx.view.workout

import android.os.Bundle
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutRestBinding
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.utils.app.ResUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkoutRestFragment: BaseFragment<FragmentWorkoutRestBinding>() {
    private val vm: WorkoutViewModel by lazy { getSharedViewModel(WorkoutViewModel::class.java) }
    /**
     * Kept so showExitDialog can cancel the running countdown.
     */
    private var progressJob: Job? = null
    private val callBack : OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_workout_rest

    override fun doCreateView(savedInstanceState: Bundle?) {
        initToolBar()
        initNextActionView()
        startProgressAnimation()
        addSubscriptions()
    }

    private fun addSubscriptions() {
        vm.restAgain.observe(this) {
            if (it){
                startProgressAnimation()
            }
        }
    }

    private fun initNextActionView() {
        // Assumes currentPlayingPosition is a valid index into actionUrls, otherwise this throws.
        binding.videoItemView.videoTitleTv.text = vm.actionData.actionUrls[vm.currentPlayingPosition].name
        val longTimer = vm.actionData.actionUrls[vm.currentPlayingPosition].duration
        // Splits duration into quotient and remainder by 60, e.g. 75 gives "1:15"; the remainder
        // is not zero-padded.
        binding.videoItemView.videoTimeTv.text = StringBuilder()
            .append(longTimer/ 60)
            .append(":")
            .append(longTimer% 60)
        glideLoadImage(binding.videoItemView.coverIv, vm.actionData.actionUrls[vm.currentPlayingPosition].cover, R.dimen.x20)
    }

    private val restTime = 100
    /**
     * Stored outside the coroutine, so a relaunch starts at the last tick reached instead of at 1.
     */
    private var progressTime = 1
    private fun startProgressAnimation(){
        progressJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val startTime = progressTime
                // From a start of 1 this is 100 ticks of 100 ms, about ten seconds.
                for (timer in startTime..restTime){
                    progressTime = timer
                    binding.secondLeftWpv.setProgress(timer)
                    // Halfway through the rest, start the audio for the next action once
                    if (startTime < 50 && timer == 50){
                        withContext(Dispatchers.Main) {
                            context?.let {
                                // The flag on the shared view model keeps the pre-audio from
                                // starting twice for one rest.
                                if (!vm.preAudioPlaying){
                                    vm.preAudioPlaying = true
                                    vm.startPlayPreAudio(it, vm.currentPlayingPosition * 45) {

                                    }
                                }
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // Rounds the remaining ticks up to whole seconds: timer 1 gives 99/10+1 =
                        // 10, and timer 95 gives 5/10+1 = 1.
                        val str = ((restTime.toInt() - timer.toInt()) / 10 + 1).toString() + "\""
                        binding.timeLeftTv.text = str
                    }
                    delay(100L)
                }
            }
            // Only reached when the loop finishes without cancellation.
            withContext(Dispatchers.Main) {
                navigateUp()
            }
        }
    }

    private fun initToolBar() {
        // Registered with this fragment as owner, so it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
        binding.actionBar.titleTv.text = "Rest"
        binding.actionBar.backIv.setSingleClickListener {
            showExitDialog()
        }
    }

    private fun glideLoadImage(iv: ImageView, imageUrl: String?, cornerRadiusDim: Int) {
        // Converts the dimension resource to pixels for RoundedCorners.
        val cornerRadiusPx = ResUtils.getDimension(cornerRadiusDim).toInt()
        // The background drawable gets the same crop and corners, so the placeholder matches the
        // final image's shape.
        Glide.with(iv)
            .load(imageUrl)
            .thumbnail(Glide.with(iv)
                .load(R.drawable.common_background)
                .transform(CenterCrop(), RoundedCorners(cornerRadiusPx)))
            .transform(CenterCrop(), RoundedCorners(cornerRadiusPx))
            .into(iv)
    }

    private fun showExitDialog() {
        logEvent("rest_back_click")
        // Cancelling before navigating stops the countdown from later calling navigateUp.
        progressJob?.cancel()
        vm.completeFromVideo = false
        navigate(R.id.fragment_workout_finish)
    }

    /**
     * Page name used for this screen's logging.
     */
    override fun getLogPageName(): String {
        return "workout_rest"
    }
}
