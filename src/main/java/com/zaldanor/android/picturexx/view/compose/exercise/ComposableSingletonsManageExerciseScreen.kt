/*
 * Holds one reusable composable lambda that draws the manage-exercises title text, kept in an
 * object so the same lambda instance is shared.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

internal object ComposableSingletonsManageExerciseScreen {
    /**
     * Draws the title on a single line at weight W500, sized through getFs with 22, and ends with
     * an ellipsis when the localized string is too long.
     */
    val lambda1797125699: @Composable () -> Unit = {
        PoppinsText(
            text = getSr(R.string.lft_ios_settings_manage_exercises),
            fontSize = getFs(fs = 22),
            fontWeight = FontWeight.W500,
            color = Color.CFF201A1A,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
