/*
 * Supplies the fixed composable pieces of a settings list and its confirm button: section titles,
 * an audio toggle card, a trailing spacer, an empty lambda and a RowScope label. The LazyItemScope
 * lambdas are item bodies for a lazy list, and their order in that list is set by the caller, not
 * here. Only the audio card touches shared state, reading and writing
 * VideoSettingManager.audioEnabled.
 */
@file:Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "RedundantLambdaArrow")

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.base.utils.toInteger

public object `ComposableSingletons$VideoMusicSettingSheetKt` {
  internal val `lambda$_803396771`: @Composable () -> Unit = { Unit }

  internal val `lambda$380910476`: @Composable LazyItemScope.() -> Unit = {
      SettingItemTitle(
      title = getRs(R.string.lft_audio),
      modifier = Modifier.padding(
      top =getW(24),
      ),
      )
      }

  /**
   * The card keeps no local state: check is read from VideoSettingManager.audioEnabled, and the
   * callback first sends the musicsettings_audio_click event with check passed through toInteger
   * under key integer1, then writes check back to that same property.
   */
  internal val `lambda$_1231507275`: @Composable LazyItemScope.() -> Unit = {
      SettingItemCard(
      title =getRs(R.string.lft_default_audio),
      icon =getRs(R.string.lft_default_audio),
      modifier = Modifier.padding(
      top =getW(12),
      ),
      check = VideoSettingManager.audioEnabled,
      onCheckChange = { check ->
          send("musicsettings_audio_click", logEventBundleOf(
      "integer1" to toInteger(check),
          ))
          VideoSettingManager.audioEnabled = check
      },
      )
      }

  internal val `lambda$478715847`: @Composable LazyItemScope.() -> Unit = {
      SettingItemTitle(
      title = getRs(R.string.lft_background_music),
      modifier = Modifier.padding(
      top =getW(48),
      ),
      )
      }

  /**
   * This item holds only a Spacer of height getW(100), so it adds space and draws no content.
   */
  internal val `lambda$_2144304459`: @Composable LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(getW(100)))
      }

  /**
   * Unlike the RowScope labels in the other sheets, this one sets no textAlign.
   */
  internal val `lambda$1461286215`: @Composable (RowScope.() -> Unit) = {
      PoppinsText(
      text =getRs(R.string.lft_confirm),
      color = Color.White,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
      fontWeight = FontWeight.W600,
      fontSize = getFs(20),
      )
      }
}
