/*
 * Adapts a list of multi-type entries for a list view; convert binds no data, so each row's views
 * stay as they are.
 */
package com.zaldanor.android.picturexx.recognize.adapter

import com.zaldanor.android.adapterhelper.BaseMultiItemQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.adapterhelper.entity.MultiItemEntity

class ResultItemAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

    }
}
