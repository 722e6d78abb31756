package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.ext.getAvailableInfo
import com.zaldanor.android.picturexx.ext.getCodecInfoList
import com.zaldanor.android.picturexx.ext.safeSubString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toMediaItem
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.player.LftRenderersFactory
import com.zaldanor.android.picturexx.util.LazyFitMonitorUtil
import com.zaldanor.android.picturexx.view.compose.widget.LftExoPlayerListener
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils

@Composable
private fun WorkoutVideoPlayerView(
    isFullScreen: Boolean,
    videoUri: MediaSourceInfo,
    volume: Float,
    actionColorConfig: ActionColorConfig,
    onPlaybackEnded: () -> Unit = {},
    controllerContent: (@Composable () -> Unit)? = null) {
    // 记录当前生命周期
    var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }

    val playerScope = rememberCoroutineScope()

    // Keyed on the path only, so the size and the player below are rebuilt together when the path
    // changes.
    val videoSize = remember(videoUri.path) {
        MediaDurationCalculator.getVideoSize(videoUri)
    }

    // 计算视频宽高比
    val videoAspectRatio = remember(videoSize) {
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        // A zero or negative size means it is unknown, so a 3:4 ratio is used instead. For
        // example, 1080×1920 gives 0.5625.
        if (videoWidth > 0 && videoHeight > 0) {
            videoWidth.toFloat() / videoHeight.toFloat()
        } else 0.75f // 默认宽高比 3:4
    }

    // 创建 ExoPlayer 实例，视频路径变化时重新创建
    val exoPlayer: ExoPlayer = remember(videoUri.path) {
        ExoPlayer.Builder(UtilsApp.getApp()).apply {
                setMediaSourceFactory(
                    DefaultMediaSourceFactory(DefaultDataSource.Factory(UtilsApp.getApp())))
                val lftRenderersFactory = LftRenderersFactory(UtilsApp.getApp(), videoSize)
                setRenderersFactory(lftRenderersFactory)
            }.build().apply {
                // The listener keeps the onPlaybackEnded, videoUri and playerScope from when the
                // player was built. Newer values passed in are only picked up once the path
                // changes and the player is rebuilt.
                addListener(object : LftExoPlayerListener(-1L, playerScope) {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        when (playbackState) {
                            Player.STATE_READY -> {
                                // This runs on every entry into READY, including after
                                // rebuffering, so the event can be sent more than once per video.
                                send(
                                    "getready_playvideoready_click",
                                    logEventBundleOf("content" to this@apply.getCodecInfoList().joinToString(",") { it.getAvailableInfo() }),
                                )
                            }
                            Player.STATE_ENDED -> {
                                // STATE_ENDED can also be reached with an empty playlist or an
                                // unknown duration (a negative value in Media3), so the callback
                                // fires only when a real item has played to its end.
                                if (mediaItemCount > 0 && duration > 0 && currentPosition >= duration) {
                                    // 播放结束
                                    onPlaybackEnded()
                                }
                            }
                            else -> {}
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        send(
                            "getready_playvideoerror_click",
                            logEventBundleOf("code" to error.errorCode,
                                "error" to error.errorCodeName,
                                "content" to error.toBundle().toString(),
                                "string1" to LazyFitMonitorUtil.getMemoInfo().jsonContent,
                                "string2" to LazyFitMonitorUtil.getStorageInfo().jsonContent,
                                "string3" to videoUri.toString(),
                                "string4" to (try {
                                    // Building the codec list may throw. It is then logged, in
                                    // debug builds only, and sent as an empty string. On success
                                    // it is cut to 255 characters.
                                    this@apply.getCodecInfoList().joinToString(",") { it.getAvailableInfo() }.safeSubString(0, 255)
                                } catch (e: Exception) {
                                    if (AppContext.isDebugMode()) {
                                        LogUtils.e(Log.getStackTraceString(e))
                                    }
                                    null
                                } ?: ""))
                        )
                        // A playback error is treated as the end of the video, so the caller can
                        // move on instead of waiting on a stalled player.
                        onPlaybackEnded()
                    }
                })
                repeatMode = Player.REPEAT_MODE_OFF
                this.volume = volume
                // The player is prepared with no media. The item is added by the videoUri effect
                // below, and playWhenReady starts playback as soon as it is ready.
                prepare()
                playWhenReady = true
            }
    }

    LaunchedEffect(exoPlayer, volume) {
        exoPlayer.volume = volume
    }
    // The playlist is cleared first so it always holds exactly one item, matching the
    // mediaItemCount check on STATE_ENDED.
    LaunchedEffect(videoUri) {
        exoPlayer.clearMediaItems()
        exoPlayer.addMediaItem(videoUri.uri.toMediaItem())
        exoPlayer.play()
    }

    // 生命周期监听，记录当前生命周期事件
    val lifeCycle = LocalLifecycleOwner.current
    // Keyed on exoPlayer, so a path change disposes this effect and releases the old player before
    // the new one is observed.
    DisposableEffect(lifeCycle, exoPlayer) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycle = event
        }
        lifeCycle.lifecycle.addObserver(observer)

        // 销毁时移除观察者并释放播放器资源
        onDispose {
            lifeCycle.lifecycle.removeObserver(observer)
            exoPlayer.release()
        }
    }

    if (isFullScreen) {
        ConstraintLayout (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.Black),
        ) {
            val (playerRef, controllerRef) = createRefs()
            AndroidView(
                factory = {
                    PlayerView(it).apply {
                        player = exoPlayer
                        useController = false
                        // Full screen fills the height and lets the width follow the video.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        setEnableComposeSurfaceSyncWorkaround(true)
                        setShutterBackgroundColor(actionColorConfig.getGetReadyPageBgColor().toArgb())
                    }
                },
                modifier = Modifier
                    .constrainAs(playerRef) {
                        centerTo(parent)
                    }
                    .fillMaxHeight()
                    .wrapContentWidth(),
                update = { view ->
                    // 跟随页面生命周期暂停/恢复播放视图
                    when (lifecycle) {
                        Lifecycle.Event.ON_PAUSE -> view.onPause()
                        Lifecycle.Event.ON_RESUME -> view.onResume()
                        else -> {}
                    }
                },
            )
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.constrainAs(controllerRef) {
                    // The controller is linked to the player's edges so its overlay covers only
                    // the video area.
                    linkTo(playerRef.start, playerRef.top, playerRef.end, playerRef.bottom)
                },
            ) {
                controllerContent?.invoke()
            }
        }

    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(videoAspectRatio),
        ) {
            AndroidView(
                factory = {
                    PlayerView(it).apply {
                        player = exoPlayer
                        useController = false
                        // Fixed width matches the surrounding box, whose height comes from
                        // videoAspectRatio.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                        setEnableComposeSurfaceSyncWorkaround(true)
                        setShutterBackgroundColor(actionColorConfig.getGetReadyPageBgColor().toArgb())
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(videoAspectRatio),
                update = { _ ->
                }
            )

            // The mask is tinted with the page background colour and pinned to the bottom so the
            // video fades into the page.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                painter = com.zaldanor.android.picturexx.business.R.drawable.icon_plan_detail_bg_mask_1.getPr(),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(actionColorConfig.getGetReadyPageBgColor())
            )
        }
    }

}
