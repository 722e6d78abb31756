/*
 * Holds two fixed composable lambdas for the profile screen, each drawn with PoppinsText and
 * limited to one line that ends in an ellipsis when too long. The first is a top-bar title at size
 * 22 in the CFF201A1A colour. The second has a RowScope receiver, so it fits Row-scoped slots such
 * as button content, and shows a centred white save label at 20.sp. Both are created once, when
 * the object is first initialised, and callers pass them by reference.
 */
package com.zaldanor.android.picturexx.view.compose.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Neither lambda takes parameters, so their text and styling can only be changed by editing these
 * properties or the string resources they read.
 */
object ComposableSingletonsMyProfileScreenKt {

    // Title shown in the profile screen's top bar
    internal val `lambda$267612711`: @Composable () -> Unit = {
        PoppinsText(
            text = R.string.lft_myprofile_title.sr,
            color = Color.CFF201A1A,
            fontSize = 22.fs,
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Label of the save button
    internal val `lambda$578093347`: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = R.string.lft_share_save.sr,
            modifier = Modifier,
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
