package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
private fun StepsRecordItem(steps:Long, modifier: Modifier){
    // The caller's modifier goes to the steps row below, not to this column, so it never affects
    // the header label.
    Column(
        modifier =Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // Start padding of 8 matches the row's horizontal padding of 8, so the label lines up with
        // the icon box.
        PoppinsText(com.zaldanor.android.picturexx.business.R.string.lft_history_health.sr, modifier = Modifier
            .padding(start = 8.w, top = 16.w), color = Color.CFF847374, fontSize = 14.fs, fontWeight = FontWeight.W500, letterSpacing = 0.3.fs)
        //中间的
        Row(
            modifier = modifier
                .padding(top = 12.w)
                .padding(horizontal = 8.w, vertical = 4.w)
                .height(80.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A corner radius of 40 is half the 80 height, so the 100 by 80 box has fully rounded
            // ends.
            Box(
                modifier = Modifier
                    .size(100.w, 80.w)
                    .clip(RoundedCornerShape(40.w))
                    .background(Color.CFFF8EBEB),
                contentAlignment = Alignment.Center,
            ){
                Image(
                    painter = com.zaldanor.android.picturexx.business.R.drawable.icon_history_detail_step_count.pr,
                    contentDescription = "",
                    modifier = Modifier.size(56.w),
                )
            }
            // 最中间那一列
            Column(
                modifier = Modifier
                    .padding(start = 12.w, end = 12.w)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(-6.w),
                horizontalAlignment = Alignment.Start,
            ){
                PoppinsText(text = com.zaldanor.android.picturexx.business.R.string.lft_apple_health_steps_capital.sr, fontSize = 11.fs, color =Color.CFF785830, fontWeight = FontWeight.W700, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier)
                // The top padding of 8 is offset by the column's spacing of -6, leaving a net 2
                // gap below the label. The raw digits are shown without grouping, and long values
                // are cut to one line with an ellipsis.
                PoppinsText(steps.toString(), modifier = Modifier.padding(top = 8.w), color = Color.CFF201A1A, fontSize = 20.fs, fontWeight = FontWeight.W600, lineHeight = 20.fs,maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }

    }
}
