/*
 * A ten-zero, ten-pole IIR filter that keeps input and output histories per instance. Each signal
 * needs its own instance, and the call order must be the sample order.
 */
package com.zaldanor.android.picturexx.util

/**
 * IIR 滤波器（10 阶）
 */
class Filter {

    private val xv = DoubleArray(NZEROS + 1)
    private val yv = DoubleArray(NPOLES + 1)

    /**
     * 处理输入值并返回滤波后的输出
     *
     * @param value 输入值
     * @return 滤波后的输出
     */
    fun processValue(value: Double): Double {
        for (i in 0 until NZEROS) {
            xv[i] = xv[i + 1]
        }
        xv[NZEROS] = value / GAIN
        for (i in 0 until NPOLES) {
            yv[i] = yv[i + 1]
        }
        // The input terms follow the pattern of (1 − z⁻²)⁵, so a steady input c, stored as c/GAIN,
        // cancels to zero once the history is full.
        yv[NPOLES] = (xv[NZEROS] - xv[0]) +
                5 * (xv[2] - xv[8]) +
                10 * (xv[6] - xv[4]) +
                (-0.0000000000 * yv[0]) +
                (0.0357796363 * yv[1]) +
                (-0.1476158522 * yv[2]) +
                (0.3992561394 * yv[3]) +
                (-1.1743136181 * yv[4]) +
                (2.4692165842 * yv[5]) +
                (-3.3820859632 * yv[6]) +
                (3.9628972812 * yv[7]) +
                (-4.3832594900 * yv[8]) +
                (3.2101976096 * yv[9])
        return yv[NPOLES]
    }

    companion object {
        const val NZEROS = 10
        const val NPOLES = 10
        const val GAIN = 18.94427025
    }
}
