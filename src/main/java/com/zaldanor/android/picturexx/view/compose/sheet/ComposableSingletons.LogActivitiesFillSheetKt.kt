/*
 * Provides one reusable RowScope composable that renders the delete label from
 * R.string.lft_ios_log_activity_delete in the CFFF91D5F color.
 */
@file:Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "RedundantLambdaArrow")

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

public object `ComposableSingletons$LogActivitiesFillSheetKt` {
  /**
   * Because the receiver is RowScope, this lambda can only fill a slot that supplies a row scope;
   * maxLines = 1 with an ellipsis keeps the label on one line, however long the translation is.
   */
  internal val `lambda$2144750024`: @Composable (RowScope.() -> Unit) = {
      PoppinsText(
      text =getSr(R.string.lft_ios_log_activity_delete),
      color = Color.CFFF91D5F,
      fontSize = getFs(20),
      fontWeight = FontWeight.W600,
      textAlign = TextAlign.Center,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis
      )
      }
}
