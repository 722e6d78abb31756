package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.view.compose.theme.CFF7E7575
import com.zaldanor.android.picturexx.view.compose.theme.CFF999999
import com.zaldanor.android.picturexx.view.compose.theme.CFFEB0656
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
private fun CategoryListItemTargetCardView(
    categoryIndex: Int,
    simpleActionGroupModelV2: SimpleActionGroupV2,
    onStarted: (DataWrapper.ActionDataWrapper)->Unit,
    onReeRelease: (Boolean)->Unit
){
    val scope = rememberCoroutineScope()
    Column (
        modifier = Modifier
            .width(110.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                // The click work runs in a coroutine on Dispatchers.IO, off the main thread.
                // Because the scope comes from rememberCoroutineScope, that work is cancelled when
                // this card leaves composition.
                scope.launch(Dispatchers.IO) {
                    CategoryListItemTargetCardViewClick(
                            onStarted,
                            simpleActionGroupModelV2,
                            categoryIndex,
                            onReeRelease
                        )
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RoundedCornerShape(50) means 50 percent corners, so the 100 by 100 cover is clipped to a
        // circle. The empty contentDescription gives no spoken label.
        GlideImage(
            model = simpleActionGroupModelV2.coverUrl,
            contentDescription = "",
            modifier = Modifier
                .width(100.w)
                .height(100.w)
                .clip(RoundedCornerShape(50)),
            contentScale = ContentScale.Crop
        )
        // The fixed 80.w height keeps cards in a row the same height, whether the name takes one
        // line or two.
        Column (
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(80.w)
                ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Long names are capped at two lines and end with an ellipsis.
            PoppinsText(
                text = simpleActionGroupModelV2.name,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color(0xFF524344),
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
private fun CategoryKcalAndTimeView(kcal: String, seconds: Int){
    Row (
        modifier = Modifier
            .padding(top = 4.w)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            text = String.format((R.string.lft_n_calories).rs, kcal),
            color = Color.CFFEB0656,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
        )
        // This is a 3 by 3 decorative dot between calories and time. A 3.w corner on a 3.w square
        // draws it round, and the null contentDescription leaves it unlabelled.
        Image(
            painter = ColorPainter(Color.CFF999999),
            contentDescription = null,
            modifier = Modifier
                .width(3.w)
                .height(3.w)
                .clip(RoundedCornerShape(3.w))
        )
        // The raw seconds value is formatted for display by toMinuteString.
        PoppinsText(
            text = seconds.toMinuteString(),
            color = Color.CFF7E7575,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
        )
    }
}
