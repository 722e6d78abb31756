package com.zaldanor.android.picturexx.splash

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.network.ApiServer
import com.zaldanor.network.model.Status
import localbackend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start as the phone runs it, under Robolectric: the launcher intent to the app's launcher activity, then each
 * activity that the app itself starts. Every screen that shows is saved as a PNG under target/start/ and its
 * activity and texts are printed. The backend replacement and the HOST setting are set up by the caller before the
 * application is created (see StartTest).
 */
class AppStart {
    private var shot = 0
    val shown = mutableListOf<String>()

    fun launch(): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return show(Robolectric.buildActivity(launcher, intent).setup().get())
    }

    /**
     * Saves [profile] on the server for this device's guest account, as a user who took the survey earlier would
     * have; the app signs the same guest in at its start. True when the server took it.
     */
    fun seedProfile(profile: UserProfile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW): Boolean {
        val guest = ApiServer.instance.sendMessageBlocking(
            InitialiseMessage(LoginInfo().apply { loginType = LoginType.GUEST }, AppViewModel.getInstance().deviceInfo)
        )
        ApiServer.accessToken = guest.data!!.accessToken
        val saved = ProfileRepository.updateUserProfilesBlocking(profile)
        ApiServer.accessToken = null
        return saved.status == Status.SUCCESS
    }

    /**
     * Taps the first Compose node of [activity] whose text or content description contains [text] (or its nearest
     * clickable parent), then lets the app settle.
     */
    fun click(activity: Activity, text: String) {
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            ?: error("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        press(node)
        settle()
    }

    /** The Compose roots under [view]. */
    fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The attached windows' root views that [keep] accepts (dialogs and popups are windows of their own), each drawn
     * first as the screen would be, so that what the lazy lists hold is laid out.
     */
    fun windows(keep: (View) -> Boolean = { true }): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow && keep(it) }.onEach {
            if (it.width > 0 && it.height > 0) it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
        }
    }

    /** Every Compose semantics node of [windows], each root's nodes in tree order. */
    fun allNodes(windows: List<View>): List<SemanticsNode> =
        windows.flatMap { roots(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""

    /** Invokes the click of [node] or of its nearest clickable parent. */
    fun press(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        val words = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        if (words.any { it.contains(text) }) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }

    /** Runs the main looper (and lets the app's network threads answer) until [done] or about 20 seconds. */
    fun settle(done: () -> Boolean = { false }) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Waits for the activity that [from] starts, creates it as the system would, and shows it. */
    fun follow(from: Activity): Activity? {
        var next: Intent? = null
        settle { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        val intent = next ?: return null
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        return show(activity)
    }

    fun show(activity: Activity): Activity {
        settle()
        save(activity.javaClass.simpleName, activity.window.decorView)
        return activity
    }

    fun show(dialog: Dialog) = save(dialog.javaClass.simpleName, dialog.window!!.decorView)

    private fun save(name: String, root: View) {
        val texts = texts(root)
        shown += "$name: ${texts.joinToString(" | ")}"
        println("screen ${++shot}: $name\n  " + texts.joinToString("\n  "))
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/%02d-%s.png".format(shot, name)).apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The texts a person sees: those of text views and of Compose's semantics. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { nodeTexts(it) }
}

/**
 * Base of the test classes that run the app: the backend replacement on a free loopback port for the class, and the
 * app's HOST setting pointed at it before the application is created.
 */
abstract class BackendTest {
    companion object {
        lateinit var server: BackendServer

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
}
