package com.zaldanor.android.picturexx.recognize.fragment

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.adapterhelper.diff.BaseQuickDiffCallback
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.android.picturexx.recognize.databinding.FragmentPagerBinding
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.base.ext.getCopyrightSSB
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.widget.ImageViewer
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsImage
import com.zaldanor.utils.permission.PermissionUtils
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.store.SandboxUtils
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryDetailFragment : BaseFragment<FragmentPagerBinding>() {

    /**
     * Index of the page to show first; it stays 0 unless ARG_POSITION is present in the arguments
     * read in onCreate.
     */
    private var toPosition = 0
    private val adapter = Adapter()
    /**
     * Holds null when the arguments lack the list or hold another type, because of the safe cast
     * in onCreate.
     */
    val gallery = MutableLiveData<ArrayList<CmsImage>?>()

    /**
     * Current page index, set by onPageSelected and, on first load, directly by initObserver.
     */
    val position = MutableLiveData<Int>()

    private fun initListener() {
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Only the image view is registered for child clicks in convert, so tapping the
                // picture leaves the screen.
                R.id.iv -> {
                    activity?.onBackPressed()
                }
            }
        }
        position.observe(this) {
            // Without a list the page views are left as they are.
            val list = gallery.value ?: return@observe

            // The counter shows only for two or more images; for five images on index 2 it reads
            // "3" and "/5".
            requireView().findViewById<LinearLayout>(R.id.ll_counts)!!.isVisible = list.size > 1

            if (list.size > 1) {
                requireView().findViewById<TextView>(R.id.tv_current_index)!!.text = (it + 1).toString()
                requireView().findViewById<TextView>(R.id.tv_total_count)!!.text = "/" + list.size.toString()
            }
            requireView().findViewById<TextView>(R.id.tv_copyright_detail)!!.isGone = true
            requireView().findViewById<TextView>(R.id.tv_copyright_symbol)!!.isGone = true

            val imageCopyright = list.getOrNull(it)?.imageCopyright
            val copyright = imageCopyright?.getCopyrightSSB(activity)
            if (!copyright.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.tv_copyright_symbol)!!.setSingleClickListener {
                    requireView().findViewById<TextView>(R.id.tv_copyright_symbol)!!.isGone = true
                    requireView().findViewById<TextView>(R.id.tv_copyright_detail)!!.isGone = false
                }

                requireView().findViewById<TextView>(R.id.tv_copyright_detail)!!.isGone = true
                requireView().findViewById<TextView>(R.id.tv_copyright_symbol)!!.isGone = false

                requireView().findViewById<TextView>(R.id.tv_copyright_detail)!!.text = copyright
                requireView().findViewById<TextView>(R.id.tv_copyright_detail)!!.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun initObserver() {
        gallery.observe(this) { images ->
            val firstLoad = adapter.data.isNullOrEmpty()
            adapter.setNewDiffData(object : BaseQuickDiffCallback<CmsImage>(images) {
                // Items are matched by image URL and counted as unchanged when equal as a whole.
                override fun areItemsTheSame(oldItem: CmsImage, newItem: CmsImage): Boolean {
                    return oldItem.imageUrl == newItem.imageUrl
                }

                override fun areContentsTheSame(oldItem: CmsImage, newItem: CmsImage): Boolean {
                    return oldItem == newItem
                }
            })
            if (firstLoad) {
                val viewPager = requireView().findViewById<ViewPager2>(R.id.vp)!!
                // setCurrentItem to the page already shown does not trigger onPageSelected, so
                // position is set by hand; with toPosition 0 and the pager at 0, the else branch
                // fills in the counter.
                if (viewPager.currentItem != toPosition) {
                    viewPager.setCurrentItem(toPosition, false)
                } else {
                    position.value = toPosition
                }
            }
        }
    }

    private fun initView() {
        requireView().findViewById<ViewPager2>(R.id.vp)!!.adapter = adapter
        // The adapter may still be empty here, so initObserver repeats this move once the first
        // list arrives.
        requireView().findViewById<ViewPager2>(R.id.vp)!!.setCurrentItem(toPosition, false)
        requireView().findViewById<ViewPager2>(R.id.vp)!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Qualified because the callback parameter named position hides the LiveData
                // field.
                this@GalleryDetailFragment.position.value = position
            }
        })
    }

    /**
     * initView runs first so the pager has its adapter before the observers deliver data to it.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        initView()
        initListener()
        initObserver()
    }

    override fun getLayoutId() = R.layout.fragment_pager

    /**
     * 花的图片集adapter定义
     */
    inner class Adapter : BaseQuickAdapter<CmsImage, BaseViewHolder>(
        R.layout.gallery_pager_item_image_viewer
    ) {
        /**
         * Binds one page: loads the image with a progress bar and attaches the tap and long-press
         * handlers.
         */
        override fun convert(helper: BaseViewHolder, item: CmsImage) {
            helper.itemView.run {
                Glide.with(this)
                    .load(item.imageUrl)
                    .into(object : ImageViewTarget<Drawable?>(findViewById<ImageViewer>(R.id.iv)!!) {
                        override fun onLoadStarted(placeholder: Drawable?) {
                            // The progress bar is shown while Glide loads and hidden once the
                            // drawable is ready.
                            findViewById<ProgressBar>(R.id.pb)!!.isVisible = true
                            super.onLoadStarted(placeholder)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            findViewById<ProgressBar>(R.id.pb)!!.isGone = true
                            super.onResourceReady(resource, transition)
                        }

                        // Puts the loaded drawable straight on the ImageViewer.
                        override fun setResource(resource: Drawable?) {
                            findViewById<ImageViewer>(R.id.iv)!!.setImageDrawable(resource)
                        }
                    })
                findViewById<ImageViewer>(R.id.iv)!!.setOnLongPressedListener {
                    // Once the permission check passes, a dialog with a single save entry is
                    // shown.
                    PermissionUtils.checkPermission(activity as RuntimePermissionActivity, 65281) {
                        AlertDialog.Builder(context)
                            .setItems(arrayOf(getString(R.string.text_save))) { dialog, which ->
                                GlobalScope.launch {
                                    // submit().get() blocks, so it runs inside a coroutine; any
                                    // failure yields null and is logged only in debug mode.
                                    val bitmap = try {
                                        Glide.with(this@GalleryDetailFragment).asBitmap().load(item.imageUrl)
                                            .submit().get()
                                    } catch (e: Exception) {
                                        if (AppContext.isDebugMode()) {
                                            LogUtils.e(Log.getStackTraceString(e))
                                        }
                                        null
                                    }
                                    // A non-null uri is treated as success when choosing the toast
                                    // text.
                                    val uri = SandboxUtils.saveImage(
                                        bitmap, "Mejor"
                                    )
                                    // The toast is shown on the main thread.
                                    withContext(Dispatchers.Main) {
                                        ToastUtils.showShort(if (uri != null) R.string.save_album_text_saved else R.string.text_failed)
                                    }
                                }
                            }
                            .show()

                    }
                }
                // Routes taps on the image to the child click listener set in initListener.
                helper.addOnClickListener(R.id.iv)
            }
        }
    }

    /**
     * Callback type that receives an image list and the index of the tapped image.
     */
    interface OnGalleryImageClickListener {
        fun onImageClick(images: ArrayList<CmsImage?>?, index: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, toPosition stays 0 and gallery stays unset.
        arguments?.run {
            toPosition = getInt(ARG_POSITION, toPosition)
            gallery.value = getSerializable(
                ARG_FLOWER_IMAGES
            ) as? ArrayList<CmsImage>
        }
    }

    companion object {

        private const val ARG_FLOWER_IMAGES = "arg_flower_images"
        private const val ARG_POSITION = "arg_position"

        /**
         * 创建不带其他功能的ImageViewer
         * @param images: 传入的花的图片集
         * @param index: 传入的默认展示图片index
         */
        fun open(
            images: ArrayList<CmsImage>,
            index: Int = 0
        ) {
            // Launches this fragment in a ContainerActivity, passing the list and index under the
            // keys onCreate reads back.
            ContainerActivity.open(GalleryDetailFragment::class.java)
                .put(ARG_FLOWER_IMAGES, images)
                .put(ARG_POSITION, index)
                .launch(AppContext.peekContext())
        }
    }
}
