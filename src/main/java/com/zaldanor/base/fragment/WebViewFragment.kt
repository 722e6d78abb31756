/*
 * Shows a URL on a page of its own, with an optional toolbar above a WebView that runs JavaScript
 * and has DOM storage. open packs the URL, title, opener and toolbar choice into arguments and
 * launches the fragment through FragmentHelper. onCreateView builds the views in code, and
 * onViewCreated either restores the saved history or loads the URL, then logs the opening. The
 * toolbar's back arrow and the system back press both go through goBack.
 */
package com.zaldanor.base.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zaldanor.android.ui.base.FixedWebView
import com.zaldanor.android.ui.base.FragmentHelper
import com.zaldanor.base.presenter.ILogEvent

/**
 * A web page on a page of its own (in ContainerActivity): a toolbar with back and the title (the
 * page's own title when none is given), and the page. Back goes back in the page's history first.
 */
class WebViewFragment : Fragment(), ILogEvent {

    /**
     * Argument keys read back in onCreateView and onViewCreated; open and the reads must use the
     * same constants.
     */
    companion object {
        const val EXTRA_URL = "__extra_key_url"
        const val EXTRA_TITLE = "__extra_key_title"
        const val EXTRA_FROM = "__extra_key_from"
        const val EXTRA_SHOW_TOOLBAR = "__extra_key_show_toolbar"

        /** Opens url on its own page; from names the opener in the page's analytics events. */
        @JvmStatic
        @JvmOverloads
        fun open(
            activity: Activity,
            url: String,
            title: String?,
            from: String?,
            args: Bundle? = null,
            showToolbar: Boolean = true
        ) {
            val builder = FragmentHelper.open(WebViewFragment::class.java)
                .put(EXTRA_URL, url)
                .put(EXTRA_TITLE, title)
                .put(EXTRA_FROM, from)
                .put(EXTRA_SHOW_TOOLBAR, showToolbar)
            // Extra args are copied after the standard keys, so a caller's bundle holding
            // EXTRA_URL replaces the url parameter.
            args?.let { builder.arguments.putAll(it) }
            builder.launch(activity)
        }
    }

    private var webView: WebView? = null
    private var toolbar: Toolbar? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // With no arguments, the toolbar is shown, no title is set and no URL is loaded.
        val args = arguments ?: Bundle()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (args.getBoolean(EXTRA_SHOW_TOOLBAR, true)) {
            toolbar = Toolbar(context).apply {
                title = args.getString(EXTRA_TITLE)
                // Progress 1 draws the drawable as a back arrow instead of a menu icon.
                navigationIcon = DrawerArrowDrawable(context).apply { progress = 1f }
                setNavigationOnClickListener { goBack() }
            }
            root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val web = FixedWebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this view.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // The page's title is used only when no title was passed; with the toolbar
                    // hidden, toolbar is null and nothing is set.
                    if (args.getString(EXTRA_TITLE).isNullOrEmpty()) {
                        toolbar?.title = title
                    }
                }
            }
        }
        webView = web
        // Height 0 with weight 1 lets the page fill all the space left below the toolbar.
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view's lifecycle, so it stops catching back presses once the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
        val args = arguments ?: Bundle()
        val url = args.getString(EXTRA_URL)
        // After recreation, the saved history from onSaveInstanceState is restored instead of
        // loading the URL again.
        if (savedInstanceState != null) {
            webView?.restoreState(savedInstanceState)
        } else if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
        // Logged on every view creation, including after recreation; a missing opener or URL is
        // sent as an empty string.
        logEvent("webview_open", bundleOf("from" to args.getString(EXTRA_FROM).orEmpty(), "url" to url.orEmpty()))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the references are dropped, so its resources are
        // released with the view.
        webView?.destroy()
        webView = null
        toolbar = null
        super.onDestroyView()
    }

    private fun goBack() {
        val web = webView
        // Steps back through the page's history first and closes the hosting activity only when no
        // earlier page exists.
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            activity?.finish()
        }
    }
}
