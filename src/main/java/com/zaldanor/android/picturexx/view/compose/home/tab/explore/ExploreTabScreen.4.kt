package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood

// "How do you feel" card: a background image with a title and a row of mood items.
@Composable
private fun HowDoYouFellView(vm: HomeSharedViewModel, onEmojiClicked: (Mood) -> Unit) {
    // Row order follows the declaration order of Mood, and every entry gets an item, so adding a
    // Mood value adds a column.
    val moodEntries = Mood.entries.toTypedArray()
    Box(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Column so it draws behind the text. FillBounds stretches the image
        // to the card width without keeping its aspect ratio.
        Image(
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxWidth(),
            painter = R.drawable.icon_how_you_fell_bg.pr,
            contentDescription = ""
        )
        // Centered inside the Box so the title and moods sit over the middle of the background
        // image.
        Column(
            modifier = Modifier
                .padding(top = 24.w, bottom = 24.w)
                .fillMaxWidth()
                .align(alignment = Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Limited to two lines with an ellipsis, so long translations cannot push the mood row
            // further down.
            PoppinsText(
                text = R.string.lft_how_feel.rs,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                fontSize = 18.fs,
                color = Color.CFF785830,
                fontWeight = FontWeight.W700,
            )
            Row(
                modifier = Modifier
                    .padding(top = 24.w, bottom = 24.w)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                moodEntries.forEach {
                    // Weight 1 on every item splits the row's width evenly: four moods would each
                    // get a quarter.
                    MoodIconAndTitleView(
                        vm, Modifier
                            .weight(1f), it, onEmojiClicked
                    )
                }
            }
        }
    }
}
