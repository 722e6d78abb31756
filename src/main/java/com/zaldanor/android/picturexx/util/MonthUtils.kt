/*
 * Turns a 1-based month number into its English name; null, 0, 13 or any other out-of-range value
 * gives "".
 */
package com.zaldanor.android.picturexx.util

object MonthUtils {
    fun formatterMonth(month: Int?): String {
        return when(month){
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> ""
        }
    }
}
