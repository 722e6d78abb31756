/*
 * Shows one badge in a modal bottom sheet. An achieved badge plays a looping animation through an
 * ExoPlayer inside a PlayerView, and an unachieved one shows its icon through Glide. The sheet
 * sends an exposure event when it first appears and can hide itself after five seconds. Its single
 * button always hides the sheet before it calls the share, get-started or dismiss callbacks. The
 * player is remembered once and released when the sheet leaves composition, and host lifecycle
 * events are copied into state that the AndroidView update block reads to pause or resume
 * playback.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.badge.AchieveExerciseDailyData
import com.zaldanor.android.picturexx.bean.badge.AfterTrainingBadgeConditionData
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.BadgeManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * needAutoDismiss starts a five-second timer that hides the sheet. When clickable is false, the
 * button gets a different label and a tap only dismisses. Callers should expect onDismissRequest
 * right after onShareClicked or onGetStartClicked, because the button path always calls it last.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
fun BadgeInfoSheet(
    badgeInfoData: BadgeInfoData,
    needAutoDismiss: Boolean = false,
    clickable: Boolean = true,
    onDismissRequest: () -> Unit,
    onShareClicked: (badgeInfoData: BadgeInfoData) -> Unit,
    onGetStartClicked: (badgeInfoData: BadgeInfoData) -> Unit,
) {
    // With a Unit key, this runs once each time the sheet enters composition, not on every
    // recomposition. isAchieved is read at that moment to pick which exposure event to send.
    LaunchedEffect(Unit) {
        if (badgeInfoData.isAchieved) {
            "obtainedbadgepopup_exposure".send()
        } else {
            "unobtainedbadgepopup_exposure".send()
        }
    }
    // Coroutines launched here are cancelled when the sheet leaves composition. This matters for
    // both the auto-dismiss timer and the button's hide call.
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open fully and lets hide() go straight
    // to hidden.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    LaunchedEffect(Unit) {
        if (needAutoDismiss) {
            // The timer runs in the composition scope, not in the effect's own scope. If the sheet
            // is swiped away and removed before 5000 ms pass, the scope's cancellation ends the
            // job with a non-null cause.
            val job = scope.launch {
                delay(5000)
                state.hide()
            }
            // The completion handler calls onDismissRequest only when the 5000 ms delay and hide
            // finish. A cancelled job leaves the dismissal to the path that cancelled it.
            job.invokeOnCompletion { cause ->
                if (cause == null) {
                    onDismissRequest()
                }
            }
        }
    }
    // The sheet calls its own onDismissRequest for a swipe down or a scrim tap, and that is
    // forwarded unchanged. This is separate from the timer and button paths, which call the
    // callback themselves after hide() completes.
    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest()
        },
        containerColor = Color.White,
        contentColor = Color.White,
        shape = RoundedCornerShape(topStart = 20.w, topEnd = 20.w),
        sheetState = state,
        modifier = Modifier.wrapContentHeight(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This branch picks either the animation player or the static icon, and everything
            // inside it exists only for achieved badges.
            if (badgeInfoData.isAchieved) {
                // play anim
                val lifecycleOwner = LocalLifecycleOwner.current
                // The initial ON_CREATE falls into the update block's else branch, so nothing
                // happens yet. Once the observer is added, the lifecycle replays events up to its
                // current state, so a resumed host delivers ON_RESUME at once.
                var lifecycleEvent by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
                // remember keeps a single player across recompositions. It is prepared with an
                // empty playlist and playWhenReady is set, so playback starts as soon as a media
                // item is added. REPEAT_MODE_ALL loops the animation.
                val exoPlayer = remember {
                    ExoPlayer.Builder(AppContext.peekContext())
                        .setMediaSourceFactory(
                            DefaultMediaSourceFactory(DefaultDataSource.Factory(AppContext.peekContext()))
                        )
                        .setRenderersFactory(DefaultRenderersFactory(AppContext.peekContext()).apply {
                            // Extension renderers are preferred over platform ones when both
                            // exist. Decoder fallback lets the player try another decoder if the
                            // first one fails to initialise.
                            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                            setEnableDecoderFallback(true)
                        })
                        .build().apply {
                            repeatMode = Player.REPEAT_MODE_ALL
                            prepare()
                            playWhenReady = true
                        }
                }
                // If the badge already resolves its animation media item, it plays at once.
                // Otherwise the badge's source is downloaded first and then resolved again.
                LaunchedEffect(Unit) {
                    val mediaItem = badgeInfoData.animationMediaItem
                    if (mediaItem != null) {
                        exoPlayer.addMediaItem(mediaItem)
                        exoPlayer.play()
                    } else {
                        // The download runs in the effect's scope, so it is cancelled when the
                        // sheet is dismissed.
                        withContext(Dispatchers.IO) {
                            // The flow reports download statuses for a group keyed by the badge
                            // id, and only Complete is acted on. After completion
                            // animationMediaItem is read again. If it is still null, nothing is
                            // added and the view keeps its white shutter.
                            DownloadManager.loadAllResources(
                                DownloadGroupInfo(
                                    badgeInfoData.id.toString(),
                                    listOf(
                                        badgeInfoData.toDownloadSourceInfo(),
                                    )
                                )
                            ).collect {
                                if (it is SourceGroupDownloadStatus.Complete) {
                                    // ExoPlayer must be used on the thread it was built on. It was
                                    // built during composition on the main thread, so the calls
                                    // are switched back from IO.
                                    withContext(Dispatchers.Main) {
                                        val mediaItem = badgeInfoData.animationMediaItem
                                        if (mediaItem != null) {
                                            exoPlayer.addMediaItem(mediaItem)
                                            exoPlayer.play()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Releasing the player when this branch leaves composition frees its decoders. The
                // remembered instance cannot be reused afterwards, but a new composition builds a
                // new one.
                DisposableEffect(Unit) {
                    onDispose {
                        exoPlayer.release()
                    }
                }
                // The effect is keyed on the lifecycle owner, so a different owner makes it remove
                // the old observer and register a new one. Each event is stored in lifecycleEvent,
                // which triggers the AndroidView update.
                DisposableEffect(lifecycleOwner) {
                    val observer = LifecycleEventObserver { _, event ->
                        lifecycleEvent = event
                    }
                    lifecycleOwner.lifecycle.addObserver(observer)
                    onDispose {
                        lifecycleOwner.lifecycle.removeObserver(observer)
                    }
                }
                // factory runs once to attach the shared player with controls hidden. update
                // reruns whenever lifecycleEvent changes. weight(1f, false) lets the view shrink
                // so the text below keeps its room, and it never grows past the 320 cap.
                AndroidView(
                    factory = {
                        PlayerView(it).apply {
                            player = exoPlayer
                            useController = false
                            setShutterBackgroundColor(it.getColor(R.color.white))
                        }
                    }, update = {
                        when (lifecycleEvent) {
                            // Pausing the view and the player together stops rendering and
                            // playback while the host is in the background. ON_RESUME restarts
                            // both, and every other event leaves them as they are.
                            Lifecycle.Event.ON_PAUSE -> {
                                it.onPause()
                                it.player?.pause()
                            }
                            Lifecycle.Event.ON_RESUME -> {
                                it.onResume()
                                it.player?.play()
                            }
                            else -> {}
                        }
                    }, modifier = Modifier
                        .heightIn(max = 320.w)
                        .widthIn(max = 320.w)
                        .weight(1f, false)
                        .padding(60.w)
                )
            } else {
                // show icon
                GlideImage(
                    badgeInfoData.displayIconUrl, "", Modifier
                        .padding(horizontal = 20.w)
                        .heightIn(max = 320.w)
                        .widthIn(max = 320.w)
                        .aspectRatio(1f)
                        .weight(1f, false)
                        .padding(60.w)
                )
            }
            // The counter appears only for a repeatable badge that has been earned more than once.
            // For example, recordCount 3 shows "3", while recordCount 1 shows no counter.
            if (badgeInfoData.isAchieved && badgeInfoData.isUnlimited && badgeInfoData.recordCount > 1) {
                // achieved more than once
                Box(
                    Modifier
                        .padding(top = 12.w)
                        .clip(
                            CircleShape
                        )
                        .background(Color.CFFF91D5F)
                        .size(24.w),
                    contentAlignment = Alignment.TopStart,
                ) {
                    PoppinsText(
                        text = badgeInfoData.recordCount.toString(),
                        modifier = Modifier.align(
                            Alignment.Center
                        ),
                        color = Color.White,
                        fontSize = 12.fs,
                        fontWeight = FontWeight.W500,
                    )
                }
            }
            // The name is limited to two lines with an ellipsis, so a long name cannot push the
            // button off the sheet.
            PoppinsText(
                text = badgeInfoData.displayName(),
                color = Color.CFF201A1A,
                fontSize = 24.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            if (badgeInfoData.isAchieved) {
                // show encourageContent
                PoppinsText(
                    text = badgeInfoData.encourageContent,
                    color = Color.CFF524344,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.2.fs,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // achieveTimeStr is placed into the localized receive-date string. This line is
                // shown only for achieved badges.
                PoppinsText(
                    text = AppContext.getString(
                        R.string.lft_badge_receive_date,
                        badgeInfoData.achieveTimeStr
                    ),
                    modifier = Modifier.padding(top = 24.w),
                    color = Color.CFF847374,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.2.fs,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
            // The top padding is 12 for an achieved badge, which already has the date line above,
            // and 24 otherwise.
            Button(
                modifier = Modifier
                    .padding(horizontal = 20.w)
                    .padding(
                        bottom = 48.w,
                        top = if (badgeInfoData.isAchieved) 12.w else 24.w,
                    )
                    .height(56.w),
                onClick = {
                    scope.launch {
                        // The sheet slides away before anything else happens. Unlike the
                        // auto-dismiss handler, this completion handler ignores the cause, so the
                        // callbacks still run if hide() is cancelled.
                        state.hide()
                    }.invokeOnCompletion {
                        // When clickable is false, a tap hides the sheet and only reports the
                        // dismissal: no event is sent and no click callback is called.
                        if (clickable) {
                            if (badgeInfoData.isAchieved) {
                                "obtainedbadgepopup_start_click".send()
                                // Share is reported before dismissal, so the caller can start
                                // sharing while it still holds the badge, then close the sheet.
                                onShareClicked(badgeInfoData)
                                onDismissRequest()
                            } else {
                                "unobtainedbadgepopup_start_click".send()
                                // The get-started callback comes before onDismissRequest, the same
                                // order as the share path.
                                onGetStartClicked(badgeInfoData)
                                onDismissRequest()
                            }
                        } else {
                            onDismissRequest()
                        }
                    }
                },
                shape = RoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(Color.CFFF91D5F)
            ) {
                // The label follows the same choice as the click handler. clickable false gives
                // the calories day-badge text, and otherwise the label is share for an achieved
                // badge or get moving for an unachieved one.
                PoppinsText(
                    text = (
                        if (!clickable) {
                            R.string.lft_calories_daybadge_button
                        } else {
                            if (badgeInfoData.isAchieved) {
                                R.string.lft_share_title
                            } else {
                                R.string.lft_get_moving
                            }
                        }
                    ).sr, modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The preview sets up the same global state the sheet relies on. It pushes the context so
 * AppContext.peekContext() works, then initializes the badge collection.
 */
@Preview(showBackground = true)
@Composable
private fun BadgeInfoSheetPreview() {
    AppContext.pushContext(LocalContext.current)
    BadgeCollectManager.initBadge()
    val all = BadgeManager.getAvailableBadgeInfoList()
    // The !! throws if no available badge has id 7, so the preview fails to render instead of
    // showing an empty sheet.
    val weekBadge = all.find {
        it.id == 7L
    }!!
    val exerciseDailyDataMap = mutableMapOf<Int, AchieveExerciseDailyData>()
    exerciseDailyDataMap[1] = AchieveExerciseDailyData(
        day = 1,
        dateTime = Date(),
        kcal = 1000.0,
        duration = 1000.0,
    )
    // Condition data is fed to the badge before rendering, so isAchieved and the related fields
    // reflect it when the sheet reads them.
    weekBadge.updateAchieved(
        AfterTrainingBadgeConditionData(
            workoutCategoryKey = null,
            progress = 0f,
            totalCalories = 100f,
            exerciseDays = 10,
            trainingTime = 10f,
        )
    )
    // The defaults are used here, so there is no auto-dismiss and the button is clickable.
    BadgeInfoSheet(
        badgeInfoData = weekBadge,
        onDismissRequest = {},
        onShareClicked = {},
        onGetStartClicked = {},
    )
}
