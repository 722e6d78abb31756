/*
 * Shows a help page made of a toolbar, a contact button and a WebView that loads a FAQ page built
 * from the configured host, the current language and country codes, and the app version. The
 * contact button posts a feedback request. A window-insets listener keeps the button above the
 * navigation bar. A JavaScript bridge registered as "App" lets the page send JSON messages whose
 * "action" field opens either the delete-account screen or the profile activity.
 */
package com.zaldanor.android.picturexx.view.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentCustomHelperBinding
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.routers.OpenFeedbackFragmentRequest
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class CustomHelpFragment : BaseFragment<FragmentCustomHelperBinding>() {

    companion object {

        /**
         * Values compared against the "action" field in sendMessage; any other value is ignored.
         */
        const val ACTION_DELETE_ACCOUNT = "deleteAccount"
        const val ACTION_GET_PROFILE = "getProfile"

        fun open(context: Context) {
            ContainerActivity
                .open(CustomHelpFragment::class.java)
                .launch(context)
        }
    }

    /**
     * Base-class creation hook; all setup runs through initView, which ends by loading the web
     * page.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {

        binding.naviBar.toolbar.apply {
            setTitle(R.string.text_help)
            setNavigationIcon(R.drawable.arrow_back_black)
            setNavigationOnClickListener {
                logEvent("help_close_click")
                // activity is null once the fragment is detached, so the back press is then
                // skipped.
                activity?.onBackPressed()
            }
        }
        binding.btnContactUs.setSingleClickListener {
            logEvent("help_contactus_click")
            // Posts the request with an empty first argument and the ISSUES tag instead of
            // navigating directly.
            OpenFeedbackFragmentRequest("", OpenFeedbackFragmentRequest.Tag.ISSUES).post()
        }
        // Read once, outside the listener, so each insets pass sets the margin from scratch; for
        // example a 48 px navigation bar and a 30 px margin give bottomMargin 78 px.
        val margin = resources.getDimensionPixelSize(R.dimen.x24)
        binding.btnContactUs.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // The cast requires the button's parent to be a LinearLayout; reassigning
                // layoutParams makes the view lay itself out again with the new margin.
                v.layoutParams = (v.layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = bottom + margin
                }
                // Returned unconsumed so other views still receive the insets.
                insets
            }
        }

        //initWebView
        initWebView()
    }

    private fun initWebView() {
        // The language code is read through .value once, so a later change does not reload the
        // page.
        val helperUrl =
            "${AppContext.getConfig("HOST")}/faq?language_code=${AppViewModel.instance.languageCode.value}&country_code=${AppViewModel.instance.countryCode}&device_type=0&version=${AppContext.getVersionName()}"
        LogUtils.e("lfttest helperUrl = $helperUrl")
        // Registered before loadUrl so scripts on the first loaded page can already call
        // window.App.sendMessage.
        binding.webView.addJavascriptInterface(HelpInterface(), "App")
        binding.webView.loadUrl(helperUrl)

    }

    override fun getLogPageName(): String = "help"

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCustomHelperBinding = FragmentCustomHelperBinding.inflate(inflater, container, false);

    //js
    internal inner class HelpInterface {
        /**
         * WebView calls bridge methods on a background thread, so the navigation work is moved to
         * the main dispatcher.
         */
        @JavascriptInterface
        fun sendMessage(data: String) {
            // Context is captured before launching the coroutine; a detached fragment drops the
            // message.
            val ctx = context ?: return
            lifecycleScope.launch(Dispatchers.Main) {
                val json = JSONObject(data)
                // optString returns an empty string when "action" is missing, so neither branch
                // matches.
                val action = json.optString("action")
                if (action == ACTION_DELETE_ACCOUNT) {
                    ContainerActivity.open(DeleteAccountFragment::class.java)
                        .launch(ctx)
                } else if (action == ACTION_GET_PROFILE) {
                    MyProfileActivity.start(ctx)
                }
            }
        }
    }
}
