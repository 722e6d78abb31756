/*
 * Shows the rest break between workout moves as a screen with a looping ring animation, a
 * countdown in whole seconds and two buttons, one adding ten seconds and one skipping. The
 * remaining time lives in restTimeMillis. A coroutine lowers it by 100 ms per tick, but only while
 * the screen is resumed and the view model reports no sheet. The tap handlers and a view-model
 * signal that adds 30 s also write to it. The second time-adjusting tap of a day raises
 * needShowRestTimeConfigSheet, which asks the view model for a rest-time sheet and holds back
 * RestCountDownDone until that sheet has closed; both layouts draw the same state.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsFontFamily
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.vm.WorkoutPlaySheetUiState
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import kotlinx.coroutines.delay
import kotlin.math.ceil

/**
 * restSeconds only seeds the countdown when the saved state is first created for a given vm,
 * because that state is keyed on vm.hashCode() alone; later changes to restSeconds are ignored.
 */
@Composable
fun InsertRestView(vm: WorkoutVideoViewModel, restSeconds: Int){
    // The composition loads asynchronously, so composition.value is null and the ring draws
    // nothing until the raw resource has been parsed.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.rest_circle))
    // Records which button made the last adjustment: false after +10s, true after skip. The first
    // layout passes it along with ShowRestTimeConfigSheet.
    val hasClickedSkip = remember {
        mutableStateOf(false)
    }
    // Because this is saveable, the remaining time survives activity recreation, such as the
    // orientation change requested below. It restarts from restSeconds only for a different vm;
    // for example, restSeconds = 30 gives 30000.
    val restTimeMillis = rememberSaveable(vm.hashCode()){
        mutableLongStateOf(restSeconds * 1000L)
    }
    // Whole seconds are rounded up for display: 30000 ms shows 30, 29900 ms shows ceil(29.9) = 30,
    // and 900 ms shows 1. This uses plain remember, so after recreation it is rebuilt from the
    // saved milliseconds.
    val showRestTime = remember {
        mutableIntStateOf(ceil(restTimeMillis.longValue * 1f/1000).toInt())
    }
    // This is null until the LiveData has a value, and null is not WorkoutPlaySheetNone, so the
    // ticker does not count down in that state.
    val sheetUiState = vm.workoutPlaySheetUiState.observeAsState()
    // Selects the layout below: true puts the ring at the end side with the title and buttons at
    // the start side, and false stacks everything over a full-width ring.
    val isPortrait = LocalOrientationLand.current
    // Used only in the first layout, to skip the orientation change on pads.
    val isPad = LocalIsPad.current
    // Set by the second adjusting tap of the day. While it is true, the ticker's end check does
    // not send RestCountDownDone; the effect keyed on sheetUiState handles that instead.
    val needShowRestTimeConfigSheet = remember {
        mutableStateOf(false)
    }

    // Holds the last lifecycle event seen. It starts at ON_CREATE, so the ticker stays paused
    // until ON_RESUME arrives.
    val lifecycle = remember {
        mutableStateOf(Lifecycle.Event.ON_CREATE)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    
    val restAddTimeClicked = vm.restViewAddTimeClicked.observeAsState()
    // Runs on first composition and again on each change of the observed value, and adds 30 s
    // whenever that value is positive. Example: with 12000 ms left, a change from 1 to 2 gives
    // 42000 ms.
    LaunchedEffect(key1 = restAddTimeClicked.value) {
        if ((restAddTimeClicked.value ?: 0) > 0){
            //用户点击了增加时间，要增加时间
            restTimeMillis.longValue = restTimeMillis.longValue + 30 * 1000
        }
    }

    // The observer is tied to the owner, so a new owner swaps it. Adding an observer to an
    // androidx lifecycle replays events up to the current state, so an already resumed screen
    // reports ON_RESUME at once.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            // 将生命周期事件状态更新到自定义的状态变量
            lifecycle.value = event
        }
        // 添加观察者
        lifecycleOwner.lifecycle.addObserver(observer)
        // 移除观察者
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The countdown ticker. Each 100 ms tick lowers the time only when resumed with no sheet
    // shown, then refreshes the shown seconds; the loop ends once the time drops below zero.
    // Example: 300 ms left gives 200, 100, 0 (shown as 1, 1, 0), and the next tick reaches -100
    // and ends the loop.
    LaunchedEffect(Unit) {
        // A negative value, from a countdown that finished before recreation, skips the loop and
        // goes straight to the done check below.
        if (restTimeMillis.longValue >= 0){
            delay(100)
            // The only exit is a negative time, so while paused this keeps polling every 100 ms.
            while (true) {
                if (lifecycle.value == Lifecycle.Event.ON_RESUME){
                    if (sheetUiState.value is WorkoutPlaySheetUiState.WorkoutPlaySheetNone){
                        //只有当前没有任何弹窗要出现的情况，才需要减时间
                        restTimeMillis.longValue -= 100
                    }
                }
                // Refreshed every tick even while paused, so +10s and skip taps show within 100
                // ms. ceil(-0.1) is -0.0, which toInt turns into 0, so no negative number is
                // shown.
                showRestTime.intValue = ceil(restTimeMillis.longValue * 1f/1000).toInt()
                if (restTimeMillis.longValue < 0){
                    break
                }
                delay(100)
            }
        }
        // The done event is sent here only when no sheet is pending; with the flag set, the effect
        // keyed on sheetUiState sends it after the sheet closes.
        if (restTimeMillis.longValue <= 0 && !needShowRestTimeConfigSheet.value){
            //没有需要弹的sheet，可以直接去下一个UI
            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.RestCountDownDone)
        }
    }

    // Runs whenever the flag changes, but only the change to true sends the sheet request,
    // carrying whether skip made the tap. The reset to false does nothing here.
    LaunchedEffect(needShowRestTimeConfigSheet.value) {
        if (needShowRestTimeConfigSheet.value){
            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowRestTimeConfigSheet(hasClickedSkip.value))
        }
    }
    // When the sheet state returns to none after a flagged tap, this clears the flag. If the time
    // is already used up, it also sends the done event, because the ticker's own check was held
    // back by the flag. If time remains, the ticker goes on and sends the event itself.
    LaunchedEffect(key1 = sheetUiState.value) {
        if (sheetUiState.value is WorkoutPlaySheetUiState.WorkoutPlaySheetNone){
            if (needShowRestTimeConfigSheet.value){
                //弹窗弹出来后会将needShowRestTimeConfigSheet.value置位false,此时弹窗行为消失了
                needShowRestTimeConfigSheet.value = false
                if (restTimeMillis.longValue <= 0){
                    vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.RestCountDownDone)
                }
            }
        }
    }
    // Falls back to ActionColorConfig.empty until the LiveData has a value, so the colour getters
    // below always have a config to read.
    val actionColorConfig = vm.actionColorConfig.observeAsState(ActionColorConfig.empty).value
    // This may be null; the first layout then skips the orientation change.
    val activity = LocalActivity.current
    // Row-style layout: countdown ring at the end side, title and buttons at the start side.
    if (isPortrait.value){
        // A full-size box with an empty click handler, so taps on the backdrop run no action.
        Box(modifier = Modifier
            .fillMaxSize()
            .noEffectClickable {

            }) {
            // Solid background painted in the rest page colour.
            Image(
                painter = ColorPainter(actionColorConfig.getRestPageBgColor()),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
           // Fills the height and wraps its width around the square ring, inset 80 from the end
           // edge.
           Box(modifier = Modifier
               .padding(end = getW(80))
               .fillMaxHeight()
               .wrapContentWidth()
               .align(Alignment.CenterEnd)) {
               // fillMaxHeight with aspectRatio(1f) makes the ring a square as tall as the box.
               // Int.MAX_VALUE iterations keep it looping for the whole rest.
               LottieAnimation(
                   composition = composition.value,
                   modifier = Modifier
                       .fillMaxHeight()
                       .wrapContentWidth()
                       .align(Alignment.Center)
                       .aspectRatio(1f),
                   iterations = Int.MAX_VALUE
               )
               // Drawn after the animation, so the seconds sit on top of the ring's centre.
               PoppinsText(
                   text = showRestTime.intValue.toString(),
                   modifier = Modifier.align(Alignment.Center),
                   fontSize = getFs(96),
                   lineHeight = getFs(120),
                   color = actionColorConfig.getRestTextColor()
               )
           }
            // Title above the two buttons, anchored to the vertical centre of the start side.
            Column(modifier = Modifier
                .padding(start = getW(80))
                .wrapContentSize()
                .align(Alignment.CenterStart), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                PoppinsText(
                    text = getRs(R.string.lft_rest_title),
                    fontSize = getFs(48),
                    fontWeight = FontWeight.W600,
                    letterSpacing = getFs(1.0),
                    lineHeight = getFs(48),
                    maxLines = 1,
                    color = actionColorConfig.getRestTextColor()
                )

                Row(modifier = Modifier.padding(top = getW(24)), horizontalArrangement = Arrangement.spacedBy(
                    getW(24)
                ), verticalAlignment = Alignment.CenterVertically) {
                    // +10s counts the adjustment first. Only when that makes today's count exactly
                    // 2 does it flag the sheet and, on phones with an activity, call
                    // vm.changeOrientation with false; counts of 1, 3, 4 and so on just add time.
                    // The ten seconds are added either way.
                    Button(
                        onClick = {
                            hasClickedSkip.value = false
                            LazyFitUtil.increaseTodayAdjustRestTimeCount()
                            if (LazyFitUtil.getTodayAdjustRestTimeCount() == 2){
                                //到了真实休息时间点击times当天2次，弹窗阻塞(既要再添加倒计时，也需要在跳过倒计时的时候阻塞弹窗，故需统计次数)
                                needShowRestTimeConfigSheet.value = true
                                if (!isPad.value && activity != null){
                                    vm.changeOrientation(activity, false)
                                }
                            }
                            "planplay_realrestaddtime_click".send(vm.commonBundle
                            )
                            restTimeMillis.longValue += 10 * 1000
                        },
                        shape = SmoothRoundedCornerShape(getW(20)),
                        modifier = Modifier.height(getW(60)),
                        colors = ButtonDefaults.buttonColors(containerColor = actionColorConfig.getRestButtonColor()),
                        contentPadding = PaddingValues(
                            start = getW(20),
                            end = getW(20)
                        )
                    ) {
                        PoppinsText(text = "+10s", color = actionColorConfig.getRestButtonTextColor(), fontSize = getFs(18), fontWeight = FontWeight.W500, letterSpacing = getFs(0.2), maxLines = 1)
                    }
                    // Skip follows the same count rule and sheet flag as +10s, but marks
                    // hasClickedSkip and sets the time to 0. The ticker then ends on its next
                    // counting tick, and when the flag is set the done event waits for the sheet
                    // to close.
                    Button(
                        onClick = {
                            hasClickedSkip.value = true
                            LazyFitUtil.increaseTodayAdjustRestTimeCount()
                            if (LazyFitUtil.getTodayAdjustRestTimeCount() == 2){
                                //到了真实休息时间点击times当天2次，弹窗阻塞(既要再添加倒计时，也需要在跳过倒计时的时候阻塞弹窗，故需统计次数)
                                needShowRestTimeConfigSheet.value = true
                                if (!isPad.value && activity != null){
                                    vm.changeOrientation(activity, false)
                                }
                            }
                            "planplay_realrestskip_click".send(vm.commonBundle
                            )
                            restTimeMillis.longValue = 0L
                            },
                        shape = SmoothRoundedCornerShape(getW(20)),
                        modifier = Modifier.height(getW(60)),
                        colors = ButtonDefaults.buttonColors(containerColor = actionColorConfig.getRestButtonColor()),
                        contentPadding = PaddingValues(
                            start = getW(20),
                            end = getW(20)
                        )
                    ) {
                        PoppinsText(text = getRs(R.string.lft_skip), color = actionColorConfig.getRestButtonTextColor(), fontSize = getFs(18), fontWeight = FontWeight.W500, letterSpacing = getFs(0.2), maxLines = 1)
                    }

                }
            }
        }
    } else {
        // Stacked layout: full-width ring in the centre, title near the top, buttons along the
        // bottom.
        Box(modifier = Modifier
            .fillMaxSize()
            .noEffectClickable {

            }) {
            Image(
                painter = ColorPainter(actionColorConfig.getRestPageBgColor()),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
            // Fills the width and wraps its height, centred, with the countdown text drawn over
            // it.
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                iterations = Int.MAX_VALUE
            )
            PoppinsText(
                text = showRestTime.intValue.toString(),
                modifier = Modifier.align(Alignment.Center),
                fontSize = getFs(96),
                lineHeight = getFs(120),
                color = actionColorConfig.getRestTextColor()
            )
            // ResizableText keeps the title on one line across the padded width.
            ResizableText(
                text = getRs(R.string.lft_rest_title),
                modifier = Modifier
                    .padding(top = getW(124))
                    .padding(horizontal = getW(36), vertical = getW(15))
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                fontSize = getFs(48),
                fontWeight = FontWeight.W600,
                letterSpacing = getFs(1.0),
                color = actionColorConfig.getRestTextColor(),
                textAlign = TextAlign.Center,
                lineHeight = getFs(48),
                maxLines = 1
            )

            // Inset padding keeps the buttons clear of the horizontal and bottom system bars, with
            // 40 more added below.
            Row(modifier = Modifier
                .padding(horizontal = getW(20))
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
                .padding(bottom = getW(40))
                .align(Alignment.BottomCenter), horizontalArrangement = Arrangement.spacedBy(
                getW(24))
                , verticalAlignment = Alignment.CenterVertically) {
                // In this layout, the second tap of the day sets the flag and also sends
                // ShowRestTimeConfigSheet(false) directly, and no orientation change is requested.
                // weight(1f) on both buttons splits the row evenly.
                Button(
                    onClick = {
                        hasClickedSkip.value = false
                        LazyFitUtil.increaseTodayAdjustRestTimeCount()
                        if (LazyFitUtil.getTodayAdjustRestTimeCount() == 2){
                            //到了真实休息时间点击times当天2次，弹窗阻塞(既要再添加倒计时，也需要在跳过倒计时的时候阻塞弹窗，故需统计次数)
                            needShowRestTimeConfigSheet.value = true
                            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowRestTimeConfigSheet(false))
                        }
                        "planplay_realrestaddtime_click".send(vm.commonBundle
                        )
                        restTimeMillis.longValue += 10 * 1000},
                    shape = SmoothRoundedCornerShape(getW(20)),
                    modifier = Modifier
                        .weight(1f)
                        .height(getW(60)),
                    colors = ButtonDefaults.buttonColors(containerColor = actionColorConfig.getRestButtonColor())
                ) {
                    PoppinsText(text = "+10s", color = actionColorConfig.getRestButtonTextColor(), fontSize = getFs(18), fontWeight = FontWeight.W500, letterSpacing = getFs(0.2), maxLines = 1)
                }
                // Skip in this layout sends the sheet request with true on the second tap of the
                // day, and always sets the time to 0.
                Button(
                    onClick = {
                        hasClickedSkip.value = true
                        LazyFitUtil.increaseTodayAdjustRestTimeCount()
                        if (LazyFitUtil.getTodayAdjustRestTimeCount() == 2){
                            //到了真实休息时间点击times当天2次，弹窗阻塞(既要再添加倒计时，也需要在跳过倒计时的时候阻塞弹窗，故需统计次数)
                            needShowRestTimeConfigSheet.value = true
                            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowRestTimeConfigSheet(true))
                        }
                        "planplay_realrestskip_click".send(vm.commonBundle
                        )
                        restTimeMillis.longValue = 0
                        },
                    colors = ButtonDefaults.buttonColors(containerColor = actionColorConfig.getRestButtonColor(),),
                    shape = SmoothRoundedCornerShape(getW(20)),
                    modifier = Modifier
                        .weight(1f)
                        .height(getW(60))
                ) {
                    // Clip overflow with maxLines = 1 keeps a long skip label on a single line
                    // inside the button.
                    ResizableText(
                        text = getRs(R.string.lft_skip),
                        fontSize = getFs(18),
                        fontWeight = FontWeight.W500,
                        fontFamily = PoppinsFontFamily,
                        letterSpacing = getFs(0.2),
                        color = actionColorConfig.getRestButtonTextColor(),
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                }

            }
        }
    }
}


/**
 * Preview only: registers the preview context with AppContext, stores a sample profile, then
 * renders the view.
 */
@Preview
@Composable
private fun InsertRestViewPreview(){
    AppContext.pushContext(LocalContext.current)
    // Stores a sample female profile, built mostly from UserProfileManager defaults, under the
    // profile cache key before the view is composed.
    PersistData.set("key_user_profile_cache", UserProfile.create(
        0L,
        0L,
        UserGender.FEMALE,
        25,
        5.7,
        UserProfileManager.defaultHeightUnit,
        UserProfileManager.defaultActivityLevel,
        UserProfileManager.defaultGoal,
        165.0,
        UserProfileManager.defaultWeightUnit,
        165.0,
        UserProfileManager.defaultFocusedAreas,
        UserProfileManager.defaultWorkoutPlace,
        UserProfileManager.defaultDifficulty,
        UserProfileManager.defaultInjuryAreas,
        false,
        UserProfileManager.defaultProjects
    ))
    // Uses a fresh view model and a 30 s rest, so the countdown starts at 30.
    InsertRestView(vm = WorkoutVideoViewModel(), restSeconds = 30)
}
