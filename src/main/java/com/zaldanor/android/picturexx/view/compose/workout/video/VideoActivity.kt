/*
 * Hosts a workout video screen in which a Compose navigation flow (VideoNav3) runs on top of a
 * classic media3 PlayerView that the flow drives. doCreateView reads the selected action and its
 * origin from the launch intent and seeds composition locals with them. It also wires callbacks so
 * the flow can hand over its Player, change the background colours, or finish the activity with a
 * result. When a configuration change reports a new orientation, onConfigurationChanged flips
 * isLandscape and rewrites layout params and the resize mode. updatePlayerViewAspectRatio and
 * setActionColor read that flag later, so their layout and colour choices depend on the most
 * recent orientation seen.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.media3.ui.AspectRatioFrameLayout
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityVideoBinding
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import com.zaldanor.android.picturexx.view.compose.nav.LocalPlanDetailOpenFrom
import com.zaldanor.android.picturexx.view.compose.nav.LocalSelectedAction
import com.zaldanor.android.picturexx.view.compose.nav.LocalVideoPlayDetailBundle
import com.zaldanor.android.picturexx.view.compose.plan.PlanDetailFrom
import com.zaldanor.android.picturexx.view.compose.theme.LazyFitTheme
import com.zaldanor.android.picturexx.view.compose.workout.video.nav.VideoNav3
import com.zaldanor.android.ui.base.v2.BaseActivity
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.launch

class VideoActivity : BaseActivity<ActivityVideoBinding>() {

    companion object {
        const val EXTRA_SELECTED_PLAN = "selectedPlan"

        const val EXTRA_FROM = "from"
        const val EXTRA_SHOW_PREPARE = "showPrepare"

        const val EXTRA_DEBUG = "isDebug"

        /**
         * Key of the boolean placed in the result Intent by close; getIntent does not write it.
         */
        const val EXTRA_IS_LAST_DAY = "isLastDay"

        fun getIntent(
            context: Context,
            selectedPlan: DataWrapper.ActionDataWrapper,
            from: PlanDetailFrom,
            showPrepare: Boolean,
            isDebug: Boolean
        ): Intent {
            return Intent(context, VideoActivity::class.java).apply {
                putExtra(EXTRA_SELECTED_PLAN, selectedPlan)
                // doCreateView turns this string back into an enum with PlanDetailFrom.valueOf, so
                // a value that matches no constant name ends up as FromPlan.
                putExtra(EXTRA_FROM, from.from)
                putExtra(EXTRA_SHOW_PREPARE, showPrepare)
                putExtra(EXTRA_DEBUG, isDebug)
            }
        }

    }

    /**
     * Starts false whatever the launch orientation is and is only changed inside
     * onConfigurationChanged, so portrait layout is assumed until a configuration change reports
     * landscape.
     */
    private var isLandscape = false

    /**
     * Holds ActionColorConfig.empty until VideoNav3 reports a config through
     * onActionColorConfigChange; onConfigurationChanged also reads it when returning to portrait.
     */
    private var actionColorConfig = ActionColorConfig.empty

    override fun getViewBinding() = ActivityVideoBinding.inflate(layoutInflater)

    override fun getLogPageName(): String {
        return "planplay"
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Only the navigation bar gets this explicit transparent style; the status bar keeps
        // enableEdgeToEdge's default.
        val style = SystemBarStyle.light(
            scrim = Color.TRANSPARENT,
            darkScrim = Color.TRANSPARENT
        )
        enableEdgeToEdge(
            navigationBarStyle = style
        )
        val parcelableExtra = intent.getParcelableExtra<DataWrapper.ActionDataWrapper>(
            EXTRA_SELECTED_PLAN
        )
        // With no selected action there is nothing to play, so the activity finishes with
        // RESULT_OK and isLastDay false, and returns before any UI or player setup happens.
        if (parcelableExtra == null) {
            close(false)
            return
        }
        // Example: "FromPlan" parses directly; a missing extra gives null; an unknown name makes
        // valueOf throw IllegalArgumentException, which is caught and logged only in debug mode.
        // Both of the last two cases fall back to FromPlan.
        val planFrom = try {
            intent.getStringExtra(EXTRA_FROM)?.let { PlanDetailFrom.valueOf(it) }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        } ?: PlanDetailFrom.FromPlan
        val isDebug = intent.getBooleanExtra(EXTRA_DEBUG, false)
        binding.composeView.setContent {
            LazyFitTheme {
                LazyFitCompositionProvider {

                    // These states live in remember, so they survive recomposition but not
                    // recreation of the activity. They are provided as MutableState objects so
                    // screens inside VideoNav3 can both read and replace them.
                    val otherBundleState = remember {
                        mutableStateOf<Bundle?>(null)
                    }

                    val selectedActionState = remember {
                        mutableStateOf<DataWrapper.ActionDataWrapper?>(
                            parcelableExtra
                        )
                    }

                    val planDetailFromState = remember {
                        mutableStateOf(planFrom)
                    }

                    CompositionLocalProvider(
                        LocalSelectedAction provides selectedActionState,
                        LocalVideoPlayDetailBundle provides otherBundleState,
                        LocalPlanDetailOpenFrom provides planDetailFromState,
                    ) {
                        val navModifier = Modifier
                        VideoNav3(
                            modifier = navModifier,
                            isDebug = isDebug,
                            onVideoFlowFinished = {
                                close(
                                    isLastDay = it
                                )
                            },
                            onPlayerChanged = { player ->
                                binding.playerView.setPlayer(player)
                                lifecycleScope.launch {
                                    // Resize the video views once the player reports a known video size
                                    // Listens until the scope is cancelled, then removes the
                                    // listener (what media3-common-ktx's Player.listen does).
                                    suspendCancellableCoroutine<Unit> { continuation ->
                                        val listener = object : Player.Listener {
                                            // Reads size and state from the captured player rather
                                            // than eventPlayer; both refer to the same instance
                                            // because the listener is only added to that player.
                                            override fun onEvents(eventPlayer: Player, events: Player.Events) {
                                        if (events.contains(Player.EVENT_VIDEO_SIZE_CHANGED)) {
                                            val videoSize = player.videoSize
                                            // Example: a 1080x1920 size reported while buffering
                                            // passes; VideoSize.UNKNOWN (0x0) or any event while
                                            // STATE_IDLE is skipped, so the layout is left alone.
                                            if (videoSize != VideoSize.UNKNOWN && player.playbackState != Player.STATE_IDLE) {
                                                updatePlayerViewAspectRatio(videoSize)
                                            }
                                        }
                                            }
                                        }
                                        player.addListener(listener)
                                        // The coroutine never resumes, so it stays suspended until
                                        // lifecycleScope is cancelled, and that cancellation is
                                        // the only path that removes the listener. Each
                                        // onPlayerChanged call adds its own listener to the player
                                        // it receives.
                                        continuation.invokeOnCancellation { player.removeListener(listener) }
                                    }
                                }
                            },
                            onActionColorConfigChange = {
                                actionColorConfig = it
                                setActionColor()
                            }
                        )
                    }
                }
            }
        }
        initPlayer()
    }

    /**
     * The shutter and the mask tint always take the action colour, but the root does so only in
     * portrait, because onConfigurationChanged paints it black in landscape.
     */
    private fun setActionColor() {
        binding.playerView.setShutterBackgroundColor(actionColorConfig.getBackgroundColor().toArgb())
        if (!isLandscape) {
            binding.root.setBackgroundColor(
                actionColorConfig.getBackgroundColor().toArgb()
            )
        }
        binding.ivVideoMask.setColorFilter(actionColorConfig.getBackgroundColor().toArgb())
    }

    /**
     * The isFinishing guard means only the first call sets the result and animation. A later call,
     * for example from the flow after an early close, is a no-op. The result code is always
     * RESULT_OK, so callers tell outcomes apart only by EXTRA_IS_LAST_DAY.
     */
    private fun close(isLastDay: Boolean) {
        if (!isFinishing) {
            val result = Intent().apply {
                putExtra(EXTRA_IS_LAST_DAY, isLastDay)
            }
            setResult(Activity.RESULT_OK, result)
            finish()
            // Called right after finish so the exit runs with these slide animations instead of
            // the default transition.
            overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }
    }

    /**
     * Fixed-width resizing matches the portrait layout that isLandscape=false assumes;
     * onConfigurationChanged switches to fixed height for landscape.
     */
    private fun initPlayer() {
        binding.playerView.apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
    }

    private fun updatePlayerViewAspectRatio(videoSize: VideoSize) {
        // A zero or negative dimension leaves every layout unchanged.
        if (videoSize.width > 0 && videoSize.height > 0) {
            binding.flVideoContainer.apply {
                // Each axis gets WRAP_CONTENT on the side the player's aspect ratio should decide:
                // width in landscape and height in portrait.
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                if (isLandscape) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height =
                        ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }
                this.layoutParams = layoutParams
                // The player's params are applied at once only when the container has been laid
                // out and has no pending layout. Otherwise they wait for the container's next
                // layout pass, so the player is sized after the container's new params take
                // effect.
                if (isLaidOut && !isLayoutRequested) {
                    binding.playerView.apply {
                        val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                        if (isLandscape) {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height =
                                ViewGroup.LayoutParams.MATCH_PARENT
                        } else {
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height =
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        this.layoutParams = layoutParams
                    }
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so the player params are applied
                            // once per updatePlayerViewAspectRatio call rather than on every later
                            // layout.
                            view.removeOnLayoutChangeListener(this)
                            binding.playerView.apply {
                                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                                if (isLandscape) {
                                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    layoutParams.height =
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                } else {
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    layoutParams.height =
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                this.layoutParams = layoutParams
                            }
                        }
                    })
                }
                // The mask is resized only in portrait because onConfigurationChanged sets it to
                // GONE in landscape.
                if (!isLandscape) {
                    binding.ivVideoMask.apply {
                        val layoutParams = this.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        this.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val inl = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Only an actual flip does anything. Example: portrait to landscape hides the mask, paints
        // the root black, makes the container wrap its width at full height centred, and makes the
        // player keep a fixed height. Landscape to portrait reverses each of these, pinning the
        // container to the top.
        if (inl != isLandscape) {
            isLandscape = inl
            binding.ivVideoMask.visibility = if (isLandscape) View.GONE else View.VISIBLE
            if (isLandscape) {
                binding.root.setBackgroundColor(Color.BLACK)
                binding.flVideoContainer.apply {
                    val layoutParams = layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.gravity = Gravity.CENTER
                    this.layoutParams = layoutParams
                }
                binding.playerView.apply {
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                }
            } else {
                // Portrait restores the action colour that setActionColor skipped for the root
                // while landscape was active.
                binding.root.setBackgroundColor(
                    actionColorConfig.getBackgroundColor().toArgb()
                )
                binding.playerView.apply {
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                }
                binding.flVideoContainer.apply {
                    val layoutParams = layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.gravity = Gravity.TOP
                    this.layoutParams = layoutParams
                }
            }
            // In both orientations the player fills the container here; the next video size event
            // narrows one axis back to WRAP_CONTENT through updatePlayerViewAspectRatio.
            binding.playerView.apply {
                val params = layoutParams as FrameLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = params
            }

        }
    }
}
