package com.zaldanor.android.picturexx.recognize.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.cms.common.CmsMarkdown
import com.zaldanor.android.cmsui.routers.GetDefaultImageDrawableRequest
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.navigateUp
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.android.picturexx.recognize.databinding.FragmentComparePageBinding
import com.zaldanor.base.ext.getCopyrightSSB
import com.zaldanor.base.ext.saveImageFromUrl
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.manager.BitmapManager
import com.zaldanor.base.viewmodel.BaseCmsViewModel
import com.zaldanor.base.widget.ImageViewer
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsImage
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.utils.ui.ViewUtils
import kotlin.Pair

class CompareFragment : BaseFragment<FragmentComparePageBinding>() {
    companion object {
        private val TAG = CompareFragment::class.java.simpleName
    }

    /**
     * Shared view model that supplies the raw URL, the similar images, their tags and
     * descriptions, and the starting index; every method reads from it.
     */
    private lateinit var vm: BaseCmsViewModel
    private lateinit var adapter: Adapter

    /**
     * Current page position, seeded from vm.compareIndex and changed only in onPageSelected.
     */
    private var index = 0
    private var startTime = 0L

    override fun doCreateView(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        vm = getSharedViewModel(BaseCmsViewModel::class.java)

        if (vm == null) {
            this@CompareFragment.navigateUp()
        }
        index = vm.compareIndex

        val imageUrl = vm.compareRawImageUrl
        // With an empty raw URL a toast is shown and the method returns before the adapter exists,
        // so no views are filled and no listeners are set.
        if (imageUrl.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.error_text_internal_error)
            return
        }

        adapter = Adapter()
        initView()
        initListener()
    }

    private fun initListener() {
        // A single-finger long press offers one Save item, and the raw URL is read again when that
        // item is tapped.
        binding.ivRaw.setOnLongPressedListener {
            if(it.pointerCount==1){
                context?.let{context->
                    AlertDialog.Builder(binding.ivRaw.context)
                            .setItems(arrayOf(ResUtils.getString(com.zaldanor.base.R.string.text_save))){_,_->
                                val vm = vm.compareRawImageUrl
                                if (vm != null) {
                                    saveImageFromUrl(context,vm,"Mejor")
                                }
                            }.show()
                }
            }
        }

        // Clicks reach here from R.id.iv, which convert registers on each page. When showCopyright
        // is true the container is visible, so a tap hides it, and the flag flips each time.
        adapter.setOnItemChildClickListener { _, view, _ ->

            when(view.id){
                R.id.iv->{
                    if(showCopyright){
                        binding.clItemContainer.visibility = View.INVISIBLE
                    }else{
                        binding.clItemContainer.visibility = View.VISIBLE
                    }
                    showCopyright = !showCopyright
                }
            }
        }

        // setBottomInfo resets both views on every page change, so the expanded text lasts only
        // for the current page.
        binding.tvCopyrightSymbol.setOnClickListener {
            binding.tvCopyrightContent.visibility = View.VISIBLE
            binding.tvCopyrightSymbol.visibility = View.GONE
        }

        binding.rvImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The check uses the size of the images list, while the adapter holds the zip of
                // images and tags, which is as long as the shorter list.
                if (position < 0 || position >= vm.compareSimilarImages.size) {
                    return
                }
                // Every new page shows the bottom container again and sets showCopyright to true,
                // so the next image tap hides it.
                binding.clItemContainer.visibility = View.VISIBLE
                showCopyright = true
                // Only a selection that differs from the stored index is logged as a scroll.
                if (position != index) {
                    logCompareBundle("flow_similar_large_scroll")
                }
                index = position
                setBottomInfo(index)
                setNavigateButton(index)
            }
        })

        // setNavigateButton hides each arrow at its end of the list, so these step one page toward
        // a neighbour with a smooth scroll.
        binding.ivPrevious.setOnClickListener {
            binding.rvImages.setCurrentItem(index - 1, true)
        }

        binding.ivNext.setOnClickListener {
            binding.rvImages.setCurrentItem(index + 1, true)
        }

        binding.ivBack.setOnClickListener {
            this@CompareFragment.navigateUp()
        }

        binding.llBottomInfoContainer.setSingleClickListener {
            //父视图阻断点击
        }
    }

    private fun initView() {
        // The custom target sets the drawable itself and then moves ivRaw to the state that
        // defaultFillDrawState returns.
        Glide.with(this@CompareFragment)
                .load(vm.compareRawImageUrl)
                .into(object : ImageViewTarget<Drawable>(binding.ivRaw) {
                    override fun setResource(resource: Drawable?) {
                        binding.ivRaw.setImageDrawable(resource)
                        binding.ivRaw.gotoDrawState(binding.ivRaw.defaultFillDrawState())
                    }
                })

        // Posting defers the adapter setup until the pager has been laid out. zip pairs each image
        // with the tag at the same position and drops extras from the longer list, and the jump to
        // index is not animated.
        binding.rvImages.post {
            binding.rvImages.adapter = adapter
            adapter.setNewData(vm.compareSimilarImages.zip(vm.compareTags))
            binding.rvImages.setCurrentItem(index, false)
        }
        // Posted as well, and then requestLayout makes the container measure the texts that were
        // just set.
        binding.llBottomInfoContainer.post {
            setBottomInfo(index)
            setNavigateButton(index)
            binding.llBottomInfoContainer.requestLayout()
        }
        binding.cvIndicator.setCountNum(vm.compareSimilarImages.size)
        binding.cvIndicator.setSelectOrder(index)
    }

    /**
     * True while the bottom container is visible; the image-tap handler and onPageSelected keep it
     * in step.
     */
    private var showCopyright = true


    /**
     * The base bundle always carries the name TAG, and any extra keys are merged over it.
     */
    private fun logCompareBundle(event: String, extBundle: Bundle? = null) {
        val bundle = logEventBundleOf("name" to TAG)
        if (extBundle != null) {
            bundle.putAll(extBundle)
        }
        logEvent(event, bundle)
    }

    private fun setBottomInfo(index: Int) {
        //版权信息
        binding.tvCopyrightSymbol.visibility = View.VISIBLE
        binding.llCopyrightsContainer.visibility = View.GONE
        binding.tvCopyrightContent.visibility = View.GONE

        vm.compareSimilarImages.getOrNull(index)?.imageCopyright?.let{copyright->
            copyright.getCopyrightSSB(activity)?.let {
                if (it.isNotEmpty()) {
                    binding.tvCopyrightContent.text = it
                    binding.llCopyrightsContainer.visibility = View.VISIBLE
                    binding.tvCopyrightContent.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    binding.llCopyrightsContainer.visibility = View.GONE
                }
            }?:let{
                binding.llCopyrightsContainer.visibility = View.GONE
            }
        }
        CmsMarkdown.setText(null, binding.tvFlowerInfo, vm.compareDescriptions?.getOrNull(index)?:"")
        // isEmpty() != false is true for both a null and an empty description. So a missing list,
        // an index past its end, or "" all hide the text.
        binding.tvFlowerInfo.visibility = if (vm.compareDescriptions?.getOrNull(index)?.isEmpty() != false) View.GONE else View.VISIBLE

    }

    /**
     * The parameter only moves the indicator, while the arrows test the field. onPageSelected
     * assigns the field before it calls this method. For example, with 5 images and index 4 the
     * next arrow is hidden, and with 1 image both arrows are hidden.
     */
    private fun setNavigateButton(index: Int) {
        binding.cvIndicator.setSelectOrder(index)
        binding.ivPrevious.visibility = View.VISIBLE
        binding.ivNext.visibility = View.VISIBLE
        if (this.index == 0) { //无法向左返回
            binding.ivPrevious.visibility = View.GONE
        }
        if (this.index == vm.compareSimilarImages.size - 1) {
            binding.ivNext.visibility = View.GONE
        }
    }

    override fun getLayoutId() = R.layout.fragment_compare_page

    override fun onDestroy() {
        super.onDestroy()
        // Logs the milliseconds elapsed since doCreateView as the time extra.
        logCompareBundle("flow_similar_large_viewtime", logEventBundleOf("time" to (System.currentTimeMillis() - startTime)))
    }

    /**
     * Each item pairs a similar image with an optional tag that is drawn onto the page bitmap.
     */
    inner class Adapter : BaseQuickAdapter<Pair<CmsImage,String?>, BaseViewHolder>(R.layout.gallery_pager_item_image_viewer) {
        /**
         * Paints onto the given bitmap in place and does nothing for a null or empty tag.
         * Canvas(bitmap) needs a mutable bitmap.
         */
        private fun drawTag(bitmap: Bitmap, tag: String?, isRtl: Boolean) {
            if (tag.isNullOrEmpty()) return
            val padding1 = ResUtils.getDimension(R.dimen.x28).toInt()
            val canvas = Canvas(bitmap)
            val textPaint = Paint()
            textPaint.textSize = ResUtils.getDimension(R.dimen.x28).toFloat()
            textPaint.color = ResUtils.getColor(R.color.White)
            textPaint.textAlign = Paint.Align.CENTER

            val bounds = Rect()
            textPaint.getTextBounds(tag, 0, tag.length, bounds)

            val paint = Paint()
            paint.style = Paint.Style.FILL
            paint.color = ResUtils.getColor(R.color.Theme)

            // In left-to-right layout the box starts p in from the top-left corner and is 2p
            // larger than the text each way. For example, p=28 with text 100x30 gives a box from
            // (28,28) to (184,114).
            val stringRectF = if (!isRtl) {
                Rect(padding1, padding1, padding1 * 3 + bounds.width(), padding1 * 3 + bounds.height())
            } else {
                Rect(bitmap.width - padding1, padding1, bitmap.width - (padding1 * 3 + bounds.width()), padding1 * 3 + bounds.height())
            }

            canvas.drawRect(stringRectF, paint)
            val fontMetrics = textPaint.fontMetrics
            // dy moves from the box's vertical centre down to the baseline, so the text's full
            // font height is centred in the box.
            val dy = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            val baseline = stringRectF.centerY() + dy
            canvas.drawText(tag, stringRectF.centerX().toFloat(), baseline, textPaint)
        }

        override fun convert(helper: BaseViewHolder, pair: Pair<CmsImage,String?>) {

            val itemView = helper.itemView//返回getView外层
            // URLs that end in std/default.jpg are swapped for the result of
            // GetDefaultImageDrawableRequest. Any exception, including a null result through !!,
            // falls back to the placeholder resource, and the stack trace is logged only in debug
            // mode.
            val imageUrl = if(pair.first.imageUrl.endsWith("std/default.jpg")) {
                try {
                    GetDefaultImageDrawableRequest().toResult()!!
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                    R.drawable.image_loading_place_holder_circle
                }
            } else pair.first.imageUrl
            Glide.with(itemView.context)
                    .load(imageUrl)
                    .into(object : ImageViewTarget<Drawable>(itemView.findViewById<ImageViewer>(R.id.iv)) {
                        override fun onLoadStarted(placeholder: Drawable?) {
                            // The progress bar is shown when loading starts and hidden again in
                            // onResourceReady.
                            itemView.findViewById<ProgressBar>(R.id.pb)!!.visibility = View.VISIBLE
                            super.onLoadStarted(placeholder)
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            itemView.findViewById<ProgressBar>(R.id.pb)!!.visibility = View.GONE
                            super.onResourceReady(resource, transition)
                        }

                        // Drawables that are not bitmaps are ignored and leave the view unchanged.
                        // The bitmap is scaled so its width matches the screen, for example a 1080
                        // screen and a 540-wide bitmap give a ratio of 2.0, so the tag is drawn at
                        // screen scale on the resized copy.
                        override fun setResource(resource: Drawable?) {
                            if (resource == null) return
                            val bitmap = (resource as? BitmapDrawable)?.bitmap ?: return
                            val ratio = ViewUtils.getScreenWidth() * 1.0 / bitmap.width
                            val bitmap2 = BitmapManager.resize(bitmap, ratio.toFloat())
                            drawTag(bitmap2, pair.second, helper.itemView.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                            itemView.findViewById<ImageViewer>(R.id.iv)!!.setImageBitmap(bitmap2)
                        }
                    })
            // Saving uses the item's original imageUrl, even when a default image was shown in its
            // place.
            helper.getView<ImageViewer>(R.id.iv).setOnLongPressedListener{
                if(it.pointerCount==1){
                    itemView.context?.let{
                        AlertDialog.Builder(itemView.findViewById<ImageViewer>(R.id.iv)!!.context)
                                .setItems(arrayOf(ResUtils.getString(com.zaldanor.base.R.string.text_save))){_,_->
                                    itemView.context?.let{ context: Context ->
                                        saveImageFromUrl(context,pair.first.imageUrl,"Mejor")
                                    }
                                }.show()
                    }
                }
            }
            // Routes taps on the image to the adapter's child-click listener, which toggles the
            // bottom container.
            helper.addOnClickListener(R.id.iv)


        }
    }
}
