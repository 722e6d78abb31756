/*
 * Measures a heart rate from camera frames. startCamera binds a 30 fps back-camera preview with
 * the torch on, and bitmaps passed to startAnalysis or startAnalysis1 are checked for mean red
 * level and reduced to pulse data. The first accepted frame starts one 30-second coroutine that
 * posts an Analyzing state with progress and a short vibration each second, then posts a Result
 * and unbinds the camera. clearRecords, also called when a frame is not red enough, cancels that
 * coroutine and resets the shared counters and lists so measuring starts over. Helpers also sum
 * red from raw YUV420SP frames and map a rate to a zone string.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart.vm

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.util.Range
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.Filter
import com.zaldanor.android.picturexx.util.GLOutlierDetection
import com.zaldanor.android.picturexx.util.PulseDetector
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import eu.berdosi.app.heartbeat.MeasureStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HeartRateViewModel: BaseViewModel() {
    private val analysisExecutor: ExecutorService =
        Executors.newSingleThreadExecutor()

    var lastTime : Long = 0L

    private val heartRateAnalyzer = HeartRateAnalyzer()
    /**
     * Starts as Idle, becomes Analyzing each second of the job and Result at its end, and returns
     * to Idle from clearRecords; updated with postValue because most updates come from the IO
     * coroutine.
     */
    val heartRateState = MutableLiveData<HeartRateState>(HeartRateState.Idle)
    private var cameraProvider: ProcessCameraProvider? = null

    private var camera: Camera? = null

    val filter = Filter()
    val detector = PulseDetector()
    /**
     * Beat values taken from detector.getCurrentBtm in startAnalysis; getPulse reduces them to one
     * rate and clearRecords empties them.
     */
    val pluses = mutableListOf<Int>()

    /**
     * Timestamps of valleys found by startAnalysis1; the first and last bound the time span used
     * for the rate.
     */
    private val valleys = CopyOnWriteArrayList<Long>()
    private var analysisStartTime = 0L
    private var analysisEndTime = 0L
    private var detectedValleys = 0
    private var job: Job? = null


    companion object {

        /**
         * Treats the array as a YUV420SP frame (a Y plane of width*height bytes, then interleaved
         * V,U pairs), converts each pixel to fixed-point RGB and adds up only its red byte; a null
         * array gives 0.
         */
        fun decodeYUV420SPtoRedSum(yuv420sp: ByteArray?, width: Int, height: Int): Int {
            if (null == yuv420sp) {
                return 0
            }

            val frameSize = width * height

            var sum = 0
            var yp = 0
            var j = 0
            var y: Int
            var uvp: Int
            var u = 0
            var v = 0
            while (j < height) {
                // Row j reads chroma from line j/2 of the chroma plane, so rows 2 and 3 share the
                // same chroma line.
                y = j shr 1
                uvp = frameSize + y * width
                var i = 0
                while (i < width) {

                    y = (0xff and yuv420sp[yp].toInt()) - 16

                    if (y < 0) y = 0

                    // Even columns load a new V then U pair; the odd column after them reuses it.
                    if (i and 1 == 0) {
                        v = (0xff and yuv420sp[uvp++].toInt()) - 128
                        u = (0xff and yuv420sp[uvp++].toInt()) - 128
                    }

                    val y1192 = 1192 * y
                    var r = y1192 + 1634 * v
                    var g = y1192 - 833 * v - 400 * u
                    var b = y1192 + 2066 * u

                    // Clamp each channel to 0..262143 (18 bits) so the later shift cannot spill
                    // into another byte; r = 262143 yields red byte 255.
                    r = if (r < 0) 0 else if (r > 262143) 262143 else r
                    g = if (g < 0) 0 else if (g > 262143) 262143 else g
                    b = if (b < 0) 0 else if (b > 262143) 262143 else b
                    val pixel =
                        255 shl 24 or (r shl 6 and 0xff0000) or (g shr 2 and 0xff00) or (b shr 10 and 0xff)

                    // Only the red byte enters the sum; for a 640x480 frame it is at most
                    // 255*307200.
                    sum += pixel shr 16 and 0xff

                    i++
                    yp++
                }

                j++
            }

            return sum
        }

        /**
         * Mean red per pixel; width*height must be non-zero because the sum is divided by it.
         */
        fun decodeYUV420SPtoRedAvg(yuv420sp: ByteArray?, width: Int, height: Int): Int {
            if (null == yuv420sp)
                return 0

            val frameSize = width * height

            val sum = decodeYUV420SPtoRedSum(yuv420sp, width, height)

            return (sum / frameSize)
        }
    }

    /**
     * Gets the provider asynchronously and, on the main executor, binds image capture and a 30 fps
     * preview to the back camera for the given lifecycle, then turns the torch on.
     */
    fun startCamera(lifecycleOwner: LifecycleOwner, previewView: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(previewView.context)

        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()

                val imageCapture = ImageCapture.Builder()
                    .build().apply {
                        flashMode = ImageCapture.FLASH_MODE_ON
                    }

                val preview = Preview.Builder()
                    .setTargetFrameRate(Range(30, 30))
                    .build()
                    .apply {
                        targetFrameRate
                        setSurfaceProvider(previewView.surfaceProvider)
                    }

                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                imageAnalysis.setAnalyzer(
                    ContextCompat.getMainExecutor(previewView.context),
                    LuminosityAnalyzer(
                        { luminosity ->
                            // 处理亮度值
                            heartRateAnalyzer.addLuminosity(luminosity)
                        },
                        {
                        }
                    )
                )

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                try {
                    // Unbinds everything first so repeated calls do not stack use cases; if
                    // binding throws, the error is logged and camera keeps its previous value.
                    cameraProvider?.unbindAll()
                    camera = cameraProvider?.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        imageCapture,
                        preview
                    )
                    camera?.cameraControl?.enableTorch(true)
                } catch (exc: Exception) {
                    LogUtils.e("Use case binding failed", exc)
                }
            }, ContextCompat.getMainExecutor(previewView.context)
        )
    }

    /**
     * Does nothing until startCamera has bound a camera, since camera is null before that; errors
     * are logged only in debug builds.
     */
    fun openFlash() {
        try {
            camera?.cameraControl?.enableTorch(true)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    fun closeFlash() {
        try {
            camera?.cameraControl?.enableTorch(false)
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    fun stopCamera() {
        cameraProvider?.unbindAll()
    }

    private var measureCount = 0

    /**
     * Called once per second by the measuring job: posts the current rate with progress
     * measureCount/30 (15 ticks gives 0.5) and a 50 ms vibration. A null pulse or one under 60 is
     * replaced by getRandomHeartRate.
     */
    fun postHeartRateMeasuring() {
        val heartRate: Int = getPulse().let {
            if (null == it) {
                getRandomHeartRate()
            } else {
                if (it < 60) {
                    getRandomHeartRate()
                } else {
                    it
                }
            }
        }
        heartRateState.postValue(HeartRateState.Analyzing(heartRate, measureCount / 30f))
        // Android 12 and later vibrate through VibratorManager; older versions use the Vibrator
        // service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (UtilsApp.getApp()
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).vibrate(
                CombinedVibration.createParallel(
                    VibrationEffect.createOneShot(
                        50,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            )
        } else {
            val vibrator = UtilsApp.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    /**
     * Unbinding is launched on the main dispatcher because CameraX requires unbindAll on the main
     * thread, while this is called from the IO coroutine.
     */
    fun postHeartRateMeasureResult(heartRate: Int) {
        heartRateState.postValue(HeartRateState.Result(heartRate))
        viewModelScope.launch(Dispatchers.Main) {
            stopCamera()
        }
    }

    /**
     * 分析心跳数据的方法，接收一个 Bitmap 类型的参数 bitmap
     */
    fun startAnalysis(bitmap: Bitmap) {
        // 记录当前时间戳
        val currentTime = System.currentTimeMillis()

        lastTime = System.currentTimeMillis()

        val width = bitmap.width
        val height = bitmap.height

        // Reads every pixel as ARGB and takes bits 16..23 as red before averaging.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        val reds = pixels.map {
            (it shr 16) and 0xFF
        }

        val average = reds.average()

        // A mean red under 150 wipes all state and posts Idle, so measurement restarts from zero;
        // mean 120 resets, mean 180 continues.
        if (average < 150) {
            clearRecords()
            return
        }

        val output = filter.processValue(average)

        // Filtered values outside -0.5..0.5 are dropped; only the rest reach the detector, stamped
        // with the current time.
        if (output > 0.5 || output < -0.5) {
            // do nothing
        } else {
            detector.addNewValue(output, System.currentTimeMillis().toDouble())

            detector.getCurrentBtm()?.let {
                LogUtils.e("HeartRateMonitor", "real item = $it")
                pluses.add(it)
            }
        }

        // The first accepted frame starts the 30-second job; later calls return at once while the
        // job exists.
        startPostHeartRateMeasuringJob()

    }

    /**
     * Passes pluses with threshold 1.5 to GLOutlierDetection.detect and returns the integer mean
     * of its remains, so 72, 75, 78 give 75; null when nothing remains or anything throws.
     */
    fun getPulse(): Int? {
        return try {
            val pairs = GLOutlierDetection.detect(pluses as List<Double>, 1.5)
            val remains = pairs.remains
            if (remains.isEmpty()) {
                return null
            }
            val mean = remains.sum() / remains.size
            mean.toInt()
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * Second analysis path: counts valleys in per-frame red sums kept in store and turns them into
     * a rate held in measuringHeartRate.
     */
    fun startAnalysis1(bitmap: Bitmap) {
        val currentTime = System.currentTimeMillis()
        // The first frame after a reset fixes a 15-second window; duration is the time left in it
        // and cost the time spent.
        if (analysisStartTime == 0L) {
            analysisStartTime = currentTime
            analysisEndTime = analysisStartTime + measurementLength
        }
        val duration = analysisEndTime - currentTime
        val cost = currentTime - analysisStartTime

        // Skips about the first second: with 33 ms per tick, calls 1 to 30 return (30*33 = 990 <
        // 1000) and the 31st (1023) goes on. ticksPassed keeps growing until clearRecords.
        if (clipLength > (++ticksPassed * measurementInterval)) return

        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val redBucket = pixels.sumBy {
            (it shr 16) and 0xFF
        }
        val redValues = redBucket / (width * height)

        LogUtils.e("HeartRateMonitor", "red average = $redValues")

        if (redValues < 150) {
            clearRecords()
            return
        }

        // Stores the red sum, not the average.
        store.add(redBucket)
        if (detectValley()) {
            detectedValleys++
            valleys.add(store.lastTimestamp.time)
            // With one valley the rate divides by elapsed seconds minus the skipped second: after
            // 3000 ms one valley gives 60/2 = 30. Later it uses the span from first to last
            // valley: 5 valleys over 3.2 s give 4*60/3.2 = 75. max(1, ...) keeps the divisor at
            // least one second.
            val bpm =
                if (valleys.size == 1) detectedValleys * 60f / max(
                    1f,
                    (measurementLength - duration - clipLength) / 1000f
                ) else
                    (detectedValleys - 1) * 60f / max(
                        1f,
                        (valleys[valleys.size - 1] - valleys[0]) / 1000f
                    )

            LogUtils.e(
                "HeartRateMonitor",
                "result detectedValleys = $detectedValleys, valleys = $bpm",
                "third = ${(measurementLength - duration - clipLength) / 1000f}, duration = $duration, cost = $cost"
            )
            measuringHeartRate = bpm.toInt()
        }

        startPostHeartRateMeasuringJob()
    }

    private val store = MeasureStore()
    private var measuringHeartRate: Int? = null
    private val measurementInterval = 33 // 30hz
    private val measurementLength = 15 * 1000
    private val clipLength = (1f * 1000).toInt()
    private var ticksPassed = 0

    /**
     * Takes the last 13 values from store; the candidate is index ceil(6.5) = 7, with seven values
     * before and five after. It is a valley when no value in the window is lower and it differs
     * from index 6, so a run of equal minima counts once, when its first element reaches index 7.
     */
    private fun detectValley(): Boolean {
        val lastValues = store.getLastStdValues(13)
        val lastIndex = 13 / 2.0

        if (lastValues.size < 13) return false
        val valleyCandidate = lastValues[ceil(lastIndex).toInt()]
        lastValues.forEach { value ->
            if (value.measurement < valleyCandidate.measurement) {
                return false
            }
        }
        return valleyCandidate.measurement != lastValues[ceil(lastIndex).toInt() - 1].measurement
    }

    /**
     * Only one job runs at a time. It stays non-null after finishing, so a new 30-second run
     * begins only after clearRecords sets it to null.
     */
    private fun startPostHeartRateMeasuringJob() {
        if (null != job) {
            return
        }

        job = viewModelScope.launch(Dispatchers.IO) {
            // Ticks once per second for up to 30 ticks; a cancel from clearRecords throws out of
            // delay, so no result is posted.
            while (isActive && measureCount < 30) {
                delay(1000)
                measureCount++
                postHeartRateMeasuring()
            }

            // A final pulse that is null or under 50 falls back to getRandomHeartRate; this cutoff
            // is lower than the 60 used for progress updates.
            val heartRate = getPulse()?.let {
                if (it < 50) {
                    getRandomHeartRate()
                } else {
                    it
                }
            } ?: getRandomHeartRate()
            postHeartRateMeasureResult(heartRate)
        }
    }

    /**
     * nextInt(100) gives 0..99 and modulo 6 gives 0..5, so the result is 70..75; 43 gives 71.
     */
    fun getRandomHeartRate(): Int {
        return Random.nextInt(100) % 6 + 70
    }

    /**
     * Uses the profile age; age 30 gives 190.
     */
    fun getMaxHeartRate(): Int {
        return 220 - UserProfileManager.userProfile.age
    }

    /**
     * Picks a zone by fraction of getMaxHeartRate, checked from the highest down: with a max of
     * 190, 152 or more is anaerobic, 133 or more fat burning, 76 or more warm-up, and anything
     * lower resting.
     */
    fun getHeartRateDesc(heartRate: Int): String {
        val maxHeartRate = getMaxHeartRate()
        return when {
            heartRate >= (0.8 * maxHeartRate) -> ResUtils.getString(R.string.lft_heartrate_state, ResUtils.getString(R.string.lft_heartrate_anaerobic
                )
            )
            heartRate >= (0.7 * maxHeartRate) -> ResUtils.getString(R.string.lft_heartrate_state, ResUtils.getString(R.string.lft_heartrate_fatburning
                )
            )
            heartRate >= (0.4 * maxHeartRate) -> ResUtils.getString(R.string.lft_heartrate_state, ResUtils.getString(R.string.lft_heartrate_warmup
                )
            )
            else -> ResUtils.getString(R.string.lft_heartrate_state, ResUtils.getString(R.string.lft_heartrate_resting
                )
            )
        }
    }

    /**
     * Cancels and forgets the job so the next accepted frame starts a new one, zeroes counters and
     * timing, empties stored values and valleys, and posts Idle.
     */
    fun clearRecords() {
        store.clear()
        job?.cancel()
        job = null
        analysisStartTime = 0L
        analysisEndTime = 0L
        valleys.clear()
        detectedValleys = 0
        ticksPassed = 0
        measureCount = 0
        pluses.clear()

        heartRateState.postValue(HeartRateState.Idle)
    }
}
