/*
 * Shares selection, layout and message state across composables through composition locals whose
 * values are MutableState holders, so any reader can both observe and write a shared value.
 * LazyFitCompositionProvider creates one holder per local and provides them all around its
 * content, which means every write made below the provider is seen by every other reader below it.
 * Some holders use rememberSaveable with explicit keys and are restored after activity recreation,
 * while the remember ones restart empty. The tablet and landscape flags are derived from the
 * configuration, the latter kept current by rememberActivityOrientation.
 */
package com.zaldanor.android.picturexx.view.compose.nav

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalWindowInfo

import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.view.compose.plan.PlanDetailFrom
import com.zaldanor.android.picturexx.view.compose.widget.DialogData
import com.zaldanor.android.picturexx.view.compose.widget.ToastData
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

import kotlinx.coroutines.launch

/**
 * Each default holder is only reached by code that reads the local outside
 * LazyFitCompositionProvider, so writes to it are not seen by content inside the provider.
 */
val LocalSelectedAction =
    compositionLocalOf<MutableState<DataWrapper.ActionDataWrapper?>> { mutableStateOf(null) }

val LocalSelectedAudio =
    compositionLocalOf<MutableState<DataWrapper.AudioDataWrapper?>> { mutableStateOf(null) }

val LocalSelectedActionGroup =
    compositionLocalOf<MutableState<ActionGroupWrapper?>> { mutableStateOf(null) }

val LocalSelectedWorkoutCategory =
    compositionLocalOf<MutableState<WorkoutCategory?>> { mutableStateOf(null) }

val LocalHomeTabWorkoutPlan =
    compositionLocalOf<MutableState<SimpleHomeActionGroup?>> { mutableStateOf(null) }

val LocalSelectedMealPlan =
    compositionLocalOf<MutableState<RecipeWrapper?>> { mutableStateOf(null) }

/**
 * Unlike the nullable locals, this one defaults to FromPlan, so readers always get a non-null
 * origin.
 */
val LocalPlanDetailOpenFrom =
    compositionLocalOf<MutableState<PlanDetailFrom>> { mutableStateOf(PlanDetailFrom.FromPlan) }

val LocalVideoPlayDetailBundle =
    compositionLocalOf<MutableState<Bundle?>> { mutableStateOf(null) }

val LocalIsPad =
    compositionLocalOf<MutableState<Boolean>> { mutableStateOf(false) }

val LocalOrientationLand =
    compositionLocalOf<MutableState<Boolean>> { mutableStateOf(false) }

val LocalToastState =
    compositionLocalOf<MutableState<ToastData?>> { mutableStateOf(null) }

val LocalDialogState =
    compositionLocalOf<MutableState<DialogData?>> { mutableStateOf(null) }

/**
 * Content must be placed inside this provider for its reads and writes of these locals to share
 * the same holders.
 */
@Composable
fun LazyFitCompositionProvider(
    content: @Composable () -> Unit,
) {
    // The explicit key ties the restored value to this slot, and the held value must be one the
    // default saver can put in a Bundle for saving to succeed.
    val selectedAction = rememberSaveable("localSelectedAction") {
        mutableStateOf<DataWrapper.ActionDataWrapper?>(null)
    }
    val selectedAudio = rememberSaveable("localSelectedAudio") {
        mutableStateOf<DataWrapper.AudioDataWrapper?>(null)
    }
    // Plain remember, unlike its saveable neighbours, so the selected group is back to null after
    // the activity is recreated.
    val selectedActionGroup = remember {
        mutableStateOf<ActionGroupWrapper?>(null)
    }
    val selectedWorkoutCategory = rememberSaveable("localSelectedWorkoutCategory") {
        mutableStateOf<WorkoutCategory?>(null)
    }
    val selectHomeTabWorkoutPlan = rememberSaveable("localHomeTabWorkoutPlan") {
        mutableStateOf<SimpleHomeActionGroup?>(null)
    }
    val videoPlayDetailBundle = rememberSaveable("localVideoPlayDetailBundle") {
        mutableStateOf<Bundle?>(null)
    }

    val planDetailOpenFrom = rememberSaveable("localPlanDetailOpenFrom") {
        mutableStateOf(PlanDetailFrom.FromPlan)
    }

    val selectedMealPlan = remember {
        mutableStateOf<RecipeWrapper?>(null)
    }

    // Only info serves as the remember key below; configuration is read once when that block runs.
    val info = LocalWindowInfo.current
    val configuration = LocalConfiguration.current
    // The size bits of screenLayout are compared against LARGE, so a LARGE or XLARGE screen gives
    // true and SMALL or NORMAL gives false; a new configuration without a new info keeps the old
    // result.
    val isPad = remember(info) {
        mutableStateOf(
            (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
        )
    }

    val orientationLand = rememberActivityOrientation()

    // Toast and dialog holders use remember, so a pending message is dropped on recreation.
    val toastState = remember {
        mutableStateOf<ToastData?>(null)
    }

    val dialogState = remember {
        mutableStateOf<DialogData?>(null)
    }

    // Every local receives the instance remembered above, not a copy, which is what lets one
    // screen's write reach another.
    CompositionLocalProvider(
        LocalSelectedAction provides selectedAction,
        LocalSelectedAudio provides selectedAudio,
        LocalSelectedActionGroup provides selectedActionGroup,
        LocalSelectedWorkoutCategory provides selectedWorkoutCategory,
        LocalHomeTabWorkoutPlan provides selectHomeTabWorkoutPlan,
        LocalVideoPlayDetailBundle provides videoPlayDetailBundle,
        LocalPlanDetailOpenFrom provides planDetailOpenFrom,
        LocalSelectedMealPlan provides selectedMealPlan,
        LocalIsPad provides isPad,
        LocalOrientationLand provides orientationLand,
        LocalToastState provides toastState,
        LocalDialogState provides dialogState,
        content = content,
    )
}

/**
 * Returns a state that is true while the [Activity] is in landscape orientation, false otherwise.
 *
 * [ComponentCallbacks] are registered on the [Activity] inside a [DisposableEffect] and
 * unregistered on dispose. Without an activity, the orientation is read from the
 * [LocalConfiguration] instead.
 *
 * @return A state that is true if the [Activity] is in landscape orientation, false otherwise.
 */
@Composable
private fun rememberActivityOrientation(): MutableState<Boolean> {
    // The initial value comes from the configuration at first composition; remember has no key, so
    // later values arrive only through the updates below.
    val configuration = LocalConfiguration.current
    val orientation = remember {
        mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
    val owner = LocalActivity.current
    val coroutineScope = rememberCoroutineScope()
    // Wrapping the configuration keeps the latest one readable from the coroutine without
    // restarting the effect.
    val currentConfiguration = rememberUpdatedState(configuration)

    // Keyed on the activity, so a different activity disposes the old callbacks and registers
    // fresh ones.
    DisposableEffect(owner) {
        val componentCallbacks = object : ComponentCallbacks {
            // Called by the activity on each configuration change, flipping the shared state
            // without waiting for recomposition.
            override fun onConfigurationChanged(newConfiguration: Configuration) {
                orientation.value =
                    newConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE
            }

            override fun onLowMemory() {}
        }

        owner?.registerComponentCallbacks(componentCallbacks)

        // Without an activity, the snapshotFlow emits whenever recomposition stores a
        // configuration with a different orientation, and collect mirrors it into the state.
        if (owner == null) {
            coroutineScope.launch {
                snapshotFlow {
                    currentConfiguration.value.orientation
                }.collect {
                    orientation.value = it == Configuration.ORIENTATION_LANDSCAPE
                }
            }
        }

        // Unregisters with the same callbacks object, so the activity stops writing to this state.
        onDispose {
            owner?.unregisterComponentCallbacks(componentCallbacks)
        }
    }
    // The same holder is returned on every composition, so the provider keeps a stable instance.
    return orientation
}
