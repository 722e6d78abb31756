/*
 * Builds an in-app diagnostic and test panel: it prints app, account, plan and rating state, and
 * gives buttons that reset stored counters, open survey and retention flows, post a test
 * notification, add workout history or wipe the local user. doCreateView fills the static info
 * header, then initView wires the buttons and fills five collapsible sections, then initObserver
 * binds the target-day label to exercise history. Both history buttons turn PlanManager's action
 * wrappers for the selected plan into ExerciseHistory records and pass them to
 * ExerciseHistoryManager.commitHistory. Most other buttons call one manager or remove one or two
 * PersistData keys. The device-id button runs a long wipe sequence in lifecycleScope and ends by
 * restarting the app.
 */
package com.zaldanor.android.picturexx.view.setting

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentManagerBinding
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfo
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfoType
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.focusedAreasDisplayContent
import com.zaldanor.android.picturexx.ext.heightDisplayContent
import com.zaldanor.android.picturexx.ext.injuryAreasDisplayContent
import com.zaldanor.android.picturexx.ext.isPlan
import com.zaldanor.android.picturexx.ext.targetWeightDisplayContent
import com.zaldanor.android.picturexx.ext.weightDisplayContent
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.handler.UserChangedHandler
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.BadgeManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ScoreManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.manager.LoginManager
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.history.MoodHistoryManager
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.payment.R as PaymentR
import com.zaldanor.android.picturexx.payment.dteain.DetainUtil
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager
import com.zaldanor.android.picturexx.util.EncourageContentHelper
import com.zaldanor.android.picturexx.util.LazyFitMonitorUtil
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.util.SurveyResultParser
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.android.reminder.HowToReminderActivity
import com.zaldanor.android.reminder.NoNotificationAccessDialogActivity
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.BillingActivityUtils
import com.zaldanor.base.utils.NotificationUtil
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosted through the companion open(), which puts this fragment inside a ContainerActivity; the
 * layout comes from getViewBinding.
 */
class ManagerFragment : BaseFragment<FragmentManagerBinding>() {

    /**
     * All three steps read or write binding, so they run only after the view binding has been
     * inflated by the base class.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        initDebugInfo()
        initView()
        initObserver()
    }

    private fun initObserver() {
        // Runs with the fragment as lifecycle owner, so the label is recomputed from the selected
        // plan each time historyData emits while the fragment is active.
        ExerciseHistoryManager.historyData.observe(this) {
            val planInfo =
                ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(PlanManager.selectedPlanType)

            // targetExerciseIndex is zero-based, so an index of 0 is shown as "target: day 1".
            binding.tvPlanTargetDay.text = "target: day ${planInfo.targetExerciseIndex + 1}"
        }
    }

    private fun initView() {
        // activity is null once the fragment is detached, and the click then does nothing.
        binding.btnBack.setSingleClickListener {
            activity?.finish()
        }
        binding.btnAdd.setSingleClickListener {
            increaseTrainOneDay()
        }

        binding.btnBatchAdd.setSingleClickListener {
            batchAddAllTraining()
        }

        binding.btnOpenNativeSurvey.setSingleClickListener {
            val surveyActivity = context
            // If the context is not an ActivityResultRegistryOwner, the click does nothing and no
            // survey opens.
            if (surveyActivity is ActivityResultRegistryOwner) {
                val intent = NativeGuideActivity.getFirstSurveyIntent(surveyActivity, true, "debug")
                try {
                    // A fresh random key gives each click its own registration. The result
                    // callback only unregisters it, so the survey outcome is ignored here.
                    lateinit var surveyLauncher: ActivityResultLauncher<Intent>
                    surveyLauncher = surveyActivity.activityResultRegistry.register(
                        UUID.randomUUID().toString(),
                        ActivityResultContracts.StartActivityForResult()
                    ) { _ ->
                        surveyLauncher.unregister()
                    }
                    // The transition options come from LazyFitUtil.transferAnimation. Any
                    // exception from register or launch is caught, and its stack trace is logged
                    // only in debug mode.
                    surveyLauncher.launch(intent, LazyFitUtil.transferAnimation(AppContext.peekContext()))
                } catch (t: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(t))
                    }
                }
            }
        }

        binding.btnOpenSecondarySurvey.setSingleClickListener {
            val surveyActivity = context
            if (surveyActivity is ActivityResultRegistryOwner) {
                val intent = NativeGuideActivity.getSecondSurveyIntent(
                    surveyActivity,
                    UserProfileManager.userProfile
                )
                try {
                    // This button and the meal button register under the shared
                    // NativeGuideActivity.contractsKey instead of a random key, and their empty
                    // callbacks drop the result.
                    surveyActivity.activityResultRegistry.register(
                        NativeGuideActivity.contractsKey,
                        ActivityResultContracts.StartActivityForResult()
                    ) { _ ->
                    }.launch(intent, LazyFitUtil.transferAnimation(AppContext.peekContext()))
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }
        }

        binding.btnOpenMealSurvey.setSingleClickListener {
            val surveyActivity = context
            if (surveyActivity is ActivityResultRegistryOwner) {
                // Same register-and-launch pattern as the secondary survey, with the meal survey
                // intent.
                val intent = NativeGuideActivity.getMealSurveyIntent(surveyActivity)
                try {
                    surveyActivity.activityResultRegistry.register(
                        NativeGuideActivity.contractsKey,
                        ActivityResultContracts.StartActivityForResult()
                    ) { _ ->
                    }.launch(intent, LazyFitUtil.transferAnimation(AppContext.peekContext()))
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }
        }

        binding.btnGetAllBadge.setSingleClickListener {
            showProgress("获取徽章")
            // Starts from every badge the app offers and removes the ones the user already holds,
            // so only missing badges are committed.
            val localBadgeList = BadgeManager.getAvailableBadgeInfoList()
            val allAchievedBadge = BadgeCollectManager.getAllAchievedBadge()
            val achievedBadgeIds = allAchievedBadge.map { it.badgeId }
            // Unlimited badges stay in the list even when already achieved. For example, with a
            // limited badge A and an unlimited badge B that are both achieved, only B is
            // committed.
            localBadgeList.removeAll {
                !it.isUnlimited && achievedBadgeIds.contains(it.id)
            }
            // The commit and the reload run on the IO dispatcher. initBadge runs whether or not
            // the commit succeeded. The progress dialog and toast are then handled back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val success = BadgeCollectManager.commitBadge(localBadgeList.map { it.toBadge() })
                BadgeCollectManager.initBadge()
                withContext(Dispatchers.Main) {
                    hideProgress()
                    if (success) {
                        ToastUtils.showShort("获取徽章成功")
                    } else {
                        ToastUtils.showShort("获取徽章失败")
                    }
                }
            }
        }

        binding.btnCloseRetention.setSingleClickListener {
            // Opens the close-retention page with SkuManager.skuForCloseRetain and "debug" as the
            // source. The empty string and -1 are passed through unchanged.
            DetainUtil.toConvertRetain(SkuManager.skuForCloseRetain, "debug", "", -1)
        }

        binding.btnPayRetention.setSingleClickListener {
            DetainUtil.toPurchaseDetainPage("lazyfit_sub_yearly_7dt", "debug", "")
        }

        binding.btnCleanTodayVipOpenCount.setSingleClickListener {
            // Resetting both today's open count and the last opening time to zero clears both
            // stored values that BillingActivityUtils keeps for the billing page.
            BillingActivityUtils.setBillingOpenedTimesToday(0)
            BillingActivityUtils.setLatestBillingOpeningTime(0L)
        }
        binding.btnCleanPurchaseDetailOpenCount.setSingleClickListener {
            // Both retention counters are removed together, so the purchase retention page and the
            // convert retention page start again from no stored count.
            PersistData.remove("purchase_retain_count")
            PersistData.remove("convert_retain_count")
        }
        binding.btnCleanComplexVipOpenRecord.setSingleClickListener {
            PersistData.remove("key_has_show_complex_conversion_page")
        }

        binding.btnMeal.setSingleClickListener {
            MealDataManager.clearMealPlan()
        }

        binding.btnRestTime.setSingleClickListener {
            LazyFitUtil.cleanTodayAdjustRestTimeCount()
        }

        binding.btnCleanWorkoutCategory.setSingleClickListener {
            // The key is removed from the "plan" namespace of MultiPersistData, not from
            // PersistData.
            MultiPersistData.remove("plan", "key_workout_category_cache")
        }

        binding.btnCleanCustomRestTime.setSingleClickListener {
            // Removing the stored custom rest time also clears today's adjust count, the same call
            // that btnRestTime makes on its own.
            PersistData.remove("key_user_reset_rest_time")
            LazyFitUtil.cleanTodayAdjustRestTimeCount()
        }

        binding.btnPushReminder.setSingleClickListener {
            // When notifications are enabled, a test notification is posted. Otherwise this app's
            // notification settings page opens, and the new-task flag lets it start from any
            // context.
            context?.let { context ->
                val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                if (isEnabled) {
                    pushNotification(context)
                } else {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    startActivity(intent)
                }
            }
        }

        binding.btnReminderSetHasPermission.setSingleClickListener {
            context?.let { HowToReminderActivity.open(it, null) }
        }

        binding.btnReminderSetNoPermission.setSingleClickListener {
            context?.let {
                // The fragment context only checks that the fragment is attached. The dialog
                // activity itself is opened with AppContext.peekContext() and an empty log bundle.
                NoNotificationAccessDialogActivity.open(AppContext.peekContext(), logEventBundleOf())
            }
        }

        binding.btnCleanLocalBadgeInfo.setSingleClickListener {
            // run on the nullable context only skips the clear when the fragment is detached; the
            // context itself is not used.
            context?.run { BadgeCollectManager.clear() }
        }

        binding.btnDeleteDeviceId.setSingleClickListener {
            context?.let {
                // Nothing is cleared until the user confirms. The cancel button only closes the
                // dialog.
                AlertDialog.Builder(it)
                    .setMessage("确定删除Device id吗？")
                    .setPositiveButton("确定") { _, _ ->
                        // Wipe local user data, assign a new device id, then restart the app
                        lifecycleScope.launch {
                            // The steps run in order inside one try block. If any step throws, the
                            // later steps, including the new device id and the restart, are
                            // skipped, and the user sees a toast and a dialog with the exception
                            // message.
                            try {
                                // Downloads are cancelled before the histories and caches they
                                // might write to are cleared.
                                DownloadManager.cancelAllDownloadTask()
                                ExerciseHistoryManager.cleanHistory()
                                FavoriteHistoryManager.cleanHistory()
                                MoodHistoryManager.cleanHistory()
                                WeightHistoryManager.cleanHistory()
                                UserProfileManager.cleanUserProfile()
                                PlanManager.cleanCache()
                                PlanManager.cleanPlanCache()
                                PersistData.remove("key_has_not_complete_second_plan_survey")
                                PersistData.remove("key_has_complete_second_plan_survey")
                                MealDataManager.clearMealPlan()
                                BillingActivityUtils.setBillingOpenedTimesToday(0)
                                BillingActivityUtils.setLatestBillingOpeningTime(0L)
                                LoginManager.clear()
                                BadgeCollectManager.clear()
                                LogActivitiesManager.clean()
                                EncourageContentHelper.clean()
                                AppViewModel.getInstance().clearSession()
                                AppViewModel.getInstance().removeUserInformation()
                                // The new random UUID is stored under "device_id" only after all
                                // user data and session state have been cleared.
                                PersistData.set(
                                    "device_id",
                                    UUID.randomUUID().toString()
                                )
                                // lifecycleScope is cancelled when the fragment is destroyed, so
                                // leaving the screen during this two-second pause skips the flag
                                // reset and the restart.
                                delay(2000)
                                // The flag is reset just before the restart, so the restarted
                                // process reads it as false.
                                UserChangedHandler.hasDeletedUser = false
                                LazyFitUtil.restartApp(AppContext.peekContext())
                            } catch (e: Exception) {
                                LogUtils.e(e.stackTraceToString())
                                ToastUtils.showShort("删除Device id处理失败")
                                AlertDialog.Builder(it)
                                    .setMessage(e.message)
                                    .setPositiveButton("确定", null)
                                    .show()
                            }
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }

        // Each of the five sections below takes a snapshot of its text once, here. Toggling a
        // section later only changes its visibility and does not refresh the content.
        initScoreInfo()

        initUserProfileInfo()

        initSurveyHistoryInfo()

        initDeviceCollectionInfo()

        initEncourageContentInfo()
    }

    /**
     * Starts false, so every section opens collapsed. Each section has its own flag, so they
     * toggle independently.
     */
    private var scoreInfoIsShow = false
    private fun initScoreInfo() {
        // The lambda reads the field each time it runs, so calling it after a toggle updates the
        // arrow: ▼ when the text is shown, ▲ when it is hidden.
        val updateInfoTitleFun = {
            binding.tvScoreTitle.text =
                "rateInfo  " + if (scoreInfoIsShow) "▼" else "▲"
        }
        updateInfoTitleFun.invoke()
        binding.tvScoreInfo.isVisible = scoreInfoIsShow
        // Read once from PersistData through getScoreInfo.
        binding.tvScoreInfo.text = getScoreInfo()

        // Flips the flag, then refreshes the title and the visibility from the new value.
        binding.tvScoreTitle.setSingleClickListener {
            scoreInfoIsShow = !scoreInfoIsShow
            updateInfoTitleFun.invoke()
            binding.tvScoreInfo.isVisible = scoreInfoIsShow
        }
    }

    private var userProfileInfoIsShow = false
    private fun initUserProfileInfo() {
        val updateInfoTitleFun = {
            binding.tvUserProfileTitle.text =
                "userProfileInfo  " + if (userProfileInfoIsShow) "▼" else "▲"
        }
        updateInfoTitleFun.invoke()
        binding.tvUserProfileInfo.isVisible = userProfileInfoIsShow
        // Built once from UserProfileManager.userProfile through getUserProfileInfo.
        binding.tvUserProfileInfo.text = getUserProfileInfo()

        binding.tvUserProfileTitle.setSingleClickListener {
            userProfileInfoIsShow = !userProfileInfoIsShow
            updateInfoTitleFun.invoke()
            binding.tvUserProfileInfo.isVisible = userProfileInfoIsShow
        }
    }

    private var surveyHistoryInfoIsShow = false
    private fun initSurveyHistoryInfo() {
        val updateInfoTitleFun = {
            binding.tvSurveyHistoryTitle.text =
                "surveyHistoryInfo  " + if (surveyHistoryInfoIsShow) "▼" else "▲"
        }
        updateInfoTitleFun.invoke()
        binding.tvSurveyHistoryInfo.isVisible = surveyHistoryInfoIsShow
        // The survey content map's toString output is parsed back into a JSON tree so Gson can
        // print it indented. A null map is turned into an empty string before parsing. This work
        // runs on the main thread during view creation.
        binding.tvSurveyHistoryInfo.text =
            GsonBuilder().setPrettyPrinting().create().toJson(
                JsonParser().parse(
                    SurveyResultParser.getContentMap(
                        UserProfileManager.surveyHistory
                    )?.toString() ?: ""
                )
            )

        binding.tvSurveyHistoryTitle.setSingleClickListener {
            surveyHistoryInfoIsShow = !surveyHistoryInfoIsShow
            updateInfoTitleFun.invoke()
            binding.tvSurveyHistoryInfo.isVisible = surveyHistoryInfoIsShow
        }
    }

    private var deviceCollectionInfoIsShow = false
    private fun initDeviceCollectionInfo() {
        val updateInfoTitleFun = {
            binding.tvDeviceCollectionTitle.text =
                "deviceCollectionInfo  " + if (deviceCollectionInfoIsShow) "▼" else "▲"
        }
        updateInfoTitleFun.invoke()
        binding.tvDeviceCollectionInfo.isVisible = deviceCollectionInfoIsShow

        // Building the device-info JSON and pretty-printing it run on IO. Only the assignment to
        // the TextView is moved back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val content = GsonBuilder().setPrettyPrinting().create().toJson(
                JsonParser().parse(
                    LazyFitMonitorUtil.getDeviceInfoContentJson()
                )
            )
            withContext(Dispatchers.Main) {
                binding.tvDeviceCollectionInfo.text = content
            }
        }

        binding.tvDeviceCollectionTitle.setSingleClickListener {
            deviceCollectionInfoIsShow = !deviceCollectionInfoIsShow
            updateInfoTitleFun.invoke()
            binding.tvDeviceCollectionInfo.isVisible = deviceCollectionInfoIsShow
        }
    }

    private var encourageContentInfoIsShow = false
    private fun initEncourageContentInfo() {
        val updateInfoTitleFun = {
            binding.tvEncourageTitle.text =
                "encourageContentInfo  " + if (encourageContentInfoIsShow) "▼" else "▲"
        }
        updateInfoTitleFun.invoke()
        binding.tvEncourageInfo.isVisible = encourageContentInfoIsShow
        // One line is added per day of the selected plan, with a zero-based index. A count of 3
        // yields "day 1" to "day 3" for contents 0 to 2, and a count of 0 leaves the text empty.
        var str = ""
        repeat(
            PlanManager.getPlanActionGroupCount(
                PlanManager.selectedPlanType
            )
        ) {
            str += "day ${it + 1}: ${EncourageContentHelper.getEncourageContent(it)}\n"
        }
        binding.tvEncourageInfo.text = str

        binding.tvEncourageTitle.setSingleClickListener {
            encourageContentInfoIsShow = !encourageContentInfoIsShow
            updateInfoTitleFun.invoke()
            binding.tvEncourageInfo.isVisible = encourageContentInfoIsShow
        }
    }

    /**
     * Adds a completed record for every day of the selected plan at once. The rating condition is
     * checked first, with 100f, before any history is built.
     */
    private fun batchAddAllTraining() {
        ScoreManager.checkCondition1(100f)
        val totalDay = PlanManager.getPlanActionGroupCount(PlanManager.selectedPlanType)
        val list = arrayListOf<ExerciseHistory>()
        // Day indices run from 0 to totalDay - 1. A day with no action wrapper is skipped, so a
        // 28-day plan with two missing wrappers yields 26 records.
        repeat(totalDay) {
            val actionWrapper =
                PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, it)
            if (actionWrapper != null) {
                // Every record hashes its actions against the current Date. Its source info is
                // serialized to a JSON string, and its duration and calories are the wrapper's
                // totals converted to Double.
                list.add(
                    ExerciseHistory.create(
                        actionWrapper.actionSetSourceType,
                        SimpleActionSet.create(
                            ActionSetType.VIDEO,
                            actionWrapper.toSimpleActionGroupV2(),
                            null
                        ),
                        actionWrapper.getDateActionHash(Date()),
                        ActionSetSource.create(
                            actionWrapper.actionSetSourceType,
                            ActionSetSourceInfo(
                                PlanManager.planSettingsId,
                                if (actionWrapper.actionSetSourceType.isPlan) {
                                    // Plan sources are identified by plan type and day. Custom
                                    // sources are identified by the wrapper's key and day.
                                    ActionSetSourceInfoType.plan(
                                        actionWrapper.planType,
                                        actionWrapper.day
                                    )
                                } else {
                                    ActionSetSourceInfoType.custom(
                                        actionWrapper.key.key,
                                        actionWrapper.day
                                    )
                                }
                            ).toJsonString()
                        ),
                        1,
                        actionWrapper.getTotalSeconds().toDouble(),
                        actionWrapper.getTotalCalories().toDouble(),
                    )
                )
            }
        }
        // All records go to the history manager in a single commit call, not one call per day.
        ExerciseHistoryManager.commitHistory(history = list)
    }

    /**
     * Adds one record for the day that history marks as the next target. The rating condition is
     * checked with 100f even when no wrapper is found.
     */
    private fun increaseTrainOneDay() {
        ScoreManager.checkCondition1(100f)
        val targetDay =
            ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(PlanManager.selectedPlanType)
                .targetExerciseIndex

        val actionWrapper = PlanManager.getPlanActionDataWrapper(
            PlanManager.selectedPlanType,
            targetDay
        )
        // A null wrapper for the target index, for example when it is past the plan's last day,
        // commits nothing.
        if (actionWrapper != null) {
            val history = ExerciseHistory.create(
                actionWrapper.actionSetSourceType,
                SimpleActionSet.create(
                    ActionSetType.VIDEO,
                    actionWrapper.toSimpleActionGroupV2(),
                    null
                ),
                actionWrapper.getDateActionHash(Date()),
                ActionSetSource.create(
                    actionWrapper.actionSetSourceType,
                    ActionSetSourceInfo(
                        PlanManager.planSettingsId,
                        if (actionWrapper.actionSetSourceType.isPlan) {
                            // The source info uses the same plan-or-custom split as
                            // batchAddAllTraining.
                            ActionSetSourceInfoType.plan(
                                actionWrapper.planType,
                                actionWrapper.day
                            )
                        } else {
                            ActionSetSourceInfoType.custom(
                                actionWrapper.key.key,
                                actionWrapper.day
                            )
                        }
                    ).toJsonString()
                ),
                1,
                actionWrapper.getTotalSeconds().toDouble(),
                actionWrapper.getTotalCalories().toDouble(),
            )
            ExerciseHistoryManager.commitHistory(
                history = history

            )
        }
    }

    private fun initDebugInfo() {
        // Built once when the view is created. Values that change later are not refreshed on this
        // screen.
        binding.tvDebugInfo.text = buildString {
            append("versionName: ${AppContext.getVersionName()}\n")
            append("email: ${AppViewModel.getInstance().user.value?.email}\n")
            // versionCode is read from the package info. If the lookup throws, the error is logged
            // in debug mode and the line shows "null".
            append(
                "versionCode: ${
                    try {
                        AppContext.peekContext().packageManager.getPackageInfo(
                            AppContext.peekContext().packageName, 0
                        ).versionCode
                    } catch (t: Exception) {
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(t))
                        }
                        null
                    }
                }\n"
            )
            append("userId: ${AppViewModel.getUserId()}\n")
            append("initAppVersion: ${AppViewModel.getInstance().user.value?.appInitVersion}\n")
            append("isVipInHistory: ${AppViewModel.getInstance().isVipInHistory()}\n")
            append("isVip: ${AppViewModel.isVip()}\n")
            append("planSettingsId: ${PlanManager.planSettingsId}\n")
            append("selectedPlanType: ${PlanManager.selectedPlanType}\n")
            // Follows the MAT plan's first day, then its first action. Any missing link in that
            // chain prints "colorConfig: null".
            val customPlan = PlanManager.cachedPlans[PlanType.MAT]
            val customActionConfig =
                customPlan?.workoutPlanDays?.firstOrNull()?.actionGroup?.actions?.firstOrNull()
            if (customActionConfig != null) {
                append("colorConfig: ${customActionConfig.foregroundColor} - ${customActionConfig.backgroundColor}\n")
            } else {
                append("colorConfig: null\n")
            }
            append("scoreConfig: ${AbtestManager.getAppRateVariable()}\n")

            // The two totals are rounded up separately for the parts and together for the sum. So
            // 10.2 + 5.3 prints "16 (11 + 6)", and the parts can add up to more than the total.
            append(
                "totalBurnedCal: ${
                    ceil(
                        ExerciseHistoryManager.totalBurnedCal + LogActivitiesManager.totalBurnedCal
                    ).toInt()
                } " +
                    "(${ceil(ExerciseHistoryManager.totalBurnedCal).toInt()} " +
                    "+ ${ceil(LogActivitiesManager.totalBurnedCal).toInt()})\n"
            )
            append("totalExerciseTime(s): ${ExerciseHistoryManager.exerciseTime}\n")
            // Only "0" and "1" have labels. Any other method value prints as "-> null".
            append(
                "videoMethod: ${LazyFitUtil.getVideoMethod()} -> ${
                    mapOf("0" to "normal", "1" to "xml")
                        .get(LazyFitUtil.getVideoMethod())
                }\n"
            )
        }
    }

    /**
     * Each label comes from a string resource, and each value comes from a display extension on
     * the current profile. The text is read once when the section is initialised.
     */
    private fun getUserProfileInfo(): String {
        return "userProfileId: ${UserProfileManager.userProfile.profilesId}\n" +
            "${getString(R.string.lft_myprofile_motivation)}: ${UserProfileManager.motivation}\n" +
            "${getString(R.string.lft_myprofile_maingoal)}: ${UserProfileManager.userProfile.goal.displayName()}\n" +
            "${getString(R.string.lft_myprofile_focusarea)}: ${UserProfileManager.userProfile.focusedAreasDisplayContent()}\n" +
            "${getString(R.string.lft_myprofile_gender)}: ${UserProfileManager.userProfile.gender.displayName()}\n" +
            "${getString(R.string.lft_myprofile_age)}: ${UserProfileManager.userProfile.age}\n" +
            "${getString(R.string.lft_myprofile_height)}: ${UserProfileManager.userProfile?.heightDisplayContent()}\n" +
            "${getString(R.string.lft_myprofile_startingweight)}: ${UserProfileManager.userProfile?.weightDisplayContent()}\n" +
            "${getString(R.string.lft_myprofile_targetweight)}: ${UserProfileManager.userProfile?.targetWeightDisplayContent()}\n" +
            "${getString(R.string.lft_myprofile_physicallimitations)}: ${UserProfileManager.userProfile.injuryAreasDisplayContent()}\n" +
            "${getString(R.string.lft_myprofile_workoutplace)}: ${UserProfileManager.userProfile.workoutPlace.displayName()}\n" +
            "${getString(R.string.lft_myprofile_activitylevel)}: ${UserProfileManager.userProfile.activityLevel.displayName()}\n" +
            "${getString(R.string.lft_myprofile_fitnesslevel)}: ${UserProfileManager.userProfile.difficulty.displayName()}"
    }

    /**
     * Each value has a default for when nothing is stored: 0 for the counts and -1 for the trigger
     * count at the last display.
     */
    private fun getScoreInfo(): String {
        val count = PersistData.get(ScoreManager.KEY_SCORE_TRIGGER_COUNT, 0)
        val countSinceLastShow =
            PersistData.get(ScoreManager.KEY_LAST_SHOW_IN_COUNT, -1)
        // A missing timestamp defaults to 0L, so it is formatted as the epoch start in the
        // device's time zone, not as an empty value.
        val firstSystemDialogTimeMills =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date(
                    PersistData.get(ScoreManager.KEY_FIRST_SYSTEM_DIALOG_TIME, 0L)
                )
            )

        val systemDialogCount =
            PersistData.get(ScoreManager.KEY_SYSTEM_DIALOG_COUNT, 0)
        val lastShowTimeMills =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date(
                    PersistData.get(ScoreManager.KEY_LAST_SHOW_TIME, 0L)
                )
            )
        // trimIndent strips the shared leading indentation, so each of the five lines starts at
        // column zero.
        return """
            触发次数:$count
            最近一次展示时的触发次数: $countSinceLastShow
            第一次系统弹窗时间: $firstSystemDialogTimeMills
            系统弹窗次数: $systemDialogCount
            最近一次弹窗时间: $lastShowTimeMills
        """.trimIndent()
    }

    private fun pushNotification(context: Context) {
        // runCatching wraps the whole body, so a failure in creating the channel, reading the
        // strings or building the notification is dropped without logging.
        kotlin.runCatching {
            val channelId = "trial_reminder"
            // The channel is created or re-declared on every push, with the "trial_reminder" id
            // that the builder below also uses.
            NotificationUtil.createNotificationChannel(
                context,
                channelId,
                "Trial Reminder",
                NotificationManager.IMPORTANCE_HIGH,
                true
            )

            val title = context.getString(PaymentR.string.text_reminder_push_title)
            val content = context.getString(
                PaymentR.string.text_reminder_push_content,
                context.getString(PaymentR.string.app_name)
            )
            // FLAG_IMMUTABLE is passed with FLAG_UPDATE_CURRENT because newer Android versions
            // require a mutability flag on every PendingIntent. The wrapped Intent is empty.
            val intent = PendingIntent.getActivity(
                context,
                0, Intent(),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(PaymentR.mipmap.launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentIntent(intent)

            // The notification is posted only when POST_NOTIFICATIONS is granted and notifications
            // are still enabled. Otherwise the method returns without telling the user.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        // Each push gets its id from NotificationUtil.getUniqueNotificationId
                        // rather than a fixed number.
                        NotificationManagerCompat.from(context)
                            .notify(
                                NotificationUtil.getUniqueNotificationId(),
                                builder.build()
                            )
                    }
                } catch (t: Throwable) {
                }
            }
        }
    }

    companion object {
        /**
         * The screen's entry point: it launches a ContainerActivity that hosts this fragment
         * class.
         */
        fun open(context: Context) {
            ContainerActivity.open(ManagerFragment::class.java).launch(context)
        }
    }

    /**
     * An empty string is returned as this page's log name.
     */
    override fun getLogPageName(): String =
        ""

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentManagerBinding {
        // attachToParent is false, so the inflated root is returned and the view is added to the
        // container later rather than here.
        return FragmentManagerBinding.inflate(inflater, container, false)
    }
}
