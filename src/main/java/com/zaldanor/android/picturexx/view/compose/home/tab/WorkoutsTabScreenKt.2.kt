package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF9500C7
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

// Male users see the last guide first, followed by the others in their original order.
private fun printableGuideItemsForCurrentUser(): List<PrintableGuideItem> {
    val gender = UserProfileManager.getUserProfile().gender
    return if (gender == UserGender.MALE) {
        // Example: [A, B, C] becomes [C, A, B]. last() throws if printableGuideItems is empty, so
        // the list must hold at least one item.
        printableGuideItems.let { items -> listOf(items.last()) + items.dropLast(1) }
    } else {
        printableGuideItems
    }
}

@Composable
private fun PrintableGuideSection(
    modifier: Modifier = Modifier,
    onItemClick: (String, String) -> Unit,
    onButtonClick: () -> Unit,
) {
    // The profile is re-read on every recomposition, so the order follows the current gender.
    val itemList = printableGuideItemsForCurrentUser()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PoppinsText(
                text = R.string.lazyfit_tab2_printable_guide_section_title.rs,
                modifier = Modifier.weight(1f),
                color = Color.CFF524344,
                fontSize = 22.fs,
                fontWeight = FontWeight.W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            TextButton(
                onClick = onButtonClick,
                modifier = Modifier.padding(
                    start = 16.w,
                ),
                colors = ButtonDefaults.textButtonColors(Color.CFFFFF8F7),
                contentPadding = PaddingValues(0.w),
            ) {
                PoppinsText(
                    text = R.string.lazyfit_tab2_view_all_button.rs,
                    color = Color.CFF9500C7,
                    fontSize = 10.fs,
                    fontWeight = FontWeight.W600,
                    lineHeight = 10.fs,
                    letterSpacing = 0.6.sp,
                )
                Spacer(modifier = Modifier.width(4.w))
                Icon(
                    painter = painterResource(R.mipmap.lazyfit_icon_printable_guide_forward),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(15.w),
                )
            }
        }

        LazyRow(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 20.w,
                top = 0.dp,
                end = 20.w,
                bottom = 0.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(12.w),
        ) {
            itemsIndexed(
                items = itemList,
                key = { _, item -> item.fileName },
                itemContent = printableGuideItemContent(itemList, onItemClick),
            )
        }
    }
}
