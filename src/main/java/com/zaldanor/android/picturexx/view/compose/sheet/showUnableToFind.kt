/*
 * Shows a short toast for a failed save and clears the loading flag.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.utils.ui.ToastUtils

suspend fun showUnableToFind(showLoading: MutableState<Boolean>) {
    ToastUtils.showShort(R.string.lft_ios_log_activity_unable_find)
    showLoading.value = false
}
