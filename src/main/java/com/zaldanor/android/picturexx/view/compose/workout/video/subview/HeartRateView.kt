/*
 * Draws a heart-rate readout: a row of zone indicators above the numeric value and a BPM label.
 * HeartRateView looks up the zone for the value through HeartRateZone.getZone, then passes every
 * HeartRateZone entry to ZoneIndicator. ZoneIndicator draws the matching entry as a filled,
 * labelled chip and each other entry as a faint square. A value of zero or below draws an empty
 * Box instead.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun HeartRateView(value: Int, modifier: Modifier = Modifier) {
    // Keyed on value, so the zone is looked up again only when the value changes. The state is
    // never written here, so it works as a cached lookup.
    val zone = remember(value) {
        mutableStateOf(HeartRateZone.getZone(value))
    }
    // For 0 or a negative value, no indicators or number are shown. The empty Box uses a fresh
    // Modifier rather than the caller's, so it takes none of the caller's sizing or padding.
    if (value <= 0) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) { }
        return
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.w),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.height(14.w),
            horizontalArrangement = Arrangement.spacedBy(2.w),
            verticalAlignment = Alignment.Top
        ) {
            // Indicators appear in the declaration order of the HeartRateZone entries. Entries are
            // distinct, so at most one can equal the zone and be drawn expanded.
            HeartRateZone.entries.forEach { zoneItem ->
                ZoneIndicator(
                    isSelected = zone.value == zoneItem,
                    color = zoneItem.color,
                    label = zoneItem.label
                )
            }
        }

        Row(
           modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.w),
            verticalAlignment = Alignment.Bottom
        ) {
            PoppinsText(
                text = value.toString(),
                color = Color.Black,
                fontSize = 20.fs,
                fontWeight = FontWeight.Bold
            )

            PoppinsText(
                text = "BPM",
                color = Color(0xFF9F8C8D),
                fontSize = 20.fs,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

@Composable
private fun ZoneIndicator(
    isSelected: Boolean,
    color: Color,
    label: String
) {
    // A selected chip is as wide as its label plus 4.w padding on each side. An unselected one is
    // a fixed 14.w square. Both share the row's 14.w height, so they line up at the top.
    if (isSelected) {
        Box(
            modifier = Modifier
                .background(
                    color = color,
                    shape = RoundedCornerShape(2.w)
                )
                .padding(horizontal = 4.w, vertical = 0.dp)
                .height(14.w),
            contentAlignment = Alignment.Center
        ) {
            PoppinsText(
                text = label,
                color = Color.White,
                fontSize = 7.fs,
                fontWeight = FontWeight.Bold
            )
        }
    } else {
        // Clipping comes before the background, so the translucent fill takes the rounded shape.
        // Alpha 0.20 keeps the zone colour visible but muted.
        Box(
            modifier = Modifier
                .size(14.w)
                .clip(RoundedCornerShape(2.w))
                .background(color = color.copy(alpha = 0.20f))
        )
    }
}

@Composable
@Preview
private fun HeartRateViewPreview() {
    val context = LocalContext.current
    // Registers the preview's context with AppContext on every composition of the preview, before
    // the sample views below are composed.
    AppContext.pushContext(context)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The sample values run from 100 to 160 in steps of 20, so the previews show which zone
        // getZone picks across that range.
        HeartRateView(value = 100)
        HeartRateView(value = 120)
        HeartRateView(value = 140)
        HeartRateView(value = 160)
    }
}
