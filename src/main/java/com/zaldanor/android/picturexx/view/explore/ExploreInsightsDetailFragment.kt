/*
 * Shows the image of an insight article for one secondary class, which open() stores in the
 * fragment arguments under SECONDARY_CLZ. On creation the fragment subscribes to
 * GetArticlesMessage results on the activity-scoped ArticlesViewModel. It then shows progress and
 * requests INSIGHT articles for that class. Each response goes through ResponseUtil into the
 * handler, which loads articleUrl into the ImageView with Glide. The progress is hidden however
 * the request ends: no URL, a failed or finished image load, or an error response, which also
 * shows its message as a toast.
 */
package com.zaldanor.android.picturexx.view.explore

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.databinding.FragmentExploreInsightsDetailBinding
import com.zaldanor.android.picturexx.vm.ArticlesViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.PrimaryClz
import com.fenroro.generatedAPI.kotlinAPI.explore.GetArticlesMessage

class ExploreInsightsDetailFragment :
    BaseFragment<FragmentExploreInsightsDetailBinding>() {

    /**
     * Scoped to the host activity, so any fragment of that activity that asks for an
     * ArticlesViewModel gets this same instance.
     */
    private val vm: ArticlesViewModel by activityViewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExploreInsightsDetailBinding {
        return FragmentExploreInsightsDetailBinding.inflate(inflater)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // The observer is attached before the request below is sent, so the handler is in place
        // when a response is posted.
        addSubscriptions()
        // This is null when the fragment was opened without the argument or with a null value; the
        // null is still passed to the request, and the title then shows empty.
        val secondaryClz = arguments?.getString(SECONDARY_CLZ)
        showProgress()
        vm.getInsightsArticles(PrimaryClz.INSIGHT, secondaryClz)

        binding.actionBar.backIv.setSingleClickListener {
            logEvent("insightsdetail_back_click")
            finish()
        }

        binding.actionBar.titleTv.text = secondaryClz
    }

    private fun addSubscriptions() {
        // Results are picked out by message class, and the observer follows the fragment's own
        // lifecycle.
        vm.getObservable(GetArticlesMessage::class.java).observe(this) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetArticlesMessage>() {
                override fun success(data: GetArticlesMessage?) {
                    super.success(data)
                    // Without an image to load, the progress would never be hidden by the Glide listener
                    if (data?.articleUrl == null) hideProgress()
                    // A null data or URL loads nothing. With a URL, Glide puts the image into
                    // insightsImageIv, and the listener hides the progress once the load ends
                    // either way.
                    data?.let {
                        it.articleUrl?.let { url ->
                            Glide.with(binding.insightsImageIv.context)
                                .load(url)
                                .addListener(object: RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        hideProgress()
                                        // Returning false leaves Glide to treat the failure in its
                                        // usual way, such as showing any error drawable.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        hideProgress()
                                        // Returning false lets Glide set the drawable into the
                                        // ImageView itself.
                                        return false
                                    }

                                })
                                .into(binding.insightsImageIv)
                        }
                    }
                }

                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }
    }

    override fun getLogPageName(): String {
        return "insights_detail"
    }

    companion object {
        /**
         * Starts ContainerActivity hosting this fragment, with secondaryClz as its argument; the
         * nullable context is passed on as given.
         */
        fun open(context: Context?, secondaryClz: String?) {
            ContainerActivity.open(ExploreInsightsDetailFragment::class.java)
                .put(SECONDARY_CLZ, secondaryClz)
                .launch(context)
        }

        /**
         * The argument key written by open() and read back in doCreateView().
         */
        const val SECONDARY_CLZ = "secondary_clz"
    }
}
