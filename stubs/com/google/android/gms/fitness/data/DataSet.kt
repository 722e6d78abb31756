// Stand-in for Google Fit's DataSet (play-services-fitness, not served here; Google Fit is an outside host).
package com.google.android.gms.fitness.data

/** The points of one data type that a read returned. */
class DataSet(val dataType: DataType, val dataPoints: List<DataPoint>)
