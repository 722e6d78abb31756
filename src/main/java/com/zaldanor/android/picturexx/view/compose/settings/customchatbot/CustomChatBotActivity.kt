/*
 * Hosts a support chat screen made of two layers: a CSRFragment placed in the fcv container and a
 * Compose layer in composeView. The fragment's Contact Us and deep-link callbacks call back into
 * this activity. A deep link either opens a web page, or is mapped through ChatBotDeepLinkType to
 * an action: starting another activity, posting a request, setting one of the activity's state
 * fields, or pushing onto navigationBackStack. The Compose layer reads those same fields and the
 * back stack to show sheets, dialogs and the plan-setting screen. The Contact Us and deep-link
 * handlers each use their own timestamp for a 600 ms debounce.
 */
package com.zaldanor.android.picturexx.view.compose.settings.customchatbot

import androidx.compose.animation.ExperimentalSharedTransitionApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import com.zaldanor.android.compose.GlComposeConfig
import com.zaldanor.android.compose.model.GlColorScheme
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.customerservicerobot.CSRUIConfig
import com.zaldanor.android.customerservicerobot.ui.activity.CSRFragment
import com.zaldanor.android.picturexx.bean.PlanSettingChangeType
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityChatBotBinding
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.home.plansetting.PlanSettingScreen
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import com.zaldanor.android.picturexx.view.compose.nav.back
import com.zaldanor.android.picturexx.view.compose.settings.HealthConnectSheetDialog
import com.zaldanor.android.picturexx.view.compose.settings.HealthConnectUpdateDialog
import com.zaldanor.android.picturexx.view.compose.settings.handleHealthConnectClick
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.LazyFitTheme
import com.zaldanor.android.picturexx.view.compose.theme.lightColors
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.LanguageSelectionBottomSheet
import com.zaldanor.android.picturexx.view.compose.widget.handleLanguageSelection
import com.zaldanor.android.picturexx.view.exercise.ManageExerciseActivity
import com.zaldanor.android.picturexx.view.setting.MyProfileActivity
import com.zaldanor.android.picturexx.vm.PlanSettingViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseActivity
import com.zaldanor.base.fragment.WebViewFragment
import com.zaldanor.base.routers.OpenManageMembershipActivityRequest
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * Activity that owns both the chat fragment and the Compose state it drives; the fields below are
 * written by plain methods and read during composition.
 */
class CustomChatBotActivity : BaseActivity<ActivityChatBotBinding>() {
    // ChatBot: 快速点击防抖
    private var lastContactUsClickTime = 0L
    /**
     * Held as activity fields instead of remembered in composition, so methods outside Compose,
     * such as openLanguageSelection, can set them and the content recomposes to show the sheet.
     */
    private val showLanguageBottomSheetState = mutableStateOf(false)
    /**
     * Set from the callback that openGoogleHealthConnect passes to handleHealthConnectClick, and
     * cleared by every button of the Health Connect sheet.
     */
    private val showHealthConnectSheetState = mutableStateOf(false)
    /**
     * Set only when the sheet's Continue finds the Health Connect SDK unavailable, in the same
     * callback that hides the sheet.
     */
    private val showHealthConnectUpdateDialogState = mutableStateOf(false)
    /**
     * The stack always starts with Main. goToPlanSettings pushes onto this same list, and
     * NavDisplay reads it through remember.
     */
    private val navigationBackStack = mutableStateListOf<CustomChatBotScreen>(CustomChatBotScreen.Main)
    /**
     * Runs its steps in order: register the fragment callbacks, configure colours, commit the
     * fragment, then set the Compose content.
     */
    @OptIn(ExperimentalSharedTransitionApi::class)
    override fun doCreateView(savedInstanceState: Bundle?) {

        // 设置 CSRFragment 的回调监听，用于处理 Contact Us 和 Deep Link 点击事件
        CSRFragment.setCallbacks(
            onContactUsClick = {
                LogUtils.e("ChatTest CSRFragment onContactUsClick")
                handleChatBotContactUs()
            },
            onDeepLinkClick = { csrDeepLinks, content ->
                LogUtils.e("ChatTest CSRFragment onDeepLinkClick csrDeepLinks: $csrDeepLinks, content: $content")
                handleChatBotDeepLink(content)
            }
        )
        // Configured before the fragment transaction below is committed.
        CSRUIConfig.setBackgroundColor(Color.CFFFFF8F7)
        GlComposeConfig.registerCustomColorScheme(GlColorScheme(), GlColorScheme(), lightColors, null)

        // replace removes any fragment already in the fcv container before adding a new
        // CSRFragment, so only one instance sits there.
        supportFragmentManager.commit {
            replace(binding.fcv.id, CSRFragment::class.java, null, null)
        }
        binding.composeView.setContent {
            // Uses the context from AppContext.peekContext rather than the activity; it feeds the
            // HealthConnectManager and the package name put into the Play Store intent.
            val context = AppContext.peekContext()
            val scope = rememberCoroutineScope()
            val showLoading = remember { mutableStateOf(false) }
            // remember keeps one manager across recompositions; openGoogleHealthConnect builds a
            // separate one of its own.
            val healthConnectManager = remember { HealthConnectManager(context) }
            // Launched from the update dialog's onUpdate; once the store activity returns, this
            // callback checks in a coroutine whether any target Health Connect permission is held.
            val playStoreLauncher =
                rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    scope.launch {
                        if (!healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)) {
                            runCatching {
                            }
                        }
                    }
                }
            // Launched from the sheet's Continue only when the SDK is available and no target
            // permission is held; its result triggers doWithPermissionsCheck on the same
            // permission set.
            val permissionsLauncher =
                rememberLauncherForActivityResult(HealthConnectManager.requestPermissionsActivityContract()) { granted ->
                    scope.launch {
                        healthConnectManager.doWithPermissionsCheck(HealthConnectManager.targetPermissions) {
                        }
                    }
                }
            LazyFitTheme {
                LazyFitCompositionProvider {
                    // remember returns the activity's own snapshot list, so entries appended by
                    // goToPlanSettings from outside composition show up in NavDisplay.
                    val backStack = remember { navigationBackStack }
                    // Forward moves slide the new page in from the right edge while the old page
                    // leaves to the left; pops mirror this, with each slide lasting 300 ms.
                    NavDisplay(backStack = backStack,
                        modifier = Modifier.fillMaxSize(),
                        onBack = { backStack.back() },
                        transitionSpec = {
                            slideInHorizontally(animationSpec = tween(300)) { it } togetherWith slideOutHorizontally(
                                animationSpec = tween(300)
                            ) { -it }
                        },
                        popTransitionSpec = {
                            slideInHorizontally(animationSpec = tween(300)) { -it } togetherWith slideOutHorizontally(
                                animationSpec = tween(300)
                            ) { it }
                        },
                        entryProvider = entryProvider {
                            entry<CustomChatBotScreen.Main> {
                                CustomChatBotPage()
                            }
                            // The PlanSetting entry gets a view model scoped by viewModel(), and
                            // both its back button and the callback given to initData pop the
                            // stack back to Main.
                            entry<CustomChatBotScreen.PlanSetting> { screen ->
                                val vm = viewModel<PlanSettingViewModel>()
                                vm.initData { backStack.back() }
                                PlanSettingScreen(vm,  onBackClicked = { backStack.back() })
                            }
                        })
                    // Both dismiss and selection hide the sheet first; selection then runs
                    // handleLanguageSelection on Main, whose callback drives the showLoading
                    // dialog below.
                    if (showLanguageBottomSheetState.value) {
                        LanguageSelectionBottomSheet(
                            onDismiss = {
                                showLanguageBottomSheetState.value = false
                            },
                            onLanguageSelected = {
                                showLanguageBottomSheetState.value = false
                                scope.launch(Dispatchers.Main) {
                                    handleLanguageSelection(it) {
                                        showLoading.value = it
                                    }
                                }
                            }
                        )
                    }
                    // Continue logs an event and checks the SDK: if it is available, the sheet
                    // closes and permissions are requested; if not, the sheet is swapped for the
                    // update dialog. Later logs an event and closes the sheet.
                    if (showHealthConnectSheetState.value) {
                        HealthConnectSheetDialog(onDismiss = {
                            showHealthConnectSheetState.value = false
                        }, onContinue = {
                            "settingshealthsheet_continue_click".send()
                            val isHealthConnectAvailable = healthConnectManager.checkSdkAvailable()

                            if (isHealthConnectAvailable) {
                                showHealthConnectSheetState.value = false
                                // Permissions are checked in a coroutine; if the app already holds
                                // any of the target permissions, no request is launched.
                                scope.launch {
                                    if (!healthConnectManager.hasAnyPermissions(HealthConnectManager.targetPermissions)) {
                                        permissionsLauncher.launch(HealthConnectManager.targetPermissions)
                                    }
                                }
                            } else {
                                // 需要更新 Health Connect，显示更新弹窗
                                showHealthConnectUpdateDialogState.value = true
                                // Both flags change in one callback, so the next composition shows
                                // the update dialog and no longer shows the sheet.
                                showHealthConnectSheetState.value = false
                            }
                        }, onLater = {
                            "settingshealthsheet_later_click".send()
                            showHealthConnectSheetState.value = false
                        })
                    }
                    // Update tries to open the Play Store page; whether the launch succeeds or
                    // throws, the dialog closes afterwards.
                    if (showHealthConnectUpdateDialogState.value) {
                        HealthConnectUpdateDialog(
                            onDismiss = {
                                showHealthConnectUpdateDialogState.value = false
                            },
                            onUpdate = {
                                "settingshealthdialog_update_click".send()
                                try {
                                    // 尝试打开 Play Store 更新页面
                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        // setPackage limits the intent to the Play Store package;
                                        // if no installed activity matches, launch throws and the
                                        // catch block logs the stack trace as an event.
                                        setPackage("com.android.vending")
                                        data =
                                            Uri.parse("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding")
                                        putExtra("overlay", true)
                                        putExtra("callerId", context.packageName)
                                    }
                                    // Sent through playStoreLauncher rather than startActivity, so
                                    // that its result callback runs when the user comes back.
                                    playStoreLauncher.launch(intent)

                                } catch (e: Exception) {
                                    "settingshealthdialog_updateerror_show".send(logEventBundleOf("content" to e.stackTraceToString()))
                                }
                                showHealthConnectUpdateDialogState.value = false
                            },
                            onLater = {
                                "settingshealthdialog_later_click".send()
                                showHealthConnectUpdateDialogState.value = false
                            },
                        )
                    }

                }
            }
            // Drawn outside LazyFitTheme; it is shown while handleLanguageSelection reports true,
            // and dismissing it clears the flag.
            if (showLoading.value) {
                CommonLoadingDialog(onDismissRequest = {
                    showLoading.value = false
                })
            }
        }
    }

    override fun getLogPageName(): String {
        return ""
    }

    override fun getViewBinding(): ActivityChatBotBinding {
        return ActivityChatBotBinding.inflate(layoutInflater)
    }

    /**
     * overridePendingTransition is called right after super.finish, so the
     * slide_in_left/slide_out_right pair applies to this exit.
     */
    override fun finish() {
        // 退出时使用从左到右的滑动动画
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * ChatBot: 处理 ChatBot Contact Us 点击
     */
    private fun handleChatBotContactUs() {
        // Clicks less than 600 ms after the last accepted one are dropped without updating the
        // timestamp: accepted at 1000, dropped at 1500 (diff 500), accepted again at 1650 (diff
        // 650).
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastContactUsClickTime < 600) {
            LogUtils.e("ChatBotDeepLink: handleChatBotContactUs click too fast, ignored")
            return
        }
        lastContactUsClickTime = currentTime

        hideKeyboard()
        LogUtils.e("ChatBotDeepLink: handleChatBotContactUs")
        // 跳转到反馈页面
        val extra = arrayListOf("from_custom_bot")
        // The feedback intent is tagged "from_custom_bot", while the deep-link paths below use
        // their own tags; the keyboard is already hidden by this point.
        val intent = LazyFitUtil.getFeedbackIntent(extra)
        val options = LazyFitUtil.transferAnimation(AppContext.peekContext())
        startActivity(intent, options.toBundle())
    }

    /**
     * ChatBot: 处理 ChatBot Deep Link
     */
    private fun handleChatBotDeepLink(content: String) {
        // Empty or whitespace-only content returns before handleDeepLink, so it does not use up
        // the deep-link debounce window.
        if (content.isBlank()) {
            LogUtils.e("ChatBotDeepLink: content is null or blank")
            return
        }

        // 处理 deepLink，内部已包含防抖和隐藏键盘逻辑
        handleDeepLink(content)
    }

    /**
     * Called from handleChatBotDeepLink with only the link, so setLoading and contentParam stay
     * null: clearCache then shows no loading dialog, and openContactUsWithHealthIssue gets a null
     * question.
     */
    private fun handleDeepLink(deepLink: String, setLoading: ((Boolean) -> Unit)? = null, contentParam: String? = null) {
        // 防抖：检查点击间隔时间
        val currentTime = System.currentTimeMillis()
        // Has its own timestamp, separate from lastContactUsClickTime, so a recent Contact Us
        // click does not block a deep link; as in Contact Us, dropped clicks leave the timestamp
        // unchanged.
        if (currentTime - lastDeepLinkClickTime < 600) {
            LogUtils.e("ChatBotDeepLink: click too fast, ignored")
            return
        }
        lastDeepLinkClickTime = currentTime

        // 关闭键盘
        hideKeyboard()

        // 去除前缀 "#" 和空格
        val cleanLink = deepLink.removePrefix("#").trim()

        // 检查是否为网址（http:// 或 https://），直接打开 web
        if (cleanLink.startsWith("http://", ignoreCase = true) ||
            cleanLink.startsWith("https://", ignoreCase = true)
        ) {
            openWebUrl(cleanLink)
            return
        }

        // 处理其他 deepLink
        when (ChatBotDeepLinkType.fromString(cleanLink)) {
            // lifecycleScope ties the clearing job to this activity's lifecycle.
            ChatBotDeepLinkType.CLEAR_CACHE -> {
                clearCache(lifecycleScope, setLoading)
            }
            ChatBotDeepLinkType.GO_TO_DELETE_ACCOUNT -> {
                // 跳转到删除账号页面
                openDeleteAccount(this)
            }
            ChatBotDeepLinkType.OPEN_GO_TO_APP_STORE -> {
                // 跳转到管理会员页面
                openGoToAppStore(this)
            }
            ChatBotDeepLinkType.RESTORE_MEMBERSHIP -> {
                // 恢复会员
                restoreMembership()
            }
            ChatBotDeepLinkType.CHANGE_LANGUAGE -> {
                // 打开语言选择弹窗
                openLanguageSelection(this)
            }
            ChatBotDeepLinkType.CHANGE_WORKOUT_TYPE -> {
                // 跳转到 Plan Setting 页面
                goToPlanSettings(this, PlanSettingChangeType.WORKOUT_PLACE)
            }
            ChatBotDeepLinkType.CHANGE_FITNESS_LEVEL -> {
                // 跳转到 Plan Setting 页面
                goToPlanSettings(this, PlanSettingChangeType.FITNESS_LEVEL)
            }
            ChatBotDeepLinkType.CHANGE_PHYSICAL_LIMITATIONS -> {
                // 跳转到 Plan Setting 页面
                goToPlanSettings(this, PlanSettingChangeType.PHYSICAL_LIMITATIONS)
            }
            ChatBotDeepLinkType.CHANGE_WORKOUT_DURATION -> {
                // 跳转到 Plan Setting 页面
                goToPlanSettings(this, PlanSettingChangeType.DURATION)
            }
            ChatBotDeepLinkType.CONTACT_US -> {
                // 跳转到反馈页面
                openContactUs(this)
            }
            ChatBotDeepLinkType.HEALTH_ISSUE_CONTACT_US -> {
                // 打开 Contact Us 页面
                openContactUsWithHealthIssue(this, contentParam)
            }
            ChatBotDeepLinkType.MODIFY_PROFILE -> {
                // 跳转到个人信息编辑页面
                openEditProfilePage(this)
            }
            ChatBotDeepLinkType.RECOVER_EXERCISES -> {
                // 跳转到 Recover Exercises 页面
                openRecoverExercisesPage(this)
            }
            ChatBotDeepLinkType.CONNECT_APPLE_HEALTH -> {
                // 跳转到 Google Health Connect
                openGoogleHealthConnect(this)
            }
            // A link that maps to no type does nothing, though the debounce timestamp and the
            // hidden keyboard have already taken effect.
            null -> {
                // 其他 deepLink，忽略
                return
            }
        }
    }

    private fun openWebUrl(url: String) {
        LogUtils.e("ChatBotDeepLink: openWebUrl $url")
        // Opens the URL through WebViewFragment with the tag "chatbot_web".
        WebViewFragment.open(this, url, "", "chatbot_web")
    }

    private fun hideKeyboard() {
        // The safe cast and null checks make this a no-op when the service or the decor view's
        // window token is missing; using the window token hides the keyboard no matter which view
        // has focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val decorView = window?.decorView
        val windowToken = decorView?.windowToken
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Runs on IO; the loading callback and the toast switch to Main around
     * DownloadManager.clearCache. If clearCache throws, the coroutine ends before the second Main
     * block, so there is no reset or toast.
     */
    private fun clearCache(coroutineScope: CoroutineScope, setLoading: ((Boolean) -> Unit)?) {
        LogUtils.e("ChatBotDeepLink: clearCache")
        coroutineScope.launch(Dispatchers.IO) {
            // These eight video and audio source types are the only ones passed to
            // DownloadManager.clearCache.
            val types = listOf(
                SourceType.H_VIDEO,
                SourceType.V_VIDEO,
                SourceType.PREVIEW_VIDEO,
                SourceType.DUB,
                SourceType.ACTION_STEP_AUDIO,
                SourceType.WALKING_NEXT_UP_AUDIO,
                SourceType.WALKING_COUNTDOWN_AUDIO,
                SourceType.WALKING_MOTIVATION_AUDIO
            )

            withContext(Dispatchers.Main) {
                setLoading?.invoke(true)
            }
            DownloadManager.clearCache(types)
            withContext(Dispatchers.Main) {
                setLoading?.invoke(false)
                ToastUtils.showShort(R.string.lft_android_clean_complete)
            }
        }
    }

    private fun openDeleteAccount(context: Context) {
        LogUtils.e("ChatBotDeepLink: openDeleteAccount")
        // Opens DeleteAccountFragment inside a ContainerActivity started from the given context.
        ContainerActivity.open(DeleteAccountFragment::class.java).launch(context)
    }

    private fun openGoToAppStore(context: Context) {
        LogUtils.e("ChatBotDeepLink: openGoToAppStore")
        // Posts a request tagged "setting_manage_membership" rather than starting an activity
        // directly.
        OpenManageMembershipActivityRequest("setting_manage_membership").post()
    }

    private fun restoreMembership() {
        LogUtils.e("ChatBotDeepLink: restoreMembership")
        // Sends a GuideRestoreRequest and waits for no result here.
        GuideRestoreRequest().post()
    }

    private fun openLanguageSelection(context: Context) {
        LogUtils.e("ChatBotDeepLink: openLanguageSelection")
        // Only sets the field; the composition then shows LanguageSelectionBottomSheet.
        showLanguageBottomSheetState.value = true
    }

    private fun goToPlanSettings(context: Context, type: PlanSettingChangeType) {
        LogUtils.e("ChatBotDeepLink: goToPlanSettings type=$type")
        // Every call appends another PlanSetting entry, so two accepted clicks stack two copies;
        // popping returns through each copy to Main.
        navigationBackStack.add(CustomChatBotScreen.PlanSetting)
    }

    private fun openContactUs(context: Context) {
        LogUtils.e("ChatBotDeepLink: openContactUs")
        // 跳转到反馈页面
        val extra = arrayListOf("from_chatmessage_deeplink")
        // Same feedback intent as Contact Us, tagged "from_chatmessage_deeplink" and started from
        // the given context instead of the activity.
        val intent = LazyFitUtil.getFeedbackIntent(extra)
        val options = LazyFitUtil.transferAnimation(context)
        context.startActivity(intent, options.toBundle())
    }

    private fun openContactUsWithHealthIssue(
        context: Context,
        question: String?
    ) {
        LogUtils.e("ChatBotDeepLink: openContactUsWithHealthIssue question=$question")
        // 复用 Contact Us 跳转逻辑
        val extra = arrayListOf("from_chatbot_healthissue_auto_contactus")
        // The tag "from_chatbot_healthissue_auto_contactus" is the only difference from
        // openContactUs.
        val intent = LazyFitUtil.getFeedbackIntent(extra)
        val options = LazyFitUtil.transferAnimation(context)
        context.startActivity(intent, options.toBundle())
    }

    private fun openEditProfilePage(context: Context) {
        LogUtils.e("ChatBotDeepLink: openEditProfilePage")
        // 跳转到个人信息编辑页面
        MyProfileActivity.start(context)
    }

    private fun openRecoverExercisesPage(context: Context) {
        LogUtils.e("ChatBotDeepLink: openRecoverExercisesPage")
        // Starts ManageExerciseActivity from the given context.
        ManageExerciseActivity.start(context)
    }

    private fun openGoogleHealthConnect(context: Context) {
        LogUtils.e("ChatBotDeepLink: openGoogleHealthConnect")
        "settings_healthconnect_click".send()
        // Logs the settings event, then lets handleHealthConnectClick decide through its callback
        // whether the Health Connect sheet field is set to show.
        handleHealthConnectClick(HealthConnectManager(context), context, lifecycleScope) {
            showHealthConnectSheetState.value = it
        }
    }

    // ChatBot: 快速点击防抖
    private var lastDeepLinkClickTime = 0L
}
