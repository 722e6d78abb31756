/*
 * Shows a modal bottom sheet where the user sets a duration in minutes and a date for an activity,
 * then logs it, saves a change or deletes the entry. LogActivitiesFillSheet owns the sheet state,
 * the loading flag and whether the date picker is shown. It passes these to
 * LogActivitiesFillSheetContent, which holds the editable date and duration text and writes the
 * chosen values into the shared LogActivityItemWrapper before handing it back. The outer function
 * then runs submitSync or deleteSync on the IO dispatcher, returns to the composition's scope to
 * clear loading, hide the sheet and report success. DateSelectBar and WorkoutInputBar draw the two
 * input rows, and fixInput filters every keystroke of the duration.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isToday
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toDate
import com.zaldanor.android.picturexx.ext.toIntOrZero
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.ext.yearDayName
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.theme.C1ABEE7CC
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFF998E8F
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFE14343
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFF9F9F9
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF4F74
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.GlDatePicker
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry point of the sheet. onAddSuccess receives the UserActivity created by submitSync for a new
 * entry, and onChangeSuccess receives a Date after an existing entry is saved or deleted.
 * onCloseClicked is the only callback run when the user leaves without saving.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogActivitiesFillSheet(
    logActivityItemWrapper: LogActivityItemWrapper,
    initialDate: LocalDate,
    onCloseClicked: () -> Unit,
    onAddSuccess: (UserActivity) -> Unit,
    onChangeSuccess: (Date) -> Unit,
) {
    // sheet
    val coroutineScope = rememberCoroutineScope()
    // Because the half-height state is skipped, the sheet opens fully expanded and hide() goes
    // straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true // 是否展开半屏
    )
    var showDatePicker by remember { mutableStateOf(false) }
    // True on API 30 (R) and later. It is remembered once and never reassigned, and it picks the
    // content insets: the Material bottom-sheet defaults on R and later, otherwise only the IME
    // insets so the sheet still moves above the keyboard.
    val navigateWindowInsets by remember {
        mutableStateOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    }
    // 保存 是否在保存的状态
    var isLoading by remember { mutableStateOf(false) }
    // Keyed on Unit, so the exposure event is sent once each time the sheet enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        "logactivitypop_exposure".send()
    }

    // With sheet gestures disabled and no drag handle, the sheet cannot be dragged closed. It
    // closes through the close button, through onDismissRequest, or after a successful save or
    // delete.
    ModalBottomSheet(
        onDismissRequest = onCloseClicked,
        modifier = Modifier
            .wrapContentHeight()
            .navigationBarsPadding()
            .pointerInput(Unit) {
                // A tap anywhere on the sheet closes an open date picker. The picker flag lives
                // here rather than in the content so this handler and the content can both change
                // it.
                detectTapGestures(onTap = {
                    if (showDatePicker) {
                        showDatePicker = false
                    }
                })
                awaitPointerEventScope {
                    awaitPointerEvent()
                }
            },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        shape = RoundedCornerShape(topStart = 20.w, topEnd = 20.w),
        containerColor = Color.CFFFFF8F7,
        contentColor = Color.CFFFFF8F7,
        dragHandle = null,
        contentWindowInsets = {
            if (navigateWindowInsets)
                BottomSheetDefaults.windowInsets
            else
                WindowInsets.ime
        }
    ) {
        // The callbacks are positional: close, add/save, delete, then the picker-visibility
        // setter.
        LogActivitiesFillSheetContent(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            logActivityItemWrapper,
            initialDate,
            showDatePicker,
            {
                "logactivitypop_close_click".send()
                // The hide animation runs first and onCloseClicked is called from
                // invokeOnCompletion. The parent therefore removes the sheet only after it has
                // slid away, and invokeOnCompletion also fires if the hide job is cancelled.
                coroutineScope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    onCloseClicked()
                }
            },
            { logActivityItemWrapper ->
                isLoading = true
                // submitSync blocks, so it runs on the IO dispatcher. The nested launch uses
                // coroutineScope itself, not the IO context, so the state writes and sheet
                // animation run on the composition's own dispatcher.
                coroutineScope.launch(Dispatchers.IO) {
                    val result = logActivityItemWrapper.submitSync()
                    coroutineScope.launch {
                        isLoading = false
                        // On failure only the loading flag is cleared, and the sheet stays open
                        // with the user's input intact.
                        if (result.isSuccess) {
                            sheetState.hide()
                            // An existing user activity reports its new date. inputDate was
                            // assigned by the Log button just before onAddClicked, so it is
                            // non-null here. A new entry reports the UserActivity returned in the
                            // Result.
                            if (logActivityItemWrapper.isUserActivity) {
                                onChangeSuccess(logActivityItemWrapper.inputDate!!)
                            } else {
                                onAddSuccess(result.getOrThrow())
                            }
                        }
                    }
                }
            }, {
                // The delete path mirrors the submit path: a blocking deleteSync on IO, then state
                // and callback updates back on the composition's scope. The Date carried by a
                // successful Result goes to onChangeSuccess.
                isLoading = true
                coroutineScope.launch(Dispatchers.IO) {
                    val result = logActivityItemWrapper.deleteSync()
                    coroutineScope.launch {
                        isLoading = false
                        if (result.isSuccess) {
                            sheetState.hide()
                            onChangeSuccess(result.getOrThrow())
                        }
                    }
                }
            }, {
                // Both the content (opening the picker, or focusing the duration field) and the
                // overlay tap close it through this setter.
                showDatePicker = it
            }
        )
    }
    // The dialog is drawn outside the sheet content. Dismissing it only clears the flag, so the
    // running IO job still finishes, and a later success still hides the sheet and fires the
    // callback.
    if (isLoading) {
        CommonLoadingDialog({
            isLoading = false
        })
    }
}

/**
 * Holds the form state and decides when the Log button is enabled. Its state is created with
 * remember and no keys, so new values of date or wrapper after the first composition do not reset
 * what the user has entered.
 */
@Composable
private fun LogActivitiesFillSheetContent(
    modifier: Modifier,
    wrapper: LogActivityItemWrapper,
    date: LocalDate,
    showDatePicker: Boolean,
    onCloseClicked: () -> Unit,
    onAddClicked: (wrapper: LogActivityItemWrapper) -> Unit,
    onDeleteClicked: (wrapper: LogActivityItemWrapper) -> Unit,
    onShowDatePickerChanged: (Boolean) -> Unit
) {
    var stateDate by remember {
        mutableStateOf(date)
    }
    // The saved duration as text, or an empty string when there is none. The Log button is enabled
    // when the input is above zero and differs from this, or when an existing user activity's date
    // changed, or when wrapper.isRecentActivity is true. Example: saved 10 with input "10" fails
    // the first clause, while editing it to "15" satisfies it.
    val stateDuration by remember {
        mutableStateOf(wrapper.duration?.toString() ?: "")
    }
    // Starts from the saved duration, or "30" when there is none. Example: a duration of 10 gives
    // "10", and no duration gives "30" while stateDuration stays empty.
    var stateInput by remember {
        mutableStateOf((wrapper.duration ?: 30).toString())
    }
    // True while the picked date differs from the date the sheet opened with. It turns the date
    // text accent-coloured and, for existing user activities, enables saving.
    var isDateChanged by remember { mutableStateOf(false) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is given to BasicTextField and its DecorationBox, so this flag
    // follows the real field's focus.
    val textFieldIsFocused by interactionSource.collectIsFocusedAsState()
    // Close the date picker once the duration field gains focus
    LaunchedEffect(textFieldIsFocused) {
        // The effect reruns only when focus changes, so it closes the picker on the transition
        // into focus, not while focus merely stays.
        if (textFieldIsFocused && showDatePicker) {
            onShowDatePickerChanged(false)
        }
    }
    Box(
        modifier = modifier.background(Color.CFFFFF8F7)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 20.w, bottom = 20.w)
                    .fillMaxWidth()
                    .height(48.w),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PoppinsText(
                    text = wrapper.activityName,
                    modifier = Modifier
                        .padding(start = 20.w)
                        .weight(1f),
                    color = Color.CFF201A1A,
                    fontSize = 22.fs,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                CommonIconButton(
                    onCloseClicked,
                    R.drawable.icon_video_music_setting_close
                )
            }
            // The heading and the privacy note appear only when logging a new entry, not when
            // editing an existing user activity.
            if (!wrapper.isUserActivity) {
                // explore
                PoppinsText(
                    text = R.string.lft_explore_log_activities_log_your_workout_time.sr,
                    color = Color.CFF201A1A,
                    fontSize = 26.fs,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )
                // OnlyYou_CanSee
                PoppinsText(
                    text = R.string.lft_onlyyou_cansee.sr,
                    modifier = Modifier
                        .padding(bottom = 24.w),
                    color = Color.CFF847374,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.2.fs,
                    textAlign = TextAlign.Center
                )
            }
            // select date
            DateSelectBar(
                modifier = Modifier
                    .padding(horizontal = 20.w)
                    .fillMaxWidth(),
                stateDate.yearDayName(false),
                isDateChanged
            ) {
                // The keyboard is hidden and the picker opened before focus is cleared. Clearing
                // focus unfocuses the duration field, so a later tap on it counts as a fresh focus
                // gain and closes the picker through the effect above.
                keyboardController?.hide()
                onShowDatePickerChanged(true)
                focusManager.clearFocus(true)
            }
            // input
            WorkoutInputBar(
                modifier = Modifier
                    .padding(top = 8.w)
                    .padding(horizontal = 20.w)
                    .fillMaxWidth(),
                stateInput,
                interactionSource,
                focusRequester
            ) {
                // The value has already passed through fixInput, so stateInput only ever holds
                // digits or is empty.
                stateInput = it
            }
            // log
            TextButton(
                onClick = {
                    stateInput.toIntOrNull()?.let {
                        // Nothing happens unless the text parses as an Int, so an empty field does
                        // not submit. Today's date is stored as the current moment via Date(); any
                        // other day goes through stateDate.toDate().
                        wrapper.inputDuration = it
                        wrapper.inputDate = if (stateDate.isToday()) Date() else stateDate.toDate()
                        onAddClicked(wrapper)
                    }
                },
                modifier = Modifier
                    .padding(
                        start = 20.w,
                        top = 24.w,
                        end = 20.w,
                        bottom = if (wrapper.isUserActivity) 8.w else 24.w
                    )
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                enabled = (stateInput.toIntOrZero() > 0 && stateInput != stateDuration)
                        || (if (wrapper.isUserActivity) isDateChanged else false)
                        || wrapper.isRecentActivity,
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.CFFF91D5F,
                    disabledContainerColor = Color.CFFD7C1C3
                ),
                contentPadding = PaddingValues(horizontal = 20.w, vertical = 16.w),
            ) {
                // The label reads save when editing an existing user activity and log when adding
                // a new one.
                PoppinsText(
                    text = if (wrapper.isUserActivity)
                        R.string.lft_share_save.sr
                    else
                        R.string.lft_explore_log_activities_log.sr,
                    color = Color.White,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (wrapper.isUserActivity) {
                // delete
                TextButton(
                    onClick = {
                        stateInput.toDoubleOrNull()?.let {
                            "logactivitypop_delete_click".send(
                                logEventBundleOf(
                                    "string1" to stateDate.yearDayName(),
                                    "double1" to it
                                )
                            )
                            onDeleteClicked(wrapper)
                        }
                    },
                    modifier = Modifier
                        .padding(start = 20.w, end = 20.w, bottom = 24.w)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = Color.CFFF8EBEB
                    ),
                    contentPadding = PaddingValues(horizontal = 20.w, vertical = 16.w),
                ) {
                    PoppinsText(
                        text = R.string.lft_explore_log_activities_delete_log.sr,
                        modifier = Modifier,
                        color = Color.CFFE14343,
                        fontSize = 18.fs,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Reserves room for the date picker while it is shown
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .animateContentSize()
                    .height(if (showDatePicker) 250.w else 0.w)
            )
        }
        // This transparent overlay matches the content box and sits above the form but below the
        // picker, which is declared after it. Taps on the form area therefore close the picker
        // instead of reaching the buttons and fields.
        if (showDatePicker) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .noEffectClickable {
                        onShowDatePickerChanged(false)
                    }
            )
        }
        // The picker is pinned to the bottom of the box and slides up over the spacer. Its height
        // equals that spacer's, so the buttons are not covered.
        AnimatedVisibility(
            visible = showDatePicker,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it }) + fadeOut(),
        ) {
            // The selectable range runs from the user's creation time, read as epoch milliseconds
            // by the Date(long) constructor, up to today. Both bounds are recomputed whenever this
            // block recomposes.
            val startDate = Date(
                AppViewModel.getInstance().userCreateTime()
            ).toLocalDate()
            val endDate = LocalDate.now()
            GlDatePicker(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(topStart = 20.w, topEnd = 20.w))
                    .background(Color.CFFFEF1F1),
                50.w,
                startDate,
                endDate,
                stateDate,
            ) { newDate ->
                isDateChanged = date != newDate
                // isDateChanged compares against the date the sheet opened with, so picking the
                // original day again sets it back to false.
                stateDate = newDate
            }
        }
    }
}

/**
 * A label and a tappable value pill; only the pill opens the picker. When selected is true, the
 * value is drawn in the accent colour to show that the date was changed.
 */
@Composable
private fun DateSelectBar(
    modifier: Modifier,
    s: String,
    selected: Boolean,
    onTap: () -> Unit,
) {
    // IntrinsicSize.Min makes the row exactly as tall as its tallest child, so the label and the
    // padded pill line up.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .shadow(2.w, shape = RoundedCornerShape(20.w), spotColor = Color.C1ABEE7CC)
            .clip(RoundedCornerShape(20.w))
            .background(Color.White)
            .padding(
                horizontal = 20.w,
                vertical = 8.w,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PoppinsText(
            text = "${R.string.lft_date.sr}:",
            modifier = Modifier.height(IntrinsicSize.Min),
            color = Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 26.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        PoppinsText(
            text = s,
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(12.w))
                .background(Color.CFFF9F9F9)
                .padding(
                    horizontal = 20.w,
                    vertical = 10.w,
                )
                .clickable {
                    onTap()
                },
            color = if (selected) Color.CFFF91D5F else Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W600,
            lineHeight = 26.fs,
        )

    }
}

/**
 * Stateless duration row: the text, the focus source and the FocusRequester all come from the
 * caller. Every edit is filtered through fixInput before it reaches onChange.
 */
@Composable
private fun WorkoutInputBar(
    modifier: Modifier,
    s: String,
    source: MutableInteractionSource,
    requester: FocusRequester,
    onChange: (String) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(2.w, shape = RoundedCornerShape(20.w), spotColor = Color.C1ABEE7CC)
            .clip(RoundedCornerShape(20.w))
            .background(Color.White)
            .padding(
                horizontal = 20.w,
                vertical = 8.w,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PoppinsText(
            text = "${R.string.lft_explore_log_activities_duration.sr}:",
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .weight(1f),
            color = Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 26.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The decimal keyboard can offer a separator, but fixInput drops it, so typing "12.5"
        // yields "125". The DecorationBox gets the same value and interactionSource so its
        // container colours match the field's focus state.
        BasicTextField(
            value = s,
            onValueChange = { newValue ->
                onChange(fixInput(newValue))
            },
            modifier = Modifier
                .padding(end = 4.w)
                .width(80.w)
                .focusRequester(requester),
            enabled = true,
            readOnly = false,
            textStyle = TextStyle(
                color = Color.CFFF91D5F,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 26.fs
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            keyboardActions =  KeyboardActions.Default,
            singleLine =  true,
            maxLines = 1,
            minLines = 1,
            visualTransformation = VisualTransformation.None,
            interactionSource =  source,
            cursorBrush = SolidColor(Color.CFFFF4F74),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = s,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = source,
                    isError = false,
                    shape = RoundedCornerShape(12.w),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.CFFF9F9F9,
                        unfocusedContainerColor = Color.CFFF9F9F9,
                        cursorColor = Color.CFFFF4F74,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(horizontal = 16.w, vertical = 10.w)
                )
            }
        )
        PoppinsText(
            text = R.string.lft_min.sr,
            color = Color.CFF998E8F,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 26.fs,
        )
    }
}

// Keeps only the digits of the input
private fun fixInput(input: String): String {
    // Example: "1a2-3" becomes "123", and empty input returns an empty string. Char.isDigit is
    // Unicode-aware, so decimal digits from other scripts are kept as well.
    val ans = StringBuilder()
    input.forEach {
        if (it.isDigit()) {
            ans.append(it)
        }
    }
    return ans.toString()
}

/**
 * Design-time preview of the sheet with no-op callbacks.
 */
@Preview(
    name = "Log weight screen",
    showBackground = true,
    showSystemUi = false,
    apiLevel = 33,
    widthDp = 360,
)
@Composable
private fun LogWeightScreenPreview() {
    // AppContext and UserProfileManager are filled in before the sheet is built so the preview has
    // a context and a profile to read from.
    AppContext.pushContext(LocalContext.current)
    UserProfileManager.userProfile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW
    // Sample activity wrapped as a LogActivityItemWrapper to feed the sheet.
    val activity = UserActivity().apply {
        activityId = 1L
        activityPrimaryId = 1L
        activityName = "Running"
        date = Date()
        met = 8.0
        iconUrl = "https://www.google.com"
        duration = 10
    }
    val wrapper = LogActivityItemWrapper(userActivity = activity)
    val date = LocalDate.now()
    LogActivitiesFillSheet(wrapper, date, {}, {}, {})
}
