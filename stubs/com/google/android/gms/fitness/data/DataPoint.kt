// Stand-in for Google Fit's DataPoint (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness.data

/** One reading of a data type: a value for each of the type's fields. */
class DataPoint(val dataType: DataType, private val values: Map<Field, Value>) {
    fun getValue(field: Field): Value =
        values[field] ?: throw IllegalArgumentException("$field is not a field of $dataType")
}
