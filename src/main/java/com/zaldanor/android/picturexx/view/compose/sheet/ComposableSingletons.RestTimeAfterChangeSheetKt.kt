/*
 * Holds a single stored composable lambda with an empty body, so invoking it emits nothing.
 */
@file:Suppress("RedundantVisibilityModifier", "RedundantModalityModifier", "RedundantLambdaArrow")

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.Composable

public object `ComposableSingletons$RestTimeAfterChangeSheetKt` {
  internal val `lambda$797494265`: @Composable () -> Unit = { Unit }
}
