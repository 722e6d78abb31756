// Replaces com.zaldanor.android.cms.common.CmsMarkdown of the maker's CMS module, absent from the first commit.
package com.zaldanor.android.cms.common

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.zaldanor.android.cms.listener.ClickListener

/**
 * Shows the Markdown of CMS texts in a TextView: **bold**, *italic* and [links](url); the rest is
 * plain text, line breaks kept.
 */
object CmsMarkdown {

    private val pattern = Regex("""\*\*(.+?)\*\*|\*(.+?)\*|\[([^\]]+)]\(([^)\s]+)\)""")

    /**
     * @param linkClickListener gets the url of a tapped link; when null the link opens as a URL.
     */
    fun setText(linkClickListener: ClickListener<String>?, textView: TextView, markdown: String) {
        val text = SpannableStringBuilder()
        var last = 0
        var hasLink = false
        for (match in pattern.findAll(markdown)) {
            text.append(markdown, last, match.range.first)
            val start = text.length
            val (bold, italic, label, url) = match.destructured
            when {
                bold.isNotEmpty() -> text.append(bold).setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                italic.isNotEmpty() -> text.append(italic).setSpan(StyleSpan(Typeface.ITALIC), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                else -> {
                    hasLink = true
                    val span = if (linkClickListener == null) URLSpan(url) else object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            linkClickListener.onClick(widget, url)
                        }
                    }
                    text.append(label).setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            last = match.range.last + 1
        }
        text.append(markdown, last, markdown.length)
        textView.text = text
        if (hasLink) textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
