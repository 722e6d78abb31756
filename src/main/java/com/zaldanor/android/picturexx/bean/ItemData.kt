/*
 * Holds a selectable item's title, empty by default, and its selection flag.
 */
package com.zaldanor.android.picturexx.bean

data class ItemData(var title: String? = "", var isSelected: Boolean = false)
