/*
 * Computes an in-place radix-2 discrete Fourier transform by recursive decimation in time, with
 * twiddle tables built once for length n in the constructor. Each call splits both arrays into
 * even and odd samples, transforms the halves, then merges them with butterflies.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

class FFT(val n: Int) {
    private val cos = DoubleArray(n / 2)
    private val sin = DoubleArray(n / 2)

    init {
        for (i in 0 until n / 2) {
            cos[i] = kotlin.math.cos(-2 * Math.PI * i / n)
            sin[i] = kotlin.math.sin(-2 * Math.PI * i / n)
        }
    }

    fun fft(re: DoubleArray, im: DoubleArray) {
        val n = re.size
        if (n > 1) {
            val re0 = DoubleArray(n / 2)
            val im0 = DoubleArray(n / 2)
            val re1 = DoubleArray(n / 2)
            val im1 = DoubleArray(n / 2)
            for (i in 0 until n/2) {
                re0[i] = re[2 * i]
                im0[i] = im[2 * i]
                re1[i] = re[2 * i + 1]
                im1[i] = im[2 * i + 1]
            }
            fft(re0, im0)
            fft(re1, im1)
            // For this.n = 8, a length-4 call reads the tables with stride 2, so entry 2 is the
            // quarter-turn root; re.size must be a power of two that divides n.
            for (i in 0 until n/2) {
                // Twiddle factors are tabulated for the full transform length
                val cosVal = cos[i * (this.n / n)]
                val sinVal = sin[i * (this.n / n)]
                val re1Val = cosVal * re1[i] - sinVal * im1[i]
                val im1Val = sinVal * re1[i] + cosVal * im1[i]
                re[i] = re0[i] + re1Val
                im[i] = im0[i] + im1Val
                re[i + n/2] = re0[i] - re1Val
                im[i + n/2] = im0[i] - im1Val
            }
        }
    }
}
