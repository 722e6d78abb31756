package com.zaldanor.android.picturexx.view.compose.settings

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.agreement.NeedUpdateAgreementRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.LanguageSelectionBottomSheet
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.billing.utils.PaymentUtils
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.launch

@Composable
fun SettingScreen(
    onBackClicked: () -> Unit,
    onManageExerciseClicked: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    var showLoading by remember { mutableStateOf(false) }
    val showHealthConnectSheet = remember { mutableStateOf(false) }
    val showUpdateHealthConnectSheet = remember { mutableStateOf(false) }
    val showLanguageSheet = remember { mutableStateOf(false) }
    val showConversionSheet = remember { mutableStateOf(false) }
    // True in Compose previews or stage builds. It is computed once per composition and passed to
    // versionItem.
    val showPreview = remember {
        mutableStateOf(
            LazyFitUtil.isComposePreviewModel() || AppContext.isStage()
        )
    }
    val user = AppViewModel.getInstance().getUser().observeAsState()
    val vipLiveInfo = AppViewModel.getInstance().getVipInfo().observeAsState()
    val vipInfo = vipLiveInfo.value
    // Keyed on vipInfo, so PaymentUtils.isPendingVip() is re-read only when the VIP info changes.
    // Upgrade shows when the info is missing or not VIP, and no purchase is pending.
    val shouldShowUpgrade = remember(vipInfo) {
        mutableStateOf(
            (vipInfo == null || !vipInfo.isVip) && !PaymentUtils.isPendingVip()
        )
    }
    // Built once from the application context, not LocalContext, so the manager does not hold onto
    // this screen's Activity.
    val healthManager = remember { HealthConnectManager(AppContext.peekContext()) }

    val manageSubscriptionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The success toast appears only on RESULT_OK. Any other result code is silent.
            ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
        }
    }

    // Health Connect 可用性检测，决定是否弹出授权弹窗
    LaunchedEffect(Unit) {
        // An unsupported device logs the show event with "false" and never opens the sheet. Every
        // other path logs "true".
        if (!healthManager.checkDeviceSupportHealthConnect()) {
            send("settings_healthenable_show", logEventBundleOf("key" to "false"))
            return@LaunchedEffect
        }

        // If the SDK is unavailable, the sheet still opens. Its turn-on button then routes to the
        // update dialog instead of a permission request.
        if (!healthManager.checkSdkAvailable()) {
            send("settings_healthenable_show", logEventBundleOf("key" to "true"))
            showHealthConnectSheet.value = true
            return@LaunchedEffect
        }

        // SDK 可用时，没有任何目标权限才弹出授权弹窗
        send("settings_healthenable_show", logEventBundleOf("key" to "true"))
        val targetPermissions = HealthConnectManager.getTargetPermissions()
        val hasAnyPermission = healthManager.hasAnyPermissions(targetPermissions)
        // Any one granted target permission is enough to suppress the sheet. It opens only when
        // none of them is held.
        showHealthConnectSheet.value = !hasAnyPermission
    }

    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    val healthConnectPermissionLauncher =
        rememberLauncherForActivityResult(
            HealthConnectManager.requestPermissionsActivityContract()
        ) { grantedPermissions ->
            val targetPermissions = HealthConnectManager.getTargetPermissions()
            // A single granted target permission counts as success for the popup-result event.
            // Extra non-target grants are ignored.
            val hasAnyPermission = grantedPermissions.any { it in targetPermissions }
            send(Event.SettingsHealthauthPopupResult.value, logEventBundleOf("key" to if (hasAnyPermission) "true" else "false"))
            coroutineScope.launch {
                // The logged status is read back from the manager rather than inferred from
                // grantedPermissions. This means it reflects what Health Connect reports after the
                // dialog closes.
                val newStatus = healthManager.checkPermissionStatus(targetPermissions)
                send(Event.SettingsHealthenableAuth.value, logEventBundleOf("key" to newStatus.name.lowercase()))
            }
        }
    val updateHealthConnectLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    val needUpdateAgreement = remember {
        // The request result is taken once when first composed and is not refreshed on
        // recomposition.
        mutableStateOf(NeedUpdateAgreementRequest().toResult())
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.lft_settings_top_title))
                },
                navigationIcon = {
                    CommonIconButton(
                        onClick = onBackClicked,
                        icon = R.drawable.icon_workout_history_back
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7
                )
            )
        },
        containerColor = Color.CFFFFF8F7,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = innerPadding,
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The setter lambda lets list items toggle the shared loading dialog.
            renderSettingsList(
                healthManager, shouldShowUpgrade, coroutineScope, { showLoading = it },
                context, manageSubscriptionLauncher
            )
            editReminderItem(context)
            val languageTitleRes = getDefaultLanguage().titleRes

            renderLanguageItem(languageTitleRes, {
                showLanguageSheet.value = true
            })

            manageExerciseItem(onManageExerciseClicked)
            healthConnectItem(onClick = {
                showHealthConnectSheet.value = true
            })
            logOutItem(coroutineScope, user, needUpdateAgreement)
            versionItem(showPreview, onConversionClick = {
                showConversionSheet.value = true
            })
        }
    }

    // Health Connect Sheet Dialog
    if (showHealthConnectSheet.value) {
        HealthConnectSheetDialog(
            onDismiss = {
                showHealthConnectSheet.value = false
            },
            onTurnOnClick = {
                if (!healthManager.checkSdkAvailable()) {
                    // SDK 不可用时先引导更新 Health Connect
                    showUpdateHealthConnectSheet.value = true
                    // The permission sheet is closed when switching to the update dialog, so only
                    // one of the two is shown.
                    showHealthConnectSheet.value = false
                } else {
                    // The sheet is closed before the request starts, so the system permission
                    // screen is not launched under it.
                    showHealthConnectSheet.value = false
                    coroutineScope.launch {
                        val status = healthManager.requestPermission(
                            onNeedLaunchPermission = { permissions ->
                                healthConnectPermissionLauncher.launch(permissions)
                            },
                            onResult = {
                            }
                        )
                        // The status is logged only after requestPermission returns. This covers
                        // cases where no permission screen is launched.
                        send(Event.SettingsHealthenableAuth.value, logEventBundleOf("key" to status.name.lowercase()))
                    }
                }
            },
            onLaterClick = {
                send("settingshealthsheet_later_click")
                showHealthConnectSheet.value = false
            }
        )
    }

    // Health Connect Update Dialog
    if (showUpdateHealthConnectSheet.value) {
        HealthConnectUpdateDialog(
            onDismiss = {
                showUpdateHealthConnectSheet.value = false
            },
            onUpdate = {
                updateHealthConnectLauncher.launch(
                    LazyFitUtil.getHealthConnectApkSettingIntent(
                        context
                    )
                )
                showUpdateHealthConnectSheet.value = false
            },
            onLater = {
                send("settingshealthdialog_later_click")
                showUpdateHealthConnectSheet.value = false
            }
        )
    }

    // Language Selection Bottom Sheet
    if (showLanguageSheet.value) {
        LanguageSelectionBottomSheet(
            onDismiss = {
                showLanguageSheet.value = false
            },
            onLanguageSelected = { locale ->
                coroutineScope.launch {
                    // beforeRestart shows the loading dialog. afterRestart hides it and closes the
                    // language sheet.
                    switchLanguage(locale,
                        afterRestart = {
                            showLoading = false
                            showLanguageSheet.value = false
                        },
                        beforeRestart = {
                            showLoading = true
                        }
                    )

                }
            }
        )
    }
    if (showConversionSheet.value) {
        ConversionPageBottomSheet(onDismiss = {
            showConversionSheet.value = false
        })
    }
    if (showLoading) {
        // The dismiss callback does nothing, so the dialog goes away only when showLoading is set
        // back to false.
        CommonLoadingDialog(onDismiss = { })
    }
}
