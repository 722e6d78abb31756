/*
 * Renders breed names and their match probabilities as stacked rows inside one container, each row
 * showing an avatar, a name, a percentage and a progress bar. render clears the container and
 * checks that the two constructor lists are non-empty and equally long. It then inflates one row
 * per index through renderSingleBreedItem, pairing names and probabilities by position. Only rows
 * after the first show the more button and pass their uid to onBreedItemClickListener when tapped.
 */
package com.zaldanor.android.picturexx.recognize.entity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.bumptech.glide.Glide
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.cms.base.BaseItem
import com.zaldanor.android.cms.base.ExtraData
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.base.widget.CircleImageView
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsName

/**
 * cmsNameList and probabilityList are parallel lists: entry i of each describes the same row, and
 * a probability of 1.0 means 100%.
 */
class CustomBreedMixItem(
    private val cmsNameList: List<CmsName>,
    private val probabilityList: List<Double>,
    pageFrom: String,
    val onBreedItemClickListener: ((uid: String) -> Unit) = {}
) : BaseItem(pageFrom) {
    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.cms_breed_item
    }

    override fun render(context: Context, helper: BaseViewHolder, data: ExtraData) {
        val breedItemContainer =
            helper.getView<LinearLayout>(R.id.ll_breed_mix_container)

        // Clearing first matters because the holder may be reused: without it, old rows would pile
        // up, and on the early returns below the container is left empty.
        breedItemContainer.removeAllViews()
        if (cmsNameList.isEmpty()) {
            return
        }
        if (probabilityList.isEmpty() || cmsNameList.size != probabilityList.size) {
            return
        }
        cmsNameList.forEachIndexed { index, cmsName ->
            val needClick = index != 0
            val itemView: View = renderSingleBreedItem(
                context,
                cmsNameList[index],
                probabilityList[index],
                needClick
            )
            breedItemContainer.addView(itemView)
        }
    }

    private fun renderSingleBreedItem(
        context: Context,
        cmsName: CmsName,
        probability: Double,
        addMoreClickListener: Boolean = true
    ): View {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.cms_breed_item_sub_item, null)
        val avatar = itemView.findViewById<CircleImageView>(R.id.iv_breed_avatar)!!
        val name = itemView.findViewById<TextView>(R.id.tv_breed_name)!!
        val purityNumber = itemView.findViewById<TextView>(R.id.tv_breed_purity_number)!!
        val purityBar = itemView.findViewById<ProgressBar>(R.id.pb_breed_purity_bar)!!
        val moreButton = itemView.findViewById<ImageView>(R.id.iv_breed_more)!!

        Glide.with(context).load(cmsName.mainImage?.imageUrl)
            .placeholder(R.drawable.default_picture_round).into(avatar)
        name.text = cmsName.name.preferredName

        var purityStr: String
        if (probability == 1.0) {
            purityStr = "100%"
        } else {
            // For example, 0.873 gives "87.3%". Only exactly 1.0 takes the shortcut above, so
            // 0.9996 shows as "100.0%".
            purityStr = String.format("%.1f", 100 * probability) + "%"
        }
        purityNumber.text = purityStr

        // This truncates rather than rounds, so 0.879 gives progress 87.
        purityBar.progress = (probability * 100).toInt()

        // INVISIBLE, unlike GONE, keeps the button's space, so the first row lines up with the
        // others.
        moreButton.visibility = if (addMoreClickListener) View.VISIBLE else View.INVISIBLE

        if (addMoreClickListener) {
            itemView.setSingleClickListener {
                onBreedItemClickListener.invoke(cmsName.uid)
            }
        }
        return itemView
    }

    private data class BreedItem(
        val cmsName: CmsName,
        val probability: Double
    )
}
