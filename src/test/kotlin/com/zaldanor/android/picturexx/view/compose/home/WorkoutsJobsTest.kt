package com.zaldanor.android.picturexx.view.compose.home

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.bean.WorkoutTrainingRecord
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.history.BaseDeletableHistoryManager
import com.zaldanor.android.picturexx.history.BaseHistoryManager
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.util.TryOnceMoreHelper
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.network.ApiServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localbackend.ApiError
import localbackend.Errors
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Date

/**
 * The Workouts tab's jobs, from home as a returning user reaches it. A tall screen, so the
 * tab's lazy list composes its first categories without scrolling.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class WorkoutsJobsTest : BackendTest() {
    private val start = AppStart()

    private val pixel by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

    /** The activity whose Compose roots [frame] lays out. */
    private var current: Activity? = null

    /**
     * One frame's worth of the main looper, then the layout pass of the shown Compose roots. Compose asks for that
     * pass by invalidating its view and runs it when the view is drawn; Robolectric draws nothing by itself, so
     * without this a new screen's lazy lists (and the Workouts tab's whole list) are never measured and stay empty.
     */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // drawing a Compose view runs its pending measure and layout first; the pixels go nowhere
        current?.let { a -> start.roots(a.window.decorView).forEach { (it as View).draw(Canvas(pixel)) } }
    }

    /** Runs frames until [done] (about 20 s at most), letting the app's network threads answer. */
    private fun until(done: () -> Boolean): Boolean {
        repeat(400) {
            frame()
            if (done()) return true
            Thread.sleep(30)
        }
        return false
    }

    private fun step(ms: Int = 1000) = repeat(ms / 50) {
        frame()
        Thread.sleep(5)
    }

    /** The first node whose text holds [text] (or is [text], when [exact]). */
    private fun node(activity: Activity, text: String, exact: Boolean = false): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? {
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { if (exact) it.text == text else it.text.contains(text) } == true) return n
            return n.children.firstNotNullOfOrNull { find(it) }
        }
        return start.roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun shown(activity: Activity) = start.texts(activity.window.decorView)

    private fun clickableOf(node: SemanticsNode): SemanticsNode {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n ?: error("nothing clickable holds $node")
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    private fun tap(activity: Activity, text: String, exact: Boolean = false) {
        assertTrue("no \"$text\" in ${shown(activity)}", until { node(activity, text, exact) != null })
        click(clickableOf(node(activity, text, exact)!!))
    }

    /** Home's tab of that name; null off home. */
    private fun tab(home: Activity, name: String) = node(home, name, exact = true)

    /** The clickables under [node] (the card's own buttons), in order. */
    private fun buttonsIn(node: SemanticsNode): List<SemanticsNode> = node.children.flatMap {
        (if (it.config.getOrNull(SemanticsActions.OnClick) != null) listOf(it) else emptyList()) + buttonsIn(it)
    }

    /** A returning user's start to home, with the plan on My plan. */
    private fun home(): Activity {
        assertTrue(start.seedProfile())
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
            .setup().get()
        assertTrue(until { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: android.content.Intent? = null
        assertTrue(until { shadowOf(splash).nextStartedActivity?.also { next = it } != null })
        val home = Robolectric.buildActivity(Class.forName(next!!.component!!.className).asSubclass(Activity::class.java), next)
            .setup().get()
        assertTrue(home.javaClass.name, home is MainActivity)
        current = home
        assertTrue(shown(home).toString(), until { node(home, "28 days") != null && PlanManager.cachedTargetAreaModule != null })
        return home
    }

    /** My plan's header icons after its title: favourites (0), history (1), plan settings (2). */
    private fun headerIcon(home: Activity, index: Int) {
        tap(home, "My plan", exact = true)
        assertTrue(until { node(home, "28 days") != null })
        val title = node(home, "28 days")!!
        val icons = title.parent!!.children.dropWhile { it.id != title.id }.drop(1)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        click(icons[index])
    }

    /** The server's record of this device's guest. */
    private fun serverUser() = server.store.userByToken(ApiServer.accessToken!!)!!

    private fun actionNames(ids: List<Int>): List<String> {
        val all = server.content.array("actions")
        val byId = (0 until all.length()).map { all.getJSONObject(it) }.associateBy { it.getLong("action_id") }
        return ids.map { byId.getValue(it.toLong()).getString("name") }
    }

    @Test
    fun workoutsTabListsTheServersCategoriesAndOneOpensToItsSessions() {
        val home = home()
        tap(home, "Workouts", exact = true)
        assertTrue(shown(home).toString(), until { node(home, "Full Body Starter") != null })
        // the server's first category and its two sessions (set names from categories.json)
        val tab = shown(home)
        assertTrue(tab.toString(), tab.containsAll(listOf("Full Body", "Full Body Starter", "Core Focus")))

        tap(home, "See all")
        // the category's own page: its sessions, home's tabs gone
        assertTrue(shown(home).toString(), until { node(home, "Core Focus") != null && tab(home, "My plan") == null })

        val session = PlanManager.cachedWorkoutCategories.first { it.name == "Full Body" }.simpleActionSets[0].simpleActionGroup!!
        tap(home, "Full Body Starter")
        // the session's plan detail lists its exercises, fetched by their ids, and shows the card's kcal
        val first = actionNames(session.actionIds).first()
        assertTrue(shown(home).toString(), until { node(home, first) != null && node(home, "Core Focus") == null })
        assertTrue(shown(home).toString(), node(home, "${session.burnedCal} kcal", exact = true) != null)
    }

    @Test
    fun aTargetAreaListsItsWorkouts() {
        val home = home()
        tap(home, "Workouts", exact = true)
        tap(home, "Target areas")
        assertTrue(shown(home).toString(), until { node(home, "Belly") != null && tab(home, "My plan") == null })
        tap(home, "Belly")
        // the server's Belly groups by level
        assertTrue(shown(home).toString(), until { node(home, "Belly · Beginner") != null })
        val detail = shown(home)
        assertTrue(detail.toString(), detail.containsAll(listOf("Belly · Beginner", "Belly · Intermediate", "Belly · Advanced")))
    }

    @Test
    fun aFinishedWorkoutAppearsInHistory() {
        val home = home()
        assertTrue(until { PlanManager.cachedWorkoutCategories.isNotEmpty() })
        // the Chair Cardio session finished as the player ends it: its record committed (5 minutes, 40 kcal)
        val category = PlanManager.cachedWorkoutCategories.first { it.name == "Chair Workouts" }
        val session = category.simpleActionSets[1].simpleActionGroup!!
        val workout = runBlocking {
            session.toActionDataWrapper(1, ActionCreateFrom.FROM_NORMAL, 1, ActionSetSourceType.CUSTOM,
                key = WorkoutCategoryKey.fromKey(category.key))
        }
        ExerciseHistoryManager.commitHistory(workout.toHistoryRecord(Date(), 300, 40))
        assertTrue(until { serverUser().list("exercise_histories").any { it.toString().contains("Chair Cardio") } })

        headerIcon(home, 1)
        assertTrue(shown(home).toString(), until { node(home, "Chair Cardio") != null && tab(home, "Workouts") == null })
    }

    @Test
    fun aFavouriteAddedShowsInFavouritesAndIsGoneOnceRemoved() {
        val home = home()
        tap(home, "Workouts", exact = true)
        assertTrue(until { node(home, "Core Focus") != null })
        // the card's heart
        click(buttonsIn(clickableOf(node(home, "Core Focus")!!)).first())
        assertTrue(until { serverUser().list("favorites").size == 1 })

        headerIcon(home, 0)
        assertTrue(shown(home).toString(), until { node(home, "Core Focus") != null && tab(home, "Workouts") == null })
        // labelled with its category's plan type (Stretching)
        assertTrue(shown(home).toString(), node(home, "Stretch to feel loose and light", exact = true) != null)

        (home as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        tap(home, "Workouts", exact = true)
        assertTrue(until { node(home, "Core Focus") != null })
        click(buttonsIn(clickableOf(node(home, "Core Focus")!!)).first())
        assertTrue(until { serverUser().list("favorites").isEmpty() && FavoriteHistoryManager.historyData.value?.isEmpty() == true })

        headerIcon(home, 0)
        assertTrue(until { tab(home, "Workouts") == null })
        step(2000)
        assertTrue(shown(home).toString(), node(home, "Core Focus") == null)
    }

    /**
     * A favourite removed while the server fails the delete, then the app restarted (its managers' memory gone, their
     * stored lists kept): the favourites read back leave it out, and the delete is sent again.
     */
    @Test
    fun aFavouriteRemovedWhileTheServerFailsStaysGoneAfterARestartAndIsDeletedThen() {
        val home = home()
        tap(home, "Workouts", exact = true)
        assertTrue(until { node(home, "Core Focus") != null })
        click(buttonsIn(clickableOf(node(home, "Core Focus")!!)).first())
        assertTrue(until { serverUser().list("favorites").size == 1 && FavoriteHistoryManager.curCachedHistoryAndTempHistory.singleOrNull()?.favoriteRecordId != null })
        val id = FavoriteHistoryManager.curCachedHistoryAndTempHistory.single().favoriteRecordId

        var tried = false
        server.route("v3/workout/delete_favorite_record") { tried = true; throw ApiError(Errors.BAD_REQUEST, "try later") }
        click(buttonsIn(clickableOf(node(home, "Core Focus")!!)).first())
        assertTrue(until { tried && FavoriteHistoryManager.historyData.value?.isEmpty() == true })
        step(1000)
        assertTrue(serverUser().list("favorites").size == 1)
        server.route("v3/workout/delete_favorite_record") { c ->
            c.user.list("favorites").removeAll { it.optString("favorite_record_id") == c.str("record_id") }; null
        }

        // the restart: what the favourites manager holds in memory is gone, what it stored stays
        val manager = FavoriteHistoryManager::class.java.getDeclaredField("historyManager").apply { isAccessible = true }.get(null)
        listOf(BaseHistoryManager::class.java to "cachedHistory", BaseHistoryManager::class.java to "uploadHistoryTemp",
            BaseDeletableHistoryManager::class.java to "deleteHistoryTemp").forEach { (owner, name) ->
            (owner.getDeclaredField(name).apply { isAccessible = true }.get(manager) as MutableList<*>).clear()
        }
        // read back off the main thread, as home does: the load publishes on the main thread
        var favourites: List<FavoriteRecord>? = null
        CoroutineScope(Dispatchers.IO).launch { favourites = FavoriteHistoryManager.loadOrFetchData() }
        assertTrue(until { favourites != null })
        assertTrue(favourites!!.map { it.favoriteRecordId }.toString(), favourites!!.none { it.favoriteRecordId == id })
        assertTrue(until { serverUser().list("favorites").isEmpty() })
    }

    /**
     * Workouts tab › printable guides › one guide, with the module's variant set: the guide's page fetches its PDF from
     * the backend replacement and hands it to the renderer. PdfRenderer needs the platform's native PDF library, which
     * Robolectric does not have: here the renderer fails and the page shows its error, so drawing the pages and the
     * print page (reached only from drawn pages) are followed through the code only.
     */
    @Test
    fun aPrintableGuideFromTheWorkoutsTabIsFetchedAndHandedToTheRenderer() {
        System.setProperty("lazyfit.ab.onetime_tab2printableguide_ab", "1")
        val home = home()
        tap(home, "Workouts", exact = true)
        tap(home, "Chair exercise guide")
        // the guide's own page, home's tabs gone
        assertTrue(shown(home).toString(), until { node(home, "Chair exercise guide") != null && tab(home, "My plan") == null })
        // the chair guide as the server holds it for English, in the guides' cache
        val pdf = File(home.cacheDir, "printable_guide/en_lazyfit_7days_chairworkout.pdf")
        assertTrue(until { pdf.isFile })
        assertTrue(pdf.readBytes().contentEquals(server.content.file("media/printable/en/lazyfit_7days_chairworkout.pdf")!!))
        // the renderer took it and failed
        assertTrue(until { ShadowToast.getTextOfLatestToast() == "Failed to load data" })
        val failure = ShadowLog.getLogs().last { it.msg.contains("WorkoutPrintableGuide load failed") }.msg
        assertTrue(failure, failure.contains("at android.graphics.pdf.PdfRenderer"))
    }

    /**
     * A Workouts-tab session (one round) finished with three quarters of each exercise trained, for a user whose plan
     * runs two rounds: the player's records give a failed challenge (under 80%), so no "Try once more" is offered.
     * The same session in two rounds, trained whole, passes: its total holds 10 s per repeated exercise.
     */
    @Test
    fun aWorkoutsTabSessionTrainedThreeQuartersIsNoPassedChallengeForATwoRoundPlan() {
        home()
        assertTrue(until { PlanManager.cachedWorkoutCategories.isNotEmpty() })
        val category = PlanManager.cachedWorkoutCategories.first { it.name == "Chair Workouts" }
        val session = category.simpleActionSets[1].simpleActionGroup!!
        fun workout(rounds: Int) = runBlocking {
            session.toActionDataWrapper(1, ActionCreateFrom.FROM_NORMAL, rounds, ActionSetSourceType.CUSTOM,
                key = WorkoutCategoryKey.fromKey(category.key))
        }
        // the records as the player takes them: each exercise's trained and whole time (ms) and the workout's total
        fun result(rounds: Int, trainedShare: Double) = workout(rounds).let { w ->
            TryOnceMoreHelper.clear()
            TryOnceMoreHelper.commitTrainingRecord(w.getActionSetSourceInfoType(), w.roundActions.mapIndexed { i, a ->
                WorkoutTrainingRecord(i, a, (a.time!! * 1000 * trainedShare).toLong(), a.time!! * 1000L, w.getTotalSeconds() * 1000L)
            }, Date(), w.rounds)
            TryOnceMoreHelper.getTrainingRecordResult()
        }
        PlanManager.actionRounds = 2
        try {
            val threeQuarters = result(1, 0.75)
            assertFalse(threeQuarters.toString(), threeQuarters.fourth)
            val twoRoundsWhole = result(2, 1.0)
            assertTrue(twoRoundsWhole.toString(), twoRoundsWhole.fourth)
        } finally {
            PlanManager.actionRounds = 1
            TryOnceMoreHelper.clear()
        }
    }

    /**
     * A workout's resources fetched one after another (WorkoutViewModel, as the workout detail starts them) with the
     * first missing on the server (404): the next one is still fetched, and the download ends (done runs), so the
     * detail goes on instead of waiting.
     */
    @Test
    fun aResourceThatFailsToDownloadLetsTheNextOneDownloadAndTheDownloadEnds() {
        val vm = WorkoutViewModel()
        vm.actionPath = ApplicationProvider.getApplicationContext<Application>().filesDir.absolutePath
        vm.loadFilesUrls.addAll(listOf("${server.baseUrl}/media/gone/missing.mp4", "${server.baseUrl}/media/action.mp4"))
        var done = false
        runBlocking { vm.downloadActionResource(this) { done = true } }
        assertTrue(done)
        assertTrue(File(vm.getActionResourcePath(vm.loadFilesUrls[1])).readBytes().contentEquals(server.content.file("media/action.mp4")!!))
    }

    @After
    fun variant() {
        System.clearProperty("lazyfit.ab.onetime_tab2printableguide_ab")
    }
}
