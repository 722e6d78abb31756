package com.zaldanor.android.picturexx.view.compose.workout

import android.graphics.Bitmap
import android.graphics.Color
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The workout jobs that run here: the heart-rate analysis of the camera's frames (J12). The player's test waits: its
 * prepare step fetches a voice-over from a fixed outside host.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutJobsTest {
    @Test
    fun heartRateAnalysisTurnsA75BpmBrightnessSeriesInto75() {
        val vm = HeartRateViewModel()
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // fingertip over the lens with the torch on: a red frame about every 33 ms whose brightness follows the pulse
        val end = System.currentTimeMillis() + 12_000
        while (System.currentTimeMillis() < end) {
            val t = System.currentTimeMillis()
            val red = (200 + 8 * sin(2 * PI * t / 800.0)).roundToInt()
            bitmap.eraseColor(Color.rgb(red, 0, 0))
            vm.startAnalysis(bitmap)
            Thread.sleep(33)
        }
        println("pulses: ${vm.pluses}")
        assertEquals(75.0, vm.getPulse()!!.toDouble(), 5.0)
        vm.clearRecords()
    }
}
