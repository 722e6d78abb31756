/*
 * Lists serving size choices, each with a title and an arrow that reflects its isSelected flag,
 * and registers the whole row for clicks.
 */
package com.zaldanor.android.picturexx.adapter

import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.bean.ItemData
import com.zaldanor.android.picturexx.business.R

class ServingSizeAdapter : BaseQuickAdapter<ItemData, BaseViewHolder>(R.layout.item_serving_size_list){
    override fun convert(helper: BaseViewHolder, item: ItemData) {
        // The icon depends only on isSelected, so a selection change needs the item updated and
        // the row rebound.
        helper.setText(R.id.title_tv, item.title)
            .setImageResource(R.id.arrow_iv, if (item.isSelected) R.drawable.icon_right_selected else R.drawable.icon_right_normal)
            .addOnClickListener(R.id.item_view)
    }
}
