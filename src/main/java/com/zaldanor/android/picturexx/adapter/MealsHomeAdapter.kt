/*
 * Renders a logged food on the meals home list with its name, eaten serving, optional brand and
 * whole-number calories, and makes the delete icon clickable.
 */
package com.zaldanor.android.picturexx.adapter

import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.diet.SingleEatingRecord

class MealsHomeAdapter : BaseQuickAdapter<SingleEatingRecord, BaseViewHolder>(R.layout.item_meals_home_list) {
    override fun convert(helper: BaseViewHolder, item: SingleEatingRecord) {
        // A null or blank brand adds nothing; otherwise it follows a comma. Calories of 99.9
        // truncate to 99Kcal.
        helper.addOnClickListener(R.id.delete_iv)
            .setText(R.id.content_tv, item.name)
            .setText(R.id.num_tv, (item.eatenServing) + (if (item.brandName.isNullOrBlank()) "" else ", " +item.brandName))
            .setText(R.id.ka_tv, item.calories.toInt().toString() + "Kcal")
    }
}
