package com.zaldanor.android.picturexx.view.compose.widget

/** A confirm dialog posted through `LocalDialogState`; null buttons are not shown. */
data class DialogData(
    val title: String? = null,
    val message: String? = null,
    val confirmButton: String? = null,
    val cancelButton: String? = null,
    val onConfirm: () -> Unit = {},
    val onCancel: () -> Unit = {},
)
