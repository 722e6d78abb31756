/*
 * Renders a plan-settings screen: a list of editable plan items, a save button, a confirm dialog,
 * and loading and success dialogs. Data comes from three LiveData streams on the view model,
 * observed as Compose state. User actions go back to the model only as PlanSettingUiEvent values
 * through sendUIEvent. The expected order is save click, then confirm dialog, then the confirm
 * event; after that, the model's change state decides whether the loading or the success dialog
 * shows. Analytics events are logged on open, on close and on each click, and the previews seed
 * AppContext and PersistData before building a view model.
 */
package com.zaldanor.android.picturexx.view.compose.home.plansetting

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.PlanSettingChangeType
import com.zaldanor.android.picturexx.bean.PlanSettingData
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.DefaultStatusBarColor
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.PlanSettingChangeState
import com.zaldanor.android.picturexx.vm.PlanSettingUiEvent
import com.zaldanor.android.picturexx.vm.PlanSettingViewModel
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Screen entry point: the caller supplies the view model and handles back navigation, and the
 * screen itself never pops anything. The save button's confirm flag lives here, while loading and
 * success visibility come entirely from the model's planSettingChangeState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanSettingScreen(
    model: PlanSettingViewModel,
    onBackClicked: () -> Unit,
) {
    // Keyed on Unit, so the open event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        "editmyplan".sendOpen()
    }
    // Paired with the open event above: onDispose runs when the screen leaves composition, so each
    // open is matched by one close.
    DisposableEffect(Unit) {
        onDispose {
            "editmyplan".sendClose()
        }
    }
    // observeAsState yields null until the LiveData has a value, so the item list, save button and
    // dialogs must each handle null.
    val items by model.items.observeAsState()
    val hasChanged by model.hasChanged.observeAsState()
    val planSettingChangeState by model.planSettingChangeState.observeAsState()
    var showPlanSettingChangeConfirmDialog by remember { mutableStateOf(false) }
    // If the peeked context is not a ComponentActivity, the safe cast passes null to
    // SystemBarColorEffect instead of throwing.
    val context = AppContext.peekContext()
    SystemBarColorEffect(activity = context as? ComponentActivity, statusBarColor = DefaultStatusBarColor)

    // Shows a confirmation toast once the feedback screen reports success
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK shows the toast; a cancelled or other result code shows nothing.
                ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
            }
        }
    )
    // Remembered so the intent is built once per composition and the same instance is reused on
    // every feedback click; the list tags the launch with "from_plan_settings".
    val chatbotIntent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_plan_settings"))
    }

    // The top bar's back and feedback buttons each log an event with "from" set to "myplan" before
    // acting. Feedback opens the remembered intent through the result launcher, using the transfer
    // animation options.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    CommonIconButton(
                        onClick = {
                            "editmyplan_backbtn_click".send(logEventBundleOf("from" to "myplan"))
                            onBackClicked()
                        },
                        iconRes = R.drawable.icon_workout_history_back
                    )
                },
                actions = {
                    CommonIconButton(
                        onClick = {
                            "editmyplan_feedback_click".send(logEventBundleOf("from" to "myplan"))
                            launcher.launch(chatbotIntent, LazyFitUtil.transferAnimation(AppContext.peekContext()))
                        },
                        iconRes = R.drawable.icon_home_feedback
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7
                )
            )
        },
        containerColor = Color.CFFFFF8F7
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color.CFFFFF8F7)
        ) {
            // Items stack from the top with 12.w gaps, while the save area below is anchored to
            // the bottom of the same Box. Both are laid out independently inside that Box.
            Column(
                modifier = Modifier
                    .padding(top = 24.w)
                    .adjustableFillMaxWidth()
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.spacedBy(12.w, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null list renders no rows. Each row forwards only its change type, and what a
                // click opens or edits is decided by the model's handling of
                // PlanSettingItemClicked.
                items?.forEach {
                    PlanSettingItem(
                        data = it,
                        onItemClick = { changeType ->
                            model.sendUIEvent(PlanSettingUiEvent.PlanSettingItemClicked(changeType))
                        }
                    )
                }
            }
            Column(
                modifier = Modifier
                    .adjustableFillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PoppinsText(
                    text = R.string.lft_a_newplan.sr,
                    modifier = Modifier
                        .padding(horizontal = 20.w)
                        .fillMaxWidth(),
                    color = Color.CFF847374,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center
                )
                // Enabled only when hasChanged is exactly true, so both null (not yet emitted) and
                // false disable it. A click logs the tracking content and opens the confirm
                // dialog; it does not send any event to the model.
                Button(
                    onClick = {
                        "editmyplan_save_click".send(logEventBundleOf("from" to "myplan", "content" to UserProfileManager.trackContent))
                        showPlanSettingChangeConfirmDialog = true
                    },
                    modifier = Modifier
                        .padding(top = 12.w, bottom = 24.w)
                        .padding(horizontal = 20.w)
                        .fillMaxWidth()
                        .height(56.w),
                    enabled = hasChanged == true,
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFF91D5F,
                        disabledContainerColor = Color.CFFD7C1C3
                    )
                ) {
                    PoppinsText(
                        text = R.string.lft_plansetting_change_plan.sr,
                        color = LocalContentColor.current,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Driven by the local flag, not by the model. Both dialog buttons and an outside tap call
        // onDismiss, which clears the flag and removes the dialog.
        if (showPlanSettingChangeConfirmDialog) {
            ChangePlanConfirmDialog(model, onDismiss = { showPlanSettingChangeConfirmDialog = false })
        }
        // A null state shows no dialog. The state comes from the model, so these dialogs appear
        // and disappear independently of the confirm flag above.
        planSettingChangeState?.let{ state ->
            when(state) {
                PlanSettingChangeState.Loading -> {
                    // Given an empty callback, so any dismiss request raised by the loading dialog
                    // does nothing here, and it stays until the state leaves Loading.
                    CommonLoadingDialog {
                    }
                }
                // The success dialog stays on screen until the model's state moves off Success.
                // Both its OK text and an outside tap send PlanSettingChangeSuccessConfirmClicked.
                PlanSettingChangeState.Success -> {
                    ChangePlanSuccessDialog {
                        model.sendUIEvent(PlanSettingUiEvent.PlanSettingChangeSuccessConfirmClicked)
                    }
                }
            }
        }
    }
}

/**
 * One tappable row showing an item's name and current value; the row body and the trailing icon
 * both report the same changeType.
 */
@Composable
private fun PlanSettingItem(
    data: PlanSettingData,
    onItemClick: (PlanSettingChangeType) -> Unit,
) {
    // Modifier order matters here. clip comes before background so the fill has rounded corners.
    // rippleClickable comes before the start padding, so the padded area also reacts to taps. The
    // start padding uses dp while other sizes use w.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .height(72.w)
            .clip(RoundedCornerShape(12.w))
            .background(Color.CFFFEF1F1)
            .rippleClickable(onClick = {
                onItemClick(data.changeType)
            })
            .padding(start = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts whatever width is left after the icon and the 10.w spacing.
        // Each text is limited to one line and ellipsized.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                text = data.itemName,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.CFF785830,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.3.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            PoppinsText(
                text = data.itemContent,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.CFFF91D5F,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Repeats the row's click, so tapping the icon takes the same path as tapping the row.
        CommonIconButton(
            onClick = {
                onItemClick(data.changeType)
            },
            iconRes = R.drawable.icon_plan_setting_item_entry
        )
    }
}

/**
 * Asks the user to confirm the change. Because the exposure effect is keyed on Unit, it logs once
 * each time the dialog enters composition, which happens each time the screen's flag becomes true.
 */
@Composable
private fun ChangePlanConfirmDialog(
    model: PlanSettingViewModel,
    onDismiss: () -> Unit,
) {
    LaunchedEffect(Unit) {
        "plansettingsalert_exposure".send()
    }
    // Title and text slots are empty lambdas, so the dialog shows only its two text buttons.
    // Continue logs an event, sends PlanSettingConfirmClicked and then dismisses, so the confirm
    // dialog is gone before any loading state is drawn.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight(),
        shape = RoundedCornerShape(28.w),
        title = { },
        text = { },
        confirmButton = {
            PoppinsText(
                text = R.string.lft_continue.sr,
                modifier = Modifier
                    .padding(12.w, 10.w)
                    .rippleClickable(onClick = {
                        "plansettingsalert_continue_click".send()
                        model.sendUIEvent(PlanSettingUiEvent.PlanSettingConfirmClicked)
                        onDismiss()
                    }),
                color = Color.CFFF91D5F,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.1.fs,
                lineHeight = 20.fs,
                textAlign = TextAlign.Center
            )
        },
        dismissButton = {
            PoppinsText(
                text = R.string.lft_cancel.sr,
                modifier = Modifier
                    .clickable {
                        "plansettingsalert_cancel_click".send()
                        // Cancel only closes the dialog and sends nothing to the model. Here
                        // clickable comes before padding, so the touch area includes the padding;
                        // on Continue the padding comes first and is outside it.
                        onDismiss()
                    }
                    .padding(12.w, 10.w),
                color = Color.CFF524344,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.1.fs,
                lineHeight = 20.fs,
                textAlign = TextAlign.Center
            )
        },
        containerColor = Color.CFFF2E5E5
    )
}

/**
 * The single onDismiss serves both the OK text and an outside tap. Only the OK path logs
 * plansettingsdone_ok_click, but both paths reach the caller's model event.
 */
@Composable
private fun ChangePlanSuccessDialog(
    onDismiss: () -> Unit,
) {
    LaunchedEffect(Unit) {
        "plansettingsdone_exposure".send()
    }
    // This dialog has only a confirm button and no dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight(),
        shape = RoundedCornerShape(28.w),
        title = { },
        text = { },
        confirmButton = {
            PoppinsText(
                text = R.string.lft_ok.sr,
                modifier = Modifier
                    .padding(12.w, 10.w)
                    .rippleClickable(onClick = {
                        "plansettingsdone_ok_click".send()
                        onDismiss()
                    }),
                color = Color.CFFF91D5F,
                fontSize = 15.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.1.fs,
                lineHeight = 20.fs,
                textAlign = TextAlign.Center
            )
        },
        containerColor = Color.CFFF2E5E5
    )
}

/**
 * The context is pushed first because code these dialogs reach reads AppContext.peekContext, which
 * would otherwise have no context in a preview.
 */
@Preview
@Composable
private fun ChangePlanConfirmDialogPreview(){
    AppContext.pushContext(LocalContext.current)
    // Passes a fresh view model and an empty dismiss callback, so clicks in the preview change
    // nothing.
    ChangePlanConfirmDialog(PlanSettingViewModel(),{})
}

@Preview
@Composable
private fun ChangePlanSuccessDialogPreview(){
    // The context is pushed before the dialog is drawn, as in the confirm dialog preview above.
    AppContext.pushContext(LocalContext.current)
    ChangePlanSuccessDialog {  }
}

/**
 * Full-screen preview. It pushes the preview context, writes a custom duration of 2 and a cached
 * user profile into PersistData, then builds a view model and calls initData before drawing the
 * screen.
 */
@Preview
@Composable
fun PlanSettingScreenPreview() {
    AppContext.pushContext(LocalContext.current)
    // Stored under the same key strings used here, before the view model below is constructed.
    PersistData.set("key_user_custom_duration", 2)
    // The profile is built from literal values plus UserProfileManager defaults, with no
    // zero-valued IDs replaced, and stored as the cached profile.
    PersistData.set(
        key = "key_user_profile_cache",
        value = UserProfile.create(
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
        )
    )
    // Built directly in composition without remember.
    val model = PlanSettingViewModel()
    // initData gets an empty callback, so nothing in the preview waits on its completion.
    model.initData() {}
    // The back callback is empty, so the preview's back button only logs its event.
    PlanSettingScreen(model, { })
}
