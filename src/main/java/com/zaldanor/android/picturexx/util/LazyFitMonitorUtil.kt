/*
 * Collects hardware, system and identity details of the device and assembles them into one flat
 * JSON string for reporting. getDeviceInfoContentJson is the main path: it runs a fixed sequence
 * of guarded sections (build and identity data, DRM properties, CPU, RAM, storage and network,
 * display, cameras, battery), and each section adds keys to the same JSONObject by calling the
 * smaller helpers in this object. The GPU fields are copied into that JSON as they stand and are
 * never assigned here, so any value for them must be set before the JSON is built. cpuInfoContent
 * caches the lines of /proc/cpuinfo once a read returns content. A failure in the first, third or
 * final section reports an analytics event and turns the whole result into an empty string, while
 * failures in the other sections are normally only logged in debug mode and their keys are left
 * out.
 */
package com.zaldanor.android.picturexx.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.ImageFormat
import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaDrm
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.Display
import android.view.WindowManager
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.international.firebase.AdUtil
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.device.NetworkUtils
import com.zaldanor.utils.stability.LogUtils
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.abs
import kotlin.math.sqrt

object LazyFitMonitorUtil {

    /**
     * Cache for getCpuInfoContent. It stays empty until a read of /proc/cpuinfo succeeds, and
     * while it is empty every call tries the read again.
     */
    private var cpuInfoContent: List<String> = mutableListOf()

    //GPU相关的数据
    var gpuRenderer: String = "1"
    /**
     * gpuVendor and gpuVersion work like gpuRenderer above: getDeviceInfoContentJson writes them
     * into the JSON unchanged, so the "1" default is what gets reported until other code assigns
     * them.
     */
    var gpuVendor: String = "1"
    var gpuVersion: String = "1"

    /**
     * Holds a free and a total byte count and derives formatted views of them. It is used for RAM
     * (getMemoInfo) and for storage (getStorageInfo); the storage path always passes lowMemory =
     * false.
     */
    data class DeviceMemoryInfo(val free: Long, val total: Long, val lowMemory: Boolean) {

        val freeFormat: String
            get() {
                // Android's Formatter picks the units and locale here, so this text need not agree
                // with freeMb, which always divides by 1024.
                return Formatter.formatFileSize(UtilsApp.getApp(), free)
            }

        val freeMb: Long
            get() {
                // Divides in floating point, then truncates toward zero. For example,
                // 1,610,612,736 bytes gives 1536 MB, and freeGb gives 1 for the same value.
                return (free / (1024.0 * 1024.0)).toLong()
            }
        val freeMbFormat: String
            get() {
                return "${freeMb} MB"
            }

        val freeGb: Long
            get() {
                return (free / (1024.0 * 1024.0 * 1024.0)).toLong()
            }
        val freeGbFormat: String
            get() {
                return "${freeGb} GB"
            }

        val totalFormat: String
            get() {
                return Formatter.formatFileSize(UtilsApp.getApp(), total)
            }

        val totalMb: Long
            get() {
                return (total / (1024.0 * 1024.0)).toLong()
            }
        val totalMbFormat: String
            get() {
                return "${totalMb} MB"
            }

        val totalGb: Long
            get() {
                return (total / (1024.0 * 1024.0 * 1024.0)).toLong()
            }
        val totalGbFormat: String
            get() {
                return "${totalGb} GB"
            }

        val lowMemoryFormat: String
            get() {
                return lowMemory.toString()
            }

        companion object {
            /**
             * Shared all-zero value returned by the getters when reading fails. Callers cannot
             * tell a failure apart from a real zero reading.
             */
            val emptyInfo = DeviceMemoryInfo(0, 0, false)
        }

        /**
         * Serialises the MB values, which are truncated, and writes lowMemory as the string "true"
         * or "false" instead of a JSON boolean.
         */
        val jsonContent: String
            get() {
                val json = JSONObject()
                json.put("availMem", freeMb)
                json.put("totalMem", totalMb)
                json.put("lowMemory", lowMemoryFormat)
                return json.toString()
            }
    }

    //获取内存信息
    fun getMemoInfo(): DeviceMemoryInfo {
        // Starts from emptyInfo so that any exception below leaves a zero result rather than
        // propagating.
        var deviceMemoryInfo = DeviceMemoryInfo.emptyInfo
        try {
            val context = AppContext.peekContext()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills the passed MemoryInfo in place. Its availMem, totalMem and
            // lowMemory fields are read only after this call.
            activityManager.getMemoryInfo(memoInfo)
            deviceMemoryInfo =
                DeviceMemoryInfo(memoInfo.availMem, memoInfo.totalMem, memoInfo.lowMemory)
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

        return deviceMemoryInfo
    }

    fun getSystemWebVersion(userAgent: String): String {
        var version = userAgent
        try {
            val regex = Regex("Chrome/(\\d+\\.\\d+\\.\\d+\\.\\d+)")
            version = regex.find(userAgent)?.groupValues?.get(1) ?: version
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        return version
    }

    //获取存储信息
    fun getStorageInfo(): DeviceMemoryInfo {
        // Starts from emptyInfo, so unmounted external storage or any exception gives zero sizes.
        var deviceMemoryInfo = DeviceMemoryInfo.emptyInfo
        try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val file = Environment.getExternalStorageDirectory()
                val stat = StatFs(file.path)
                // availableBlockSize holds the size of one block in bytes, and both products below
                // multiply by it.
                val availableBlockSize = stat.blockSizeLong
                val totalBlocks = stat.blockCountLong
                val availableBlocks = stat.availableBlocksLong
                val blockSizeTotal = totalBlocks * availableBlockSize
                // availableBlocksLong counts the blocks this app may use. With 4096-byte blocks
                // and 1,000,000 such blocks, free is 4,096,000,000 bytes, which freeMb turns into
                // 3906.
                val blockSizeAvail = availableBlocks * availableBlockSize
                deviceMemoryInfo = DeviceMemoryInfo(blockSizeAvail, blockSizeTotal, false)
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

        return deviceMemoryInfo
    }

    /**
     * Reads the "android_id" value from the gservices content provider, expecting it as a decimal
     * string in column 1, and returns it as uppercase hex. For example, "255" becomes "ff" and
     * then "FF". The result is "" when the query returns null, has no row, has fewer than two
     * columns, or when anything throws, including the number parse; the catch below discards all
     * errors silently.
     */
    fun getGsfId(context: Context): String {
        var gsfId = ""
        try {
            val cursor = context.contentResolver.query(
                Uri.parse("content://com.google.android.gsf.gservices"), null,
                null, arrayOf("android_id"), null
            ) ?: return gsfId
            if (!cursor.moveToFirst() || cursor.columnCount < 2) {
                cursor.close()
                return gsfId
            }
            gsfId = try {
                java.lang.Long.toHexString(cursor.getString(1).toLong())
            } finally {
                cursor.close()
            }
            // The trim removes any leading or trailing characters at or below the space character.
            gsfId = gsfId.uppercase(Locale.getDefault()).trim { it <= ' ' }
        } catch (e: Exception) {
        }
        return gsfId
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or "" when the setting is null or the read throws.
     */
    fun getAndroidId(): String {
        var androidId = ""
        try {
            androidId =
                Settings.Secure.getString(
                    UtilsApp.getApp().contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: ""
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        return androidId
    }

    /**
     * Builds the full device JSON in six guarded sections that share deviceInfoJson. The sections
     * run in order, so a section that aborts with "" also discards everything collected so far.
     * The keys are flat, and camera keys carry a numeric suffix for each camera.
     */
    fun getDeviceInfoContentJson(): String {
        val deviceInfoJson = JSONObject()
        // Build and identity section. Any exception here sends the error event and returns ""
        // before anything else is collected.
        try {
            deviceInfoJson.put("model", Build.MODEL)
            deviceInfoJson.put("codename", Build.DEVICE)
            deviceInfoJson.put("manufacturer", Build.MANUFACTURER)
            deviceInfoJson.put("board", Build.BOARD)
            deviceInfoJson.put("hardware", Build.HARDWARE)
            deviceInfoJson.put("brand", Build.BRAND)
            deviceInfoJson.put("gsf_id", getGsfId(UtilsApp.getApp()))
            // AdUtil.getAdId may return null, and "" is stored in that case.
            deviceInfoJson.put("gad_id", AdUtil.getAdId() ?: "")
            deviceInfoJson.put("android_id", getAndroidId())
            deviceInfoJson.put("android_version_name", Build.VERSION.RELEASE)
            deviceInfoJson.put("android_version_code", Build.VERSION.SDK_INT)
            deviceInfoJson.put("android_security_patch_level", Build.VERSION.SECURITY_PATCH)
            deviceInfoJson.put("system_language", Locale.getDefault().displayName)
            deviceInfoJson.put("time_zone", getCurrentTimeZone())
            deviceInfoJson.put("java_runtime", getJavaRunTime())
            deviceInfoJson.put("java_vm", getJavaVm())
            deviceInfoJson.put(
                "java_vm_stack_size",
                Formatter.formatFileSize(UtilsApp.getApp(), Runtime.getRuntime().maxMemory())
            )
        } catch (e: Exception) {
            send(
                "lft_devicecollectionerror_exporsure",
                logEventBundleOf("content" to e.stackTraceToString())
            )
            return ""
        }


        // DRM section. Its keys are simply missing when the scheme is unsupported or a property
        // read fails.
        try {
            val mediaDrm =
                MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
            try {
                deviceInfoJson.put("drm_vendor", mediaDrm.getPropertyString("vendor"))
                deviceInfoJson.put("drm_version", mediaDrm.getPropertyString("version"))
                deviceInfoJson.put(
                    "drm_description",
                    mediaDrm.getPropertyString("description")
                )
            } finally {
                // Releasing in finally frees the MediaDrm object even when a property read throws.
                mediaDrm.release()
            }
        } catch (e: Exception) {
            // This handler normally only logs in debug mode and lets collection continue. The
            // event and the "" result happen only if logging itself throws; the display, camera
            // and battery sections use the same pattern.
            try {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            } catch (ex: Exception) {
                send(
                    "lft_devicecollectionerror_exporsure",
                    logEventBundleOf("content" to ex.stackTraceToString())
                )
                return ""
            }
        }


        // CPU, memory, storage and network section. Any exception here, including one from the
        // helpers it calls, aborts the whole result with "".
        try {
            deviceInfoJson.put("cpu_cores", Runtime.getRuntime().availableProcessors())
            deviceInfoJson.put("cpu_frequency_min_max", getCpuFrequencyContent())
            deviceInfoJson.put("cpu_processor", getCpuProcessor())
            // Joins one "minMHz - maxMHz" entry per readable core, for example "300MHz - 1800MHz,
            // 300MHz - 1800MHz". The string is empty when no core could be read.
            deviceInfoJson.put("cpu_frequency", getCpuFrequency().joinToString(", ") {
                it.formatContent
            })
            deviceInfoJson.put("cpu_model", getCpuModel())

            deviceInfoJson.put("gpu_renderer", gpuRenderer)
            deviceInfoJson.put("gpu_vendor", gpuVendor)
            deviceInfoJson.put("gpu_version", gpuVersion)
            deviceInfoJson.put("network_type", getNetTypeString())
            // Each call queries the memory and storage state again, and the values are stored as
            // truncated MB.
            deviceInfoJson.put("free_ram", getMemoInfo().freeMb)
            deviceInfoJson.put("total_ram", getMemoInfo().totalMb)
            deviceInfoJson.put("free_storage", getStorageInfo().freeMb)
            deviceInfoJson.put("total_storage", getStorageInfo().totalMb)
        } catch (e: Exception) {
            send(
                "lft_devicecollectionerror_exporsure",
                logEventBundleOf("content" to e.stackTraceToString())
            )
            return ""
        }


        try {
            //显示器的相关信息
            val wm = UtilsApp.getApp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager

            if (wm != null) {
                val display = wm.defaultDisplay

                val screenSize = Point()
                // getRealSize reports the full physical pixel size, including areas covered by
                // system bars.
                display.getRealSize(screenSize)

                val displayMetrics = UtilsApp.getApp().resources.displayMetrics
                val configuration = UtilsApp.getApp().resources.configuration

                // The mask keeps only the size bits of screenLayout. The result is compared with
                // the SCREENLAYOUT_SIZE_* constants below.
                val screenSizeType = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

                val dm_ = DisplayMetrics()
                display.getRealMetrics(dm_)

                // Diagonal in inches, from the pixel count and the physical dpi on each axis. For
                // example, 1080x2400 at 400 dpi gives 2.7 and 6.0 inches, and sqrt(7.29 + 36) ≈
                // 6.58.
                val mAreaInchesWidth: Double = screenSize.x.toDouble() / dm_.xdpi.toDouble()
                val mAreaInchesHeight: Double = screenSize.y.toDouble() / dm_.ydpi.toDouble()
                val mScreenSizeInches = sqrt(mAreaInchesWidth * mAreaInchesWidth + mAreaInchesHeight * mAreaInchesHeight)

                // hdrCapabilities can be null, and types then stays empty.
                val hdrCapabilities = display.hdrCapabilities

                //支持的HDR技术类型
                val types = StringBuilder()
                // Each recognised type is appended with a trailing ", ", so the result looks like
                // "HDR10/PQ, HDR10+, ". Unrecognised type codes add nothing.
                hdrCapabilities?.supportedHdrTypes?.let {
                    if (it.isNotEmpty()) {
                        for (type in it) {
                            when (type) {
                                Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> {
                                    types.append("Dolby Vision, ")
                                }

                                Display.HdrCapabilities.HDR_TYPE_HDR10 -> {
                                    types.append("HDR10/PQ, ")
                                }

                                Display.HdrCapabilities.HDR_TYPE_HLG -> {
                                    types.append("Hybrid Log-Gamma, ")
                                }

                                Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> {
                                    types.append("HDR10+, ")
                                }
                            }
                        }
                    }
                }

                // Falls back to manual mode when the setting is absent.
                val brightnessMode = Settings.System.getInt(
                    UtilsApp.getApp().contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )

                // Uses the system display metrics, not the app's. The thresholds are strict, so a
                // density of exactly 3.0 fails "> 3f", passes "> 2f" and gives "xhdpi", while 3.5
                // gives "xxhdpi".
                val dm = Resources.getSystem().displayMetrics
                val bucket = when {
                    dm.density > 4f -> {
                        "xxxhdpi"
                    }

                    dm.density > 3f -> {
                        "xxhdpi"
                    }

                    dm.density > 2f -> {
                        "xhdpi"
                    }

                    dm.density > 1.5f -> {
                        "hdpi"
                    }

                    dm.density > 1f -> {
                        "mdpi"
                    }

                    else -> {
                        "ldpi"
                    }
                }
                deviceInfoJson.put("display_name", display.name)
                deviceInfoJson.put("display_height", screenSize.y)
                deviceInfoJson.put("display_width", screenSize.x)
                // The raw size constant is stored next to its text label under
                // display_screen_size_type.
                deviceInfoJson.put("display_screen_size", screenSizeType)
                deviceInfoJson.put(
                    "display_screen_size_type",
                    when (screenSizeType) {
                        Configuration.SCREENLAYOUT_SIZE_SMALL -> {
                            "small screen"
                        }

                        Configuration.SCREENLAYOUT_SIZE_NORMAL -> {
                            "normal screen"
                        }

                        Configuration.SCREENLAYOUT_SIZE_LARGE -> {
                            "large screen"
                        }

                        Configuration.SCREENLAYOUT_SIZE_XLARGE -> {
                            "extra large screen"
                        }

                        else -> {
                            "unknown"
                        }
                    }
                )
                deviceInfoJson.put(
                    "display_physical_size",
                    String.format(Locale.US, "%.2f", mScreenSizeInches.toFloat())
                )
                deviceInfoJson.put(
                    "display_orientation",
                    when (configuration.orientation) {
                        Configuration.ORIENTATION_UNDEFINED -> "Undefined"
                        Configuration.ORIENTATION_PORTRAIT -> "Portrait"
                        Configuration.ORIENTATION_LANDSCAPE -> "Landscape"
                        else -> "unknown"
                    }
                )
                // Math.round on the Float rate gives an Int, so 59.94 Hz is stored as 60.
                deviceInfoJson.put("display_refresh_rate", Math.round(display.refreshRate))
                deviceInfoJson.put("display_hdr", types.toString())
                deviceInfoJson.put(
                    "display_brightness_mode",
                    when (brightnessMode) {
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL -> {
                            "Manual"
                        }

                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC -> {
                            "Adaptive"
                        }

                        else -> {
                            "unknown"
                        }
                    }
                )
                deviceInfoJson.put(
                    "display_timeout",
                    Settings.System.getInt(UtilsApp.getApp().contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 0) / 1000
                )
                deviceInfoJson.put("display_bucket", bucket)
                // These values come from the app's resources, which may differ from the system
                // metrics used for bucket above.
                deviceInfoJson.put("display_density_dpi", displayMetrics.densityDpi)
                deviceInfoJson.put("display_xdpi", displayMetrics.xdpi)
                deviceInfoJson.put("display_ydpi", displayMetrics.ydpi)
                deviceInfoJson.put("display_density", String.format(Locale.US, "%.2f", displayMetrics.density))
                deviceInfoJson.put("display_scaled_density", String.format(Locale.US, "%.2f", displayMetrics.scaledDensity))
                deviceInfoJson.put("display_font_scale", String.format(Locale.US, "%.2f", configuration.fontScale))
            }

        } catch (e: Exception) {
            try {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            } catch (ex: Exception) {
                send(
                    "lft_devicecollectionerror_exporsure",
                    logEventBundleOf("content" to ex.stackTraceToString())
                )
                return ""
            }
        }

        // Camera section. The per-camera keys are suffixed with an index that follows the order of
        // the camera ID list.
        try {
            //相机
            val cameraManager =
                UtilsApp.getApp().getSystemService(Context.CAMERA_SERVICE) as? CameraManager

            if (cameraManager != null) {
                var cameraIdList: Array<String>? = null
                // Reading the ID list can throw, and a failure here is treated like a device with
                // no cameras.
                try {
                    cameraIdList = cameraManager.cameraIdList
                } catch (e: Exception) {
                    if (AppContext.isDebugMode) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }


                // camera_count is 0 both for a null list and for an empty one.
                if (cameraIdList.isNullOrEmpty()) {
                    deviceInfoJson.put("camera_count", 0)
                } else {
                    deviceInfoJson.put("camera_count", cameraIdList.size)

                    // index advances for every camera, even one whose characteristics failed to
                    // load, so the suffixes still line up with list positions but some indices may
                    // have no keys.
                    var index = 0
                    for (cameraId in cameraManager.cameraIdList) {
                        var cameraCharacteristics: CameraCharacteristics? = null
                        try {
                            // A failure here leaves cameraCharacteristics null, and all properties
                            // of that camera are skipped.
                            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
                        } catch (e: Exception) {
                            if (AppContext.isDebugMode) {
                                LogUtils.e(Log.getStackTraceString(e))
                            }
                        }


                        //数据放在一个循环里面
                        if (cameraCharacteristics != null) {

                            //摄像头方向
                            try {
                                // Each property has its own try block, so a failure in one does
                                // not lose the others for the same camera.
                                val cameraFacing =
                                    cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                                if (cameraFacing != null) {
                                    // The raw LENS_FACING constant is stored, and its text label
                                    // is stored under a second key.
                                    deviceInfoJson.put("camera_facing_${index}", cameraFacing)
                                    deviceInfoJson.put(
                                        "camera_facing_type_${index}",
                                        when (cameraFacing) {
                                            CameraCharacteristics.LENS_FACING_BACK -> "back"
                                            CameraCharacteristics.LENS_FACING_EXTERNAL -> "external"
                                            CameraCharacteristics.LENS_FACING_FRONT -> "front"
                                            else -> "unknown"
                                        }
                                    )
                                }
                            } catch (e: Exception) {
                                if (AppContext.isDebugMode) {
                                    LogUtils.e(Log.getStackTraceString(e))
                                }
                            }

                            //Focal lengths
                            try {
                                val focalLengths =
                                    cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                                if (focalLengths != null) {
                                    // Only the first listed focal length is reported, or "unknown"
                                    // when the array is empty.
                                    deviceInfoJson.put(
                                        "camera_focal_lengths_${index}",
                                        focalLengths.firstOrNull()?.toString() ?: "unknown"
                                    )
                                }
                            } catch (e: Exception) {
                                if (AppContext.isDebugMode) {
                                    LogUtils.e(Log.getStackTraceString(e))
                                }
                            }

                            //获取相机的最大分辨率
                            try {
                                val configs =
                                    cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                                if (configs != null) {
                                    //获取相机支持的最大分辨率
                                    val sizes = configs.getOutputSizes(ImageFormat.JPEG)
                                    if (sizes != null && sizes.isNotEmpty()) {
                                        deviceInfoJson.put(
                                            "camera_resolution_${index}",
                                            getCameraResolution(sizes)
                                        )
                                        deviceInfoJson.put("camera_mp_${index}", getCameraMp(sizes))
                                    }
                                }
                            } catch (e: Exception) {
                                if (AppContext.isDebugMode) {
                                    LogUtils.e(Log.getStackTraceString(e))
                                }
                            }
                        }

                        index++
                    }
                }
            }
        } catch (e: Exception) {
            try {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            } catch (ex: Exception) {
                send(
                    "lft_devicecollectionerror_exporsure",
                    logEventBundleOf("content" to ex.stackTraceToString())
                )
                return ""
            }
        }


        // Battery section. All its puts come after the reflection calls, so any failure there
        // leaves every battery key out.
        try {
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

            // Registering with a null receiver only returns the last sticky ACTION_BATTERY_CHANGED
            // intent, without registering anything. The result is null when there is no such
            // intent.
            val batteryStatus = AppContext.peekContext().registerReceiver(null, ifilter)

            if (batteryStatus != null) {
                // 获取电池的当前温度
                val temperature =
                    batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f

                // 获取电池电压
                val voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)

                // 获取电池的健康状态
                val healthCode = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)

                //获取电池容量
                val pp = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context::class.java)
                    .newInstance(UtilsApp.getApp())
                val capacity: Double =
                    Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod("getBatteryCapacity")
                        .invoke(pp) as? Double ?: 0.0

                // The raw health code is stored, and a label is stored beside it. Codes outside
                // the five listed map to "unknown".
                deviceInfoJson.put("battery_health", healthCode)
                deviceInfoJson.put(
                    "battery_health_state",
                    when (healthCode) {
                        BatteryManager.BATTERY_HEALTH_COLD -> "cold"
                        BatteryManager.BATTERY_HEALTH_DEAD -> "dead"
                        BatteryManager.BATTERY_HEALTH_GOOD -> "good"
                        BatteryManager.BATTERY_HEALTH_OVERHEAT -> "overheat"
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "over_voltage"
                        else -> "unknown"
                    }
                )
                deviceInfoJson.put("battery_voltage", voltage);
                deviceInfoJson.put("battery_temperature", temperature);
                deviceInfoJson.put("battery_capacity", capacity);

            }
        } catch (e: Exception) {
            try {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            } catch (ex: Exception) {
                send(
                    "lft_devicecollectionerror_exporsure",
                    logEventBundleOf("content" to ex.stackTraceToString())
                )
                return ""
            }
        }

        try {
            // Serialising the JSON is the last step, and a failure here sends the error event and
            // falls through to "".
            return deviceInfoJson.toString()
        } catch (e: Exception) {
            send(
                "lft_devicecollectionerror_exporsure",
                logEventBundleOf("content" to e.stackTraceToString())
            )
        }
        return ""
    }

    /**
     * Returns the largest pixel area among the sizes as megapixels, or "-" for an empty array. For
     * example, 4000x3000 = 12,000,000 pixels gives "12.0 MP".
     */
    private fun getCameraMp(sizes: Array<Size>): String {
        if (sizes.isEmpty()) {
            return "-"
        }


        var max = formatCameraMp(sizes[0])
        var maxMp: Int = sizes[0].width * sizes[0].height

        sizes.forEach {
            val mp = it.width * it.height
            if (mp > maxMp) {
                maxMp = mp
                max = formatCameraMp(it)
            }
        }

        return max
    }

    private fun formatCameraMp(size: Size): String {
        // Converts to float megapixels with one decimal and Locale.US. For example, 1920x1080 =
        // 2,073,600 pixels gives "2.1 MP".
        return "${String.format(Locale.US, "%.1f", (1.0f * size.height * size.width / 1000000.0f))} MP"
    }

    /**
     * Compares only the first and last entries and returns the wider one as "WxH". For example,
     * [4000x3000, …, 640x480] gives "4000x3000", and equal widths return the last entry. It needs
     * a non-empty array, which the caller checks.
     */
    private fun getCameraResolution(sizes: Array<Size>): String {
        val maxSize = sizes[0]

        if (sizes.size > 1) {
            val minSize = sizes[sizes.size - 1]

            if (maxSize.width > minSize.width) {
                return "${maxSize.width}x${maxSize.height}"
            } else {
                return "${minSize.width}x${minSize.height}"
            }
        } else {
            return "${maxSize.width}x${maxSize.height}"
        }
    }



    fun getCpuFrequencyContent(): String {
        // The result comes out as "minMHz - maxMHz", using the lowest minimum and highest maximum
        // across all cores.
        return getCpuFrequencyMinAndMax().formatContent
    }

    /**
     * 获取CPU的频率（单位：MHz）
     */
    fun getCpuFrequencyMinAndMax(): CpuFrequencyInfo {
        // With no readable cores, the result keeps these starting values, Double.MAX_VALUE and
        // 0.0. For example, cores at (300, 1800) and (600, 2400) give (300, 2400).
        var min = Double.MAX_VALUE
        var max = 0.0

        getCpuFrequency().forEach {
            if (it.min < min) {
                min = it.min
            }
            if (it.max > max) {
                max = it.max
            }
        }

        return CpuFrequencyInfo(min, max)
    }

    /**
     * 获取CPU的频率（单位：MHz）
     */
    fun getCpuFrequency(): List<CpuFrequencyInfo> {
        // Reads each core's sysfs min and max frequency, which are in kHz, and divides by 1000 to
        // get MHz. For example, "1804800" becomes 1804.8.
        val cpuFrequencyList = mutableListOf<CpuFrequencyInfo>()

        val numCpuCores: Int = Runtime.getRuntime().availableProcessors()
        for (i in 0 until numCpuCores) {
            var maxFile: RandomAccessFile? = null
            var minFile: RandomAccessFile? = null
            // A core whose files cannot be opened or read, for example one that is offline, throws
            // IOException and is skipped. The list can therefore be shorter than the core count. A
            // non-numeric line throws NumberFormatException, which is not caught here.
            try {
                maxFile = RandomAccessFile(
                    ("/sys/devices/system/cpu/cpu"
                            + i
                            + "/cpufreq/cpuinfo_max_freq"), "r"
                )
                minFile = RandomAccessFile(
                    ("/sys/devices/system/cpu/cpu"
                            + i
                            + "/cpufreq/cpuinfo_min_freq"), "r"
                )

                val maxContent = maxFile.readLine()
                val minContent = minFile.readLine()
                if (maxContent != null && minContent != null) {
                    val maxFreq =
                        maxContent.toFloat() / 1000f
                    val minFreq =
                        minContent.toFloat() / 1000f

                    // Orders the pair so that min never exceeds max, whichever file holds the
                    // larger number.
                    if (maxFreq > minFreq) {
                        cpuFrequencyList.add(CpuFrequencyInfo(minFreq.toDouble(), maxFreq.toDouble()))
                    } else {
                        cpuFrequencyList.add(CpuFrequencyInfo(maxFreq.toDouble(), minFreq.toDouble()))
                    }
                }
                minFile.close()
                maxFile.close()


            } catch (ioe: IOException) {

            } finally {
                // The closes in finally also run after the explicit closes above, and runCatching
                // absorbs any error from closing twice or from a null handle.
                runCatching { minFile?.close() }
                runCatching { maxFile?.close() }
            }
        }

        return cpuFrequencyList
    }

    /**
     * Minimum and maximum frequency in MHz. The formats round to whole numbers, so 1804.8 is shown
     * as "1805".
     */
    data class CpuFrequencyInfo(val min: Double, val max: Double) {
        val minFormat: String
            get() {
                return String.format(Locale.US, "%.0f", min)
            }

        val maxFormat: String
            get() {
                return String.format(Locale.US, "%.0f", max)
            }

        val formatContent: String
            get() {
                return "${minFormat}MHz - ${maxFormat}MHz"
            }
    }

    /**
     * Combines the java.vm.name and java.vm.version properties. A "Dalvik" name with a version
     * starting with "2." is relabelled, so "Dalvik" and "2.1.0" give "ART 2.1.0". An empty version
     * gives "unknown".
     */
    private fun getJavaVm(): String {
        var vm: String? = null
        try {
            vm = System.getProperty("java.vm.name")
        } catch (e: Exception) {
            // If logging the failure itself throws, the method returns "unknown" at once.
            try {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            } catch (ex: Exception) {
                return "unknown"
            }
        }

        try {
            var version: String? = null
            try {
                version = System.getProperty("java.vm.version")
            } catch (e: Exception) {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }

            if (("DALVIK".equals(vm, true)) && (version != null) && version.startsWith("2.")) {
                vm = "ART"
            }
            // When the name is null or empty, the version alone is returned.
            return if (vm == null || vm.isEmpty()) {
                version!!
            } else if (version == null || version.isEmpty()) {
                "unknown"
            } else {
                "$vm $version"
            }
        } catch (e: Exception) {
            return "unknown"
        }
    }


    /**
     * Combines the java.runtime.name and java.runtime.version properties as "name version".
     * Without a name it returns the version, or "" when that is null; without a version it returns
     * "unknown".
     */
    private fun getJavaRunTime(): String {
        var rtName: String? = null
        var rtVersion: String? = null
        try {
            rtName = System.getProperty("java.runtime.name")
        } catch (e: Exception) {
            try {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            } catch (ex: Exception) {
                return "unknown"
            }
        }
        try {
            try {
                rtVersion = System.getProperty("java.runtime.version")
            } catch (e: Exception) {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }

            // TextUtils.isEmpty treats both null and "" as a missing name.
            return if (TextUtils.isEmpty(rtName)) {
                rtVersion ?: ""
            } else if (rtVersion.isNullOrEmpty()) {
                "unknown"
            } else {
                "$rtName $rtVersion"
            }
        } catch (e: Exception) {
            return "unknown"
        }
    }

    /**
     * Returns the zone's long display name followed by its current GMT offset. For example, +8
     * hours gives "...(GMT+08:00)". When the long name is empty it falls back to
     * tz.getDisplayName(), and any exception gives "".
     */
    private fun getCurrentTimeZone(): String {
        try {
            val tz = TimeZone.getDefault()
            // DST is checked for the current moment and decides both the name variant and whether
            // dstSavings is added to the offset.
            val withDst = tz.inDaylightTime(Date())
            var name: String? = null
            try {
                name = tz.getDisplayName(withDst, TimeZone.LONG)
            } catch (e: Exception) {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }

            if (name == null) name = ""
            if (name.isNotEmpty()) {
                var tzTime = tz.rawOffset
                if (withDst) {
                    tzTime += tz.dstSavings
                }
                // day holds the offset in minutes. For example, -19,800,000 ms gives -330, which
                // becomes sign "-" and 330, formatted as "05:30".
                val day = tzTime / (1000 * 60)
                val plus: String
                if (day < 0) {
                    plus = "-"
                    tzTime = abs(day.toDouble()).toInt()
                } else {
                    plus = "+"
                    tzTime = day
                }
                // The format uses the default locale, so the offset digits follow that locale.
                name += String.format(
                    Locale.getDefault(), "(GMT%s%02d:%02d)", plus,
                    tzTime / 60, tzTime % 60
                )
                return name
            } else {
                return tz.getDisplayName()
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

        return ""
    }


    /**
     * 通过反射读取系统属性，失败时返回null
     */
    fun getSystemProperties(key: String?): String? {
        // Calls the hidden static SystemProperties.get(String) by reflection. Any Throwable, such
        // as a missing class or method or a failed cast, gives null.
        var ret: String? = null
        try {
            val c = Class.forName("android.os.SystemProperties")
            //获取SystemProperties的方法get,传入的参数值为String类型
            val get = c.getDeclaredMethod(
                "get",
                String::class.java
            )
            //执行get方法
            get.isAccessible = true
            // The static method ignores the receiver passed here, so passing the class is enough.
            ret = get.invoke(c, key) as String
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     * Copies every locale the runtime reports as available. If the copy throws partway, the
     * locales copied so far are returned.
     */
    fun getSystemLanguageList(): List<Locale> {
        val localeList: MutableList<Locale> = ArrayList()
        try {
            val availableLocales = Locale.getAvailableLocales()
            for (locale in availableLocales) {
                localeList.add(locale)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return localeList
    }

    /**
     * Tries the property keys in this order and returns the first non-empty value. "unknow" is the
     * literal result when none of them is set.
     */
    fun getCpuModel(): String {
        val systemPropertyList: MutableList<String> = mutableListOf()
        systemPropertyList.add("ro.soc.model")
        systemPropertyList.add("ro.hardware.chipname")
        systemPropertyList.add("ro.chipname")
        systemPropertyList.add("ro.board.platform") //MTK CPU
        systemPropertyList.add("ro.mediatek.platform") //mTK CPU
        systemPropertyList.add("ro.vendor.soc.model.part_name")
        for (key in systemPropertyList) {
            val systemProperties =
                getSystemProperties(key)
            systemProperties?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
        }
        return "unknow"
    }

    /**
     * Walks SUPPORTED_ABIS in the device's preference order and returns on the first ARM match.
     * Other ABIs are passed over, so ["x86_64", "arm64-v8a"] still gives "64bit".
     */
    fun getCpuProcessor(): String {
        val abis: Array<String?> = Build.SUPPORTED_ABIS
        if (abis.isNotEmpty()) {
            for (abi in abis) {
                if (abi.equals("arm64-v8a", true)) {
                    return "64bit"
                } else if (abi.equals("armeabi-v7a", true)) {
                    return "32bit"
                }
            }
        }
        return "unknow"
    }

    fun getCpuInfoContent(): List<String> {
        try {
            // Reads the file only while the cache is empty. A missing file or a failed read
            // returns whatever the cache holds, possibly an empty list.
            if (cpuInfoContent.isNullOrEmpty()) {
                //获取CPU数据
                val cpuInfoFile = File("/proc/cpuinfo")
                if (cpuInfoFile.exists()) {
                    //读取所有数据
                    val lines = cpuInfoFile.readLines().toMutableList()
                    cpuInfoContent = lines
                }
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

        return cpuInfoContent
    }

    /**
     * 获取网络类型
     */
    fun getNetTypeString(): String {
        try {
            // Maps the network type to a short label, and any other type maps to "unknown". An
            // exception from the lookup is logged in debug mode and also returns "unknown".
            return when (NetworkUtils.getNetworkType()) {
                NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                    "Ethernet"
                }

                NetworkUtils.NetworkType.NETWORK_WIFI -> {
                    "Wifi"
                }

                NetworkUtils.NetworkType.NETWORK_5G -> {
                    "5G"
                }

                NetworkUtils.NetworkType.NETWORK_4G -> {
                    "4G"
                }

                NetworkUtils.NetworkType.NETWORK_3G -> {
                    "3G"
                }

                NetworkUtils.NetworkType.NETWORK_2G -> {
                    "2G"
                }

                NetworkUtils.NetworkType.NETWORK_NO -> {
                    "no"
                }

                else -> {
                    "unknown"
                }
            }

        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            return "unknown"
        }
    }

    data class BatteryInfo(
        val temperature: Float, val health: String, val voltage: Int,
        val capacity: Int
    )


}
