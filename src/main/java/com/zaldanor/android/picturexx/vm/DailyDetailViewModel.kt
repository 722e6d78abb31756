/*
 * Requests the daily details for currentDate and tells the repository whether activity recognition
 * is available. getDailyDetails checks the permission against the given Context, then hands the
 * repository result to the inherited request.
 */
package com.zaldanor.android.picturexx.vm

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.repository.DailyDetailsRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDailyDetailsMessage
import java.util.Date

class DailyDetailViewModel : BaseViewModel() {
    /**
     * Must be set before getDailyDetails, else the lateinit access throws.
     */
    lateinit var currentDate: Date

    fun getDailyDetails(context: Context): LiveData<Resource<GetDailyDetailsMessage>> {
        return request(
            GetDailyDetailsMessage::class.java,
            DailyDetailsRepository.getDailyDetails(currentDate, hasFitPermission(context))
        )
    }

    private fun hasFitPermission(context: Context): Boolean {
        // Below Android 10 (Q), activity recognition is not a runtime permission, so it counts as
        // granted. From Q on, the actual grant state decides.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

}
