package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape

// Draws one printable guide row: a tappable row with a cover image, a "PDF" badge and a title.
@Composable
internal fun PrintableGuideListItem(
    item: PrintableGuideItem,
    index: Int,
    onItemClick: (String, String) -> Unit,
) {
    // The title is resolved once and reused for the analytics name, the click callback, the image
    // description and the visible text, so all four always match.
    val title = item.titleResId.sr
    // Modifier order sets the touch area. The outer 20.w horizontal padding sits outside clickable
    // and is not tappable. The 4.w vertical padding sits inside it, so it still receives taps.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .clickable {
                // The event is logged before onItemClick runs, so the tap is recorded even if the
                // callback navigates away.
                send(
                    "workout_printableguideitem_click",
                    logEventBundleOf("name" to title, "integer1" to index)
                )
                onItemClick(title, item.urlString())
            }
            .padding(vertical = 4.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(145.w)
                .height(100.w),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = item.imageResId().pr,
                contentDescription = title,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w)),

                contentScale = ContentScale.Crop
            )
            // Declared after the image, so the badge draws on top of it. The first padding offsets
            // it 10.w from the corner; the padding after background is its inner spacing.
            PoppinsText(
                text = "PDF",
                modifier = Modifier
                    .padding(start = 10.w, top = 10.w)
                    .background(Color.CFFF91D5F, RoundedCornerShape(8.w))
                    .padding(horizontal = 10.w, vertical = 3.w),
                color = Color.White,
                fontSize = 12.fs,
                fontWeight = FontWeight.W700
            )
        }
        Spacer(modifier = Modifier.width(12.w))
        // fillMaxWidth takes only the width left after the 145.w cover and the 12.w spacer.
        PoppinsText(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 17.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 0.2.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}
