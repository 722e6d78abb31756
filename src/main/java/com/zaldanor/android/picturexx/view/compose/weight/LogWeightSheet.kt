/*
 * Shows a modal bottom sheet in which the user logs a body weight for a chosen date, starting from
 * the newest recorded weight or else the profile weight. LogWeightSheet owns the sheet, the
 * loading flag and the pending-confirmation record; LogWeightScreenContent owns the date, the text
 * field value and the date-changed flag, and reports user actions back through callbacks. Typed
 * text is cleaned by fixWeight on every change, and the log button parses it into a
 * WeightChangeRecord. Records that move 4% or more away from the starting weight go through
 * WeightConfirmDialog before WeightHistoryManager.addWeightRecord runs on the IO dispatcher. The
 * date-picker visibility flag lives in LogWeightSheet and is shared downward, so a tap on the
 * sheet, a focus gain in the field or the picker's own tap-catcher can all close it.
 */
package com.zaldanor.android.picturexx.view.compose.weight

import android.os.Build
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.*
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.theme.*
import com.zaldanor.android.picturexx.view.compose.widget.*
import com.fenroro.generatedAPI.kotlinAPI.userprofile.WeightChangeRecord
import java.time.LocalDate
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entry composable for the weight sheet; onCloseClicked fires after the sheet is dismissed or
 * hidden, and onAddClicked fires only after the backend call succeeds.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogWeightSheet(
    onCloseClicked: () -> Unit,
    onAddClicked: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val bottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
    var datePickerShowed by remember {
        mutableStateOf(false)
    }
    // Remembered once, because the SDK level cannot change while the app runs; it is read only to
    // choose the sheet's content insets.
    val isApi30OrAbove by remember {
        mutableStateOf(
            android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        )
    }
    // Prefers the newest history record and falls back to the profile weight. Because it is
    // remembered, the prefilled text and the 4% comparison both use the value from when the sheet
    // opened, even after new records are added.
    val initWeight = remember {
        val newestWeightRecord = WeightHistoryManager.newestWeightRecord
        if (newestWeightRecord != null) newestWeightRecord.weightValue.toFloat()
        else UserProfileManager.userProfile.weightValue.toFloat()
    }
    var isLoading by remember {
        mutableStateOf(false)
    }
    // A non-null value means a large change is waiting for the user's decision and makes
    // WeightConfirmDialog show; clearing it hides the dialog.
    var showWeightConfirmId by remember {
        mutableStateOf<WeightChangeRecord?>(null)
    }

    // Keyed on Unit, so the exposure event is sent once each time the sheet enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        "statisticweightedit_exporsure".send()
    }

    // Remembered with no keys, so the lambda is built once and keeps the scope and callbacks from
    // the first composition. isLoading is set before the launch, so the loading dialog appears in
    // the same frame, and both the success and the failure path clear it again.
    val commitRecord: (record: WeightChangeRecord) -> Unit = remember {
        { record ->
            isLoading = true
            scope.launch(Dispatchers.IO) {
                val recordFromServer = WeightHistoryManager.addWeightRecord(record)
                recordFromServer.onSuccess {
                    // Switches back to Main because the callback and the isLoading write drive the
                    // UI; onAddClicked runs before the flag is cleared.
                    withContext(Dispatchers.Main) {
                        onAddClicked.invoke()
                        isLoading = false
                        Log.d("LogWeightSheet", "=> setLoading $it")
                        // The success value is a Boolean, and the named analytics event is sent
                        // only when it is true.
                        if (it) {
                            "statisticweightedit_done_failure".send()
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        Log.d("LogWeightSheet", "=> setLoading error $it")
                        isLoading = false
                    }
                }
            }
        }
    }

    // a change of 4% or more against the initial weight has to be confirmed first
    val addRecord: (record: WeightChangeRecord) -> Unit = { record ->
        val ratio = abs(initWeight.toDouble() - record.weight) / initWeight
        if (ratio >= 0.04) {
            // Example: with a starting weight of 70, entering 73 gives 3/70 ≈ 0.043, so the record
            // is held here for confirmation; entering 72 gives ≈ 0.029 and is committed at once. A
            // starting weight of 0 makes any nonzero entry divide to Infinity, so it lands here
            // too.
            showWeightConfirmId = record
        } else {
            commitRecord(record)
        }
    }

    // onDismissRequest (a swipe or scrim tap) calls onCloseClicked directly, while the in-sheet
    // close icon first animates the sheet away.
    ModalBottomSheet(
        onDismissRequest = onCloseClicked,
        modifier = Modifier
            .wrapContentHeight()
            .navigationBarsPadding()
            .pointerInput(Unit) {
                // Any tap that reaches the sheet's own detector closes an open date picker; taps
                // consumed by child clickables do not arrive here.
                detectTapGestures {
                    if (datePickerShowed) {
                        datePickerShowed = false
                    }
                }
            },
        sheetState = bottomSheetState,
        shape = RoundedCornerShape(
            topStart = 20.w,
            topEnd = 20.w
        ),
        containerColor = Color.CFFFFF8F7,
        contentColor = Color.CFFFFF8F7,
        contentWindowInsets = {
            if (isApi30OrAbove) {
                // On API 30 and above the standard bottom-sheet insets are used.
                BottomSheetDefaults.windowInsets
            } else {
                // Below API 30 only the keyboard insets are applied, so the content is padded just
                // for the IME.
                WindowInsets.ime
            }
        }
    ) {
            // The picker flag and its setter are passed down, so the content can open or close the
            // picker while the state stays here, where the sheet-level tap detector can also reset
            // it.
            LogWeightScreenContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                showDatePicker = datePickerShowed,
                weight = initWeight,
                onCloseClicked = {
                    scope.launch { bottomSheetState.hide() }
                        .invokeOnCompletion {
                            // invokeOnCompletion runs whether hide() finishes or is cancelled, so
                            // the caller is told the sheet closed in both cases.
                            onCloseClicked.invoke()
                        }
                },
                onConfirm = {
                    addRecord(it)
                },
                onShowDatePickerChanged = {
                    datePickerShowed = it
                }
            )
    }
    // Shown for as long as commitRecord's request is running; the empty lambda means it cannot be
    // dismissed by the user.
    if (isLoading) CommonLoadingDialog {}
    // Confirming commits a record rebuilt with WeightChangeRecord.create from the pending one's
    // weight, unit and createdAt, then clears the pending value so this dialog closes as the
    // loading dialog opens.
    showWeightConfirmId?.let { weightChangeRecord ->
        WeightConfirmDialog(
            record = weightChangeRecord,
            onDismiss = {
                showWeightConfirmId = null
            },
            onConfirm = {
                commitRecord(
                    WeightChangeRecord.create(
                        it.weight,
                        it.weightUnit,
                        it.createdAt
                    )
                )
                showWeightConfirmId = null
            }
        )
    }
}

/**
 * Draws the form: a title block, a date chip, the weight field, the log button and a
 * bottom-aligned date picker that is layered over the column inside one Box.
 */
@Composable
private fun LogWeightScreenContent(
    modifier: Modifier,
    showDatePicker: Boolean,
    weight: Float,
    onCloseClicked: () -> Unit,
    onConfirm: (WeightChangeRecord) -> Unit,
    onShowDatePickerChanged: (show: Boolean) -> Unit
) {
    // Starts at today. The date is local to this composable, so it resets if the content leaves
    // composition.
    var date by remember {
        mutableStateOf(LocalDate.now())
    }
    // toInt() drops any fraction, so it is used only when hasDecimal() is false; otherwise the
    // rounded value's toString() is shown. The cursor is placed at the end so typing appends.
    var weightInput by remember {
        val initWeight =
            if (weight.hasDecimal()) weight.roundToFixedScale(0.1f).toString() else weight.toInt()
                .toString()
        mutableStateOf(
            TextFieldValue(
                text = initWeight,
                selection = TextRange(initWeight.length)
            )
        )
    }
    // Drives the accent color on the date chip; it is true only while the picked date differs from
    // today.
    var dateIsChanged by remember {
        mutableStateOf(false)
    }

    // The date chip uses both of these to hide the keyboard and force the field to lose focus when
    // it opens the picker, so the focus effect below does not close the picker again.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The same source is handed to the field and its decoration box, so the focus state collected
    // here matches what the field shows.
    val weightInputInteractionSource = remember { MutableInteractionSource() }
    val isFocused by weightInputInteractionSource.collectIsFocusedAsState()
    // Re-runs only when focus changes; gaining focus while the picker is open closes the picker so
    // the keyboard and picker never compete for the bottom space.
    LaunchedEffect(key1 = isFocused) {
        if (isFocused) {
            if (showDatePicker) {
                onShowDatePickerChanged.invoke(false)
            }
        }
    }
    // Children stack in order: the form column, then an optional tap-catcher, then the animated
    // picker on top, aligned to the bottom.
    Box(
        modifier = modifier.background(Color.CFFFFF8F7),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Goes through LogWeightSheet's handler, which hides the sheet before notifying
                // the caller.
                CommonIconButton(
                    onClick = onCloseClicked,
                    iconRes = R.drawable.icon_video_music_setting_close,
                )
            }

            PoppinsText(
                text = R.string.lft_track_weight.sr,
                color = Color.CFF201A1A,
                fontSize = 26.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )
            PoppinsText(
                text = R.string.lft_onlyyou_cansee.sr,
                color = Color.CFF847374,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center
            )

            // date bar
            DateSelectBar(
                modifier = Modifier
                    .padding(top = 36.w)
                    .padding(horizontal = 20.w)
                    .fillMaxWidth(),
                date = date.yearDayName(false),
                changed = dateIsChanged,
                onClick = {
                    keyboardController?.hide()
                    onShowDatePickerChanged.invoke(true)
                    focusManager.clearFocus(true)
                },
            )
            // weight bar
            WeightInputBar(
                modifier = Modifier
                    .padding(top = 12.w)
                    .padding(horizontal = 20.w)
                    .fillMaxWidth(),
                value = weightInput,
                source = weightInputInteractionSource,
            ) {
                // Every edit is run through fixWeight and the cursor is forced to the end, so an
                // edit in the middle of the text moves the cursor to the end.
                val fixedWeight = fixWeight(it.text)
                weightInput =
                    it.copy(text = fixedWeight, selection = TextRange(fixedWeight.length))
            }
            // Enabled whenever the text is non-empty; text that does not parse as a Double makes
            // the click do nothing.
            TextButton(
                onClick = {
                    weightInput.text.toDoubleOrNull()?.let {
                        // Built from the parsed number, the profile's current unit and the
                        // selected date; the analytics event reports that unit's display name and
                        // the record's weight.
                        val recordChangeRecord = WeightChangeRecord.create(
                            it,
                            UserProfileManager.userProfile.weightUnit,
                            date.toDateTime()
                        )
                        "statisticweightedit_done_click".send(logEventBundleOf(
                                "type" to UserProfileManager.userProfile.weightUnit.displayName(),
                                "integer1" to 1,
                                "double1" to recordChangeRecord.weight
                            )
                        )
                        // Goes to addRecord in LogWeightSheet, which decides between the
                        // confirmation dialog and an immediate commit.
                        onConfirm(recordChangeRecord)
                    }
                },
                modifier = Modifier
                    .padding(
                        start = 20.w,
                        top = 36.w,
                        end = 20.w,
                        bottom = 24.w
                    )
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                enabled = weightInput.text.isNotEmpty(),
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.CFFF91D5F,
                    disabledContainerColor = Color.CFFD7C1C3
                ),
                contentPadding = PaddingValues(
                    horizontal = 20.w,
                    vertical = 16.w
                )
            ) {
                PoppinsText(
                    text = R.string.lft_log_ACTIVITY_978.sr,
                    color = Color.White
                )
            }
            // Grows to 250.w with an animation while the picker is shown, making room at the
            // bottom of the column for the picker that slides over it.
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .animateContentSize()
                    .height(if (showDatePicker) 250.w else 0.w)
            )
        }
        if (showDatePicker) {
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .noEffectClickable {
                        // tapping outside the date picker closes it
                        onShowDatePickerChanged.invoke(false)
                    })
        }

        // slideInVertically { it } offsets by the picker's full height, so it enters from below
        // the sheet edge and leaves the same way.
        AnimatedVisibility(
            visible = showDatePicker,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // Selectable dates run from 2020-01-01 up to today, so future dates cannot be picked;
            // today is recomputed on each composition.
            val startDate = LocalDate.of(2020, 1, 1)
            val endDate = LocalDate.now()
            // The current date is passed as the selection, and the callback below writes the pick
            // back into state.
            GlDatePicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.w,
                            topEnd = 20.w
                        )
                    )
                    .background(Color.CFFFEF1F1),
                50.w,
                startDate,
                endDate,
                date,
            ) {
                // Example: if today is picked after another day, dateIsChanged becomes false again
                // and the chip returns to its plain color.
                dateIsChanged = LocalDate.now().equals(it).not()
                date = it
            }
        }
    }
}

/**
 * A white rounded row with a fixed label and a date chip; changed switches the chip text to the
 * accent color.
 */
@Composable
private fun DateSelectBar(
    modifier: Modifier = Modifier,
    date: String,
    changed: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .shadow(
                elevation = 2.w,
                shape = RoundedCornerShape(20.w),
                spotColor = Color.C1ABEE7CC
            )
            .clip(RoundedCornerShape(20.w))
            .background(Color.White)
            .padding(vertical = 8.w, horizontal = 20.w),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            text = "${R.string.lft_date.sr}:",
            color = Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 26.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // clickable comes after the padding, so only the text area inside the 10.w by 20.w padding
        // reacts to taps, not the chip's padded edge.
        PoppinsText(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(12.w))
                .background(Color.CFFF9F9F9)
                .padding(
                    vertical = 10.w,
                    horizontal = 20.w
                )
                .clickable { onClick() },
            text = date,
            color = if (changed) Color.CFFF91D5F else Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W600,
            lineHeight = 26.fs
        )
    }
}


/**
 * Label, an 80.w centered text field and a unit symbol in one row; filtering is left to the caller
 * through onValueChange.
 */
@Composable
private fun WeightInputBar(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    source: MutableInteractionSource,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // Read once from the profile; a unit change while the bar is shown is not reflected until it
    // is composed again.
    val unit by remember {
        mutableStateOf(UserProfileManager.userProfile.weightUnit.unitSymbol())
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 2.w,
                shape = RoundedCornerShape(20.w),
                spotColor = Color.C1ABEE7CC
            )
            .clip(RoundedCornerShape(20.w))
            .background(Color.White)
            .padding(vertical = 8.w, horizontal = 20.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the label take the leftover width, pushing the field and unit to the end
        // and ellipsizing long labels.
        PoppinsText(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min),
            text = "${R.string.lft_weight.sr}:",
            color = Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 26.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        val focusRequester = remember { FocusRequester() }
        // Uses a decimal keyboard and forwards raw values upward; the parent replaces them with
        // the fixWeight result.
        BasicTextField(
            modifier = Modifier
                .padding(end = 4.w)
                .width(80.w)
                .focusRequester(focusRequester),
            value = value,
            onValueChange = { onValueChange(it) },
            enabled = true,
            readOnly = false,
            textStyle = TextStyle(
                color = Color.CFFF91D5F,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                lineHeight = 26.fs,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            keyboardActions = KeyboardActions.Default,
            singleLine = true,
            maxLines = 1,
            minLines = 1,
            visualTransformation = VisualTransformation.None,
            interactionSource = source,
            cursorBrush = SolidColor(Color.CFFFF4F74),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value.text,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = source,
                    shape = RoundedCornerShape(12.w),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.CFFF9F9F9,
                        unfocusedContainerColor = Color.CFFF9F9F9,
                        cursorColor = Color.CFFFF4F74,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(
                        vertical = 10.w,
                        horizontal = 16.w
                    )
                )
            }
        )
        PoppinsText(
            text = unit,
            color = Color.CFF998E8F,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 26.fs
        )

        // Requests focus once when the bar is first composed, which raises the keyboard and,
        // through the parent's focus effect, closes any open picker.
        LaunchedEffect(key1 = Unit, block = {
            focusRequester.requestFocus()
        })
    }
}

/**
 * Cleans raw field text into at most three integer digits and one decimal digit. Examples: "72.35"
 * becomes "72.3", "1234" becomes "123", "1234.56" becomes "123.5", and "7.2.5" becomes "7.2".
 */
private fun fixWeight(weightValue: String): String {
    // 去掉所有不是数字和.的部分
    var weight = weightValue.filter { it.isDigit() || it == '.' }
    // Text with no digits or dots, such as "abc", clears the field.
    if (weight.isEmpty()) return ""
    // 不能以0开头
    if (weight.startsWith('0')) {
        // Only one leading zero is removed per call: "007" becomes "07", and the next edit removes
        // another.
        weight = weight.substring(1)
    }
    // 不能以.开头
    if (weight.startsWith('.')) {
        // Runs after the zero check, so "0.5" becomes ".5" and then "5", and a lone "." becomes
        // empty.
        weight = weight.substring(1)
    }
    val indexOfDot = weight.indexOf('.')
    // Without a dot only the first three digits are kept. With a dot, the decimal part is
    // everything after the first dot and is cut to one character, which may itself be a dot.
    weight = if (indexOfDot == -1) {
        weight.take(3)
    } else {
        val integer = weight.safeSubString(0, indexOfDot).take(3)
        val decimal = weight.substring(indexOfDot + 1)
        "$integer.${if (decimal.length > 1) decimal.safeSubString(0, 1) else decimal}"
            .run {
                if (length > 5) {
                    safeSubString(0, 5)
                } else this
            }
    }
    // 不能有第二个.
    return weight.split('.').run {
        if (size > 2)
            "${get(0)}.${
                subList(1, size).joinToString("")
                    .filter { it.isDigit() }
            }" else weight
    }
}

/**
 * Asks the user to confirm a large weight change; the check and cross icons call onConfirm with
 * the same record or onDismiss, and a tap outside also dismisses.
 */
@Composable
private fun WeightConfirmDialog(
    record: WeightChangeRecord,
    onDismiss: () -> Unit,
    onConfirm: (WeightChangeRecord) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Box(
                modifier = Modifier.rippleClickable {
                    onConfirm(record)
                }
            ) {
                Image(
                    painter = R.drawable.icon_weight_change_confirm_yes.pr,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            horizontal = 20.w,
                            vertical = 12.w
                        )
                        .size(24.w),
                )
            }
        },
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight(),
        dismissButton = {
            Box(
                modifier = Modifier.rippleClickable {
                    onDismiss()
                }
            ) {
                Image(
                    painter = R.drawable.icon_weight_change_confirm_no.pr,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            horizontal = 20.w,
                            vertical = 12.w
                        )
                        .size(24.w),
                )
            }
        },
        title = {
            val weightRange = record.weight.toString()
            val rawString = AppContext.getString(
                R.string.lft_ios_log_activity_weightconfirm_text,
                "${record.weight} ${record.weightUnit.unitSymbol()}"
            )
            PoppinsText(
                text = buildAnnotatedString {
                    append(rawString)
                    // Highlights the first occurrence of the weight's number text, e.g. "165.0"
                    // for 165.0, leaving the unit symbol unstyled; if the formatted string does
                    // not contain it, no style is added.
                    val iStart = rawString.indexOf(weightRange)
                    if (iStart > -1) {
                        addStyle(
                            style = SpanStyle(
                                color = Color.CFFF91D5F
                            ),
                            start = iStart,
                            end = iStart + weightRange.length
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.CFF201A1A,
                fontSize = 24.fs,
                fontWeight = FontWeight.W600,
                lineHeight = 32.fs,
            )
        },
        shape = RoundedCornerShape(
            28.w
        ),
        containerColor = Color.CFFF2E5E5
    )
}

@Composable
@Preview
private fun LogWeightScreenPreview() {
    // Registers the preview context and installs the preview profile, so the managers read by the
    // sheet have data outside the running app.
    val context = LocalContext.current
    AppContext.pushContext(context)
    UserProfileManager.userProfile =
        UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW
    LogWeightSheet(onCloseClicked = {}, onAddClicked = {})
}

@Composable
@Preview
private fun WeightConfirmDialogPreview() {
    // A 165 lb record at the current time, enough to render the highlighted title.
    val weightRecord =
        WeightChangeRecord.create(165.0, com.fenroro.generatedAPI.kotlinAPI.enums.Unit.LBS, Date())
    WeightConfirmDialog(
        record = weightRecord,
        onDismiss = { },
        onConfirm = { }
    )
}
