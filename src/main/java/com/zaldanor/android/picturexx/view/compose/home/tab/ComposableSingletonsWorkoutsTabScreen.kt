/*
 * Holds six fixed composable lambdas as properties of one object, so each is built once when the
 * object is first used and every read returns that same instance. Two are bodies for lazy-list
 * items, three are row-scoped text labels and one is an unscoped title. None of them reads
 * parameters or outside state, which is what lets them be shared this way.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF400011
import com.zaldanor.android.picturexx.view.compose.theme.CFF937146
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.VipBanner

internal object `ComposableSingletons$WorkoutsTabScreenKt` {
  /**
   * The spacer and the banner are emitted in order within the same list item, so the fixed gap
   * always sits above the banner.
   */
  internal val `lambda$-1829866976`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(36.w))
    VipBanner("workout_vip_banner")
  }

  internal val `lambda$1639174883`: @Composable LazyItemScope.() -> Unit = {
    WorkoutsSuggestionsView()
  }

  /**
   * Same text and styling as the other see-all label below; the two are kept as separate
   * instances. maxLines 1 with Ellipsis truncates a long label instead of wrapping it.
   */
  internal val `lambda$-2018211630`: @Composable RowScope.() -> Unit = {
    PoppinsText(text = R.string.lft_seeall.rs, color = Color.CFF937146, fontSize = 14.fs, fontWeight = FontWeight.W600,
        maxLines = 1, overflow = TextOverflow.Ellipsis)
  }

  /**
   * Unlike the row-scoped labels, this title has no receiver and stretches to the full width. Its
   * colour is given inline rather than from a theme constant.
   */
  internal val `lambda$1719183526`: @Composable () -> Unit = {
    PoppinsText(text = R.string.lazyfit_tab2_printable_guide_section_title.rs, modifier = Modifier.fillMaxWidth(), color = Color(0xFF201A1A),
        fontSize = 22.fs, fontWeight = FontWeight.W500, maxLines = 1, overflow = TextOverflow.Ellipsis)
  }

  internal val `lambda$-1902655655`: @Composable RowScope.() -> Unit = {
    PoppinsText(text = R.string.lft_seeall.rs, color = Color.CFF937146, fontSize = 14.fs, fontWeight = FontWeight.W600,
        maxLines = 1, overflow = TextOverflow.Ellipsis)
  }

  /**
   * Gets its string through sr rather than rs and centres the text, unlike the see-all labels.
   */
  internal val `lambda$1472394128`: @Composable RowScope.() -> Unit = {
    PoppinsText(text = R.string.lft_suggest_program.sr, color = Color.CFF400011, fontSize = 18.fs,
        fontWeight = FontWeight.W600, letterSpacing = 0.2.fs, textAlign = TextAlign.Center,
        maxLines = 1, overflow = TextOverflow.Ellipsis)
  }
}
