package com.zaldanor.android.picturexx.util

/**
 * The app's key-value store; the same store as the core PersistData, which reads and writes the same keys.
 */
typealias PersistData = com.zaldanor.android.core.utils.data.PersistData
