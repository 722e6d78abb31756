/*
 * Holds survey answers as a map from page name to the options chosen on that page, and converts
 * them to and from profile objects. Pages are stored with append and remove. Typed getters read
 * either the first option of a single-choice page or every option of a multi-choice page, and cast
 * each option key to the expected key type. BMR, BMI, the week predictions and
 * toUserProfile/toMealSurveyAnswer are built on those getters. fromUserProfile and fromMealProfile
 * fill the same page names the getters read, and the parcel format writes and reads the map in one
 * fixed order.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.createOrNull
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealProfile
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyAllergiesKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyAnswerItem
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyCookingSkillKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyDietaryPreferenceKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyDietaryRestrictionKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyFoodKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyMealCountKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyMealPreparationKeys
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.InjuryArea
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import kotlin.math.absoluteValue

/**
 * The backing map is a public mutable HashMap, so callers can change pages directly as well as
 * through append and remove. A page name with no entry means that page has no answer.
 */
class SurveyResult(val result: HashMap<String, List<SurveySelectedOption>> = HashMap()): Parcelable {

    /**
     * Replaces any list already stored for the page rather than adding to it, so calling this
     * twice for one page keeps only the second list.
     */
    fun append(selectedOption: List<SurveySelectedOption>, pageName: String) {
        result[pageName] =
            selectedOption
    }

    /**
     * Does nothing if the page has no entry.
     */
    fun remove(pageName: String) {
        result.remove(pageName)
    }


    /**
     * Returns an empty list for a missing page, so callers never handle null here.
     */
    fun getSelectionsByName(name: String): List<SurveySelectedOption> {
        return result[name] ?: emptyList()
    }

    fun isEmpty(): Boolean = result.isEmpty()

    /**
     * Only the first option is read. If that key belongs to another key type, the as? cast gives
     * null, the same result as a missing page.
     */
    fun getMainGoal(): Goal? = result["main_goal"]?.firstOrNull()?.key?.let {
        (it as? SurveyMainGoalKeys)?.goal
    }

    fun getGender(): UserGender? = result["gender"]?.firstOrNull()?.key?.let {
        (it as? SurveyGenderKeys)?.gender
    }

    /**
     * Returns null unless the first option carries both a height number and a unit. The number is
     * widened to Double for Height.
     */
    fun getHeight(): Height? = result["height"]?.firstOrNull()?.let {
        val unit = it.heightUnit
        val value = it.height
        if (value == null || unit == null)
            null
        else
            Height(value.toDouble(), unit)
    }

    /**
     * Reads the "weight" page. The target weight below uses the same shape on "weight2".
     */
    fun getCurrentWeight(): Weight? = result["weight"]?.firstOrNull()?.let {
        val unit = it.weightUnit
        val value = it.weight
        if (value == null || unit == null)
            null
        else
            Weight(value.toDouble(), unit)
    }

    fun getTargetWeight(): Weight? = result["weight2"]?.firstOrNull()?.let {
        val unit = it.weightUnit
        val value = it.weight
        if (value == null || unit == null)
            null
        else
            Weight(value.toDouble(), unit)
    }

    fun getCurrentBodyType(): SurveyBodyTypeKeys? = result["body_type"]?.firstOrNull()?.key as? SurveyBodyTypeKeys

    fun getTargetBodyType(): SurveyBodyTypeKeys? = result["body_type2"]?.firstOrNull()?.key as? SurveyBodyTypeKeys

    /**
     * The age is parsed from the option's value string, so a blank or non-numeric value gives null
     * rather than an exception.
     */
    fun getAge(): Int? = result["age"]?.firstOrNull()?.value?.toIntOrNull()

    fun getActivityLevel(): SurveyActivityLevelKeys? = result["active_level"]?.firstOrNull()?.key as? SurveyActivityLevelKeys

    /**
     * A missing page gives an empty list, and options whose key is not an injury-area key are
     * dropped.
     */
    fun getInjureAreas(): List<SurveyInjuryAreaKeys>  = result.getOrDefault("area", emptyList()).mapNotNull { it.key as? SurveyInjuryAreaKeys }

    /**
     * Only a missing page falls back to FULL_BODY. A page that exists but holds no focus-area keys
     * gives an empty list.
     */
    fun getFocusedAreas(): List<SurveyFocusAreaKeys> = result["focus_area"]?.mapNotNull { it.key as? SurveyFocusAreaKeys } ?: listOf(SurveyFocusAreaKeys.FULL_BODY)

    fun getWorkoutType(): SurveyWorkoutTypeKeys? = result["workout_places"]?.firstOrNull()?.key as? SurveyWorkoutTypeKeys

    fun getFitnessLevel(): SurveyFitnessLevelKeys? = result["fitness_level"]?.firstOrNull()?.key as? SurveyFitnessLevelKeys

    fun getClimbStairLevel(): SurveyClimbingStairsKeys? = result["after_climbing"]?.firstOrNull()?.key as? SurveyClimbingStairsKeys

    fun getDuration(): SurveyDurationKeys? = result["duration"]?.firstOrNull()?.key as? SurveyDurationKeys

    fun getPreviousPlanDifficulty(): SurveyLastPlanDifficultyKeys? = result["last_plan_difficulty"]?.firstOrNull()?.key as? SurveyLastPlanDifficultyKeys

    fun getPreferredWorkoutLevel(): SurveyPreferredWorkoutLevelKeys? = result["preferred_workout_level"]?.firstOrNull()?.key as? SurveyPreferredWorkoutLevelKeys

    // Harris-Benedict basal metabolic rate, with defaults for missing answers
    fun getBmr(): Double {
        // Missing answers fall back to MALE, the Height and Weight defaults, and age 35.
        val gender = getGender() ?: UserGender.MALE
        val height = getHeight() ?: Height.default
        val weight = getCurrentWeight() ?: Weight.default
        val age = getAge() ?: 35
        val cm = height.cm
        val roundedWeight = weight.kg
        // Any gender other than MALE, including UNKNOWN, uses the second formula. For example,
        // male, 70 kg, 175 cm, age 35 gives 66 + 959 + 875 − 238 = 1662.
        return if (gender == UserGender.MALE) {
            66 + 13.7 * roundedWeight + 5 * cm - 6.8 * age
        } else {
            655 + 9.6 * roundedWeight + 1.8 * cm - 4.7 * age
        }
    }

    /**
     * BMI is kg divided by height in metres squared. For example, 70 kg at 1.75 m gives 70 /
     * 3.0625 ≈ 22.86.
     */
    fun getBmi(): Double {
        val weight = getCurrentWeight() ?: Weight.default
        val height = getHeight() ?: Height.default
        return weight.kg / (height.meters * height.meters)
    }

    /**
     * Builds a profile with profilesId 0 and the current user id, and fills each field from its
     * getter or a fixed fallback. Height and current weight go in as raw values alongside their
     * own units.
     */
    fun toUserProfile(): UserProfile {
        val height = getHeight() ?: Height.default
        val weight = getCurrentWeight() ?: Weight.default

        // injuryAreas uses mapNotNull because an injury key's area can be null, and those keys are
        // left out of the profile.
        return UserProfile.create(
            profilesId = 0L,
            userId = AppViewModel.getUserId(),
            gender = getGender() ?: UserGender.UNKNOWN,
            age = getAge() ?: 35,
            height = height.rawValue,
            heightUnit = height.unit,
            activityLevel = getActivityLevel()?.level ?: ActivityLevel.SEDENTARY,
            goal = getMainGoal() ?: Goal.LOSE_WEIGHT_FOR_GOOD,
            currentWeight = weight.rawValue,
            weightUnit = weight.unit,
            targetWeight = (getTargetWeight() ?: Weight.default).rawValue,
            focusedAreas = getFocusedAreas().map { it.area },
            workoutPlace = getWorkoutType()?.type ?: WorkoutPlace.YOGA_MAT,
            difficulty = getFitnessLevel()?.difficulty ?: Difficulty.SIMPLE,
            injuryAreas = getInjureAreas().mapNotNull { it.area },
            ignoreStretchingInMat = false,
            projects = UserProfileManager.defaultProjects,
            climbStairLevel = getClimbStairLevel()?.climbStairLevel
        )
    }

    // Estimated weeks from the relative difference between current and target weight
    fun predict1Weeks(weight: Weight, targetWeight: Weight): Int {
        // The gap is taken relative to the current raw value, in either direction. For example, 80
        // → 70 gives 10 / 80 = 0.125.
        val difference =
            (targetWeight.rawValue - weight.rawValue).absoluteValue / weight.rawValue
        // At 5% or more, the result is 10 weeks plus one week per further 3%, truncated. With
        // 0.125 that is 10 + 0.075 / 0.03 = 12.5, which becomes 12. Below 5% the result is a flat
        // 9.
        val duration = if (difference >= 0.05) {
            (10.0 + ((difference) - 0.05) / 0.03).toInt()
        } else {
            9
        }
        return duration
    }

    fun predict2Weeks(weight: Weight, targetWeight: Weight): Int {
        // Four weeks fewer than predict1Weeks. For example, 12 becomes 8.
        val duration = predict1Weeks(weight, targetWeight) - 4
        return duration
    }

    fun resultWeeks(weight: Weight, targetWeight: Weight): Int {
        // Four weeks fewer again. This is exactly 1 when the relative gap is under 5% (9 − 8), and
        // at least 2 otherwise.
        val duration = predict2Weeks(weight, targetWeight) - 4
        return duration
    }

    fun resultWeekWeight(weight: Weight, targetWeight: Weight): Weight? {
        val weeks = resultWeeks(weight, targetWeight)
        // A result of 1 week means the gap is under 5%, which includes equal weights, so no
        // intermediate weight is produced.
        if (weeks == 1)
            return null
        // Moves 3% of the current raw value toward the target. For example, 80 with target 70
        // gives 77.6, and 80 with target 90 gives 82.4. The result keeps the current weight's
        // unit.
        return if (weight.rawValue > targetWeight.rawValue) {
            Weight(weight.rawValue - weight.rawValue * 0.03, weight.unit)
        } else {
            Weight(weight.rawValue + weight.rawValue * 0.03, weight.unit)
        }
    }


    /**
     * Multi-choice meal pages give an empty list when missing. Single-choice ones below give null
     * and read only the first option.
     */
    fun getDietaryPreference(): List<MealSurveyDietaryPreferenceKeys> = result["meal_preference"]?.mapNotNull { it.key as? MealSurveyDietaryPreferenceKeys } ?: emptyList()

    fun getDietaryRestriction(): MealSurveyDietaryRestrictionKeys? = result["meal_dietary_restrictions"]?.firstOrNull()?.key as? MealSurveyDietaryRestrictionKeys

    fun getAllergies(): List<MealSurveyAllergiesKeys> = result["meal_allergies"]?.mapNotNull { it.key as? MealSurveyAllergiesKeys } ?: emptyList()

    fun getOftenEatFood(): List<MealSurveyFoodKeys> = result["food_eat_often"]?.mapNotNull { it.key as? MealSurveyFoodKeys } ?: emptyList()

    fun getOftenEatFood2(): List<MealSurveyFoodKeys> = result["food_eat_often_2"]?.mapNotNull { it.key as? MealSurveyFoodKeys } ?: emptyList()

    fun getMealCount(): MealSurveyMealCountKeys? = result["meal_meal_count"]?.firstOrNull()?.key as? MealSurveyMealCountKeys

    fun getCookingSkill(): MealSurveyCookingSkillKeys? = result["meal_cooking_skill"]?.firstOrNull()?.key as? MealSurveyCookingSkillKeys

    fun getMealPreparation(): MealSurveyMealPreparationKeys? = result["meal_preparation"]?.firstOrNull()?.key as? MealSurveyMealPreparationKeys

    /**
     * Multi-choice answers become possibly empty lists of key values. Each single-choice answer
     * becomes a one-element list, using a fixed fallback key's value when unanswered. Every item
     * is built with 0 as its first argument, and the items are passed to MealProfile by position.
     */
    fun toMealSurveyAnswer(): MealProfile {
        val dietaryPreference = MealSurveyAnswerItem(0, getDietaryPreference().map { it.value })
        val dietaryRestriction = MealSurveyAnswerItem(0, listOf(getDietaryRestriction()?.value ?: MealSurveyDietaryRestrictionKeys.NO_RESTRICTION.value))
        val allergies = MealSurveyAnswerItem(0, getAllergies().map { it.value })
        val oftenEatFood = MealSurveyAnswerItem(0, getOftenEatFood().map { it.value })
        val oftenEatFood2 = MealSurveyAnswerItem(0, getOftenEatFood2().map { it.value })
        val mealCount = MealSurveyAnswerItem(0, listOf(getMealCount()?.value ?: MealSurveyMealCountKeys.NO_PREFERENCE.value))
        val cookingSkill = MealSurveyAnswerItem(0, listOf(getCookingSkill()?.value ?: MealSurveyCookingSkillKeys.BEGINNER.value))
        val mealPreparation = MealSurveyAnswerItem(0, listOf(getMealPreparation()?.value ?: MealSurveyMealPreparationKeys.LESS_THAN_30_MINUTES.value))
        return MealProfile(dietaryPreference, dietaryRestriction, allergies, oftenEatFood, oftenEatFood2, mealCount, cookingSkill, mealPreparation)
    }

    override fun toString(): String {
        // Prints one line per page as "name : options", with options joined by ", ". Pages appear
        // in HashMap iteration order, which has no defined sequence.
        return "SurveyResult(result={\n${result.map { "${it.key} : ${it.value.joinToString { it.toString() }}" }.joinToString("\n")}\n})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the page count first, then for each page its name, its option count and each
        // option. createFromParcel must read in exactly this order.
        dest.writeInt(result.size)
        result.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeInt(value.size)
            value.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SurveyResult> = object : Parcelable.Creator<SurveyResult> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SurveyResult {
                // Reads back the layout written by writeToParcel, and rebuilds each option with
                // SurveySelectedOption.CREATOR.
                val size = parcel.readInt()
                // The key type is nullable because Parcel.readString returns String?. The map is
                // cast to non-null keys when it is wrapped.
                val result = hashMapOf<String?, List<SurveySelectedOption>>()
                repeat(size) {
                    val key = parcel.readString()
                    val valueSize = parcel.readInt()
                    val value = mutableListOf<SurveySelectedOption>()
                    repeat(valueSize) {
                        value.add(SurveySelectedOption.CREATOR.createFromParcel(parcel))
                    }
                    result[key] = value
                }
                return SurveyResult(result as HashMap<String, List<SurveySelectedOption>>)
            }

            override fun newArray(size: Int): Array<SurveyResult?> {
                // Standard Parcelable array factory: an array of the requested size filled with
                // nulls.
                return arrayOfNulls(size)
            }
        }

        /**
         * Rebuilds survey pages from a saved profile under the same page names the getters read,
         * so toUserProfile can read them back. A null profile gives an empty result.
         */
        fun fromUserProfile(userProfile: UserProfile?): SurveyResult {
            if (userProfile == null)
                return SurveyResult()
            else {
                val result = SurveyResult()
                // Choice pages store the mapped key with an empty value string, because their
                // getters look only at the key.
                result.append(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyMainGoalKeys.fromGoal(userProfile.goal),
                            value = ""
                        )
                    ),
                    "main_goal"
                )
                result.append(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyGenderKeys.fromGender(userProfile.gender),
                            value = ""
                        )
                    ),
                    "gender"
                )
                // Height is stored as its number in string form, with the unit's value placed in
                // the extras map under HEIGHT_UNIT.
                result.append(
                    listOf(
                        SurveySelectedOption(
                            SurveyHeightKeys,
                            userProfile.height.toString(),
                            mapOf(SurveySelectedOptionExtraKeys.HEIGHT_UNIT to userProfile.heightUnit.value.toString())
                        )
                    ),
                    "height"
                )
                result.append(
                    listOf(
                        SurveySelectedOption(
                            SurveyCurrentWeightKeys,
                            userProfile.currentWeight.toString(),
                            mapOf(SurveySelectedOptionExtraKeys.WEIGHT_UNIT to userProfile.weightUnit.value.toString())
                        )
                    ),
                    "weight"
                )
                // The target weight is written with the profile's single weightUnit, the same unit
                // used for the current weight.
                result.append(
                    listOf(
                        SurveySelectedOption(
                            SurveyTargetWeightKeys,
                            userProfile.targetWeight.toString(),
                            mapOf(SurveySelectedOptionExtraKeys.WEIGHT_UNIT to userProfile.weightUnit.value.toString())
                        )
                    ),
                    "weight2"
                )
                result.append(
                    listOf(
                        SurveySelectedOption(
                            SurveyAgeKeys,
                            userProfile.age.toString()
                        )
                    ),
                    "age"
                )
                result.append(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyActivityLevelKeys.fromActivityLevel(userProfile.activityLevel),
                            value = ""
                        )
                    ),
                    "active_level"
                )
                // An empty injury list becomes a single NONE option. Otherwise each entry goes
                // through InjuryArea.createOrNull and unrecognised entries are dropped, so a list
                // with no recognised entries leaves this page empty rather than NONE.
                result.append(
                    (userProfile.injuryAreas.takeUnless { it.isEmpty() }
                        ?.mapNotNull { InjuryArea.createOrNull(it)?.let { area -> SurveyInjuryAreaKeys.fromArea(area) } }
                        ?: listOf(SurveyInjuryAreaKeys.NONE)).map { SurveySelectedOption(key = it, value = "") },
                    "area"
                )
                // Same rule as injury areas, with FULL_BODY used when the profile's list is empty.
                result.append(
                    (userProfile.focusedAreas.takeUnless { it.isEmpty() }
                        ?.mapNotNull { FocusedArea.createOrNull(it)?.let { area -> SurveyFocusAreaKeys.fromArea(area) } }
                        ?: listOf(SurveyFocusAreaKeys.FULL_BODY))
                        .map { SurveySelectedOption(key = it, value = "") },
                    "focus_area"
                )
                result.append(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyWorkoutTypeKeys.fromWorkoutPlace(userProfile.workoutPlace),
                            value = ""
                        )
                    ), "workout_places"
                )
                result.append(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyFitnessLevelKeys.fromDifficulty(userProfile.difficulty),
                            value = ""
                        )
                    ),
                    "fitness_level"
                )
                // The "after_climbing" page is written only when the profile has a level, so
                // getClimbStairLevel otherwise returns null.
                userProfile.climbStairLevel?.let {
                    result.append(
                        listOf(
                            SurveySelectedOption(
                                key = SurveyClimbingStairsKeys.fromClimbStairLevel(it),
                                value = ""
                            )
                        ),
                        "after_climbing"
                    )
                }
                return result
            }
        }

        /**
         * Each profile field's name list is mapped through the matching fromValue, and values it
         * cannot convert are dropped. A page is added only when at least one value converts, so
         * unanswered pages stay absent and toMealSurveyAnswer's fallbacks apply.
         */
        fun fromMealProfile(mealProfile: MealProfile): SurveyResult {
            val result = SurveyResult()
            mealProfile.dietaryPreference.name.mapNotNull { MealSurveyDietaryPreferenceKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "meal_preference"
                )
            }
            // Single-choice pages can receive several options here, but their getters read only
            // the first.
            mealProfile.dietaryRestrictions.name.mapNotNull { MealSurveyDietaryRestrictionKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "meal_dietary_restrictions"
                )
            }
            mealProfile.allergies.name.mapNotNull { MealSurveyAllergiesKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "meal_allergies"
                )
            }
            mealProfile.foodSelect.name.mapNotNull { MealSurveyFoodKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "food_eat_often"
                )
            }
            mealProfile.foodSelect2.name.mapNotNull { MealSurveyFoodKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "food_eat_often_2"
                )
            }
            mealProfile.howManyMeals.name.mapNotNull { MealSurveyMealCountKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "meal_meal_count"
                )
            }
            mealProfile.cookingSkill.name.mapNotNull { MealSurveyCookingSkillKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "meal_cooking_skill"
                )
            }
            mealProfile.mealPreparationTime.name.mapNotNull { MealSurveyMealPreparationKeys.fromValue(it) }.takeIf { it.isNotEmpty() }?.let {
                result.append(
                    it.map { SurveySelectedOption(key = it, value = "") },
                    "meal_preparation"
                )
            }
            // A MealProfile whose lists are all empty or unrecognised gives an empty result, for
            // which isEmpty returns true.
            return result
        }
    }
}
