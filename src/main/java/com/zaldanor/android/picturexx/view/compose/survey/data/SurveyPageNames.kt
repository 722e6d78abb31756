/*
 * Defines string identifiers for survey pages as compile-time constants, grouped by blank lines
 * into runs that start with a part marker or a shared theme such as the meal questions. Because
 * they are const vals they can be used in annotations and in when branches. All values are
 * currently distinct, so each string identifies exactly one page name. A new value that repeated
 * an existing one would make two names indistinguishable wherever the string is compared.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

/**
 * Holds only constants; code that compares against these strings sees the value, never the Kotlin
 * name.
 */
object SurveyPageNames {
    const val pageNameWelcome = "welcome"

    /**
     * The part markers sit at the head of each group, but nothing in this object enforces any page
     * order.
     */
    const val pageNamePart1 = "part_1"
    const val pageNameWeight = "weight"
    const val pageNameHeight = "height"
    const val pageNameAge = "age"
    const val pageNameWeightLoseResult = "weight_lose_result"
    /**
     * The Kotlin name and the string value differ here, so searching by the value is the way to
     * find where this page is matched.
     */
    const val pageNameJustLikeYou = "lazyfit_users"
    const val pageNameWellDone = "welldone"
    const val pageNameMainGoal = "main_goal"
    const val pageNamePredict = "predict_1"

    const val pageNamePart2 = "part_2"
    const val pageNameWeightChange = "weight_change"
    const val pageNameAppRate = "app_rate_v1"
    const val pageNameSeeYourself = "see_yourself"
    const val pageNameFaceChange = "face_change"
    const val pageNameMotivates = "motivates"
    const val pageNameRewardYourself = "reward_yourself"

    const val pageNamePart3 = "part_3"
    const val pageNameCurrentBodyType = "body_type"
    /**
     * Related pages share a base with a trailing 2, for example body_type and body_type2, or
     * weight and weight2.
     */
    const val pageNameTargetBodyType = "body_type2"
    const val pageNameTargetWeight = "weight2"
    const val pageNameGoalTimeline = "goal_timeline"
    /**
     * The value carries a version suffix that the constant name does not show.
     */
    const val pageNameMyPlan = "result_v3"
    const val pageNameUserReview = "comment_swiper"

    const val pageNamePredict2 = "predict_2"

     const val pageNameOtherActivitiesCatchYourEye = "other_activities_catch_your_eye"
     const val pageNameIllustrated1 = "how_to_pick_up_suitable_workouts_v3"
     const val pageNameEmotionalRendering1 = "wanna_lose_weight"
     const val pageNameIllustrated2 = "exercises_are_too_hard_v3"
     const val pageNameEmotionalRendering2 = "get_attractive_body"
     const val pageNameTransform = "body_transform"
     const val pageNameAfterAge = "age_anxiety"
     const val pageNameIllustrated3 = "require_external_motivation_v3"
     const val pageNameEmotionalRendering3 = "goodbye_to_chronic_diseases"
     const val pageNameFocusArea = "focus_area"
     /**
      * The value is only "area", so it must not be confused with focus_area above.
      */
     const val pageNameInjuredArea = "area"
     const val pageNameTouchFloor = "touch_floor"

     const val pageNameEasyAndEffective = "easy_and_effective"

     const val pageNameHaveYouTriedBefore = "have_you_tried_before"
     const val pageNamePreferredWorkoutLevel = "preferred_workout_level"

     const val pageNameLastPlanSatisfied = "last_plan_satisfied"
     const val pageNameLastPlanDifficulty = "last_plan_difficulty"

     /**
      * Named WorkoutType in Kotlin, but the value is workout_places.
      */
     const val pageNameWorkoutType = "workout_places"
     const val pageNameFitnessLevel = "fitness_level"
     const val pageNameExerciseFrequency = "exercise_frequency"
     const val pageNameActivityLevel = "active_level"
     const val pageNameWorkoutDurationPreference = "workout_duration_preference"
     const val pageNameWorkoutFeel = "workout_feel"
     const val pageNameDuration = "duration"
     const val pageNameGender = "gender"
     const val pageNameCreatePersonalPlan = "create_personal_plan"

     const val pageNameClimbingStairs = "after_climbing"

     const val pageNameNewPlanReady = "new_plan_ready"

     const val pageNameLoading = "loading_v3"

     const val pageNameTypicalDay = "typical_day"
     const val pageNameAdditionalGoal = "additional_goal"

     /**
      * The value page_loaded says nothing about meals or plans; match on it exactly.
      */
     const val pageNameMealCreatePlan = "page_loaded"
     const val pageNameMealPreparation = "meal_preparation"

     const val pageNameMealFoodEatOften = "food_eat_often"
     const val pageNameMealCookingSkill = "meal_cooking_skill"
     const val pageNameMealRestrictions = "meal_dietary_restrictions"
     const val pageNameMealAllergies = "meal_allergies"

     /**
      * A second page on foods eaten often, kept apart from food_eat_often by its _2 suffix.
      */
     const val pageNameMealFoodEatOften2 = "food_eat_often_2"
     const val pageNameMealPreference = "meal_preference"

     /**
      * The last meal question; the meal_ prefix appears twice in its value.
      */
     const val pageNameMealCount = "meal_meal_count"
}
