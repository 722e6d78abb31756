/*
 * Extensions on UserProfile: a factory that fills a new profile from typed values, and readers
 * that turn its stored fields into display text, unit conversions, a BMI and a plan type. Enum
 * lists are stored as raw value fields, so the readers convert them back with createOrNull and
 * skip unknown entries. Every height and weight reading builds a Height or Weight from the stored
 * number and its unit, so the metric and imperial views all come from one stored value. Labels and
 * the empty-list text come from string resources through AppContext.
 */
package com.zaldanor.android.picturexx.ext

import android.util.Log

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.ClimbStairLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.InjuryArea
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile

import org.json.JSONObject

/**
 * projects defaults to WORKOUT, MEALS, STEPS and WATER, and climbStairLevel defaults to null; the
 * ignoreStretchingInMat argument is written into ignoreStretching.
 */
fun UserProfile.Companion.create(
    profilesId: Long,
    userId: Long,
    gender: UserGender,
    age: Int,
    height: Double,
    heightUnit: Unit,
    activityLevel: ActivityLevel,
    goal: Goal,
    currentWeight: Double,
    weightUnit: Unit,
    targetWeight: Double,
    focusedAreas: List<FocusedArea>,
    workoutPlace: WorkoutPlace,
    difficulty: Difficulty,
    injuryAreas: List<InjuryArea>,
    ignoreStretchingInMat: Boolean,
    projects: List<SubscribeModule> = mutableListOf(
        SubscribeModule.WORKOUT,
        SubscribeModule.MEALS,
        SubscribeModule.STEPS,
        SubscribeModule.WATER
    ),
    climbStairLevel: ClimbStairLevel? = null
): UserProfile {
    return UserProfile().apply {
        this.profilesId = profilesId
        this.userId = userId
        this.gender = gender
        this.age = age
        this.height = height
        this.heightUnit = heightUnit
        this.activityLevel = activityLevel
        this.goal = goal
        this.currentWeight = currentWeight
        this.weightUnit = weightUnit
        this.targetWeight = targetWeight
        // The three enum lists are stored as new mutable lists of each enum's value, so later
        // changes to the caller's lists do not reach the profile.
        this.focusedAreas = focusedAreas.map { it.value }.toMutableList()
        this.workoutPlace = workoutPlace
        this.difficulty = difficulty
        this.injuryAreas = injuryAreas.map { it.value }.toMutableList()
        this.ignoreStretching = ignoreStretchingInMat
        this.projects = projects.map { it.value }.toMutableList()
        this.climbStairLevel = climbStairLevel
    }
}


/**
 * An empty list gives the localized none text. Otherwise each stored value is mapped back to
 * InjuryArea, values for which createOrNull returns null are dropped, and the display names are
 * joined with a comma and a space. If no stored value is recognized, the result is an empty string
 * rather than the none text.
 */
fun UserProfile.injuryAreasDisplayContent(): String {
    return if (this.injuryAreas.isEmpty()) {
        AppContext.getString(R.string.lft_none)
    } else {
        this.injuryAreas
            .asSequence()
            .map { InjuryArea.createOrNull(it) }
            .filterNotNull()
            .map { it.displayName() }
            .joinToString(", ")
    }
}

/**
 * Follows the same steps as injuryAreasDisplayContent, but for focusedAreas, and reads the none
 * text through AppContext.peekContext().
 */
fun UserProfile.focusedAreasDisplayContent(): String {
    return if (this.focusedAreas.isEmpty()) {
        AppContext.peekContext().getString(R.string.lft_none)
    } else {
        this.focusedAreas
            .asSequence()
            .map { FocusedArea.createOrNull(it) }
            .filterNotNull()
            .map { it.displayName() }
            .joinToString(", ")
    }
}

fun UserProfile.heightDisplayContent(): String =
    Height(height, heightUnit).content

fun UserProfile.weightDisplayContent(): String =
    Weight(currentWeight, weightUnit).content

fun UserProfile.targetWeightDisplayContent(): String =
    Weight(targetWeight, weightUnit).content

/**
 * If building from getJsonMap(false) throws, the stack trace is logged in debug mode only and an
 * empty JSONObject is returned instead of failing.
 */
fun UserProfile.toContentJson(): JSONObject {
    return try {
        JSONObject(this.getJsonMap(false))
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        null
    } ?: JSONObject()
}

/**
 * Each workout place maps to one plan type, except NO_PREFFERENCE. That case checks injuryAreas
 * for the raw KNEE value: if present it defers to LazyFitUtil.defaultInconvenientPersonType(),
 * otherwise it returns BED. The when is exhaustive over WorkoutPlace, so adding a place needs a
 * branch here.
 */
fun UserProfile.calcPlanType(): PlanType {
    return when (workoutPlace) {
        WorkoutPlace.YOGA_MAT -> PlanType.MAT
        WorkoutPlace.COUCH_AND_BED -> PlanType.BED
        WorkoutPlace.CHAIR -> PlanType.CHAIR
        WorkoutPlace.NO_PREFFERENCE -> {
            if (injuryAreas.contains(InjuryArea.KNEE.value)) {
                LazyFitUtil.defaultInconvenientPersonType()
            } else {
                PlanType.BED
            }
        }
        WorkoutPlace.INDOOR_WALKING -> PlanType.WALKING
        WorkoutPlace.DANCE -> PlanType.DANCING
        WorkoutPlace.TAICHI -> PlanType.TAICHI
        WorkoutPlace.TAICHI_WALKING -> PlanType.TAICHI_WALKING
        WorkoutPlace.CALISTHENICS_MALE -> PlanType.CALISTHENICS_MALE
    }
}

/**
 * Weight in kg divided by height in meters squared: 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.86. The
 * 1.0 fallback is used only if reading kg or meters throws; a zero height gives Infinity or NaN
 * from the division instead.
 */
fun UserProfile.bmi(): Double {
    return try {
        kg / (meters * meters)
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        null
    } ?: 1.0
}

/**
 * Each Triple holds a label, the displayed value and an Int from 6 to 11 in list order; a new list
 * is built on every read.
 */
val UserProfile.generalDisplayInfo: MutableList<Triple<String, String, Int>>
    get() {
        return mutableListOf<Triple<String, String, Int>>().apply {
            add(
                Triple(
                    AppContext.getString(R.string.lft_myprofile_maingoal),
                    goal.displayName(),
                    6
                )
            )
            add(
                Triple(
                    AppContext.getString(R.string.lft_myprofile_gender),
                    gender.displayName(),
                    7
                )
            )
            add(Triple(AppContext.getString(R.string.lft_myprofile_age), "$age", 8))
            add(Triple(AppContext.getString(R.string.lft_myprofile_height), heightDisplayContent(), 9))
            add(
                Triple(
                    AppContext.getString(R.string.lft_myprofile_startingweight),
                    weightDisplayContent(),
                    10
                )
            )
            add(
                Triple(
                    AppContext.getString(R.string.lft_myprofile_targetweight),
                    targetWeightDisplayContent(),
                    11
                )
            )
        }
    }

val UserProfile.kg: Double
    get() = Weight(currentWeight, weightUnit).kg

val UserProfile.targetKg: Double
    get() = Weight(targetWeight, weightUnit).kg

val UserProfile.lbs: Double
    get() = Weight(currentWeight, weightUnit).lbs

val UserProfile.targetLbs: Double
    get() = Weight(targetWeight, weightUnit).lbs

/**
 * Current weight in the profile's own unit: kg when weightUnit is KG, pounds for any other unit.
 */
val UserProfile.weightValue: Double
    get() = if (weightUnit == Unit.KG) kg else lbs

val UserProfile.meters: Double
    get() = Height(height, heightUnit).meters

val UserProfile.cm: Double
    get() = Height(height, heightUnit).cm

val UserProfile.feet: Double
    get() = Height(height, heightUnit).feet

val UserProfile.inch: Double
    get() = Height(height, heightUnit).inch
