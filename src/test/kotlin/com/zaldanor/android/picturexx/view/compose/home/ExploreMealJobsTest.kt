package com.zaldanor.android.picturexx.view.compose.home

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfo
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfoType
import com.zaldanor.android.picturexx.ext.calories
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.isPlan
import com.zaldanor.android.picturexx.ext.kg
import com.zaldanor.android.picturexx.ext.weightValue
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.history.HistoryManager
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.util.Date

/**
 * The Explore and Meal tabs' jobs, from a returning user's home. Compose measures its content (and so composes a
 * lazy list's items) when it draws, and nothing draws under Robolectric: [run] moves the main looper's clock (for
 * Compose's animations and delays) and measures every Compose root. The sheets are windows of their own, so taps and
 * texts here look through every window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreMealJobsTest : BackendTest() {
    private val start = AppStart()

    private fun home(): Activity {
        assertTrue(start.seedProfile())
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return start.follow(splash)!!.also { run(2000) }
    }

    private fun explore(): Activity = home().also { start.click(it, "Explore"); run(2000) }

    /** Moves the main looper's clock [ms] forward in frame-sized steps, letting network threads answer between them. */
    private fun run(ms: Long, done: () -> Boolean = { false }) {
        repeat((ms / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            roots().forEach { it.measureAndLayoutForTest() }
            if (done()) return
            Thread.sleep(5)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Compose roots of every window, the topmost first. */
    private fun roots() = windows().reversed().flatMap { composeRoots(it) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes() = roots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun words(node: SemanticsNode) = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun texts() = allNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /**
     * The first node (topmost window first) whose text equals [text] (or contains it, without [exact]); while there is
     * none, the topmost vertical list that can still scroll is scrolled on, as a person would.
     */
    private fun seek(text: String, exact: Boolean = true): SemanticsNode? {
        repeat(20) {
            val nodes = allNodes()
            nodes.firstOrNull { n -> words(n).any { if (exact) it == text else it.contains(text) } }?.let { return it }
            val list = nodes.firstOrNull { n ->
                val range = n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                n.config.getOrNull(SemanticsActions.ScrollBy) != null && range != null && range.value() < range.maxValue()
            } ?: return null
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
            run(300)
        }
        return null
    }

    /** Taps the node that [seek] finds (or its nearest clickable parent). */
    private fun tap(text: String, exact: Boolean = true) {
        var node: SemanticsNode? = seek(text, exact) ?: error("no \"$text\" in ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        run(1500)
    }

    /** Types [value] into the first text field of the topmost window that has one. */
    private fun type(value: String) {
        val field = allNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        run(500)
    }

    /** A workout of the plan finished today, committed as the workout screen commits it. */
    private fun workoutDoneToday() {
        val target = ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(PlanManager.selectedPlanType).targetExerciseIndex
        val wrapper = PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, target)!!
        ExerciseHistoryManager.commitHistory(
            ExerciseHistory.create(
                wrapper.actionSetSourceType,
                SimpleActionSet.create(ActionSetType.VIDEO, wrapper.toSimpleActionGroupV2(), null),
                wrapper.getDateActionHash(Date()),
                ActionSetSource.create(
                    wrapper.actionSetSourceType,
                    ActionSetSourceInfo(
                        PlanManager.planSettingsId,
                        if (wrapper.actionSetSourceType.isPlan) ActionSetSourceInfoType.plan(wrapper.planType, wrapper.day)
                        else ActionSetSourceInfoType.custom(wrapper.key.key, wrapper.day)
                    ).toJsonString()
                ),
                1,
                wrapper.getTotalSeconds().toDouble(),
                wrapper.getTotalCalories().toDouble(),
            )
        )
    }

    private fun today() = HistoryManager.weeklyHistoryData.value.orEmpty().flatMap { week ->
        (0 until week.data.size()).map { week.data.valueAt(it) }
    }.first { it.date == LocalDate.now() }

    @Test
    fun moodCheckedInAfterAWorkoutShowsInTodaysCalendar() {
        val home = home()
        workoutDoneToday()
        run(3000) { today().exerciseHistories != null }
        start.click(home, "Explore")
        run(2000) { texts().contains("How do you feel today?") }
        tap("Relieved")
        run(6000) { texts().contains("So relieved!") }
        assertTrue(texts().toString(), texts().contains("So relieved!"))
        assertEquals(Mood.RELIEVED, today().moodRecord?.mood)
        start.show(home)
    }

    @Test
    fun activityLoggedWithADurationAddsItsKcalToTheDay() {
        val home = explore()
        tap("Log activities")
        tap("Walking")
        type("30")
        tap("Log")
        run(5000) { LogActivitiesManager.totalBurnedCal > 0 }
        start.show(home)
        val kcal = 3.5 * UserProfileManager.userProfile.kg * 30 / 60
        assertEquals(kcal, LogActivitiesManager.totalBurnedCal, 0.01)
        val logged = LogActivitiesManager.getUserActivitiesByDate(LocalDate.now())
        assertEquals(listOf("Walking"), logged.map { it.activityName })
        assertEquals(kcal, logged.single().calories, 0.01)
        assertTrue(texts().toString(), seek("Walking") != null)
    }

    @Test
    fun weightLoggedShowsInTheChart() {
        val home = explore()
        tap("Log weight")
        val weight = Math.round(UserProfileManager.userProfile.weightValue) + 1.0
        type(weight.toString())
        tap("Log")
        run(5000) { Math.abs((WeightHistoryManager.newestWeightRecord?.weightValue ?: 0.0) - weight) < 0.1 }
        start.show(home)
        assertEquals(weight, WeightHistoryManager.newestWeightRecord!!.weightValue, 0.1)
    }

    /** From home's Meal tab, "Create my meal plan" runs the meal survey; the survey answers with its defaults. */
    private fun generateMealPlan(home: Activity) {
        start.click(home, "Meal")
        run(1000)
        tap("Create my meal plan")
        val survey = shadowOf(home).nextStartedActivityForResult
        assertEquals(NativeGuideActivity::class.java.name, survey.intent.component!!.className)
        assertEquals(NativeGuideActivity.SURVEY_TYPE_MEAL_SURVEY, survey.intent.getIntExtra(NativeGuideActivity.ARG_SURVEY_TYPE, -1))
        shadowOf(home).receiveResult(survey.intent, Activity.RESULT_OK, Intent().putExtra("surveyResult", SurveyResult()))
        run(5000) { MealDataManager.hasPlan() }
    }

    @Test
    fun mealPlanAskedForByAnUnpaidUserOpensThePurchasePage() {
        val home = home()
        // a user with no plan, answers or membership (the tests share one app process and one guest account)
        MealDataManager.clearMealPlan()
        MealDataManager.mealSurveyResult = ""
        AppViewModel.getInstance().updateUserVipInfo(null)
        generateMealPlan(home)
        // the survey's start is listed first, then the purchase page
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className.toString() }.toList()
        assertTrue(started.toString(), started.any { it.contains(".activity.Vip") })
        assertTrue(!MealDataManager.hasPlan())
    }

    @Test
    fun paidUserGetsTheDaysRecipesAndOpensOnesDetail() {
        val home = home()
        // the one exception the rules allow: the user made paid by code among the tests
        AppViewModel.getInstance().updateUserVipInfo(VipInfo().apply { isVip = true })
        generateMealPlan(home)
        assertTrue(MealDataManager.hasPlan())
        run(2000)
        start.show(home)
        val recipes = MealDataManager.getMealDailyPlans().first().plans.map { it.recipe.name }
        assertTrue(recipes.isNotEmpty())
        assertTrue("$recipes in ${texts()}", texts().contains(recipes.first()))
        tap(recipes.first())
        run(2000)
        start.show(home)
        assertTrue(texts().toString(), seek("Ingredients") != null && seek("How to do") != null)
    }
}
