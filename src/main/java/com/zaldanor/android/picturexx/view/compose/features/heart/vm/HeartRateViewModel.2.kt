/*
 * Replays a fixed list of brightness samples through the same Filter, PulseDetector and
 * outlier-averaging steps used for live camera frames, and prints each beat value and the running
 * pulse. Each sample is filtered first. Only filtered values between -0.5 and 0.5 go to the
 * detector, stamped with the wall-clock time. Any value the detector then reports is appended to
 * pluses, and the outlier-trimmed mean of pluses is printed.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

import com.zaldanor.android.picturexx.util.Filter
import com.zaldanor.android.picturexx.util.GLOutlierDetection
import com.zaldanor.android.picturexx.util.PulseDetector
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

fun main() {
    val pluses = arrayListOf<Int>()
    var validFrameCounter = 0

    val filter = Filter()
    val detector = PulseDetector()

    val lightList = arrayListOf<Double>()

    // Samples are replayed in this order, one per 50 ms step of the loop below.
    val testData = mutableListOf(
        85.76475260416667, 86.08805338541667, 85.95170247395833, 86.45066731770834, 86.318583984375,
        87.10785481770833, 87.72920572916667, 88.047119140625, 88.12562174479167, 88.29679361979167,
        88.77287109375, 89.311083984375, 88.72067708333333, 89.13332682291667, 89.16308919270833,
        89.472041015625, 89.68777018229167, 89.66694661458334, 89.596826171875, 88.75189453125,
        89.22622395833334, 89.47834635416666, 89.74717447916667, 89.79174479166667, 90.10015625,
        90.46228841145833, 90.39939778645834, 89.25532877604167, 89.07624348958333, 89.11205729166667,
        89.500556640625, 89.72925455729167, 89.877529296875, 90.16136067708334, 89.39606119791667,
        89.6561328125, 89.98971354166666, 89.95072265625, 90.0998828125, 90.15458984375,
        90.2019140625, 90.536572265625, 89.697958984375, 89.77626627604167, 90.05704427083333,
        90.15685872395834, 90.30810546875, 90.49298502604167, 90.51592122395833, 90.39504231770833,
        89.25575520833333, 89.32698893229167, 89.443857421875, 89.47580729166667, 89.77972981770833,
        90.03504557291667, 90.24168619791666, 89.428662109375, 89.53877604166667, 89.766806640625,
        89.72407552083334, 89.94354817708333, 90.071611328125, 90.221953125, 89.61260091145833,
        89.51432291666667, 89.78421549479167, 89.76005533854166, 90.038642578125, 90.20192057291666,
        90.30629231770833, 89.61934895833333, 89.62201822916667, 89.81991536458334, 89.79840494791667,
        89.97548177083333, 90.21611653645833, 90.40849609375, 90.028916015625, 89.45550455729166,
        89.708466796875, 89.81256184895834, 89.98993489583333, 89.84465494791667, 89.90453450520833,
        89.8226953125, 88.3614453125, 88.70016276041666, 88.76283528645833, 88.66179036458334,
        89.480712890625, 96.81452799479166, 136.78557942708332
    )

    // Runs outlier detection with factor 1.5 on the collected beat values and averages what
    // remains, truncating toward zero, so remains of 72.0 and 75.0 give 73.5 and then 73; returns
    // 0 when no value survives.
    @Suppress("UNCHECKED_CAST")
    fun getPulse(list: List<Int>): Int {
        val result = GLOutlierDetection.detect(list as List<Double>, 1.5)
        if (result.remains.isEmpty()) {
            return 0
        }
        val ret = result.remains.sum() / result.remains.size
        return ret.toInt()
    }

    runBlocking {//kotlinx.coroutines.runBlocking是一个启动协程的函数
        testData.forEach {
            lightList.add(it)
            validFrameCounter++

            // real light
            val current = it
            val currentMean = filter.processValue(current)
            // Only filtered values with magnitude at most 0.5 reach the detector; a value of 0.7
            // or -0.6 is dropped, and nothing is printed for that sample.
            if (!(currentMean > 0.5 || currentMean < -0.5)) {
                detector.addNewValue(currentMean, System.currentTimeMillis())
                val currentBtm = detector.currentBtm
                if (currentBtm != null) {
                    println("HeartRateMonitor real item = $currentBtm")
                    pluses.add(currentBtm)
                }
                // Printed for every accepted sample even when no new beat was added, so the same
                // average can repeat.
                println("HeartRateMonitor real result = ${getPulse(pluses)}");
            }

            // The delay suspends for 50 ms so the timestamps given to addNewValue move forward
            // between samples, and runBlocking keeps main from returning until every sample is
            // replayed.
            delay(50)
        }
    }
}
