/*
 * Receives the ClickEnum action that a UiMaker page's view fires.
 */
package com.zaldanor.android.uimaker.parameter

interface UiMakerOnClickListener {
    fun onClick(clickEnum: ClickEnum)
}
