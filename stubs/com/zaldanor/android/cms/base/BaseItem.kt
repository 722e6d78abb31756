// Replaces com.zaldanor.android.cms.base.BaseItem of the maker's CMS module, absent from the first commit.
package com.zaldanor.android.cms.base

import android.content.Context
import androidx.annotation.LayoutRes
import com.zaldanor.android.adapterhelper.BaseViewHolder

/**
 * One block of a CMS detail page: its layout and how it fills the holder of that layout.
 *
 * @param pageFrom the page that shows the block, for analytics
 */
abstract class BaseItem(val pageFrom: String) {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun render(context: Context, helper: BaseViewHolder, data: ExtraData)
}
