/*
 * Holds one shared composable lambda that draws the favorites screen title as a single full-width
 * line of Poppins text, in a fixed color, size and medium weight, cut off with an ellipsis when it
 * is too long.
 */
package com.zaldanor.android.picturexx.view.compose.home.favorite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

internal object ComposableSingletons {
    /**
     * As a property of an object, this lambda is created once and the same instance is returned on
     * every access.
     */
    val myFavoritesTitle: @Composable () -> Unit = {
        PoppinsText(
            text = R.string.lft_my_favorites.rs,
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFF201A1A,
            fontSize = 22.fs,
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
