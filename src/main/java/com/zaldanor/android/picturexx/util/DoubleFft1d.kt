package com.zaldanor.android.picturexx.util

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * One-dimensional discrete Fourier transform of n real doubles (forward, e^(-2πi·jk/n)).
 * [realForward] works in place and packs the result the usual way for real transforms:
 * - n even: a[0] = Re[0], a[1] = Re[n/2], a[2k] = Re[k], a[2k+1] = Im[k] for 0 < k < n/2;
 * - n odd:  a[0] = Re[0], a[1] = Im[(n-1)/2], a[n-1] = Re[(n-1)/2], a[2k] = Re[k], a[2k+1] = Im[k] for 0 < k < (n-1)/2.
 * A power-of-two n takes an iterative radix-2 FFT, any other n a direct transform.
 */
class DoubleFft1d(private val n: Int) {

    init {
        require(n >= 1) { "n must be positive: $n" }
    }

    private val cosTable = DoubleArray(n) { cos(2.0 * PI * it / n) }
    private val sinTable = DoubleArray(n) { sin(2.0 * PI * it / n) }

    /** Transforms the first n values of a in place (a may be longer; the rest is left untouched). */
    fun realForward(a: DoubleArray) {
        realForward(a, 0)
    }

    fun realForward(a: DoubleArray, offa: Int) {
        require(a.size - offa >= n) { "array too short: ${a.size - offa} < $n" }
        if (n == 1) {
            return
        }
        val re = DoubleArray(n) { a[offa + it] }
        val im = DoubleArray(n)
        if (n and (n - 1) == 0) radix2(re, im) else direct(re, im)
        a[offa] = re[0]
        if (n % 2 == 0) {
            a[offa + 1] = re[n / 2]
            for (k in 1 until n / 2) {
                a[offa + 2 * k] = re[k]
                a[offa + 2 * k + 1] = im[k]
            }
        } else {
            val half = (n - 1) / 2
            for (k in 1 until half) {
                a[offa + 2 * k] = re[k]
                a[offa + 2 * k + 1] = im[k]
            }
            a[offa + 1] = im[half]
            a[offa + n - 1] = re[half]
        }
    }

    private fun direct(re: DoubleArray, im: DoubleArray) {
        val inRe = re.copyOf()
        for (k in 0 until n) {
            var sumRe = 0.0
            var sumIm = 0.0
            for (j in 0 until n) {
                val t = ((j.toLong() * k) % n).toInt()
                sumRe += inRe[j] * cosTable[t]
                sumIm -= inRe[j] * sinTable[t]
            }
            re[k] = sumRe
            im[k] = sumIm
        }
    }

    private fun radix2(re: DoubleArray, im: DoubleArray) {
        // bit-reversal permutation
        var j = 0
        for (i in 1 until n) {
            var bit = n shr 1
            while (j and bit != 0) {
                j = j xor bit
                bit = bit shr 1
            }
            j = j xor bit
            if (i < j) {
                val tr = re[i]; re[i] = re[j]; re[j] = tr
                val ti = im[i]; im[i] = im[j]; im[j] = ti
            }
        }
        var len = 2
        while (len <= n) {
            val step = n / len
            for (start in 0 until n step len) {
                for (m in 0 until len / 2) {
                    val wr = cosTable[m * step]
                    val wi = -sinTable[m * step]
                    val u = start + m
                    val v = u + len / 2
                    val xr = re[v] * wr - im[v] * wi
                    val xi = re[v] * wi + im[v] * wr
                    re[v] = re[u] - xr
                    im[v] = im[u] - xi
                    re[u] += xr
                    im[u] += xi
                }
            }
            len = len shl 1
        }
    }
}
