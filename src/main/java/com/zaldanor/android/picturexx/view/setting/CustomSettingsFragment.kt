/*
 * Builds a settings screen, hosted in ContainerActivity, where each row logs an event and then
 * opens a screen, changes the language, clears caches or handles Health Connect. doCreateView
 * calls the base setup and then the init methods in order. The Health Connect row, the one-time
 * check in initHelpItem and the sheet's buttons all show or hide one shared sheet container. Three
 * activity-result launchers are created as fields when the fragment is constructed. The Play Store
 * launcher's result can lead to the permission launcher. Language changes and cache clearing do
 * their disk work on Dispatchers.IO in lifecycleScope, then switch to Main to close the progress
 * indicator.
 */
package com.zaldanor.android.picturexx.view.setting

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.route.analysis.DeviceInfoChangeRequest
import com.zaldanor.android.core.route.analysis.UpdateAdvertisingIdRequest
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.CustomFragmentSettingsBinding
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.settings.dialog.SelectLanguageDialog
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.picturexx.settings.fragment.setting.BaseSettingFragment
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.login.LoginActivity
import com.zaldanor.android.picturexx.view.exercise.ManageExerciseActivity
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.widget.GlProgressDialog
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomSettingsFragment : BaseSettingFragment<CustomFragmentSettingsBinding>() {

    companion object {
        /**
         * Opens this fragment inside ContainerActivity, started from the given context; callers
         * need no instance of the fragment.
         */
        fun open(context: Context) {
            ContainerActivity.open(CustomSettingsFragment::class.java).launch(context)
        }

    }

    /**
     * Receives the result of the feedback or chatbot screen. Only RESULT_OK shows the success
     * toast; a cancel or any other code shows nothing.
     */
    private val startFeedback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
            }
        }

    override fun getLogPageName(): String {
        return "settings"
    }

    override fun getLayoutId(): Int {
        return R.layout.custom_fragment_settings
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        super.doCreateView(savedInstanceState)
        // The feedback intent is tagged with the "from_settings_suggestions" source, and its
        // result goes to startFeedback above.
        suggestionItem.setSingleClickListener {
            logEvent("settings_suggestionsissues_click")

            val intent = LazyFitUtil.getFeedbackOrChatBotIntent(
                arrayListOf("from_settings_suggestions")
            )
            startFeedback.launch(
                intent, LazyFitUtil.transferAnimation(AppContext.peekContext())
            )
        }

        // Debug builds only. The text fills once right away, then again on each user or vipInfo
        // emission. Both observers are bound to this fragment's lifecycle, so they stop when it is
        // destroyed.
        if (AppViewModel.isDebugMode) {
            initDebugInfo()
            AppViewModel.instance.user.observe(this) {
                initDebugInfo()
            }
            AppViewModel.instance.vipInfo.observe(this) {
                initDebugInfo()
            }
        }

        initLogInItem()
        initHelpItem()
        initClearCacheItem()
        initHealthConnectSheet()
    }

    private fun initLogInItem() {
        binding.accountLl.isVisible = true
        binding.accountItem.setSingleClickListener {
            activity?.let { activity ->
                LoginActivity.start(activity, {
                    // After login, the title shows the current email. A null user or null email
                    // gives an empty title.
                    binding.accountItem.setTitle((AppViewModel.instance.user.value?.email).orEmpty())
                }, true)
            }
        }
        // 登录
        AppViewModel.instance.user.observe(this) { user ->
            val isGuestUser = user?.guestUser == true

            // The row is clickable only for guests. A null user counts as not a guest: the row is
            // disabled, the title is empty and the logged-in icon shows.
            binding.accountItem.setEnabled(isGuestUser)
            binding.accountItem.setTitle(
                if (isGuestUser) {
                    getString(R.string.lft_profile_login_signup)
                } else {
                    user?.email.orEmpty()
                }
            )
            binding.accountItem.setIcon(
                icon = if (isGuestUser) R.drawable.icon_settings_log_in else
                    R.drawable.icon_settings_logged_in
            )
        }
    }

    private fun initHelpItem() {
        binding.myProfileItem.setSingleClickListener {
            logEvent("settings_myprofile_click")
            context?.let { context ->
                MyProfileActivity.start(context)
            }
        }

        binding.helpItem.setSingleClickListener {
            logEvent("settings_help_click")
            context?.let { context ->
                CustomHelpFragment.open(context)
            }
        }
        binding.deleteAccount.setSingleClickListener {
            logEvent("settings_deleteaccount_click")
            context?.let { context ->
                ContainerActivity.open(DeleteAccountFragment::class.java).launch(context)
            }
        }
        binding.setLanguage.setSingleClickListener { _ ->
            logEvent("settings_set_language_click")
            activity?.let { activity ->
                SelectLanguageDialog.setLanguageList(LazyFitUtil.getSupportedLanguage())
                val dialog = SelectLanguageDialog().also {
                    // On a new locale, the locale is saved for the app, the advertising-id and
                    // device-info requests are posted, and every download task is cancelled. All
                    // of this happens before the cache clearing below starts.
                    it.setListener { locale ->
                        val progressDialog = GlProgressDialog.show(AppContext.peekContext(), false)
                        LocaleManager.getInstance().setNewLocale(UtilsApp.getApp(), locale)
                        UpdateAdvertisingIdRequest().post()
                        DeviceInfoChangeRequest("device_info_changed").post()
                        com.zaldanor.android.picturexx.manager.DownloadManager.cancelAllDownloadTask()

                        // On IO, this clears the plan, action and target-area caches, the listed
                        // audio types and the media-duration cache. It then returns to Main to
                        // close the progress dialog and restart the app. This list has
                        // EXERCISE_AUDIO and WELL_DONE_AUDIO but no video types.
                        lifecycleScope.launch(Dispatchers.IO) {
                            PlanManager.cleanPlanCache()
                            PlanManager.cleanActionCache()
                            PlanManager.cleanTargetAreaModuleCache()
                            val sourceTypes = listOf(
                                SourceType.DUB,
                                SourceType.ACTION_STEP_AUDIO,
                                SourceType.EXERCISE_AUDIO,
                                SourceType.WALKING_NEXT_UP_AUDIO,
                                SourceType.WALKING_COUNTDOWN_AUDIO,
                                SourceType.WALKING_MOTIVATION_AUDIO,
                                SourceType.WELL_DONE_AUDIO,
                            )
                            com.zaldanor.android.picturexx.manager.DownloadManager.clearCache(sourceTypes)
                            MediaDurationCalculator.cleanCache()
                            withContext(Dispatchers.Main) {
                                progressDialog.dismiss()

                                LazyFitUtil.restartApp(AppContext.peekContext())
                            }
                        }
                    }
                }
                dialog.show(activity)
            }
        }

        binding.manageExercise.let { item ->
            item.isVisible = PlanManager.getSelectedPlanType() == PlanType.CHAIR
            item.setSingleClickListener {
                logEvent("settings_manageexercise_click")
                context?.let { context ->
                    ManageExerciseActivity.start(context)
                }
            }
        }

        binding.manageUnit.setSingleClickListener {
            logEvent("settings_manageunit_click")
            context?.let { context ->
                ManageUnitActivity.start(context)
            }
        }

        // There are three cases, and each logs settings_healthenable_show. If the device is
        // unsupported, the row hides and key is "false". If the SDK is unavailable, key is "true"
        // and the sheet shows at once. Otherwise key is "true" and the sheet stays visible only
        // when none of the target permissions is granted; for example, hasPermissions=false sets
        // isGone=false.
        if (!healthConnectManager.checkDeviceSupportHealthConnect()) {
            binding.healthConnect.isGone = true
            "settings_healthenable_show".send(logEventBundleOf("key" to "false"))
        } else if (!healthConnectManager.checkSdkAvailable()) {
            "settings_healthenable_show".send(logEventBundleOf("key" to "true"))
            // 显示sheet
            binding.flHealthConnectSheetContainer.isVisible = true
        } else {
            "settings_healthenable_show".send(logEventBundleOf("key" to "true"))
            // 如果healthConnect没有权限
            lifecycleScope.launch {
                val hasPermissions =
                    healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)
                // lifecycleScope already runs on the main dispatcher, so this switch only makes
                // sure the view is changed on Main.
                withContext(Dispatchers.Main) {
                    binding.flHealthConnectSheetContainer.isGone = hasPermissions
                }
            }
        }

        binding.healthConnect.setSingleClickListener {
            logEvent("settings_healthconnect_click")

            // If the SDK is available and at least one target permission is granted, the system
            // Health Connect settings screen opens. In every other case the explanatory sheet
            // shows instead.
            if (healthConnectManager.checkSdkAvailable()) {
                lifecycleScope.launch {
                    val hasPermissions =
                        healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)

                    if (hasPermissions) {
                        //有权限跳转到系统页
                        val intent =
                            Intent().setAction(HealthConnectClient.getHealthConnectSettingsAction())
                        // activity is null-checked, so a click that arrives after the fragment is
                        // detached starts nothing.
                        activity?.startActivity(intent)
                    } else {
                        binding.flHealthConnectSheetContainer.isVisible = true
                    }
                }
            } else {
                binding.flHealthConnectSheetContainer.isVisible = true
            }
        }
    }

    private fun initClearCacheItem() {
        // Unlike the language change, this clears the video types but leaves EXERCISE_AUDIO,
        // WELL_DONE_AUDIO and the plan caches alone.
        binding.clearCache.setSingleClickListener {
            logEvent("settings_clearcache_click")
            context?.let {
                val sourceTypes = mutableListOf(
                    SourceType.H_VIDEO,
                    SourceType.V_VIDEO,
                    SourceType.PREVIEW_VIDEO,
                    SourceType.DUB,
                    SourceType.ACTION_STEP_AUDIO,
                    SourceType.WALKING_NEXT_UP_AUDIO,
                    SourceType.WALKING_COUNTDOWN_AUDIO,
                    SourceType.WALKING_MOTIVATION_AUDIO
                )

                // The progress indicator is shown before the IO coroutine starts. It is hidden,
                // and the toast shown, only after clearCache returns.
                showProgress("")
                lifecycleScope.launch(Dispatchers.IO) {
                    com.zaldanor.android.picturexx.manager.DownloadManager.clearCache(sourceTypes)
                    withContext(Dispatchers.Main) {
                        hideProgress()
                        ToastUtils.showShort(R.string.lft_android_clean_complete)
                    }
                }
            }
        }
    }

    private fun initDebugInfo() {
        // Does nothing when the layout has no tvDebugInfo view.
        binding.tvDebugInfo?.let { tvDebugInfo ->
            tvDebugInfo.text = buildString {
                append("versionName: ${AppContext.getVersionName()}\n")
                // If reading the package info throws, the stack trace is logged (debug builds
                // only) and the line reads "versionCode: null".
                append("versionCode: ${try {
                    val pInfo = AppContext.peekContext().packageManager.getPackageInfo(AppContext.peekContext().packageName, 0)
                    pInfo.versionCode
                } catch (e: Exception) {
                    if (AppContext.isDebugMode) LogUtils.e(Log.getStackTraceString(e))
                    null
                }}\n")
                append("userId: ${AppViewModel.getUserId()}\n")
                append("isVipInHistory: ${AppViewModel.instance.isVipInHistory()}\n")
                append("isVip: ${AppViewModel.isVip()}\n")
            }
            // In debug builds, tapping the info text opens ManagerFragment.
            tvDebugInfo.setSingleClickListener {
                context?.let { context ->
                    ManagerFragment.open(context)
                }
            }
        }
    }

    /**
     * A title-less dialog with a transparent background, sized to its content. It is shown when
     * the Health Connect SDK is not available and the user taps Continue.
     */
    private fun showHealthConnectUpdateDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_health_connect_update)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        dialog.findViewById<View>(R.id.btn_later).setOnClickListener {
            logEvent("settingshealthdialog_later_click")
            dialog.dismiss()
        }

        // Sends the user to the Health Connect provider's Play Store page. Any exception from
        // building or launching the intent is logged with its stack trace. The dialog closes
        // whether or not the launch worked.
        dialog.findViewById<View>(R.id.btn_update_now).setOnClickListener {
            logEvent("settingshealthdialog_update_click")
            try {
                // The url parameter is already percent-encoded, so it passes through as a single
                // query value.
                val uri = "market://details?id=$providerPackageName&url=healthconnect%3A%2F%2Fonboarding"
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // The intent is limited to the Play Store package. If that app is missing, the
                    // launch fails and the catch below handles it.
                    setPackage("com.android.vending")
                    data = Uri.parse(uri)
                    putExtra("overlay", true)
                    putExtra("callerId", context.packageName)
                }
                openPlayStore.launch(intent)
            } catch (e: Exception) {
                "settingshealthdialog_updateerror_show".send(logEventBundleOf("content" to e.stackTraceToString()))
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The Play Store result code is ignored. On return, the permissions are checked again, and
     * only if none of the target permissions is granted is the permission request launched.
     * runCatching swallows any exception thrown by that launch.
     */
    private val openPlayStore =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            lifecycleScope.launch {
                if (!healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)) {
                    runCatching {
                        requestPermissions.launch(HealthConnectManager.targetPermissions)
                    }
                }
            }
        }

    /**
     * Three handlers share the sheet container's visibility. Tapping the container background
     * hides it, Later hides it, and Continue hides it after choosing a path.
     */
    private fun initHealthConnectSheet() {
        // 点击空白区域dismiss
        binding.flHealthConnectSheetContainer.setSingleClickListener {
            it.isVisible = false
        }

        // Continue按钮
        binding.btnHealthConnectContinue.setSingleClickListener {
            context?.let { context ->
                logEvent("settingshealthsheet_continue_click")

                // If the SDK is available, the sheet hides and permissions are requested only if
                // none is granted yet. If not, the update dialog opens and the sheet hides.
                if (healthConnectManager.checkSdkAvailable()) {
                    binding.flHealthConnectSheetContainer.isGone = true
                    lifecycleScope.launch {
                        val hasPermissions =
                            healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)

                        if (!hasPermissions) {
                            //没权限调用授权
                            requestPermissions.launch(HealthConnectManager.targetPermissions)
                        }
                    }
                } else {
                    showHealthConnectUpdateDialog(context)
                    binding.flHealthConnectSheetContainer.isGone = true
                }
            }
        }

        // Later按钮
        binding.btnHealthConnectLater.setSingleClickListener {
            logEvent("settingshealthsheet_later_click")
            binding.flHealthConnectSheetContainer.isGone = true
        }
    }

    /**
     * Created on first access with the app context. The first access is the support check in
     * initHelpItem during doCreateView, so it is ready before any click.
     */
    val healthConnectManager: HealthConnectManager by lazy {
        HealthConnectManager(AppContext.peekContext())
    }

    /**
     * The Health Connect provider's package id, used as the id in the Play Store URI.
     */
    private val providerPackageName = "com.google.android.apps.healthdata"

    /**
     * The callback does not read the grant set it receives. It checks the target permissions again
     * through doWithPermissionsCheck inside lifecycleScope.
     */
    val requestPermissions =
        registerForActivityResult(HealthConnectManager.requestPermissionsActivityContract()) {
            lifecycleScope.launch {
                healthConnectManager.doWithPermissionsCheck(HealthConnectManager.targetPermissions) {
                }
            }
        }

    /**
     * Copies the incoming configuration and forces its orientation to landscape before passing it
     * to the base class. The base class always sees landscape, while newConfig itself stays
     * unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val landscapeConfig = Configuration(newConfig)
        landscapeConfig.orientation = Configuration.ORIENTATION_LANDSCAPE
        super.onConfigurationChanged(landscapeConfig)
    }
}
