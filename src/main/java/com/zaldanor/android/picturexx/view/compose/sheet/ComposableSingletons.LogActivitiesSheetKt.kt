/*
 * Provides two LazyItemScope item bodies, each rendering a SectionHeader from a string resource.
 * Both ignore their Int argument, so the same header appears for whatever index the list passes.
 */
@file:Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "RedundantLambdaArrow")

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R

public object `ComposableSingletons$LogActivitiesSheetKt` {
  internal val `lambda$2136874009`: @Composable LazyItemScope.(Int) -> Unit = { _: Int ->
      SectionHeader(getSr(R.string.lft_log_activity_recent))
      }

  internal val `lambda$_2039821676`: @Composable LazyItemScope.(Int) -> Unit = { _: Int ->
      SectionHeader(getSr(R.string.lft_ios_aismartlog_activity_section_title))
      }
}
