/*
 * Holds one user's answers to the meal survey, with one answer item per question, each bound to a
 * snake_case JSON key through Gson's SerializedName. toJson and fromJson turn the whole profile
 * into a JSON string and back. The content getters turn answers into display text. Single-choice
 * questions give their first entry, and multi-choice questions join all their entries with commas.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MealProfile(
    @SerializedName("dietary_preference")
    val dietaryPreference: MealSurveyAnswerItem,
    @SerializedName("dietary_restrictions")
    val dietaryRestrictions: MealSurveyAnswerItem,
    @SerializedName("allergies")
    val allergies: MealSurveyAnswerItem,
    @SerializedName("food_select")
    val foodSelect: MealSurveyAnswerItem,
    @SerializedName("food_select_2")
    val foodSelect2: MealSurveyAnswerItem,
    @SerializedName("how_many_meals")
    val howManyMeals: MealSurveyAnswerItem,
    @SerializedName("cooking_skill")
    val cookingSkill: MealSurveyAnswerItem,
    @SerializedName("meal_preparation_time")
    val mealPreparationTime: MealSurveyAnswerItem,
) : Serializable {
    fun toJson(): String = Gson().toJson(this)

    /**
     * 饮食限制
     */
    fun getDietaryRestrictionsContent(): String {
        // An empty name list gives "" rather than null.
        return dietaryRestrictions.name.firstOrNull() ?: ""
    }

    /**
     * 过敏食物
     */
    fun getAllergiesContent(): String {
        return allergies.name.joinToString(", ")
    }

    /**
     * 每日餐数
     */
    fun getHowManyMealsContent(): String {
        return howManyMeals.name.firstOrNull() ?: ""
    }

    /**
     * 爱好食物
     */
    fun getFavoriteFoodContent(): String {
        // Entries from foodSelect come first, then those from foodSelect2; for example, ["Rice"]
        // and ["Fish", "Egg"] give "Rice, Fish, Egg".
        return ArrayList<String>().apply {
            addAll(foodSelect.name)
            addAll(foodSelect2.name)
        }.joinToString(", ")
    }

    companion object {
        fun fromJson(json: String): MealProfile = Gson().fromJson(json, MealProfile::class.java)
    }
}
