package com.zaldanor.android.uimaker.parameter

/**
 * The actions a view of a UiMaker page can fire; a view names one in its "click" field.
 */
enum class ClickEnum {
    restore, close, buyYearly, buyMontly, buyWeakly
}
