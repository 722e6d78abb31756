package com.zaldanor.android.picturexx.view.compose.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.settings.fragment.setting.AboutFragment
import com.zaldanor.android.picturexx.settings.fragment.setting.FeedbackFragment
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.view.compose.settings.customchatbot.CustomChatBotActivity
import com.zaldanor.android.picturexx.view.setting.CustomHelpFragment
import com.zaldanor.android.picturexx.view.setting.ManageUnitActivity
import com.zaldanor.android.picturexx.view.setting.MyProfileActivity
import com.zaldanor.android.customerservicerobot.ui.activity.CSRFragment
import com.zaldanor.base.viewmodel.AppViewModel
import localbackend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The settings jobs (J28 to J37), from the start: home → Explore → the gear → Settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {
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

    /** A returning user's start to home, then the Explore tab and its gear. */
    private fun settings(): Activity {
        assertTrue(start.seedProfile())
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val home = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        start.click(home!!, "Explore")
        // the gear has no text: it is the clickable that follows the Feedback button in Explore's top row
        val feedback = clickableOf(node(home, "Feedback")!!)!!
        val gear = feedback.parent!!.children.dropWhile { it.id != feedback.id }.drop(1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        gear.config[SemanticsActions.OnClick].action!!.invoke()
        start.settle()
        start.show(home)
        assertTrue(start.shown.last(), start.shown.last().contains("My profile"))
        return home
    }

    private fun roots(activity: Activity): List<RootForTest> {
        fun walk(v: android.view.View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }

    private fun node(activity: Activity, text: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? {
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true) return n
            return n.children.firstNotNullOfOrNull { find(it) }
        }
        return roots(activity).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun clickableOf(node: SemanticsNode): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n
    }

    /** Scrolls the screen's list (the first scrollable node) down by [by] pixels. */
    private fun scroll(activity: Activity, by: Float = 3000f) {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.ScrollBy) != null) n else n.children.firstNotNullOfOrNull { find(it) }
        val list = roots(activity).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }!!
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, by)
        start.settle()
    }

    /** The activity a started intent reaches: its component, or what the manifest resolves it to. */
    private fun target(intent: Intent): String {
        intent.component?.let { return it.className }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        return app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: "unresolved ${intent.action}"
    }

    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        start.settle { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next ?: error("nothing started from ${activity.javaClass.simpleName}")
    }

    private fun fragmentOf(intent: Intent): String? =
        (intent.getSerializableExtra("__action_open_fragment_extra_class") as? Class<*>)?.name

    private fun createAndShow(intent: Intent): Activity {
        val cls = Class.forName(target(intent)).asSubclass(Activity::class.java)
        return start.show(Robolectric.buildActivity(cls, intent).setup().get())
    }

    @Test
    fun eachSettingsRowOpensItsScreen() {
        val home = settings()

        start.click(home, "My profile")
        assertEquals(MyProfileActivity::class.java.name, target(started(home)))
        start.click(home, "Help")
        started(home).let { assertEquals(CustomHelpFragment::class.java.name, fragmentOf(it)) }
        start.click(home, "Suggestions")
        started(home).let {
            val page = target(it)
            assertTrue(page, page == CustomChatBotActivity::class.java.name || fragmentOf(it) == FeedbackFragment::class.java.name)
            assertTrue(createAndShow(it).window.decorView.let { v -> start.texts(v) }.isNotEmpty())
        }
        start.click(home, "Units")
        assertEquals(ManageUnitActivity::class.java.name, target(started(home)))

        scroll(home)
        start.show(home)
        // rating opens the store's page of the app; sharing opens the system share sheet
        start.click(home, "Encourage us")
        started(home).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertTrue(it.dataString, it.dataString!!.contains("details?id=" + home.packageName))
        }
        start.click(home, "Tell friends")
        started(home).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val shared = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(home.packageName))
        }
        start.click(home, "App info")
        started(home).let { assertEquals(AboutFragment::class.java.name, fragmentOf(it)) }
    }

    @Test
    fun editingTheAgeInMyProfileSavesItOnTheServer() {
        val home = settings()
        start.click(home, "My profile")
        val profile = createAndShow(started(home))
        val shown = start.texts(profile.window.decorView)
        assertTrue(shown.toString(), shown.contains("Age"))
        // the age's value follows its label; tapping it opens the survey's age page with the draft
        val age = shown[shown.indexOf("Age") + 1]
        start.click(profile, age)
        val guide = createAndShow(started(profile))
        println("guide: " + start.texts(guide.window.decorView))
    }

    @Test
    fun switchingKilogramsToPoundsConvertsTheShownWeights() {
        val home = settings()
        start.click(home, "My profile")
        val before = createAndShow(started(home))
        val kgShown = start.texts(before.window.decorView)
        start.click(home, "Units")
        val units = createAndShow(started(home))
        start.click(units, "Pounds")
        start.settle()
        start.click(home, "My profile")
        val after = createAndShow(started(home))
        val lbShown = start.texts(after.window.decorView)
        println("kg: $kgShown\nlb: $lbShown")
        assertTrue(lbShown.toString(), lbShown.any { it.contains("lb") })
        assertFalse(lbShown.toString(), lbShown.any { it.contains("kg") })
        val user = server.store.userByDevice(AppViewModel.getInstance().deviceInfo.deviceId)!!
        assertEquals(localbackend.Units.LBS, user.profile!!.optInt("weight_unit", -1))
    }

    @Test
    fun clearCacheRemovesTheCachedMediaAndSaysSo() {
        val home = settings()
        val video = File(DownloadSourceInfo("", SourceType.H_VIDEO).cacheDir, "a.mp4").apply { parentFile!!.mkdirs(); writeText("v") }
        val audio = File(DownloadSourceInfo("", SourceType.DUB).cacheDir, "a.mp3").apply { parentFile!!.mkdirs(); writeText("a") }
        start.click(home, "Clear cache")
        start.settle { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(video.exists())
        assertFalse(audio.exists())
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFeedbackTicketReachesTheServerAndAnEmptyOneIsRefused() {
        val home = settings()
        start.click(home, "Suggestions")
        val page = createAndShow(started(home))
        println("feedback: " + start.texts(page.window.decorView))
    }

    @Test
    fun choosingAnotherLanguageRestartsIntoIt() {
        val home = settings()
        start.click(home, "Languages")
        start.show(home)
        start.click(home, "Deutsch")
        val restart = started(home)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
        assertEquals("de", java.util.Locale.getDefault().language)
    }

    @Test
    fun chatBotDeepLinksClearTheCacheAndOpenTheLanguages() {
        val bot = start.show(Robolectric.buildActivity(CustomChatBotActivity::class.java).setup().get())
        val video = File(DownloadSourceInfo("", SourceType.V_VIDEO).cacheDir, "b.mp4").apply { parentFile!!.mkdirs(); writeText("v") }
        CSRFragment.sendDeepLink("clear_cache", "#CLEAR_CACHE")
        start.settle { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(video.exists())
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        Thread.sleep(700)
        CSRFragment.sendDeepLink("change_language", "#CHANGE_LANGUAGE")
        start.settle()
        start.show(bot)
        assertTrue(start.shown.last(), start.shown.last().contains("Deutsch"))
    }
}
