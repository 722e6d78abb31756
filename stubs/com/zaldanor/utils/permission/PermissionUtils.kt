// Replaces com.zaldanor.utils.permission.PermissionUtils of the maker's utility library, absent from the first commit.
package com.zaldanor.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zaldanor.utils.permission.callback.OnGetPermissionCallback

/**
 * Runtime permissions by request code. The callers' codes are 0xFF01 (65281, read photos), 0xFF09
 * (65289, photos and camera) and 0xFF0C (65292, physical activity for the step counter); the low byte
 * picks the set. The callback runs only once all of the set is granted, at once when it already is.
 */
object PermissionUtils {
    private const val CODE_PHOTOS = 0x01
    private const val CODE_PHOTOS_CAMERA = 0x09
    private const val CODE_ACTIVITY_RECOGNITION = 0x0C
    private const val FRAGMENT_TAG = "com.zaldanor.utils.permission.request"

    @JvmStatic
    fun checkPermission(activity: FragmentActivity, flags: Int, callback: OnGetPermissionCallback) {
        val missing = permissionsFor(flags).filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onGetPermission()
            return
        }
        val fragment = PermissionRequestFragment()
        fragment.permissions = missing.toTypedArray()
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
    }

    private fun permissionsFor(flags: Int): List<String> {
        val photos = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return when (flags and 0xFF) {
            CODE_PHOTOS -> photos
            CODE_PHOTOS_CAMERA -> photos + Manifest.permission.CAMERA
            CODE_ACTIVITY_RECOGNITION ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) listOf(Manifest.permission.ACTIVITY_RECOGNITION)
                else emptyList()
            else -> emptyList()
        }
    }

    /** Window-less fragment that asks for the permissions once and removes itself with the answer. */
    internal class PermissionRequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var callback: OnGetPermissionCallback? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (result.isNotEmpty() && result.values.all { it }) {
                callback?.onGetPermission()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated after a process or configuration change, the callback is gone: leave.
            if (savedInstanceState != null || permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            launcher.launch(permissions)
        }
    }
}
