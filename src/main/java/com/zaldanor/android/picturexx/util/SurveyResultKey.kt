/*
 * Lists each survey question read from contentMap, with its JSON key, the type its value is stored
 * as, and expectType, the type it is parsed into, which defaults to valueType. SurveyResultParser
 * walks every constant in declaration order and picks how to read each answer by expectType alone.
 */
package com.zaldanor.android.picturexx.util

/**
 * questionKey in surveyResult
 * surveyResult example
 * {
 *   "age": {
 *     "name": "60",
 *     "type": 0
 *   }, ...
 */
enum class SurveyResultKey(
    val key: String,
    val valueType: SurveyResultValueType,
    val expectType: SurveyResultValueType = valueType,
) {
    /**
     * Read as FLOAT: the name field, string or number, goes through toString and toFloatOrNull, so
     * "60" becomes 60.0; text that is not a number drops the answer.
     */
    KEY_AGE(
        key = "age",
        valueType = SurveyResultValueType.FLOAT
    ),
    KEY_FITNESS_LEVEL(
        key = "fitness_level",
        valueType = SurveyResultValueType.STRING
    ),
    KEY_MAIN_GOAL(
        key = "main_goal",
        valueType = SurveyResultValueType.STRING
    ),
    /**
     * The JSON key is "motivates", not the constant's name; lookups use key.
     */
    KEY_MOTIVATION(
        key = "motivates",
        valueType = SurveyResultValueType.STRING_ARRAY
    ),
    KEY_FOCUS_AREA(
        key = "focus_area",
        valueType = SurveyResultValueType.STRING_ARRAY
    ),
    KEY_GENDER(
        key = "gender",
        valueType = SurveyResultValueType.STRING
    ),
    KEY_ACTIVE_LEVEL(
        key = "active_level",
        valueType = SurveyResultValueType.STRING
    ),
    KEY_HEIGHT(
        key = "height",
        valueType = SurveyResultValueType.FLOAT
    ),
    /**
     * Stored as text but expected as FLOAT, so "70.5" is parsed to 70.5 and any non-numeric text
     * leaves weight out of the result.
     */
    KEY_WEIGHT(
        key = "weight",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.FLOAT
    ),
    /**
     * The target weight sits under "weight2" and is read the same way as KEY_WEIGHT.
     */
    KEY_TARGET_WEIGHT(
        key = "weight2",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.FLOAT
    ),
    KEY_BODY_TYPE(
        key = "body_type",
        valueType = SurveyResultValueType.FLOAT
    ),
    KEY_BODY_TYPE2(
        key = "body_type2",
        valueType = SurveyResultValueType.FLOAT
    ),
    /**
     * Stored under the short key "area" as a string array.
     */
    KEY_INJURY_AREA(
        key = "area",
        valueType = SurveyResultValueType.STRING_ARRAY
    ),
    KEY_WORKOUT_PLACES(
        key = "workout_places",
        valueType = SurveyResultValueType.STRING_ARRAY
    ),
    /**
     * Passing expectType equal to valueType here matches the default and changes nothing.
     */
    KEY_HOW_TO_PICK_UP_SUITABLE_WORKOUTS(
        key = "how_to_pick_up_suitable_workouts",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.STRING
    ),
    KEY_EXERCISES_ARE_TOO_HARD(
        key = "exercises_are_too_hard",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.STRING
    ),
    KEY_REQUIRE_EXTERNAL_MOTIVATION(
        key = "require_external_motivation",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.STRING
    ),
    KEY_PREFER_EXERCISE_ENVIRONMENT(
        key = "prefer_exercise_environment",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.STRING
    ),
    /**
     * Read as STRING_ARRAY: each element is uppercased, e.g. ["home"] becomes ["HOME"].
     */
    KEY_LAZYFIT_USERS(
        key = "lazyfit_users",
        valueType = SurveyResultValueType.STRING_ARRAY
    ),
    KEY_REWARD_YOURSELF(
        key = "reward_yourself",
        valueType = SurveyResultValueType.STRING_ARRAY
    ),
    KEY_SEE_YOURSELF(
        key = "see_yourself",
        valueType = SurveyResultValueType.STRING_ARRAY
    ),
    KEY_WANNA_LOSE_WEIGHT(
        key = "wanna_lose_weight",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.STRING
    ),
    KEY_GET_ATTRACTIVE_BODY(
        key = "get_attractive_body",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.STRING
    ),
    KEY_GOODBYE_TO_CHRONIC_DISEASES(
        key = "goodbye_to_chronic_diseases",
        valueType = SurveyResultValueType.STRING,
        expectType = SurveyResultValueType.STRING
    ),
}
