/*
 * Shows a screen of UserDeleteAction entries where the user can tick rows and recover them.
 * ManageExerciseScreen owns three pieces of state: the row list, the loading flag and the
 * select-all flag. A one-time effect fills the list, either with a sample row in preview or
 * through loadFilterActions on the IO dispatcher. ManageExerciseContent draws the rows and
 * BottomActionBar and rewrites the shared state when rows are toggled. Recover hands a snapshot of
 * the selected rows, the list, the home tab plan and the loading flag to recoverSelected, which
 * runs RecoverFilterActionsTask in its own coroutine scope.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.nav.LocalHomeTabWorkoutPlan
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.fenroro.generatedAPI.kotlinAPI.workout.UserDeleteAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import com.zaldanor.android.picturexx.ext.toSimpleHomeActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan

/**
 * Entry composable; onCloseClicked runs only from the back icon, after the back-click event string
 * is sent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageExerciseScreen(
    onCloseClicked: () -> Unit
) {
    val loading = remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()
    // Holds the rows shown on screen; rows change by being replaced with copies, so the
    // SnapshotStateList sees each change and recomposes readers.
    val list = remember {
        mutableStateListOf<FilterActionItemData>()
    }
    // True means the bar's left text offers select all; row toggles and both bulk buttons keep it
    // current.
    val showSelectAll = remember {
        mutableStateOf(true)
    }

    val isInPreview = LocalInspectionMode.current
    // The home tab plan holder, passed down so a recovery can write a reloaded plan into it.
    val workoutPlan = LocalHomeTabWorkoutPlan.current
    // Keyed on Unit, so this runs once when the screen enters composition and is not rerun on
    // recomposition.
    LaunchedEffect(Unit) {
        "manageexercise_exposure".send()
        // In preview no loading is done, and a single unselected sample row with an empty preview
        // URL is used instead.
        if (isInPreview) {
            list.addAll(
                mutableStateListOf(
                    FilterActionItemData(
                        userDeleteAction = UserDeleteAction().apply {
                            actionId = 0L
                            actionName = "preview"
                            time = 30
                            previewUrl = ""
                        },
                        isSelected = false
                    )
                )
            )
        } else {
            // Set before the launch so the loading dialog already shows on the first frame after
            // the effect; loadFilterActions receives the flag along with the list it fills.
            loading.value = true
            // The remembered scope is cancelled when ManageExerciseScreen leaves composition,
            // which also ends a load still in flight.
            scope.launch(Dispatchers.IO) {
                loadFilterActions(list, loading)
            }
        }
    }
    // The safe cast passes null when the current activity is not a ComponentActivity.
    SystemBarColorEffect(activity = LocalActivity.current as? ComponentActivity)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    ManageExerciseTitle()
                },
                navigationIcon = {
                    CommonIconButton(
                        onClick = {
                            "manageexercise_back_click".send()
                            onCloseClicked()
                        },
                        iconRes = R.drawable.icon_plan_detail_back,
                        colorFilter = ColorFilter.tint(Color.CFF201A1A)
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.CFFFFF8F7),
            )
        },
        containerColor = Color.CFFFFF8F7,
    ) { contentPadding ->
        ManageExerciseContent(
            padding = contentPadding,
            list = list,
            scope = scope,
            workoutPlan = workoutPlan,
            showSelectAll = showSelectAll,
            loading = loading
        )
    }
    // Shown whenever the list is empty, which includes the first load, so the empty text and the
    // loading dialog can appear together.
    if (list.isEmpty()) {
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(), contentAlignment = Alignment.Center) {
            PoppinsText(
                text = R.string.lft_ios_settings_manage_exercises_no_exercises.sr,
                fontSize = 18.fs,
                color = Color.CFF847374,
                fontWeight = FontWeight.Medium,
                lineHeight = 26.fs
            )
        }
    }

    // The dialog stays up until loading is set back to false; its trailing lambda does nothing.
    if (loading.value) {
        CommonLoadingDialog {

        }
    }
}

/**
 * Lays out the hint card, the row list and the bottom bar, and turns taps into writes on the
 * shared list, showSelectAll and loading states.
 */
@Composable
private fun ManageExerciseContent(
    padding: PaddingValues,
    list: SnapshotStateList<FilterActionItemData>,
    scope: CoroutineScope,
    workoutPlan: MutableState<SimpleHomeActionGroup?>,
    showSelectAll: MutableState<Boolean>,
    loading: MutableState<Boolean>
) {
    // Only the Scaffold's top inset is applied, plus 20.w; the bottom bar handles the navigation
    // bar inset itself.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = padding.calculateTopPadding())
            .padding(top = 20.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.w, end = 20.w)
                .background(
                    color = Color.CFFFEF1F1,
                    shape = RoundedCornerShape(16.w)
                )
                .padding(start = 16.w, top = 12.w, end = 12.w, bottom = 12.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = R.drawable.icon_manage_exercise_attention.pr,
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 16.w)
                    .size(24.w)
            )
            PoppinsText(
                text = R.string.lft_ios_settings_manage_exercises_hint.sr,
                fontSize = 12.fs,
                color = Color.CFF6B5A5C,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.fs
            )
        }
        // With no rows, neither the list nor the bottom bar is drawn, so select all and recover
        // are unreachable.
        if (list.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .padding(start = 20.w, top = 24.w, end = 20.w)
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Each row captures its index; a toggle replaces list[index] with a copy. For
                // example, with three rows all selected, unticking one makes any() true and select
                // all returns.
                list.forEachIndexed { index, data ->
                    item {
                        FilterActionItem(data) {
                            list[index] = data.copy(isSelected = it)
                            showSelectAll.value = list.any { action -> !action.isSelected }
                        }
                    }
                }
            }
            // Worked out on each recomposition; it decides whether recover is clickable and which
            // colour it uses.
            val hasSelected = list.any { it.isSelected }
            BottomActionBar(
                showSelectAll = showSelectAll.value,
                hasSelected = hasSelected,
                onSelectAllClicked = {
                    "manageexercise_selectall_click".send()
                    for (i in list.indices) {
                        // Each entry is replaced rather than changed in place, so the list records
                        // the change and the rows recompose.
                        val data = list[i]
                        list[i] = data.copy(isSelected = true)
                    }
                    showSelectAll.value = false
                },
                onDeselectAllClicked = {
                    "manageexercise_deselectall_click".send()
                    for (i in list.indices) {
                        val data = list[i]
                        list[i] = data.copy(isSelected = false)
                    }
                    showSelectAll.value = true
                },
                onRecoverClicked = {
                    val selectedActions = list.filter { it.isSelected }
                    if (selectedActions.isNotEmpty()) {
                        loading.value = true
                        // recoverSelected is handed the loading flag set just above, so ending the
                        // dialog is left to the task.
                        scope.launch(Dispatchers.IO) {
                            recoverSelected(selectedActions, list, workoutPlan, loading)
                        }
                    }
                }
            )
        }
    }
}

/**
 * One 80.w-high row: a check icon, a Glide-loaded preview and the name above data.min; tapping
 * anywhere on the row reports the opposite of data.isSelected.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun FilterActionItem(data: FilterActionItemData, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .padding(bottom = 16.w)
            .fillMaxWidth()
            .height(80.w)
            .clickable { onCheckedChange(!data.isSelected) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = if (data.isSelected) {
                R.drawable.icon_manage_exercise_selected.pr
            } else {
                R.drawable.icon_manage_exercise_unselected.pr
            },
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.w)
                .size(24.w)
        )
        // previewUrl is passed straight to Glide as the model; the image is clipped to a 12.w
        // smooth rounded shape.
        GlideImage(
            modifier = Modifier
                .padding(horizontal = 16.w)
                .size(80.w)
                .clip(SmoothRoundedCornerShape(12.w)),
            model = data.userDeleteAction.previewUrl,
            contentDescription = ""
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weighted name fills the column height left over, which pushes data.min to the
            // bottom of the 80.w row; long names stop at two lines.
            PoppinsText(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                text = data.userDeleteAction.actionName,
                fontSize = 16.fs,
                color = Color.CFF201A1A,
                letterSpacing = 0.3.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            PoppinsText(
                text = data.min,
                fontSize = 16.fs,
                color = Color.CFF847374,
                letterSpacing = 0.3.fs,
            )
        }
    }
}

/**
 * Stateless bar: the two flags come from ManageExerciseContent, and each tap is sent back through
 * the matching callback.
 */
@Composable
private fun BottomActionBar(
    showSelectAll: Boolean,
    hasSelected: Boolean,
    onSelectAllClicked: () -> Unit,
    onDeselectAllClicked: () -> Unit,
    onRecoverClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(Color.CFFFEF1F1)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.w, vertical = 10.w)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        PoppinsText(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable {
                    // One text serves both bulk actions; showSelectAll picks which callback runs
                    // and which label is shown.
                    if (showSelectAll) {
                        onSelectAllClicked()
                    } else {
                        onDeselectAllClicked()
                    }
                },
            text = if (showSelectAll) {
                R.string.lft_ios_settings_manage_exercises_select_all.sr
            } else {
                R.string.lft_ios_settings_manage_exercises_deselect_all.sr
            },
            fontSize = 16.fs,
            color = Color.CFF201A1A,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.fs
        )

        PoppinsText(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .then(if (hasSelected) Modifier.clickable { onRecoverClicked() } else Modifier),
            text = R.string.lft_ios_settings_manage_exercises_recover.sr,
            fontSize = 16.fs,
            color = if (hasSelected) Color.CFFF91D5F else Color.CFF847374,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.fs
        )
    }
}

/**
 * In inspection mode the screen uses its sample row and skips loading.
 */
@Preview
@Composable
private fun ManageExerciseScreenPreview() {
    ManageExerciseScreen(
        onCloseClicked = {}
    )
}

/** The top bar title: the manage-exercises label on one line, ending in an ellipsis when too long. */
@Composable
private fun ManageExerciseTitle() {
    PoppinsText(
        text = R.string.lft_ios_settings_manage_exercises.sr,
        fontSize = 22.fs,
        fontWeight = FontWeight.W500,
        color = Color.CFF201A1A,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Takes the selected actions off the user's removed list: the plan and the remaining list are
 * reloaded, and the loading flag is cleared when done (see [RecoverFilterActionsTask]).
 */
private suspend fun recoverSelected(
    selectedActions: List<FilterActionItemData>,
    list: SnapshotStateList<FilterActionItemData>,
    workoutPlan: MutableState<SimpleHomeActionGroup?>,
    loading: MutableState<Boolean>
) = coroutineScope {
    // coroutineScope does not return until every child coroutine started in it has finished, so
    // anything the task launches in this scope is awaited before recoverSelected ends.
    RecoverFilterActionsTask(selectedActions, list, workoutPlan, loading).run(this)
}

/** A reloaded plan replaces the home tab plan; a failed reload (null) leaves it as it is. */
internal fun updateHomeTabWorkoutPlan(
    plan: WorkoutPlan?,
    homeTabWorkoutPlan: MutableState<SimpleHomeActionGroup?>
) {
    // Assigning value on the MutableState notifies every composable that reads it.
    plan?.let { homeTabWorkoutPlan.value = it.toSimpleHomeActionGroup() }
}
