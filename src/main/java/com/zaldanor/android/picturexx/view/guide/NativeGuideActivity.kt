/*
 * Runs a Compose survey flow on one screen, where the integer survey type carried in the launching
 * Intent selects both the content and the back-button behavior. The companion's factory methods
 * build those Intents, and doCreateView reads the same extras back and passes them to
 * SurveyComposition together with a completion callback. A null result closes the screen. A
 * non-null result goes through onCompleted, which sets RESULT_OK with the result, and for the
 * first-survey and get-my-plan types also posts a global event and starts a badge download before
 * closing. attachBaseContext and getResources send every resource lookup through locale and
 * resolution adjustment.
 */
package com.zaldanor.android.picturexx.view.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.remember
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MealEditType
import com.zaldanor.android.picturexx.bean.PlanSettingChangeType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityManageExerciseBinding
import com.zaldanor.android.picturexx.manager.BadgeManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import com.zaldanor.android.picturexx.view.compose.survey.SurveyComposition
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealProfile
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.android.ui.base.v2.BaseActivity
import com.zaldanor.android.ui.util.ResolutionManager
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The binding is used only for its composeView, which receives the whole survey UI.
 */
class NativeGuideActivity  : BaseActivity<ActivityManageExerciseBinding>() {
    companion object {
        const val ARG_FROM = "from"
        const val ARG_SURVEY_TYPE = "surveyType"
        const val ARG_PLAN_SETTING_TYPE = "planSettingType"
        const val ARG_IS_FROM_DELETE = "isOpenFromDelete"
        const val ARG_SURVEY_RESULT = "surveyResult"
        const val ARG_TEMP_USER_PROFILE = "tempUserProfile"
        const val ARG_TEMP_MEAL_PROFILE = "tempMealProfile"
        /**
         * Survey type codes run from 0 to 13 and travel under ARG_SURVEY_TYPE. A missing extra
         * reads as 0, so such a launch is treated as the first survey.
         */
        const val SURVEY_TYPE_FIRST_SURVEY = 0
        const val SURVEY_TYPE_PLAN_SETTING = 1
        const val SURVEY_TYPE_DURATION = 2
        const val SURVEY_TYPE_GET_MY_PLAN = 3
        const val SURVEY_TYPE_PART_1 = 4
        const val SURVEY_TYPE_SECOND_SURVEY = 5
        const val SURVEY_TYPE_CHANGE_PROFILE_MAIN_GOAL = 6
        const val SURVEY_TYPE_CHANGE_PROFILE_GENDER = 7
        const val SURVEY_TYPE_CHANGE_PROFILE_AGE = 8
        const val SURVEY_TYPE_CHANGE_PROFILE_HEIGHT= 9
        const val SURVEY_TYPE_CHANGE_PROFILE_START_WEIGHT = 10
        const val SURVEY_TYPE_CHANGE_PROFILE_TARGET_WEIGHT = 11
        const val SURVEY_TYPE_MEAL_SURVEY = 12
        const val SURVEY_TYPE_MEAL_EDIT = 13
        const val ARG_CUR_ACTION_ROUNDS = "curActionRounds"
        var surveyComplete: ((SurveyResult) -> Unit)? = null

        /**
         * The counter is atomic, so concurrent readers of contractsKey never receive the same
         * number.
         */
        private val mNextLocalRequestCode = AtomicInteger()
        /**
         * Each read builds a new key: the first read gives "NativeGuideActivity_rq#0" and the next
         * gives "NativeGuideActivity_rq#1".
         */
        val contractsKey get() = "NativeGuideActivity_rq#${mNextLocalRequestCode.getAndIncrement()}"

        /**
         * The default "launch" matches the fallback doCreateView uses when ARG_FROM is absent.
         */
        fun getFirstSurveyIntent(context: Context, isOpenFromDelete: Boolean, from: String = "launch"): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(ARG_FROM, from)
            intent.putExtra(ARG_IS_FROM_DELETE, isOpenFromDelete)
            intent.putExtra(ARG_SURVEY_TYPE, SURVEY_TYPE_FIRST_SURVEY)
            return intent
        }

        fun getPart1SurveyIntent(context: Context, isOpenFromDelete: Boolean, from: String = "launch"): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(ARG_FROM, from)
            intent.putExtra(ARG_IS_FROM_DELETE, isOpenFromDelete)
            intent.putExtra(ARG_SURVEY_TYPE, SURVEY_TYPE_PART_1)
            return intent
        }

        fun getMyPlanPageIntent(context: Context, from: String = "launch"): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(ARG_FROM, from)
            intent.putExtra(ARG_SURVEY_TYPE, SURVEY_TYPE_GET_MY_PLAN)
            return intent
        }

        /**
         * Stores PlanSettingChangeType.DURATION and the current rounds but no profile, so
         * tempUserProfile arrives as null in doCreateView.
         */
        fun getSetDurationIntent(context: Context, curActionRounds: Int): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(ARG_PLAN_SETTING_TYPE, PlanSettingChangeType.DURATION)
            intent.putExtra(ARG_CUR_ACTION_ROUNDS, curActionRounds)
            intent.putExtra(NativeGuideActivity.ARG_SURVEY_TYPE, NativeGuideActivity.SURVEY_TYPE_DURATION)
            return intent
        }

        /**
         * The profile must be serializable, because doCreateView reads it back with
         * getSerializableExtra and a safe cast.
         */
        fun getSetPlanSettingIntent(
            context: Context,
            planSettingType: PlanSettingChangeType,
            tempUserProfile: UserProfile
        ): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(NativeGuideActivity.ARG_PLAN_SETTING_TYPE, planSettingType)
            intent.putExtra(
                NativeGuideActivity.ARG_TEMP_USER_PROFILE,
                tempUserProfile
            )
            intent.putExtra(NativeGuideActivity.ARG_SURVEY_TYPE, NativeGuideActivity.SURVEY_TYPE_PLAN_SETTING)
            return intent
        }

        fun getSecondSurveyIntent(context: Context, tempUserProfile: UserProfile): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(ARG_SURVEY_TYPE, SURVEY_TYPE_SECOND_SURVEY)
            intent.putExtra(ARG_TEMP_USER_PROFILE, tempUserProfile)
            return intent
        }

        /**
         * surveyType is passed through unchecked. The back handler and onCompleted branch only on
         * their own listed codes, so any other value closes on back and finishes without the badge
         * step.
         */
        fun getChangeMyProfileIntent(context: Context, surveyType: Int, tempUserProfile: UserProfile): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(NativeGuideActivity.ARG_SURVEY_TYPE, surveyType)
            intent.putExtra(ARG_TEMP_USER_PROFILE, tempUserProfile)
            return intent
        }

        fun getMealSurveyIntent(context: Context): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(NativeGuideActivity.ARG_SURVEY_TYPE, NativeGuideActivity.SURVEY_TYPE_MEAL_SURVEY)
            return intent
        }

        /**
         * The meal edit type shares the ARG_PLAN_SETTING_TYPE key with PlanSettingChangeType.
         * doCreateView reads that key twice with safe casts, so only the cast matching the stored
         * class yields a non-null value.
         */
        fun getMealEditIntent(context: Context, mealEditType: MealEditType, tempMealProfile: MealProfile): Intent {
            val intent = Intent(context, NativeGuideActivity::class.java)
            intent.putExtra(NativeGuideActivity.ARG_SURVEY_TYPE, NativeGuideActivity.SURVEY_TYPE_MEAL_EDIT)
            intent.putExtra(NativeGuideActivity.ARG_PLAN_SETTING_TYPE, mealEditType)
            intent.putExtra(ARG_TEMP_MEAL_PROFILE, tempMealProfile)
            return intent
        }
    }
    /**
     * These two fields are kept on the instance so that afterLoginSuccess, which has no Intent at
     * hand, completes with the values read at creation.
     */
    private var isOpenFromDelete: Boolean = false
    private var surveyType: Int = 0

    /**
     * Draws behind transparent system bars and uses light-style bar icons.
     */
    override fun beforeCreate(savedInstanceState: Bundle?) {
        super.beforeCreate(savedInstanceState)
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ), statusBarStyle = SystemBarStyle.light(
                scrim = android.graphics.Color.TRANSPARENT,
                darkScrim = android.graphics.Color.TRANSPARENT
            )
        )
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        val from = intent.getStringExtra(ARG_FROM) ?: "launch"
        isOpenFromDelete = intent.getBooleanExtra(ARG_IS_FROM_DELETE, false)
        surveyType = intent.getIntExtra(ARG_SURVEY_TYPE, 0)

        // Safe casts turn a missing extra or one of the wrong class into null instead of throwing.
        // For example, a meal edit launch gives planSettingType as null.
        val planSettingType = intent.getSerializableExtra(ARG_PLAN_SETTING_TYPE) as? PlanSettingChangeType
        val tempUserProfile = intent.getSerializableExtra(ARG_TEMP_USER_PROFILE) as? UserProfile
        val tempMealProfile = intent.getSerializableExtra(ARG_TEMP_MEAL_PROFILE) as? MealProfile
        val mealEditType = intent.getSerializableExtra(ARG_PLAN_SETTING_TYPE) as? MealEditType
        val curActionRounds = intent.getIntExtra(ARG_CUR_ACTION_ROUNDS, 0)
        binding.composeView.setContent {
            LazyFitCompositionProvider {
                // Keying remember on the provider scope keeps one callback instance across
                // recompositions, so SurveyComposition does not receive a new lambda on every
                // pass.
                val onSurveyResult = remember(this) {
                    // A null result is the survey's back-out (no earlier page): the screen closes
                    // without a result.
                    val onFinish: (result: SurveyResult?) -> Unit = { result: SurveyResult? ->
                        if (result == null) close() else onCompleted(result, surveyType, isOpenFromDelete)
                    }
                    onFinish
                }
                SurveyComposition(from, surveyType, planSettingType, curActionRounds, tempUserProfile, mealEditType, tempMealProfile, onSurveyResult)
            }
        }
        // With no lifecycle owner the callback stays registered and enabled, so it consumes every
        // back press and the system never finishes the screen by itself.
        onBackPressedDispatcher.addCallback(
            owner = null
        ) {
            // For the first-survey, get-my-plan and part-1 types, back does nothing unless
            // ARG_FROM was "debug". For example, a part-1 launch from "launch" ignores back.
            if (surveyType !in listOf(
                    SURVEY_TYPE_FIRST_SURVEY,
                    SURVEY_TYPE_GET_MY_PLAN,
                    SURVEY_TYPE_PART_1,
                ) || from == "debug"
            ) {
                close()
            }
        }
    }

    /**
     * Completes with an empty SurveyResult, so the same result and badge path runs as for a
     * finished survey.
     */
    fun afterLoginSuccess() {
        onCompleted(SurveyResult(), surveyType, isOpenFromDelete)
    }

    /**
     * setResult must run before close(), since the result set on an Activity is the one delivered
     * when it finishes.
     */
    private fun onCompleted(surveyResult: SurveyResult, surveyType: Int, isOpenFromDelete: Boolean) {
        val intent = Intent()
        intent.putExtra(NativeGuideActivity.ARG_SURVEY_RESULT, surveyResult)
        setResult(Activity.RESULT_OK, intent)

        // Only types 0 and 3 reach this branch. When isOpenFromDelete is true the event is
        // skipped, but the badge download still starts.
        if (surveyType in listOf(SURVEY_TYPE_FIRST_SURVEY, SURVEY_TYPE_GET_MY_PLAN)) {
            if(!isOpenFromDelete) {
                GlobalEvent.afterHomeSurvey.postValue(true)
            }
            // 首次登录，下载徽章资源
            val loginBadgeBean = BadgeManager.getFirstLoginBadge()
            if (loginBadgeBean != null) {
                // This scope is created here and not tied to the Activity, so the download
                // continues after close() finishes the screen. collect() with no action only
                // drains the flow to drive the loading.
                CoroutineScope(Dispatchers.IO).launch {
                    DownloadManager.loadAllResources(
                        DownloadGroupInfo(
                            "login_badge",
                            listOf(loginBadgeBean.toDownloadSourceInfo())
                        )
                    ).collect()
                }
            }
        }
        close()
    }

    /**
     * The isFinishing guard makes repeated calls harmless. For example, a back press after a
     * result has been delivered does not call finish() or replay the transition a second time.
     */
    fun close() {
        if (!isFinishing) {
            finish()
            // Called right after finish() so the exit uses the left and right slide animations
            // instead of the default.
            overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
            )
        }
    }

    /**
     * Returns an empty page name for the base class.
     */
    override fun getLogPageName(): String {
        return ""
    }

    override fun getViewBinding(): ActivityManageExerciseBinding {
        return ActivityManageExerciseBinding.inflate(layoutInflater)
    }

    /**
     * Applies resolution adjustment to both the locale-wrapped context's resources and the
     * original resources. Any exception is logged only in debug mode, and super still receives the
     * unwrapped newBase, so creation continues even if the adjustment fails.
     */
    override fun attachBaseContext(newBase: Context) {
        try {
            val context = LocaleManager.getInstance().setLocale(newBase)
            ResolutionManager.adapterResolution(this, context.resources)
            ResolutionManager.adapterResolution(this, newBase.resources)
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * The adjustment is reapplied to the base Resources on every call rather than once.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // 调用的时候才会设置成正确的分辨率
        return ResolutionManager.adapterResolution(this, resources)
    }
}
