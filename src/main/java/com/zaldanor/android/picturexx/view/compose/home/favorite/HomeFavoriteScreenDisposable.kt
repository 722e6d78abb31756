/*
 * When the favorites screen effect is disposed, calls sendClose on the "myfavorites" tag.
 */
package com.zaldanor.android.picturexx.view.compose.home.favorite

import androidx.compose.runtime.DisposableEffectResult

import com.zaldanor.android.picturexx.ext.sendClose

class HomeFavoriteScreenDisposable : DisposableEffectResult {
    override fun dispose() {
        "myfavorites".sendClose()
    }
}
