/*
 * Renders the explore tab's badge card as a list of titled groups with an arrow row that expands
 * or collapses it. BadgesCollectionView reads the grouped exhibit entries from BadgeCollectManager
 * and shows only the first two until the arrow toggles a saveable flag. Each entry goes to
 * BadgeGroup, which lays its badges out three per row and pads the last row with empty cells.
 * BadgeItemView draws one badge's icon and name and passes taps back through the caller's
 * onBadgeClicked callback. The previews put one badge into the manager's cache before rendering.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.badge.Badge

@Composable
fun BadgesCollectionView(modifier: Modifier, onBadgeClicked: (BadgeInfoData) -> Unit) {
    // Saved with rememberSaveable, so the expanded or collapsed choice survives activity
    // recreation as well as recomposition.
    var isExpend by rememberSaveable { mutableStateOf(false) }
    // Keyed on isExpend, so the manager is queried again only when the flag flips. Changes in the
    // manager while the flag stays the same are not shown until the next toggle. Collapsed,
    // take(2) keeps at most two groups; with fewer than two, all of them are shown.
    val currentList =
        remember(isExpend) {
            mutableStateOf(
                if (isExpend) BadgeCollectManager.getExhibitBadgeGroupList() else BadgeCollectManager.getExhibitBadgeGroupList().take(
                    2
                )
            )
        }

    Column(
        modifier
            .padding(20.w, 0.w)
            .fillMaxWidth()
            .background(Color.CFFFEF1F1, RoundedCornerShape(12.w)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each entry is destructured into a group title (key) and that group's badges (value), and
        // BadgeGroup takes them in the order list first, then title.
        currentList.value.forEach { (key, value) ->
            BadgeGroup(value, key, onBadgeClicked)
        }
        // The whole full-width row is the tap target for toggling, not just the 24-unit arrow icon
        // inside it.
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(0.w, 6.w)
                .noEffectClickable {
                    isExpend = !isExpend
                    // The flag is checked after it has been flipped, so expanding sends the fold
                    // event and collapsing sends the unfold event.
                    if (isExpend) {
                        "statistics_badgesfold_click".send()
                    } else {
                        "statistics_badgesunfold_click".send()
                    }
                }, contentAlignment = Alignment.TopStart){
            // The up arrow shows while expanded and the down arrow while collapsed.
            Image(painter = (if (isExpend)
                R.drawable.icon_medal_arrow_up
            else
                R.drawable.icon_medal_arrow_down).pr, contentDescription = "", modifier = Modifier
                .size(24.w)
                .align(Alignment.Center))
        }
    }
}

@Composable
private fun BadgeGroup(list: List<BadgeInfoData>, title: String, onBadgeClicked: (BadgeInfoData) -> Unit) {
    // Empty placeholders appended after the badges so they keep the same width in the last row
    val forkCount = remember(list.size) { mutableIntStateOf((3 - list.size % 3) % 3) }
    Column {
        PoppinsText(
            modifier = Modifier.padding(12.w, 20.w, 12.w, 0.w),
            color = Color.CFF847374,
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.3.fs,
            text = title
        )

        FlowRow(
            modifier = Modifier.padding(12.w, 8.w, 12.w, 0.w),
            maxItemsInEachRow = 3,
            horizontalArrangement = Arrangement.spacedBy(space = 12.w, alignment = Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(8.w)
        ) {
            // One weight(1f) modifier is shared by real and filler cells, so every cell in a row
            // of three gets an equal share of the width.
            val itemModifier = Modifier.weight(1f)
            list.forEach {
                BadgeItemView(itemModifier, it) { clickedBadge -> onBadgeClicked(clickedBadge) }
            }
            // Fillers bring the last row up to three cells. For example, 4 badges give (3 - 4 % 3)
            // % 3 = 2 fillers, while 6 badges give (3 - 0) % 3 = 0. Without them, a lone last
            // badge would stretch across the full row width.
            repeat(forkCount.intValue) {
                FakeBadgeItemView(itemModifier)
            }
        }
    }
}

@Composable
private fun FakeBadgeItemView(modifier: Modifier) {
    // The filler takes a click handler with an empty action, so tapping it does nothing.
    Box(modifier.noEffectClickable { }, contentAlignment = Alignment.Center) {
    }
}

@Composable
private fun BadgeItemView(
    modifier: Modifier,
    data: BadgeInfoData,
    onBadgeClicked: (BadgeInfoData) -> Unit
) {
    Box(modifier.noEffectClickable { onBadgeClicked(data) }, contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            GlideImage(
                model = data.displayIconUrl,
                contentDescription = "",
                modifier = Modifier.size(90.w),
                contentScale = ContentScale.Crop
            )
            // The fixed 36-unit height and the two-line ellipsis keep all captions the same
            // height, so the icons in a row stay lined up. Badges that are not achieved use the
            // lighter grey text.
            PoppinsText(
                modifier = Modifier
                    .widthIn(90.w, Dp.Unspecified)
                    .padding(0.w, 8.w, 0.w, 0.w)
                    .height(36.w),
                color = if (data.isAchieved) Color.CFF201A1A else Color.CFF847374,
                fontSize = 10.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                text = data.displayName(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Preview
@Composable
private fun BadgesCollectionViewPreview() {
    // The preview's context is pushed into AppContext before the manager's cache is touched and
    // the view is drawn.
    AppContext.pushContext(LocalContext.current)
    BadgeCollectManager.cachedBadgeList.add(Badge().apply {
        badgeId = 1
        recordTime = 0L
    })
    BadgesCollectionView(modifier = Modifier) { }
}

@Preview
@Composable
private fun BadgeItemViewPreview() {
    AppContext.pushContext(LocalContext.current)
    BadgeCollectManager.cachedBadgeList.add(Badge().apply {
        badgeId = 1
        recordTime = 0L
    })
    Box(Modifier.background(Color.White)) {
        BadgeItemView(
            modifier = Modifier,
            data = BadgeCollectManager.getAllBadgeList()[0]
        ) {

        }
    }
}
