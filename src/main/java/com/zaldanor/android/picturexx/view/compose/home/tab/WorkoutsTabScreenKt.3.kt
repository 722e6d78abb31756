package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect

@Composable
internal fun PrintableGuideCard(
    item: PrintableGuideItem,
    index: Int,
    onItemClick: (String, String) -> Unit,
) {
    // Resolved once so the analytics name, the callback title, the image description and the
    // visible title always match.
    val text = item.titleResId.sr
    Column(
        modifier = Modifier
            .width(256.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                // The event is sent before onItemClick, so it is logged even when the callback
                // navigates away from this screen; index is the card's position in the list.
                send("workout_printableguideitem_click", logEventBundleOf("name" to text, "integer1" to index))
                onItemClick(text, item.urlString())
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 256 by 171 frame; the image crops to fill it, so every card's image area has the
        // same size.
        Box(
            modifier = Modifier
                .width(256.w)
                .height(171.w),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = item.imageResId().pr,
                contentDescription = text,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w)),
                contentScale = ContentScale.Crop
            )
            // The outer padding offsets the badge 12 from the image's top-left corner, and the
            // inner padding sits inside the red background, giving the pill its size.
            PoppinsText(
                text = "PDF",
                modifier = Modifier
                    .padding(start = 12.w, top = 12.w)
                    .background(Color.CFFF91D5F, RoundedCornerShape(8.w))
                    .padding(horizontal = 10.w, vertical = 3.w),
                color = Color.White,
                fontSize = 12.fs,
                fontWeight = FontWeight.W700
            )
        }
        // Long titles stop at two lines with an ellipsis.
        PoppinsText(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = text,
            color = Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.fs,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun WorkoutPrintableGuideListScreen(
    onBackClicked: () -> Unit,
    onPrintableGuideItemClicked: (String, String) -> Unit,
) {
    val items = printableGuideItemsForCurrentUser()
    // A safe cast, so a context that is not a ComponentActivity passes null instead of throwing.
    val context = AppContext.peekContext()
    SystemBarColorEffect(
        activity = context as? ComponentActivity
    )
    // Only the top bar's inset is applied to the list; bottom spacing comes from the list's own
    // content padding.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    PoppinsText(
                        text = R.string.printable_guide.sr,
                        fontWeight = FontWeight.W500,
                        color = Color.CFF524344,
                        fontSize = 18.fs,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.CFFFFF8F7),
                navigationIcon = {
                    CommonIconButton(
                        onBackClicked,
                        iconResId = R.drawable.icon_workout_history_back
                    )
                }
            )
        },
        containerColor = Color.CFFFFF8F7
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize()
                .background(Color.CFFFFF8F7),
            contentPadding = PaddingValues(top = 24.w, bottom = 40.w),
            verticalArrangement = Arrangement.spacedBy(20.w, Alignment.Top),
        ) {
            // fileName() is the item key, so it must be unique across items because LazyColumn
            // throws on duplicate keys; a stable key also keeps each card's state tied to its item
            // when the list changes.
            itemsIndexed(
                items = items,
                key = { _, item -> item.fileName() }
            ) { index, item ->
                PrintableGuideCard(item, index, onPrintableGuideItemClicked)
            }
        }
    }
}
