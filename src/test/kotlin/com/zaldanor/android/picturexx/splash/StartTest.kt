package com.zaldanor.android.picturexx.splash

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start from the launcher, as the README's start command runs it: the backend replacement on a loopback port,
 * the app's HOST setting pointed at it (before the application is created), the launcher intent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : BackendTest() {
    private val start = AppStart()

    private fun agreement(): AlertDialog = (ShadowDialog.getLatestDialog() as AlertDialog).also { start.show(it) }

    @Test
    fun newUserAgreesAndReachesTheSurveysFirstPage() {
        val splash = start.launch()
        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val survey = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), survey is NativeGuideActivity)
    }

    @Test
    fun userWithAProfileOnTheServerReachesHomeWithMyPlan() {
        assertTrue(start.seedProfile())

        val splash = start.launch()
        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val home = start.follow(splash)
        assertTrue(start.shown.joinToString("\n"), home is MainActivity)
        // the My plan tab, headed by the plan that the server built from the saved profile's goal
        val shown = start.shown.last()
        assertTrue(shown, shown.contains("My plan") && shown.contains("1st 28 days Chair exercises Lose weight"))
    }

    @Test
    fun decliningKeepsTheUserOnTheAgreement() {
        val splash = start.launch()
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        start.settle()
        assertTrue(agreement().isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
