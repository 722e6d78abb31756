package com.zaldanor.android.picturexx.view.compose.home.mealdetail

import androidx.compose.runtime.Composable

/**
 * Each lambda here is a single shared instance, built once on first use of the object.
 */
internal object `ComposableSingletons$MealDetailScreenKt` {
  // Empty slot content.
  internal val `lambda$-1594175726`: @Composable() () -> Unit = @Composable {
  }

  // Meal detail screen with a no-op callback.
  internal val `lambda$1210124540`: @Composable() () -> Unit = @Composable {
    MealDetailScreen {}
  }
}
