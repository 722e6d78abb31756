/*
 * Runs the workout video screen, where a video player view steps through the view model's list of
 * action clips while a shared audio player plays background music. The view model holds the
 * current clip index, the counts and the played time, and the rest and finish screens are reached
 * from here. The player's onReady stores the player and loads the clip at currentPlayingPosition.
 * The first onStartPlay before audio is ready pauses the video and starts the pre-audio, and the
 * audio player's onPrepared resumes the video. The next and onActionFinish callbacks advance the
 * index and navigate to the rest or finish screen, and onResume restarts a paused player when the
 * user comes back.
 */
package com.zaldanor.android.picturexx.view.workout

import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import com.zaldanor.android.audio.AudioPlayer
import com.zaldanor.android.audio.IAudioPlayer
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutVideoBinding
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.android.picturexx.widget.PlayerSourceToggleListener
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayer
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener
import com.zaldanor.mediaplayer.interfaces.PlayerFullScreenListener
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.workout.Radio

class WorkoutVideoFragment : BaseFragment<FragmentWorkoutVideoBinding>() {

    /**
     * Created lazily on first access, so nothing touches the view model before doCreateView runs.
     */
    private val vm: WorkoutViewModel by lazy {
        getSharedViewModel(WorkoutViewModel::class.java)
    }

    internal var audioPlayer: AudioPlayer? = null

    /**
     * Set to false when onActionFinish sends the user to the rest screen, so that playerResume
     * knows to play the preloaded clip on return.
     */
    private var videoPlaying = false
    /**
     * Stays false until the audio player reports prepared, and until then onStartPlay holds the
     * video paused.
     */
    private var audioLoaded = false

    private var player: ZaldanorPlayer? = null

    /**
     * Set by showExitDialog so the next playerResume calls actionResume on the view, rather than
     * play on the player.
     */
    private var pauseForExit = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_workout_video
    }

    override fun doCreateView(savedInstanceState: Bundle?) {

        binding.closeIv.setSingleClickListener {
            showExitDialog()
        }

        // Reset each time the view is created, so playback always begins at the first clip of
        // actionUrls.
        vm.currentPlayingPosition = 0

        initPlayerView()
        addSubscriptions()

        // Tied to this fragment as lifecycle owner, so the back handler is removed along with the
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
    }

    private fun addSubscriptions() {
        vm.playAgain.observe(viewLifecycleOwner) { play ->
            if (play) {
                // Restarts from the first clip and its audio, and every step reads the same index.
                // An empty actionUrls list throws an IndexOutOfBoundsException here, which is
                // logged only in debug mode.
                try {
                    vm.currentPlayingPosition = 0
                    audioPlayer?.startPlay()
                    binding.exo.setActionDuration(vm.actionData.actionUrls[vm.currentPlayingPosition].duration)
                    player?.loadVideo(
                        vm.getActionResourcePath(vm.actionData.actionUrls[vm.currentPlayingPosition].url))
                    binding.exo.setVideoName(
                        vm.actionData.actionUrls[vm.currentPlayingPosition].name)
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }

            }
        }
    }

    private fun initPlayerView() {
        audioPlayer = AudioPlayer.instance
        activity?.let {
            audioPlayer?.init(it, object : IAudioPlayer {
                override fun onPrepared() {
                    audioLoaded = true

                    // The duration is set again for the current clip, and then the video that
                    // onStartPlay paused is resumed.
                    binding.exo.setActionDuration(vm.actionData.actionUrls[vm.currentPlayingPosition].duration)
                    player?.play()
                }

                override fun onComplete() {

                }
            })
        }

        binding.exo.init(lifecycle, object : ZaldanorPlayerListener {
            override fun onReady(zaldanorPlayer: ZaldanorPlayer) {
                player = zaldanorPlayer

                // Marks playback as active, so the first onResume after the player is ready does
                // not call play a second time.
                videoPlaying = true

                player?.loadVideo(
                    vm.getActionResourcePath(vm.actionData.actionUrls[vm.currentPlayingPosition].url))
                binding.exo.setVideoName(vm.actionData.actionUrls[vm.currentPlayingPosition].name)
                // repeat the whole playlist
                player?.setRepeatMode(2)
            }
        }, object : PlayerFullScreenListener {
            override fun toggleFullScreen(fullScreen: Boolean) {

            }
        }, object : PlayerSourceToggleListener {
            override fun next() {
                logEvent("video_next_click")
                // The index is advanced before the bounds check. With three clips, pressing next
                // on index 2 gives 3, which equals the size, so the else branch pauses both
                // players and opens the finish screen.
                vm.currentPlayingPosition++

                if (vm.currentPlayingPosition < vm.actionData.actionUrls.size) {
                    binding.exo.setActionDuration(vm.actionData.actionUrls[vm.currentPlayingPosition].duration)
                    player?.loadVideo(
                        vm.getActionResourcePath(vm.actionData.actionUrls[vm.currentPlayingPosition].url))
                    binding.exo.setVideoName(
                        vm.actionData.actionUrls[vm.currentPlayingPosition].name)
                }else{
                    //结束运动
                    audioPlayer?.pause()
                    player?.pause()

                    vm.completeFromVideo = true
                    navigate(R.id.fragment_workout_finish)
                }
            }

            override fun previous() {
                logEvent("video_previous_click")
                // At index 0 previous does nothing, so the index never goes below zero.
                if (vm.currentPlayingPosition > 0) {
                    vm.currentPlayingPosition--
                    binding.exo.setActionDuration(vm.actionData.actionUrls[vm.currentPlayingPosition].duration)
                    player?.loadVideo(
                        vm.getActionResourcePath(vm.actionData.actionUrls[vm.currentPlayingPosition].url))
                    binding.exo.setVideoName(vm.actionData.actionUrls[vm.currentPlayingPosition].name)
                }
            }

            override fun onStartPlay() {
                //此处开始，音频就为准备好了。
                if (!audioLoaded) {
                    vm.completeActionCount++

                    player?.pause()
                    if (!vm.preAudioPlaying) {
                        vm.preAudioPlaying = true
                        vm.startPlayPreAudio(context!!, 0) {
                            audioPlayer
                                ?.startPlay(
                                    vm.getActionResourcePath(vm.actionData.backgroundMusic),
                                    true
                                )
                        }
                    }
                }
            }

            // The audio follows the video's pause and play. Errors from the audio player are
            // swallowed and logged only in debug mode.
            override fun onPause() {
                try {
                    audioPlayer?.pause()
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }

            override fun onPlay() {
                try {
                    audioPlayer?.startPlay()
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }

            override fun onActionFinish() {
                // The index and the completed count move together. If clips remain, the next one
                // is loaded and left paused behind the rest screen, for playerResume to start
                // later. For example, with four clips, finishing index 3 gives 4, so the finish
                // screen opens instead.
                vm.currentPlayingPosition++
                vm.completeActionCount++

                if (vm.currentPlayingPosition < vm.actionData.actionUrls.size) {
                    navigate(R.id.fragment_workout_rest)
                    videoPlaying = false

                    player?.loadVideo(
                        vm.getActionResourcePath(vm.actionData.actionUrls[vm.currentPlayingPosition].url))
                    binding.exo.setVideoName(
                        vm.actionData.actionUrls[vm.currentPlayingPosition].name)
                    player?.pause()


                } else {
                    //结束运动
                    audioPlayer?.pause()

                    vm.completeFromVideo = true
                    navigate(R.id.fragment_workout_finish)
                }
            }

            override fun progress(progress: Long) {
                // Keeps only the latest progress for each clip index, replacing any earlier value
                // for the same index.
                vm.playedTime.put(vm.currentPlayingPosition, progress)
            }

        }, false)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("mjTest WorkoutVideoFragment onResume $videoPlaying ${this@WorkoutVideoFragment.player != null}")

        playerResume()
    }

    private fun playerResume() {
        // After a rest, videoPlaying is false and the player exists, so the preloaded clip is
        // played. After an exit pause, the action is resumed once and the flag is cleared.
        if (!videoPlaying && player != null) {
            binding.exo.setActionDuration(vm.actionData.actionUrls[vm.currentPlayingPosition].duration)
            player?.play()
        } else if (pauseForExit) {
            pauseForExit = false
            binding.exo.actionResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The audio is stopped only if it is playing. The view model's player is stopped and
        // released only when it is playing at destroy time.
        if (audioPlayer?.isPlaying == true) {
            audioPlayer?.stopPlay()
        }

        if (vm.player.isPlaying) {
            vm.player.stop()
            vm.player.release()
        }
    }

    /**
     * Enabled from creation, so every back press goes to showExitDialog and the default back
     * navigation is never used.
     */
    private val callBack = object : OnBackPressedCallback(true /* enabled by default */) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }


    override fun getLogPageName(): String {
        return "workout_video"
    }

    private fun showExitDialog() {
        logEvent("video_close")
        // No dialog is shown here. The action is paused and the flags are set before the finish
        // screen opens, so returning to this screen resumes through playerResume.
        binding.exo.actionPause()
        pauseForExit = true
        vm.completeFromVideo = true
        navigate(R.id.fragment_workout_finish)
    }
}
