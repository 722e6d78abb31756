/*
 * Wraps a child PlayerView in a FrameLayout, inflates a control overlay on top, and relays every
 * player callback to a caller-supplied listener while keeping a play/pause button icon in step
 * with the player state. init must run first: it finds the PlayerView, registers for lifecycle
 * events, wires the overlay views and click handlers, and hands itself to the PlayerView as its
 * listener. Touches show the overlay and schedule a fade-out through one shared main-thread
 * Handler. setActionDuration runs a per-second countdown that stops when isPause is set, keeping
 * the seconds left in leftDuration so play or resume can continue it.
 */
package com.zaldanor.android.picturexx.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.mediaplayer.PlayerConstants
import com.zaldanor.mediaplayer.PlayerType
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayer
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener
import com.zaldanor.mediaplayer.interfaces.PlayerFullScreenListener
import com.zaldanor.mediaplayer.interfaces.PlayerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MejorPlayerControllerFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleObserver, ZaldanorPlayerListener {

  private lateinit var progressBar: ProgressBar
  private var playerView: PlayerView? = null
  var controllerView: View? = null
  private lateinit var smallActionBt: ImageView
  private var userPlayerListener: ZaldanorPlayerListener? = null
  private var isFullScreen = false
  private var player: ZaldanorPlayer? = null

  /**
   * Set only when a lifecycle pause interrupts playback, so ON_RESUME restarts playback only in
   * that case and not after a user pause.
   */
  private var autoPause = false
  /**
   * Mirrors the last state given to onStateChange; only PLAYING counts as playing.
   */
  private var isPlaying = false
  var isPause = false
  private var fullScreenListener: PlayerFullScreenListener? = null
  var playerSourceToggleListener: PlayerSourceToggleListener? = null
  var timeTv: TextView? = null
  private var titleTv: TextView? = null

  private var playNextIv: ImageView? = null
  private var playLastIv: ImageView? = null

  /**
   * Seconds left in the countdown, written every tick; play and resume pass it back to
   * setActionDuration, which ignores zero.
   */
  var leftDuration = 0

  fun init(
      lifecycle: Lifecycle,
      playerListener: ZaldanorPlayerListener,
      fullScreenListener: PlayerFullScreenListener,
      playerSourceToggleListener: PlayerSourceToggleListener,
      currentIsFullScreen: Boolean
  ) {
    // Only children present before the overlay is inflated are searched; if there are several
    // PlayerViews, the last one wins.
    this.children.forEach {
      if (it is PlayerView) {
        playerView = it
      }
    }
    if (playerView == null) {
      throw Exception("PlayerControllerFrame must contains iplayer")
    }
    lifecycle.addObserver(this)
    // Inflating with this frame as root attaches the overlay after the existing children, so it
    // draws above the player, and the lookups below search the whole frame.
    val inflate = LayoutInflater.from(context)
      .inflate(R.layout.mejor_player_default_player_ui, this)
    controllerView = inflate.findViewById(R.id.controls_container)
    // The !! makes init throw if the layout lacks the progress bar or the action button; the other
    // views may be absent.
    progressBar = inflate.findViewById<ProgressBar>(R.id.progress)!!
    smallActionBt = inflate.findViewById<ImageView>(R.id.small_action_bt)!!
    timeTv = inflate.findViewById(R.id.time_tv)
    titleTv = inflate.findViewById(R.id.title_tv)


    playNextIv = inflate.findViewById(R.id.play_next_iv)
    playLastIv = inflate.findViewById(R.id.play_last_iv)

    progressBar.visibility = View.VISIBLE
    this.fullScreenListener = fullScreenListener
    this.playerSourceToggleListener = playerSourceToggleListener
    isFullScreen = currentIsFullScreen
    userPlayerListener = playerListener

    // Registers this frame as the player's listener; play and pause clicks do nothing until
    // onReady supplies the player.
    playerView?.init(this)
    setActionBt()

    // First auto-hide, which any later touch cancels by clearing the handler.
    mainThreadHandler.postDelayed({
      inVisible()
    }, 3000)

    setOnClickListener {
      mainThreadHandler.removeCallbacksAndMessages(null)
      if (controllerView?.visibility == View.VISIBLE) {
        inVisible()
      } else {
        mainThreadHandler.post {
          visible()
        }
        mainThreadHandler.postDelayed({
          inVisible()
        }, 4000)
      }
    }

    playLastIv?.setSingleClickListener {
      // Stops the running countdown before switching source.
      job?.cancel()
      this.playerSourceToggleListener?.previous()
    }

    playNextIv?.setSingleClickListener {
      job?.cancel()
      this.playerSourceToggleListener?.next()
    }
  }

  /**
   * The button chooses by isPlaying, which comes from state callbacks, not by isPause; playing
   * again restarts the countdown from leftDuration.
   */
  private fun setActionBt() {
    smallActionBt.setOnClickListener {
      if (isPlaying) {
        player?.pause()
        isPause = true
        playerSourceToggleListener?.onPause()
      } else {
        player?.play()
        isPause = false
        setActionDuration(leftDuration)
        playerSourceToggleListener?.onPlay()
      }
    }
  }

  /**
   * Clicks only when not playing, so repeated calls cannot toggle back to paused.
   */
  fun actionResume() {
    if (!isPlaying)
      smallActionBt.performClick()
  }

  fun actionPause() {
    if (isPlaying)
      smallActionBt.performClick()
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // Every touch event clears all pending show and hide callbacks, including the first 3-second
    // hide.
    mainThreadHandler.removeCallbacksAndMessages(null)
    if (ev.action == MotionEvent.ACTION_UP) {
      // On finger lift, a YouTube-type player with the overlay visible hides it; every other lift
      // shows it and hides it after 4 seconds.
      if (controllerView?.visibility == View.VISIBLE && player?.playerType() == PlayerType.YOUTUBE) {
        inVisible()
        return super.dispatchTouchEvent(ev)
      } else {
        mainThreadHandler.post {
          visible()
        }
        mainThreadHandler.postDelayed({
          inVisible()
        }, 4000)
      }
    }
    return super.dispatchTouchEvent(ev)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private fun onActivityResume() {
    // autoPause ensures resuming only restarts playback and the countdown that the lifecycle pause
    // stopped.
    if (autoPause) {
      player?.play()
      autoPause = false
      isPause = false
      setActionDuration(leftDuration)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private fun onActivityDestroy() {
    // Cancels the countdown so its coroutine stops touching views after the host is destroyed.
    job?.cancel()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private fun onActivityPause() {
    // isPause also makes the countdown stop at its next tick, leaving leftDuration for resume.
    if (isPlaying) {
      player?.pause()
      autoPause = true
      isPause = true
    }
  }

  override fun onReady(player: ZaldanorPlayer) {
    // Hides the spinner that init made visible.
    progressBar.visibility = View.GONE
    this.player = player
    userPlayerListener?.onReady(player)
  }

  override fun onError(exception: Throwable) {
    userPlayerListener?.onError(exception)
  }

  override fun onCurrentTime(player: ZaldanorPlayer, currentTime: Float) {
    userPlayerListener?.onCurrentTime(player, currentTime)
  }

  override fun onStateChange(player: ZaldanorPlayer, _state: PlayerConstants.PlayerState) {
    isPlaying = _state == PlayerConstants.PlayerState.PLAYING
    userPlayerListener?.onStateChange(player, _state)
    if (isPlaying) {
      smallActionBt.setImageResource(R.drawable.player_ic_pause_36dp)
      // Called on every PLAYING report, not only the first.
      playerSourceToggleListener?.onStartPlay()
    } else {
      smallActionBt.setImageResource(R.drawable.player_ic_play_36dp)
    }
  }

  override fun onDuration(player: ZaldanorPlayer, duration: Float) {
    userPlayerListener?.onDuration(player, duration)
  }

  override fun onVideoLoadedFraction(player: ZaldanorPlayer, fraction: Float) {
    userPlayerListener?.onVideoLoadedFraction(player, fraction)
  }

  fun setVideoName(name: String?) {
    titleTv?.text = name
  }

  /**
   * Scope of the current countdown; each setActionDuration cancels the previous one so that only
   * one ticks.
   */
  private var job: CoroutineScope? = null

  fun setActionDuration(duration: Int) {
    if (duration == 0) return
    job?.cancel()
    // A fresh scope each time, because a cancelled scope cannot launch again.
    job = CoroutineScope(Dispatchers.IO)
    val actionDuration = duration
    job!!.launch {
      // Counts down inclusively: duration 90 shows 01'30" first and 00'00" last over about 91
      // seconds, while progress receives the elapsed seconds 0 to 90.
      for (i in 0..actionDuration) {
        leftDuration = actionDuration - i
        if (isPause) {
          leftDuration = actionDuration - i
          // Cancels this coroutine, which ends at its next suspension point, so onActionFinish is
          // not reached.
          cancel()
        }
        // Minutes above 99 simply print more digits.
        val minTime = (actionDuration - i) / 60
        val secTime = (actionDuration - i) % 60
        val minStr =
          if (minTime < 10) "0$minTime" else "$minTime"
        val secStr = if (secTime < 10) "0$secTime" else "$secTime"
        withContext(Dispatchers.Main) {
          timeTv?.text = "$minStr'$secStr\""
          playerSourceToggleListener?.progress(i.toLong())
        }
        delay(1000)
      }


      // Reached only when the loop ran to zero without a pause.
      withContext(Dispatchers.Main) {
        playerSourceToggleListener?.onActionFinish()
      }
    }
  }

  /**
   * One handler for all overlay timing, so removeCallbacksAndMessages(null) drops every pending
   * show and hide together.
   */
  val mainThreadHandler = Handler(Looper.getMainLooper())

  /**
   * Does nothing if the overlay is already visible; VISIBLE is set in the animation's end
   * callback, not at its start.
   */
  private fun visible() {
    controllerView?.run {
      if (!isVisible) {
        startAnimation(AlphaAnimation(0f, 1f).apply {
          duration = 300
          setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
              controllerView?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
          })
        })
      }
    }
  }

  /**
   * Sets GONE only when the 300 ms fade-out ends, so the overlay stays in the layout while it
   * fades.
   */
  private fun inVisible() {
    controllerView?.run {
      if (isVisible) {
        startAnimation(AlphaAnimation(1f, 0f).apply {
          duration = 300
          setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
              controllerView?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
          })
        })
      }
    }
  }
}
