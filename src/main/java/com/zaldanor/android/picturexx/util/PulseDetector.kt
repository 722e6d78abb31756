/*
 * Finds pulse periods in a stream of signed samples by keeping rolling averages of the last 20
 * positive and the last 20 negative magnitudes, then timing each return to a high level after a
 * dip. addNewValue fills the sample ring buffers and writes each accepted interval, with its end
 * time, into a second ring of 20. getAverage and getCurrentBtm read only the intervals that ended
 * within 10000 of System.currentTimeMillis, so the time given to addNewValue has to be on that
 * clock for any period to count. reset empties the sample and period rings.
 */
package com.zaldanor.android.picturexx.util

class PulseDetector {
    companion object {
        const val INVALID_PULSE_PERIOD = -1.0
        const val INVALID_ENTRY = -100.0
        /**
         * An interval counts as a period only when it is strictly between MIN_PERIOD and
         * MAX_PERIOD, in the units of the time argument.
         */
        const val MIN_PERIOD = 100
        const val MAX_PERIOD = 1500
        const val MAX_PERIODS_TO_STORE = 20
        const val AVERAGE_SIZE = 20
    }

    private var lastVal = 0.0
    private var average = 0.0
    private var started = false
    /**
     * These are ring buffers of magnitudes. INVALID_ENTRY marks a slot not yet written, so the
     * averages use only real samples.
     */
    private val upVals = DoubleArray(AVERAGE_SIZE){ INVALID_ENTRY }
    private val downVals = DoubleArray(AVERAGE_SIZE){INVALID_ENTRY}
    private val periods = DoubleArray(MAX_PERIODS_TO_STORE) { INVALID_ENTRY }
    private val periodTimes = DoubleArray(MAX_PERIODS_TO_STORE) { INVALID_ENTRY }
    private var wasDown = false
    private var freq = 0.5

    private var periodStart = 0.0
    private var periodIndex = 0
    private var downValIndex = 0
    private var upValIndex = 0

    fun reset() {
        for (i in 0 until MAX_PERIODS_TO_STORE) {
            periods[i] = INVALID_ENTRY
        }
        for (i in 0 until AVERAGE_SIZE) {
            upVals[i] = INVALID_ENTRY
            downVals[i] = INVALID_ENTRY
        }
        freq = 0.5
        periodIndex = 0
        downValIndex = 0
        upValIndex = 0
    }

    /**
     * Adds a sample and records a period when the signal rises again after a dip.
     * Returns -1.0 for a low sample, 1.0 for a high sample, otherwise 0.0.
     */
    fun addNewValue(newVal: Double, time: Double): Double {
        if (newVal > 0) {
            // A sample of exactly 0 goes into neither buffer.
            upVals[upValIndex] = newVal
            upValIndex++
            if (upValIndex >= AVERAGE_SIZE) {
                upValIndex = 0
            }
        }
        if (newVal < 0) {
            downVals[downValIndex] = -newVal
            downValIndex++
            if (downValIndex >= AVERAGE_SIZE) {
                downValIndex = 0
            }
        }
        var averageUp = 0.0
        var countUp = 0
        for (i in 0 until AVERAGE_SIZE) {
            if (upVals[i] != INVALID_ENTRY) {
                countUp++
                averageUp +=  upVals[i]
            }
        }
        if (countUp > 0) {
            averageUp /= countUp
        }
        var averageDown = 0.0
        var countDown = 0
        for (i in 0 until AVERAGE_SIZE) {
            if (downVals[i] != INVALID_ENTRY) {
                countDown++
                averageDown += downVals[i]
            }
        } 
        if (countDown > 0) {
            averageDown /= countDown
        }
        // A dip is any sample below half the mean dip depth. For example, averageDown 0.4 gives a
        // minimum of -0.2, so -0.3 yields sign -1 and sets wasDown.
        val minimum = -0.50 * averageDown
        val sign = when {
            newVal < minimum -> -1
            newVal == minimum -> 0
            else -> 1
        }
        if (sign < 0) {
            wasDown = true
        }
        val scaleAverageUp = 0.50 * averageUp
        println("HeartRateMonitor addNewValue newVal: $newVal, averageDown: $averageDown, averageUp: $averageUp, scaleAverageUp: ${scaleAverageUp}, wasDown: $wasDown, duration: ${time - periodStart}")
        // A period closes when the sample reaches half the mean peak after a dip. With periodStart
        // 1000 and time 1800, the value 800 is stored.
        if (newVal >= scaleAverageUp && wasDown) {
            wasDown = false
            if (((time - periodStart < MAX_PERIOD) && (time - periodStart > MIN_PERIOD))) {
                println("HeartRateMonitor addNewValue set period")
                periods[periodIndex] = time - periodStart
                periodTimes[periodIndex] = time
                periodIndex++
                if (periodIndex >= MAX_PERIODS_TO_STORE) {
                    periodIndex = 0
                }
            }
            // periodStart moves on every qualifying rise, even when the interval was out of range
            // and not stored.
            periodStart = time
        }
        return when {
            sign < 0 -> -1.0
            newVal > scaleAverageUp -> 1.0
            else -> 0.0
        }
    }

    /**
     * Average period in seconds over the periods recorded in the last 10 seconds,
     * or -1.0 when there are not enough of them.
     */
    fun getAverage(): Double {
        var average = 0.0
        var count = 0.0
        val currentTime = System.currentTimeMillis()
        for (i in 0 until MAX_PERIODS_TO_STORE) {
            if(periods[i] != INVALID_ENTRY)
                if ((currentTime - periodTimes[i]) < 10000.0){
                    average += periods[i]
                    count += 1
                }
        }
        // At least three recent periods are needed. For example, 800, 900 and 1000 ms give 2700 /
        // 1000 / 3 = 0.9 s.
        return if (count > 2){
            average / 1000 / count
        }else{
            -1.0
        }
    }

    /**
     * Beats per minute, truncated by toInt: 0.9 s gives 60 / 0.9 = 66.67, which becomes 66. It
     * returns null whenever getAverage returns -1.0.
     */
    fun getCurrentBtm(): Int?{
        val average = getAverage()
        return if (average <= 0){
            null
        }else{
            (60.0 / average).toInt()
        }
    }
}
