/*
 * Holds the fixed title for the unit management screen as a top-level value, so one lambda
 * instance is reused instead of being rebuilt on each recomposition.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Capped at one line and ellipsized, so a long localized label cannot push the title onto a second
 * line.
 */
internal val manageUnitTitle: @Composable () -> Unit = {
    PoppinsText(
        text = getSr(R.string.lft_plansetting_unit),
        color = Color.CFF201A1A,
        fontSize = getFs(22),
        fontWeight = FontWeight.W500,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
