/*
 * Fills a meal composition row with a food's name and a serving summary, and registers the delete
 * icon for click callbacks.
 */
package com.zaldanor.android.picturexx.adapter

import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.diet.SingleEatingRecord

class MealCompositionAdapter : BaseQuickAdapter<SingleEatingRecord, BaseViewHolder>(R.layout.item_meal_composition_list) {
    override fun convert(helper: BaseViewHolder, item: SingleEatingRecord) {
        // A null piecemeal or piecemealNumber counts as zero, so 0.5 and 2 print as 2.5 to one
        // decimal. Calories are truncated, not rounded.
        helper.setText(R.id.food_name_tv, item.name)
            .setText(R.id.food_detail_tv, item.servingName + " \u00b7 " + String.format("%.1f", (item.piecemeal ?: 0.0) + (item.piecemealNumber ?: 0)) + " \u00b7 " + item.calories.toInt() + "Cal")
            .addOnClickListener(R.id.delete_iv)
    }
}
