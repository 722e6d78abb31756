/*
 * Draws a tappable purchase banner: a gradient rounded row holding a gift icon, a message and an
 * entry arrow. The message is picked when the banner first composes. It uses a history-VIP string
 * if AppViewModel reports past VIP status, otherwise getVipBannerText builds it from the A/B test
 * conversion page id. A tap logs a myplan_purchase_click event with the selected plan type and the
 * caller's vipFrom, then opens the purchase page with that same vipFrom. In preview mode the
 * VIP-history lookup is skipped and the history text is shown.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF400011
import com.zaldanor.android.picturexx.view.compose.theme.CFFFCE2CD
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFC29D
import com.zaldanor.base.viewmodel.AppViewModel

/**
 * vipFrom goes unchanged to both the analytics event and VipUtil.openPurchasePage, so the log and
 * the purchase page share one source tag.
 */
@Composable
fun VipBanner(vipFrom: String) {
    // True when rendered by layout preview tooling, where the AppViewModel singleton lookup is
    // skipped and true is used instead.
    val isInPreviewMode = LocalInspectionMode.current
    // remember runs the lookup only on first composition, and the state is never written
    // afterwards, so a change in VIP history shows only after the banner leaves and re-enters
    // composition.
    val isVipInHistory = remember {
        mutableStateOf(
            if (isInPreviewMode) true else AppViewModel.getInstance().isVipInHistory()
        )
    }
    // Padding comes before background and clickable, so the gradient and the touch area are both
    // inset 20 on each side; heightIn sets only a minimum, letting wrapped text grow the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.w)
            .padding(horizontal = 20.w)
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        Color.CFFFCE2CD,
                        Color.CFFFFC29D,
                    )
                ),
                shape = SmoothRoundedCornerShape(12.w)
            )
            .clickable {
                "myplan_purchase_click".send(logEventBundleOf(
                        "type" to PlanManager.selectedPlanType.value,
                        "from" to vipFrom
                    ))
                // The event is sent before navigation and reads the plan type at click time, not
                // at composition.
                VipUtil.openPurchasePage(vipFrom)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_vip_banner_gift),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 12.w, end = 12.w)
                .width(42.w)
                .height(42.w)
        )
        // Both branches share one style; weight(1f) gives the text all space left between the two
        // fixed-size icons.
        if (isVipInHistory.value) {
            PoppinsText(
                R.string.lft_home_historyvip_desc.sr,
                modifier = Modifier.weight(1f),
                color = Color.CFF400011,
                fontSize = 15.fs,
                fontWeight = FontWeight.W500
            )
        } else {
            PoppinsText(
                getVipBannerText(),
                modifier = Modifier.weight(1f),
                color = Color.CFF400011,
                fontSize = 15.fs,
                fontWeight = FontWeight.W500
            )
        }
        Image(
            painter = painterResource(R.drawable.icon_vip_banner_entry),
            contentDescription = null,
            modifier = Modifier
                .mirrorForRtl()
                .padding(start = 12.w, end = 12.w)
                .width(24.w)
                .height(24.w)
        )
    }
}

// Banner text depends on the conversion page; the free-trial day count is shown in bold.
private fun getVipBannerText(): AnnotatedString {
    // The id is turned into text and matched by substring, so any id that merely contains one of
    // the listed numbers takes that branch.
    val conversionPage = AbtestManager.getConversionPageId().toString()
    // Three ids get the plain claim-your-premium text with no bold span; 50972 formats the strings
    // with 3; every other id, including an unmatched one, uses 7.
    if (conversionPage.contains("50982") || conversionPage.contains("50983") ||
        conversionPage.contains("50973")
    ) {
        return AnnotatedString.Builder().apply {
            append(AppContext.getString(R.string.lft_android_claim_your_premium))
        }.toAnnotatedString()
    } else if (conversionPage.contains("50972")) {
        val secondPart = AppContext.getString(R.string.lft_android_n_day, "3")
        val firstPart = AppContext.getString(R.string.lft_android_free_n_day_premium, "3")
        // Finds the day phrase inside the full sentence; e.g. for "Free 3 days premium" and "3
        // days", index is 5 and characters 5 to 11 are bolded.
        val index = firstPart.indexOf(secondPart)
        return AnnotatedString.Builder().apply {
            append(firstPart)
            // If a translation words the day count differently, indexOf gives -1 and the sentence
            // is shown without bold instead of styling a bad range.
            if (index > -1) {
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.W700
                    ),
                    start = index,
                    end = index + secondPart.length
                )
            }
        }.toAnnotatedString()
    } else {
        // Mirrors the 3-day branch with 7, so a styling change must be made in both.
        val secondPart = AppContext.getString(R.string.lft_android_n_day, "7")
        val firstPart = AppContext.getString(R.string.lft_android_free_n_day_premium, "7")
        val index = firstPart.indexOf(secondPart)
        return AnnotatedString.Builder().apply {
            append(firstPart)
            if (index > -1) {
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.W700
                    ),
                    start = index,
                    end = index + secondPart.length
                )
            }
        }.toAnnotatedString()
    }
}

@Composable
@Preview(showBackground = true)
private fun VipBannerPreview() {
    // Hands the preview Context to AppContext before the banner composes; the preview shows the
    // history-VIP text because inspection mode forces that branch.
    AppContext.pushContext(LocalContext.current)
    VipBanner(vipFrom = "preview")
}
