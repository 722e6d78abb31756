/*
 * Declares how a JSON string is turned into an Android view tree with a click listener, and
 * exposes the built root view and an optional scroll container.
 */
package com.zaldanor.android.uimaker.uimaker

import android.view.View
import android.widget.ScrollView

import com.zaldanor.android.uimaker.parameter.UiMakerOnClickListener

import java.lang.reflect.InvocationTargetException

interface BaseUiMaker {
    /**
     * @return View
     */
    fun getRootView(): View

    /**
     * @param json String
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Callers must handle the declared reflection exceptions.
     */
    fun toView(json: String, onClickListener: UiMakerOnClickListener): View

    /**
     * Nullable, so a built layout need not provide a scroll container.
     */
    val scrollView: ScrollView?

}
