/*
 * Holds two fixed composable lambdas for the workout history screen. One is a full-width, one-line
 * title in dark text. The other is a white one-line label with a RowScope receiver. Both are vals
 * on an object, so each lambda is built once, on first access, and captures no state.
 */
package com.zaldanor.android.picturexx.view.compose.home.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily

internal object `ComposableSingletons$HomeHistoryScreenKt` {
  internal val `lambda$2022178655`: @Composable() () -> Unit = @Composable {
    val text = getRs(R.string.lft_workouthistory)
    // TextOverflow.Clip with maxLines 1 cuts off any overflow instead of showing an ellipsis.
    ResizableText(
      text = text,
      modifier = Modifier.fillMaxWidth(),
      color = Color.CFF201A1A,
      fontSize = 22.getFs(),
      fontWeight = FontWeight.W500,
      fontFamily = poppinsFontFamily,
      overflow = TextOverflow.Clip,
      maxLines = 1
    )
  }

  /**
   * Because the receiver is RowScope, this lambda fits only where Row-scoped content is expected.
   */
  internal val `lambda$-141383158`: @Composable() RowScope.() -> Unit = @Composable {
    val text = getRs(R.string.lft_start_first_workout)
    ResizableText(
      text = text,
      modifier = Modifier,
      color = Color.White,
      fontSize = 18.getFs(),
      fontWeight = FontWeight.W500,
      fontFamily = poppinsFontFamily,
      letterSpacing = 0.3.getFs(),
      overflow = TextOverflow.Clip,
      maxLines = 1
    )
  }
}
