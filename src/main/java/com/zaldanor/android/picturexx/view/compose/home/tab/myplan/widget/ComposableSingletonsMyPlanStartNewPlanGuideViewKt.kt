/*
 * Holds two composable row contents that render one-line, bold, centered labels at font size 16
 * from string resources: one for starting a new plan and one for restarting the plan. Because they
 * are vals on an object, each lambda is created once and the same instance is reused wherever it
 * is passed as button content.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF565656
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

object `ComposableSingletons$MyPlanStartNewPlanGuideViewKt` {
    /**
     * The start label uses ResizableText in white. Both labels clip overflow instead of wrapping,
     * since maxLines is 1.
     */
    internal val `lambda$-1226475049`: @Composable RowScope.() -> Unit = {
        ResizableText(
            text = R.string.lft_ios_day28_button_start_a_new_plan.sr,
            color = Color.White,
            fontSize = 16.fs,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }

    /**
     * Restart label uses plain PoppinsText in Color.CFF565656, also one line and clipped.
     */
    internal val `lambda$-1454194674`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = R.string.lft_ios_day28_button_restart_the_plan.sr,
            color = Color.CFF565656,
            fontSize = 16.fs,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
}
