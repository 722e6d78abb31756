// Replaces com.zaldanor.widget.wheelpicker.GlWheelPickerView of the maker's view library, absent from the first commit.
package com.zaldanor.widget.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A vertical wheel of text items (the platform number-picker wheel showing the items). The listener
 * gets the picker, the item and its position whenever the wheel settles on another item; selecting
 * by code does not call it.
 */
open class GlWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {

    private var items: List<String> = emptyList()
    private var itemSelectedListener: ((picker: GlWheelPickerView, data: String, position: Int) -> Unit)? = null

    init {
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, newVal ->
            items.getOrNull(newVal)?.let { itemSelectedListener?.invoke(this, it, newVal) }
        }
    }

    /** Replaces the items; the first one is selected. */
    fun setData(data: List<String>) {
        items = data.toList()
        displayedValues = null
        minValue = 0
        maxValue = if (items.isEmpty()) 0 else items.size - 1
        displayedValues = if (items.isEmpty()) arrayOf("") else items.toTypedArray()
        value = 0
        wrapSelectorWheel = false
    }

    fun setSelectedItemPosition(position: Int) {
        if (position in items.indices) value = position
    }

    fun setOnItemSelectedListener(listener: ((picker: GlWheelPickerView, data: String, position: Int) -> Unit)?) {
        itemSelectedListener = listener
    }
}
