// Replaces com.zaldanor.android.cms.listener.ClickListener of the maker's CMS module, absent from the first commit.
package com.zaldanor.android.cms.listener

import android.view.View

/**
 * A tap on a CMS block's view, with the value the view shows (an image URL, a link).
 */
interface ClickListener<T> {
    fun onClick(view: View, t: T)
}
