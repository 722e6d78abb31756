package com.zaldanor.base.ext

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.Copyright

/**
 * The credit line of a CMS image: the author, linked to the author's page (or the image's detail
 * page), then the licence, linked to its certificate page, separated by ", ". Blank parts are left
 * out; with neither an author nor a licence the result is empty. The callers show it in a TextView
 * with LinkMovementMethod so the links open. The activity is the caller's host and is not needed
 * to build the text.
 */
fun Copyright.getCopyrightSSB(activity: Activity?): SpannableStringBuilder? {
    val ssb = SpannableStringBuilder()
    fun append(text: String?, link: String?) {
        if (text.isNullOrBlank()) return
        if (ssb.isNotEmpty()) ssb.append(", ")
        val start = ssb.length
        ssb.append(text)
        if (!link.isNullOrBlank()) {
            ssb.setSpan(URLSpan(link), start, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    append(author, authorlink?.takeIf { it.isNotBlank() } ?: detailUrl)
    append(license, certUrl)
    return ssb
}
