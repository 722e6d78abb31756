/*
 * CameraX analyzer that turns each frame into brightness readings for heart-rate estimation along
 * two paths. In the first, the mean of the first plane's bytes is filtered and fed to a
 * PulseDetector, and reported beat values collect in pluses. The outlier-trimmed average from
 * getPulse then goes to onPulse on every frame. In the second, the red channel of the frame's
 * bitmap is summed into a MeasureStore, where a dip in a 13-sample window counts as a valley and
 * yields a logged BPM figure. The frame is then closed and its raw mean is passed to listener; the
 * two YUV converters are not called from analyze.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

import android.graphics.Bitmap
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.zaldanor.android.picturexx.util.Filter
import com.zaldanor.android.picturexx.util.GLOutlierDetection
import com.zaldanor.android.picturexx.util.PulseDetector
import com.zaldanor.utils.stability.LogUtils
import eu.berdosi.app.heartbeat.MeasureStore
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.max

/*
 * 摄像头返回
 */
internal class LuminosityAnalyzer(private val listener: (luma: Double) -> Unit, private val onPulse: (pulse: Int?) -> Unit) : ImageAnalysis.Analyzer {
    val store = MeasureStore()
    /**
     * Timestamps of detected valleys; the span from first to last gives the time base for the BPM
     * figure once there are two or more.
     */
    private val valleys = CopyOnWriteArrayList<Long>()
    var detectedValleys = 0
    private val measurementInterval = 45
    private var millisUntilFinished = 0L
    private val measurementLength = 15000 // when measurement ends
    private var lastTime = 0L
    private val clipLength = 3500
    /**
     * Holds the wall-clock time of the first analyzed frame; 0 means no frame has been seen yet.
     */
    private var millisUntilStart = 0L
    private fun detectValley(): Boolean {
        // A valley needs a full window of 13 values. ceil(13 / 2f) is 7, so index 7 is the pivot:
        // every value must be at least it, and it must differ from index 6. For example, index 6 =
        // 90 and index 7 = 88 with no value below 88 gives true.
        val lastStdValues = store.getLastStdValues(13)
        if (lastStdValues.size < 13) {
            return false
        }
        // the middle value of the window must be its minimum
        val threshold = lastStdValues[ceil(13 / 2f).toInt()]
        lastStdValues.forEach {
            if (it.measurement < threshold.measurement){
                return false
            }
        }
        val p = threshold.measurement != lastStdValues[ceil(13 / 2f).toInt()-1].measurement
        return p
    }
    private fun ByteBuffer.toByteArray():ByteArray {
        // Rewinding makes the copy start at position 0 even if the buffer was read before; get
        // then moves the position to the limit.
        rewind()    // Rewind the buffer to zero
        val data = ByteArray(remaining())
        get(data)   // Copy the buffer into a byte array
        return data // Return the byte array
    }
    var count = 0
    override fun analyze(image: ImageProxy) {
        if (millisUntilStart == 0L){
            millisUntilStart = System.currentTimeMillis()
        }
        // Elapsed ms since the first frame, recomputed on every frame.
        millisUntilFinished = System.currentTimeMillis() - millisUntilStart

        val p = System.currentTimeMillis() - lastTime
        lastTime = System.currentTimeMillis()
        // Ms left of the 15000 ms window, negative after 15 s; measurementLength - duration equals
        // the elapsed time.
        val duration = measurementLength - millisUntilFinished

        ///////////////////////////////////////////////

        // real light
        val data2 = image.planes[0].buffer.toByteArray()
        // Masking with 0xFF reads each byte as unsigned, so a byte of -1 counts as 255 and the
        // mean lies in 0..255.
        val current = data2.map { it.toInt() and 0xFF }.average()
        lightList.add(current)
        validFrameCounter ++

        val currentMean = filter.processValue(current)
        // Unlike the replay, every filtered value reaches the detector with no ±0.5 band, and the
        // timestamp is passed as a Double.
        detector.addNewValue(currentMean, System.currentTimeMillis().toDouble())
        detector.getCurrentBtm()?.let {
            LogUtils.e("HeartRateMonitor", "real item = $it")
            pluses.add(it)
        }
        getPulse().let { pulse ->
            if ((pulse ?: 0) > 0){
                LogUtils.e("HeartRateMonitor get right pulse cost time = ${System.currentTimeMillis() - millisUntilStart}")
            }
            // onPulse runs on every frame and gets null until at least one beat value survives
            // outlier detection.
            onPulse(pulse)
        }

        ///////////////////////////////////////////////

        val width = image.width
        val height = image.height
        count++
        LogUtils.e("HeartRateMonitor","save image")
        val bitmap = image.toBitmap()
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        var avg = 0;
        // Sums the red byte (bits 16–23) of every pixel in an Int; a 640x480 frame that is fully
        // red sums to 78,336,000.
        pixels.forEach {
            val r = it.shr(16) and 0xFF
            avg += r
        }
        store.add(avg)
        if (detectValley()) {
            detectedValleys++
            valleys.add(store.lastTimestamp.time)
            var valley = 0f
            if (valleys.size == 1) {
                // For the first valley the rate is valleys × 60 over (elapsed - 3500 ms) in
                // seconds, with the divisor at least 1: a valley at 5500 ms gives 60 / 2 = 30 BPM.
                valley =
                    detectedValleys * 60.0f / max(1f, (measurementLength - duration - clipLength) / 1000f) // in BPM

            } else {
                valley =
                    (detectedValleys - 1) * 60.0f / max(
                        1f,
                        (valleys.last() - valleys.first()) / 1000f
                    ) // in BPM

            }
            LogUtils.e("HeartRateMonitor","result detectedValleys = $detectedValleys, valleys = $valley","third = ${(measurementLength - duration - clipLength) * 1f / 1000f}, duration = $duration, p = $p")
        }


        // Closing hands the frame back to CameraX so the next one can be delivered, and the image
        // must not be read after this; listener receives the unfiltered mean.
        image.close()
        listener(current)
    }
    val lightList: MutableList<Double> = arrayListOf()
    val filter = Filter()
    val detector = PulseDetector()
    val pluses: MutableList<Int> = arrayListOf()
    var validFrameCounter = 0
    /**
     * Works like the replay's getPulse, but returns null instead of 0 when nothing survives; the
     * mean is truncated toward zero.
     */
    @Suppress("UNCHECKED_CAST")
    fun getPulse(): Int? {
        val result = GLOutlierDetection.detect(pluses as List<Double>, 1.5)
        if (result.remains.isEmpty()) {
            return null
        }
        return (result.remains.sum() / result.remains.size).toInt()
    }


    /**
     * Indexes the planes as tightly packed: Y is at y*width+x, and each U/V byte is shared by a
     * 2x2 block at (y/2)*(width/2)+x/2. In a frame 8 pixels wide, pixel (5,3) uses chroma index
     * 1*4+2 = 6.
     */
    fun yuv420ToBitmap(image: Image):Bitmap {
        val width = image.width
        val height = image.height
        val buffer1 = image.planes;
        val yBuffer: ByteBuffer = buffer1[0].buffer //Y
        val uBuffer: ByteBuffer = buffer1[1].buffer //U
        val vBuffer: ByteBuffer = buffer1[2].buffer //V

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()


        val yData = ByteArray(ySize)
        val uData = ByteArray(uSize)
        val vData = ByteArray(vSize)

        yBuffer.get(yData)
        uBuffer.get(uData)
        vBuffer.get(vData)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val yIndex = y * width + x
                val Y = yData[yIndex].toInt() and 0xFF

                val uvRow = y / 2
                val uvCol = x / 2
                val uvIndex = uvRow * (width / 2) + uvCol

                val U = uData[uvIndex].toInt() and 0xFF
                val V = vData[uvIndex].toInt() and 0xFF

                // YUV to RGB
                val R = (Y + 1.402 * (V - 128)).toInt().coerceIn(0, 255)
                val G = (Y - 0.344136 * (U - 128) - 0.714136 * (V - 128)).toInt().coerceIn(0, 255)
                val B = (Y + 1.772 * (U - 128)).toInt().coerceIn(0, 255)

                // Packs the pixel as opaque ARGB, with alpha 0xFF in the top byte.
                pixels[yIndex] = (0xFF shl 24) or (R shl 16) or (G shl 8) or B
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Uses the same conversion as yuv420ToBitmap on an ImageProxy. Reading moves each plane's
     * buffer position to its limit, so a later read without a rewind finds nothing remaining.
     */
    private fun yuv420888ToBitmap(image: ImageProxy): Bitmap {
        val width = image.width
        val height = image.height

        val yBuffer: ByteBuffer = image.planes[0].buffer
        val uBuffer: ByteBuffer = image.planes[1].buffer
        val vBuffer: ByteBuffer = image.planes[2].buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        val yData = ByteArray(ySize)
        val uData = ByteArray(uSize)
        val vData = ByteArray(vSize)

        yBuffer.get(yData)
        uBuffer.get(uData)
        vBuffer.get(vData)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            for (x in 0 until width) {
                val yIndex = y * width + x
                val Y = yData[yIndex].toInt() and 0xFF

                val uvRow = y / 2
                val uvCol = x / 2
                val uvIndex = uvRow * (width / 2) + uvCol

                val U = uData[uvIndex].toInt() and 0xFF
                val V = vData[uvIndex].toInt() and 0xFF

                // YUV to RGB
                val R = (Y + 1.402 * (V - 128)).toInt().coerceIn(0, 255)
                val G = (Y - 0.344136 * (U - 128) - 0.714136 * (V - 128)).toInt().coerceIn(0, 255)
                val B = (Y + 1.772 * (U - 128)).toInt().coerceIn(0, 255)

                pixels[yIndex] = (0xFF shl 24) or (R shl 16) or (G shl 8) or B
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
