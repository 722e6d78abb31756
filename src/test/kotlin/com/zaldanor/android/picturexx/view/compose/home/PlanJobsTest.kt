/*
 * Runs the plan screens and plan rules for a user with a seeded profile under Robolectric, using
 * AppStart to launch, press nodes and read Compose semantics texts. The UI tests go from the
 * launcher to home, then read texts only from windows owned by activities in the activities list,
 * so any activity a test builds itself is added there first. The rule tests skip the UI: signIn
 * gets a guest token and then calls PlanManager, ExerciseHistoryManager and the server directly.
 * settle idles the main looper and sleeps between rounds, which gives the app's background network
 * calls time to answer. Some tests change the shared PlanManager.actionRounds and set it back to 1
 * at the end.
 */
package com.zaldanor.android.picturexx.view.compose.home

import android.app.Activity
import android.os.Looper
import com.zaldanor.android.picturexx.repository.PlanRepository
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardV3Message
import com.zaldanor.android.picturexx.ext.calcPlanType
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.ext.toSimpleHomeActionGroup
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.view.exercise.ManageExerciseActivity
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.android.picturexx.view.planguide.MyPlanGuideFragment
import com.zaldanor.android.picturexx.view.planguide.MyPlanItemFragment
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.network.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The plan jobs of a user whose profile is on the server: from the start where a person's taps
 * lead, and the rules of the day cards and of the totals through the app's managers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class PlanJobsTest : BackendTest() {
    /**
     * One AppStart per test instance; it seeds the profile, launches, follows activity starts and
     * lists windows, texts and nodes for every helper below.
     */
    private val start = AppStart()

    /** From the launcher to home, as a returning user. */
    private fun home(): MainActivity {
        // The profile must be seeded before launch, and a failed seed stops the test here.
        assertTrue(start.seedProfile())
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val home = start.follow(splash)
        // On failure the message lists every screen the start passed through.
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        // Without this, windows() would not count home's windows, and shown() and tap() would see
        // nothing of home.
        activities += home!!
        return home as MainActivity
    }

    /** A returning user's session without the start (for the rules): the guest signed in, its plan type selected. */
    private fun signIn() {
        assertTrue(start.seedProfile())
        // Signs the guest in with a blocking call instead of going through the splash, using the
        // app's device info.
        val guest = ApiServer.instance.sendMessageBlocking(
            InitialiseMessage(LoginInfo().apply { loginType = LoginType.GUEST }, AppViewModel.getInstance().deviceInfo)
        )
        // Later ApiServer calls are made with this guest's token.
        ApiServer.accessToken = guest.data!!.accessToken
        PlanManager.cleanPlanCache()
        ExerciseHistoryManager.cleanHistory()
        // The plan type is worked out from the empty preview profile, so later manager calls use
        // that type.
        PlanManager.selectedPlanType = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW.calcPlanType()
    }

    /** The activities of this test: their windows and their dialogs' windows are looked through. */
    private val activities = mutableListOf<Activity>()

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity, so a
     * dialog's view, whose context wraps the activity, maps back to it.
     */
    private fun activityOf(view: View): Activity? {
        var context: android.content.Context? = view.context
        while (context is android.content.ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        // Returns null when the chain ends without an Activity, such as at the application
        // context; such a window then matches only by its decor view.
        return null
    }

    /** The windows of this test's activities (Compose dialogs are windows of their own), drawn. */
    private fun windows(): List<View> =
        start.windows { v -> activities.any { it.window.decorView === v } || activityOf(v) in activities }

    /**
     * Every text of every counted window, flattened in window order; matches below are exact
     * unless contains is used.
     */
    private fun shown(): List<String> = windows().flatMap { start.texts(it) }

    private fun allNodes() = start.allNodes(windows())

    private fun textOf(node: SemanticsNode) = start.textOf(node)

    /**
     * Presses the node, then always runs the full 60 settle rounds.
     */
    private fun tapNode(node: SemanticsNode) {
        start.press(node)
        settle()
    }

    /** Taps the first node of any window whose text is [text] (or its nearest clickable parent). */
    private fun tap(text: String) {
        // Picks the first exact match in window order and fails with everything shown, so a
        // missing label is easy to find.
        val node = allNodes().firstOrNull { textOf(it) == text } ?: error("no \"$text\" in ${shown()}")
        tapNode(node)
    }

    /**
     * Each round idles the main looper, redraws the windows, and stops early once done is true.
     * Otherwise it sleeps 50 ms so background threads can answer, so the default 60 rounds last at
     * least 3 s.
     */
    private fun settle(times: Int = 60, done: () -> Boolean = { false }) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            // The list is thrown away; the call only draws the windows so Compose lays out
            // anything that is pending.
            windows()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Waits up to 400 rounds, about 20 s of sleep, for any shown text that contains the given
     * text. It does not fail by itself, so the callers assert afterwards.
     */
    private fun waitFor(text: String) = settle(400) { shown().any { it.contains(text) } }

    @Test
    fun myPlanShowsTodaysDayAndOpensItsExercisesWithTheirTotals() {
        val home = home()
        waitFor("Start")
        // The target index is 0-based and the card label is 1-based, so index 0 shows as "Day 1".
        val today = ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(PlanManager.selectedPlanType).targetExerciseIndex
        val card = "Day ${today + 1}"
        val plan = shown()
        assertTrue(plan.toString(), plan.contains(card) && plan.contains("Start"))

        tap(card)
        start.show(home)
        // The same day's data is used for the totals the detail should show; !! fails the test if
        // the day is missing.
        val day = PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, today)!!
        val detail = shown()
        assertTrue(detail.toString(), detail.contains("${day.getTotalCalories()} kcal"))
        // The detail's duration is the total seconds turned into minutes and then formatted.
        assertTrue(detail.toString(), detail.contains(day.getTotalSeconds().getMinutes().toMinuteString()))
        // the day's exercises in their order, as far as the screen shows them
        val names = day.actions.map { it.name }
        // listed keeps the screen's order. It must equal the start of the day's list, so exercises
        // scrolled out of view may be missing but a reordered list fails: for names A, B, C with A
        // and B shown, listed is A, B, which equals take(2).
        val listed = detail.filter { it in names }
        assertTrue(detail.toString(), listed.isNotEmpty() && listed == names.take(listed.size))
    }

    @Test
    fun closingAnExercisesExplainSheetLeavesTheFavoritesAsTheyWere() {
        val home = home()
        waitFor("Start")
        val today = ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(PlanManager.selectedPlanType).targetExerciseIndex
        tap("Day ${today + 1}")
        val first = PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, today)!!.actions[0].name
        waitFor(first)
        // Only the number of favourites is recorded, so the check below catches an item added or
        // removed, not a swap.
        val favorites = FavoriteHistoryManager.curCachedHistoryAndTempHistory.size
        // the exercise's card opens its explain sheet; the sheet's scrim ("Close sheet") closes it
        tap(first)
        waitFor("Common mistakes")
        start.show(home)
        assertTrue(shown().toString(), shown().contains("Common mistakes"))
        // Presses the scrim through its content description; first throws if no node holds it.
        start.press(allNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close sheet") == true })
        // Waits up to 400 rounds for the sheet's text to leave the screen.
        settle(400) { "Common mistakes" !in shown() }
        assertTrue(shown().toString(), "Common mistakes" !in shown())
        assertEquals(favorites, FavoriteHistoryManager.curCachedHistoryAndTempHistory.size)
    }

    /** Taps the node whose text is [text] and waits only until [done] (tap's own settle draws every window 60 times). */
    private fun tapUntil(text: String, done: () -> Boolean) {
        // Same lookup as tap, but it skips tap's fixed 60 rounds and waits only as long as done
        // needs.
        start.press(allNodes().firstOrNull { textOf(it) == text } ?: error("no \"$text\" in ${shown()}"))
        settle(400, done)
    }

    @Test
    fun changingTheWorkoutTypeInPlanSettingsRebuildsThePlanOnMyPlan() {
        val home = home()
        waitFor("28 days")
        // the header's last icon: plan settings
        val nodes = allNodes()
        // The title's bounds mark the row that holds the header icons.
        val title = nodes.first { textOf(it).contains("28 days") }.boundsInRoot
        // Keeps clickable nodes that overlap the title vertically and start at or right of its
        // right edge, with 1 px of slack. maxBy takes the rightmost one and throws if there are
        // none, and its OnClick is invoked directly.
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .filter { it.boundsInRoot.top < title.bottom && it.boundsInRoot.bottom > title.top && it.boundsInRoot.left >= title.right - 1 }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("Physical limitations")
        start.show(home)
        assertTrue(shown().toString(), shown().containsAll(listOf("Workout type", "Chair exercises")))

        // A done that is always true gives one settle round, enough for the activity start to be
        // recorded.
        tapUntil("Workout type") { true }
        // the row opens the survey's workout-type page on home's result registry
        val asked = shadowOf(home).nextStartedActivityForResult
        assertEquals(NativeGuideActivity::class.java.name, asked.intent.component?.className)
        // The guide page is built and set up by hand from that intent.
        val page = Robolectric.buildActivity(NativeGuideActivity::class.java, asked.intent).setup().get()
        // Adding the page makes its windows count for shown() and tapUntil.
        activities += page
        start.show(page)
        // a single choice: the tap answers the page and hands the choice back
        tapUntil("Bed workouts") { page.isFinishing }
        assertTrue(page.isFinishing)
        // Sends the page's result code and intent back into home's registry under the same request
        // code, as the system would when the page finishes.
        home.activityResultRegistry.dispatchResult(asked.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Removing the page means the later texts come from home alone.
        activities -= page
        waitFor("Bed workouts")
        assertTrue(shown().toString(), shown().contains("Bed workouts"))

        // Each confirmation step waits only until the next button's label appears.
        tapUntil("Change plan") { shown().contains("Continue") }
        tapUntil("Continue") { shown().contains("OK") }
        // Stays null until a BED plan is cached and its home group has a first card.
        val bed = { PlanManager.cachedPlans[PlanType.BED]?.toSimpleHomeActionGroup()?.actions?.get(0) }
        // Waits until the rebuilt BED plan is cached and home shows its first card's kcal.
        tapUntil("OK") { bed() != null && shown().contains("${bed()!!.totalCalories} kcal") }
        start.show(home)
        // the new place reached the server, and My plan shows the plan it built for it
        val user = server.store.userByDevice(AppViewModel.getInstance().deviceInfo.deviceId)!!
        // The new workout place is checked as the server stored it in the device user's profile.
        assertEquals(WorkoutPlace.COUCH_AND_BED.value, user.profile!!.getInt("workout_place"))
        assertEquals(PlanType.BED, PlanManager.selectedPlanType)
        assertTrue(shown().toString(), shown().any { it.contains("1st 28 days Bed workouts Lose weight") })
        assertTrue(shown().toString(), shown().contains("${bed()!!.totalCalories} kcal"))
    }

    @Test
    fun aRemovedExerciseLeavesTheDayAndManageExercisesRestoresIt() {
        signIn()
        val type = PlanManager.selectedPlanType
        // Takes the first exercise of day 1 of the freshly fetched plan.
        val removed = PlanManager.fetchPlan(type)!!.workoutPlanDays[0].actionGroup!!.actions.first()

        // what the plan detail's remove dialog confirms
        val without = runBlocking { PlanDetailViewModel().addFilterAction(removed.actionId, type) }!!
        // The exercise must be gone from every day, not only from the first.
        assertTrue(without.workoutPlanDays.none { d -> d.actionGroup?.actions?.any { it.actionId == removed.actionId } == true })

        // The server's list of filtered exercises must now hold its id.
        val listed = PlanRepository.fetchAllFilterActions().data?.userDeleteActions?.map { it.actionId }
        assertTrue("removed: $listed", listed.orEmpty().contains(removed.actionId))

        // The manage page is built directly and added to activities so its texts are read.
        val manage = Robolectric.buildActivity(ManageExerciseActivity::class.java).setup().get()
        activities += manage
        waitFor(removed.name)
        start.show(manage)
        tap(removed.name)
        tap("Restore")
        // "No exercises" shows once the restored exercise has left the filtered list.
        waitFor("No exercises")
        assertTrue(shown().toString(), shown().contains("No exercises"))
        // The restore must also put the exercise back into the cached plan's first day.
        val back = PlanManager.cachedPlans[type]!!.workoutPlanDays[0].actionGroup!!.actions
        assertTrue(back.any { it.actionId == removed.actionId })
    }

    @Test
    fun dayCardsAreDoneUpToTheLastWorkoutTodayIsTheNextAndLaterDaysLeadBackToToday() {
        signIn()
        val type = PlanType.MAT
        assertNotNull(PlanManager.fetchPlan(type))
        fun day(i: Int) = PlanManager.getPlanActionDataWrapper(type, i)!!
        fun info() = ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(type)

        // With an empty history the target is the first day.
        assertEquals(0, info().targetExerciseIndex)
        ExerciseHistoryManager.commitHistory(listOf(day(0), day(1)).map { it.toHistoryRecord(Date(), 600, 50) })
        // After records for days 0 and 1, the target is the next day, index 2.
        assertEquals(2, info().targetExerciseIndex)
        // done days and today open as they are; a locked day leads back to today (take it easy)
        assertNull(day(0).getTargetActionDataWrapper())
        assertNull(day(2).getTargetActionDataWrapper())
        // A later day such as index 5 returns today's day, index 2, instead of its own.
        assertEquals(2, day(5).getTargetActionDataWrapper()!!.day)

        // the whole plan done: every day opens as it is, today stays on the last day
        ExerciseHistoryManager.commitHistory(day(27).toHistoryRecord(Date(), 600, 50))
        assertTrue(info().hasCompleteInCurPlanSettingsId)
        assertEquals(27, info().targetExerciseIndex)
        assertNull(day(5).getTargetActionDataWrapper())
    }

    /** The home dashboard's points card, asked on a Friday: its week's records come back for all seven days. */
    @Test
    fun theDashboardOnAFridayHoldsTheRecordsOfEveryDayOfItsWeek() {
        signIn()
        // Moves to the Friday of the calendar's current week and keeps the current time of day.
        val friday = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY) }.time
        val app = AppViewModel.getInstance()
        val dashboard = ApiServer.instance.sendMessageBlocking(
            GetDashboardV3Message(app.languageCode, app.countryCode, friday, TimeZone.getDefault().id)
        )
        val week = dashboard.data!!.newHomepageDashboard.mejorPointDashboard!!.weekRecords!!.getJsonMap()
        // Set equality checks that exactly these seven keys are present, in any order.
        assertEquals(setOf("sun", "mon", "tue", "wed", "thu", "fri", "sat"), week.keys)
        assertNotNull(week["fri"])
    }

    @Test
    fun totalsAddEveryRoundOfTheDaysExercisesWithTenSecondsOfRestEach() {
        signIn()
        val type = PlanManager.selectedPlanType
        // Rounds are set before the fetch so the first day's totals are built for one round.
        PlanManager.actionRounds = 1
        assertNotNull(PlanManager.fetchPlan(type))
        val once = PlanManager.getPlanActionDataWrapper(type, 0)!!
        // With one round there is no rest, so the total is the plain sum of the exercise times.
        assertEquals(once.actions.sumOf { it.time }, once.getTotalSeconds())
        assertEquals(once.actions.sumOf { it.newCalories }, once.getTotalCalories())

        PlanManager.actionRounds = 2
        val twice = PlanManager.getPlanActionDataWrapper(type, 0)!!
        // Two rounds double the time and add 10 s per exercise per round: three 30 s exercises
        // give 2 × 90 + 2 × 3 × 10 = 240 s.
        assertEquals(2 * once.getTotalSeconds() + 2 * once.actions.size * 10, twice.getTotalSeconds())
        // Rest adds no calories, so calories only double.
        assertEquals(2 * once.getTotalCalories(), twice.getTotalCalories())
        // the home card shows the same totals as the plan detail
        val card = PlanManager.cachedPlans[type]!!.toSimpleHomeActionGroup().actions[0]
        assertEquals(twice.getTotalSeconds() to twice.getTotalCalories(), card.totalSeconds to card.totalCalories)
        // Puts the shared rounds back to 1 for the tests that follow.
        PlanManager.actionRounds = 1
    }

    @Test
    fun thePlanGuideRebuiltByTheSystemKeepsEachPagesGoalAndItsArrowsStillTurnThePages() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The list of values is handed to the guide as given; the first page should later show
        // 150.
        MyPlanGuideFragment.open(from, arrayListOf(150, 6, 8000, 2000))
        // Builds the container activity from the intent that open started on the plain activity.
        val controller = Robolectric.buildActivity(ContainerActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        settle(10)
        // the system rebuilds the page and the guide's pages, as on turning the device
        controller.recreate()
        settle(10)
        val page = controller.get()
        val guide = page.supportFragmentManager.findFragmentById(android.R.id.content) as MyPlanGuideFragment
        // The pager's pages are found by their title text, because several item fragments are
        // attached at once.
        val first = page.supportFragmentManager.fragments.filterIsInstance<MyPlanItemFragment>()
            .first { it.binding?.guideTitleTv?.text?.toString() == "Stay Motivated to Workout" }
        assertEquals("150", first.binding.goalValueTv.text.toString())
        first.binding.nextIv.performClick()
        settle(10)
        // The first page's next arrow must still reach the rebuilt pager and move it to index 1.
        assertEquals(1, guide.binding.pager.currentItem)
    }
}
