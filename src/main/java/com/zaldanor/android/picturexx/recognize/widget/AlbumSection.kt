/*
 * Custom ConstraintLayout that shows the first few of a list of image URLs as a stacked pile of
 * inset images, with a count badge and a text label. XML attributes set the shrink step, display
 * cap, corner radius and label styling during construction. setImageList then rebuilds the stack
 * by loading each URL through Glide into a new ImageView, and positions the badge and label
 * against the last image added. setMaxDisplay and setShrinkStep only store their values, so they
 * take effect on the next setImageList call.
 */
package com.zaldanor.android.picturexx.recognize.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.android.picturexx.recognize.databinding.LayoutWidgetAlbumSectionBinding
import kotlin.math.min

class AlbumSection : ConstraintLayout {
    private lateinit var binding: LayoutWidgetAlbumSectionBinding
    /**
     * Cap on how many URLs are shown. Attribute values are clamped to 1..5, but setMaxDisplay
     * stores its argument as given.
     */
    private var mMaxDisplay = 1
    private var mImageRadius = 0f
    /**
     * Pixel inset between consecutive stacked images. It is also used for the end margins of the
     * badge and the label.
     */
    private var mShrinkStep = 0f
    private var mLabelBackground = 0
    private var mLabelTextColor = Color.parseColor("#FFFFFF")
    /**
     * Default of 14sp converted to pixels. The attribute lookup reuses this value as its fallback.
     */
    private var mLabelTextSize = 14.sp2px().toFloat()

    /**
     * Size of the whole list last passed in, not limited by the cap. The badge text is built from
     * it.
     */
    private var mImageCount = 0
    /**
     * ImageViews added by the last setImageList, kept so they can be removed before the next
     * rebuild.
     */
    private val mImageViews = mutableListOf<ImageView>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated before init so that binding exists when the attributes restyle
        // tvLabel.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_widget_album_section,
            this,
            true
        )
        init(context, attrs, defStyleAttr)
    }

    private fun Float.dp2px(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    ).toInt()

    /**
     * Creates one layer of the stack, adds it to the container and records it in mImageViews. For
     * size 3 and step 8px, index 0 gets end margin 0 and top/bottom 16, index 1 gets 8 and 8, and
     * index 2 gets 16 and 0.
     */
    private fun getImageView(size: Int, index: Int): ImageView {
        val imageView = ImageView(context)
        binding.clAlbumContainer.addView(imageView)
        mImageViews.add(imageView)

        // Each stacked image is inset by the shrink step to give a layered look
        imageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            .apply {
                // currentIndex counts from the other end, so the vertical inset shrinks as index
                // grows while the end inset grows.
                val currentIndex = size - 1 - index
                val step = mShrinkStep
                marginStart = 0
                marginEnd = (index * step).toInt()
                topMargin = (currentIndex * step).toInt()
                bottomMargin = (currentIndex * step).toInt()
            }
        return imageView
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var typedArray: TypedArray? = null
        try {
            // Without attrs, every field keeps its default and tvLabel is not restyled.
            if (attrs != null) {
                typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.AlbumSection,
                    0,
                    0
                )
                mShrinkStep = typedArray.getDimension(R.styleable.AlbumSection_image_shrink_step, 0f)
                // The value is clamped to 1..5, so 0 becomes 1 and 8 becomes 5.
                mMaxDisplay = Math.max(
                    Math.min(typedArray.getInt(R.styleable.AlbumSection_max_display, 1), 5),
                    1
                )
                mImageRadius =
                    typedArray.getDimension(R.styleable.AlbumSection_image_radius, 0f)
                mLabelBackground = typedArray.getColor(
                    R.styleable.AlbumSection_label_background_color,
                    Color.parseColor("#7FFFFFFF")
                )
                mLabelTextColor = typedArray.getColor(
                    R.styleable.AlbumSection_label_text_color,
                    Color.parseColor("#FFFFFF")
                )
                mLabelTextSize = typedArray.getDimension(
                    R.styleable.AlbumSection_label_text_size,
                    mLabelTextSize
                )

                binding.tvLabel.setBackgroundColor(mLabelBackground)
                binding.tvLabel.setTextColor(mLabelTextColor)
                binding.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLabelTextSize)
            }
            // initUI runs whether or not attrs were given.
            initUI()
        } finally {
            // Recycling in finally releases the TypedArray even when reading an attribute throws.
            typedArray?.recycle()
        }
    }

    /**
     * Pushes the label down by the corner radius truncated to whole pixels, so a radius of 12.5
     * gives a 12px top margin.
     */
    private fun initUI() {
        binding.tvLabel.layoutParams =
            (binding.tvLabel.layoutParams as LayoutParams).apply {
                setMargins(0, mImageRadius.toInt(), 0, 0)
            }
    }

    private fun Int.sp2px(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()

    fun setImageList(imageList: List<String>?) {
        // A null or empty list returns early and leaves the previous images, badge and label as
        // they were.
        if (imageList.isNullOrEmpty()) return
        mImageCount = imageList.size
        // Keeps the first mMaxDisplay URLs and reverses them. With cap 3 and [a, b, c, d], views
        // are built for c, b, a, so a is added last with full height.
        val list = imageList.take(mMaxDisplay).reversed()
        val size = list.size
        // Views from the previous call are removed first, so repeated calls do not pile up layers.
        mImageViews.forEach { binding.clAlbumContainer.removeView(it) }
        mImageViews.clear()
        list.forEachIndexed { index, url ->
            val imageView = getImageView(size, index)
            // Corners use mImageRadius via Glide's RoundedCorners; a radius of 0 leaves them square.
            val radius = mImageRadius.toInt()
            Glide.with(context)
                .load(url)
                .let { if (radius > 0) it.transform(CenterCrop(), RoundedCorners(radius)) else it.transform(CenterCrop()) }
                .into(imageView)
        }

        // The badge shows the total count capped at 99: five images show +5 and 150 show +99. It
        // is hidden when there is only one image.
        binding.tvCount.text = "+${min(mImageCount, 99)}"
        if (mImageCount <= 1) {
            binding.tvCount.visibility = View.GONE
        } else {
            binding.tvCount.visibility = View.VISIBLE
        }
        // dp6 holds 10dp converted to pixels.
        val dp6 = 10f.dp2px()
        val currentIndex = size - 1
        val step = mShrinkStep
        // The badge end margin is the last image's end inset plus that 10dp. With size 3, step 8px
        // and 10dp = 30px, this gives 16 + 30 = 46px.
        val totalDistance = currentIndex * step + dp6
        binding.tvCount.layoutParams = (binding.tvCount.layoutParams as LayoutParams).apply {
            marginStart = 0
            marginEnd = totalDistance.toInt()
            topMargin = 0
            bottomMargin = dp6
        }

        // The label takes the last image's end inset, with the radius as its top margin. These
        // margins replace the ones initUI set.
        binding.tvLabel.layoutParams = (binding.tvLabel.layoutParams as LayoutParams).apply {
            marginStart = 0
            marginEnd = (currentIndex * step).toInt()
            topMargin = mImageRadius.toInt()
            bottomMargin = 0
        }
    }

    /**
     * The label margin is updated at once, but image corners use the new radius only after the
     * next setImageList.
     */
    fun setImageRadius(radius: Float) {
        this.mImageRadius = radius
        initUI()
    }

    /**
     * Only tvLabel changes. mLabelBackground keeps its attribute value, and the same holds for the
     * text color and size setters below.
     */
    fun setLabelBackgroundColor(color: Int) {
        binding.tvLabel.setBackgroundColor(color)
    }

    /**
     * An empty label hides tvLabel, and any other label shows it.
     */
    fun setLabelInfo(label: String) {
        binding.tvLabel.text = label
        if (label.isEmpty()) {
            binding.tvLabel.visibility = View.GONE
        } else {
            binding.tvLabel.visibility = View.VISIBLE
        }
    }

    fun setLabelTextColor(color: Int) {
        binding.tvLabel.setTextColor(color)
    }

    fun setLabelTextSize(size: Float) {
        binding.tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,size)
    }

    /**
     * Stored without the 1..5 clamp that attributes get. It takes effect on the next setImageList.
     */
    fun setMaxDisplay(maxDisplay: Int) {
        this.mMaxDisplay = maxDisplay
    }

    /**
     * Changes image, badge and label margins only from the next setImageList.
     */
    fun setShrinkStep(step: Float) {
        this.mShrinkStep = step
    }


}
