/*
 * Names four slots: a pre-calculated item, the tabs, a divider and an indicator.
 */
package com.zaldanor.android.picturexx.view.compose.widget

enum class CustomTabSlots {
    PRE_CALCULATE_ITEM, Tabs, Divider, Indicator
}
