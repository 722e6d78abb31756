package com.zaldanor.android.picturexx.view.compose.home

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit as WeightUnit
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
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.BadgeManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.repository.LogActivitiesRepository
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyAnswerItem
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyDietaryRestrictionKeys
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.android.picturexx.view.setting.HealthPrivacyActivity
import com.zaldanor.android.picturexx.view.setting.ManageUnitActivity
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import kotlin.math.ceil

/**
 * The Explore and Meal tabs' jobs, from a returning user's home. Compose measures its content (and so composes a
 * lazy list's items) when it draws, and nothing draws under Robolectric: [run] moves the main looper's clock (for
 * Compose's animations and delays) and measures every Compose root, until what a step waits for is there. The
 * sheets are windows of their own, so taps and texts here look through every window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreMealJobsTest : BackendTest() {
    private val start = AppStart()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The start from the launcher to home, each step as soon as the one before it is done, until home's data is in. */
    private fun home(): Activity {
        assertTrue(start.seedProfile())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = create(launch)
        assertTrue(run(20_000) { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        assertTrue(run(20_000) { shadowOf(splash).nextStartedActivity?.also { next = it } != null })
        val home = create(next!!)
        assertTrue(home.javaClass.name, home is MainActivity)
        val vm = ViewModelProvider(home as ComponentActivity)[HomeSharedViewModel::class.java]
        assertTrue(texts().toString(), run(30_000) { vm.allHistoryLoaded.value == true && find("Explore") != null })
        return home
    }

    private fun create(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    private fun explore(): Activity = home().also { tap("Explore") }

    /**
     * Moves the main looper's clock up to [ms] forward in frame-sized steps, letting network threads answer between
     * them, and stops early once [done]. True when [done] was met.
     */
    private fun run(ms: Long, done: () -> Boolean = { false }): Boolean {
        repeat((ms / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            roots().forEach { it.measureAndLayoutForTest() }
            if (runCatching(done).getOrDefault(false)) return true
            Thread.sleep(5)
        }
        return false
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

    /** The nodes of [activity]'s own window. */
    private fun nodesOf(activity: Activity) = composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun words(node: SemanticsNode) = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun texts() = allNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** The first node (topmost window first) whose text equals [text] (or contains it, without [exact]). */
    private fun find(text: String, exact: Boolean = true) =
        allNodes().firstOrNull { n -> words(n).any { if (exact) it == text else it.contains(text) } }

    /**
     * [find], after letting the app settle for a moment; while there is none, the topmost vertical list that can
     * still scroll is scrolled on, as a person would.
     */
    private fun seek(text: String, exact: Boolean = true): SemanticsNode? {
        run(1500) { find(text, exact) != null }
        repeat(20) {
            find(text, exact)?.let { return it }
            val list = allNodes().firstOrNull { n ->
                val range = n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                n.config.getOrNull(SemanticsActions.ScrollBy) != null && range != null && range.value() < range.maxValue()
            } ?: return null
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
            run(300) { find(text, exact) != null }
        }
        return null
    }

    /** Taps [node] (or its nearest clickable parent) and lets the app answer. */
    private fun tap(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        run(800)
    }

    /** Taps the node that [seek] finds. */
    private fun tap(text: String, exact: Boolean = true) = tap(seek(text, exact) ?: error("no \"$text\" in ${texts()}"))

    /** Types [value] into the first text field of the topmost window that has one. */
    private fun type(value: String) {
        val field = allNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        run(500)
    }

    /** Draws [activity]'s window as a frame would, saves it under target/start/ and prints its texts. */
    private fun shot(activity: Activity, name: String): Bitmap {
        val root = activity.window.decorView
        println("screen $name: ${texts().joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/ExploreMeal-$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /** The activities started from [activity] (and from the application) since the last call. */
    private fun started(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.toList()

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
        tap("Explore")
        run(2000) { texts().contains("How do you feel today?") }
        tap("Relieved")
        run(6000) { texts().contains("So relieved!") }
        assertTrue(texts().toString(), texts().contains("So relieved!"))
        assertEquals(Mood.RELIEVED, today().moodRecord?.mood)
        shot(home, "mood")
    }

    /**
     * An activity logged adds its kcal to the day, and the kcal earn the first calorie badge (the same path goes on):
     * it is recorded on the server, shows as earned in the badge collection, and its share screen makes an image.
     */
    @Test
    fun activityLoggedAddsItsKcalAndEarnsABadgeWhoseShareScreenMakesAnImage() {
        val home = explore()
        val before = LogActivitiesManager.totalBurnedCal
        tap("Log activities")
        tap("Walking")
        type("30")
        tap("Log")
        val kcal = 3.5 * UserProfileManager.userProfile.kg * 30 / 60
        run(5000) { LogActivitiesManager.totalBurnedCal > before }
        assertEquals(kcal, LogActivitiesManager.totalBurnedCal - before, 0.01)
        val logged = LogActivitiesManager.getUserActivitiesByDate(LocalDate.now())
        assertEquals(kcal, logged.last { it.activityName == "Walking" }.calories, 0.01)
        assertTrue(texts().toString(), seek("Walking") != null)

        // the 10 kcal badge: earned, and sent to the server (record_user_badges) as its record count tells
        val badge = BadgeManager.getBadgeInfoById(2)!!
        assertTrue(run(5000) { BadgeCollectManager.getRecordCount(badge.id) > 0 })
        assertTrue(badge.isAchieved)
        tap(badge.displayName())
        shot(home, "badge-sheet")
        tap("Share")
        assertTrue(texts().toString(), run(3000) { find("Tap to share") != null })
        // a frame draws the card, which keeps its image; "More" shares that image as a PNG of the app's provider
        shot(home, "badge-share")
        tap("More")
        var shared: Intent? = null
        assertTrue(run(5000) { started(home).firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { shared = it } != null })
        val send = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(app.packageName + ".provider", uri.authority)
        val png = File(app.cacheDir, "share/" + uri.lastPathSegment).readBytes()
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertTrue(uri.toString(), image != null && image.width > 0 && image.height > 0)
    }

    @Test
    fun weightLoggedShowsInTheChart() {
        val home = explore()
        tap("Log weight")
        val weight = Math.round(UserProfileManager.userProfile.weightValue) + 1.0
        type(weight.toString())
        tap("Log")
        run(5000) { Math.abs((WeightHistoryManager.newestWeightRecord?.weightValue ?: 0.0) - weight) < 0.1 }
        shot(home, "weight")
        assertEquals(weight, WeightHistoryManager.newestWeightRecord!!.weightValue, 0.1)
    }

    /** From home's Meal tab, "Create my meal plan" runs the meal survey; the survey answers with its defaults. */
    private fun generateMealPlan(home: Activity) {
        tap("Meal")
        tap("Create my meal plan")
        val survey = shadowOf(home).nextStartedActivityForResult
        assertEquals(NativeGuideActivity::class.java.name, survey.intent.component!!.className)
        assertEquals(NativeGuideActivity.SURVEY_TYPE_MEAL_SURVEY, survey.intent.getIntExtra(NativeGuideActivity.ARG_SURVEY_TYPE, -1))
        shadowOf(home).receiveResult(survey.intent, Activity.RESULT_OK, Intent().putExtra("surveyResult", SurveyResult()))
    }

    private fun dayRecipes() = MealDataManager.getMealDailyPlans().first().plans.map { it.recipe.name }

    @Test
    fun mealPlanAskedForByAnUnpaidUserOpensThePurchasePage() {
        val home = home()
        // a user with no plan, answers or membership (the tests share one app process and one guest account)
        MealDataManager.clearMealPlan()
        MealDataManager.mealSurveyResult = ""
        AppViewModel.getInstance().updateUserVipInfo(null)
        generateMealPlan(home)
        // the survey's start is listed first, then the purchase page
        val started = mutableListOf<String>()
        run(5000) { started += started(home).map { it.component?.className.toString() }; started.any { it.contains(".activity.Vip") } }
        assertTrue(started.toString(), started.any { it.contains(".activity.Vip") })
        assertTrue(!MealDataManager.hasPlan())
    }

    @Test
    fun paidUserGetsTheDaysRecipesAndOpensOnesDetail() {
        val home = home()
        MealDataManager.clearMealPlan()
        // the one exception the rules allow: the user made paid by code among the tests
        AppViewModel.getInstance().updateUserVipInfo(VipInfo().apply { isVip = true })
        generateMealPlan(home)
        assertTrue(run(10_000) { MealDataManager.hasPlan() })
        val recipes = dayRecipes()
        assertTrue(recipes.isNotEmpty())
        assertTrue("$recipes in ${texts()}", run(3000) { texts().contains(recipes.first()) })
        shot(home, "meal")
        tap(recipes.first())
        assertTrue(texts().toString(), seek("Ingredients") != null && seek("How to do") != null)
        shot(home, "meal-detail")
    }

    /**
     * With a plan from the survey's defaults (no restrictions), the Meal tab's edit action opens the preferences; the
     * restrictions row runs the meal survey's edit page (type 13), where Vegan is chosen, and the meals row, where
     * Three meals is; saving sends the new answers to the server, whose plan is then built from them.
     */
    @Test
    fun editingTheMealPreferencesChangesThePlan() {
        val home = home()
        AppViewModel.getInstance().updateUserVipInfo(VipInfo().apply { isVip = true })
        MealDataManager.clearMealPlan()
        generateMealPlan(home)
        assertTrue(run(10_000) { MealDataManager.hasPlan() })
        val before = dayRecipes()

        // the edit action: the one icon in the Meal tab's title row
        val title = seek("Meals") ?: error("no Meal tab title in ${texts()}")
        val row = title.boundsInRoot
        tap(nodesOf(home).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).none { words(it).any { w -> w.isNotBlank() } } &&
                n.boundsInRoot.top < row.bottom && n.boundsInRoot.bottom > row.top
        }.maxBy { it.boundsInRoot.right })
        tap("Dietary restrictions")
        val edit = shadowOf(home).nextStartedActivityForResult
        assertEquals(NativeGuideActivity.SURVEY_TYPE_MEAL_EDIT, edit.intent.getIntExtra(NativeGuideActivity.ARG_SURVEY_TYPE, -1))
        val survey = create(edit.intent)
        // a single choice without a button: the tap answers the page and the survey ends with its result
        tap("Vegan")
        assertTrue(run(2000) { survey.isFinishing })
        shadowOf(home).receiveResult(edit.intent, shadowOf(survey).resultCode, shadowOf(survey).resultIntent)
        run(500)
        // the number of daily meals: Three meals, a single choice too
        tap("Number of daily meals")
        val count = shadowOf(home).nextStartedActivityForResult
        val countPage = create(count.intent)
        tap("Three meals")
        assertTrue(run(2000) { countPage.isFinishing })
        shadowOf(home).receiveResult(count.intent, shadowOf(countPage).resultCode, shadowOf(countPage).resultIntent)
        run(500)
        // saving: the wide button under the notice (it has no label of its own), enabled by the changed answers
        val save = nodesOf(home).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
            it.config.getOrNull(SemanticsProperties.Disabled) == null }.maxBy { it.boundsInRoot.width }
        tap(save)
        tap("OK")

        assertEquals(listOf(MealSurveyDietaryRestrictionKeys.VEGAN.value), MealDataManager.getMealProfile()!!.dietaryRestrictions.name)
        val after = dayRecipes()
        assertNotEquals(before, after)
        // breakfast, lunch and dinner, no snack: the vegan recipes of each (the server's plan from the new answers)
        assertEquals(listOf("Tofu Scramble", "Lentil Soup", "Chickpea Curry"), after)
        assertTrue(MealDataManager.getMealDailyPlans().all { it.plans.size == 3 })
        assertTrue("$after in ${texts()}", run(3000) { texts().contains("Tofu Scramble") })
        shot(home, "meal-edited")
    }

    /**
     * The rule the server's plan rests on: what the user is allergic to rules recipes out, what the user likes (or the
     * "minutes" of the preparation time) does not. Over the week each meal takes its fitting recipes in turn.
     */
    @Test
    fun aPlansRuleOutsComeFromTheAllergiesNotFromLikedFoods() {
        home()
        fun week(allergies: List<String>, liked: List<String>): List<String> {
            val answers = SurveyResult().toMealSurveyAnswer()
                .copy(allergies = MealSurveyAnswerItem(0, allergies), foodSelect = MealSurveyAnswerItem(0, liked))
            assertTrue(MealDataManager.submitAndLoadMealPlan(answers.toJson()))
            return MealDataManager.getMealDailyPlans().flatMap { day -> day.plans.flatMap { it.recipe.washedIngredients.map { i -> i.name } } }
        }
        val dairyOrEgg = setOf("Milk", "Eggs", "Egg", "Greek yoghurt")
        fun nut(name: String) = name.contains("nut", true) && !name.contains("coconut", true)
        val liked = week(emptyList(), listOf("Egg", "Walnuts"))
        assertTrue(liked.toString(), liked.any { it in dairyOrEgg } && liked.any { nut(it) })
        val allergic = week(listOf("Dairy", "Nut"), emptyList())
        assertTrue(allergic.toString(), allergic.isNotEmpty() && allergic.none { it in dairyOrEgg || nut(it) })
    }

    /** Taps Explore's gear: it has no text, it is the clickable that follows the Feedback button in the top row. */
    private fun openSettings() {
        var feedback: SemanticsNode? = seek("Feedback")
        while (feedback != null && feedback.config.getOrNull(SemanticsActions.OnClick) == null) feedback = feedback.parent
        tap(feedback!!.parent!!.children.dropWhile { it.id != feedback.id }.drop(1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /**
     * Settings (Explore's gear) → "Sync with Health Connect" → Continue: the connect-client here answers as a device
     * without Health Connect, so the install/update prompt shows, and "Update now" opens its store page.
     */
    @Test
    fun healthConnectRowWithoutTheHostAppLeadsToItsInstallPrompt() {
        val home = explore()
        openSettings()
        tap("Sync with Health Connect")
        tap("Continue")
        assertTrue(texts().toString(), seek("Update now") != null)
        shot(home, "health-connect")
        tap("Update now")
        val store = started(home).firstOrNull { it.`package` == "com.android.vending" }
        assertTrue(store?.dataString, store?.dataString?.startsWith("market://details?id=com.google.android.apps.healthdata") == true)
    }

    /**
     * Health Connect shows an app's privacy rationale by its intents: the rationale action (Android 13 and below) and,
     * from Android 14, VIEW_PERMISSION_USAGE in the HEALTH_PERMISSIONS category. Each resolves through the package
     * manager to the app's HealthPrivacyActivity, which opens on the server's privacy policy page.
     */
    @Test
    fun healthConnectsRationaleIntentOpensThePrivacyPage() {
        val rationale = Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE").setPackage(app.packageName)
        val usage = Intent("android.intent.action.VIEW_PERMISSION_USAGE").addCategory("android.intent.category.HEALTH_PERMISSIONS")
            .setPackage(app.packageName)
        val usageTarget = app.packageManager.queryIntentActivities(usage, 0).map { it.activityInfo.targetActivity ?: it.activityInfo.name }
        assertEquals(listOf(HealthPrivacyActivity::class.java.name), usageTarget)
        val found = app.packageManager.queryIntentActivities(rationale, 0).single().activityInfo
        val page = create(Intent(rationale).setClassName(found.packageName, found.name))
        assertTrue(page is HealthPrivacyActivity)
        run(2000)
        fun webViews(v: View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
        val web = webViews(page.window.decorView).single()
        assertEquals(server.baseUrl + "/legal/privacy.html", shadowOf(web).lastLoadedUrl)
    }

    /**
     * A logged activity's row in the day's list opens its sheet: the duration changed and saved, then the log deleted;
     * each closes the sheet and changes the day's kcal (MET x weight x hours) as the server stores the activity.
     */
    @Test
    fun editingThenDeletingALoggedActivityChangesTheDaysKcal() {
        val home = explore()
        val day = LocalDate.now()
        fun running() = LogActivitiesManager.getUserActivitiesByDate(day).filter { it.activityName == "Running" }
        tap("Log activities")
        tap("Running")
        type("30")
        tap("Log")
        assertTrue(run(5000) { running().size == 1 })
        val before = LogActivitiesManager.getBurnedCalByDate(day)
        val hour = 9.8 * UserProfileManager.userProfile.kg
        println("kcal of the day with 30 min of running: $before")

        tap("Running")
        type("60")
        tap("Save")
        assertTrue(run(5000) { running().singleOrNull()?.duration == 60 })
        assertEquals(before + hour / 2, LogActivitiesManager.getBurnedCalByDate(day), 0.01)
        println("after 60 min: ${LogActivitiesManager.getBurnedCalByDate(day)}")
        assertTrue(texts().toString(), run(3000) { find("Delete log") == null && find("${ceil(hour).toInt()} kcal") != null })

        tap("Running")
        tap("Delete log")
        assertTrue(run(5000) { running().isEmpty() })
        assertEquals(before - hour / 2, LogActivitiesManager.getBurnedCalByDate(day), 0.01)
        println("after the delete: ${LogActivitiesManager.getBurnedCalByDate(day)}")
        assertTrue(run(3000) { find("Delete log") == null && find("Running") == null })
        assertTrue(LogActivitiesRepository.getUserActivities().data!!.userActivities!!.none { it.activityName == "Running" })
        shot(home, "activity-deleted")
    }

    /**
     * Settings (Explore's gear) → Units → Kilograms: the profile's weights are converted on the server. Back on
     * Explore the weight sheet reads in kg, and a weight logged there is the chart's newest point, in kg.
     */
    @Test
    fun weightLoggedShowsInTheChartInTheUnitChosen() {
        val home = explore()
        openSettings()
        tap("Units")
        val units = create(started(home).first { it.component?.className == ManageUnitActivity::class.java.name })
        val kg = UserProfileManager.userProfile.kg
        tap("Kilograms")
        assertTrue(run(5000) { UserProfileManager.userProfile.weightUnit == WeightUnit.KG })
        assertEquals(kg, UserProfileManager.userProfile.currentWeight, 0.01)
        units.finish()
        (home as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        tap("Explore")

        tap("Log weight")
        val sheet = nodes(roots().first().semanticsOwner.unmergedRootSemanticsNode).flatMap { words(it) }
        println("weight sheet: $sheet")
        assertTrue(sheet.toString(), "kg" in sheet)
        val weight = Math.round(kg) + 1.0
        type(weight.toString())
        tap("Log")
        assertTrue(run(5000) { WeightHistoryManager.newestWeightRecord?.weightUnit == WeightUnit.KG })
        assertEquals(weight, WeightHistoryManager.newestWeightRecord!!.weight, 0.1)
        val chart = runBlocking { WeightHistoryManager.getThirtyDaysRecords() }.last().getWeightVariableList()
        assertEquals(weight, chart.last().toDouble(), 0.1)
        run(1000)
        val drawn = mutableListOf<String>()
        val root = home.window.decorView
        root.draw(object : Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
                super.drawText(text, x, y, paint)
            }
        })
        assertTrue(drawn.toString(), "${weight.toInt()} kg" in drawn)
        shot(home, "weight-kg")
    }
}
