/*
 * Binds workout focus groups to rows with a title and a rounded banner. The loader turns a corner
 * dimension resource into pixels. Glide then shows a placeholder drawable as a thumbnail while the
 * banner URL loads, and both get the same crop and rounding.
 */
package com.zaldanor.android.picturexx.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.utils.app.ResUtils
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup

class WorkoutFocusAdapter : BaseQuickAdapter<ActionGroup, BaseViewHolder>(R.layout.item_workout_focus) {

    /**
     * cornerRadiusDim is a dimension resource id, and its pixel value is truncated to Int for
     * RoundedCorners.
     */
    private fun glideLoadImage(iv: ImageView, imageUrl: String?, cornerRadiusDim: Int) {
        val corner = ResUtils.getDimension(cornerRadiusDim).toInt()
        // The thumbnail request gets the same transforms as the main one, so the placeholder and
        // the loaded image share one shape.
        Glide.with(iv)
            .load(imageUrl)
            .thumbnail(
                Glide.with(iv)
                    .load(R.drawable.common_background)
                    .transform(CenterCrop(), RoundedCorners(corner))
            )
            .transform(CenterCrop(), RoundedCorners(corner))
            .into(iv)
    }

    override fun convert(helper: BaseViewHolder, item: ActionGroup) {
        helper.setText(R.id.title_tv, item.name)
        val bannerIv = helper.getView<ImageView>(R.id.banner_iv)
        // The banner comes from banner1, with corners sized by x40.
        glideLoadImage(bannerIv, item.banner1, R.dimen.x40)
    }
}
