/*
 * Presents a modal bottom sheet listing the supported languages, and applies a chosen locale by
 * clearing cached content and restarting the app. LanguageSelectionBottomSheet reads the language
 * map from LazyFitUtil, draws each entry with LanguageItem and passes a tapped entry's Locale to
 * its caller without changing the locale itself. handleLanguageSelection is a separate suspend
 * step that applies such a Locale. It stores the locale, posts two requests, cancels downloads and
 * clears plan, audio and duration caches on the IO dispatcher. It then clears the loading flag and
 * restarts the app on the main thread.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.route.analysis.DeviceInfoChangeRequest
import com.zaldanor.android.core.route.analysis.UpdateAdvertisingIdRequest
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.ui.base.LocaleManager
import com.zaldanor.utils.UtilsApp
import com.zaldanor.android.core.app.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Draws one list row across the full width, all of it clickable; a selected row uses weight W500
 * and a trailing icon, and an unselected row uses W400 with no icon.
 */
@Composable
internal fun LanguageItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = 21.w, vertical = 16.w
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes weight 1f and one ellipsized line, so a long name is cut short instead
        // of pushing the selection icon out of the row.
        PoppinsText(
            text = text,
            color = Color.CFF201A1A,
            fontSize = 16.fs,
            fontWeight = if (selected) FontWeight.W500 else FontWeight.W400,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        if (selected) {
            Image(
                painter = painterResource(com.zaldanor.android.picturexx.business.R.drawable.icon_language_selected),
                contentDescription = null,
                modifier = Modifier.size(16.w)
            )
        }
    }
}

/**
 * Must run inside a coroutine; setLoading(true) runs on the caller's dispatcher, and
 * setLoading(false) runs on Dispatchers.Main at the end.
 */
suspend fun handleLanguageSelection(newLocale: Locale, setLoading: (Boolean) -> Unit) {
    setLoading(true)
    // The new locale is stored before the two requests are posted and before any cache is cleared.
    LocaleManager.getInstance().setNewLocale(UtilsApp.getApp(), newLocale)
    UpdateAdvertisingIdRequest().post()
    DeviceInfoChangeRequest("device_info_changed").post()


    // Pending downloads are cancelled on the caller's dispatcher before the cache deletion below
    // begins.
    DownloadManager.cancelAllDownloadTask()
    // This call suspends until the nested Main block, including the restart call, has returned.
    withContext(Dispatchers.IO) {
        PlanManager.cleanPlanCache()
        PlanManager.cleanActionCache()
        PlanManager.cleanTargetAreaModuleCache()
        // Only these seven audio source types are removed from the download cache; other
        // SourceType values are kept.
        val types = listOf(
            SourceType.DUB,
            SourceType.ACTION_STEP_AUDIO,
            SourceType.EXERCISE_AUDIO,
            SourceType.WALKING_NEXT_UP_AUDIO,
            SourceType.WALKING_COUNTDOWN_AUDIO,
            SourceType.WALKING_MOTIVATION_AUDIO,
            SourceType.WELL_DONE_AUDIO
        )
        DownloadManager.clearCache(types)
        MediaDurationCalculator.cleanCache()

        // Switches to the main thread so the loading state change and the restart run there.
        withContext(Dispatchers.Main) {
            setLoading(false)
            LazyFitUtil.restartApp(AppContext.peekContext())
        }
    }
}


/**
 * 语言选择底部弹窗（Compose 版本）
 *
 * 使用 Material 3 ModalBottomSheet 实现底部弹窗效果。
 *
 * @param onDismiss 弹窗关闭回调
 * @param onLanguageSelected 语言选择回调
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSelectionBottomSheet(
    onDismiss: () -> Unit,
    onLanguageSelected: (Locale) -> Unit
) {
    // Compose Material ModalBottomSheet
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White, // 白色背景
        contentColor = Color.CFF201A1A  // 黑色内容颜色
    ) {
        // 语言选择内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = 8.dp
                ).fillMaxHeight(0.6f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                PoppinsText(
                    text = com.zaldanor.android.picturexx.business.R.string.lft_settings_general_languages.sr,
                    color = Color.CFF201A1A,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.Bold
                )
            }
            
            // 分隔线
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.CFFF8EBEB)
            )
            
            // 语言列表
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The map's entries are copied into a list so rows can be fetched by index; the
                // rows follow the map's iteration order.
                val languages = LazyFitUtil.getSupportedLanguage().entries.toList()
                items(languages.size) { index ->
                    val (itemLocale, itemName) = languages[index]
                    // A row is marked selected only when its Locale equals the default exactly, so
                    // for example a locale that differs only by country is not marked.
                    val isCurrentLocale = itemLocale == Locale.getDefault()

                    LanguageItem(
                        text = itemName,
                        selected = isCurrentLocale
                    ) {
                        // The tap is only passed up to the caller, which decides whether to apply
                        // the locale, for example through handleLanguageSelection.
                        onLanguageSelected(itemLocale)
                    }
                }

                // A trailing spacer of BottomNavigationHeight.max plus 8.dp lets the last language
                // scroll above the bottom area.
                item {
                    // 底部留白
                    Spacer(modifier = Modifier.height(BottomNavigationHeight.max + 8.dp))
                }
            }
        }
    }
}
