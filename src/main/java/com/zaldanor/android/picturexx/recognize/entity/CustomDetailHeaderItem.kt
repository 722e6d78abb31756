/*
 * Builds the header block of a detail page from one image URL and an optional shoot date. render
 * loads the image twice: once blurred and desaturated as the background, and once as a raw bitmap.
 * That bitmap is rescaled after the container is laid out and shown in a card that is made visible
 * only when it is ready. A date line is shown or hidden depending on shootDate. The companion
 * create refuses a null URL, and imageClickListener is read at tap time, so it can be assigned
 * before or after render.
 */
package com.zaldanor.android.picturexx.recognize.entity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.cms.base.BaseItem
import com.zaldanor.android.cms.base.ExtraData
import com.zaldanor.android.cms.listener.ClickListener
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.base.utils.DateTimeFormatter
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.ui.glide.BlurTransformation

import java.util.Date

import kotlin.math.max
import kotlin.text.capitalize

class CustomDetailHeaderItem(
    private val imageUrl: String,
    private val shootDate: Date?,
    pageFrom: String
) : BaseItem(pageFrom) {

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.cms_custom_detail_header
    }

    override fun render(context: Context, helper: BaseViewHolder, data: ExtraData) {
        val backgroundImageView = helper.getView<ImageView>(R.id.iv_detail_header_bg)
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.default_picture_rect)
            .transform(BlurTransformation(25, 4))
            .into(backgroundImageView)
        // Saturation 0.35 keeps 35% of the original colour intensity. Because the filter sits on
        // the ImageView, it also affects the placeholder.
        val matrix = ColorMatrix()
        matrix.setSaturation(0.35f)
        backgroundImageView.colorFilter = ColorMatrixColorFilter(matrix)

        val foregroundImageView = helper.getView<ImageView>(R.id.iv_detail_header_fg)
        val foreGroundContainer = helper.getView<CardView>(R.id.cv_foreground)
        // If imageClickListener is null, the tap does nothing.
        foregroundImageView.setSingleClickListener {
            imageClickListener?.onClick(it, imageUrl)
        }
        val parentContainer =
            helper.getView<ConstraintLayout>(R.id.foreground_container)
        // Scale the foreground image to fit 75% x 80% of the container once it has been laid out
        parentContainer.post {
            val maxWidth = (parentContainer.width * 0.75).toInt()
            val maxHeight = (parentContainer.height * 0.8).toInt()
            // asBitmap hands the decoded Bitmap to the target instead of letting Glide size it
            // into the view, so the scale below is computed by hand.
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Takes the larger of the two ratios so both sides fit. For example, a
                        // 400x500 container gives limits of 300x400; a 600x400 image then has a
                        // height ratio of 1.0 and a width ratio of 2.0, so the scale is 0.5 and
                        // the result is 300x200. Images smaller than the limits are scaled up the
                        // same way.
                        val scale = 1.0f / max(
                            resource.height * 1.0 / maxHeight,
                            resource.width * 1.0 / maxWidth
                        )
                        val matrix = Matrix()
                        matrix.postScale(scale.toFloat(), scale.toFloat())
                        // Passing true filters the scaled pixels instead of sampling nearest
                        // neighbours.
                        val bitmap = Bitmap.createBitmap(
                            resource,
                            0,
                            0,
                            resource.width,
                            resource.height,
                            matrix,
                            true
                        )
                        foregroundImageView.setImageBitmap(bitmap)
                        foreGroundContainer.visibility = View.VISIBLE
                    }

                })

        }

        val textView = helper.getView<TextView>(R.id.tv_post_time)
        val timeContainer =
            helper.getView<LinearLayout>(R.id.ll_detail_header_time_container)
        // GONE removes the row from layout entirely, so no empty space is left.
        if (shootDate == null) {
            timeContainer.visibility = View.GONE
        } else {
            timeContainer.visibility = View.VISIBLE
            val str = ResUtils.getString(
                R.string.item_detail_text_post_date,
                DateTimeFormatter.getDay(shootDate),
                DateTimeFormatter.getMonth(shootDate)
            )
            // Only the first character is upper-cased; the rest of the formatted text stays as the
            // resource gives it.
            textView.text = str.capitalize()
        }
    }

    var imageClickListener: ClickListener<String>? = null

    companion object {
        fun create(
            imageUrl: String?,
            shootAtDate: Date?,
            pageFrom: String
        ): CustomDetailHeaderItem? {
            if (imageUrl == null) {
                return null
            }
            val item = CustomDetailHeaderItem(
                imageUrl,
                shootAtDate,
                pageFrom
            )
            return item
        }

    }
}
