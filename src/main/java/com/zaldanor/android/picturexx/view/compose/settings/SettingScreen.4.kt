package com.zaldanor.android.picturexx.view.compose.settings

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.health.connect.client.HealthConnectClient
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Shows the loading state on the main thread while the cached media files are removed.
private suspend fun clearCache(setLoading: (Boolean) -> Unit) {
    // Only these source types are passed to DownloadManager.clearCache.
    val sourceTypeList = mutableListOf(
        SourceType.H_VIDEO,
        SourceType.V_VIDEO,
        SourceType.PREVIEW_VIDEO,
        SourceType.DUB,
        SourceType.ACTION_STEP_AUDIO,
        SourceType.WALKING_NEXT_UP_AUDIO,
        SourceType.WALKING_COUNTDOWN_AUDIO,
        SourceType.WALKING_MOTIVATION_AUDIO
    )
    // Each loading flag change is switched to the main thread, while DownloadManager.clearCache
    // runs on the caller's dispatcher between them.
    withContext(Dispatchers.Main) {
        setLoading(true)
    }
    DownloadManager.clearCache(sourceTypeList)
    withContext(Dispatchers.Main) {
        setLoading(false)
        ToastUtils.showShort(com.zaldanor.android.picturexx.business.R.string.lft_android_clean_complete)
    }
}

// Opens the Health Connect settings when any permission is already granted, otherwise shows the sheet.
fun handleHealthConnectClick(
    healthConnectManager: HealthConnectManager,
    context: Context,
    coroutineScope: CoroutineScope,
    setShowSheet: (Boolean) -> Unit
) {
    // If the SDK check fails, the sheet is shown without querying permissions.
    if (healthConnectManager.checkSdkAvailable()) {
        coroutineScope.launch {
            val isAuthed =
                healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)
            // One granted permission out of targetPermissions is enough to open the settings
            // instead of the sheet.
            if (isAuthed) {
                val intent = Intent()
                // The intent carries only the settings action and is started from the given
                // context.
                intent.action = HealthConnectClient.getHealthConnectSettingsAction()
                context.startActivity(intent)
            } else {
                setShowSheet(true)
            }
        }
    } else {
        setShowSheet(true)
    }
}

@Preview
@Composable
private fun SettingScreenPreview() {
    // Pushes the preview's context into AppContext before SettingScreen is composed.
    AppContext.pushContext(LocalContext.current)
    SettingScreen(onBackClicked = {}, onManageExerciseClicked = {})
}

@Preview
@Composable
private fun HealthConnectSheetDialogPreview() {
    HealthConnectSheetDialog({}, {}, {})
}

@Preview
@Composable
private fun HealthConnectUpdateDialogPreview() {
    HealthConnectUpdateDialog({}, {}, {})
}

private fun currentUser(userState: State<User>): User {
    return userState.value
}

private fun currentVipInfo(vipInfoState: State<VipInfo>): VipInfo {
    return vipInfoState.value
}

private fun MutableState<String>.assignText(text: String) {
    this.value = text
}
