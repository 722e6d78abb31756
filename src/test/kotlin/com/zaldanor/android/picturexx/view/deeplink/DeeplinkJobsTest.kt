/*
 * Drives DeeplinkLauncherActivity under Robolectric with VIEW intents that carry each link as
 * data, then follows the activities it starts. Each test seeds a profile through AppStart first.
 * agree taps the positive button of the splash's latest dialog and follows on to the next
 * activity. The first test opens the link on a cold start; the second launches and agrees first,
 * so the link arrives while the app runs.
 */
package com.zaldanor.android.picturexx.view.deeplink

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.splash.SplashActivity
import com.zaldanor.android.ui.base.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The widget's play link and the delete link, as the system hands them to DeeplinkLauncherActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeeplinkJobsTest : BackendTest() {
    private val start = AppStart()

    /**
     * setup() takes the launcher through create, start and resume, so it has already acted on the
     * link when this returns.
     */
    private fun open(link: String): Activity = Robolectric.buildActivity(
        DeeplinkLauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
    ).setup().get()

    /**
     * A dialog must already be shown; the cast fails on any other.
     */
    private fun agree(splash: Activity): Activity? {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return start.follow(splash)
    }

    @Test
    fun widgetPlayLinkOnAColdStartGoesThroughTheSplashToMyPlan() {
        assertTrue(start.seedProfile())
        val launcher = open(DeeplinkLauncherActivity.WIDGET_PLAY)
        // The launcher closes itself once it has handed the link on.
        assertTrue(launcher.isFinishing)
        val splash = start.follow(launcher)!!
        assertTrue(splash is SplashActivity)
        val home = agree(splash)
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        // The home activity keeps the very link as its intent's data.
        assertEquals(DeeplinkLauncherActivity.WIDGET_PLAY, home!!.intent.dataString)
        assertTrue(start.shown.last(), start.shown.last().contains("1st 28 days Chair exercises Lose weight"))
    }

    @Test
    fun deleteLinkInARunningAppOpensDeleteAccount() {
        assertTrue(start.seedProfile())
        agree(start.launch())
        val launcher = open(DeeplinkLauncherActivity.DELETE_URI)
        // the launcher restarts the splash, and the running home takes the link up and opens delete account
        val started = generateSequence { shadowOf(launcher).nextStartedActivity }.toList()
        val names = started.map { it.component!!.className }
        assertTrue(names.toString(), names.containsAll(listOf(SplashActivity::class.java.name, ContainerActivity::class.java.name)))
        val intent = started.first { it.component!!.className == ContainerActivity::class.java.name }
        // Built from the launcher's own intent, so the page gets the extras the app sent.
        val page = start.show(Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get())
        val shown = (page as FragmentActivity).supportFragmentManager.fragments
        assertTrue(shown.toString(), shown.any { it is DeleteAccountFragment })
    }
}
