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
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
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
