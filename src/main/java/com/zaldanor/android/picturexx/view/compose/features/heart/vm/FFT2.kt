/*
 * Finds the strongest spectral value of a real signal. The input is zero-padded to twice size and
 * passed to DoubleFft1d.realForward. The largest absolute value at indices 35 to size-1 is then
 * scaled into a frequency.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

import com.zaldanor.android.picturexx.util.DoubleFft1d
import kotlin.math.abs

class FFT2 {

    fun fft(input: DoubleArray, size: Int, samplingFrequency: Double): Double {
        val real = DoubleArray(size * 2)
        java.util.Arrays.fill(real, 0.0)

        // 将输入数据复制到实部数组
        for (i in 0 until size) {
            real[i] = input[i]
        }

        val fft = DoubleFft1d(size)

        fft.realForward(real)

        // 计算频谱的绝对值
        for (i in 0 until size * 2) {
            real[i] = abs(real[i])
        }

        // 找到频谱中的最大值
        var maxAmplitude = 0.0
        var dominantFrequencyIndex = 0.0
        for (i in 35 until size) {
            if (real[i] > maxAmplitude) {
                maxAmplitude = real[i]
                dominantFrequencyIndex = i.toDouble()
            }
        }
        if (dominantFrequencyIndex < 35) {
            dominantFrequencyIndex = 0.0
        }


        // 将索引转换为频率
        return dominantFrequencyIndex * samplingFrequency / (size * 2)
    }


}
