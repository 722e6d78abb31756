/*
 * Supplies three fixed composable lambdas, each emitting one PoppinsText from a string resource
 * with fixed styling. They take no parameters, so each field's single instance can be reused
 * wherever the sheet needs that text. The first has a RowScope receiver, so it can only be placed
 * in a slot that provides a row scope.
 */
@file:Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "RedundantLambdaArrow")

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

public object `ComposableSingletons$LogActivitiesAiSheetKt` {
  internal val `lambda$1389971885`: @Composable (RowScope.() -> Unit) = {
      PoppinsText(
      text =getSr(R.string.lft_explore_log_activities_log),
      color = Color.White,
      fontSize = getFs(20),
      fontWeight = FontWeight.W600,
      textAlign = TextAlign.Center,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis
      )
      }

  /**
   * This text is start-aligned and capped at one line with an ellipsis, so long entry text is cut
   * off rather than wrapped; lineHeight also goes through getFs, alongside the font size.
   */
  internal val `lambda$_655826295`: @Composable () -> Unit = {
      PoppinsText(
      text =getSr(R.string.lft_ios_aismartlog_activity_enterworkout_text),
      color = Color.CFF847374,
      fontSize = getFs(14),
      fontWeight = FontWeight.W500,
      textAlign = TextAlign.Start,
      lineHeight = getFs(24),
      maxLines = 1,
      overflow = TextOverflow.Ellipsis
      )
      }

  /**
   * It sets no maxLines or overflow, so unlike the other two this text may wrap; the end padding
   * of getW(8) separates it from whatever follows.
   */
  internal val `lambda$1591022097`: @Composable (() -> Unit) = {
      PoppinsText(
      text =getSr(R.string.lft_explore_log_activities_min),
      modifier = Modifier.padding(
      end =getW(8),
      ),
      color = Color.CFF847374,
      fontSize = getFs(14),
      fontWeight = FontWeight.W600,
      letterSpacing = getFs(0.6),
      textAlign = TextAlign.Center
      )
      }
}
