/*
 * Holds the images chosen for one recognition, prepares a compressed upload copy of each, and
 * starts recognition with them. Each RecognizeImageFile in recognizeImageFiles tracks an original
 * file plus optional crop and compressed files, and the derived properties read from that list.
 * compressImageFile must fill in the compressed file before uploadItemToRecognize runs, because
 * only entries with a compressed file are sent. The class also reads and writes persisted flags
 * that decide whether the questionnaire and satisfaction popups may appear.
 */
package com.zaldanor.base.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.aws.UpdateItemHighQualityRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.config.ConfigConstants
import com.zaldanor.base.entity.RecognizeImageFile
import com.zaldanor.base.interpreter.Interpreter
import com.zaldanor.base.recognize.Recognize
import com.zaldanor.base.utils.AbTestUtil
import com.zaldanor.base.utils.FileHelper
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LanguageCode
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.PhotoFrom
import com.zaldanor.component.generatedAPI.kotlinAPI.recognize.Location
import com.zaldanor.utils.device.NetworkUtils
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ImageUtils
import java.io.File
import java.util.Date
import kotlin.math.max

class CoreViewModel : BaseViewModel() {
    private val KEY_HAS_POPPED_UP_QUESTIONNAIRE = "key_has_popped_up_questionnaire"
    /**
     * Set to the current time each time uploadItemToRecognize starts a recognition.
     */
    var detectionStartTime = 0L

    /**
     * Starts as an empty list, so value is non-null until something posts null.
     */
    val recognizeImageFiles: MutableLiveData<MutableList<RecognizeImageFile>> by lazy {
        MutableLiveData<MutableList<RecognizeImageFile>>().also { mld ->
            mld.value = ArrayList<RecognizeImageFile>(1)
        }
    }

    val compressFiles: List<File>
        get() {
            return recognizeImageFiles.value?.mapNotNull { it.compressImageFile } ?: emptyList()
        }

    val originalImageFiles: List<String>
        get() {
            return recognizeImageFiles.value?.mapNotNull { it.originalImage.absolutePath }
                ?: emptyList()
        }

    val displayImageUri: Uri?
        get() {
            return recognizeImageFiles.value?.firstOrNull()?.displayImageFile?.let { Uri.fromFile(it) }
        }

    fun reset() {
        recognizeImageFiles.value = ArrayList<RecognizeImageFile>()
    }

    /**
     * The list is changed in place and the same instance is re-posted, so observers are notified
     * later on the main thread.
     */
    fun addOriginalImageFile(file: File) {
        val value = recognizeImageFiles.value
        value?.add(RecognizeImageFile(file))
        recognizeImageFiles.postValue(value)
    }

    /**
     * Entries are matched by absolute path; if none matches, the crop is dropped, and no LiveData
     * update is posted in either case.
     */
    fun addCropImageFile(originalImageFile: File, cropImageFile: File) {
        recognizeImageFiles.value?.find {
            it.originalImage.absolutePath == originalImageFile.absolutePath
        }
            ?.let {
                it.cropImageFile = cropImageFile
            }
    }

    /**
     * Deletes the crop, compressed and original files from disk before removing the entry, then
     * posts a fresh copy of the list. An index out of range throws and is only logged in debug
     * builds.
     */
    fun deleteImageFile(index: Int) {
        try {
            recognizeImageFiles.value?.apply {
                val recognizeImageFile = this[index]
                recognizeImageFile.cropImageFile?.delete()
                recognizeImageFile.compressImageFile?.delete()
                recognizeImageFile.originalImage.delete()
                removeAt(index)
            }?.let {
                recognizeImageFiles.postValue(it.filterNotNull().toMutableList())
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Blocks the calling thread while Glide decodes the original, with disk caching turned off.
     */
    fun compressImageFile(context: Context, recognizeImageFile: RecognizeImageFile) {
        try {
            val bitmap = Glide.with(context)
                .asBitmap()
                .load(recognizeImageFile.originalImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .submit().get()
            // The larger ratio is used so that both sides reach at least the upload size. For a
            // 1000×1000 target and a 4000×2000 bitmap, the ratios are 0.25 and 0.5, giving a
            // 2000×1000 result.
            val scaleSize = max(
                AppViewModel.getInstance().uploadWidth / bitmap.width.toFloat(),
                AppViewModel.getInstance().uploadHeight / bitmap.height.toFloat()
            )

            val scaleBitmap = ImageUtils.scale(bitmap, scaleSize, scaleSize)
            val interpreter = Interpreter(context)
            // The interpreter receives the unscaled bitmap; its output is preferred, and the
            // scaled bitmap is used only when it returns null.
            val runBitmap = interpreter.run(bitmap)

            recognizeImageFile.compressImageFile =
                FileHelper.cacheImageFile(runBitmap ?: scaleBitmap)
        } catch (e: Throwable) {
            // Any failure, including decode errors, falls back to uploading the original file.
            recognizeImageFile.compressImageFile = recognizeImageFile.originalImage
        }
    }

    /**
     * The coordinates default to the app's last known location, or 0.0 when none is known, and the
     * same values fill both the current and the sample location.
     */
    fun uploadItemToRecognize(
        photoFrom: PhotoFrom,
        lat: Double = AppViewModel.getInstance().location?.latitude ?: 0.0,
        lng: Double = AppViewModel.getInstance().location?.longitude ?: 0.0
    ) {
        val endTime = Date()
        // Automatic analysis is requested only on Wi-Fi.
        val autoAnalysis = NetworkUtils.isWifiConnected()

        val currentLocation = Location()
        currentLocation.latitude = lat
        currentLocation.longitude = lng
        val sampleLocation = Location()
        sampleLocation.latitude = lat
        sampleLocation.longitude = lng
        detectionStartTime = System.currentTimeMillis()
        // Only entries whose compressed file is set are included.
        val files = compressFiles
        Recognize.startRecognize(
            files, photoFrom,
            autoAnalysis, currentLocation, sampleLocation, endTime
        )
    }

    /**
     * 更新ITEM 更新高清大图
     */
    fun uploadOriginalImage(itemId: Long, imageUrl: String, filePath: String) {
        UpdateItemHighQualityRequest(itemId, imageUrl, true, filePath).post()
    }

    /**
     * The conditions are checked left to right and stop at the first false one.
     */
    val canQuestionnairePopup: Boolean
        get() {
            return ConfigConstants.IS_QUESTIONNAIRE_LINK_VALID && // 问卷链接有效时才弹出
                    !getPersistQuestionnaireHasPoppedUp() && // 尚未弹过该问卷
                    AppViewModel.getInstance().languageCode == LanguageCode.English && // 该问卷仅限英文使用者
                    AbTestUtil.canQuestionnaireDialogShow() // 符合abtest对照显示条件
        }

    /**
     * Stores the flag under the key that getPersistQuestionnaireHasPoppedUp reads, so writing true
     * makes canQuestionnairePopup false.
     */
    fun setPersistQuestionnaireHasPoppedUp(shown: Boolean) {
        return PersistData.set(KEY_HAS_POPPED_UP_QUESTIONNAIRE, shown)
    }

    fun getPersistQuestionnaireHasPoppedUp(): Boolean {
        return PersistData.get(KEY_HAS_POPPED_UP_QUESTIONNAIRE, false)
    }

    /**
     * Mirrors showSatisfactionDialog, which starts as true in every new instance.
     */
    val surveyPopup: Boolean
        get() {
            return showSatisfactionDialog
        }

    var showSatisfactionDialog = true

}
