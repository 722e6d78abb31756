// Replaces the maker's purchase page view helper (com.zaldanor.android.picturexx.payment.billingUI.BillingViewUtil), missing from the first commit.
package com.zaldanor.android.picturexx.payment.billingUI

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.zaldanor.android.core.route.agreement.OpenPrivacyPolicyPageRequest
import com.zaldanor.android.core.route.agreement.OpenTermsOfUsePageRequest
import com.zaldanor.android.fwk.languages.R

object BillingViewUtil {

    /**
     * Fills policyTv with the links "Terms of use | Privacy policy", each opening its page.
     */
    fun setPolicyClick(activity: Activity, policyTv: TextView, underline: Boolean = false) {
        val text = SpannableStringBuilder()
        appendLink(text, activity.getString(R.string.lft_settings_legal_termsofuse), underline) {
            OpenTermsOfUsePageRequest().post()
        }
        text.append(" | ")
        appendLink(text, activity.getString(R.string.lft_settings_legal_privacypolicy), underline) {
            OpenPrivacyPolicyPageRequest().post()
        }
        policyTv.text = text
        policyTv.movementMethod = LinkMovementMethod.getInstance()
        policyTv.highlightColor = Color.TRANSPARENT
    }

    private fun appendLink(text: SpannableStringBuilder, label: String, underline: Boolean, onClick: () -> Unit) {
        text.append(label, object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = underline
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Once laid out, scrolls scrollView down just so far that policyView's bottom shows (not at all if it shows).
     */
    fun scrollToDataPolicy(scrollView: ScrollView, policyView: View) {
        scrollView.post {
            val rect = Rect()
            policyView.getDrawingRect(rect)
            scrollView.offsetDescendantRectToMyCoords(policyView, rect)
            val y = rect.bottom - (scrollView.height - scrollView.paddingBottom)
            if (y > scrollView.scrollY) {
                scrollView.smoothScrollTo(0, y)
            }
        }
    }

    /** Shows currencyText followed by price, the price in bold. */
    fun setPriceBold(textView: TextView, currencyText: String, price: String?) {
        val text = SpannableStringBuilder(currencyText)
        text.append(price ?: "", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
    }
}
