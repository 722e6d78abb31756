/*
 * Formats user-profile enums as English labels and converts heights and weights between metric and
 * imperial. Each formatter is an exhaustive when, so any new enum constant must get a label here.
 */
package com.zaldanor.android.picturexx.util

import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

object UserProfilesUtils {

//    Man
//    Woman
//    Non binary
    fun formatterGender(gender: UserGender): String {
        return when (gender) {
            UserGender.MALE -> "Man"
            UserGender.FEMALE -> "Woman"
            UserGender.UNKNOWN -> "Non binary"
        }
    }
//    Gain weight
//    Stay in shape
//    Lose weight for good
    fun formatterGoal(goal: Goal): String {
        return when (goal) {
            Goal.GAIN_WEIGHT -> "Gain weight"
            Goal.STAY_IN_SHAPE -> "Stay in shape"
            Goal.LOSE_WEIGHT_FOR_GOOD -> "Lose weight for good"
            Goal.IMPROVE_FLEXIBILITY -> "Improve flexibility"
        }
    }
//    Sedentary
//    Lightly active
//    Moderately active
//    Very active
    fun formatterActivity(activityLevel: ActivityLevel): String {
        return when (activityLevel) {
            ActivityLevel.SEDENTARY -> "Sedentary"
            ActivityLevel.LIGHTLY_ACTIVE -> "Lightly active"
            ActivityLevel.MODERATELY_ACTIVE -> "Moderately active"
            ActivityLevel.VERY_ACTIVE -> "Very active"
        }
    }

    /**
     * CM prints one decimal in the default locale, so 170 gives "170.0cm". Any other unit treats
     * the height as inches and drops the fraction: 70.9 gives 5'10".
     */
    fun setHeightText(unit: Unit, height: Double): String{
        if(unit == Unit.CM){
            return String.format("%.1f", height) + "cm"
        }else{
            return (height.toInt() / 12).toString() + "'" + (height.toInt() % 12).toString() + "\""
        }
    }

    /**
     * LBS input is turned into kilograms, so 150 gives about 68.04; every other unit, null
     * included, is taken as kilograms and turned into pounds.
     */
    fun weightUnitTransform(weight: Double, unit: Unit?): Double{
        return weight * if(unit == Unit.LBS) 0.4535924 else 2.2046225
    }

    /**
     * INCH is turned into centimetres, so 70 gives 177.8; any other unit is taken as centimetres
     * and turned into inches, so 180 gives about 70.87.
     */
    fun heightUnitTransform(height: Double, unit: Unit): Double{
        return height * if(unit == Unit.INCH) 2.54 else 0.3937
    }
}
