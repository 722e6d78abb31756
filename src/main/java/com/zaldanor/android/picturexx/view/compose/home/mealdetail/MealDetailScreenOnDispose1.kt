/*
 * Compose calls dispose when the owning DisposableEffect leaves composition or restarts, which
 * sends close for "recipedetail".
 */
package com.zaldanor.android.picturexx.view.compose.home.mealdetail

import androidx.compose.runtime.DisposableEffectResult
import com.zaldanor.android.picturexx.ext.sendClose

class `MealDetailScreenKt$MealDetailScreen$lambda$3$lambda$2$$inlined$onDispose$1` : DisposableEffectResult {
  public override fun dispose() {
    "recipedetail".sendClose()
  }
}
