/*
 * Hosts a CMS page made of a toolbar, a floating back icon and a swipe-refresh layout that
 * receives the subclass's content view. doCreateView registers back handling, builds the views,
 * then calls initData once and again on every pull-to-refresh, so initData must cope with repeated
 * calls. Subclasses supply the content view, the title, the data loading and the success and
 * failure UI. As the content scrolls, the toolbar fades in and the floating back icon fades out
 * over a distance of twice the x96 dimension.
 */
package com.zaldanor.android.picturexx.recognize.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.android.picturexx.recognize.R
import com.zaldanor.android.picturexx.recognize.databinding.FragmentBaseCmsBinding
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.android.ui.StatusBarUtil
import com.zaldanor.base.widget.ListenerScrollView
import com.zaldanor.utils.app.ResUtils
import kotlin.math.abs

abstract class BaseCmsFragment : BaseFragment<FragmentBaseCmsBinding>() {

    /**
     * Scroll distance in pixels that maps alpha from 0 to 1; if x96 resolves to 96px this is 192,
     * so a 96px scroll gives alpha 0.5.
     */
    val toolbarScrollHeight = ResUtils.getDimension(R.dimen.x96) * 2f

    /**
     * putAll writes the event bundle over the basic one, so an event key that matches a basic key
     * replaces its value.
     */
    private fun logCmsEvent(event: String, bundle: Bundle? = null) {
        val basicBundle = getBasicBundle()
        bundle?.let {
            basicBundle.putAll(it)
        }
        logEvent(event, basicBundle)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // The callback is tied to this fragment's lifecycle, so the system back button goes
        // through goBack only while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
        // The views are built before initData runs, so any result that arrives at once finds the
        // content view already attached.
        initView()
        initToolBar()
        initData()
        binding.srl.setOnRefreshListener {
            initData()
        }
    }

    private fun initToolBar() {
    }

    protected abstract fun goBack()

    abstract fun initData()

    abstract fun updateCmsUi(itemIds: List<Long>, data: Any?)

    abstract fun getContentView(): View

    abstract fun updateLoadFailedUi(error: Throwable?)

    abstract fun getPageTitle(): String?

    protected abstract fun getBasicBundle(): Bundle

    override fun getLayoutId(): Int = R.layout.fragment_base_cms

    /**
     * Wires both back controls to goBack, sets the title and places the content view; overrides
     * should call super to keep this wiring.
     */
    open fun initView() {
        val toolbar: Toolbar = binding.toolBarI.toolbar
        val toolBarLayout1 = binding.toolBarI.toolbarLayout1
        toolbar.setNavigationIcon(R.drawable.arrow_back_24)
        toolbar.setNavigationOnClickListener {
            goBack()
        }
        getPageTitle()?.let {
            toolbar.title = it
        }
        // The toolbar layout starts invisible and the scroll listeners below raise its alpha.
        toolBarLayout1.alpha = 0f

        binding.ivBack.run {
            val lp = this.layoutParams as ViewGroup.MarginLayoutParams
            // Moves the floating back icon below the status bar, plus an x20 gap.
            lp.topMargin =
                (StatusBarUtil.getStatusBarHeight() + resources.getDimension(R.dimen.x20)).toInt()
            this.layoutParams = lp
        }

        binding.ivBack.setOnClickListener {
            goBack()
        }

        val contentView = getContentView()
        // A RecyclerView scrolls by itself and goes straight into the refresh layout; any other
        // view is wrapped in a ListenerScrollView; the RecyclerView must use a LinearLayoutManager
        // or the cast throws.
        if (contentView is RecyclerView) {
            val layoutManager = (contentView.layoutManager as LinearLayoutManager)
            binding.srl.addView(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            var cumY = 0
            contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition < 0) return
                    // Only while adapter position 0 is visible is its top child's offset measured;
                    // any later position means the header has scrolled away.
                    val holder = if (firstVisibleItemPosition == 0) {
                        layoutManager.getChildAt(0)
                    } else {
                        null
                    }
                    // The first child's y becomes negative as it scrolls up, e.g. y = -48 with a
                    // 192 distance gives alpha 0.25; once position 0 is gone, alpha is fixed at 1.
                    val alpha = if (firstVisibleItemPosition == 0 && holder != null) {
                        val offsetY = holder.y
                        (abs(offsetY) / toolbarScrollHeight)
                    } else {
                        1f
                    }
                    toolbar.alpha = alpha
                    cumY += dy
                    toolBarLayout1.alpha = alpha
                    // The back icon always shows the complement of the toolbar, so exactly one of
                    // them is prominent.
                    binding.ivBack.alpha = 1 - alpha
                }
            })
        } else {
            val scrollView = ListenerScrollView(requireContext())
            scrollView.addView(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.srl.addView(
                scrollView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scrollView.onScrollListener = object : ListenerScrollView.OnScrollListener {
                override fun onScroll(scrollY: Int) {
                    // The alpha comes directly from the scroll offset, so scrollY 0 keeps the
                    // toolbar layout hidden and the back icon opaque; this branch leaves the
                    // toolbar's own alpha unchanged.
                    val alpha = scrollY / toolbarScrollHeight
                    toolBarLayout1.alpha = alpha
                    binding.ivBack.alpha = (1 - alpha)
                }
            }
        }

    }
}
