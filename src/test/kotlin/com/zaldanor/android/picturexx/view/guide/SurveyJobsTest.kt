package com.zaldanor.android.picturexx.view.guide

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.picturexx.view.compose.profile.MyProfileScreen
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyWorkoutTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyFaceChangeContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyFaceChangePageConfig
import com.zaldanor.android.picturexx.view.featuresguide.FeatureGuideActivity
import com.zaldanor.android.picturexx.view.featuresguide.FeatureGuideFragment
import com.zaldanor.network.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The onboarding survey through NativeGuideActivity, with the backend replacement on a loopback port.
 *
 * The survey's body-type pages keep the slider's thumb label shown (a Compose Popup), and a shown Popup asks for a
 * new frame on every frame to follow its anchor: frames never end. Robolectric's choreographer, unpaused, runs each
 * frame at once and moves the clock with it, so a wait for an idle main looper never returns. These tests pause the
 * choreographer once the survey is to show and move the clock themselves in fixed steps: a frame then runs only
 * when a step moves the clock. The single-page tests show no body-type page and keep the choreographer as it is.
 */
// The first survey runs last: it ends with frames asked of the paused choreographer that never come, and Compose's
// main-thread dispatcher, shared by the tests of the class, then waits on them in the tests after it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SurveyJobsTest : BackendTest() {
    private val start = AppStart()

    @Before
    fun frames() = ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))

    /** Runs [times] × 50 ms of app time on the main looper (a frame each), letting the network threads answer. */
    private fun step(times: Int = 1) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /** Steps until [done], at most [times] steps; true when it was done. */
    private fun stepUntil(times: Int, done: () -> Boolean): Boolean {
        repeat(times) { if (done()) return true; step() }
        return done()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Every semantics node of [activity]'s window, its Compose roots laid out first. */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        start.roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity): List<String> {
        start.roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        return start.texts(activity.window.decorView)
    }

    private fun words(node: SemanticsNode): List<String> =
        all(node).flatMap {
            (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList()) +
                (it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        }.filter { it.isNotBlank() }

    private fun clickable(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null

    /** The clickable nodes of [activity] that hold no clickable node themselves (options and buttons), with their words. */
    private fun buttons(activity: Activity): List<Pair<SemanticsNode, List<String>>> =
        nodes(activity).filter { clickable(it) && all(it).drop(1).none(::clickable) }.map { it to words(it) }

    private fun enabled(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Disabled) == null

    private fun field(activity: Activity) = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        step(4)
    }

    /** Taps the button of [activity] that shows [text], then lets about 0.7 s of app time pass (the page slides). */
    private fun tap(activity: Activity, text: String) {
        val node = buttons(activity).firstOrNull { text in it.second }?.first ?: error("no \"$text\" in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        step(14)
    }

    private fun png(activity: Activity, name: String) {
        val root = activity.window.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/survey/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Creates, as the system would, the activity that [from] starts next. */
    private fun follow(from: Activity): Activity {
        var next: Intent? = null
        assertTrue("${from.javaClass.simpleName} started nothing", stepUntil(400) { shadowOf(from).nextStartedActivity?.also { next = it } != null })
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup().get().also { step(10) }
    }

    /** Hands [guide]'s result to the activity that started it for a result, as the system does when it closes. */
    private fun handBack(to: ComponentActivity, guide: Activity) {
        val started = shadowOf(to).nextStartedActivityForResult
        assertTrue(to.activityResultRegistry.dispatchResult(started.requestCode, shadowOf(guide).resultCode, shadowOf(guide).resultIntent))
    }

    private val nextWords = listOf("Next", "Continue", "Confirm", "Start the survey", "Get my plan", "Got it")

    /**
     * Answers the pages of [guide] as a person would: a [preferred] answer where the page offers one, else the first
     * option not tried yet on this page; then the page's next button. Stops when the guide closes or [until] holds for
     * the shown texts. Returns the pages' texts in order.
     */
    private fun answer(guide: Activity, preferred: List<String>, until: (List<String>) -> Boolean = { false }): List<String> {
        val pages = mutableListOf<String>()
        var last = ""
        var since = System.currentTimeMillis()
        val tapped = mutableSetOf<String>()
        while (!guide.isFinishing) {
            val shown = texts(guide)
            if (until(shown)) break
            val page = shown.joinToString(" | ")
            if (page != last) { pages += page; png(guide, "%03d".format(pages.size)); since = System.currentTimeMillis(); tapped.clear() }
            // the app's own delays (kotlinx's delay) wait on the wall clock: a page may stay some seconds
            assertTrue("stuck on: $page", System.currentTimeMillis() - since < 30_000 && pages.size < 150)
            last = page
            // a field to type in (the age): a valid age
            val field = nodes(guide).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() }
            if (field != null) { type(field, "30"); continue }
            val options = buttons(guide).filter { enabled(it.first) }
            val pick = options.firstOrNull { n -> n.second.any { it in preferred && it !in tapped } }
                ?: options.firstOrNull { n -> tapped.isNotEmpty() && n.second.any { it in nextWords } }
                ?: options.firstOrNull { n -> n.second.isNotEmpty() && n.second.none { it in nextWords || it in tapped } }
                ?: options.firstOrNull { n -> n.second.any { it in nextWords } }
                // a button drawn without text (an animation): the lowest one, below the back arrow
                ?: options.lastOrNull { n -> n.second.isEmpty() && n.first.boundsInRoot.top > 100f && System.currentTimeMillis() - since > 3000 }
            if (pick == null) { step(10); continue }
            println("page ${pages.size}: $page\n  tap: ${pick.second}")
            tapped += pick.second.ifEmpty { listOf("#") }
            pick.first.config[SemanticsActions.OnClick].action!!.invoke()
            step(14)
        }
        return pages
    }

    @Test
    fun newUserAnswersTheSurveyAndReachesHomeWithThePlanTheAnswersChose() {
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowChoreographer.setPaused(true)
        val guide = follow(splash)
        assertTrue(guide.javaClass.simpleName, guide is NativeGuideActivity)

        val pages = answer(guide, listOf("Build muscle", "No preference"))
        println("PAGES (${pages.size}):\n" + pages.joinToString("\n"))
        assertTrue(pages.last(), guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        assertEquals(true, GlobalEvent.afterHomeSurvey.value)
        // the answers, kept in the survey's result
        val result = shadowOf(guide).resultIntent.getParcelableExtra<SurveyResult>(NativeGuideActivity.ARG_SURVEY_RESULT)!!
        assertEquals(Goal.GAIN_WEIGHT, result.getMainGoal())
        assertEquals(SurveyWorkoutTypeKeys.NO_PREFERENCE, result.getWorkoutType())
        // the profile the get-my-plan page sent, as the server keeps it for this user
        val saved = server.store.userByToken(ApiServer.accessToken!!)!!.profile!!
        assertEquals(saved.toString(), Goal.GAIN_WEIGHT.value, saved.getInt("goal"))
        assertEquals(saved.toString(), WorkoutPlace.NO_PREFFERENCE.value, saved.getInt("workout_place"))
        // no place preferred and no knee injury: the bed plan
        assertEquals(PlanType.BED, PlanManager.selectedPlanType)

        handBack(splash as ComponentActivity, guide)
        val home = follow(splash)
        assertTrue(home.javaClass.simpleName, home is MainActivity)
        // My plan, with the bed plan that the server built for these answers
        assertTrue(stepUntil(400) { PlanManager.cachedPlans[PlanType.BED] != null && texts(home).contains("My plan") })
        step(20)
        val shown = texts(home)
        png(home, "home")
        println("HOME: $shown")
        assertNotNull(PlanManager.cachedPlans[PlanType.BED])
        assertTrue(shown.toString(), shown.contains("My plan") && shown.any { it.contains("Bed workouts") && it.contains("Build muscle") })
    }

    @Test
    fun aProfileFieldEditFromMyProfileSavesTheNewValueOnTheServer() {
        // a returning user, signed in with the profile the server keeps
        assertTrue(start.seedProfile())
        val guest = ApiServer.instance.sendMessageBlocking(
            InitialiseMessage(LoginInfo().apply { loginType = LoginType.GUEST }, AppViewModel.getInstance().deviceInfo)
        )
        ApiServer.accessToken = guest.data!!.accessToken
        val profile = ProfileRepository.getUserProfilesBlocking().data!!.userProfile!!
        UserProfileManager.userProfile = profile
        assertEquals(Goal.LOSE_WEIGHT_FOR_GOOD, profile.goal)
        // My profile's screen, hosted as its own activity would host it (that activity waits for missing classes)
        var closed: Boolean? = null
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent { MyProfileScreen { closed = it } }
        step(10)
        tap(host, Goal.LOSE_WEIGHT_FOR_GOOD.displayName())
        // the main-goal page of the survey: one tap answers it and hands the profile back
        val guide = follow(host)
        println("EDIT: " + texts(guide))
        tap(guide, "Build muscle")
        assertTrue(guide.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        handBack(host, guide)
        step(10)
        println("PROFILE: " + texts(host))
        assertTrue(texts(host).contains(Goal.GAIN_WEIGHT.displayName()))
        tap(host, "Save changes")
        assertTrue(stepUntil(200) { closed == true })
        // the server keeps the new goal and the rest of the profile as it was
        val saved = server.store.userByToken(ApiServer.accessToken!!)!!.profile!!
        assertEquals(saved.toString(), Goal.GAIN_WEIGHT.value, saved.getInt("goal"))
        assertEquals(saved.toString(), profile.age, saved.getInt("age"))
        assertEquals(saved.toString(), profile.workoutPlace.value, saved.getInt("workout_place"))
    }

    /** Whether the button of [activity] that shows [text] takes taps (the node that shows it, or its nearest parent with a click or a disabled state). */
    private fun takesTaps(activity: Activity, text: String): Boolean {
        var node: SemanticsNode? = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: error("no \"$text\" in ${texts(activity)}")
        while (node != null && !clickable(node) && node.config.getOrNull(SemanticsProperties.Disabled) == null) node = node.parent
        return node != null && clickable(node) && enabled(node)
    }

    @Test
    fun aPageThatNeedsAnAnswerDoesNotGoOnWithoutOne() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val profile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW
        val guide = Robolectric.buildActivity(
            NativeGuideActivity::class.java,
            NativeGuideActivity.getChangeMyProfileIntent(app, NativeGuideActivity.SURVEY_TYPE_CHANGE_PROFILE_AGE, profile)
        ).setup().get()
        step(10)
        val page = texts(guide)
        println("AGE: $page")
        // the age page: Confirm takes no tap until an age from 16 to 100 is typed
        assertTrue(page.toString(), page.any { it.startsWith("What is your age") })
        assertTrue(!takesTaps(guide, "Confirm"))
        type(field(guide)!!, "12")
        assertTrue(texts(guide).toString(), !takesTaps(guide, "Confirm"))
        type(field(guide)!!, "34")
        assertTrue(takesTaps(guide, "Confirm"))
        tap(guide, "Confirm")
        assertTrue(guide.isFinishing)
        val result = shadowOf(guide).resultIntent.getParcelableExtra<SurveyResult>(NativeGuideActivity.ARG_SURVEY_RESULT)!!
        assertEquals(34, result.toUserProfile().age)
    }

    @Test
    fun aFaceChangePageShowsTheBottomTextItsContentGives() {
        val content = SurveyFaceChangeContentConfig(
            title = "Your face changes too",
            lottiePath = "anim/survey/face_change/face_change.json",
            lottieImagePath = "anim/survey/face_change/images",
            bottomDesc = "A slimmer jawline in a few weeks"
        )
        val page = SurveyFaceChangePageConfig()
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.setContent { page.pageView(emptyList(), content) {} }
        step(10)
        val shown = texts(host)
        println("FACE CHANGE: $shown")
        assertTrue(shown.toString(), "A slimmer jawline in a few weeks" in shown)
    }

    @Test
    fun aFeatureGuideRebuiltByTheSystemKeepsItsLastPageAndLeadsOnToTheSurvey() {
        // started with no extra: the last page's button leads on to the survey
        val controller = Robolectric.buildActivity(FeatureGuideActivity::class.java).setup()
        step(10)
        controller.get().findViewById<ViewPager2>(R.id.pager)!!.setCurrentItem(3, false)
        step(10)
        // the system rebuilds the guide and its pages, as on turning the device
        controller.recreate()
        step(10)
        val guide = controller.get()
        val last = guide.supportFragmentManager.fragments.filterIsInstance<FeatureGuideFragment>()
            .first { it.binding?.titleTv?.text?.toString() == "Drink Enough Water" }
        last.binding.bottomBtnTv.performClick()
        step(2)
        assertEquals(GuideActivity::class.java.name, shadowOf(guide).nextStartedActivity?.component?.className)
    }
}
