/*
 * Builds the app's settings screen: a scaffold whose scrolling list is assembled by LazyListScope
 * helpers, each adding rows that send an analytics event name and then open a screen, post a route
 * request or flip a flag. SettingScreen owns the Compose state that decides which sheet or dialog
 * is on top (Health Connect sheet, Health Connect update dialog, language sheet, conversion test
 * sheet, loading dialog), and the helpers and callbacks only write those flags. The Health Connect
 * flow runs from a one-time availability check, through the sheet and its continue button, to
 * either the permission request contract or the update dialog that opens the store page. A debug
 * section with a conversion page test sheet appears only in previews and stage builds.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.health.connect.client.HealthConnectClient
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.agreement.NeedUpdateAgreementRequest
import com.zaldanor.android.core.route.guide.ConvertPageOpenRequest
import com.zaldanor.android.core.route.guide.IsVipInHistoryRequest
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.supportAddFilter
import com.zaldanor.android.picturexx.handler.UserChangedHandler
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.picturexx.settings.fragment.setting.AboutFragment
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.login.LoginActivity
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.LanguageSelectionBottomSheet
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.handleLanguageSelection
import com.zaldanor.android.picturexx.view.setting.CustomHelpFragment
import com.zaldanor.android.picturexx.view.setting.ManageUnitActivity
import com.zaldanor.android.picturexx.view.setting.ManagerFragment
import com.zaldanor.android.picturexx.view.setting.MyProfileActivity
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.base.routers.OpenBillingActivityRequest
import com.zaldanor.base.routers.OpenManageMembershipActivityRequest
import com.zaldanor.base.routers.OpenPremiumCenterFragmentRequest
import com.zaldanor.base.share.ShareUtil
import com.zaldanor.base.utils.AbTestUtil
import com.zaldanor.base.utils.SystemUtil
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.billing.utils.PaymentUtils
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import com.zaldanor.utils.ui.ToastUtils
import java.util.Locale
import kotlin.text.toIntOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Root composable of the screen; the back and manage-exercises actions are left to the caller,
 * while every other row is handled here or in the helpers below. The Boolean flags declared first
 * are the single source of what overlays show, and the if-blocks after the Scaffold read them, so
 * any overlay added later needs both a flag and such a block.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingScreen(
    onBackClicked: () -> Unit,
    onManageExercisesClicked: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Written by clearCache through the setLoading lambda and by the language switch callback;
    // while true, CommonLoadingDialog sits over the screen.
    var showLoading by remember { mutableStateOf(false) }
    val showHealthConnectSheet = remember { mutableStateOf(false) }
    val showUpdateHealthConnectSheet = remember { mutableStateOf(false) }
    val showLanguageSheet = remember { mutableStateOf(false) }
    val showConversionSheet = remember { mutableStateOf(false) }
    // Computed once per composition of the screen, so the debug section is fixed for its lifetime:
    // true when rendering a Compose preview or when the app context reports a stage build.
    val showPreview = remember {
        mutableStateOf(
            LazyFitUtil.isComposePreviewModel() || AppContext.isStage()
        )
    }
    // observeAsState turns the LiveData into Compose State, so the account rows rebuild whenever
    // the user object is replaced, for example after a login.
    val user = AppViewModel.getInstance().getUser().observeAsState()
    val vipLiveInfo = AppViewModel.getInstance().getVipInfo().observeAsState()
    val vipInfo = vipLiveInfo.value
    // Keyed on vipInfo, so the value is recomputed only when a new VipInfo arrives;
    // PaymentUtils.isPendingVip is read at that moment, not on every recomposition. Example:
    // vipInfo null and no pending purchase gives true (free subtitle); vipInfo.isVip true gives
    // false; a pending purchase also gives false even without VIP.
    val shouldShowUpgrade = remember(vipInfo) {
        mutableStateOf(
            (vipInfo == null || !vipInfo.isVip) && !PaymentUtils.isPendingVip()
        )
    }
    // Remembered so one manager instance serves the availability check, the sheet's continue
    // button and the item list; it is built from the app-level context, not LocalContext.
    val healthManager = remember { HealthConnectManager(AppContext.peekContext()) }

    // Receives the result of the suggestions row's intent; only RESULT_OK shows the feedback
    // success toast, any other code is ignored.
    val manageSubscriptionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
        }
    }

    // Health Connect 可用性检测，决定是否弹出授权弹窗
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition and not again on
        // recomposition. Three outcomes: device without Health Connect support logs key "false"
        // and shows nothing; support without an available SDK logs "true" and opens the sheet,
        // whose continue button then leads to the update dialog; an available SDK logs "true" and
        // opens the sheet only when no target permission is held.
        if (!healthManager.checkDeviceSupportHealthConnect()) {
            "settings_healthenable_show".send(logEventBundleOf("key" to "false"))
            // Returning here keeps an unsupported device from ever seeing the sheet automatically;
            // the list row can still open it by hand.
            return@LaunchedEffect
        }

        // Supported but unavailable usually means the provider needs installing or updating, which
        // the sheet's continue path turns into the update dialog.
        if (!healthManager.checkSdkAvailable()) {
            "settings_healthenable_show".send(logEventBundleOf("key" to "true"))
            showHealthConnectSheet.value = true
            return@LaunchedEffect
        }

        // SDK 可用时，没有任何目标权限才弹出授权弹窗
        "settings_healthenable_show".send(logEventBundleOf("key" to "true"))
        val targetPermissions = HealthConnectManager.targetPermissions
        // Any single target permission is enough; the sheet stays hidden even when only some of
        // the targets were granted.
        val hasAnyPermission = healthManager.hasAnyPermissions(targetPermissions)
        showHealthConnectSheet.value = !hasAnyPermission
    }

    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    // Runs the Health Connect permission contract with a set of permission strings and gets back
    // the granted set. It only records the outcome; it does not reopen the sheet or change any
    // flag.
    val healthConnectPermissionLauncher =
        rememberLauncherForActivityResult(
            HealthConnectManager.requestPermissionsActivityContract()
        ) { grantedPermissions ->
            val targetPermissions = HealthConnectManager.targetPermissions
            // Example: targets {A, B}, granted {B} sends "true"; a cancelled request returns an
            // empty set and sends "false".
            val hasAnyPermission = grantedPermissions.any { it in targetPermissions }
            Event.SettingsHealthauthPopupResult.value.send(logEventBundleOf("key" to if (hasAnyPermission) "true" else "false"))
        }
    // The result is ignored; since the LaunchedEffect above does not rerun on return, the sheet is
    // not shown again automatically after the user comes back from the store.
    val updateHealthConnectLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    // Read once through the route request when the screen is first composed; it picks between the
    // plain terms row and the one marked as new.
    val needUpdateAgreement = remember {
        mutableStateOf(NeedUpdateAgreementRequest().toResult())
    }

    // The top bar and the list share the same container colour so the bar does not stand out while
    // scrolling.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.lft_settings_top_title))
                },
                navigationIcon = {
                    CommonIconButton(
                        onClick = onBackClicked,
                        iconRes = R.drawable.icon_workout_history_back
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
            // The call order here is the order of the sections on screen: premium and support,
            // reminder, language, exercises and units, Health Connect, account and legal and
            // about, then the debug block.
            renderSettingsList(
                healthManager, shouldShowUpgrade, coroutineScope, { showLoading = it },
                context, manageSubscriptionLauncher
            )
            editReminderItem(context)
            // Looks up the exact default Locale in the supported-language map; a locale missing
            // from the map gives an empty string, which still renders as an empty notice rather
            // than hiding it, because noticeText is non-null.
            val languageTitle = LazyFitUtil.getSupportedLanguage()[Locale.getDefault()].orEmpty()

            renderLanguageItem(languageTitle, {
                showLanguageSheet.value = true
            })

            manageExerciseItem(onManageExercisesClicked)
            healthConnectItem(onClick = {
                showHealthConnectSheet.value = true
            })
            // The user State is passed rather than its value so the account rows read the current
            // user at item composition time.
            logOutItem(coroutineScope, user, needUpdateAgreement)
            versionItem(showPreview, onConversionClick = {
                showConversionSheet.value = true
            })
        }
    }

    // Health Connect Sheet Dialog
    if (showHealthConnectSheet.value) {
        // Dismissing by outside tap and pressing later both just clear the flag; only continue can
        // lead further into the permission or update flow.
        HealthConnectSheetDialog(
            onDismiss = {
                showHealthConnectSheet.value = false
            },
            onContinue = {
                // Closes the sheet, or swaps it for the update dialog when the SDK is missing,
                // and asks for the permissions when none of them is held yet.
                healthSheetContinue(
                    healthManager, coroutineScope, showUpdateHealthConnectSheet,
                    showHealthConnectSheet, healthConnectPermissionLauncher
                )
            },
            onLater = {
                "settingshealthsheet_later_click".send()
                showHealthConnectSheet.value = false
            }
        )
    }

    // Health Connect Update Dialog
    if (showUpdateHealthConnectSheet.value) {
        // Both the update button and later close this dialog; the update path also opens the store
        // page first.
        HealthConnectUpdateDialog(
            onDismiss = {
                showUpdateHealthConnectSheet.value = false
            },
            onUpdate = {
                healthUpdateClick(updateHealthConnectLauncher, context, showUpdateHealthConnectSheet)
            },
            onLater = {
                "settingshealthdialog_later_click".send()
                showUpdateHealthConnectSheet.value = false
            }
        )
    }

    // Language Selection Bottom Sheet
    if (showLanguageSheet.value) {
        // Picking a language does not close the sheet at once; the sheet closes only when
        // handleLanguageSelection reports loading finished.
        LanguageSelectionBottomSheet(
            onDismiss = {
                showLanguageSheet.value = false
            },
            onLanguageSelected = { locale ->
                coroutineScope.launch {
                    // The loading dialog shows while the language is switched; when it ends the
                    // dialog and the language sheet close.
                    handleLanguageSelection(locale) { loading ->
                        if (loading) {
                            // Loading true only raises the overlay; the sheet stays underneath
                            // until the switch ends.
                            showLoading = true
                        } else {
                            // Both flags clear together so the loading overlay and the language
                            // sheet disappear in the same frame.
                            showLoading = false
                            showLanguageSheet.value = false
                        }
                    }

                }
            }
        )
    }
    // Reachable only from the debug row, so in other builds this flag never becomes true.
    if (showConversionSheet.value) {
        ConversionPageBottomSheet(onDismiss = {
            showConversionSheet.value = false
        })
    }
    if (showLoading) {
        // An empty dismiss lambda means back presses and outside taps cannot close the overlay;
        // only showLoading turning false does.
        CommonLoadingDialog(onDismissRequest = { })
    }
}

// Event names of the Health Connect steps on this screen.
enum class Event(val value: String) {
    /**
     * The string value, not the enum name, is the event name handed to send when the permission
     * contract returns.
     */
    SettingsHealthauthPopupResult("settings_healthauth_popup_result"),
    SettingsHealthenableAuth("settings_healthenable_auth"),
}

// Premium service, then the support section: my profile, help, suggestions, clear cache and
// delete account.
private fun LazyListScope.renderSettingsList(
    healthConnectManager: HealthConnectManager,
    freePlanState: MutableState<Boolean>,
    scope: CoroutineScope,
    setLoading: (Boolean) -> Unit,
    context: Context,
    feedbackLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // The header is passed as the item's content lambda directly, so the same composable is reused
    // without an extra wrapper.
    item(content = vipCustomerServiceHeader)
    item {
        // freePlanState is true for users without VIP; they see the free subtitle. VIP users see
        // the membership and gold strings joined with no separator.
        SettingItem(
            icon = R.drawable.icon_settings_vip,
            title = getSr(R.string.setting_cell_my_premium_service),
            subtitle = if (freePlanState.value) {
                // Shown when freePlanState is true, meaning no VIP info, or VIP false and no
                // pending purchase.
                getSr(R.string.setting_cell_my_premium_service_free)
            } else {
                getSr(R.string.setting_cell_my_premium_service_membership) +
                    getSr(R.string.setting_cell_my_premium_service_gold)
            }
        ) {
            "settings_mypremiumservice_click".send(
                logEventBundleOf(
                    "type" to if (AppViewModel.isVip()) "Vip" else "NoVip",
                )
            )
            // The string argument is the source tag the premium center receives for this entry
            // point.
            OpenPremiumCenterFragmentRequest("setting_my_premium_service").post()
        }
    }
    item(content = sectionDivider)
    item(content = supportHeader)
    item {
        SettingItem(
            icon = R.drawable.icon_settings_my_profile,
            title = getSr(R.string.lft_myprofile_title),
        ) {
            "settings_myprofile_click".send()
            // Opened with the caller's context, unlike several later rows that use
            // AppContext.peekContext.
            MyProfileActivity.start(context)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_help_item,
            title = getSr(R.string.lft_settings_general_help),
        ) {
            "settings_help_click".send()
            CustomHelpFragment.open(context)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_suggestion,
            title = getSr(R.string.setting_text_suggestion),
        ) {
            "settings_suggestionsissues_click".send()
            // The intent goes through feedbackLauncher, which SettingScreen passes as
            // manageSubscriptionLauncher, so a RESULT_OK from the feedback or chat screen shows
            // the success toast there. The second argument is the launch options that set the
            // transition animation.
            feedbackLauncher.launch(
                LazyFitUtil.getFeedbackOrChatBotIntent(
                    arrayListOf("from_settings_suggestions")
                ), LazyFitUtil.transferAnimation(AppContext.peekContext())
            )
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_clear_cache,
            title = getSr(R.string.lft_settings_general_clearcache),
        ) {
            "settings_clearcache_click".send()
            // Started on the IO dispatcher so the file removal in clearCache stays off the main
            // thread; clearCache switches back to Main itself for the loading flag and the toast.
            scope.launch(Dispatchers.IO) {
                clearCache(setLoading)
            }
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_delete_account,
            title = getSr(R.string.data_management_text_delete_account),
        ) {
            "settings_deleteaccount_click".send()
            // ContainerActivity hosts the delete account fragment; the fragment class is passed,
            // not an instance.
            ContainerActivity.open(DeleteAccountFragment::class.java).launch(context)
        }
    }
}

// The reminder row opens the system notification settings of this app, where the workout
// reminders are switched on or off.
private fun LazyListScope.editReminderItem(context: Context) {
    item {
        SettingItem(title = getSr(com.zaldanor.android.fwk.languages.R.string.lft_android_reminder_title)) {
            "settings_reminder_click".send()
            // ACTION_APP_NOTIFICATION_SETTINGS needs the package extra to open this app's page
            // rather than a general list.
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only then; an Activity context
                // starts it in its own task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

/**
 * The notice on the right shows the current language name, and the click only raises the sheet
 * flag through onClick.
 */
private fun LazyListScope.renderLanguageItem(languageTitle: String, onClick: () -> Unit) {
    item {
        SettingItem(
            icon = R.drawable.icon_settings_set_language,
            title = getSr(R.string.lft_settings_general_languages),
            noticeText = languageTitle,
        ) {
            "settings_set_language_click".send()
            onClick()
        }
    }
}

// The exercise entry exists only when the selected plan type supports filters; the unit entry
// always follows it.
private fun LazyListScope.manageExerciseItem(onManageExercises: () -> Unit) {
    // Read when the list content is built, so a change of plan type shows or hides the row only
    // when the list is rebuilt.
    if (PlanManager.selectedPlanType.supportAddFilter) {
        item {
            SettingItem(
                icon = R.drawable.icon_settings_manage_exercise,
                title = getSr(R.string.lft_ios_settings_manage_exercises),
            ) {
                "settings_manageexercise_click".send()
                onManageExercises()
            }
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_manage_unit,
            title = getSr(R.string.lft_plansetting_unit),
        ) {
            "settings_manageunit_click".send()
            // Started from the app-level context rather than a passed one.
            ManageUnitActivity.start(AppContext.peekContext())
        }
    }
}

/**
 * The click only requests the sheet; permissions and availability are checked again when continue
 * is pressed on it.
 */
private fun LazyListScope.healthConnectItem(onClick: () -> Unit) {
    item {
        SettingItem(
            icon = R.drawable.icon_settings_connect_google_health,
            title = getSr(R.string.lf_google_health_sync),
        ) {
            "settings_healthconnect_click".send()
            onClick()
        }
    }
}

// The account section (log in / signed-in email, and log out while an e-mail user is signed in),
// the legal section and the about section.
// The terms row carries the "new" notice while the agreement needs to be accepted again.
private fun LazyListScope.logOutItem(
    coroutineScope: CoroutineScope,
    user: State<User?>,
    needUpdateAgreement: MutableState<Boolean>,
) {
    item(content = divider2)
    item(content = loginAccountHeader)
    accountItem(AppContext.peekContext(), user)
    // guestUser == false is true only for a loaded, non-guest user; a null user or a guest gets no
    // log out row.
    if (user.value?.guestUser == false) {
        item {
            SettingItem(title = getSr(R.string.settings_text_log_out)) {
                // logOut is not a suspend function; launching it just defers the session clearing
                // and restart to the coroutine.
                coroutineScope.launch { logOut() }
            }
        }
    }
    item(content = divider3)
    item(content = legalHeader)
    item(content = privacyPolicyItem)
    // Exactly one of the two terms rows is added, chosen by the value read when SettingScreen was
    // first composed.
    if (needUpdateAgreement.value) {
        item(content = newTermsItem)
    } else {
        item(content = termsItem)
    }
    item(content = divider4)
    item(content = aboutHeader)
    item {
        SettingItem(
            icon = R.drawable.icon_settings_encourage_us,
            title = getSr(R.string.setting_text_encourage_us),
        ) {
            "settings_encourage_click".send()
            // as? gives null when the peeked context is not an Activity instead of throwing a cast
            // exception.
            SystemUtil.startMarket(AppContext.peekContext() as? Activity)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.ic_icon_settings_tell_friends_3x,
            title = getSr(R.string.home_text_tell_friends),
        ) {
            "settings_share_click".send()
            ShareUtil.shareAPP(AppContext.peekContext())
        }
    }
    // Social link rows have no analytics of their own here; SocialInfoItem sends one event with
    // the row name as its type.
    item { SocialInfoItem("Discord", R.drawable.ic_discord, "https://discord.example/invite/app") }
    item { SocialInfoItem("Facebook", R.drawable.ic_facebook, "https://facebook.example/app") }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_info,
            title = getSr(R.string.setting_app_info),
        ) {
            "settings_about_click".send()
            AboutFragment.open(AppContext.peekContext())
        }
    }
}

/**
 * Logs the user out: the session and the user's information go (UserChangedHandler then clears the
 * user's caches), and the app starts again, where its start signs a guest in. As the restart keeps
 * the process, the deleted-user flag is reset before it (as ManagerFragment does): the start opens
 * the guest's survey, and the guest's sign-in is not taken for a re-login that opens it again.
 */
internal fun logOut() {
    AppViewModel.getInstance().clearSession()
    AppViewModel.getInstance().removeUserInformation()
    UserChangedHandler.hasDeletedUser = false
    LazyFitUtil.restartApp(AppContext.peekContext())
}

// The debug section, shown only in previews and stage builds.
private fun LazyListScope.versionItem(showPreview: MutableState<Boolean>, onConversionClick: () -> Unit) {
    // The divider is always added, so the list ends with it even when the debug block is hidden.
    item(content = divider5)
    // showPreview is fixed at first composition, so this block cannot appear or vanish while the
    // screen stays open.
    if (showPreview.value) {
        item(content = debugHeader)
        item(content = premiumCenterTestItem)
        item(content = premiumWelcomeTestItem)
        item(content = manageMembershipTestItem)
        item(content = npsTestItem)
        item {
            // The row only raises the conversion sheet flag in SettingScreen; nothing is sent or
            // opened here.
            SettingItem(title = "open conversion page(testing)") {
                onConversionClick()
            }
        }
        // Last row of the debug block; tapping it opens ManagerFragment.
        item(content = debugInfoText)
    }
}

// A social link row: opens the page in the browser.
@Composable
private fun SocialInfoItem(name: String, icon: Int, url: String) {
    // The icon is a drawable resource id, and the title is the plain name, which is also the event
    // type.
    SettingItem(icon = icon, title = name) {
        "settings_social_click".send(logEventBundleOf("type" to name))
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the app-level
        // context, not an Activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // runCatching swallows a failure to start, for example when no app handles the link, so
        // the tap then does nothing.
        runCatching { AppContext.peekContext().startActivity(intent) }
    }
}

/**
 * Chooses between two rows in one item: a restore row while isShowRestoreMembership is true,
 * otherwise a manage-membership row that posts its route request.
 */
private fun LazyListScope.membershipItem(
    coroutineScope: CoroutineScope,
    isShowRestoreMembership: MutableState<Boolean>,
    isShowRestoreToast: MutableState<Boolean>
) {
    item {
        // The State is read inside the item, so flipping it recomposes only this row, not the
        // whole list.
        if (isShowRestoreMembership.value) {
            SettingItem(
                icon = R.drawable.ic_icon_settings_restore_membership_3x,
                title = R.string.restore_text_membership.sr,
                onClick = remember(coroutineScope) {
                    {
                        // Run on Main because restoreGuide receives the toast flag and is expected
                        // to write UI state.
                        coroutineScope.launch(Dispatchers.Main) {
                            restoreGuide(isShowRestoreToast)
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
                        "settings_managemembership_click".send()
                        OpenManageMembershipActivityRequest(from = "setting_manage_membership").post()
                    }
                }
            )
        }
    }
}

/**
 * Logs the click and then clears cache on IO through clearCacheWithLoading, driving the given flag
 * instead of a setter lambda.
 */
private fun clearCacheClick(
    coroutineScope: CoroutineScope,
    isShowClearCache: MutableState<Boolean>
) {
    "settings_clearcache_click".send()
    coroutineScope.launch(Dispatchers.IO) {
        clearCacheWithLoading(isShowClearCache)
    }
}

/**
 * Wraps handleHealthConnectClick, turning its setShowSheet callback into writes to the given
 * dialog flag.
 */
private fun healthConnectClick(
    healthConnectManager: HealthConnectManager,
    context: Context,
    coroutineScope: CoroutineScope,
    isHealthConnectDialogShow: MutableState<Boolean>
) {
    "settings_healthconnect_click".send()
    handleHealthConnectClick(
        healthConnectManager = healthConnectManager,
        context = context,
        coroutineScope = coroutineScope,
        setShowSheet = { show ->
            isHealthConnectDialogShow.value = show
        }
    )
}

/**
 * Guest users get a clickable log in row; signed-in users get their email as a disabled row with a
 * grey icon and no chevron.
 */
private fun LazyListScope.accountItem(
    context: Context,
    userInfo: State<User?>
) {
    item {
        // A null user counts as not a guest, so the title falls back to an empty email and the row
        // is disabled.
        val isGuestUser = userInfo.value?.guestUser == true
        val icon = if (isGuestUser) R.drawable.icon_settings_log_in else R.drawable.icon_settings_logged_in
        // Example: guest gives the log in and sign up string; a signed-in user with email null
        // also shows an empty title.
        val title = if (isGuestUser) R.string.lft_profile_login_signup.sr else userInfo.value?.email.orEmpty()

        SettingItem(
            icon = icon,
            title = title,
            enabled = isGuestUser,
            onClick = remember(isGuestUser, context) {
                {
                    if (isGuestUser) {
                        LoginActivity.start(context as Activity, {}, isFromSetting = true)
                    }
                }
            }
        )
    }
}

/**
 * Both branches close the sheet; the only difference is whether the update dialog opens or the
 * permission check starts.
 */
private fun healthSheetContinue(
    healthConnectManager: HealthConnectManager,
    coroutineScope: CoroutineScope,
    isShowHealthUpdateDialog: MutableState<Boolean>,
    isHealthConnectDialogShow: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<Set<String>, Set<String>>
) {
    "settingshealthsheet_continue_click".send()

    // The SDK check is repeated here because availability can change between the screen's first
    // check and this tap.
    val sdkAvailable = healthConnectManager.checkSdkAvailable()
    if (sdkAvailable) {
        isHealthConnectDialogShow.value = false
        // The launcher is passed on; requestHealthPermissionsIfMissing decides whether the
        // contract is launched, and its result reaches the healthConnectPermissionLauncher
        // callback in SettingScreen.
        coroutineScope.launch {
            requestHealthPermissionsIfMissing(healthConnectManager, launcher)
        }
    } else {
        // The update dialog flag is set before the sheet flag clears, so one overlay replaces the
        // other within the same state change.
        isShowHealthUpdateDialog.value = true
        isHealthConnectDialogShow.value = false
    }
}

/**
 * Opens the store details page for the Health Connect package through the given launcher, then
 * always closes the update dialog.
 */
private fun healthUpdateClick(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    isShowHealthUpdateDialog: MutableState<Boolean>
) {
    "settingshealthdialog_update_click".send()
    // launch can throw, for example when no activity handles the intent with that package set; the
    // exception is caught and sent as the update error event with its stack trace.
    try {
        val packageUri = "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // setPackage restricts the view intent to the store app, so there is no chooser; if
            // that package is missing, launch fails into the catch.
            setPackage("com.android.vending")
            data = Uri.parse(packageUri)
            // The overlay and callerId extras are passed to the store app as is; this code does
            // not read them back.
            putExtra("overlay", true)
            putExtra("callerId", context.packageName)
        }
        launcher.launch(intent)
    } catch (e: Exception) {
        "settingshealthdialog_updateerror_show".send(logEventBundleOf(
                "content" to e.stackTraceToString()
            ))
    }
    // Runs after both the success path and the catch, so the dialog never stays open after update
    // is pressed.
    isShowHealthUpdateDialog.value = false
}

/**
 * Closes the language dialog first, then switches the language on the Main dispatcher, where
 * selectLanguage can raise the error flag.
 */
private fun languageSelected(
    coroutineScope: CoroutineScope,
    isShowSwitchLanguageError: MutableState<Boolean>,
    isShowLanguageDialog: MutableState<Boolean>,
    localeToSet: Locale,
) {
    isShowLanguageDialog.value = false
    coroutineScope.launch(Dispatchers.Main) {
        selectLanguage(localeToSet, isShowSwitchLanguageError)
    }
}


/**
 * Top padding sits outside the 44 high box and start padding inside it, so the text is offset
 * without shrinking the header height.
 */
@Composable
internal fun SettingSectionHeader(title: String) {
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

// Settings screen composables: a single setting row, the section divider and the
// debug tools toggle row.
@Composable
internal fun SettingItem(
    icon: Int? = null,
    title: String,
    subtitle: String? = null,
    noticeText: String? = null,
    noticeColor: Color = Color.CFF847374,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // enabled acts as an enabled flag rather than a toggle state: false disables the click, greys
    // the icon and title, and hides the chevron.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onClick() }
            .padding(horizontal = 21.w, vertical = 16.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Rows without an icon also drop the 12 wide spacer, so their title starts at the row's
        // padding edge.
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(20.w),
                colorFilter = if (enabled) {
                    null
                } else {
                    ColorFilter.tint(Color.CFF847374)
                }
            )
            Spacer(modifier = Modifier.width(12.w))
        }

        // weight(1f) lets the text column take all free width, pushing the notice and chevron to
        // the right end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoppinsText(
                text = title,
                color = if (enabled) Color.CFF201A1A else Color.CFF847374,
                fontSize = 16.fs,
                fontWeight = FontWeight.W400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            if (subtitle != null) {
                PoppinsText(
                    text = subtitle,
                    color = Color.CFF847374,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W400,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Any non-null notice, even an empty string, adds its 10 wide spacer before the chevron.
        if (noticeText != null) {
            PoppinsText(text = noticeText, color = noticeColor, fontSize = 15.fs, fontWeight = FontWeight.W400)
            Spacer(modifier = Modifier.width(10.w))
        }

        // The chevron marks the row as tappable, so it follows the same enabled flag as the click.
        if (enabled) {
            Image(
                painter = painterResource(R.drawable.icon_setting_more),
                contentDescription = null,
                modifier = Modifier.size(16.w),
                colorFilter = ColorFilter.tint(Color.CFF847374)
            )
        }
    }
}

@Composable
internal fun SettingSectionDivider() {
    // A full-width one unit line used between sections.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(1.w)
        .background(Color.CFFF8EBEB))
}

/**
 * A labelled switch with no state of its own: checked comes from the caller and each change is
 * reported back through onCheckedChange.
 */
@Composable
private fun DebugToolsToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 38.w, vertical = 16.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            text = "enable debug tools(testing)",
            modifier = Modifier.weight(1f),
            color = Color.CFF201A1A,
            fontSize = 16.fs,
            fontWeight = FontWeight.W400
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors()
        )
    }
}

@Composable
internal fun DebugInfoText() {
    // runCatching turns any failure to read the package info into null, which is then printed as
    // "versionCode: null".
    val versionCode = runCatching {
        AppContext.peekContext().packageManager.getPackageInfo(AppContext.peekContext().packageName, 0).longVersionCode
    }.getOrNull()
    // One line per value, each ending with a newline, so the text block ends with an empty last
    // line.
    val debugText = buildString {
        append("versionName: ${AppContext.getVersionName()}\n")
        append("versionCode: $versionCode\n")
        append("userId: ${AppViewModel.getUserId()}\n")
        append(
            "isVipInHistory: ${
                AppViewModel.getInstance().isVipInHistory()
            }\n"
        )
        append(
            "isVip: ${
                AppViewModel.isVip()
            }\n"
        )
    }
    PoppinsText(
        text = debugText,
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = 12.w)
            .clickable {
                // Tapping the debug text opens ManagerFragment from the app-level context.
                ManagerFragment.open(AppContext.peekContext())
            },
        color = Color.CFF201A1A,
        fontSize = 16.fs,
        fontWeight = FontWeight.W400,
        lineHeight = 19.2.fs,
    )
}

/**
 * A bottom sheet that cannot be dragged, has no handle and skips the half-open state; the caller's
 * flag decides whether it is shown, and its three callbacks only report the user's choice.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HealthConnectSheetDialog(
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    onLater: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) // 控制 Sheet 的展开/收起状态

    // 使用 ModalBottomSheet 直接渲染，无需外层容器
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        containerColor = Color.White,
        contentColor = Color.CFF201A1A,
        dragHandle = null
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                R.string.lf_google_health_sync.sr,
                modifier = Modifier.padding(bottom = 16.dp),
                color = Color.CFF201A1A,
                fontSize = 26.fs,
                fontWeight = FontWeight.Bold
            )
            PoppinsText(
                R.string.lft_apple_health_pop_window_content.sr,
                modifier = Modifier.padding(bottom = 36.dp),
                color = Color.CFF847374,
                fontSize = 14.fs,
                fontWeight = FontWeight.W400
            )
            // 应用图标、连接图标与 Health Connect 图标
            Row(
                Modifier.padding(bottom = 36.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The app launcher icon, a connector image and the Health Connect logo sit side by
                // side to show the link between the two apps.
                Image(
                    painterResource(R.mipmap.launcher), null,
                    Modifier.size(99.w)
                )
                Image(
                    painterResource(R.drawable.icon_settings_connect), null,
                    Modifier
                        .width(54.w)
                        .height(100.w)
                )
                (Image(
                    painterResource(R.drawable.icon_settings_health_connect_logo), null,
                    Modifier.size(96.w)
                ))
            }
            // Continue is the filled primary action; it calls onContinue without closing anything
            // itself.
            Button(
                onClick = onContinue,
                Modifier
                    .width(320.w)
                    .height(56.w),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFE91E63)
                )
            ) {
                PoppinsText(
                    R.string.lft_common_continue.sr,
                    Modifier.wrapContentWidth(),
                    fontSize = 16.fs,
                    fontWeight = FontWeight.Bold
                )
            }
            // Later is drawn as a borderless text button with a transparent background and no
            // elevation.
            Button(
                onClick = onLater,
                Modifier
                    .width(320.w)
                    .height(56.w)
                    .padding(top = 8.dp),
                enabled = true,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent // 透明背景
                ),
                elevation = null
            ) {
                PoppinsText(
                    R.string.lft_home_tips_later.sr,
                    Modifier.wrapContentWidth(),
                    fontSize = 16.fs,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun HealthConnectUpdateDialog(onDismiss: () -> Unit, onUpdate: () -> Unit, onLater: () -> Unit) {
    // A dialog whose two actions are clickable text rather than buttons; each click lambda is
    // remembered on its callback so it is rebuilt only when that callback changes.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { PoppinsText(text = R.string.lf_health_connect_health_does_not_support_updating.sr) },
        text = { PoppinsText(text = R.string.lf_health_connect_update_content.sr) },
        confirmButton = {
            PoppinsText(
                text = R.string.lf_health_update_noew.sr,
                modifier = Modifier
                    .padding(horizontal = 12.w, vertical = 10.w)
                    .rippleClickable(onClick = remember(onUpdate) {{
                        "editrecipedonepop_ok_click".send()
                        // onUpdate is called after the event is sent, so the event is logged even
                        // if opening the store fails.
                        onUpdate()
                    }}),
                color = Color.CFFF91D5F,
                fontSize = 15.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.1.fs,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs
            )
        },
        dismissButton = {
            PoppinsText(
                text = R.string.lf_health_later.sr,
                modifier = Modifier
                    .padding(horizontal = 12.w, vertical = 10.w)
                    .rippleClickable(onClick = remember(onLater) {{
                        "editrecipedonepop_ok_click".send()
                        // onLater is called after the event; the caller clears the dialog flag and
                        // sends its own later event.
                        onLater()
                    }}),
                color = Color.CFF524344,
                fontSize = 15.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.1.fs,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs
            )
        },
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight(),
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ConversionPageBottomSheet(onDismiss: () -> Unit) {
    // The sheet opens fully and cannot be dragged away; only onDismissRequest or the buttons close
    // it.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Read once while the sheet stays in composition. A later A/B change does not switch the id
    // already shown.
    val memoId = remember {
        // Read once while the sheet stays in composition, so the AB button keeps showing the same
        // id.
        AbTestUtil.getConversionPageId().toInt()
    }
    // Read once through the route request; it picks which pair of default memo config keys is
    // used.
    val isVip = remember {
        IsVipInHistoryRequest().toResult()
    }
    // Users who have been VIP before get their own default memo config
    val originDefaultMemo = if (isVip) {
        // The config value is the first half of the default memo id; the index config below is the
        // second half.
        AppContext.getConfig("BUI_DEFAULT_MEMO_VIP_IN_HISTORY")
    } else {
        AppContext.getConfig("BUI_DEFAULT_MEMO")
    }
    val defaultMemoIndex = if (isVip) {
        AppContext.getConfig("BUI_DEFAULT_MEMO_VIP_IN_HISTORY_INDEX")
    } else {
        AppContext.getConfig("BUI_DEFAULT_MEMO_INDEX")
    }
    // The memoId typed into the sheet's field.
    val inputMemoId = remember { mutableStateOf("") }
    ModalBottomSheet(
        modifier = Modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        containerColor = Color.White,
        contentColor = Color.CFF201A1A,
        dragHandle = null,
    ) {
        // Config values that are null become empty strings, so the default button shows and
        // combines only what exists.
        ConversionPageBottomSheetContent(
            onDone = onDismiss,
            firstPart = originDefaultMemo.orEmpty(),
            secondPart = defaultMemoIndex.orEmpty(),
            state = inputMemoId,
            memoId = memoId
        )
    }
}


// Content of the conversion page test bottom sheet.
@Composable
private fun ColumnScope.ConversionPageBottomSheetContent(
    onDone: () -> Unit,
    firstPart: String,
    secondPart: String,
    state: MutableState<String>,
    memoId: Int
) {
    // Text field and three buttons stacked top to bottom; every successful action calls onDone,
    // which closes the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        PoppinsText(
            text = "转化页测试",
            modifier = Modifier.padding(bottom = 20.dp),
            color = Color.CFF201A1A,
            fontSize = 20.fs,
            fontWeight = FontWeight.Bold
        )

        // Delegates to the State held by ConversionPageBottomSheet, so the typed text survives
        // recomposition of this content.
        var inputMemoId by state
        OutlinedTextField(
            value = inputMemoId,
            onValueChange = { inputMemoId = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            label = { PoppinsText(text = "memoId") },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.CFF201A1A,
                unfocusedTextColor = Color.CFF201A1A,
                focusedBorderColor = Color(0xFFE91E63),
                unfocusedBorderColor = Color.CFFF8EBEB
            )
        )

        // Opens the conversion page for the entered memoId.
        fun submit() {
            // Only an empty string is rejected; spaces or letters pass and are posted as typed.
            if (inputMemoId.isEmpty()) {
                ToastUtils.showError("请输入转化页memoId");
            } else {
                // The typed text is posted as a route request unchanged, then the sheet closes.
                val event = ConvertPageOpenRequest(inputMemoId)
                event.post()
                onDone()
            }
        }


        Button(
            onClick = { submit() },
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE91E63))
        ) {
            PoppinsText(
                text = "打开转化页",
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500
            )
        }

        // Opens the billing screen with the memoId read from the AB config when the sheet was
        // composed.
        Button(
            onClick = {
                if (memoId == 0) {
                    // An id of 0 is taken as invalid and only shows an error toast; the sheet
                    // stays open.
                    ToastUtils.showError("转化页memoId错误: ${memoId}")
                } else {
                    // toResult is called only for its side effect; its return value is not used.
                    OpenBillingActivityRequest("start", memoId.toString(), 20).toResult()
                    onDone()
                }
            },
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
        ) {
            PoppinsText(
                text = "打开ab转化页: ${memoId}",
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500
            )
        }
        // Joins the two config strings and opens billing only when the result parses as an Int.
        Button(
            onClick = {
                val newMemoId = "${firstPart}${secondPart}"
                val newMemoIdInt = newMemoId.toIntOrNull()
                if (newMemoIdInt != null) {
                    // Example: first part "12" and index "3" give "123", which parses to 123 and
                    // opens billing with it; empty parts, letters or a value beyond Int range give
                    // null and the tap does nothing.
                    OpenBillingActivityRequest("start", newMemoIdInt.toString(), 20).toResult()
                    onDone()
                }
            },
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2196F3))
        ) {
            PoppinsText(
                text = "打开默认转化页: ${firstPart}${secondPart}",
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500
            )
        }
        // navigationBarsPadding keeps the last button clear of the system navigation bar.
        Spacer(modifier = Modifier
            .navigationBarsPadding()
            .height(16.dp))
    }
}

// Shows the loading state on the main thread while the cached media files are removed.
internal suspend fun clearCache(setLoading: (Boolean) -> Unit) {
    // The eight source types whose downloaded media is removed: three video kinds, dubbing and
    // four kinds of audio.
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
    // setLoading writes Compose state and is called from an IO coroutine, so it is switched to
    // Main first.
    withContext(Dispatchers.Main) {
        setLoading(true)
    }
    // Runs on the caller's dispatcher, which is IO in the settings row.
    DownloadManager.clearCache(sourceTypeList)
    // The loading flag is cleared and the toast shown together on Main once the removal returns.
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
    // With the SDK unavailable, no coroutine is started and the sheet is shown at once.
    if (healthConnectManager.checkSdkAvailable()) {
        coroutineScope.launch {
            val isAuthed =
                healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)
            // Any single target permission counts as authorised.
            if (isAuthed) {
                val intent = Intent()
                // The Health Connect settings action opens the system page where the granted
                // permissions can be managed.
                intent.action = HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS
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
    // Pushing the preview context first lets the AppContext.peekContext calls in the screen work
    // in a preview.
    AppContext.pushContext(LocalContext.current)
    SettingScreen(onBackClicked = {}, onManageExercisesClicked = {})
}

@Preview
@Composable
private fun HealthConnectSheetDialogPreview() {
    // Empty callbacks, so the buttons do nothing in the preview.
    HealthConnectSheetDialog({}, {}, {})
}

@Preview
@Composable
private fun HealthConnectUpdateDialogPreview() {
    // Empty callbacks, so the actions do nothing in the preview.
    HealthConnectUpdateDialog({}, {}, {})
}

