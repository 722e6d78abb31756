package com.zaldanor.android.picturexx.util

/**
 * Outlier rejection by Tukey's fences: values outside [Q1 - k·IQR, Q3 + k·IQR] are outliers (k = 1.5 is the
 * usual fence). Used on the heart-rate readings before their mean is taken.
 */
object GLOutlierDetection {

    class Result(
        /** The values inside the fences, in their original order. */
        val remains: List<Double>,
        /** The values outside the fences, in their original order. */
        val outliers: List<Double>,
        val lowerFence: Double,
        val upperFence: Double,
    )

    /**
     * list may hold any numbers at run time (callers pass their Int readings through an unchecked cast), so
     * each element is read as a Number; remains and outliers hold Doubles.
     */
    fun detect(list: List<Double>, k: Double): Result {
        val values = (list as List<*>).mapNotNull { (it as? Number)?.toDouble() }.filter { !it.isNaN() }
        if (values.size < 4) {
            // Too few values for quartiles: nothing can be called an outlier.
            return Result(values, emptyList(), Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY)
        }
        val sorted = values.sorted()
        val q1 = quantile(sorted, 0.25)
        val q3 = quantile(sorted, 0.75)
        val iqr = q3 - q1
        val lower = q1 - k * iqr
        val upper = q3 + k * iqr
        val remains = ArrayList<Double>(values.size)
        val outliers = ArrayList<Double>()
        for (v in values) {
            if (v < lower || v > upper) outliers.add(v) else remains.add(v)
        }
        return Result(remains, outliers, lower, upper)
    }

    /** Quantile p of sorted values, linearly interpolated between the closest ranks. */
    private fun quantile(sorted: List<Double>, p: Double): Double {
        val pos = p * (sorted.size - 1)
        val below = pos.toInt()
        val above = minOf(below + 1, sorted.size - 1)
        val fraction = pos - below
        return sorted[below] + (sorted[above] - sorted[below]) * fraction
    }
}
