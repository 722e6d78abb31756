// Stands in for com.zaldanor.android.customerservicerobot.ui.activity.CSRFragment, the maker's support chat bot (an outside host): it says the chat is not available and offers "contact us".
package com.zaldanor.android.customerservicerobot.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import com.zaldanor.android.customerservicerobot.CSRUIConfig

/**
 * Stand-in for the support chat: it tells the user the chat is not available and offers the
 * "contact us" callback. It never sends a deep link.
 */
class CSRFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(CSRUIConfig.backgroundColor.toArgb())
            addView(TextView(context).apply {
                text = "The support chat is not available."
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, pad)
            })
            addView(Button(context).apply {
                text = "Contact us"
                setOnClickListener { onContactUsClick?.invoke() }
            })
        }
    }

    companion object {
        private var onContactUsClick: (() -> Unit)? = null
        private var onDeepLinkClick: ((csrDeepLinks: String, content: String) -> Unit)? = null

        /**
         * @param onContactUsClick the user asks for a person
         * @param onDeepLinkClick the chat sent a link into the app: its kind and its content
         */
        fun setCallbacks(
            onContactUsClick: () -> Unit,
            onDeepLinkClick: (csrDeepLinks: String, content: String) -> Unit
        ) {
            this.onContactUsClick = onContactUsClick
            this.onDeepLinkClick = onDeepLinkClick
        }

        /** What the chat does when one of its replies carries a link into the app and the user taps it. */
        fun sendDeepLink(csrDeepLinks: String, content: String) {
            onDeepLinkClick?.invoke(csrDeepLinks, content)
        }
    }
}
