package com.zaldanor.android.picturexx.view.compose.login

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
import androidx.test.core.app.ApplicationProvider
import com.zaldanor.android.picturexx.handler.UserChangedHandler
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.repository.LoginRepository
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import com.zaldanor.network.ApiServer
import com.zaldanor.network.model.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zaldanor.network.exception.NetworkException
import localbackend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * Log in, sign up and reset the password on the login screens; the session change and log-out
 * (UserChangedHandler); delete account. The backend replacement runs on loopback as in StartTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest : BackendTest() {
    private val start = AppStart()

    /** The backend's log (it prints each verification code it mails), read as it is written. */
    private val log = ByteArrayOutputStream()
    private val out = System.out

    @Before
    fun setUp() {
        System.setOut(PrintStream(TeeStream(out, log), true))
        // the flag lives in memory only: a new process starts without it
        UserChangedHandler.hasDeletedUser = false
    }

    @After
    fun tearDown() {
        System.setOut(out)
        ApiServer.accessToken = null
    }

    @Test
    fun signUpFromSettingsKeepsTheGuestsProfile() {
        assertTrue(start.seedProfile())
        val home = startToHome()
        val guest = AppViewModel.getInstance().user.value!!
        assertTrue(guest.guestUser)

        // the Settings account row of a guest
        LoginActivity.start(home, {}, isFromSetting = true)
        val login = open(home, LoginActivity::class.java)
        type(login, "Enter your email", "New.Person@example.org")
        type(login, "Enter your password", "secret12")
        tap(login, "Log in / Sign up")
        // no account yet: the app offers to create one with what was typed
        tap(login, "Yes")
        pass { texts(login).any { it.contains("Account created successfully") } }

        val user = AppViewModel.getInstance().user.value!!
        assertEquals("new.person@example.org", user.email)
        assertFalse(user.guestUser)
        assertEquals(guest.userId, user.userId)
        assertFalse(server.store.userByEmail("new.person@example.org")!!.guest)
        // the account signed in with its own token holds the profile the guest saved
        val profile = UserProfileManager.getUserProfileBlocking()
        assertEquals(Status.SUCCESS, profile.status)
        assertTrue((profile.data?.userProfile?.profilesId ?: 0) > 0)
    }

    @Test
    fun logInToAnExistingAccountFetchesItsProfile() {
        val profileId = account("runner@example.org", "runner12", withProfile = true)
        var done = false
        val login = loginScreen { done = true }
        type(login, "Enter your email", "runner@example.org")
        type(login, "Enter your password", "runner12")
        tap(login, "Log in")
        pass { done }

        assertTrue(texts(login).toString(), done)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("runner@example.org", AppViewModel.getInstance().user.value?.email)
        assertEquals(profileId, UserProfileManager.userProfile.profilesId)
    }

    @Test
    fun aWrongPasswordShowsIncorrectPassword() {
        account("walker@example.org", "walker12", withProfile = false)
        val login = loginScreen {}
        type(login, "Enter your email", "walker@example.org")
        type(login, "Enter your password", "walker99")
        tap(login, "Log in")
        pass { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast())
        assertNull(AppViewModel.getInstance().user.value?.email)
        assertFalse(login.isFinishing)
    }

    @Test
    fun resetThePasswordWithTheMailedCode() {
        account("forgot@example.org", "oldpass1", withProfile = false)
        val login = loginScreen {}
        tap(login, "Forgot password?")
        type(login, "Enter your email", "forgot@example.org")
        tap(login, "Continue")
        pass { code("forgot@example.org") != null }
        val code = code("forgot@example.org")!!
        type(login, "Enter code", code)
        tap(login, "Verify")
        type(login, "Enter your password", "newpass1")
        type(login, "Confirm password", "newpass1")
        tap(login, "Change password")
        pass { AppViewModel.getInstance().user.value != null }
        pass(seconds = 1)

        assertEquals("forgot@example.org", AppViewModel.getInstance().user.value?.email)
        // back on the log-in screen, and the new password is the account's password
        assertTrue(texts(login).contains("Welcome back!"))
        assertEquals(Status.SUCCESS, LoginRepository.loginWithEmailMethod(emailLogin("forgot@example.org", "newpass1")).status)
        assertEquals(Status.ERROR, LoginRepository.loginWithEmailMethod(emailLogin("forgot@example.org", "oldpass1")).status)
    }

    @Test
    fun logOutFromTheSettingsRowClearsTheUsersCachesAndLeavesAGuest() {
        val profileId = account("leaver@example.org", "leaver12", withProfile = true)
        // signed in on an earlier run (this device has no guest account): the start keeps the e-mail user
        assertTrue(logIn(LoginViewModel().apply { email = "leaver@example.org"; password = "leaver12" }))
        val accountId = AppViewModel.getUserId()
        val home = startToTabs()
        assertEquals(profileId, UserProfileManager.userProfile.profilesId)
        PersistData.set("key_has_complete_second_plan_survey", true)

        openSettings(home)
        scrollTo(home, "Log out")
        // the account row above it shows the signed-in e-mail
        assertTrue(texts(home).toString(), texts(home).contains("leaver@example.org"))
        tap(home, "Log out")

        // the session and the user's information go; UserChangedHandler clears the user's caches
        assertNull(ApiServer.accessToken)
        assertNull(AppViewModel.getInstance().user.value)
        // no cached profile: the empty one stands in
        assertEquals(0L, UserProfileManager.userProfile.profilesId)
        assertFalse(PersistData.contains("key_has_complete_second_plan_survey"))
        // the app starts again, and its start signs a guest in
        val guest = restartedUser(home)
        assertTrue(guest.guestUser)
        assertNull(guest.email)
        assertTrue(guest.userId != accountId)
        // the start opens the new guest's survey, once (not again as for a re-login after a log-out)
        assertEquals(1, surveysStarted(home))
    }

    @Test
    fun deleteAccountRemovesTheAccountOnTheServerAndLeavesAGuest() {
        account("quitter@example.org", "quitter1", withProfile = true)
        assertTrue(logIn(LoginViewModel().apply { email = "quitter@example.org"; password = "quitter1" }))
        val userId = AppViewModel.getUserId()

        // what the Settings row "Delete account" opens
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        ContainerActivity.open(DeleteAccountFragment::class.java).launch(settings)
        val page = open(settings, ContainerActivity::class.java)
        tap(page, "Delete account")
        pass { page.isFinishing }

        assertTrue(page.isFinishing)
        val ticket = server.store.tickets.single { it.optLong("user_id") == userId }
        assertTrue(ticket.toString(), ticket.toString().contains("delete_account") && ticket.optString("email") == "quitter@example.org")
        // the server deleted the account with what it stored, and the app signed out
        assertNull(server.store.userById(userId))
        assertNull(ApiServer.accessToken)
        assertEquals(Status.ERROR, LoginRepository.loginWithEmailMethod(emailLogin("quitter@example.org", "quitter1")).status)
        // the app starts again, and its start signs a guest in
        val guest = restartedUser(page)
        assertTrue(guest.guestUser)
        assertTrue(guest.userId != userId)
    }

    // ---- helpers ----

    private fun startToHome(): Activity {
        val splash = start.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val home = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        return home!!
    }

    /** The start of a returning user to home, as SettingsJobsTest runs it: each wait ends when its screen shows. */
    private fun startToTabs(): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        pass { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val home = open(splash, MainActivity::class.java)
        assertTrue(texts(home).toString(), frames { nodes(home).any { words(it).contains("Explore") } })
        return home
    }

    /** Settings as a person reaches it from home (as SettingsJobsTest does): the Explore tab, then the gear after Feedback. */
    private fun openSettings(home: Activity) {
        assertTrue(texts(home).toString(), frames { nodes(home).any { words(it).contains("Explore") } })
        tap(home, "Explore")
        assertTrue(texts(home).toString(), frames { nodes(home).any { n -> words(n).any { it.contains("Feedback") } } })
        val feedback = find(home, "Feedback") { n ->
            if (words(n).any { it.contains("Feedback") }) up(n) { it.config.getOrNull(SemanticsActions.OnClick) != null } else null
        }
        val gear = feedback.parent!!.children.dropWhile { it.id != feedback.id }.drop(1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        gear.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(texts(home).toString(), frames { nodes(home).any { words(it).contains("My profile") } })
    }

    /** Scrolls the settings list on [home] down until [text] shows. */
    private fun scrollTo(home: Activity, text: String) {
        val list = up(nodes(home).first { words(it).contains("My profile") }) {
            it.config.getOrNull(SemanticsActions.ScrollBy) != null
        }!!.config[SemanticsActions.ScrollBy].action!!
        repeat(30) {
            if (nodes(home).any { words(it).contains(text) }) return
            list(0f, 300f)
            repeat(3) { layout(); pass(seconds = 0) }
        }
    }

    /** Runs frames (the main looper, then a layout of every window, as a frame does) while the network threads answer, until [done]; false after ~40 s. */
    private fun frames(done: () -> Boolean): Boolean {
        repeat(200) {
            if (done()) return true
            layout()
            pass(seconds = 0)
            Thread.sleep(70)
        }
        return done()
    }

    /** A layout pass of every Compose root of every window (a lazy list composes its items in it). */
    @Suppress("UNCHECKED_CAST")
    private fun layout() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
            .flatMap { start.roots(it) }.forEach { it.measureAndLayoutForTest() }
    }

    /** Follows the restart that [from] started (the launcher, agreeing if it asks); the user its start signs in. */
    private fun restartedUser(from: Activity): User {
        val launch = from.packageManager.getLaunchIntentForPackage(from.packageName)!!
        open(from, Class.forName(launch.component!!.className).asSubclass(Activity::class.java))
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        pass { AppViewModel.getInstance().user.value != null }
        return AppViewModel.getInstance().user.value ?: error("nobody signed in after the restart")
    }

    /** How many survey pages the app starts from now: until one has started, then three seconds more. */
    private fun surveysStarted(from: Activity): Int {
        var n = 0
        val count = {
            generateSequence { shadowOf(from).nextStartedActivity }.forEach { if (it.component?.className == NativeGuideActivity::class.java.name) n++ }
            false
        }
        pass { count(); n > 0 }
        pass(seconds = 3, count)
        return n
    }

    /** The log-in screen as the survey's welcome page and the web-funnel start open it. */
    private fun loginScreen(onLoginSuccess: () -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginActivity.start(host, onLoginSuccess)
        return open(host, LoginActivity::class.java)
    }

    /** An e-mail account made on another device; its profile's id when [withProfile]. */
    private fun account(email: String, password: String, withProfile: Boolean): Long {
        val user = server.store.newUser(guest = false).apply {
            this.email = email
            passwordHash = server.store.hash(password)
        }
        if (!withProfile) return 0
        ApiServer.accessToken = server.store.issueToken(user)
        assertEquals(Status.SUCCESS, ProfileRepository.updateUserProfilesBlocking(UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW).status)
        val id = UserProfileManager.getUserProfileBlocking().data!!.userProfile!!.profilesId
        ApiServer.accessToken = null
        return id
    }

    /** LoginViewModel.login() as the log-in screen runs it (on the main thread's scope); true when it succeeded. */
    private fun logIn(vm: LoginViewModel): Boolean {
        var result: Result<NetworkException?>? = null
        CoroutineScope(Dispatchers.Main).launch { result = runCatching { vm.login() } }
        pass { result != null }
        pass(seconds = 1)
        return result?.getOrThrow() == null && result != null
    }

    private fun emailLogin(email: String, password: String) = LoginInfo().apply {
        loginType = LoginType.EMAIL
        loginKey = email
        loginPassword = password
    }

    /** The last verification code the backend's log shows for [email]. */
    private fun code(email: String): String? =
        Regex("verification code for ${Regex.escape(email)}: (\\d+)").findAll(log.toString()).lastOrNull()?.groupValues?.get(1)

    /** The intent of the [cls] activity that [from] starts. */
    private fun started(from: Activity, cls: Class<out Activity>): android.content.Intent {
        var intent: android.content.Intent? = null
        pass {
            while (true) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == cls.name) intent = next
            }
            intent != null
        }
        return intent ?: error("${cls.simpleName} not started by ${from.javaClass.simpleName}")
    }

    /** Creates the [cls] activity that [from] starts, as the system would. */
    private fun open(from: Activity, cls: Class<out Activity>): Activity {
        val activity = Robolectric.buildActivity(cls, started(from, cls)).setup().get()
        pass(seconds = 1)
        return activity
    }

    /** Runs the main looper on a moving clock (animations end) while the network threads answer. */
    private fun pass(seconds: Int = 20, done: () -> Boolean = { false }) {
        repeat(maxOf(seconds * 10, 1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return start.roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun words(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun texts(activity: Activity) = nodes(activity).flatMap { words(it) }

    /** The first node that [test] picks, waiting up to 10 s for it to show. */
    private fun find(activity: Activity, what: String, test: (SemanticsNode) -> SemanticsNode?): SemanticsNode {
        var found: SemanticsNode? = null
        pass(seconds = 1)
        pass(seconds = 10) { found = nodes(activity).firstNotNullOfOrNull(test); found != null }
        return found ?: error("no $what on ${activity.javaClass.simpleName}: ${texts(activity)}")
    }

    /** Types [value] into the text field that shows [hint]. */
    private fun type(activity: Activity, hint: String, value: String) {
        val field = find(activity, "field \"$hint\"") { n ->
            if (words(n).any { it == hint }) up(n) { it.config.getOrNull(SemanticsActions.SetText) != null } else null
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        pass(seconds = 0)
    }

    /** Taps the nearest clickable parent of [text] (of the first such text inside a clickable), then lets a page change end. */
    private fun tap(activity: Activity, text: String) {
        val target = find(activity, "clickable \"$text\"") { n ->
            if (words(n).any { it == text }) up(n) { it.config.getOrNull(SemanticsActions.OnClick) != null } else null
        }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        pass(seconds = 1)
    }

    private fun up(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null && !test(n)) n = n.parent
        return n
    }

    private class TeeStream(private val a: java.io.OutputStream, private val b: java.io.OutputStream) : java.io.OutputStream() {
        override fun write(c: Int) { a.write(c); synchronized(b) { b.write(c) } }
        override fun write(buf: ByteArray, off: Int, len: Int) { a.write(buf, off, len); synchronized(b) { b.write(buf, off, len) } }
        override fun flush() = a.flush()
    }
}
