package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlin.math.ceil

// Draws the fire icon with the calorie figure over it; when burned, the "Kcal" label goes below the figure.
@Composable
private fun FireView(modifier: Modifier, calorie:Double, burned: Boolean = true) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // FillBounds stretches the icon to the Box's size, ignoring its aspect ratio.
        Image(
            painter = getPr(R.drawable.icon_progress_tab_fire),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // Centered explicitly because the Box's default alignment is TopStart.
        Column(modifier = Modifier.align(Alignment.Center)
            ,verticalArrangement = Arrangement.Top
            ,horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rounds up so any fraction counts as a whole calorie, e.g. 12.1 becomes 13 and 12.0
            // stays 12.
            val cal =  ceil(calorie).toInt()
            // When not burned, the figure gets a "+" prefix at half the size (16 vs 32), e.g.
            // "+13".
            PoppinsText(text = if (burned) "$cal" else "+${cal}", fontSize = getFs(if (burned)  32 else 16), color = Color.White, fontWeight = FontWeight.W600, textAlign = TextAlign.Center, maxLines = 1)
            if (burned) {
                PoppinsText(text = "Kcal ${getRs(R.string.lft_burned)}", fontSize = getFs(16), color = Color.White, fontWeight = FontWeight.W500, maxLines = 1)
            }
        }
    }
}
