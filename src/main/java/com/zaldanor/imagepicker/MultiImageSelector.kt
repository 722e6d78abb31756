package com.zaldanor.imagepicker

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Picks images with the system photo picker and hands their Uris to the listener:
 * `MultiImageSelector.create().count(9).multi().listener(l).start(activity, requestCode)`.
 *
 * The system picker has no camera and cannot show an earlier choice: [showCamera] is kept for the
 * callers but the picker decides; in multi mode the new picks are added after [origin], up to
 * [count] in all.
 */
class MultiImageSelector private constructor() {

    interface SelectorListener {
        /**
         * @param resultCode [Activity.RESULT_OK] with the chosen images, or
         * [Activity.RESULT_CANCELED] with null when nothing was picked
         */
        fun onResult(resultCode: Int, images: ArrayList<Uri>?)
    }

    private var showCamera = true
    private var count = 9
    private var multi = true
    private var origin: ArrayList<Uri>? = null
    private var listener: SelectorListener? = null

    fun showCamera(show: Boolean) = apply { showCamera = show }

    fun count(count: Int) = apply { this.count = count }

    fun single() = apply { multi = false }

    fun multi() = apply { multi = true }

    fun origin(images: ArrayList<Uri>?) = apply { origin = images }

    fun listener(listener: SelectorListener?) = apply { this.listener = listener }

    fun start(activity: ComponentActivity, requestCode: Int) {
        launch(activity.activityResultRegistry, requestCode)
    }

    fun start(fragment: Fragment, requestCode: Int) {
        launch(fragment.requireActivity().activityResultRegistry, requestCode)
    }

    private fun launch(registry: ActivityResultRegistry, requestCode: Int) {
        val key = "MultiImageSelector#$requestCode#${System.nanoTime()}"
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        val before = if (multi) origin.orEmpty() else emptyList()
        val room = count - before.size
        if (!multi || room <= 1) {
            var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>? = null
            launcher = registry.register(key, ActivityResultContracts.PickVisualMedia()) { uri ->
                launcher?.unregister()
                deliver(before, listOfNotNull(uri))
            }
            launcher.launch(request)
        } else {
            var launcher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>? = null
            launcher = registry.register(key, ActivityResultContracts.PickMultipleVisualMedia(room)) { uris ->
                launcher?.unregister()
                deliver(before, uris)
            }
            launcher.launch(request)
        }
    }

    private fun deliver(before: List<Uri>, picked: List<Uri>) {
        if (picked.isEmpty()) {
            listener?.onResult(Activity.RESULT_CANCELED, null)
            return
        }
        val images = ArrayList(before)
        picked.filterNot { it in images }.forEach { images.add(it) }
        listener?.onResult(Activity.RESULT_OK, ArrayList(images.take(count)))
    }

    companion object {
        @JvmStatic
        fun create(): MultiImageSelector = MultiImageSelector()
    }
}
