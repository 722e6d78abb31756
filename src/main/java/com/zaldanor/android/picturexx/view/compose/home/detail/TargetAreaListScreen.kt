/*
 * Shows a scrollable list of target-area cards taken from the plan manager's cached module, under
 * a top bar whose back button calls the caller's callback. Tapping a card hands that card's
 * focused area back to the caller, so the caller owns navigation. Page open and close analytics
 * events share one bundle builder, which reads the current plan settings id each time it is
 * called. Each card loads its background image with Glide and shows the item's name and how many
 * action groups it holds.
 */
@file:OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.home.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaList

@Composable
fun TargetAreaListScreen(
    onBackClicked: () -> Unit,
    onTargetAreaItemClicked: (FocusedArea) -> Unit
) {
    // The cached module is read once, on first composition, and held in state, so later changes to
    // the cache are not picked up here; if it is null, the body stays empty.
    val targetAreaModule = remember { mutableStateOf(PlanManager.cachedTargetAreaModule) }
    val loadingDialogVisible = remember { mutableStateOf(false) }

    // Page open/close analytics events
    LaunchedEffect(Unit) {
        "secondaryplandetail".sendOpen(getCommonBundle())
    }

    // onDispose runs when the screen leaves composition, so the close event is paired with the
    // open event sent once on entry.
    DisposableEffect(Unit) {
        onDispose {
            "secondaryplandetail".sendClose(getCommonBundle())
        }
    }

    // The safe cast gives null when the peeked context is not a ComponentActivity, and that null
    // is passed on as it is.
    SystemBarColorEffect(activity = AppContext.peekContext() as? ComponentActivity)

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsTargetAreaListScreenKt.`lambda-285872968`,
                navigationIcon = {
                    CommonIconButton(
                        iconRes = R.drawable.icon_workout_history_back,
                        onClick = onBackClicked,
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.CFFFFF8F7)
            )
        },
        containerColor = Color.CFFFFF8F7
    ) {
        // Only the Scaffold's top inset is applied, so content starts below the app bar.
        Box(
            modifier = Modifier
                .padding(top = it.calculateTopPadding())
                .background(Color.CFFFFF8F7)
        ) {
            targetAreaModule.value?.let { target ->
                LazyColumn(
                    modifier = Modifier,
                    contentPadding = PaddingValues(
                        top = 24.w,
                        bottom = 40.w
                    ),
                    verticalArrangement = Arrangement.spacedBy(20.w, Alignment.Top)
                ) {
                    // Keys are list positions, so a three-item list gets keys 0, 1 and 2, and each
                    // key follows a position rather than a particular item.
                    items(
                        target.targetAreaList.size,
                        key = { index -> index }
                    ) { index ->
                        CategoryListItemVideoCardView(target.targetAreaList[index], onTargetAreaItemClicked)
                    }
                }
            }
        }

        if (loadingDialogVisible.value) {
            CommonLoadingDialog {
                loadingDialogVisible.value = false
            }
        }
    }
}

@Composable
private fun CategoryListItemVideoCardView(
    list: TargetAreaList,
    onItemClicked: (FocusedArea) -> Unit
) {
    // Modifier order sets the tap area: the horizontal 20.w padding comes before clickable and
    // lies outside it, while the vertical 4.w padding comes after and lies inside it.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .clickable { 
                // Only the tapped item's focused area reaches the callback, not the whole item.
                onItemClicked(list.focusedArea) 
            }
            .padding(vertical = 4.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty content description is passed, and Crop fills the 145 by 100 box, trimming
        // whatever spills over the rounded clip.
        GlideImage(
            model = list.backgroundImageUrl,
            contentDescription = "",
            modifier = Modifier
                .width(145.w)
                .height(100.w)
                .clip(SmoothRoundedCornerShape(12.w)),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(12.w))
        Column( modifier = Modifier
            .fillMaxWidth()){
            // Long names wrap to at most two lines and then end in an ellipsis.
            PoppinsText(list.name,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.CFF524344,
                fontSize = 18.fs,
                letterSpacing = 0.2.fs,
                fontWeight = FontWeight.W500,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis)
            // The count passed to the format string is the size of the action group list, so an
            // item with five groups is formatted with 5.
            PoppinsText(AppContext.getString(R.string.lft_n_workouts, list.targetAreaActionGroupList.size),
                color = Color(0xFF7E7575),
                fontSize = 14.fs,
                fontWeight = FontWeight(600)
            )
        }

    }
}

/**
 * A new bundle is built on every call, so the open and close events each carry the plan settings
 * id as it stands at that moment, turned into a string.
 */
private fun getCommonBundle(): Bundle {
    return logEventBundleOf(
        "string3" to PlanManager.planSettingsId.toString(),
        "from" to "workout",
    )
}
