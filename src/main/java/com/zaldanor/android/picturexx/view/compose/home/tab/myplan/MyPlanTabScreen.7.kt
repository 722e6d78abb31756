package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.HomePlanItemData
import com.zaldanor.android.picturexx.bean.HomePlanItemType
import com.zaldanor.android.picturexx.bean.SimpleActionData
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile

@Preview
@Composable
fun MyPlanTabContentPreview() {
    // Every preview pushes the composition's context onto AppContext before building its content,
    // and does so again on each recomposition.
    AppContext.pushContext(LocalContext.current)
    // Seed the persisted plan selection and user profile the tab content reads
    MultiPersistData.set("plan", "key_selected_plan_type", 0)
    PersistData.set(
        "key_user_profile_cache",
        UserProfile.create(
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
            UserProfileManager.defaultProjects,
        ),
    )

    val vm: HomeSharedViewModel = viewModel()
    // remember keeps both indices across recompositions, and both start at 0.
    val selectedStageIndex = remember { mutableIntStateOf(0) }
    val selectedPlanIndex = remember { mutableIntStateOf(0) }

    MyPlanTabContent(
        vm,
        selectedStageIndex,
        selectedPlanIndex,
        VipInfo().apply { vip = true },
        {},
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun HomePlanCardPreview() {
    AppContext.pushContext(LocalContext.current)

    HomePlanCard(
        HomePlanItemData(
            1,
            2,
            HomePlanItemType.PLAN,
            SimpleActionData(
                1,
                PlanType.CHAIR,
                100,
                100,
                "",
                "",
            ),
            "Stage 1",
        ),
        {},
        1,
        true,
    )
}

@Preview
@Composable
fun HomePlanCardStartPreview() {
    AppContext.pushContext(LocalContext.current)

    // Differs from HomePlanCardPreview only in the last two arguments (2 and false instead of 1
    // and true), so both card variants can be compared side by side.
    HomePlanCard(
        HomePlanItemData(
            1,
            2,
            HomePlanItemType.PLAN,
            SimpleActionData(
                1,
                PlanType.CHAIR,
                100,
                100,
                "",
                "",
            ),
            "Stage 1",
        ),
        {},
        2,
        false,
    )
}

/**
 * These helpers only unwrap or assign state values. Reading value inside a composable subscribes
 * that composable to later changes, and assigning triggers recomposition of its readers.
 */
private fun State<VipInfo>.readVipInfo(): VipInfo = value

private fun State<List<ExerciseHistory>>.readStageHistory(): List<ExerciseHistory> = value

private fun MutableIntState.writeStageIndex(value: Int) {
    this.intValue = value
}

private fun MutableState<List<HomePlanItemData>>.writePlanItems(value: List<HomePlanItemData>) {
    this.value = value
}

private fun State<List<ExerciseHistory>>.readPlanHistory(): List<ExerciseHistory> = value

/**
 * Internal, unlike its private siblings, so it can be called from other files in the module.
 */
internal fun MutableIntState.writeIntState(value: Int) {
    this.intValue = value
}

private fun MutableState<Boolean>.readHomePlanCardFlagA(): Boolean = value

private fun MutableState<Boolean>.readHomePlanCardFlagB(): Boolean = value
