/*
 * Enumerates the 24 foods offered in a meal survey and maps each one to four forms: the English
 * label in value, a name read from string resources, a PascalCase eventKey and a drawable icon id.
 * Parcelize lets an entry be written into a Parcel. The companion splits all entries into two
 * fixed lists of twelve and maps a label string back to its entry. Every mapping is an exhaustive
 * when, so a new entry makes the compiler demand a branch in each one, but the two lists must be
 * extended by hand.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys
import kotlinx.parcelize.Parcelize

/**
 * value is the string fromValue compares against, while the shown name comes from getFoodName, so
 * editing a label here makes fromValue stop matching the old string.
 */
@Parcelize
enum class MealSurveyFoodKeys(val value: String): SurveyKeys {
    FOOD_EGG("Egg"),
    FOOD_OLIVE_OIL("Olive oil"),
    FOOD_GARLIC("Garlic"),
    FOOD_CHICKEN_BREAST("Chicken breast"),
    FOOD_OREGANO("Oregano"),
    FOOD_GREEK_YOGURT("Greek yogurt"),
    FOOD_PARSLEY("Parsley"),
    FOOD_ALMOND_MILK("Almond milk"),
    FOOD_LEMON_JUICE("Lemon juice"),
    FOOD_CUCUMBER("Cucumber"),
    FOOD_CHERRY_TOMATOES("Cherry tomatoes"),
    FOOD_FETA_CHEESE("Feta cheese"),
    FOOD_BASIL("Basil"),
    FOOD_AVOCADO("Avocado"),
    FOOD_ALMONDS("Almonds"),
    FOOD_TOMATOES("Tomatoes"),
    FOOD_WALNUTS("Walnuts"),
    FOOD_BELL_PEPPER("Bell pepper"),
    FOOD_BLACK_PEPPER("Black pepper"),
    FOOD_BANANA("Banana"),
    FOOD_CINNAMON("Cinnamon"),
    FOOD_CHIA_SEEDS("Chia seeds"),
    FOOD_BLUEBERRIES("Blueberries"),
    FOOD_BUTTER("Butter");

    /**
     * Reads the entry's own string resource through AppContext each time it is called, instead of
     * returning the fixed English value; each entry has a separate resource key.
     */
    fun getFoodName(): String {
        return when (this) {
            FOOD_EGG -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_egg)
            FOOD_OLIVE_OIL -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_olive_oil)
            FOOD_GARLIC -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_garlic)
            FOOD_CHICKEN_BREAST -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_chicken_breast)
            FOOD_OREGANO -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_oregano)
            FOOD_GREEK_YOGURT -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_greek_yogurt)
            FOOD_PARSLEY -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_parsley)
            FOOD_ALMOND_MILK -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_almond_milk)
            FOOD_LEMON_JUICE -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_lemon_juice)
            FOOD_CUCUMBER -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_cucumber)
            FOOD_CHERRY_TOMATOES -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_cherry_tomatoes)
            FOOD_FETA_CHEESE -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_feta_cheese)
            FOOD_BASIL -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_basil)
            FOOD_AVOCADO -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_avocado)
            FOOD_ALMONDS -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_almonds)
            FOOD_TOMATOES -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_tomatoes)
            FOOD_WALNUTS -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_walnuts)
            FOOD_BELL_PEPPER -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_bell_pepper)
            FOOD_BLACK_PEPPER -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_black_pepper)
            FOOD_BANANA -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_banana)
            FOOD_CINNAMON -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_cinnamon)
            FOOD_CHIA_SEEDS -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_chia_seeds)
            FOOD_BLUEBERRIES -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_blueberries)
            FOOD_BUTTER -> AppContext.getString(R.string.fits_h5_mealplan_often_eat_food_butter)
        }
    }


    /**
     * The label with spaces removed and each word capitalized, e.g. FOOD_CHERRY_TOMATOES gives
     * "CherryTomatoes"; the other survey enums use snake_case or all-lowercase keys, so the key
     * style differs between enums.
     */
    override val eventKey: String get() = when (this) {
        FOOD_EGG -> "Egg"
        FOOD_OLIVE_OIL -> "OliveOil"
        FOOD_GARLIC -> "Garlic"
        FOOD_CHICKEN_BREAST -> "ChickenBreast"
        FOOD_OREGANO -> "Oregano"
        FOOD_GREEK_YOGURT -> "GreekYogurt"
        FOOD_PARSLEY -> "Parsley"
        FOOD_ALMOND_MILK -> "AlmondMilk"
        FOOD_LEMON_JUICE -> "LemonJuice"
        FOOD_CUCUMBER -> "Cucumber"
        FOOD_CHERRY_TOMATOES -> "CherryTomatoes"
        FOOD_FETA_CHEESE -> "FetaCheese"
        FOOD_BASIL -> "Basil"
        FOOD_AVOCADO -> "Avocado"
        FOOD_ALMONDS -> "Almonds"
        FOOD_TOMATOES -> "Tomatoes"
        FOOD_WALNUTS -> "Walnuts"
        FOOD_BELL_PEPPER -> "BellPepper"
        FOOD_BLACK_PEPPER -> "BlackPepper"
        FOOD_BANANA -> "Banana"
        FOOD_CINNAMON -> "Cinnamon"
        FOOD_CHIA_SEEDS -> "ChiaSeeds"
        FOOD_BLUEBERRIES -> "Blueberries"
        FOOD_BUTTER -> "Butter"
    }
    /**
     * Returns a drawable resource id whose name is the lowercase label without spaces, e.g.
     * icon_meal_survey_food_oliveoil, so a new entry also needs a matching drawable before this
     * compiles.
     */
    fun getIcon(): Int {
        return when (this) {
            FOOD_EGG -> R.drawable.icon_meal_survey_food_egg
            FOOD_OLIVE_OIL -> R.drawable.icon_meal_survey_food_oliveoil
            FOOD_GARLIC -> R.drawable.icon_meal_survey_food_garlic
            FOOD_CHICKEN_BREAST -> R.drawable.icon_meal_survey_food_chickenbreast
            FOOD_OREGANO -> R.drawable.icon_meal_survey_food_oregano
            FOOD_GREEK_YOGURT -> R.drawable.icon_meal_survey_food_greekyogurt
            FOOD_PARSLEY -> R.drawable.icon_meal_survey_food_parsley
            FOOD_ALMOND_MILK -> R.drawable.icon_meal_survey_food_almondmilk
            FOOD_LEMON_JUICE -> R.drawable.icon_meal_survey_food_lemonjuice
            FOOD_CUCUMBER -> R.drawable.icon_meal_survey_food_cucumber
            FOOD_CHERRY_TOMATOES -> R.drawable.icon_meal_survey_food_cherrytomatoes
            FOOD_FETA_CHEESE -> R.drawable.icon_meal_survey_food_fetacheese
            FOOD_BASIL -> R.drawable.icon_meal_survey_food_basil
            FOOD_AVOCADO -> R.drawable.icon_meal_survey_food_avocado
            FOOD_ALMONDS -> R.drawable.icon_meal_survey_food_almonds
            FOOD_TOMATOES -> R.drawable.icon_meal_survey_food_tomatoes
            FOOD_WALNUTS -> R.drawable.icon_meal_survey_food_walnuts
            FOOD_BELL_PEPPER -> R.drawable.icon_meal_survey_food_bellpepper
            FOOD_BLACK_PEPPER -> R.drawable.icon_meal_survey_food_blackpepper
            FOOD_BANANA -> R.drawable.icon_meal_survey_food_banana
            FOOD_CINNAMON -> R.drawable.icon_meal_survey_food_cinnamon
            FOOD_CHIA_SEEDS -> R.drawable.icon_meal_survey_food_chiaseeds
            FOOD_BLUEBERRIES -> R.drawable.icon_meal_survey_food_blueberries
            FOOD_BUTTER -> R.drawable.icon_meal_survey_food_butter
        }
    }

    companion object {
        /**
         * The first twelve entries in declaration order, egg through feta cheese; together with
         * foodEatOftenList2 it holds every entry exactly once, with no overlap.
         */
        val foodEatOftenList1 = listOf(
            FOOD_EGG,
            FOOD_OLIVE_OIL,
            FOOD_GARLIC,
            FOOD_CHICKEN_BREAST,
            FOOD_OREGANO,
            FOOD_GREEK_YOGURT,
            FOOD_PARSLEY,
            FOOD_ALMOND_MILK,
            FOOD_LEMON_JUICE,
            FOOD_CUCUMBER,
            FOOD_CHERRY_TOMATOES,
            FOOD_FETA_CHEESE
        )

        /**
         * The remaining twelve, basil through butter. An entry added to the enum appears in
         * neither list unless it is placed here or in foodEatOftenList1, even though the when
         * blocks force the other mappings.
         */
        val foodEatOftenList2 = listOf(
            FOOD_BASIL,
            FOOD_AVOCADO,
            FOOD_ALMONDS,
            FOOD_TOMATOES,
            FOOD_WALNUTS,
            FOOD_BELL_PEPPER,
            FOOD_BLACK_PEPPER,
            FOOD_BANANA,
            FOOD_CINNAMON,
            FOOD_CHIA_SEEDS,
            FOOD_BLUEBERRIES,
            FOOD_BUTTER
        )

        /**
         * Linear search over entries that compares value exactly and case-sensitively; the labels
         * are distinct, so at most one entry can match. "Chia seeds" gives FOOD_CHIA_SEEDS, while
         * "chia seeds" or the eventKey "ChiaSeeds" gives null.
         */
        fun fromValue(food: String): MealSurveyFoodKeys? {
            return entries.find { it.value == food }
        }
    }
}
