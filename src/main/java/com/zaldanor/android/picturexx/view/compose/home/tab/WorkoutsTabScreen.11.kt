package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan

// Seeds empty plans and fake categories so the tab renders without a backend.
@Preview
@Composable
fun WorkoutsTabScreenPreview() {
    // Pushed before any PlanManager or persist call below, so those run with this preview's
    // context in place.
    AppContext.pushContext(LocalContext.current)
    // Every PlanType gets a plan with an empty day list, so a lookup by any type finds a plan
    // rather than a missing entry.
    for (planType in PlanType.entries) {
        val workoutPlan = WorkoutPlan()
        workoutPlan.planType = planType
        workoutPlan.workoutPlanDays = ArrayList()
        PlanManager.cachedPlans[planType] = workoutPlan
    }
    // Set only after every plan is cached, so anything reacting to the flag finds the cache
    // filled.
    PlanManager.allPlanLoaded.value = true
    // remember keeps one view model across recompositions instead of building a new one each pass.
    val homeSharedViewModel = remember { HomeSharedViewModel() }
    val list = WorkoutCategoryKey.entries.map {
        WorkoutCategory().apply {
            key = it.key
            name = it.key
            simpleActionSets = listOf(
                SimpleActionSet().apply {
                    type = ActionSetType.VIDEO
                    simpleActionGroup = SimpleActionGroupV2().apply {
                        // Repeated four times, "preview action" (14 characters) becomes a
                        // 56-character name.
                        name = "preview action".repeat(4)
                        actionIds = mutableListOf(1)
                        duration = 100
                        burnedCal = 200
                    }
                }
            ).toMutableList()
        }
    }
    val categories = list.toMutableList()
    // The same categories are written as JSON under the plan cache key and added to the in-memory
    // cache.
    MultiPersistData.set("plan", "key_workout_category_cache", Gson().toJson(categories))
    PlanManager.cachedWorkoutCategories.addAll(categories)
    // Raised last, once both category caches hold the list.
    homeSharedViewModel.workoutCategoryLoaded.value = true
    WorkoutsTabScreen(
        sharedVM = homeSharedViewModel,
        onActionGroupClick = {

        },
        onCategoryClick = {

        },
        onActionClick = {

        },
        onAudioClick = {

        },
        onFocusedAreaClick = {

        },
        onClickExercises = {

        },
        onTextChange = { _, _ ->

        },
        onClickAll = {

        },
    )
}

@Preview
@Composable
fun PicksForYouPreview() {
    AppContext.pushContext(LocalContext.current)
    PersistData.set(
        "key_workout_cardio_show_time",
        System.currentTimeMillis()
    )
    // Drawable resource ids are passed as strings in the two image fields.
    val actionGroupWrapper = ActionGroupWrapper(
        PlanType.CHAIR_CARDIO,
        "test",
        R.drawable.icon_workout_header_beach.toString(),
        R.drawable.icon_workout_header_beach.toString(),
        ArrayList(),
        ActionSetType.VIDEO,
        ActionSetSourceType.CUSTOM
    )
    Box(
        modifier = Modifier
            .size(272.w),
        contentAlignment = Alignment.TopStart,
    ) {
        PickForYouItem(actionGroupWrapper) {}
    }
}

@Preview
@Composable
fun CategoriesPreview() {
    CategoriesView(
        modifier = Modifier,
        list = WorkoutCategoryKey.entries.map {
            WorkoutCategory().apply {
                key = it.key
                name = it.key
                simpleActionSets = ArrayList()
            }
        },
        onCategoryClick = { },
        onClick = { }
    )
}
