/*
 * Provides the fixed composable lambdas that the settings screen and its dialogs place into
 * layouts: the screen title, section headers and dividers, clickable setting rows, debug entries,
 * button labels and health-related dialog content. Each is a top-level value, so exactly one
 * lambda instance exists per entry. The LazyItemScope lambdas are lazy list item content, the
 * RowScope ones are button content, and the scope-free ones fill title or body slots. On the legal
 * rows, a click first sends an event name string and then posts a route request. The debug rows
 * send no event.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.route.agreement.OpenPrivacyPolicyPageRequest
import com.zaldanor.android.core.route.agreement.OpenTermsOfUsePageRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.base.routers.OpenManageMembershipActivityRequest
import com.zaldanor.base.routers.OpenNPSRequest
import com.zaldanor.base.routers.OpenPremiumCenterFragmentRequest

/**
 * Spans the full width with clipping and softWrap turned off, so a long localized title stays on a
 * single line instead of wrapping.
 */
internal val settingTitle: @Composable () -> Unit = {
    ResizableText(
        getSr(R.string.setting_text_title),
        Modifier.Companion.fillMaxWidth(),
        Color.CFF201A1A,
        getFs(22),
        fontWeight = FontWeight.W500,
        fontFamily = poppinsFontFamily,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1
    )
}

/**
 * Headers and dividers are separate lazy items, so the item order in the screen's list alone
 * decides which header sits above which rows.
 */
internal val vipCustomerServiceHeader: @Composable LazyItemScope.() -> Unit = {
    SettingSectionHeader(getSr(R.string.vip_customer_service_title))
}

internal val sectionDivider: @Composable LazyItemScope.() -> Unit = {
    SettingSectionDivider()
}

internal val supportHeader: @Composable LazyItemScope.() -> Unit = {
    SettingSectionHeader(getSr(R.string.setting_support))
}

/**
 * divider2 through divider5 render the same divider as sectionDivider. They differ only in being
 * separate values for separate list positions.
 */
internal val divider2: @Composable LazyItemScope.() -> Unit = {
    SettingSectionDivider()
}

internal val loginAccountHeader: @Composable LazyItemScope.() -> Unit = {
    SettingSectionHeader(getSr(R.string.lft_login_account))
}

internal val divider3: @Composable LazyItemScope.() -> Unit = {
    SettingSectionDivider()
}

internal val legalHeader: @Composable LazyItemScope.() -> Unit = {
    SettingSectionHeader(getSr(R.string.setting_legal))
}

/**
 * The privacy policy request is built with true, as newTermsItem does for terms. termsItem passes
 * no argument.
 */
internal val privacyPolicyItem: @Composable LazyItemScope.() -> Unit = {
    SettingItem(
        R.drawable.icon_settings_privacy_policy
            , getSr(R.string.login_text_policy)
    ) {
        "settings_privacy_click".send()
        // Sends the click event before posting the request, so the event is emitted in the same
        // click as the navigation request.
        OpenPrivacyPolicyPageRequest(true).post()
    }
}

/**
 * The plain terms row: no notice label, and its request takes no argument.
 */
internal val termsItem: @Composable LazyItemScope.() -> Unit = {
    SettingItem(
        R.drawable.icon_settings_terms_of_service
            , getSr(R.string.login_text_terms)
    ) {
        "settings_terms_click".send()
        OpenTermsOfUsePageRequest().post()
    }
}

/**
 * Uses the same icon and title as termsItem, but adds a red notice label and sends a different
 * event name, so clicks on the two rows can be told apart.
 */
internal val newTermsItem: @Composable LazyItemScope.() -> Unit = {
    SettingItem(
        R.drawable.icon_settings_terms_of_service
            , getSr(R.string.login_text_terms)
            , noticeText = getSr(R.string.text_new), noticeColor = Color.Red
    ) {
        "settings_newterms_click".send()
        OpenTermsOfUsePageRequest(true).post()
    }
}

internal val divider4: @Composable LazyItemScope.() -> Unit = {
    SettingSectionDivider()
}

internal val aboutHeader: @Composable LazyItemScope.() -> Unit = {
    SettingSectionHeader(getSr(R.string.setting_about_the_app))
}

internal val divider5: @Composable LazyItemScope.() -> Unit = {
    SettingSectionDivider()
}

/**
 * Debug entries use literal, non-localized titles, and the rows are built without an icon.
 */
internal val debugHeader: @Composable LazyItemScope.() -> Unit = {
    SettingSectionHeader("Debug")
}

internal val premiumCenterTestItem: @Composable LazyItemScope.() -> Unit = {
    SettingItem(
        title = "open premium center(testing)"
    ) {
        // Only the request is posted, with the literal debug_testing string. No click event is
        // sent.
        OpenPremiumCenterFragmentRequest("debug_testing").post()
    }
}

internal val premiumWelcomeTestItem: @Composable LazyItemScope.() -> Unit = {
    SettingItem(
        title = "open premium welcome(testing)"
    ) {
        // No action is wired up for this debug entry
        Unit
    }
}

internal val manageMembershipTestItem: @Composable LazyItemScope.() -> Unit = {
    SettingItem(
        title = "open manage membership (testing)"
    ) {
        // Passes the literal setting_manage_membership string as the request argument. No event is
        // sent.
        OpenManageMembershipActivityRequest(
            "setting_manage_membership"
        ).post()
    }
}

internal val npsTestItem: @Composable LazyItemScope.() -> Unit = {
    SettingItem(title = "open NPS (testing)") {
        // Posts the request with no argument and no click event.
        OpenNPSRequest().post()
    }
}

/**
 * Shows DebugInfoText as its own lazy item within the debug group.
 */
internal val debugInfoText: @Composable LazyItemScope.() -> Unit = {
    DebugInfoText()
}

/**
 * The RowScope receiver lets this lambda be passed directly as button content. The label is white
 * and bold, with a size of 20 through getFs.
 */
internal val continueButtonText: @Composable RowScope.() -> Unit = {
    PoppinsText(
        text = getSr(R.string.text_continue),
        color = Color.White,
        fontSize = getFs(20),
        fontWeight = FontWeight.Bold
    )
}

/**
 * The secondary label uses a lighter weight, a smaller size and a different theme color than
 * continueButtonText.
 */
internal val maybeLaterText: @Composable RowScope.() -> Unit = {
    PoppinsText(
        text = getSr(R.string.lft_apple_health_pop_window_maybe_later)
            , color = Color.CFF847374
            , fontSize = getFs(18)
            , fontWeight = FontWeight.W400
    )
}

/**
 * Fills the width and sets no maxLines, so a long title wraps. lineHeight keeps the wrapped lines
 * evenly spaced.
 */
internal val healthConnectTitle: @Composable () -> Unit = {
    PoppinsText(
        text = getSr(R.string.lf_health_update_health_connect),
        modifier = Modifier.Companion
            .fillMaxWidth(),
        color = Color.CFF201A1A,
        fontSize = getFs(24),
        fontWeight = FontWeight.W600,
        lineHeight = getFs(32)
    )
}

/**
 * Stacks the explanatory text above an illustration, with both aligned to the top and the start.
 */
internal val healthConnectOops: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PoppinsText(
            text = getSr(R.string.lf_health_oops),
            modifier = Modifier.Companion
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = getFs(14),
            letterSpacing = getFs(0.25),
            lineHeight = getFs(20)
        )
        // The content description is empty, so accessibility services get no label for this image.
        Image(getPr(R.drawable.icon_setting_dialog_update_health_connect), "")
    }
}

/**
 * The label is a hard-coded literal rather than a string resource, so unlike most labels here it
 * is not localized.
 */
internal val memoIdText: @Composable () -> Unit = {
    PoppinsText(
        text = "输入转化页memoId",
        color = Color.CFF847374,
        fontSize = getFs(14),
        fontWeight = FontWeight.W400
    )
}

/**
 * This is also a literal rather than a resource, so it is not localized like continueButtonText.
 */
internal val confirmButtonText: @Composable RowScope.() -> Unit = {
    PoppinsText(
        text = "确定",
        color = Color.White,
        fontSize = getFs(16),
        fontWeight = FontWeight.W500
    )
}
