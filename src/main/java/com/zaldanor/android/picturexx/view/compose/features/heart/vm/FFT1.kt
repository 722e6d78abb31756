/*
 * Computes an in-place radix-2 Fourier transform iteratively. The constructor rejects any n that
 * is not a power of two and fills the twiddle tables. fft first reorders both arrays by
 * bit-reversed index, then runs m butterfly stages, each doubling the span.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

import kotlin.math.ln

class FFT1(private val n: Int) {
    private val m: Int = (ln(n.toDouble()) / ln(2.0)).toInt()

    init {
        if (n != (1 shl m)) throw RuntimeException("FFT length must be power of 2")
    }

    private val cos = DoubleArray(n / 2)
    private val sin = DoubleArray(n / 2)

    init {
        for (i in 0 until n / 2) {
            cos[i] = kotlin.math.cos(-2 * Math.PI * i / n)
            sin[i] = kotlin.math.sin(-2 * Math.PI * i / n)
        }
    }

    fun fft(x: DoubleArray, y: DoubleArray) {
        // Bit-reversal permutation
        var j = 0
        val n2 = n / 2
        // j holds the bit-reversed form of i, and swapping only when i < j exchanges each pair
        // exactly once.
        for (i in 1 until n - 1) {
            var n1 = n2
            while (j >= n1) {
                j -= n1
                n1 /= 2
            }
            j += n1
            if (i < j) {
                val temp1 = x[i]
                x[i] = x[j]
                x[j] = temp1
                val temp2 = y[i]
                y[i] = y[j]
                y[j] = temp2
            }
        }
        // Butterfly stages
        var l1 = 1
        for (l in 0 until m) {
            val l2 = l1
            l1 += l1
            var a = 0
            for (j in 0 until l2) {
                val c = cos[a]
                val s = sin[a]
                // The table step halves each stage: for n = 8, stage 0 uses only index 0, stage 1
                // steps by 2 and stage 2 steps by 1.
                a += 1 shl (m - l - 1)
                var i = j
                while (i < n) {
                    val i1 = i + l2
                    val t1 = c * x[i1] - s * y[i1]
                    val t2 = x[i1] * s + y[i1] * c
                    x[i1] = x[i] - t1
                    y[i1] = y[i] - t2
                    x[i] += t1
                    y[i] += t2
                    i += l1
                }
            }
        }
    }
}
