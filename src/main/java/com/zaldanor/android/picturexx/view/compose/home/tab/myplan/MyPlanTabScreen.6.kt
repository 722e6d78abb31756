package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.HomePlanItemData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape

/**
 * Card for one day of the plan: background image, day label, calorie and time figures, and an
 * action button while the card is the selected day. In landscape the button lies over the image,
 * otherwise it sits below the figures.
 */
@Composable
fun HomePlanCard(
    homePlanItemData: HomePlanItemData,
    onAction: (dataWrapper: DataWrapper.ActionDataWrapper) -> Unit = {},
    currentDay: Int,
    isCompleted: Boolean
) {
    // Selected only when this card's day equals currentDay and the plan is not completed. The
    // value is recomputed only when currentDay or isCompleted changes.
    val isPlanSelected by remember(currentDay, isCompleted) { mutableStateOf((homePlanItemData.day == currentDay).and(!isCompleted)) }
    // Reading the orientation through a delegate means this card recomposes when it changes.
    val isLandscape by LocalOrientationLand.current
    // Tapping anywhere on the card fires the same action as the Start button. Nothing fires when
    // the item is null or yields no action wrapper.
    Column(
        modifier = Modifier
            .clip(SmoothRoundedCornerShape(28.w))
            .background(color = Color.CFFFEF1F1)
            .clickable { homePlanItemData.item?.toActionDataWrapper()?.let { onAction(it) } }
            .padding(all = 8.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // aspectRatio 1.5f keeps the image area at 3:2, so a 300 wide card gets a 200 high
            // image. The clip comes after the border so the cropped image is cut to the same 20.w
            // corners the border traces.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .background(color = Color.Transparent)
                    .border(
                        width = 1.w,
                        color = Color.CFFFFD9DC,
                        shape = SmoothRoundedCornerShape(20.w)
                    )
                    .clip(SmoothRoundedCornerShape(20.w)),
                contentAlignment = Alignment.TopStart
            ) {
                GlideImage(
                    model = homePlanItemData.item?.backgroundUrl,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // In landscape the button lies along the bottom edge of the image. Its square
                // corners are rounded by the box clip above, not by its own shape.
                if (isLandscape && isPlanSelected) {
                    Button(
                        onClick = {
                            homePlanItemData.item?.toActionDataWrapper()?.let { onAction(it) }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.w)
                            .align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(0.w),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F),
                    ) {
                        "Start".PoppinsText(
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            fontSize = 14.fs,
                            fontWeight = FontWeight.W600
                        )
                    }
                }
            }

        }
        Row(
            Modifier
                .padding(top = 16.w)
                .padding(horizontal = 8.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // day is zero-based here, so day 0 is formatted with 1.
            String.format(R.string.lft_day_n.rs, homePlanItemData.day + 1).PoppinsText(
                color = Color.CFF201A1A,
                fontSize = 22.fs,
                fontWeight = if (homePlanItemData.day == currentDay) {
                    FontWeight.W700
                } else {
                    FontWeight.W600
                }
            )
            // The weighted spacer takes the remaining width and pushes the calorie and time
            // figures to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.w, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically

                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_home_plan_card_fire),
                        contentDescription = null,
                        modifier = Modifier
                            .width(11.w)
                            .height(17.w)
                    )
                    "${homePlanItemData.item?.totalCalories} ${R.string.lft_kcal.rs}".PoppinsText(
                        modifier = Modifier,
                        color = Color.CFF847374,
                        fontSize = 14.fs,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.2.fs
                    )
                }

                // A 2.w square in the text colour acts as a dot separator between the calorie and
                // time groups.
                Image(
                    painter = ColorPainter(Color.CFF847374),
                    contentDescription = null,
                    modifier = Modifier
                        .width(2.w)
                        .height(2.w)
                        .background(Color.CFF847374),
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.w, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_home_plan_card_time),
                        contentDescription = null,
                        modifier = Modifier
                            .width(12.w)
                            .height(17.w)
                    )
                    // Falls back to one minute when the card has no item
                    (homePlanItemData.item?.totalSeconds?.getMinutes()?.toMinuteString()
                        ?: 1.toMinuteString()).PoppinsText(
                        color = Color.CFF847374,
                        fontSize = 14.fs,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.2.fs,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

        }

        // The two buttons depend on opposite orientation values, so at most one is shown. When
        // neither applies, the spacer keeps a bottom gap in place of the button.
        if (isPlanSelected && !isLandscape) {
            Button(
                onClick = {
                    homePlanItemData.item?.toActionDataWrapper()?.let { onAction(it) }
                },
                modifier = Modifier
                    .padding(top = 10.w)
                    .fillMaxWidth()
                    .height(48.w),
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F),
            ) {
                "Start".PoppinsText(
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600
                )
            }
        } else {
            Spacer(Modifier.height(12.w))
        }


    }
}
