/*
 * Provides two stored composable lambdas: one with an empty body that draws nothing, and one
 * RowScope lambda that renders the save label from R.string.lft_resttime_save.
 */
@file:Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "RedundantLambdaArrow")

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

public object `ComposableSingletons$RestTimeConfigSheetKt` {
  internal val `lambda$1349436875`: @Composable () -> Unit = { Unit }

  /**
   * Modifier.weight(1f) is only available inside RowScope, which is why this lambda takes that
   * receiver; the text takes the row's leftover width, and centered alignment then places the
   * label in the middle of it.
   */
  internal val `lambda$_55289117`: @Composable (RowScope.() -> Unit) = {
      PoppinsText(
      text =getSr(R.string.lft_resttime_save),
      modifier = Modifier.weight(1f),
      color = Color.White,
      fontSize = getFs(20),
      fontWeight = FontWeight.W600,
      textAlign = TextAlign.Center,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis
      )
      }
}
