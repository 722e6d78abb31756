/*
 * Binds each DailyDetail to a list row: its key as the title, its description or an empty string
 * as the body, and its icon loaded by Glide.
 */
package com.zaldanor.android.picturexx.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.homepage.DailyDetail

class DailyDetailsAdapter : BaseQuickAdapter<DailyDetail, BaseViewHolder>(R.layout.item_daily_details) {
    override fun convert(helper: BaseViewHolder, item: DailyDetail) {
        helper.setText(R.id.title_tv, item.key)
            .setText(R.id.content_tv, item.description.orEmpty())
        val topView = helper.getView<View>(R.id.top_view)
        // Only position 0 shows top_view. Rows are recycled, so the GONE branch must hide a view
        // that an earlier bind made visible.
        topView.visibility = if (helper.adapterPosition == 0) View.VISIBLE else View.GONE
        val iconIv = helper.getView<ImageView>(R.id.icon_iv)
        Glide.with(iconIv.context).load(item.icon).into(iconIv)
    }
}
