/*
 * Holds one stored composable lambda with an empty body, so invoking it draws no content.
 */
@file:Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "RedundantLambdaArrow")

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.Composable

public object `ComposableSingletons$ActionExplainSheetKt` {
  internal val `lambda$_1849384997`: @Composable () -> Unit = { Unit }
}
