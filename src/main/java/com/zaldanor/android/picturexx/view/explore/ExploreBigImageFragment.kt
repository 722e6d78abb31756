/*
 * Shows a dietary-guidelines summary as a full-screen scrollable image, filled from GuideLines
 * passed in the arguments or, when absent, fetched through the activity-scoped view model.
 * doCreateView picks the source: argument data goes straight to initImageData, while the fetch
 * path first registers the result observer, then shows progress and fires the request. A tap
 * closes the page. A long press opens a download dialog that, after a permission check, renders
 * the whole scroll content into one bitmap and saves it. open launches the fragment inside a
 * ContainerActivity with the data stored under IMAGE_DATA.
 */
package com.zaldanor.android.picturexx.view.explore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreBigImageBinding
import com.zaldanor.android.picturexx.view.dialog.ImageDownloadDialog
import com.zaldanor.android.picturexx.vm.DietaryGuidelinesViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.ImageUtils
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.permission.PermissionUtils
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.explore.GetGuideLinesMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.GuideLines

class ExploreBigImageFragment : BaseFragment<FragmentExploreBigImageBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExploreBigImageBinding.inflate(inflater)

    /**
     * Set either from the arguments or from the fetch result; initImageData reads it through safe
     * calls, so a missing guideDetails list leaves every count view untouched.
     */
    private var imageData: GuideLines? = null
    /**
     * activityViewModels shares this view model with the host activity, so the observable read in
     * addSubscriptions is the same one getGuideLines publishes to.
     */
    private val vm: DietaryGuidelinesViewModel by activityViewModels()
    override fun doCreateView(savedInstanceState: Bundle?) {
        // The safe cast turns a missing or differently typed argument into null, which sends the
        // fragment down the fetch path.
        imageData = arguments?.get(IMAGE_DATA) as? GuideLines
        if (imageData == null) {
            // The observer is registered before getGuideLines runs so the response reaches the
            // handler below.
            addSubscriptions()
            showProgress()
            vm.getGuideLines()
        } else {
            initImageData()
        }
        binding.imageView.setSingleClickListener {
            finish()
        }
        // Returning true consumes the long press, so the single-click listener does not also close
        // the page.
        binding.imageView.setOnLongClickListener {
            logEvent("dietaryguidelines_imagedownload_show")
            ImageDownloadDialog {
                //保存图片
                PermissionUtils.checkPermission(
                    context as RuntimePermissionActivity,
                    65281
                ) {
                    val longBitmap = shotScrollView(binding.imageSv)
                    if (longBitmap != null) {
                        ImageUtils.saveBitmap(requireContext(), longBitmap)
                    }
                }
            }.show(childFragmentManager, "download")
            // consume the long press so the click listener does not close the page
            true
        }

    }

    private fun addSubscriptions() {
        // observe(this) ties the observer to the fragment lifecycle; each emitted resource is
        // routed by ResponseUtil to success or error.
        vm.getObservable(GetGuideLinesMessage::class.java)
            .observe(this) { resource ->
                ResponseUtil.handleResult(resource, object :
                    DefaultResponseHandler<GetGuideLinesMessage>() {
                    override fun success(data: GetGuideLinesMessage?) {
                        super.success(data)
                        hideProgress()
                        // The fetched guideline replaces imageData before the views are filled; a
                        // null message leaves imageData null.
                        imageData = data?.guideLines
                        initImageData()
                    }

                    override fun error(e: Throwable?) {
                        // Progress is hidden on both outcomes, and the error message is shown as a
                        // long toast.
                        hideProgress()
                        ToastUtils.showLong(e?.message)
                    }
                })
            }
    }

    private fun initImageData() {
        with(binding) {
            calorieDataTv.text = imageData?.calories.toString()
            // Each detail is matched by the start of its description, the first matching branch
            // wins, and unmatched descriptions are ignored. For example, "Whole Grains ..." does
            // not start with "Grains", so it falls through to the Whole Grains branch.
            imageData?.guideDetails?.forEach {
                when {
                    it.description.startsWith("Vegetables") -> {
                        vegetablesDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Dark-Green Vegetables") -> {
                        darkGreenDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Red and Orange Vegetables") -> {
                        redAndOrangeDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Beans, Peas, Lentils") -> {
                        beansDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Starchy Vegetables") -> {
                        starchyDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Other Vegetables") -> {
                        otherVegetablesDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Fruits") -> {
                        fruitDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Grains") -> {
                        grainsDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Whole Grains") -> {
                        wholeGrainsDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Refined Grains") -> {
                        refinedGrainsDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Dairy") -> {
                        dairyDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Protein Foods") -> {
                        proteinFoodsDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Meats, Poultry, Eggs") -> {
                        meatsPoultryEggsTv.text = it.count.toString()
                    }
                    it.description.startsWith("Seafood") -> {
                        seafoodDataTv.text = it.count.toString()
                    }
                    it.description.startsWith("Nuts, Seeds") -> {
                        nutsSeedsDataTv.text = it.count.toString()
                    }
                }
            }
        }
    }

    /**
     * 截取scrollview的屏幕
     */
    private fun shotScrollView(scrollView: ScrollView): Bitmap? {
        // h sums the heights of all children, which gives the full scrollable height rather than
        // the visible height.
        var h = 0
        var bitmap: Bitmap? = null
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // RGB_565 has no alpha channel, so each child is painted white first to give the image
            // an opaque background.
            scrollView.getChildAt(i).setBackgroundColor(
                Color.parseColor("#ffffff")
            )
        }
        // The bitmap is the view's width by the content height. For example, a 1080-wide view with
        // one 4200-tall child yields a 1080x4200 bitmap, taller than the screen.
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Drawing the scroll view into this canvas captures content beyond the visible area as
        // well.
        scrollView.draw(canvas)
        return bitmap
    }

    companion object {
        const val IMAGE_DATA = "image_data"

        /**
         * The data is put into the container's arguments under IMAGE_DATA, where doCreateView
         * reads it back. A null here makes the opened page fetch the guidelines itself.
         */
        fun open(context: Context?, data: GuideLines?) {
            ContainerActivity.open(ExploreBigImageFragment::class.java)
                .put(IMAGE_DATA, data)
                .launch(context)
        }
    }

    override fun getLogPageName(): String? {
        return "dietaryguidelines_image"
    }
}
