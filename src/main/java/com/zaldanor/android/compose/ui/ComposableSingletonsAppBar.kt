/*
 * Holds composable content as top-level lambda values, so each is built once and the same instance
 * can be passed into app bar slots. The content includes a preview app bar, back and "more" icons
 * drawn from drawable resources through the pr extension, and two slots that take a modifier and
 * color from the caller. lambda2 and lambda5 are identical, as are lambda3 and lambda4.
 */
package com.zaldanor.android.compose.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.R
import com.zaldanor.android.compose.extensions.pr

// Preview app bar with an empty click handler.
internal val lambda1: @Composable () -> Unit = {
    GlTopAppBar(title = "Title") {}
}

/**
 * Back icon fixed at 24dp and tinted with the theme's onSurface color, so it follows the active
 * color scheme rather than a caller's tint.
 */
internal val lambda2: @Composable () -> Unit = {
    Icon(
        painter = R.drawable.compose_icon_back_white.pr,
        contentDescription = "back",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * With no tint given, Icon falls back to its default tint from the surrounding content color.
 */
internal val lambda3: @Composable () -> Unit = {
    Icon(
        painter = R.drawable.compose_icon_more_outlined.pr,
        contentDescription = "more"
    )
}

/**
 * Same content as lambda3, so a change to one is not applied to the other.
 */
internal val lambda4: @Composable () -> Unit = {
    Icon(
        painter = R.drawable.compose_icon_more_outlined.pr,
        contentDescription = "more"
    )
}

/**
 * Same content as lambda2.
 */
internal val lambda5: @Composable () -> Unit = {
    Icon(
        painter = R.drawable.compose_icon_back_white.pr,
        contentDescription = "back",
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * The caller's modifier comes first, so the 12dp horizontal and 8dp vertical padding is applied
 * inside any size the caller sets.
 */
internal val lambda6: @Composable (Modifier, Color) -> Unit = { modifier, color ->
    Text(
        text = "More Matches",
        modifier = modifier.wrapContentHeight().padding(horizontal = 12.dp, vertical = 8.dp),
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight(510),
        textAlign = TextAlign.Center,
        lineHeight = 16.sp
    )
}

/**
 * A null contentDescription leaves this icon unlabeled for accessibility services, and the 6dp
 * padding shrinks the drawn icon within the caller's bounds.
 */
internal val lambda7: @Composable (Modifier, Color) -> Unit = { modifier, color ->
    Icon(
        painter = R.drawable.compose_icon_more_white.pr,
        contentDescription = null,
        modifier = modifier.padding(6.dp),
        tint = color
    )
}
