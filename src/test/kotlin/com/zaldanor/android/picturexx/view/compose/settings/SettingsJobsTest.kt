/*
 * Drives the app's settings screens end to end under Robolectric against the local backend that
 * BackendTest provides. Each test calls settings(), which starts from the launcher, accepts the
 * start dialog, reaches home, opens Explore and its unlabelled gear, and then taps rows by their
 * visible text. The helpers run the main looper with a moving clock, do a layout pass over every
 * Compose root in every window so lazy lists compose, and sleep so the network threads can answer.
 * Started intents are taken from the starting activity's shadow and turned into real activities
 * with createAndShow. settings() sets settingsList, which tap then uses to scroll rows into view,
 * and the After method clears the chat bot variant property that two tests set.
 */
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
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.settings.fragment.setting.AboutFragment
import com.zaldanor.android.picturexx.settings.fragment.setting.FeedbackFragment
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.view.compose.settings.customchatbot.CustomChatBotActivity
import com.zaldanor.android.picturexx.view.setting.CustomHelpFragment
import com.zaldanor.android.picturexx.view.setting.ManageUnitActivity
import com.zaldanor.android.picturexx.view.setting.MyProfileActivity
import com.zaldanor.android.customerservicerobot.ui.activity.CSRFragment
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit as MeasureUnit
import localbackend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import java.time.Duration
import java.io.File

/**
 * The settings jobs, from the start: home → Explore → the gear → Settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest : BackendTest() {
    /**
     * Shared start helper: seedProfile stores a returning user's profile before launch, and texts
     * lists the words shown under a view in order, which the tests index to read a value just
     * after its label.
     */
    private val start = AppStart()

    /** Scrolls the settings list by (x, y) pixels. */
    private var settingsList: ((Float, Float) -> Boolean)? = null

    /** Runs the main looper with its clock moving (animations, delays) for about [ms] of app time. */
    private fun step(ms: Int = 1000) = repeat(ms / 50) {
        // The clock moves in 50 ms ticks, so the default 1000 ms gives 20 rounds, and any ms below
        // 50 gives none, so step(0) does nothing. Each round lays out so composition catches up
        // with the state the idle changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        layout()
        // The short real sleep gives background network threads time, since idling the looper does
        // not wait for them.
        Thread.sleep(5)
    }

    /** A layout pass of every Compose root of every window (what a frame does; lazy lists compose their items here). */
    @Suppress("UNCHECKED_CAST")
    private fun layout() {
        // WindowManagerGlobal.mViews holds the root view of every window the process shows,
        // dialogs and sheets included, and is read by reflection. toList copies it before any
        // layout runs.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        (views.get(global.getMethod("getInstance").invoke(null)) as List<android.view.View>).toList()
            .flatMap { walk(it) }.forEach { it.measureAndLayoutForTest() }
    }

    /**
     * Collects Compose roots depth first. A root is returned without looking inside it, and any
     * view that is neither a root nor a group gives nothing.
     */
    private fun walk(v: android.view.View): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper with its clock moving until [done], letting the app's network threads answer (~20 s at most). */
    private fun until(done: () -> Boolean): Boolean {
        // Runs at most 400 rounds of 50 ms app time plus 30 ms real sleep. done is checked only
        // after an idle and a layout, so even a condition that already holds costs one round.
        // Returns false on timeout, and several callers ignore that and fail on their own next
        // check.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            layout()
            if (done()) return true
            Thread.sleep(30)
        }
        return false
    }

    /** A returning user's start to home, then the Explore tab and its gear. */
    private fun settings(): Activity {
        // The seeded profile makes this a returning user's start, whose splash raises an
        // AlertDialog. Its positive button leads on to home.
        assertTrue(start.seedProfile())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Built from the launcher intent, so the manifest's launch activity runs rather than a
        // class named here.
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        assertTrue(until { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The splash starts home itself, and its intent is taken from the splash's shadow and
        // created by hand, since Robolectric records started activities without launching them.
        val home = createAndShow(started(splash))
        assertTrue(home.javaClass.name, home is MainActivity)
        assertTrue(until { node(home, "Explore") != null })
        tap(home, "Explore")
        assertTrue(until { node(home, "Feedback") != null })
        // the gear has no text: it is the clickable that follows the Feedback button in Explore's top row
        val feedback = clickableOf(node(home, "Feedback")!!)!!
        // These are the siblings after the Feedback button, in order, and the first clickable one
        // is taken as the gear, so the check depends on the top row's order.
        val gear = feedback.parent!!.children.dropWhile { it.id != feedback.id }.drop(1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        gear.config[SemanticsActions.OnClick].action!!.invoke()
        val found = until { node(home, "My profile") != null }
        assertTrue(texts(home).toString(), found)
        // The nearest ancestor with ScrollBy is the settings list. Its action is kept so tap can
        // reach rows the lazy list has not composed yet.
        var list: SemanticsNode? = node(home, "My profile")
        while (list != null && list.config.getOrNull(SemanticsActions.ScrollBy) == null) list = list.parent
        settingsList = list!!.config[SemanticsActions.ScrollBy].action!!
        // A second of frames lets the page settle before the first tap.
        step()
        return home
    }

    /**
     * Only the latest dialog is searched, and only while it is showing, so an older dialog still
     * open behind it is skipped.
     */
    private fun roots(activity: Activity): List<RootForTest> {
        // a bottom sheet is a dialog window of its own
        return walk(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { walk(it) } ?: emptyList())
    }

    /** Taps the clickable that holds [text], in the activity or its latest dialog (a bottom sheet). */
    private fun tap(activity: Activity, text: String) {
        // The wait's result is unused. On timeout the scroll below tries next, and if that also
        // fails the error lists what is shown.
        until { node(activity, text) != null }
        // a settings row below (or above) the shown part of the list: scroll to it
        val list = settingsList
        // Scrolls down 300 px at a time up to 15 times, then up as many times, and stops acting
        // once the text is composed. Each scroll gets 300 ms of frames, so about 9 s of app time
        // at most.
        if (node(activity, text) == null && list != null) {
            for (by in listOf(300f, -300f)) {
                repeat(15) { if (node(activity, text) == null) { list(0f, by); step(300) } }
            }
        }
        // The click goes to the nearest clickable ancestor of the matched node, which covers rows
        // whose text node carries no click action of its own.
        val n = clickableOf(node(activity, text) ?: error("no \"$text\" in ${texts(activity)}"))!!
        n.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    /**
     * Matches any Text entry that contains the text as a substring, depth first over each root's
     * unmerged semantics, and the first match wins. ContentDescription is not searched.
     */
    private fun node(activity: Activity, text: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? {
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true) return n
            return n.children.firstNotNullOfOrNull { find(it) }
        }
        return roots(activity).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Returns the first WebView depth first under a view, or null if there is none.
     */
    private fun webView(v: android.view.View): android.webkit.WebView? = when (v) {
        is android.webkit.WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Reads only the activity's decor view, so a dialog's words are left out, unlike node and tap.
     */
    private fun texts(activity: Activity) = start.texts(activity.window.decorView)

    /**
     * Walks up the parents until one has OnClick. Returns null when no ancestor is clickable, and
     * the callers turn that into an exception with !!.
     */
    private fun clickableOf(node: SemanticsNode): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n
    }

    /** The activity a started intent reaches: its component, or what the manifest resolves it to. */
    private fun target(intent: Intent): String {
        // An explicit component wins. An implicit intent is resolved through the package manager,
        // and an unresolvable one gives a readable label instead of null.
        intent.component?.let { return it.className }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        return app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: "unresolved ${intent.action}"
    }

    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        // Takes the next started intent, not the last, so each call consumes one from the shadow's
        // queue. Calls must therefore follow the order in which the app starts activities.
        until { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next ?: error("nothing started from ${activity.javaClass.simpleName}")
    }

    /**
     * The extra a container page reads its fragment class from. Returns null when the intent names
     * no fragment class.
     */
    private fun fragmentOf(intent: Intent): String? =
        (intent.getSerializableExtra("__action_open_fragment_extra_class") as? Class<*>)?.name

    private fun createAndShow(intent: Intent): Activity {
        // Class.forName throws when target returned its unresolved label, so an implicit intent
        // cannot be created here.
        val cls = Class.forName(target(intent)).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { step() }
    }

    /**
     * Rows are tapped one after another, and each started(home) pops the intent that the last tap
     * made, so an extra start from a row would shift every check after it.
     */
    @Test
    fun eachSettingsRowOpensItsScreen() {
        val home = settings()

        tap(home, "My profile")
        assertEquals(MyProfileActivity::class.java.name, target(started(home)))
        tap(home, "Help")
        started(home).let {
            assertEquals(CustomHelpFragment::class.java.name, fragmentOf(it))
            // the FAQ page is the server's, asked in the app's language
            val help = createAndShow(it)
            val web = webView(help.window.decorView)!!
            // lastLoadedUrl is the assertion message, so a failure shows the URL that was loaded.
            assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(server.baseUrl + "/faq?language_code="))
            // a link of the FAQ's own site opens in the page; an outside link opens in the browser, not beside the bridge
            val link = { url: String -> web.webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }) }
            assertFalse(link(server.baseUrl + "/faq/answer"))
            assertTrue(link("https://example.org/"))
            // The outside link's browser intent is started from the help activity, so that
            // activity's shadow is the one read.
            assertEquals("https://example.org/", shadowOf(help).nextStartedActivity?.dataString)
        }
        tap(home, "Suggestions")
        started(home).let {
            val page = target(it)
            // Suggestions may open either page, and the new page is only checked to show some
            // text.
            assertTrue(page, page == CustomChatBotActivity::class.java.name || fragmentOf(it) == FeedbackFragment::class.java.name)
            assertTrue(createAndShow(it).window.decorView.let { v -> start.texts(v) }.isNotEmpty())
        }
        tap(home, "Units")
        assertEquals(ManageUnitActivity::class.java.name, target(started(home)))

        // rating opens the store's page of the app; sharing opens the system share sheet
        tap(home, "Encourage us")
        started(home).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The rating URL must carry details?id= followed by the package name.
            assertTrue(it.dataString, it.dataString!!.contains("details?id=" + home.packageName))
        }
        tap(home, "Tell friends")
        started(home).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's text must
            // carry the package name.
            val shared = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(home.packageName))
        }
        tap(home, "App info")
        started(home).let { assertEquals(AboutFragment::class.java.name, fragmentOf(it)) }
    }

    @Test
    fun editingTheAgeInMyProfileSavesItOnTheServer() {
        val home = settings()
        tap(home, "My profile")
        val profile = createAndShow(started(home))
        val shown = start.texts(profile.window.decorView)
        assertTrue(shown.toString(), shown.contains("Age"))
        // the age's value follows its label; tapping it opens the survey's age page with the draft
        val age = shown[shown.indexOf("Age") + 1]
        // The value is tapped by its own text, so node's substring search must find it before any
        // other node that contains it.
        tap(profile, age)
        val asked = started(profile)
        val guide = createAndShow(asked)
        // the age page: type 42, confirm; the page hands the draft back to my profile
        val field = roots(guide).firstNotNullOf { findAction(it.semanticsOwner.unmergedRootSemanticsNode) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("42"))
        step()
        tap(guide, "Confirm")
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
        // Robolectric does not pass results between activities, so the guide's result intent is
        // handed to My profile by hand, with the same intent that started the guide.
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(guide).resultIntent)
        step()
        assertTrue(texts(profile).toString(), start.texts(profile.window.decorView).contains("42"))
        tap(profile, "Save changes")
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        // Checks the copy stored on the local server for this device, so the save must have
        // reached the backend.
        val user = server.store.userByDevice(AppViewModel.getInstance().deviceInfo.deviceId)!!
        assertEquals(42, user.profile!!.getInt("age"))
    }

    @Test
    fun switchingUnitsConvertsTheShownWeightsAndHeight() {
        val home = settings()
        val user = server.store.userByDevice(AppViewModel.getInstance().deviceInfo.deviceId)!!
        /** My profile's starting and target weights, as shown. */
        fun weights(): List<String> {
            tap(home, "My profile")
            // Each call opens another My profile page from home and reads the value after each
            // label. Earlier pages stay open.
            val shown = start.texts(createAndShow(started(home)).window.decorView)
            return listOf("Starting weight", "Target weight").map { shown[shown.indexOf(it) + 1] }
        }
        tap(home, "Units")
        val units = createAndShow(started(home))
        // the seeded profile is in pounds: kilograms first
        tap(units, "Kilograms")
        // Waits on both the server's stored unit and the app's cached profile, failing after about
        // 20 s if either lags.
        assertTrue(until { user.profile!!.optInt("weight_unit", -1) == localbackend.Units.KG && UserProfileManager.userProfile.weightUnit == MeasureUnit.KG })
        step()
        val kg = weights()
        tap(units, "Pounds")
        assertTrue(until { user.profile!!.optInt("weight_unit", -1) == localbackend.Units.LBS && UserProfileManager.userProfile.weightUnit == MeasureUnit.LBS })
        step()
        val lb = weights()
        println("kg: $kg\nlb: $lb")
        // For example, a shown 70 kg expects 154.322, so any shown pounds value from about 153.1
        // to 155.5 passes the 1.2 tolerance used below.
        assertTrue(kg.toString(), kg.all { it.endsWith(" kg") })
        assertTrue(lb.toString(), lb.all { it.endsWith(" lbs") })
        // each weight in pounds is the kilograms times 2.2046 (the kilograms as shown are rounded)
        kg.zip(lb).forEach { (k, l) -> assertEquals(k.substringBefore(" ").toDouble() * 2.2046, l.substringBefore(" ").toDouble(), 1.2) }

        // a 5'10" user's height: feet to centimeters and back shows 5'10" again
        assertTrue(UserProfileManager.modifyUserProfileProperties(height = 70.0, heightUnit = MeasureUnit.FIXED_INCH))
        // 70 inches is five feet ten, and the round trip through centimeters must come back to the
        // same whole inches.
        tap(units, "Centimeters")
        assertTrue(until { UserProfileManager.userProfile.heightUnit == MeasureUnit.CM })
        tap(units, "Feet")
        assertTrue(until { UserProfileManager.userProfile.heightUnit == MeasureUnit.FIXED_INCH })
        tap(home, "My profile")
        val shown = start.texts(createAndShow(started(home)).window.decorView)
        // The height is shown with feet, a single quote, the inches, then two single quotes.
        assertEquals("5'10''", shown[shown.indexOf("Height") + 1])
    }

    /**
     * Collects all SetText nodes depth first in tree order, so index 1 is the second field as
     * composed.
     */
    private fun textFields(n: SemanticsNode): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsActions.SetText) != null) listOf(n) else emptyList()) + n.children.flatMap { textFields(it) }

    /**
     * Returns the first SetText node depth first, or null if there is none.
     */
    private fun findAction(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull { findAction(it) }

    @Test
    fun clearCacheRemovesTheCachedMediaAndSaysSo() {
        val home = settings()
        // Writes one file into the cache directory that DownloadSourceInfo gives for each of two
        // source types, and mkdirs makes sure the directory exists first.
        val video = File(DownloadSourceInfo("", SourceType.H_VIDEO).cacheDir, "a.mp4").apply { parentFile!!.mkdirs(); writeText("v") }
        val audio = File(DownloadSourceInfo("", SourceType.DUB).cacheDir, "a.mp3").apply { parentFile!!.mkdirs(); writeText("a") }
        tap(home, "Clear cache")
        until { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(video.exists())
        assertFalse(audio.exists())
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFeedbackTicketReachesTheServerAndAnEmptyOneIsRefused() {
        val home = settings()
        tap(home, "Suggestions")
        val page = createAndShow(started(home))
        // nothing written: the page refuses it and sends nothing
        tap(page, "Send")
        // The toast is read without waiting, so the refusal must come within the second of frames
        // that tap runs.
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.tickets.isEmpty())
        // the message field is the second text field (after the e-mail)
        val fields = roots(page).flatMap { textFields(it.semanticsOwner.unmergedRootSemanticsNode) }
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("The timer skips a rest"))
        step()
        tap(page, "Send")
        // This wait's result is not checked, and the ticket count and result code below do the
        // checking.
        until { page.isFinishing }
        assertEquals(1, server.store.tickets.size)
        assertTrue(server.store.tickets[0].toString(), server.store.tickets[0].toString().contains("The timer skips a rest"))
        assertTrue(server.store.tickets[0].toString(), server.store.tickets[0].toString().contains("from_settings_suggestions"))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun choosingAnotherLanguageRestartsIntoIt() {
        val home = settings()
        tap(home, "Languages")
        tap(home, "Deutsch")
        // The restart is the next started intent, and it must target the launcher's own component.
        val restart = started(home)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
        // the launcher the restart opens speaks the chosen language
        val again = Robolectric.buildActivity(Class.forName(restart.component!!.className).asSubclass(Activity::class.java), restart).create().get()
        // Only create() runs, which is enough for the resources to carry the chosen language.
        // locales[0] is the primary locale.
        assertEquals("de", again.resources.configuration.locales[0].language)
    }

    /** Settings › Suggestions with the chat bot's variant set opens the chat bot; its replies' deep links act. */
    @Test
    fun suggestionsOpensTheChatBotWhoseDeepLinksClearTheCacheAndOpenTheLanguages() {
        // The property selects the chat bot variant for Suggestions, and the After method clears
        // it.
        System.setProperty("lazyfit.ab.onetime_chatbot_ab", "111259")
        val home = settings()
        tap(home, "Suggestions")
        val asked = started(home)
        assertEquals(CustomChatBotActivity::class.java.name, target(asked))
        val bot = createAndShow(asked)
        val video = File(DownloadSourceInfo("", SourceType.V_VIDEO).cacheDir, "b.mp4").apply { parentFile!!.mkdirs(); writeText("v") }
        // The deep links go through CSRFragment's static entry while the bot activity is showing.
        CSRFragment.sendDeepLink("clear_cache", "#CLEAR_CACHE")
        until { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(video.exists())
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        Thread.sleep(700)
        CSRFragment.sendDeepLink("change_language", "#CHANGE_LANGUAGE")
        step()
        // The language list must show inside the bot activity.
        assertTrue(node(bot, "Deutsch") != null)
    }

    /**
     * The chat bot left for another app: its saved state goes through a Parcel, as the system sends a stopped
     * activity's state, and the chat bot comes back from it.
     */
    @Test
    fun theChatBotLeftForAnotherAppComesBackFromItsSavedState() {
        System.setProperty("lazyfit.ab.onetime_chatbot_ab", "111259")
        val home = settings()
        tap(home, "Suggestions")
        val asked = started(home)
        // Kept as a controller, not an activity, so its lifecycle can be driven to stop and its
        // state saved.
        val bot = Robolectric.buildActivity(CustomChatBotActivity::class.java, asked).setup()
        step()
        val state = Bundle()
        bot.pause().stop().saveInstanceState(state)
        // Writing the bundle to a Parcel and reading it back marshals every value, as happens when
        // the system keeps a stopped activity's state.
        val parcel = Parcel.obtain()
        parcel.writeBundle(state)
        // Rewinds so the read starts at the bundle just written.
        parcel.setDataPosition(0)
        // The class loader lets Parcelable values in the bundle be read back.
        val again = Robolectric.buildActivity(CustomChatBotActivity::class.java, asked).setup(parcel.readBundle(javaClass.classLoader)).get()
        step()
        assertTrue(texts(again).toString(), texts(again).contains("Contact us"))
    }

    @After
    fun variant() {
        // Runs after every test, so the property is cleared even where a test never set it.
        System.clearProperty("lazyfit.ab.onetime_chatbot_ab")
    }
}
