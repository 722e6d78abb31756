/*
 * Shows a static About page: a back button, a title, the launcher icon with the installed version
 * name, and two text rows that open the privacy policy and terms pages. The companion's open()
 * launches the fragment through ContainerActivity. onCreateView logs an open event and hosts
 * AboutPage in a ComposeView. AboutPage holds no state; each row logs its own click event and then
 * posts a route request, leaving this page open underneath.
 */
package com.zaldanor.android.picturexx.settings.fragment.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.agreement.OpenPrivacyPolicyPageRequest
import com.zaldanor.android.core.route.agreement.OpenTermsOfUsePageRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.LazyFitTheme
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.ui.base.ContainerActivity

/**
 * About the app: icon, version, and the privacy policy and terms pages. Opened in
 * ContainerActivity from Settings.
 */
class AboutFragment : Fragment() {

    companion object {
        /**
         * Callers open the page by class through ContainerActivity rather than by constructing the
         * fragment themselves.
         */
        fun open(context: Context) {
            ContainerActivity.open(AboutFragment::class.java).launch(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        "about_open".send()
        return ComposeView(requireContext()).apply {
            setContent {
                LazyFitTheme {
                    // Back finishes the whole hosting activity rather than popping a fragment back
                    // stack entry.
                    AboutPage(onBack = { activity?.finish() })
                }
            }
        }
    }
}

@Composable
private fun AboutPage(onBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
            .statusBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back button sits in its own full-width column so it stays at the start edge while
        // the outer column centres everything else.
        Column(modifier = Modifier.fillMaxWidth()) {
            CommonIconButton(onClick = onBack, iconRes = R.drawable.icon_workout_history_back)
        }
        PoppinsText(
            text = R.string.setting_about_the_app.sr,
            color = Color.CFF201A1A,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600
        )
        Spacer(modifier = Modifier.height(32.dp))
        // null is passed as the content description, so accessibility services skip the icon.
        Image(painterResource(R.mipmap.launcher), null, Modifier.size(96.dp))
        Spacer(modifier = Modifier.height(12.dp))
        // The version name is read from AppContext.getVersionName() when this composes and
        // appended to a fixed prefix.
        PoppinsText(
            text = "Version ${AppContext.getVersionName()}",
            color = Color.CFF847374,
            fontSize = 14.fs,
            fontWeight = FontWeight.W400
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Each link logs its own event before posting its route request. The privacy request is
        // built with true as its argument, the terms request with none.
        AboutLink(R.string.login_text_policy.sr) {
            "about_privacy_click".send()
            OpenPrivacyPolicyPageRequest(true).post()
        }
        AboutLink(R.string.login_text_terms.sr) {
            "about_terms_click".send()
            OpenTermsOfUsePageRequest().post()
        }
    }
}

/**
 * clickable comes before padding in the modifier chain, so the padded area is part of the tap
 * target across the full width.
 */
@Composable
private fun AboutLink(title: String, onClick: () -> Unit) {
    PoppinsText(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        color = Color.CFF201A1A,
        fontSize = 16.fs,
        fontWeight = FontWeight.W400
    )
}
