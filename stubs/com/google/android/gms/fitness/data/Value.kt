// Stand-in for Google Fit's Value (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness.data

/** The value of one field of a data point. */
class Value(private val format: Int, private val number: Number) {
    fun getFormat(): Int = format

    fun asInt(): Int {
        check(format == Field.FORMAT_INT32) { "Value is not an int" }
        return number.toInt()
    }

    fun asFloat(): Float {
        check(format == Field.FORMAT_FLOAT) { "Value is not a float" }
        return number.toFloat()
    }
}
