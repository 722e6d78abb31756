/*
 * Shows one nutrient per row: its name, then its count to one decimal, followed by the unit name
 * that UnitUtils maps from the unit value.
 */
package com.zaldanor.android.picturexx.adapter

import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.UnitUtils
import com.fenroro.generatedAPI.kotlinAPI.diet.NutritionalInfo

class MealNutritionalAdapter : BaseQuickAdapter<NutritionalInfo, BaseViewHolder>(R.layout.item_meal_nutritional_list) {
    override fun convert(helper: BaseViewHolder, item: NutritionalInfo) {
        // String.format uses the default locale, so the decimal separator may print as a comma.
        helper.setText(R.id.title_tv, item.name)
            .setText(R.id.num_tv, String.format("%.1f", item.count) + UnitUtils.getUnitNameByEnum(item.unit))

    }
}
