/*
 * Fills workout video rows with a title, a minutes:seconds duration, and a rounded cover loaded by
 * Glide over a cropped placeholder thumbnail.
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
import com.fenroro.generatedAPI.kotlinAPI.workout.Radio

class WorkoutVideosAdapter : BaseQuickAdapter<Radio, BaseViewHolder>(R.layout.item_workout_video) {

    /**
     * Applies CenterCrop then RoundedCorners to both the placeholder and the cover, so the shape
     * stays the same when the cover replaces the placeholder.
     */
    private fun glideLoadImage(iv: ImageView, imageUrl: String?, cornerRadiusDim: Int) {
        val corner = ResUtils.getDimension(cornerRadiusDim).toInt()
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

    override fun convert(helper: BaseViewHolder, item: Radio) {
        // The duration is split with / 60 and % 60, and the remainder is padded to two digits. An
        // integer 125 prints as 2:05, and 59 prints as 0:59.
        helper.setText(R.id.video_title_tv, item.name)
            .setText(R.id.video_time_tv, "${item.duration / 60}:${(item.duration % 60).toString().padStart(2, '0')}")

        val coverIv = helper.getView<ImageView>(R.id.cover_iv)
        // Cover corners use the x20 dimension, unlike the x40 used for focus banners.
        glideLoadImage(coverIv, item.cover, R.dimen.x20)
    }
}
