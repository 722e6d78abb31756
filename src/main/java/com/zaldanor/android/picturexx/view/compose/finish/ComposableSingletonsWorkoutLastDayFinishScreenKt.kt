/*
 * Holds two composable label bodies for the workout finish screen. Each is a RowScope lambda kept
 * in a field, so it is built once when the object is first used. The first draws a white,
 * centered, single-line resizable text from a string resource; it is clipped and never wraps. The
 * second draws single-line Poppins text in the theme color CFFF91D5F and ends with an ellipsis
 * when too long.
 */
package com.zaldanor.android.picturexx.view.compose.finish

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily

/**
 * Both fields are internal and typed as RowScope extensions, so they can only run inside a row
 * scope. They take no parameters, so their text and styling change only by editing these bodies.
 */
object `ComposableSingletons$WorkoutLastDayFinishScreenKt` {
    // Label of the text button that offers a new workout plan.
    internal val `lambda$-1264589937`: @Composable RowScope.() -> Unit =
        {
            ResizableText(
                text = getRs(R.string.lft_getnew_workoutplan),
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = getFs(20),
                fontWeight = FontWeight.W600,
                fontFamily = poppinsFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
        }

    // Label of the finish button.
    internal val `lambda$1697945788`: @Composable RowScope.() -> Unit =
        {
            PoppinsText(
                getRs(R.string.lft_finish),
                color = Color.CFFF91D5F,
                fontSize = getFs(16),
                fontWeight = FontWeight.W600,
                letterSpacing = getFs(0.3),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
}
