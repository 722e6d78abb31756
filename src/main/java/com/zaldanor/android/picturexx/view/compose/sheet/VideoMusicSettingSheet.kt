/*
 * Shows a bottom sheet where the user turns workout audio and background music on or off and picks
 * a music track for a plan type, hearing a preview of each track as it is tapped.
 * VideoMusicSettingSheet hosts VideoMusicSettingContent. The content writes the switches straight
 * to VideoSettingManager and keeps the chosen track as an index into the sorted track list. On
 * Save, or when the user becomes VIP while the sheet is open, it passes that track to
 * submitBgmConfig. That function either dismisses, opens the purchase page, or saves on the IO
 * dispatcher while raising the loading flag the sheet owns. Each BgmItemCard starts its own
 * preview through GlobalAudioManager, and the exit paths release that audio before the caller's
 * callback receives the audio flag, the music flag and whether the track changed.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.bean.WorkoutBgmConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isDancing
import com.zaldanor.android.picturexx.ext.isWalking
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toDownloadSourceInfo
import com.zaldanor.android.picturexx.ext.toMediaSourceInfo
import com.zaldanor.android.picturexx.ext.volumeValue
import com.zaldanor.android.picturexx.manager.GlobalAudioManager
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF4DDDE
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFB2BA
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFFFBF
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.base.utils.toInteger
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The first two values passed to onDismiss are read from VideoSettingManager when the sheet is
 * dismissed, so they include any switch taps made inside the sheet. The third value is true only
 * after a new track was saved.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoMusicSettingSheet(planType: PlanType, onDismiss: (Boolean, Boolean, Boolean) -> Unit) {
    // The sheet opens fully, and sheet gestures are turned off below, so a drag cannot close it.
    // It closes through onDismissRequest or the callbacks passed down to the content.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // This flag lives here rather than in the content so the loading dialog is drawn outside the
    // sheet. submitBgmConfig raises and lowers it through the showLoadingChange lambda.
    val showLoadingChange = remember { mutableStateOf(false) }

    // Keyed on Unit, so the exposure event is sent once when the sheet enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        "musicsettings_exposure".send()
    }

    // The dismiss request first releases audio, which stops any track preview started by
    // BgmItemCard. This path always reports the changed flag as false.
    ModalBottomSheet(
        modifier = Modifier.statusBarsPadding().wrapContentHeight(),
        onDismissRequest = {
            GlobalAudioManager.releaseAudio()
            onDismiss(
                VideoSettingManager.audioEnabled, VideoSettingManager.bgmEnabled, false
            )
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        shape = RoundedCornerShape(topStart = 20.w, topEnd = 20.w),
        containerColor = Color.CFFFFF8F7,
        dragHandle = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(9.5.w)
            ) {
                // The drag handle is only decoration, since sheet gestures are turned off.
                Image(
                    modifier = Modifier
                        .size(36.w, 5.w)
                        .align(Alignment.Center),
                    painter = R.drawable.icon_sheet_drag.pr,
                    contentDescription = ""
                )
            }
        },
    ) {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.TopStart) {
            // The content's own dismiss callback forwards withChange unchanged, together with the
            // current audio and music flags from VideoSettingManager.
            VideoMusicSettingContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                planType,
                sheetState,
                showLoadingChange = { loading ->
                    showLoadingChange.value = loading
                }) { withChange: Boolean ->
                onDismiss(
                    VideoSettingManager.audioEnabled,
                    VideoSettingManager.bgmEnabled,
                    withChange
                )
            }
        }
    }
    // Shown above the sheet while a track change is being saved. Its dismiss lambda is empty, so
    // only the flag going back to false removes it.
    if (showLoadingChange.value) {
        CommonLoadingDialog {}
    }
}

/**
 * Called by the Save button and by the VIP observer in VideoMusicSettingContent. The checks run in
 * order: same track, then paid track without VIP, then the actual save.
 */
private fun submitBgmConfig(
    coroutineScope: CoroutineScope,
    planType: PlanType,
    bgm: BackgroundMusic,
    showLoadingChange: (Boolean) -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    val curBgm = VideoSettingManager.getBgmByPlanType(planType)
    // If the track id has not changed, there is nothing to save, so the sheet is dismissed with
    // changed set to false. For example, current id 2 and chosen id 2 give onDismiss(false). When
    // no current track exists, this check is skipped and the save goes ahead.
    if (curBgm != null && bgm.backgroundMusicId == curBgm.backgroundMusicId) {
        onDismiss(false)
        return
    }
    // A paid track chosen by a non-VIP user stops the preview and opens the purchase page, and the
    // sheet stays open. If the user then becomes VIP, the observer in VideoMusicSettingContent
    // calls this function again.
    if (!bgm.isFree && !AppViewModel.isVip()) {
        GlobalAudioManager.releaseAudio()
        VipUtil.openPurchasePage("change_vip_bgm")
        return
    }
    // The loading flag is raised before the launch so the dialog appears at once.
    showLoadingChange(true)
    coroutineScope.launch(Dispatchers.IO) {
        // The save runs off the main thread, and its Boolean result alone decides whether the
        // sheet is dismissed.
        val result = VideoSettingManager.changeBgmWithPlanType(planType, bgm)
        // Work switches back to Main before the UI callbacks run. On a false result the loading
        // dialog hides and the sheet stays open with the same selection, so the user can tap Save
        // again.
        withContext(Dispatchers.Main) {
            showLoadingChange(false)
            if (result) {
                onDismiss(true)
            }
        }
    }
}

/**
 * Lays out the title, the optional audio section and the music section, with the Save button drawn
 * over the bottom of the list. The selection and the music-on flag are held as local state here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VideoMusicSettingContent(
    modifier: Modifier = Modifier,
    planType: PlanType,
    sheetState: SheetState,
    isPreview: Boolean = LocalInspectionMode.current,
    showLoadingChange: (Boolean) -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    // The sorted list is read once and never reassigned in this composable, so selectedIndex keeps
    // pointing into the same list for the life of the sheet.
    val bgmList = remember { mutableStateOf(VideoSettingManager.getSortedBgmList()) }
    val selectedIndex = remember {
        // Starts from the plan's current track, or falls back to the config default. bgmConfig
        // must already be set, or the !! throws. If the track is not in the list, indexOf gives
        // -1: no row shows as selected, and Save does nothing until a row is tapped.
        val curIndex = VideoSettingManager.getBgmByPlanType(planType)
            ?: VideoSettingManager.bgmConfig!!.defaultBgm
        mutableIntStateOf(bgmList.value.indexOf(curIndex))
    }
    // A copy of bgmEnabled kept as Compose state. The music switch updates it so the Save button
    // and the bottom spacer follow the switch.
    val isBgmOn = remember { mutableStateOf(VideoSettingManager.bgmEnabled) }
    val coroutineScope = rememberCoroutineScope()
    // In inspection mode, a fixed non-VIP value replaces the AppViewModel LiveData so the layout
    // can render without it.
    val vipInfo = if (isPreview) {
        remember {
            mutableStateOf(VipInfo().apply {
                isVip = false
            })
        }
    } else {
        AppViewModel.getInstance().vipInfo.observeAsState()
    }
    // Records the VIP status as first seen. The effect below compares against it to detect a
    // change to VIP while the sheet is open.
    val originIsVip = remember { mutableStateOf(vipInfo.value?.isVip ?: false) }

    val isPad = LocalIsPad.current

    // Saves the chosen track once the user has become VIP while the sheet is open
    LaunchedEffect(vipInfo.value) {
        val vip = vipInfo.value
        // The effect runs again each time the observed VipInfo changes. It submits only when the
        // user is VIP now and was not when the sheet opened, for example after buying through the
        // purchase page opened by submitBgmConfig.
        if (vip != null && vip.isVip && originIsVip.value != true) {
            // getOrNull guards against the -1 index left by a starting track that was not found in
            // the list.
            bgmList.value.getOrNull(selectedIndex.intValue)?.let {
                submitBgmConfig(
                    coroutineScope,
                    planType,
                    it,
                    showLoadingChange,
                    onDismiss
                )
            }
        }
    }

    // The outer Box lets the Save button sit on top of the scrolling list, aligned to the bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color.CFFFFF8F7,
                RoundedCornerShape(topStart = 24.w, topEnd = 24.w)
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingTopTitle(
                modifier = Modifier.padding(top = 20.w),
                onClose = {
                    coroutineScope.launch {
                        // hide() suspends until the sheet animation ends. invokeOnCompletion then
                        // releases audio and reports no change, and it runs even if the hide is
                        // cancelled.
                        sheetState.hide()
                    }.invokeOnCompletion {
                        GlobalAudioManager.releaseAudio()
                        onDismiss(false)
                    }
                }
            )

            // On a pad the list is capped at 70% of the available height; otherwise it takes all
            // of it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(
                        if (isPad.value) 0.7f else 1f
                    )
            ) {
                // Dancing plans do not get the audio section.
                if (!planType.isDancing) {
                    item(key = "audio_title") {
                        SettingItemTitle(R.string.lft_audio.rs, modifier = Modifier.padding(top = 0.w))
                    }

                    item(key = "audio_item") {
                        // Switching audio stops any preview and writes straight to
                        // VideoSettingManager, which the sheet reads back when it is dismissed.
                        SettingItemCard(
                            R.string.lft_audio_on.rs,
                            R.string.lft_audio_off.rs,
                            modifier = Modifier.padding(top = 12.w),
                            checked = VideoSettingManager.audioEnabled,
                            onCheckedChange = {
                            "musicsettings_audio_click".send(logEventBundleOf("integer1" to it.toInteger()))
                            GlobalAudioManager.releaseAudio()
                            VideoSettingManager.audioEnabled = it
                        })
                    }
                }

                item(key = "bgm_title") {
                    SettingItemTitle(R.string.lft_music.rs, modifier = Modifier.padding(top = 0.w))
                }
                item(key = "bgm_item") {
                    // Uses the same label text in both states. Switching music also updates
                    // isBgmOn, which shows or hides the Save button and the spacer.
                    SettingItemCard(
                        onText = R.string.lft_music.rs,
                        offText = R.string.lft_music.rs,
                        modifier = Modifier.padding(top = 12.w),
                        checked = VideoSettingManager.bgmEnabled,
                        onCheckedChange = {
                            "musicsettings_music_click".send(logEventBundleOf("integer1" to it.toInteger())
                            )
                            GlobalAudioManager.releaseAudio()
                            VideoSettingManager.bgmEnabled = it
                            isBgmOn.value = it
                        },
                        extraContent = if (planType.isWalking || planType.isDancing) {
                            // Walking and dancing plans get only the music switch, with no track
                            // list.
                            null
                        } else {
                            {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Builds one row per track. Each row receives the shared
                                    // selectedIndex, so only the row whose index matches draws as
                                    // selected. A tap logs the old and new ids, using -1 when an
                                    // index is out of range, and then moves the selection.
                                    bgmList.value.forEachIndexed { index, bgm ->
                                        BgmItemCard(
                                            music = bgm,
                                            index = index,
                                            selectedIndex = selectedIndex.intValue,
                                            onSelect = { newIndex ->
                                                val oldId = bgmList.value.getOrNull(selectedIndex.intValue)?.backgroundMusicId ?: -1
                                                val newId = bgmList.value.getOrNull(newIndex)?.backgroundMusicId ?: -1
                                                "musicsettings_bgmchoose_click".send(logEventBundleOf(
                                                        "integer1" to 1,
                                                        "integer2" to oldId,
                                                        "integer3" to newId
                                                    )
                                                )
                                                selectedIndex.intValue = newIndex
                                            })
                                    }
                                }
                            }
                        })
                }
                if (isBgmOn.value) {
                    // Leaves space at the end of the list so the last rows can scroll clear of the
                    // Save button drawn over it.
                    item(key = "space") {
                        Spacer(modifier = Modifier.height(76.w))
                    }
                }
            }
        }
        if (isBgmOn.value) {
            // Logs the new id, the saved id (-1 when missing) and whether they differ. For
            // example, saved id 1 and chosen id 3 give needChange 1. The selected track then goes
            // to submitBgmConfig.
            Button(onClick = {
                val newId = bgmList.value.getOrNull(selectedIndex.intValue)?.backgroundMusicId ?: -1
                val oldId = VideoSettingManager.getBgmByPlanType(planType)?.backgroundMusicId ?: -1
                val needChange = (oldId != newId).toInteger()
                "musicsettings_save_click".send(logEventBundleOf("integer1" to 1, "integer2" to newId, "integer3" to needChange)
                )
                bgmList.value.getOrNull(selectedIndex.intValue)?.let {
                    // This is the same path the VIP observer uses. Dismissal, the purchase
                    // redirect or the loading dialog all come from there.
                    submitBgmConfig(coroutineScope, planType, it, showLoadingChange, onDismiss)
                }
            },
                modifier = Modifier
                    .padding(bottom = 24.w)
                    .padding(horizontal = 20.w)
                    .fillMaxWidth()
                    .height(56.w)
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFFF91D5F,
                )
            ) {
                PoppinsText(
                    text = R.string.common_save.rs,
                    color = Color.CFFFFF8F7,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.2.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * A header row where the title fills the free width and a close button sits at the end. The close
 * event is sent before onClose, and the caller does the hiding.
 */
@Composable
private fun SettingTopTitle(modifier: Modifier, onClose: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            text = R.string.lft_music.rs,
            modifier = Modifier
                .weight(1f)
                .padding(start = 20.w),
            color = Color.CFF201A1A,
            fontSize = 22.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        CommonIconButton(onClick = {
            "musicsettings_close_click".send()
            onClose()
        }, iconRes = R.drawable.icon_video_music_setting_close, modifier = Modifier.padding(end = 4.w))
    }
}

/**
 * Section heading for the audio and music groups, indented by the same 20 as the cards.
 */
@Composable
private fun SettingItemTitle(title: String, modifier: Modifier) {
    PoppinsText(
        text = title,
        modifier = modifier
            .padding(start = 20.w),
        color = Color.CFF201A1A,
        fontSize = 20.sp,
        fontWeight = FontWeight.W600,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * A rounded card with a label and a switch. The optional extra content appears below the row only
 * while the switch is on.
 */
@Composable
private fun SettingItemCard(
    onText: String,
    offText: String,
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (isChecked: Boolean) -> Unit,
    extraContent: (@Composable () -> Unit)? = null
) {
    // Set once from checked; after that, only taps on the switch change it. A later change to
    // checked from the caller does not reset it.
    val curCheckState = remember { mutableStateOf(checked) }
    Column(
        modifier = modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color.CFFFEF1F1,
                RoundedCornerShape(
                    12.w
                )
            ), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PoppinsText(
                text = if (curCheckState.value) {
                    onText
                } else {
                    offText
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.w),
                color = Color(0xFF524344),
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.sp
            )

            // Local state is updated before the callback, so the label and the extra content
            // change together with the callback's side effects.
            Switch(
                checked = curCheckState.value,
                onCheckedChange = {
                    curCheckState.value = it
                    onCheckedChange(it)
                },
                modifier = Modifier
                    .padding(vertical = 12.w)
                    .padding(end = 4.w)
                    .size(68.w, 48.w),
                colors = SwitchDefaults.colors(
                    uncheckedThumbColor = Color.CFF847374,
                    uncheckedTrackColor = Color.CFFF4DDDE,
                    uncheckedBorderColor = Color.CFFF4DDDE,
                )
            )
        }

        // Turning the switch off removes the track list from composition.
        if (curCheckState.value && extraContent != null) {
            extraContent()
        }
    }
}

/**
 * One track row. A tap selects the row and starts its preview, either directly or after a
 * download. The row draws a loading spinner, a playing animation, a VIP badge and a selected tick
 * based on shared and local state.
 */
@Composable
private fun BgmItemCard(
    music: BackgroundMusic,
    index: Int,
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    // Keyed on selectedIndex, so it is recomputed whenever the selection moves onto or away from
    // this row.
    val curState = remember(selectedIndex) {
        mutableStateOf(selectedIndex == index)
    }
    val bgmAni =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset("anim/bgm_playing/bgm_playing.json"))

    // Records whether this row has been tapped. Once set it stays true, and it controls whether
    // the indicator is shown.
    val curPlayState = remember {
        mutableStateOf(false)
    }
    // Observes GlobalAudioManager's playing state. Until a value arrives it is null, which neither
    // the == false check on tap nor the == true check for the animation treats as a match.
    val playing = GlobalAudioManager.audioPlaying.observeAsState()
    val vipInfo = if (LocalInspectionMode.current) {
        remember {
            mutableStateOf(VipInfo().apply {
                isVip = false
            })
        }
    } else {
        AppViewModel.getInstance().vipInfo.observeAsState()
    }

    val coroutineScope = rememberCoroutineScope()
    // Holds the running load job so a new tap can cancel it before starting another.
    var loadJob: Job? by remember {
        mutableStateOf<Job?>(null)
    }

    // A loading flag for this row only. It switches the indicator between spinner and animation
    // and is separate from the sheet's loading dialog.
    val showLoadingChange = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .clickable {
                // The preview restarts only if another row was selected, this row has not been
                // tapped yet, or playback has stopped. For example, if row 2 is selected, tapped
                // and playing, tapping it again changes nothing, while tapping row 3 selects it
                // and starts loading.
                if (index != selectedIndex || !curPlayState.value || playing.value == false) {
                    onSelect(index)
                    showLoadingChange.value = true
                    // Pausing first stops the previous track while the new one loads.
                    GlobalAudioManager.pauseAudio()
                    if (loadJob != null) {
                        loadJob?.cancel()
                        loadJob = null
                    }
                    val downloadSourceInfo = music.toDownloadSourceInfo()
                    // Tracks that have download info are loaded on IO by loadBgmItemCard, which
                    // gets this coroutine, the track, that info and this row's loading flag. Other
                    // tracks play at once.
                    if (downloadSourceInfo != null) {
                        loadJob = coroutineScope.launch(Dispatchers.IO) {
                            loadBgmItemCard(this, music, downloadSourceInfo, showLoadingChange)
                        }
                    } else {
                        showLoadingChange.value = false
                        // Plays directly at the track's volume as a single-part task named
                        // bgm-preview. If there is no source info, nothing plays and the spinner
                        // has already been cleared.
                        val sourceInfo = music.toMediaSourceInfo(music.volumeValue(), false)
                        if (sourceInfo != null) {
                            val parts = mutableListOf(sourceInfo)
                            GlobalAudioManager.playAudio(MediaPlayTask("bgm-preview", parts, true))
                        }
                    }
                }
                // Set on every tap, including the one that changes nothing, so the indicator
                // appears on this row.
                curPlayState.value = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A divider above each row. The first one starts at 20, the same edge as the card, and
        // later ones start at 36, the same edge as the track titles.
        Image(
            painter = ColorPainter(Color.CFFF2E5E5),
            contentDescription = "",
            modifier = Modifier
                .padding(start = if (index == 0) 20.w else 36.w)
                .fillMaxWidth()
                .height(1.w)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.w),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The indicator shows only on the selected row after it has been tapped. It is a
                // spinner while loading; otherwise it is an animation that moves only while
                // playing is true.
                if (curState.value && curPlayState.value) {
                    val aniModifier = Modifier
                        .padding(
                            start = 12.w, end = 8.w
                        )
                        .size(16.w)
                    if (showLoadingChange.value) {
                        CircularProgressIndicator(
                            modifier = aniModifier,
                            color = Color.CFFFFB2BA,
                            strokeWidth = 2.w,
                            trackColor = Color.CFFFFFFBF,
                            strokeCap = StrokeCap.Round
                        )
                    } else {
                        LottieAnimation(
                            composition = bgmAni.value,
                            modifier = aniModifier,
                            isPlaying = (playing.value == true),
                            iterations = LottieConstants.IterateForever
                        )
                    }
                } else {
                    // Width 36 equals the indicator's 12 + 16 + 8, so titles line up whether or
                    // not the indicator is shown.
                    Spacer(modifier = Modifier.width(36.w))
                }

                PoppinsText(
                    text = music.name, modifier = Modifier.weight(1f, fill = false), color = Color.CFF524344, fontSize = 17.sp, fontWeight = if (curState.value) {
                        FontWeight.SemiBold
                    } else {
                        FontWeight.Medium
                    }, letterSpacing = 0.2.sp, overflow = TextOverflow.Ellipsis, maxLines = 2
                )
                // The diamond is shown unless the track is free or the user is VIP. While VIP info
                // is still null, it shows.
                if (music.isFree != true && vipInfo.value?.isVip != true) {
                    Image(
                        painter = R.drawable.icon_bgm_vip_diamond.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                start = 8.w, end = 8.w
                            )
                            .size(24.w)
                    )
                }
            }

            // The tick marks the selected row even before it has been tapped, for example the
            // track that was current when the sheet opened.
            if (curState.value) {
                Image(
                    painter = R.drawable.icon_bgm_selected_tick.pr, contentDescription = "", modifier = Modifier
                        .padding(end = 12.w)
                        .size(24.w)
                )
            }
        }
    }
}

/**
 * A design-time preview. It installs a three-track config into the shared VideoSettingManager,
 * with track 1 as the default and MAT mapped to 1, then renders the content for MAT.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun VideoMusicSettingContentPreview() {
    // Gives AppContext the preview's context before the manager is used.
    AppContext.pushContext(LocalContext.current)
    val config = mutableListOf<BackgroundMusic>().apply {
        add(BackgroundMusic().apply {
            this.backgroundMusicId = 1
            this.name = "alglaihefakljlaalglaihefakljlaalglaihefakljla"
            this.url = "1"
            this.isFree = false
        })

        add(BackgroundMusic().apply {
            this.backgroundMusicId = 2
            this.name = "alglaihefakljffffff"
            this.url = "2"
            this.isFree = false
        })

        // The third track leaves isFree at its default value.
        add(BackgroundMusic().apply {
            this.backgroundMusicId = 3
            this.name = "3"
            this.url = "3"
        })
    }

    // Must be set before VideoMusicSettingContent is composed, because its starting selection
    // reads bgmConfig with !!.
    VideoSettingManager.bgmConfig = WorkoutBgmConfig(
            config, BackgroundMusic().apply {
                this.backgroundMusicId = 1
                this.name = "alglaihefakljlakjeflaadfasfasdfakj"
                this.url = "1"
                this.isFree = false
            },

            mapOf(
                PlanType.MAT to 1
            )
        )

    val sheetState = rememberModalBottomSheetState()

    // The dismiss and loading callbacks do nothing here, so taps in the preview only change the
    // content's own state.
    VideoMusicSettingContent(modifier = Modifier.fillMaxSize(), PlanType.MAT, sheetState = sheetState, showLoadingChange = {}) {

    }
}
