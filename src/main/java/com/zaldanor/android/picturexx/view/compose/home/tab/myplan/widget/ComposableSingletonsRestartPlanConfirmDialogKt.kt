/*
 * Provides two full-width PoppinsText blocks in color CFF201A1A, a popup title and its content,
 * both read from string resources. As vals on an object they are created once and can be passed as
 * slot content without building new lambdas on each recomposition.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

object `ComposableSingletons$RestartPlanConfirmDialogKt` {
    internal val `lambda$-269260904`: @Composable () -> Unit = {
        PoppinsText(
            text = R.string.lft_ios_day28_popup_title.sr,
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFF201A1A,
            fontSize = 16.fs,
            fontWeight = FontWeight.W600
        )
    }

    /**
     * The content text is smaller and lighter than the title: 14 with W400 versus 16 with W600.
     */
    internal val `lambda$-259490343`: @Composable () -> Unit = {
        PoppinsText(
            text = R.string.lft_ios_day28_popup_title_content.sr,
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFF201A1A,
            fontSize = 14.fs,
            fontWeight = FontWeight.W400
        )
    }
}
