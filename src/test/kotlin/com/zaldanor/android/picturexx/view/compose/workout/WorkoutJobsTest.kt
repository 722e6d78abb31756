package com.zaldanor.android.picturexx.view.compose.workout

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel
import com.zaldanor.android.picturexx.view.compose.plan.PlanDetailFrom
import com.zaldanor.android.picturexx.view.compose.workout.video.VideoActivity
import com.zaldanor.android.picturexx.vm.WorkoutFinishViewModel
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.network.ApiServer
import localbackend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import com.zaldanor.android.picturexx.vm.WorkoutPlayInsertViewUiState
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkoutJobsTest {
    companion object {
        private lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun backend() {
            server = BackendServer().start()
            System.setProperty("lazyfit.host", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    private val start = AppStart()

    /** A returning user from the launcher to home, as StartTest does. */
    private fun home(): Activity {
        assertTrue(start.seedProfile())
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val home = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        return home!!
    }

    /**
     * The view model that a Navigation3 entry of [activity] holds: entries keep their own ViewModelStore inside a
     * view model of the activity's store, so the search looks one level into the store's view models.
     */
    private fun <T : ViewModel> entryViewModel(activity: ComponentActivity, cls: Class<T>): T? {
        fun search(store: ViewModelStore, depth: Int): T? {
            for (key in store.keys()) {
                val vm = store[key] ?: continue
                if (cls.isInstance(vm)) return cls.cast(vm)
                if (depth == 0) continue
                var c: Class<*>? = vm.javaClass
                while (c != null && c != Any::class.java) {
                    for (f in c.declaredFields) {
                        f.isAccessible = true
                        val stores = when (val v = f.get(vm)) {
                            is Map<*, *> -> v.values.filterIsInstance<ViewModelStore>()
                            is ViewModelStore -> listOf(v)
                            else -> emptyList()
                        }
                        stores.forEach { s -> search(s, depth - 1)?.let { return it } }
                    }
                    c = c.superclass
                }
            }
            return null
        }
        return search(activity.viewModelStore, 2)
    }

    /**
     * Lets the player run: the main looper's clock moves on in 100 ms steps (the countdowns and the view model's
     * delays run on it) while the app's other threads answer, until [done] or [ms] of app time.
     */
    private fun play(ms: Long = 3_000, done: () -> Boolean = { false }) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Opens plan day [day] in VideoActivity with the extras plan detail's start passes, and returns the activity
     * and the view model of its video entry. Compose's frames then run only as [play] moves the clock (the
     * screen's endless animations would otherwise keep Robolectric's frame loop busy for ever).
     */
    private fun openDay(home: Activity, day: Int): Pair<VideoActivity, WorkoutVideoViewModel> {
        val plan = PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, day)
        assertNotNull("no plan day $day in PlanManager", plan)
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = VideoActivity.getIntent(home, plan!!, PlanDetailFrom.FromPlan, true, false)
        val video = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        play(500)
        val vm = entryViewModel(video, WorkoutVideoViewModel::class.java)
        assertNotNull("no WorkoutVideoViewModel in VideoActivity", vm)
        return video to vm!!
    }

    /** Runs the workout until the current exercise plays (prepare, get-ready and any download first). */
    private fun playsExercise(vm: WorkoutVideoViewModel, index: Int, ms: Long = 60_000) = play(ms) {
        vm.curPlayingVideoIndex == index && vm.videoPlayer.playWhenReady && vm.videoPlayer.currentMediaItem != null &&
            vm.workoutPlayingUiState.value?.curVideoIndex == index
    }

    /** Ends the workout as the close button and the retain view's finish button do. */
    private fun finishWorkout(video: Activity, vm: WorkoutVideoViewModel) {
        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingCloseClicked)
        play(500)
        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoFinishExitClicked(video))
    }

    @Test
    fun startingADayPlaysItsFirstExerciseAndFinishingRecordsTheWorkout() {
        val home = home()
        val plan = PlanManager.getPlanActionDataWrapper(PlanManager.selectedPlanType, 0)!!
        val (video, vm) = openDay(home, 0)
        playsExercise(vm, 0)
        println("insert view: ${vm.workoutPlayInsertViewUiState.value} state: ${vm.workoutPlayingUiState.value} item=${vm.videoPlayer.currentMediaItem?.localConfiguration?.uri}")
        start.show(video)
        // the first exercise is loaded into the player and playing
        assertEquals(0, vm.curPlayingVideoIndex)
        assertNotNull(vm.videoPlayer.currentMediaItem)
        assertTrue(vm.videoPlayer.playWhenReady)
        assertEquals(plan.getAction(0)!!.name, vm.workoutPlayingUiState.value!!.videoName)

        // pause and resume
        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingPauseOrResume)
        play(1_000) { !vm.videoPlayer.playWhenReady }
        assertFalse(vm.videoPlayer.playWhenReady)
        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingPauseOrResume)
        play(1_000) { vm.videoPlayer.playWhenReady }
        assertTrue(vm.videoPlayer.playWhenReady)

        // next goes through get-ready to the second exercise; previous back to the first
        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.NextVideoClicked)
        playsExercise(vm, 1)
        assertEquals(1, vm.curPlayingVideoIndex)
        assertEquals(plan.getAction(1)!!.name, vm.workoutPlayingUiState.value!!.videoName)
        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PreviousVideoClicked)
        playsExercise(vm, 0)
        assertEquals(0, vm.curPlayingVideoIndex)

        // finishing: the history reaches the server and the finish page shows its kcal and time
        finishWorkout(video, vm)
        val user = server.store.userByToken(ApiServer.accessToken!!)!!
        play(20_000) { user.list("exercise_histories").isNotEmpty() && entryViewModel(video, WorkoutFinishViewModel::class.java) != null }
        play(1_000)
        start.show(video)
        println("histories: ${user.list("exercise_histories")}")
        assertTrue("no history on the server", user.list("exercise_histories").isNotEmpty())
        val finish = entryViewModel(video, WorkoutFinishViewModel::class.java)
        assertNotNull("no finish page", finish)
        println("finish: ${finish!!.workoutFinishUiState.value}")
        assertTrue(start.shown.last(), start.shown.last().contains("kcal", ignoreCase = true))
    }

    @Test
    fun aFailedDownloadShowsTheRetryAndTryAgainPlays() {
        val home = home()
        // the media host goes away before the day's videos are fetched
        val port = java.net.URI(server.baseUrl).port
        server.stop()
        val (video, vm) = openDay(home, 1)
        play(30_000) { vm.workoutPlayInsertViewUiState.value is WorkoutPlayInsertViewUiState.WorkoutPlayDownloadError }
        start.show(video)
        assertTrue(start.shown.last(), start.shown.last().contains("Try again"))
        // back again: try again fetches the video and the exercise plays
        server = BackendServer(port).start()
        start.click(video, "Try again")
        playsExercise(vm, 0)
        assertTrue(vm.videoPlayer.playWhenReady)
    }

    @Test
    fun heartRateAnalysisTurnsA75BpmBrightnessSeriesInto75() {
        val vm = HeartRateViewModel()
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // fingertip over the lens with the torch on: a red frame about every 33 ms whose brightness follows the pulse
        val end = System.currentTimeMillis() + 12_000
        while (System.currentTimeMillis() < end) {
            val t = System.currentTimeMillis()
            val red = (200 + 8 * sin(2 * PI * t / 800.0)).roundToInt()
            bitmap.eraseColor(Color.rgb(red, 0, 0))
            vm.startAnalysis(bitmap)
            Thread.sleep(33)
        }
        println("pulses: ${vm.pluses}")
        assertEquals(75.0, vm.getPulse()!!.toDouble(), 5.0)
        vm.clearRecords()
    }
}
