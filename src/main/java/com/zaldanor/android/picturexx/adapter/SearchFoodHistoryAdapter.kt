/*
 * Lists food search results, highlighting each case-insensitive match of the keyword in blue HTML,
 * with calories, serving and brand on the line below. setKeyWord supplies the keyword before
 * binding, and three row views are registered for clicks.
 */
package com.zaldanor.android.picturexx.adapter

import android.text.Html
import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.diet.FoodItem

class SearchFoodHistoryAdapter : BaseQuickAdapter<FoodItem, BaseViewHolder>(R.layout.item_search_food_history_list) {

    /**
     * Set by setKeyWord and lowercased in place the first time a bind reads it.
     */
    private var keyword = ""

    override fun convert(helper: BaseViewHolder, item: FoodItem) {
        val keyword = keyword.lowercase()
        this.keyword = keyword

        // Matches are found ignoring case but replaced with the lowercase keyword, so "Apple" with
        // "app" becomes a tag around "app" followed by "le".
        val replace = item.name.replace(keyword, "<font color='#438EFF'>${keyword}</font>".toString(), true)
        // When the name began with a match, the opening tag is removed, the rest is capitalized,
        // and the tag is put back, so the first visible letter is uppercase again.
        val start = if (replace.startsWith("<font color='#438EFF'>")) {
            "<font color='#438EFF'>" + replace.replaceFirst("<font color='#438EFF'>", "", true).capitalize()
        } else {
            replace
        }
        helper
            .setText(R.id.food_name_tv, Html.fromHtml(start))
            .setText(R.id.decs_tv, item.calories.toInt().toString() + "Cal, " + item.servingName + (if (item.brandName.isNullOrBlank()) "" else ", " +item.brandName))
            .addOnClickListener(R.id.add_food_iv)
            .addOnClickListener(R.id.food_name_tv)
            .addOnClickListener(R.id.decs_tv)

    }

    fun setKeyWord(keyword: String) {
        this.keyword = keyword
    }
}
