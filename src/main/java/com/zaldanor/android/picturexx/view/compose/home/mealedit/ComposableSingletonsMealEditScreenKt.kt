/*
 * Holds five fixed composable lambdas for the meal plan settings screen. They are a one-line
 * title, a back icon, a white save label for RowScope content, a done heading, and a notice column
 * with text above an image. Each is a val on an object, built once when the object is first
 * accessed, and none captures outside state, so they can be shared wherever they are passed.
 */
package com.zaldanor.android.picturexx.view.compose.home.mealedit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily

internal object `ComposableSingletons$MealEditScreenKt` {
  internal val `lambda$996496199`: @Composable() () -> Unit = @Composable {
    val text = getRs(R.string.lft_mealplan_setting_title)
    // softWrap false together with maxLines 1 keeps the title from breaking, and Clip cuts any
    // excess rather than adding an ellipsis.
    ResizableText(
      text = text,
      modifier = Modifier.fillMaxWidth(),
      color = Color.CFF201A1A,
      fontSize = 22.getFs(),
      fontWeight = FontWeight.W500,
      fontFamily = poppinsFontFamily,
      overflow = TextOverflow.Clip,
      softWrap = false,
      maxLines = 1
    )
  }

  internal val `lambda$818507431`: @Composable() () -> Unit = @Composable {
    // The icon is a square of getW(24) per side. No tint is given, so Icon falls back to its
    // default content color.
    Icon(painter = getPr(R.drawable.icon_workout_history_back), contentDescription = "",
        modifier = Modifier.size(24.getW()))
  }

  internal val `lambda$-1390274797`: @Composable() RowScope.() -> Unit = @Composable {
    // Unlike the other texts, this one uses a fixed 20.sp rather than getFs, and it ends with an
    // ellipsis when it is longer than one line.
    PoppinsText(text = getSr(R.string.lft_save_settings), modifier = Modifier, color = Color.White, fontSize = 20.sp,
        fontWeight = FontWeight.W600, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
        maxLines = 1)
  }

  internal val `lambda$-1829488362`: @Composable() () -> Unit = @Composable {
    // With fontSize 24 and lineHeight 32, each line gets 8 units of extra leading. No maxLines is
    // set, so the heading may wrap.
    PoppinsText(text = getSr(R.string.lft_plansettings_done_title), modifier = Modifier.fillMaxWidth(),
        color = Color.CFF201A1A, fontSize = 24.getFs(), fontWeight = FontWeight.W600, lineHeight = 32.getFs())
  }

  internal val `lambda$-880998633`: @Composable() () -> Unit = @Composable {
    // Top arrangement with Start alignment stacks the notice above the image, both at the leading
    // edge.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // The text fills the width while the image keeps its own size, so a narrower image sits at
      // the start, not centered.
      PoppinsText(text = getSr(R.string.lft_mealplan_setting_notification_2), modifier = Modifier.fillMaxWidth(),
          color = Color.CFF524344, fontSize = 14.getFs(), letterSpacing = 0.25.getFs(), lineHeight = 20.getFs())
      Image(painter = getPr(R.drawable.icon_change_plan_success_bg), contentDescription = "")
    }
  }
}
