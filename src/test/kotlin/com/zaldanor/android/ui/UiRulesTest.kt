package com.zaldanor.android.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.android.picturexx.bean.ItemData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.widget.CommonSnackBarContent
import com.zaldanor.android.picturexx.view.dialog.ServingSizeDialog
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The screen rules the pages rest on, read through the app's own pages and widgets on a 600 dp tablet at xhdpi
 * (short side 1200 px), for which MyApplication hands ResolutionManager a design width of 420: one design unit is
 * 1200 / 420 px in a scaled page, in the Compose units and in the layouts' x-dimensions. Also a BaseQuickAdapter of
 * the app binding its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw600dp-w600dp-h960dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UiRulesTest : BackendTest() {
    private val unitPx = 1200f / 420

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    @Test
    fun aScaledPageMeasuresTheDesignWidthAcrossTheScreen() {
        // NativeGuideActivity adapts its resources in getResources, as the survey draws with them
        val res = Robolectric.buildActivity(NativeGuideActivity::class.java).get().resources
        assertEquals(unitPx, res.displayMetrics.density, 0.001f)
        assertEquals(Math.round(50 * unitPx), res.getDimensionPixelSize(R.dimen.x50))
    }

    @Test
    fun servingSizeRowsBindTheirItemsAndMoveTheSelection() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val items = listOf(ItemData("1 cup (240 g)"), ItemData("100 g", true), ItemData("1 oz"))
        var chosen: ItemData? = null
        val dialog = ServingSizeDialog("done", "cancel", items) { chosen = it }
        dialog.show(host.supportFragmentManager, "serving")
        idle()
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rv)!!
        fun rows(): List<Pair<String, Boolean>> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1200, rv.measuredHeight)
            val selected = host.getDrawable(R.drawable.icon_right_selected)!!.constantState
            return (0 until rv.childCount).map { rv.getChildAt(it)!! }.map {
                it.findViewById<TextView>(R.id.title_tv)!!.text.toString() to
                    (it.findViewById<ImageView>(R.id.arrow_iv)!!.drawable?.constantState == selected)
            }
        }
        assertEquals(listOf("1 cup (240 g)" to false, "100 g" to true, "1 oz" to false), rows())

        // a tap on the first row's view reaches the dialog's item-child listener, which rebinds the list
        rv.getChildAt(0)!!.findViewById<View>(R.id.item_view)!!.performClick()
        idle()
        assertEquals(listOf("1 cup (240 g)" to true, "100 g" to false, "1 oz" to false), rows())
        dialog.requireView().findViewById<View>(R.id.done_tv)!!.performClick()
        assertEquals(items[0], chosen)
    }

    @Test
    fun composeUnitsFollowTheDesignWidth() {
        // the workout screens' snack bar: a 24.w icon, an 8.w gap and 14.fs text, in a page that is not scaled
        val activity = compose { CommonSnackBarContent(content = "Rest 10 seconds", iconRes = R.drawable.icon_right_selected) }
        val text = node(activity) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Rest 10 seconds" } == true }
        val icon = node(activity) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        assertEquals(24 * unitPx, icon.size.width.toFloat(), 1f)
        assertEquals(8 * unitPx, text.boundsInRoot.left - icon.boundsInRoot.right, 1f)
        val density = activity.resources.displayMetrics.density
        assertEquals(14 * unitPx, layoutOf(text).layoutInput.style.fontSize.value * density, 0.1f)
    }

    @Test
    fun resizableTextShrinksALongTitleToItsBox() {
        // the survey's page title (ResizableText, at most three lines) in a 200 dp column
        val long = "What else would you like to do to support your healthy lifestyle every week?"
        val activity = compose {
            Column(Modifier.width(200.dp)) {
                SurveyContentTitle(long)
                SurveyContentTitle("What?")
            }
        }
        val longLayout = layoutOf(node(activity) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == long } == true })
        val shortLayout = layoutOf(node(activity) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "What?" } == true })
        assertFalse(longLayout.hasVisualOverflow)
        assertTrue(longLayout.lineCount <= 3)
        // the same letter is narrower in the long title: its size came down
        assertTrue(longLayout.getBoundingBox(0).width < shortLayout.getBoundingBox(0).width * 0.9f)
    }

    private fun compose(content: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        idle()
        return activity
    }

    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        return AppStart().roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("node not shown: ${AppStart().texts(activity.window.decorView)}")
    }

    private fun layoutOf(node: SemanticsNode): TextLayoutResult {
        val results = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
        return results.single()
    }
}
