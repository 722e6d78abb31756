package com.zaldanor.android.picturexx.view.compose.finish.subview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * One page of the workout finish pager per newly achieved badge: the badge icon, its name, the
 * encouragement text and the achieve time, and an accept button that moves on (or finishes on the
 * last page).
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BadgeSubview(badge: BadgeInfoData, onFinishClick: () -> Unit) {
    LaunchedEffect(badge.id) {
        "obtainedbadgepopup_exposure".send()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 20.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            GlideImage(
                model = badge.displayIconUrl,
                contentDescription = "",
                modifier = Modifier
                    .widthIn(max = 320.w)
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .padding(40.w),
                contentScale = ContentScale.Fit
            )
            PoppinsText(
                text = badge.displayName(),
                color = Color.CFF201A1A,
                fontSize = 24.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            PoppinsText(
                text = badge.encourageContent,
                modifier = Modifier.padding(top = 12.w),
                color = Color.CFF524344,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            if (badge.achieveTimeStr.isNotEmpty()) {
                PoppinsText(
                    text = badge.achieveTimeStr,
                    modifier = Modifier.padding(top = 8.w),
                    color = Color.CFF847374,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = onFinishClick,
                modifier = Modifier
                    .padding(bottom = 20.w)
                    .fillMaxWidth()
                    .height(56.w),
                shape = RoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F)
            ) {
                AcceptLabel()
            }
        }
    }
}

/** The accept button's text; the weight gives it the free width of the button row. */
@Composable
private fun RowScope.AcceptLabel() {
    PoppinsText(
        text = R.string.lft_badges_accept.rs,
        modifier = Modifier.weight(1f),
        color = Color.White,
        fontSize = 20.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
