package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaList

// Card composable for a new target area: draws a cover image and a centred name
// and reports clicks to the given callback.
@Composable
private fun CategoryListItemNewTargetCardView(list: TargetAreaList, onItemClick: (FocusedArea) -> Unit) {
    // clip comes before clickable, so the click ripple stays inside the rounded shape. The 94.w
    // width leaves room around the 80.w circular cover.
    Column(
        modifier = Modifier
            .width(94.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                // Only the focusedArea goes to the callback, not the whole TargetAreaList.
                onItemClick(list.focusedArea)
                // Logged after the callback runs; the event carries the area's enum name plus the
                // fixed key "target_areas", never the display name.
                send("workout_newtargetarea_click", logEventBundleOf("name" to list.focusedArea.name, "key" to "target_areas"))
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 封面
        GlideImage(
            model = list.coverImageUrl,
            contentDescription = "",
            modifier = Modifier
                .size(80.w)
                .clip(RoundedCornerShape(50)),
            contentScale = ContentScale.Crop,
        )
        //名称
        Column (
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(50.w),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The enclosing column has a fixed 50.w height, so one- and two-line names give the
            // same card height; text past two lines is cut with an ellipsis.
            PoppinsText(
                modifier = Modifier.fillMaxWidth(),
                text = list.name,
                color = Color.CFF524344,
                maxLines = 2,
                textAlign = TextAlign.Center,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
