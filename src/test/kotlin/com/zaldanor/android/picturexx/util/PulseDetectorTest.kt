/*
 * Feeds a sine-wave brightness signal, sampled every 20 ms with timestamps ending just before now,
 * into PulseDetector and checks its beats-per-minute reading, or its absence.
 */
package com.zaldanor.android.picturexx.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.math.PI
import kotlin.math.sin

/** The heart-rate screen feeds filtered camera brightness into PulseDetector and shows getCurrentBtm(). */
class PulseDetectorTest {
    private fun feed(detector: PulseDetector, periodMs: Double, samples: Int) {
        // Starts samples × 20 ms in the past, e.g. 300 samples start 6000 ms back.
        val start = System.currentTimeMillis() - samples * 20.0
        for (i in 0 until samples) {
            val t = start + i * 20.0
            detector.addNewValue(0.4 * sin(2 * PI * t / periodMs), t)
        }
    }

    @Test
    fun pulseOf800MsReads75BeatsPerMinute() {
        val detector = PulseDetector()
        feed(detector, 800.0, 300)
        // 60000 ms / 800 ms per beat = 75 bpm, allowed ±2.
        assertEquals(75.0, detector.getCurrentBtm()!!.toDouble(), 2.0)
    }

    @Test
    fun tooFewOrTooLongPeriodsGiveNoReading() {
        val slow = PulseDetector()
        feed(slow, 2000.0, 300)          // 30 bpm: periods above 1500 ms are rejected
        assertNull(slow.getCurrentBtm())
        val fresh = PulseDetector()
        feed(fresh, 800.0, 300)
        // Reset must discard a valid reading.
        fresh.reset()
        assertNull(fresh.getCurrentBtm())
    }
}
