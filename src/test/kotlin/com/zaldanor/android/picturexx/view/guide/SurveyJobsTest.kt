package com.zaldanor.android.picturexx.view.guide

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
import androidx.test.core.app.ApplicationProvider
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.splash.MainActivity
import localbackend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The onboarding survey (J03) through NativeGuideActivity, with the backend replacement on a loopback port. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SurveyJobsTest {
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

    // Frames 16 ms apart, as on a phone: the survey's endless animations then draw a few frames per step, not
    // hundreds.
    @Before
    fun frames() = ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun words(node: SemanticsNode): List<String> =
        all(node).flatMap {
            (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList()) +
                (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        }.filter { it.isNotBlank() }

    /** Lets the main looper run about a second of app time (animations, page changes) and the network threads answer. */
    private fun quick() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
    }

    private fun png(activity: Activity, name: String) {
        val root = activity.window.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val file = java.io.File("target/survey/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun dump(node: SemanticsNode, indent: String) {
        println("$indent#${node.id} ${node.boundsInRoot} ${node.config.joinToString(",") { "${it.key.name}=${it.value}".take(60) }}")
        node.children.forEach { dump(it, "$indent  ") }
    }

    /** The clickable nodes of [activity] that hold no clickable node themselves (options and buttons), enabled ones. */
    private fun taps(activity: Activity): List<Pair<SemanticsNode, List<String>>> {
        fun clickable(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { clickable(it) && it.config.getOrNull(SemanticsProperties.Disabled) == null && all(it).drop(1).none(::clickable) }
            .map { it to words(it) }
    }

    private val nextWords = listOf("Next", "Continue", "Confirm", "Start the survey", "Get my plan", "Got it")

    /**
     * Answers each page of the survey on [guide]: a [preferred] answer where the page offers one, else the first
     * option; then the page's next button. Returns the pages' texts in order.
     */
    private fun answer(guide: Activity, preferred: List<String>): List<String> {
        val pages = mutableListOf<String>()
        var last = ""
        var same = 0
        var tapped = mutableSetOf<String>()
        val began = System.currentTimeMillis()
        for (step in 0 until 150) {
            if (guide.isFinishing || System.currentTimeMillis() - began > 150_000) break
            val texts = start.texts(guide.window.decorView).joinToString(" | ")
            if (texts != last) { pages += texts; png(guide, "%03d".format(step)); same = 0; tapped = mutableSetOf() } else same++
            if (same == 3) roots(guide.window.decorView).forEach { dump(it.semanticsOwner.unmergedRootSemanticsNode, "") }
            if (same > 10) break
            last = texts
            val nodes = taps(guide)
            println("STEP $step: $texts\n  taps: " + nodes.joinToString(" ; ") { it.second.joinToString("/") })
            val pick = nodes.firstOrNull { n -> n.second.any { w -> preferred.any { w == it } && w !in tapped } }
                ?: nodes.firstOrNull { n -> tapped.isNotEmpty() && n.second.any { it in nextWords } }
                ?: nodes.firstOrNull { n -> n.second.isNotEmpty() && n.second.none { it in nextWords } && n.second.none { it in tapped } }
                ?: nodes.firstOrNull { n -> n.second.any { it in nextWords } }
                // a button drawn without text (an animation): the lowest one on the page, below the back arrow
                ?: nodes.lastOrNull { n -> n.second.isEmpty() && n.first.boundsInRoot.top > 100f }
            if (pick == null) { quick(); continue }
            println("  tap: ${pick.second}")
            tapped += pick.second
            pick.first.config[SemanticsActions.OnClick].action?.invoke()
            val t = System.currentTimeMillis()
            quick()
            println("  took ${System.currentTimeMillis() - t} ms")
        }
        return pages
    }

    @Test
    fun newUserAnswersTheSurveyAndReachesHomeWithThePlanTheAnswersChose() {
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val guide = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), guide is NativeGuideActivity)
        guide!!
        val pages = answer(guide, listOf("Build muscle", "None", "Bed workouts"))
        println("PAGES:\n" + pages.joinToString("\n"))
        println("finished=${guide.isFinishing} result=${shadowOf(guide).resultCode}")
        shadowOf(splash).receiveResult(guide.intent, shadowOf(guide).resultCode, shadowOf(guide).resultIntent)
        val home = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        // the My plan tab, headed by the plan built from the answers (goal and place), not the defaults
        val shown = start.shown.last()
        assertTrue(shown, shown.contains("My plan") && shown.contains("Build muscle"))
    }

    /** The enabled-or-not node that holds [text] among the taps of [activity]. */
    private fun button(activity: Activity, text: String): SemanticsNode? =
        roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).drop(1).none { c -> c.config.getOrNull(SemanticsActions.OnClick) != null } && text in words(it) }

    private fun open(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(NativeGuideActivity::class.java, intent).setup().get().also { quick() }

    @Test
    fun aProfileFieldEditHandsBackTheNewValueWithTheRestOfTheProfile() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val profile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW
        val guide = open(NativeGuideActivity.getChangeMyProfileIntent(app, NativeGuideActivity.SURVEY_TYPE_CHANGE_PROFILE_MAIN_GOAL, profile))
        println("EDIT: " + start.texts(guide.window.decorView))
        start.click(guide, "Improve flexibility")
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        val result = shadowOf(guide).resultIntent.getParcelableExtra<SurveyResult>(NativeGuideActivity.ARG_SURVEY_RESULT)!!
        val edited = result.toUserProfile()
        assertEquals(Goal.IMPROVE_FLEXIBILITY, edited.goal)
        // the fields the page did not ask for are the profile's own
        assertEquals(profile.workoutPlace, edited.workoutPlace)
        assertEquals(profile.gender, edited.gender)
    }

    @Test
    fun aPageThatNeedsAnAnswerDoesNotGoOnWithoutOne() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val guide = open(NativeGuideActivity.getPart1SurveyIntent(app, false))
        start.click(guide, "Part 1")
        start.click(guide, "Feel confident")
        start.click(guide, "Keep fit")
        // the focus-area page: Next stays disabled until an area is picked
        val page = start.texts(guide.window.decorView)
        assertTrue(page.toString(), page.any { it.startsWith("Which areas") })
        assertTrue(button(guide, "Next")!!.config.getOrNull(SemanticsProperties.Disabled) != null)
        start.click(guide, "Legs")
        assertTrue(button(guide, "Next")!!.config.getOrNull(SemanticsProperties.Disabled) == null)
        start.click(guide, "Next")
        assertTrue(start.texts(guide.window.decorView).none { it.startsWith("Which areas") })
    }
}
