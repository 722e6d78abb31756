/*
 * Estimates heart rate from luminosity samples by keeping the latest 16 values. Once the window is
 * full, each new sample triggers a 16-point FFT1, and the strongest nonzero frequency is logged as
 * beats per minute.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

import com.zaldanor.utils.stability.LogUtils
import kotlin.math.roundToInt
import kotlin.math.sqrt

class HeartRateAnalyzer() {
    private val lumaList = mutableListOf<Double>()
    private val windowSize = 16

    fun addLuminosity(luma: Double) {
        if (lumaList.size >= windowSize) {
            lumaList.removeAt(0)
        }
        lumaList.add(luma)

        // Start analysis when we have enough samples
        if (lumaList.size == windowSize) {
            val heartRate = calculateHeartRate()
            LogUtils.e("HeartRateMonitor", "Heart Rate: $heartRate, luma = $luma")
        }
    }

    private fun calculateHeartRate(): Int {
        val fft = FFT1(windowSize)
        val real = lumaList.toDoubleArray()

        val imag = DoubleArray(windowSize)
        fft.fft(real, imag) // 对亮度值进行傅里叶变换
        val magnitudes = real.mapIndexed { index, value ->
            val re = value
            val im = imag[index]
            sqrt(re * re + im * im)  // 计算各频率的幅度
        }

        // Bins 1 to 8 skip the DC term and the mirrored upper half; this range is never empty, so
        // the !! never throws.
        val peakIndex = (1..windowSize / 2).maxByOrNull { magnitudes[it] }!!
        // Assumes 30 samples per second: peakIndex 1 gives 1.875 Hz, which is 112.5 and rounds to
        // 113 beats per minute.
        val peakFrequency = (peakIndex.toDouble() * 30) / windowSize
        val heartRate =
            (peakFrequency * 60).roundToInt()  // 将峰值频率转换为每分钟心跳数

        LogUtils.e(
            "HeartRateMonitor",
            "Peak Frequency: $peakFrequency, peakIndex = $peakIndex Heart Rate: $heartRate"
        )

        return heartRate
    }

    companion object {
        const val SAMPLE_RATE: Int = 30
    }
}
