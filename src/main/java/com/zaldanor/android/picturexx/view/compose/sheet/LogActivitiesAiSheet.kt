/*
 * Shows a full-height modal bottom sheet where the user picks an activity (a free-text custom
 * workout or one of two presets), an intensity and a duration, then adds that activity to a given
 * date. LogActivitiesAiSheet owns the sheet state, the loading dialog and the network calls.
 * LogActivitiesAiSheetContent holds all selection state and passes the finished choices up through
 * two callbacks, while the smaller composables below only draw rows and report taps by index. A
 * custom workout is first sent to DataHttpManager.generateWorkoutInfo, whose JSON supplies a MET
 * value before the activity is saved; a preset uses a MET value fixed in the button handler and is
 * saved directly. Both paths hide the sheet and only then call onAddSuccess with the saved
 * UserActivity, and the top-level lists are parallel by index with the branches in the submit
 * code.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.isToday
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toIntOrZero
import com.zaldanor.android.picturexx.ext.toDate
import com.zaldanor.android.picturexx.manager.DataHttpManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF4F74
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF0F0
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsFontFamily
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.google.gson.JsonParser
import com.fenroro.generatedAPI.kotlinAPI.explore.AddUserActivity
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the sheet and performs the saves. The content composable reports what the user chose, and
 * this function turns it into an AddUserActivity, calls DataHttpManager, toggles the loading
 * dialog and calls onAddSuccess once the sheet has finished hiding. initialDate picks the stored
 * date, and onCloseClicked is used both for dismiss requests and after the close button's hide
 * animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogActivitiesAiSheet(
    initialDate: LocalDate,
    onCloseClicked: () -> Unit,
    onAddSuccess: (activity: UserActivity) -> Unit
) {
    // Scope tied to this composition. The hide animations and both network jobs run in it, so
    // leaving the composition cancels any of them still running.
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded leaves the sheet with only expanded and hidden states.
    // confirmValueChange returns false for Hidden, so any change to Hidden that consults it is
    // refused.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden}
    )
    // True on API 30 (R) and above. When true the sheet uses BottomSheetDefaults.windowInsets;
    // otherwise it uses only WindowInsets.ime. Nothing in this file changes it after the first
    // composition.
    var isIme by remember { mutableStateOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) }
    // Drives the CommonLoadingDialog at the end of this function. It is set on the main thread
    // when a submit starts, and cleared on Main when the first request step ends or when the
    // dialog is dismissed.
    var showLoadingDialog by remember { mutableStateOf(false) }
    // Keyed on Unit, so the exposure event is sent once when the sheet enters composition and not
    // on recomposition.
    LaunchedEffect(Unit) {
        "logactivitypopai_exposure".send()
    }
    // Dismiss requests from the sheet go straight to onCloseClicked, without the close-click event
    // or a hide animation.
    ModalBottomSheet(
        onDismissRequest = {
            onCloseClicked()
        },
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxHeight()
            .navigationBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.w, topEnd = 20.w),
        containerColor = Color.CFFFFF8F7,
        contentColor = Color.CFFFFF8F7,
        dragHandle = null,
        contentWindowInsets = {
            if (isIme) {
                // Chosen on API 30 and above.
                BottomSheetDefaults.windowInsets
            } else {
                // Chosen below API 30, where isIme starts false.
                WindowInsets.ime
            }
        }
    ) {
        // The content reports its choices as plain strings, plus a MET value for presets. All
        // saving and sheet control stay in this function.
        LogActivitiesAiSheetContent(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onCloseClicked = {
                "logactivitypopai_close_click".send()
                coroutineScope.launch {
                    // onCloseClicked runs in invokeOnCompletion, so it fires after hide() ends,
                    // whether the animation finished or was cancelled.
                    sheetState.hide()
                }.invokeOnCompletion {
                    onCloseClicked()
                }
            },
            onWorkoutSubmit = { workout, intensity, duration ->
                showLoadingDialog = true
                coroutineScope.launch(Dispatchers.IO) {
                    // Everything up to the Pair is one failure unit. A failed request, a missing
                    // JSON field, or an intensity not found in IntensityTitleList throws here and
                    // skips the save in mapCatching.
                    runCatching {
                        // This is called directly in the IO coroutine.
                        // getOrThrow turns a failed result into an exception for runCatching.
                        val workoutInfoResponse = DataHttpManager.generateWorkoutInfo(workout, intensity).getOrThrow()
                        // The response's raw text is parsed as a JSON object, and met and
                        // exercise_time are read from it. A missing or non-numeric field throws
                        // inside runCatching.
                        val workoutInfoObject = JsonParser.parseString(workoutInfoResponse.raw).asJsonObject
                        // The event maps the localized intensity back to a fixed key by position:
                        // the medium title is index 1 in IntensityTitleList, which gives medium.
                        // The logged time is the generated exercise_time, not the duration the
                        // user entered.
                        val met = workoutInfoObject.getAsJsonPrimitive("met").asDouble
                        "logactivitypopai_log_save".send(
                            logEventBundleOf(
                                "type" to "custom",
                                "time" to workoutInfoObject.getAsJsonPrimitive("exercise_time").asInt,
                                "string1" to listOf("high", "medium", "low")[IntensityTitleList.indexOf(intensity)],
                                "string2" to met,
                                "content" to workout
                            )
                        )
                        // Switches to Main for the success event. initialDate decides which of the
                        // two events is sent.
                        withContext(Dispatchers.Main) {
                            if (initialDate.isToday()) {
                                "logactivitypopai_log_success_to_today".send()
                            } else {
                                "logactivitypopai_log_success_to_other_day".send()
                            }
                        }
                        // Carries the response (for its title) and the parsed MET into
                        // mapCatching.
                        Pair(workoutInfoResponse, met)
                    }
                    .apply {
                        // apply runs this on success and on failure alike. The dialog therefore
                        // closes as soon as the generation step ends, before the save request in
                        // mapCatching is made.
                        withContext(Dispatchers.Main) {
                            showLoadingDialog = false
                        }
                    }
                    .mapCatching {
                            (workoutInfoResponse, met) ->
                        val atvBean = AddUserActivity()
                        atvBean.activityId = null
                        // A null title falls back to the text the user typed.
                        atvBean.activityName = workoutInfoResponse.title ?: workout
                        atvBean.met = met
                        // The stored duration is the one the user chose. A non-numeric value
                        // stores 1.
                        atvBean.duration = duration.toIntOrNull() ?: 1
                        // For today the current instant is stored; for any other day initialDate
                        // is converted with toDate().
                        atvBean.date = if (initialDate.isToday()) Date() else initialDate.toDate()

                        // A failed save throws here and mapCatching turns it into a failed Result.
                        // onFailure then only prints it, so the sheet stays open.
                        val addUserActivityResponse = DataHttpManager.addUserActivity(atvBean).getOrThrow()

                        withContext(Dispatchers.Main) {
                            // The hide is launched from Main in the composition scope.
                            // onAddSuccess waits in invokeOnCompletion until the hide ends.
                            coroutineScope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                onAddSuccess(addUserActivityResponse)
                            }
                        }
                    }
                    .onFailure {
                        // Errors from either step end here with a printed stack trace. The sheet
                        // is not hidden and onAddSuccess is not called.
                        it.printStackTrace()
                    }
                }
            },
            onActivitySubmit = { activityName, met, duration ->
                val atvBean = AddUserActivity()
                atvBean.activityId = null
                atvBean.activityName = activityName
                atvBean.met = met
                atvBean.duration = duration.toIntOrNull() ?: 1
                atvBean.date = if (initialDate.isToday()) Date() else initialDate.toDate()

                showLoadingDialog = true
                coroutineScope.launch(Dispatchers.IO) {
                    // The preset path makes one request. Its bean was built on the main thread
                    // before launch, with the name and MET fixed by the button handler.
                    runCatching {
                        DataHttpManager.addUserActivity(atvBean).getOrThrow()
                    }.apply {
                        // As in the workout path, this runs on success and on failure and clears
                        // the dialog.
                        withContext(Dispatchers.Main) {
                            showLoadingDialog = false
                        }
                    }.mapCatching { addUserActivityResponse ->
                        withContext(Dispatchers.Main) {
                            // Same hide-then-notify order as the workout path: onAddSuccess
                            // receives the saved UserActivity only after the hide ends.
                            coroutineScope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                onAddSuccess(addUserActivityResponse)
                            }
                        }
                    }.onFailure {
                        // A failed save is only printed, and the sheet stays open for another try.
                        it.printStackTrace()
                    }
                }
            }
        )
    }
    // The dialog's dismiss callback only clears the flag. A request already in flight keeps
    // running and can still hide the sheet and call onAddSuccess.
    if (showLoadingDialog) {
        CommonLoadingDialog {
            showLoadingDialog = false
        }
    }
}

/**
 * Activity tabs by position: 0 is the free-text custom workout, 1 is running and 2 is
 * weightlifting. The submit handler, the intensity description map and the logged type all branch
 * on these indices, so reordering the list changes MET values and event types.
 */
private val activityTabList = listOf(
    AppContext.getString(R.string.lft_ios_aismartlog_activity_custom_button),
    AppContext.getString(R.string.lft_ios_logactivities_run_title),
    AppContext.getString(R.string.lft_ios_logactivities_weightlifting_title)
)
/**
 * Intensity titles in the order high, medium, low. Positions match the high/medium/low event keys
 * and the MET branches. The workout path also looks a title up here with indexOf, so the title
 * passed up must match an entry exactly.
 */
private val IntensityTitleList = listOf(
    AppContext.getString(R.string.lft_ios_logactivities_setintensity_high_option),
    AppContext.getString(R.string.lft_ios_logactivities_setintensity_medium_option),
    AppContext.getString(R.string.lft_ios_logactivities_setintensity_low_option)
)
/**
 * Labels for the duration tabs, parallel by index to durationList. For example, index 2 shows 60
 * plus the minute unit and stands for 60. DurationInputBar's callback rebuilds a label the same
 * way to find its tab again.
 */
private val durationTabList = listOf(
    "15 ${AppContext.getString(R.string.lft_min)}",
    "30 ${AppContext.getString(R.string.lft_min)}",
    "60 ${AppContext.getString(R.string.lft_min)}",
    "90 ${AppContext.getString(R.string.lft_min)}"
)
/**
 * Numeric values submitted as the duration. They are kept as strings so they can share state with
 * the text field.
 */
private val durationList = listOf(
    "15",
    "30",
    "60",
    "90"
)
/**
 * Intensity descriptions keyed by activity tab index, each in high, medium, low order. The custom
 * tab (0) reuses the weightlifting high and low descriptions with its own medium one. A missing
 * key would yield an empty list and no intensity rows.
 */
private val setIntensitySelectionsOfActivityMap = mapOf(
    0 to listOf(
        AppContext.getString(R.string.lft_ios_logactivities_weightlifting_setintensity_high_details),
        AppContext.getString(R.string.lft_ios_aismartlog_intensity_medium_desc),
        AppContext.getString(R.string.lft_ios_logactivities_weightlifting_setintensity_low_details)
    ),
    1 to listOf(
        AppContext.getString(R.string.lft_ios_logactivities_run_setintensity_high_details),
        AppContext.getString(R.string.lft_ios_logactivities_run_setintensity_medium_details),
        AppContext.getString(R.string.lft_ios_logactivities_run_setintensity_low_details)
    ),
    2 to listOf(
        AppContext.getString(R.string.lft_ios_logactivities_weightlifting_setintensity_high_details),
        AppContext.getString(R.string.lft_ios_logactivities_weightlifting_setintensity_medium_details),
        AppContext.getString(R.string.lft_ios_logactivities_weightlifting_setintensity_low_details)
    )
)

/**
 * Holds every user choice and renders a pinned title row, three cards, and an Add button laid over
 * the bottom of the list. It never touches the network. Pressing Add logs a click event, then
 * calls onWorkoutSubmit for the custom tab or onActivitySubmit for a preset.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LogActivitiesAiSheetContent(
    modifier: Modifier,
    onCloseClicked: () -> Unit,
    onWorkoutSubmit: (
        workout: String,
        intensity: String,
        duration: String
    ) -> Unit,
    onActivitySubmit: (
        activityName: String,
        met: Double,
        duration: String
    ) -> Unit
) {
    // Used by the background tap handler to clear focus from both text fields.
    val focusManager = LocalFocusManager.current
    // Name submitted for the activity. It starts empty, so the Add button starts disabled even
    // though the custom tab is selected. It follows workoutText on tab 0 and holds the tab label
    // on the other tabs.
    var selectedActivity by remember { mutableStateOf("") }
    // Duration as digit text. It starts at 15 to match duration tab index 0, and either a tab tap
    // or the text field can write it.
    var selectedDuration by remember { mutableStateOf("15") }
    /// Activity Input
    var workoutText by remember { mutableStateOf("") }
    val activityFocusRequester = remember { FocusRequester() }
    // Shared with WorkoutInputBar, so the field's focused state drives its border and container
    // colors.
    val activityInteractionSource = remember { MutableInteractionSource() }

    // Index into activityTabList; 0 shows the custom text field.
    var selectedActivityIndex by remember { mutableIntStateOf(0) }
    // Index into the intensity rows. It is not reset when the activity tab changes, which holds up
    // because every description list has three entries.
    var selectedIntensityIndex by remember { mutableIntStateOf(0) }
    // Recomputed only when selectedActivityIndex changes, picking that tab's description list from
    // the map.
    val setIntensitySelections by remember(selectedActivityIndex) { mutableStateOf(setIntensitySelectionsOfActivityMap[selectedActivityIndex] ?: emptyList()) }

    /// Duration Input
    /// [15 min, 30 min, 60 min, 90 min]
    var selectedDurationIndex by remember { mutableIntStateOf(0) }
    val durationFocusRequester = remember { FocusRequester() }
    val durationInteractionSource = remember { MutableInteractionSource() }
    // Focus state of the duration field, read here so the list can scroll when the field gains
    // focus.
    val isDurationInputFocused by durationInteractionSource.collectIsFocusedAsState()

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // When the duration field gains focus, the list jumps to index 1, the item after the sticky
    // header that holds all three cards. Losing focus does nothing.
    LaunchedEffect(isDurationInputFocused) {
        if (isDurationInputFocused) {
            coroutineScope.launch {
                listState.scrollToItem(1)
            }
        }
    }

    // The same modifier is applied to this Box and again to the LazyColumn inside it.
    Box(
        modifier
            .background(Color.CFFFFF8F7)
            .pointerInput(Unit) {
                // A tap on the background clears focus from whichever text field holds it.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        LazyColumn(
            modifier = modifier.background(Color.CFFFFF8F7),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pinned header is list item 0 and stays at the top while the cards scroll under
            // it.
            stickyHeader {
                Row(
                    modifier = Modifier
                        .background(Color.CFFFFF8F7)
                        .padding(top = 20.w, bottom = 20.w)
                        .fillMaxWidth()
                        .height(48.w),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PoppinsText(
                        modifier = Modifier
                            .padding(start = 20.w)
                            .weight(1f),
                        text = R.string.lft_ios_aismartlog_title.sr,
                        fontSize = 21.fs,
                        color = Color.CFF201A1A,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Forwards to the parent's close handler, which logs, hides the sheet and then
                    // calls the outer onCloseClicked.
                    CommonIconButton(
                        onClick = onCloseClicked,
                        iconRes = R.drawable.icon_video_music_setting_close
                    )
                }
            }
            // This single list item (index 1) holds all three cards, which is why the focus scroll
            // targets index 1.
            item {
                ItemBox(
                    modifier = Modifier.padding(top = 12.w)
                ) {
                    Row {
                        Image(
                            painter = R.drawable.icon_log_activities_ai_acivity.pr,
                            modifier = Modifier
                                .padding(end = 8.w)
                                .size(24.w),
                            contentDescription = null
                        )
                        PoppinsText(
                            text = R.string.lft_ios_aismartlog_activity_section_title.sr,
                            fontWeight = FontWeight.W600,
                            color = Color.CFF362F2F,
                            fontSize = 18.fs,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // On tab 0 the name becomes whatever has been typed so far. On other tabs it
                    // becomes the tab's label, and the typed text is kept for when the user
                    // switches back.
                    SelectItemBox(
                        modifier = Modifier
                            .padding(top = 12.w)
                            .fillMaxWidth(),
                        selectedIndex = selectedActivityIndex,
                        list = activityTabList,
                        onSelect = {
                            selectedActivityIndex = it
                            selectedActivity = if (it == 0) {
                                workoutText
                            } else {
                                activityTabList.getOrElse(it) { "" }
                            }
                        }
                    )
                    // The free-text field exists only on the custom tab; its text survives in
                    // workoutText while the field is hidden.
                    if (selectedActivityIndex == 0) {
                        WorkoutInputBar(
                            modifier = Modifier
                                .padding(top = 24.w)
                                .fillMaxWidth(),
                            value = workoutText,
                            interactionSource = activityInteractionSource,
                            focusRequester = activityFocusRequester
                        ) {
                            // Both states update together, so the Add button's enabled check sees
                            // the typed name right away.
                            workoutText = it
                            selectedActivity = it
                        }
                    }
                }
                ItemBox(
                    modifier = Modifier.padding(top = 12.w)
                ) {
                    Row {
                        Image(
                            painter = R.drawable.icon_log_activities_ai_set_intensity.pr,
                            modifier = Modifier
                                .padding(end = 8.w)
                                .size(24.w),
                            contentDescription = null
                        )
                        PoppinsText(
                            text = R.string.lft_ios_logactivities_setintensity_title.sr,
                            fontWeight = FontWeight.W600,
                            color = Color.CFF362F2F,
                            fontSize = 18.fs,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Tapping a row only changes the index. Each row's title comes from
                    // IntensityTitleList inside the box.
                    IntensitySelectionItemBox(
                        modifier = Modifier
                            .padding(top = 12.w)
                            .fillMaxWidth(),
                        selectedIndex = selectedIntensityIndex,
                        list = setIntensitySelections
                    ) {
                        selectedIntensityIndex = it
                    }
                }
                // The 104 bottom padding equals the Add button's 24 top padding plus 56 height
                // plus 24 bottom padding. This lets the last card scroll clear of the button that
                // overlays the list.
                ItemBox(
                    modifier = Modifier
                        .padding(top = 12.w)
                        .padding(bottom = 104.w)
                ) {
                    Row {
                        Image(
                            painter = R.drawable.icon_log_activities_ai_duration.pr,
                            modifier = Modifier
                                .padding(end = 8.w)
                                .size(24.w),
                            contentDescription = null
                        )
                        PoppinsText(
                            text = R.string.lft_explore_log_activities_duration.sr,
                            fontWeight = FontWeight.W600,
                            color = Color.CFF362F2F,
                            fontSize = 18.fs,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    SelectItemBox(
                        modifier = Modifier
                            .padding(top = 12.w)
                            .fillMaxWidth(),
                        selectedIndex = selectedDurationIndex,
                        list = durationTabList
                    ) {
                        // A tab tap writes both the index and the matching numeric string. An
                        // out-of-range index would fall back to the first value, 15.
                        selectedDurationIndex = it
                        selectedDuration = durationList.getOrElse(it) { durationList.first() }
                    }
                    // Shows selectedDuration, so picking a tab also fills the field with that
                    // tab's number.
                    DurationInputBar(
                        modifier = Modifier
                            .padding(top = 24.w)
                            .fillMaxWidth(),
                        value = selectedDuration,
                        interactionSource = durationInteractionSource,
                        focusRequester = durationFocusRequester
                    ) { durationValue ->
                        selectedDuration = durationValue
                        // Finds the tab whose label matches the typed value. Typing 30 selects
                        // index 1, while 45 or an empty field gives -1 and no tab is highlighted.
                        selectedDurationIndex = durationTabList.indexOf("$durationValue ${AppContext.getString(R.string.lft_min)}")
                    }
                }
            }
        }
        val smoothRoundedCornerShape = SmoothRoundedCornerShape(radius = 20.w)
        // Overlays the list at the bottom of the Box. It is enabled only when selectedActivity is
        // non-empty and selectedDuration.toIntOrZero() is above zero. Since fixDuration strips
        // leading zeros, typing 0 leaves the field empty.
        TextButton(
            onClick = {
                if (selectedActivityIndex == 0) {
                    "logactivitypopai_log_click".send(
                        logEventBundleOf(
                            "type" to "custom",
                            "time" to selectedDuration.toIntOrZero(),
                            "string1" to listOf("high", "medium", "low").getOrNull(selectedIntensityIndex),
                            "content" to workoutText
                        )
                    )
                    // On the custom tab, the typed name, the intensity title and the duration
                    // string go up unchanged. MET comes later from the generated workout info.
                    onWorkoutSubmit(
                        selectedActivity,
                        IntensityTitleList.getOrElse(selectedIntensityIndex) { "" },
                        selectedDuration
                    )
                } else {
                    "logactivitypopai_log_click".send(
                        logEventBundleOf(
                            "type" to listOf("run", "weightlifting").getOrNull(selectedActivityIndex - 1),
                            "time" to selectedDuration.toIntOrZero(),
                            "string1" to listOf("high", "medium", "low").getOrNull(selectedIntensityIndex),
                            "content" to workoutText
                        )
                    )
                    // The preset name is the tab label and the intensity title joined by a space.
                    // MET examples: running (index 1) at medium gives 9.8, weightlifting (index 2)
                    // at medium gives 4.5, and low gives 3.5 for running and 3.0 otherwise. The
                    // click event logged just before maps index 1 to run and 2 to weightlifting.
                    onActivitySubmit(
                        "${activityTabList.getOrElse(selectedActivityIndex) { "" }} ${IntensityTitleList.getOrElse(selectedIntensityIndex) { "" }}",
                        // MET by intensity (high, medium, low); running has its own values
                        if (selectedIntensityIndex == 0) {
                            if (selectedActivityIndex == 1) 23.0 else 6.0
                        } else if (selectedIntensityIndex == 1) {
                            if (selectedActivityIndex == 1) 9.8 else 4.5
                        } else {
                            if (selectedActivityIndex == 1) 3.5 else 3.0
                        },
                        selectedDuration
                    )
                }
            },
            modifier = Modifier
                .padding(top = 24.w, bottom = 24.w)
                .width(320.w)
                .height(56.w)
                .align(Alignment.BottomCenter),
            shape = smoothRoundedCornerShape,
            enabled = selectedActivity.isNotEmpty() && selectedDuration.toIntOrZero() > 0,
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.CFFF91D5F,
                disabledContainerColor = Color.CFFD7C1C3
            )
        ) {
            Text(text = R.string.lft_button_add.sr)
        }
    }
}

/**
 * Draws one equal-width button per label and reports the tapped index. The caller owns the
 * selection and passes it back as selectedIndex. With four duration labels, each gets a quarter of
 * the width left after three 8 spacings.
 */
@Composable
private fun SelectItemBox(
    modifier: Modifier,
    selectedIndex: Int,
    list: List<String>,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.w)
    ) {
        list.mapIndexed { index, text ->
            SelectItem(
                modifier = Modifier
                    .weight(1f),
                text = text,
                selected = index == selectedIndex
            ) {
                onSelect(index)
            }
        }
    }
}

/**
 * One tab button. Selection changes only the border color and the text color and weight; the white
 * container and padding stay the same.
 */
@Composable
private fun SelectItem(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
            .clip(RoundedCornerShape(12.w))
            .border(1.w, color = if (selected) Color.CFFF91D5F else Color.CFFECE0E0, shape = RoundedCornerShape(12.w)),
        colors = ButtonDefaults.textButtonColors(containerColor = Color.White, contentColor = Color.White),
        elevation = ButtonDefaults.buttonElevation(),
        contentPadding = PaddingValues(2.w)
    ) {
        ResizableText(
            text = text,
            color = if (selected) Color.CFF362F2F else Color.CFF847374,
            fontSize = 12.fs,
            fontFamily = PoppinsFontFamily,
            fontWeight = if (selected) FontWeight.W700 else FontWeight.W600,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
}

/**
 * Stacks one row per description. Titles come from IntensityTitleList at the same index, so
 * descriptions must be in high, medium, low order. A row past index 2 would get an empty title.
 */
@Composable
private fun IntensitySelectionItemBox(
    modifier: Modifier,
    selectedIndex: Int,
    list: List<String>,
    onSelect: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        list.mapIndexed { index, description ->
            IntensitySelectionItem(
                modifier = Modifier
                    .padding(start = 32.w)
                    .fillMaxWidth(),
                title = IntensityTitleList.getOrElse(index) { "" },
                description = description,
                selected = index == selectedIndex
            ) {
                onSelect(index)
            }
        }
    }
}

/**
 * The whole 84-tall row is clickable. Selection enlarges and darkens the title, darkens the
 * description and swaps the tick icon.
 */
@Composable
private fun IntensitySelectionItem(
    modifier: Modifier,
    title: String,
    description: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(84.w)
            .rippleClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoppinsText(
                text = title,
                fontSize = if (selected) 18.fs else 16.fs,
                fontWeight = if (selected) FontWeight.W600 else FontWeight.W500,
                lineHeight = 24.fs,
                letterSpacing = 0.4.fs,
                color = if (selected) Color.CFF362F2F else Color.CFF847374
            )
            PoppinsText(
                text = description,
                fontSize = 12.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 18.fs,
                letterSpacing = 0.6.fs,
                color = if (selected) Color.CFF362F2F else Color.CFF847374
            )
        }

        Image(
            modifier = Modifier
                .padding(start = 12.w)
                .size(24.w),
            painter = (if (selected) R.drawable.icon_log_activities_tick_selected else R.drawable.icon_log_activities_tick_unselected).pr,
            contentDescription = null
        )
    }
}

/**
 * Card wrapper. The first 20 horizontal padding sits outside the clip and white background and
 * acts as a margin; the 16/12 padding after them is inside the card.
 */
@Composable
private fun ItemBox(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.w)
            .clip(RoundedCornerShape(12.w))
            .background(Color.White)
            .padding(horizontal = 16.w, vertical = 12.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * Text field for the custom workout name. Its focus state, read from the shared interaction
 * source, switches the border to pink and the container to the focused color. It wraps up to three
 * lines.
 */
@Composable
private fun WorkoutInputBar(
    modifier: Modifier,
    value: String,
    interactionSource: MutableInteractionSource,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.w))
            .border(1.w, color = if (isFocused) Color.CFFF91D5F else Color.Transparent, shape = RoundedCornerShape(12.w))
            .height(52.w)
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            color = Color.CFFF91D5F,
            fontSize = 18.fs,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Start,
            lineHeight = 26.fs
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text
        ),
        singleLine = false,
        maxLines = 3,
        minLines = 1,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(Color.CFFFF4F74),
        decorationBox = {
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = it,
                enabled = true,
                singleLine = false,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                placeholder = {
                    Text("")
                },
                shape = RoundedCornerShape(12.w),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.CFFFFF0F0,
                    unfocusedContainerColor = Color.CFFFFF8F7,
                    cursorColor = Color.CFFFF4F74,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                contentPadding = PaddingValues(horizontal = 16.w, vertical = 12.w),
            )
        }
    )
}

/**
 * Numeric field for minutes. Every edit passes through fixDuration before reaching the caller, the
 * text is right-aligned, and a minute label sits in the trailing icon slot.
 */
@Composable
private fun DurationInputBar(
    modifier: Modifier,
    value: String,
    interactionSource: MutableInteractionSource,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The keyboard type is Decimal, but any separator typed is stripped by fixDuration along with
    // every other non-digit.
    BasicTextField(
        value = value,
        onValueChange = {
            onValueChange(fixDuration(it))
        },
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.w))
            .border(1.w, color = if (isFocused) Color.CFFF91D5F else Color.Transparent, shape = RoundedCornerShape(12.w))
            .height(52.w)
            .focusRequester(focusRequester),
        textStyle = TextStyle(
            color = Color.CFFF91D5F,
            fontSize = 18.fs,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.End,
            lineHeight = 26.fs
        ),
        singleLine = true,
        maxLines = 1,
        minLines = 1,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(Color.CFFFF4F74),
        decorationBox = {
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = it,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                trailingIcon = {
                    Text(R.string.lft_min.sr)
                },
                shape = RoundedCornerShape(12.w),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.CFFFFF0F0,
                    unfocusedContainerColor = Color.CFFFFF8F7,
                    cursorColor = Color.CFFFF4F74,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                contentPadding = PaddingValues(horizontal = 16.w, vertical = 2.w),
            )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Decimal
        )
    )
}

// Keeps only digits, drops leading zeros and limits the value to 4 digits
private fun fixDuration(weightValue: String): String {
    // Examples: 1a2 becomes 12, 0045 becomes 45, and 12345 becomes 1234.
    val digits = weightValue.filter { it.isDigit() }
    // Input with no digits gives an empty string, which keeps the Add button disabled.
    if (digits.isEmpty()) {
        return ""
    }
    // All zeros also end up empty, since 000 trims to nothing. trimStart runs before take, so
    // 00012345 keeps 1234.
    return digits.trimStart('0').take(4)
}

/**
 * Renders the full sheet for today with no-op callbacks.
 */
@Preview
@Composable
private fun LogWeightScreenPreview() {
    // Done before the sheet composes; the file's top-level lists read their strings through
    // AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    // Gives UserProfileManager a preview profile before the sheet composes.
    UserProfileManager.userProfile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW
    LogActivitiesAiSheet(
        initialDate = LocalDate.now(),
        onCloseClicked = {

        },
        onAddSuccess = {

        }
    )
}
