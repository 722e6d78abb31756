/*
 * Default layout inflation for anything that can supply an optional Android Context.
 */
package com.zaldanor.base.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

interface IContext {
    fun getContext(): Context?
    fun inflate(
        @LayoutRes layoutId: Int,
        viewGroup: ViewGroup? = null,
        attachToRoot: Boolean = false
    ): View? {
        // Returns null rather than inflating when getContext yields none; by default the view is
        // inflated without a parent and left unattached.
        val context = getContext() ?: return null
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, attachToRoot)
    }
}
