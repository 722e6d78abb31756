package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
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
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.toAudioDataWrapper
import com.zaldanor.android.picturexx.ext.toFavoriteRecord
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF7E7575
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2

/**
 * Single audio card view
 * 單音頻卡片視圖
 */
@Composable
private fun CategoryListItemAudioCardView(
    categoryId: Int,
    audio: SimpleAudioGroupV2,
    favoriteRecords: List<FavoriteRecord>,
    onItemClick: (DataWrapper.AudioDataWrapper) -> Unit,
) {
    // Create favorite record from audio
    val favoriteRecord = remember(audio) {
        // Built once per audio and tagged with the PLAN source type, so every favorite added from
        // this card carries that source.
        audio.toFavoriteRecord(categoryId, ActionSetSourceType.PLAN)
    }
    
    // Favorite state
    val isFavorite = remember(favoriteRecords) {
        // Keyed on favoriteRecords, so this state is rebuilt each time the caller passes a new
        // list. The value itself comes from FavoriteHistoryManager, and the button below never
        // writes to it, so the icon changes only once a new list arrives.
        mutableStateOf(FavoriteHistoryManager.hasSetFavorite(audio))
    }

    // Item click handler with VIP check
    val itemClickHandler = remember(audio, categoryId, onItemClick) {
        {
            val audioDataWrapper = audio.toAudioDataWrapper(categoryId)
            // Non-VIP users on a VIP-only item go to the purchase page, and onItemClick is not
            // called.
            if (audioDataWrapper.needVip() && !AppViewModel.isVip()) {
                VipUtil.openPurchasePage("workout_tab_audio")
            } else {
                onItemClick(audioDataWrapper)
            }
        }
    }

    Column(
        modifier = Modifier
            .width(256.w)
            .wrapContentSize()
            .clip(shape = SmoothRoundedCornerShape(10.w))
            .clickable(onClick = itemClickHandler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .width(256.w)
                .height(176.w),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the fixed 256×176 box and trims overflow, so covers of any ratio keep the
            // card size.
            GlideImage(
                model = audio.coverUrl,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = SmoothRoundedCornerShape(12.w)),
                contentScale = ContentScale.Crop
            )
            
            // Favorite button
            CommonIconButton(
                onClick = remember(audio, favoriteRecord) {
                    {
                        // Looks up the stored record instead of reusing favoriteRecord, so a
                        // delete acts on what the manager holds. Null means not yet favorited, so
                        // the click adds the record.
                        val existingRecord = FavoriteHistoryManager.getFavoriteRecord(audio)
                        if (existingRecord != null) {
                            FavoriteHistoryManager.deleteHistory(existingRecord)
                        } else {
                            FavoriteHistoryManager.commitHistory(favoriteRecord)
                        }
                    }
                },
                iconRes = if (isFavorite.value) {
                    R.drawable.icon_plan_detail_favorite_seted
                } else {
                    R.drawable.icon_workout_tab_favorite
                },
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        
        // The fixed 80.w height, with a two-line title cap, keeps cards the same height whether
        // the name takes one line or two.
        Column(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(80.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PoppinsText(
                text = audio.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF524344),
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            
            PoppinsText(
                text = audio.duration.getMinutes().toMinuteString(),
                modifier = Modifier.padding(top = 4.w),
                color = Color.CFF7E7575,
                fontSize = 14.fs,
                fontWeight = FontWeight.W600
            )
        }
    }
}
