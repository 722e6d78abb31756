package com.zaldanor.android.picturexx.view.compose.workout

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel
import com.zaldanor.network.ApiServer
import com.zaldanor.base.routers.analysis.AnalyticsLog
import com.zaldanor.mediaplayer.PlayerConstants
import com.zaldanor.mediaplayer.exo.ExoPlayerView
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayer
import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import localbackend.BackendServer
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The player jobs: a plan day started from its plan detail and finished, and the heart-rate
 * analysis of the camera's frames through the app's view model.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class PlayerJobsTest : BackendTest() {
    private val start = AppStart()
    private lateinit var activity: Activity

    /**
     * The phone's media player: every sound it plays (the voice-over, the countdowns) lasts a second, the looping
     * background music ten minutes. Robolectric's media player schedules a looping sound's next end twice each time it
     * loops (from its restart and again after the event), so a looping second-long sound doubles the main looper's
     * messages every second and fills the heap within half a minute of playing.
     */
    private fun deviceMedia() {
        val path = org.robolectric.shadows.util.DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
        ShadowMediaPlayer.setMediaInfoProvider {
            ShadowMediaPlayer.MediaInfo(if ((path.get(it) as String).endsWith("bgm.mp3")) 600_000 else 1000, 0)
        }
    }

    /** From the launcher to home, as a returning user. */
    private fun home(): MainActivity {
        deviceMedia()
        assertTrue(start.seedProfile())
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val home = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        activity = home!!
        return home as MainActivity
    }

    /** From the launcher to home, and the day of the selected plan that My plan offers today: its index and its exercises. */
    private fun planDayOfToday(): Pair<Int, DataWrapper.ActionDataWrapper> {
        home()
        until { "Start" in it }
        val type = PlanManager.selectedPlanType
        val today = ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(type).targetExerciseIndex
        return today to PlanManager.getPlanActionDataWrapper(type, today)!!
    }

    private fun windows(): List<View> = start.windows()

    private fun shown(): List<String> = windows().flatMap { start.texts(it) }

    private fun allNodes() = start.allNodes(windows())

    private fun textOf(node: SemanticsNode) = start.textOf(node)

    private fun press(node: SemanticsNode) {
        start.press(node)
        settle(10)
    }

    private fun tap(text: String) = press(allNodes().firstOrNull { textOf(it) == text } ?: error("no \"$text\" in ${shown()}"))

    /** Runs the app for [times] steps of 100 ms of its clock (and lets its network threads answer) or until [done]. */
    private fun settle(times: Int = 60, done: () -> Boolean = { false }) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Runs the app until the shown texts satisfy [done] (looked at every third step) or [times] steps. */
    private fun until(times: Int = 120, done: (List<String>) -> Boolean): List<String> {
        var texts = shown()
        var i = 0
        while (!done(texts) && i < times) {
            settle(3); i += 3; texts = shown()
        }
        return texts
    }

    private var seen = 0
    private fun log(stage: String) {
        val events = AnalyticsLog.recorded.drop(seen).also { seen += it.size }.map { e -> e.name + " " + e.params.toString().take(100) }
        println("$stage: ${shown()}\n  events $events")
    }

    /** The clickable nodes without text (the player's icon buttons), top to bottom and left to right. */
    private fun iconButtons() = allNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && textOf(it).isEmpty() }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))


    /**
     * Plays the day whose card is [card] from its plan detail: its voice-over (fetched from the server through the HOST
     * setting) and the prepare steps lead to the get-ready of its first exercise; skipped, the player goes on to it; the
     * close button offers to keep on or finish, and finishing leaves the player. The shown texts after finishing.
     */
    private fun playAndFinish(card: String, first: String): List<String> {
        tap(card)
        until { "Start workout" in it }
        seen = AnalyticsLog.recorded.size
        tap("Start workout")
        val ready = until { "Skip" in it }
        log("get ready")
        assertTrue(ready.toString(), "Next up: $first" in ready)
        tap("Skip")
        until(30) { "Skip" !in it }
        log("playing")
        press(iconButtons()[0])
        val retain = until(60) { "Finish workout" in it }
        log("close")
        assertTrue(retain.toString(), "Keep exercising" in retain)
        tap("Finish workout")
        return until(120) { "Finish workout" !in it && "kcal" in it }.also { log("finished") }
    }

    /**
     * Closes the test's windows and lets their last frame run. A screen that animates without end (the finish screens'
     * Lottie) always has a frame pending; Robolectric drops the looper's messages between tests, and with them that
     * frame, after which Compose's dispatcher and the Choreographer wait for it and draw no frame in the next test.
     */
    @After
    fun leaveNoFramePending() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val remove = global.getMethod("removeView", View::class.java, Boolean::class.javaPrimitiveType)
        windows().forEach { if (it.isAttachedToWindow) remove.invoke(instance, it, true) }
        settle(10)
    }

    /** The records of this device's user on the server: its workout records and exercise histories. */
    private fun onServer(list: String): List<org.json.JSONObject> {
        val user = server.store.userByToken(ApiServer.accessToken!!)!!
        repeat(100) { if (synchronized(server.store) { user.list(list).isNotEmpty() }) return user.list(list); Thread.sleep(50) }
        return user.list(list)
    }

    @Test
    fun aPlanDayStartsFromItsDetailAndItsFinishIsRecordedOnTheServer() {
        val (today, day) = planDayOfToday()
        val finish = playAndFinish("Day ${today + 1}", day.roundActions[0].name)
        // the finish screen with the workout's kcal and minutes, and the workout in the user's history on the server
        val histories = onServer("exercise_histories")
        println("histories: $histories\nrecords: ${onServer("workout_records")}")
        assertEquals(histories.toString(), 1, histories.size)
        val kcal = finish[finish.indexOf("kcal") - 1]
        val minutes = finish[finish.indexOfFirst { it == "min" || it == "mins" } - 1]
        assertTrue(finish.toString(), "Exercises" in finish && kcal.toInt() > 0 && minutes.toInt() >= 1)
        assertEquals(kcal.toInt(), histories[0].getInt("burned_cal"))
    }

    /**
     * A paid user who did the plan's first 27 days, one a day (the rest days without a workout), as the player commits
     * each finished day (ExerciseHistoryManager.commitHistory, which uploads it): My plan's today is Day 28, and
     * finishing it, the plan's last day, shows the celebration instead of the daily finish screen.
     */
    @Test
    fun finishingThePlansLastDayShowsTheCelebration() {
        assertTrue(start.seedProfile())
        val guest = server.store.userByDevice(com.zaldanor.base.viewmodel.AppViewModel.getInstance().deviceInfo.deviceId)!!
        // paid by this test alone (days after the seventh are for members)
        guest.paidSku = "lazyfit_sub_yearly_7dt"
        try {
            home()
            until { "Start" in it }
            val type = PlanManager.selectedPlanType
            val last = PlanManager.getPlanActionGroupCount(type) - 1
            val now = System.currentTimeMillis()
            val done = (0 until last).mapNotNull { PlanManager.getPlanActionDataWrapper(type, it) }.filter { it.actions.isNotEmpty() }
                .map { it.toHistoryRecord(Date(now - TimeUnit.DAYS.toMillis((last - it.day).toLong())), it.getTotalSeconds(), it.actions.sumOf { a -> a.newCalories }.toLong()) }
            ExerciseHistoryManager.commitHistory(done)
            repeat(100) { if (synchronized(server.store) { guest.list("exercise_histories").size } >= done.size) return@repeat; Thread.sleep(50) }
            val home = until { "Day ${last + 1}" in it }
            println("seeded ${done.size} days; info ${ExerciseHistoryManager.getWorkoutExerciseInfoByPlanType(type)}")
            assertTrue(home.toString(), "Day ${last + 1}" in home)
            playAndFinish("Day ${last + 1}", PlanManager.getPlanActionDataWrapper(type, last)!!.roundActions[0].name)
            val shown = until(60) { "You made it!" in it }
            log("celebration")
            assertTrue(shown.toString(), "You made it!" in shown && "We are proud of you!" in shown)
            // the last day in the user's history on the server
            val lastDay = { synchronized(server.store) { guest.list("exercise_histories").any { "\"index\":$last}" in it.getJSONObject("source").getString("info") } } }
            repeat(100) { if (!lastDay()) Thread.sleep(50) }
            assertTrue(lastDay())
        } finally {
            guest.paidSku = null
            synchronized(server.store) { guest.list("exercise_histories").clear() }
            ExerciseHistoryManager.cleanHistory()
        }
    }

    /**
     * A fingertip over the lens with the torch on: a red frame every 33 ms of the device's clock whose brightness
     * follows a pulse of 800 ms, fed through the view model's own analysis. The view model and its pulse detector read
     * the time with System.currentTimeMillis(): instrumented here, that is Robolectric's clock, which the test advances.
     */
    @Test
    @Config(instrumentedPackages = ["com.zaldanor.android.picturexx.view.compose.features.heart", "com.zaldanor.android.picturexx.util."])
    fun heartRateAnalysisTurnsA75BpmBrightnessSeriesIntoAbout75() {
        val vm = HeartRateViewModel()
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        repeat(12_000 / 33) {
            val t = it * 33
            bitmap.eraseColor(Color.rgb((200 + 8 * sin(2 * PI * t / 800.0)).roundToInt(), 0, 0))
            vm.startAnalysis(bitmap)
            ShadowSystemClock.advanceBy(Duration.ofMillis(33))
        }
        println("pulses: ${vm.pluses}")
        assertEquals(75.0, vm.getPulse()!!.toDouble(), 5.0)
        vm.clearRecords()
    }

    /**
     * The heart-rate measure from a plan day's detail: the screen's top bar leads back with the back icon (its
     * image, at the icon's own size).
     */
    @Test
    fun theHeartRateScreensBackButtonShowsTheBackIcon() {
        val (today, _) = planDayOfToday()
        tap("Day ${today + 1}")
        until { "Measure heart rate" in it }
        tap("Measure heart rate")
        until(30) { "Measure heart rate" !in it }.also { log("heart rate") }
        // the top bar's back button, the top icon button, and the image it shows
        val image = iconButtons()[0].children.firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Image }
            ?: error("no image in the back button: ${shown()}")
        val icon = activity.getDrawable(R.drawable.icon_workout_history_back)!!
        assertEquals(icon.intrinsicWidth to icon.intrinsicHeight, image.size.width to image.size.height)
    }

    /** The player's control row, left to right: previous, pause/play, next (the lowest icon buttons). */
    private fun controls() = iconButtons().takeLast(3).sortedBy { it.boundsInRoot.left }

    /**
     * A plan day playing from its plan detail: next goes on to its second exercise and previous back to the first
     * (each through its get-ready); pause holds the exercise: its timer stands and, past the video's end, no rest or get-ready comes;
     * play resumes it, and at its end the rest comes: +10s adds to it, Skip ends it (after the rest-time sheet that the day's
     * second change asks), and the get-ready of the next exercise comes.
     */
    @Test
    fun whilePlayingNextPreviousPauseResumeAndRestWork() {
        val (today, day) = planDayOfToday()
        val (first, second) = day.roundActions.map { it.name }
        assertTrue("$first / $second", first != second)
        tap("Day ${today + 1}")
        until { "Start workout" in it }
        tap("Start workout")
        assertTrue("Next up: $first" in until { "Skip" in it })
        tap("Skip")
        val playing = { name: String -> until(30) { name in it && "Skip" !in it }.also { log("playing $name") } }
        assertTrue(first in playing(first))
        press(controls()[2])
        val next = until(30) { "Skip" in it }.also { log("next") }
        assertTrue(next.toString(), "Next up: $second" in next)
        tap("Skip")
        assertTrue(second in playing(second))
        press(controls()[0])
        val previous = until(30) { "Skip" in it }.also { log("previous") }
        assertTrue(previous.toString(), "Next up: $first" in previous)
        tap("Skip")
        assertTrue(first in playing(first))
        val mark = AnalyticsLog.recorded.size
        press(controls()[1])
        val timer = { shown().first { Regex("\\d\\d:\\d\\d").matches(it) } }
        val paused = timer()
        settle(60)
        val shownPaused = shown().also { log("paused") }
        assertTrue(shownPaused.toString(), "Rest" !in shownPaused && "Skip" !in shownPaused && timer() == paused)
        assertTrue(AnalyticsLog.recorded.drop(mark).any { it.name == "planplay_pause_click" })
        // The rest's Lottie asks for frames without end, and Robolectric's vsync moves the clock on for each; the frames
        // now wait for the test's clock, and the rest counts down on the app's own (real) delay.
        ShadowChoreographer.setPaused(true)
        press(controls()[1])
        assertTrue(AnalyticsLog.recorded.drop(mark).any { it.name == "planplay_play_click" })
        val left = { shown().firstNotNullOf { it.toIntOrNull() } }
        val rest = until(80) { "Rest" in it }.also { log("rest") }
        assertTrue(rest.toString(), "+10s" in rest && left() in 1..10)
        tap("+10s")
        assertTrue(left() > 10)
        // the second change of the rest on a day asks for the user's own rest time; closed unchanged, the rest ends
        tap("Skip")
        val sheet = until(30) { "Rest time" in it }.also { log("sheet") }
        assertTrue(sheet.toString(), "Rest time" in sheet)
        // the sheet's close button: its first icon button (the scrim before it is described, and the save button is lower)
        press(start.allNodes(windows().takeLast(1)).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && textOf(it).isEmpty() && !it.boundsInRoot.isEmpty &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        })
        val after = until(30) { "Skip" in it && "Rest time" !in it }.also { log("after rest") }
        assertTrue(after.toString(), "Next up: $second" in after)
    }

    /**
     * The day's exercise videos missing on the server (it answers 404) from before the start, so none is cached:
     * starting the day fails its download, and the plan detail says so and offers Start workout again; with the videos
     * back, starting again goes on to the player's get-ready.
     */
    @Test
    fun aFailedMediaDownloadAsksToRetryAndTheRetryGoesOn() {
        val http = BackendServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(server) as HttpServer
        val missing = listOf("/media/action.mp4", "/media/action_vertical.mp4")
        missing.forEach { http.createContext(it) { ex -> ex.sendResponseHeaders(404, -1); ex.close() } }
        val failed = "Download failed. Please try again."
        var first = ""
        try {
            val (today, day) = planDayOfToday()
            first = day.roundActions[0].name
            tap("Day ${today + 1}")
            until { "Start workout" in it }
            tap("Start workout")
            settle(150) { ShadowToast.getTextOfLatestToast() == failed }
            log("failed")
            assertEquals(failed, ShadowToast.getTextOfLatestToast())
            val again = until(30) { "Start workout" in it && "Skip" !in it }
            assertTrue(again.toString(), "Start workout" in again && "Skip" !in again)
        } finally {
            missing.forEach { http.removeContext(it) }
        }
        tap("Start workout")
        val ready = until { "Skip" in it }.also { log("retried") }
        assertTrue(ready.toString(), "Next up: $first" in ready)
    }

    /**
     * Relax & Recover's Mindful Minutes from the Workouts tab: its audio is fetched from the server, the session plays
     * (its time goes on), and closing it records the time listened, as an audio session of the two audios, in the
     * user's history on the server.
     */
    @Test
    fun aWorkoutsTabAudioSessionPlaysAndItsListeningIsRecordedOnTheServer() {
        home()
        until { "Workouts" in it }
        tap("Workouts")
        repeat(15) {
            if ("Mindful Minutes" in until(6) { "Mindful Minutes" in it }) return@repeat
            allNodes().filter { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                .maxByOrNull { it.boundsInRoot.height }?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 500f)
        }
        val user = server.store.userByToken(ApiServer.accessToken!!)!!
        val histories = { synchronized(server.store) { user.list("exercise_histories").toList() } }
        val before = histories().size
        // the session's ring animates without end (see the rest above); the frames come as the clock goes, here only
        // every few seconds of it, so the shown time moves in jumps
        ShadowChoreographer.setPaused(true)
        tap("Mindful Minutes")
        // the time played of the current audio (it loops), shown before " / 15:00"
        val time = { t: List<String> -> t.getOrNull(t.indexOfFirst { it.startsWith(" / ") } - 1) ?: "" }
        val playing = until(150) { t -> t.none { it.startsWith("Downloading") } && time(t) != "00:00" }
        assertTrue(playing.toString(), playing.none { it.startsWith("Downloading") } && time(playing) != "00:00")
        val later = until(100) { time(it) != time(playing) }
        assertTrue("${time(playing)} -> ${time(later)}", time(later) != time(playing))
        // the close button, the top one of the icon buttons
        press(iconButtons()[0])
        repeat(100) { if (histories().size == before) Thread.sleep(50) }
        val added = histories().drop(before).also { println("histories: $it") }
        assertEquals(added.toString(), 1, added.size)
        assertTrue(added.toString(), added[0].getInt("duration") >= 1)
        val audios = added[0].getJSONObject("simple_action_set").getJSONObject("simple_audio_group").getJSONArray("audio_ids")
        assertEquals("[501,502]", audios.toString())
    }

    /**
     * A video from the server in the app's Media3 player view (ExoPlayerView): while it is loaded, the view's
     * loaded-fraction callback reports the buffered share of the video, from 0 to 1 (the 5 s video, fetched whole,
     * reports 1).
     */
    @Test
    fun thePlayerViewReportsTheLoadedShareOfItsVideo() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ExoPlayerView(activity)
        activity.setContentView(view)
        val fractions = mutableListOf<Float>()
        view.init(object : ZaldanorPlayerListener {
            override fun onReady(player: ZaldanorPlayer) = player.loadVideo("${server.baseUrl}/media/action.mp4")

            override fun onVideoLoadedFraction(player: ZaldanorPlayer, fraction: Float) {
                fractions += fraction
            }
        })
        settle(300) { fractions.isNotEmpty() && fractions.last() >= 1f }
        println("loaded fractions: ${fractions.distinct()}")
        assertTrue(fractions.toString(), fractions.isNotEmpty() && fractions.all { it in 0f..1f } && fractions.last() == 1f)
    }

    /** ZaldanorPlayer.loadVideo starts the video when it is ready, also after a pause (the next action after the user paused). */
    @Test
    fun aVideoLoadedAfterAPauseStartsPlaying() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ExoPlayerView(activity)
        activity.setContentView(view)
        val states = mutableListOf<PlayerConstants.PlayerState>()
        view.init(object : ZaldanorPlayerListener {
            override fun onReady(player: ZaldanorPlayer) {
                player.pause()
                player.loadVideo("${server.baseUrl}/media/action.mp4")
            }

            override fun onStateChange(player: ZaldanorPlayer, state: PlayerConstants.PlayerState) {
                states += state
            }
        })
        settle(300) { PlayerConstants.PlayerState.PLAYING in states }
        assertTrue(states.toString(), PlayerConstants.PlayerState.PLAYING in states)
    }
}
