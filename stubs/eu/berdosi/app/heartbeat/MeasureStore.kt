// Replaces the measurement buffer that the heart-rate code names (no library serves it), written from its callers.
package eu.berdosi.app.heartbeat

import java.util.Date

/** One stored brightness sample. */
class Measurement<T>(val timestamp: Date, val measurement: T)

/** Brightness samples of the camera preview, in the order they came. */
class MeasureStore {
    private val measurements = ArrayList<Measurement<Int>>()

    fun add(measurement: Int) {
        measurements += Measurement(Date(), measurement)
    }

    val lastTimestamp: Date get() = measurements.last().timestamp

    /**
     * The newest [count] samples, each less the mean of all stored samples and divided by their standard deviation
     * (all fewer when fewer are stored), so a valley stands out whatever the overall brightness is.
     */
    fun getLastStdValues(count: Int): List<Measurement<Float>> {
        if (measurements.isEmpty()) return emptyList()
        val mean = measurements.sumOf { it.measurement.toDouble() } / measurements.size
        val sd = Math.sqrt(measurements.sumOf { (it.measurement - mean) * (it.measurement - mean) } / measurements.size)
        return measurements.takeLast(count).map {
            Measurement(it.timestamp, if (sd == 0.0) 0f else ((it.measurement - mean) / sd).toFloat())
        }
    }

    fun clear() = measurements.clear()
}
