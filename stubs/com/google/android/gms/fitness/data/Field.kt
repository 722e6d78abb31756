// Stand-in for Google Fit's Field (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness.data

/** One value of a data point: its name and whether it holds an int or a float. */
class Field private constructor(val name: String, val format: Int) {

    override fun toString(): String = name

    companion object {
        const val FORMAT_INT32 = 1
        const val FORMAT_FLOAT = 2

        @JvmField val FIELD_STEPS = Field("steps", FORMAT_INT32)
        @JvmField val FIELD_DISTANCE = Field("distance", FORMAT_FLOAT)
        @JvmField val FIELD_ACTIVITY = Field("activity", FORMAT_INT32)
    }
}
