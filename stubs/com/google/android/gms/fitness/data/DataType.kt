// Stand-in for Google Fit's DataType (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness.data

/** A kind of fitness data, the fields each of its points holds and the OAuth scope that guards it. */
class DataType private constructor(val name: String, internal val scope: String, val fields: List<Field>) {

    override fun toString(): String = name

    companion object {
        private const val ACTIVITY = "https://www.googleapis.com/auth/fitness.activity"
        private const val LOCATION = "https://www.googleapis.com/auth/fitness.location"

        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", ACTIVITY, listOf(Field.FIELD_STEPS))
        @JvmField val TYPE_STEP_COUNT_CUMULATIVE =
            DataType("com.google.step_count.cumulative", ACTIVITY, listOf(Field.FIELD_STEPS))
        @JvmField val TYPE_ACTIVITY_SEGMENT =
            DataType("com.google.activity.segment", ACTIVITY, listOf(Field.FIELD_ACTIVITY))
        @JvmField val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", LOCATION, listOf(Field.FIELD_DISTANCE))
    }
}
