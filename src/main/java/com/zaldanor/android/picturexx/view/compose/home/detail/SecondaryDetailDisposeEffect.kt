/*
 * Serves as the result of a Compose disposable effect. When the effect leaves composition, it
 * calls sendClose on "secondaryplandetail" with the selected group's common bundle.
 */
package com.zaldanor.android.picturexx.view.compose.home.detail

import androidx.compose.runtime.DisposableEffectResult

import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.ext.sendClose

class SecondaryDetailDisposeEffect(
    private val selectedActionGroup: ActionGroupWrapper,
) : DisposableEffectResult {
    override fun dispose() {
        "secondaryplandetail".sendClose(selectedActionGroup.getCommonBundle())
    }
}
