package com.zaldanor.android.picturexx.view.compose.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.view.compose.login.LoginActivity
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.base.routers.OpenManageMembershipActivityRequest
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun LazyListScope.membershipItem(
    coroutineScope: CoroutineScope,
    isShowRestoreMembership: MutableState<Boolean>,
    isShowRestoreToast: MutableState<Boolean>
) {
    item {
        // The restore row replaces the manage-membership row while this flag is true.
        if (isShowRestoreMembership.value) {
            SettingItem(
                icon = R.drawable.ic_icon_settings_restore_membership_3x,
                title = R.string.restore_text_membership.sr,
                onClick = remember(coroutineScope) {
                    {
                        coroutineScope.launch(Dispatchers.Main) {
                            restoreMembershipCoroutine(isShowRestoreToast)
                        }
                    }
                }
            )
        } else {
            SettingItem(
                icon = R.drawable.ic_icon_settings_restore_membership_3x,
                title = R.string.personal_center_text_premium_service.sr,
                onClick = remember {
                    {
                        send("settings_managemembership_click")
                        OpenManageMembershipActivityRequest(from = "setting_manage_membership").post()
                    }
                }
            )
        }
    }
}

private fun clearCacheClick(
    coroutineScope: CoroutineScope,
    isShowClearCache: MutableState<Boolean>
) {
    send("settings_clearcache_click")
    // Clearing the cache runs on the IO dispatcher, off the main thread.
    coroutineScope.launch(Dispatchers.IO) {
        clearCacheCoroutine(isShowClearCache)
    }
}

private fun healthConnectClick(
    healthConnectManager: HealthConnectManager,
    context: Context,
    coroutineScope: CoroutineScope,
    isHealthConnectDialogShow: MutableState<Boolean>
) {
    send("settings_healthconnect_click")
    handleHealthConnectClick(
        healthConnectManager = healthConnectManager,
        context = context,
        coroutineScope = coroutineScope,
        setShowSheet = { show ->
            isHealthConnectDialogShow.value = show
        }
    )
}

private fun LazyListScope.accountItem(
    context: Context,
    userInfo: State<User?>
) {
    item {
        // A null user counts as signed in. The row then shows the logged-in icon with an empty
        // title and is disabled.
        val isGuestUser = userInfo.value?.guestUser == true
        val icon = if (isGuestUser) R.drawable.icon_settings_log_in else R.drawable.icon_settings_logged_in
        val title = if (isGuestUser) R.string.lft_profile_login_signup.sr else userInfo.value?.email.orEmpty()

        SettingItem(
            icon = icon,
            title = title,
            enabled = isGuestUser,
            onClick = remember(isGuestUser, context) {
                {
                    if (isGuestUser) {
                        // The context must be an Activity, or this cast throws.
                        LoginActivity.start(context as Activity, {}, isLauncher = true)
                    }
                }
            }
        )
    }
}

private fun healthSheetContinue(
    healthConnectManager: HealthConnectManager,
    coroutineScope: CoroutineScope,
    isShowHealthUpdateDialog: MutableState<Boolean>,
    isHealthConnectDialogShow: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<Set<String>, Set<String>>
) {
    send("settingshealthsheet_continue_click")

    // The SDK is checked before closing the sheet. When it is unavailable, the update dialog opens
    // in place of the sheet.
    val sdkAvailable = healthConnectManager.checkSdkAvailable()
    if (sdkAvailable) {
        isHealthConnectDialogShow.value = false
        // Uses the scope's own dispatcher, unlike the other handlers, which pick one explicitly.
        coroutineScope.launch {
            healthSyncCoroutine(healthConnectManager, launcher)
        }
    } else {
        isShowHealthUpdateDialog.value = true
        isHealthConnectDialogShow.value = false
    }
}

private fun healthUpdateClick(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    isShowHealthUpdateDialog: MutableState<Boolean>
) {
    send("settingshealthdialog_update_click")
    try {
        // Opens the Play Store listing for the Health Connect app. If the Play Store app is
        // missing, launching throws, and the catch below logs the stack trace instead of crashing.
        val packageUri = "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.vending")
            data = Uri.parse(packageUri)
            putExtra("overlay", true)
            putExtra("callerId", context.packageName)
        }
        launcher.launch(intent)
    } catch (e: Exception) {
        send(
            "settingshealthdialog_updateerror_show",
            logEventBundleOf(
                "content" to e.stackTraceToString()
            )
        )
    }
    // Runs whether or not the launch succeeded, so the dialog always closes.
    isShowHealthUpdateDialog.value = false
}

private fun languageSelected(
    coroutineScope: CoroutineScope,
    isShowSwitchLanguageError: MutableState<Boolean>,
    isShowLanguageDialog: MutableState<Boolean>,
    localeToSet: Locale,
) {
    // The dialog closes before the switch starts, so it is gone even if the switch fails and the
    // error flag is set.
    isShowLanguageDialog.value = false
    coroutineScope.launch(Dispatchers.Main) {
        languageCoroutine(localeToSet, isShowSwitchLanguageError)
    }
}


@Composable
private fun SettingSectionHeader(title: String) {
    PoppinsText(
        text = title,
        modifier = Modifier
            .padding(top = 12.w)
            .fillMaxWidth()
            .height(44.w)
            .padding(start = 21.w),
        color = Color.CFF847374,
        fontSize = 14.fs,
        fontWeight = FontWeight.W400,
    )
}
