/*
 * Lets the user frame a picture, crop it and pass the result to a shared view model before leaving
 * the screen. doCreateView gets the shared CoreViewModel, sets up the view and then wires the
 * listeners. The crop button runs a background coroutine that gets the cropped bitmap, caches it
 * as a file and, when a picture was re-chosen, registers the original and crop files with the view
 * model. A persisted flag decides whether a zoom-gesture hint is shown, then fades out and is
 * marked as seen.
 */
package com.zaldanor.android.picturexx.recognize.fragment

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.net.toFile
import com.bumptech.glide.Glide
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.android.picturexx.recognize.databinding.FragmentCropBinding
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.FileHelper
import com.zaldanor.base.utils.ImagePickerUtil
import com.zaldanor.base.utils.crop.CropCoverDrawable
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.base.viewmodel.CoreViewModel
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class CropFragment : BaseFragment<FragmentCropBinding>() {
    companion object {
        private val TAG = CropFragment::class.simpleName
    }

    /**
     * Assigned in doCreateView before initListeners, so every listener that reads it finds it set.
     */
    lateinit var vm: CoreViewModel
    /**
     * Screen size from AppViewModel, truncated with toInt to size the cover drawable in initView.
     */
    val width = AppViewModel.SCREEN_WIDTH
    val height = AppViewModel.SCREEN_HEIGHT

    var originalImageUri: Uri? = null

    private fun initListeners() {
        binding.ivClose.setOnClickListener {
            navigateUp()
        }
        //重新选择
        binding.tvAlbum.setSingleClickListener(600L) {
            logEvent("photograph_album_rechoose")
            ImagePickerUtil.selectSingleImage(this, object : ImagePickerUtil.OnImageSelectedListener {
                override fun onImageSelected(uris: List<Uri>) {
                    uris.firstOrNull()?.let {
                        originalImageUri = it
                        Glide.with(this@CropFragment).load(it).into(binding.ivImage)
                    }
                }
            })
        }
        binding.ivCrop.setSingleClickListener(600L) {
            logEvent("photograph_album_shooting")
            // Disabled so a second tap cannot start another crop while the coroutine runs. Only
            // the failure paths re-enable it, since on success the fragment navigates up.
            it.isEnabled = false
            // Cropping and file writing run off the main thread. Toasts, button state and
            // navigation switch back to Dispatchers.Main.
            GlobalScope.launch {
                val bitmap = binding.ivImage.getCroppedBitmap()
                if (bitmap == null) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(R.string.text_upload_failed)
                        binding.ivCrop.isEnabled = true
                    }
                    return@launch
                }
                val mCropImageFile: File? = FileHelper.cacheImageFile(bitmap)
                if (mCropImageFile == null) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(R.string.text_upload_failed)
                        binding.ivCrop.isEnabled = true
                    }
                    return@launch
                }

                // Only a re-chosen image sets originalImageUri; when it is null the crop file is
                // cached but not registered with vm. toFile() accepts only file-scheme URIs, so the
                // picture behind a content URI (the photo picker's) is copied beside the crop file.
                originalImageUri?.let {
                    // A crop file named abc.jpg gets its copied original as original_abc.jpg in
                    // the same cache directory.
                    val originalFile = if (it.scheme == ContentResolver.SCHEME_FILE) it.toFile() else File(mCropImageFile.parentFile, "original_${mCropImageFile.name}").also { file ->
                        AppContext.applicationContext.contentResolver.openInputStream(it)?.use { input -> file.outputStream().use { output -> input.copyTo(output) } }
                    }
                    // The original is added first, and the crop file is then registered against
                    // that same original file.
                    vm.addOriginalImageFile(originalFile)
                    vm.addCropImageFile(originalFile, mCropImageFile)
                }

                withContext(Dispatchers.Main) {
                    navigateUp()
                }
            }
        }
        // Uses the same flag as initView, so the fade runs only when the hint was made visible.
        if (!PersistData.get("key_has_shown_zoom_gesture", false)) {
            startGestureIconFadeOutAnim()
        }
    }

    private fun initView() {
        binding.vCover.background = CropCoverDrawable(width.toInt(), height.toInt()).apply {
            setShape(0)
        }
        binding.ivGesture.setVisibility(
            if (PersistData.get(
                    "key_has_shown_zoom_gesture",
                    false
                )
            ) View.GONE else View.VISIBLE
        )
    }

    private fun startGestureIconFadeOutAnim() {
        val aa = AlphaAnimation(1f, 0f)
        aa.interpolator = AccelerateInterpolator()
        // The hint stays fully opaque for 3000 ms, then fades over 2000 ms, so it is gone about 5
        // s after start. fillAfter keeps it transparent until onAnimationEnd hides it.
        aa.duration = 2000
        aa.fillAfter = true
        aa.startOffset = 3000
        aa.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                binding.ivGesture.setVisibility(View.GONE)
                // Persisting the flag makes later openings skip the hint in both initView and
                // initListeners.
                PersistData.set("key_has_shown_zoom_gesture", true)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.ivGesture.setAnimation(aa)
        aa.start()
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        logEvent("photograph_crop")
        // Must come before initListeners, whose crop coroutine calls vm.
        vm = getSharedViewModel(CoreViewModel::class.java)
        initView()
        initListeners()
    }

    override fun getLayoutId() = R.layout.fragment_crop

    override fun onDestroy() {
        super.onDestroy()
        // Marks the hint as seen even when the fragment closes before the fade has finished.
        PersistData.set("key_has_shown_zoom_gesture", true)
    }
}
