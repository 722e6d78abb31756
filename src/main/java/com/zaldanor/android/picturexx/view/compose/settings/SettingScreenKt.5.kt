package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.setting.ManagerFragment
import com.zaldanor.base.viewmodel.AppViewModel

@Composable
private fun DebugInfoText() {
    // getPackageInfo can throw, and any failure leaves versionCode null, so the text shows
    // "versionCode: null" instead of crashing.
    val versionCode = runCatching {
        AppContext.peekContext().packageManager.getPackageInfo(AppContext.peekContext().packageName, 0).longVersionCode
    }.getOrNull()
    val debugText = buildString {
        append("versionName: ${AppContext.getVersionName()}\n")
        append("versionCode: $versionCode\n")
        append("userId: ${AppViewModel.getUserId()}\n")
        append(
            "isVipInHistory: ${
                AppViewModel.getInstance().isVipInHistory()
            }\n"
        )
        append(
            "isVip: ${
                AppViewModel.isVip()
            }\n"
        )
    }
    PoppinsText(
        text = debugText,
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = 12.w)
            .clickable {
                // Tapping anywhere on the debug text opens ManagerFragment with the context from
                // AppContext.
                ManagerFragment.open(AppContext.peekContext())
            },
        color = Color.CFF201A1A,
        fontSize = 16.fs,
        fontWeight = FontWeight.W400,
        lineHeight = 19.2.fs,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HealthConnectSheetDialog(
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    onLater: () -> Unit
) {
    // The sheet opens straight to full height with no half-open stop. With gestures disabled it
    // cannot be dragged shut, so it closes through onDismiss or the button callbacks, and no drag
    // handle is shown.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) // 控制 Sheet 的展开/收起状态

    // 使用 ModalBottomSheet 直接渲染，无需外层容器
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        containerColor = Color.White,
        contentColor = Color.CFF201A1A,
        dragHandle = null
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                R.string.lf_google_health_sync.sr,
                modifier = Modifier.padding(bottom = 16.dp),
                color = Color.CFF201A1A,
                fontSize = 26.fs,
                fontWeight = FontWeight.Bold
            )
            PoppinsText(
                R.string.lft_apple_health_pop_window_content.sr,
                modifier = Modifier.padding(bottom = 36.dp),
                color = Color.CFF847374,
                fontSize = 14.fs,
                fontWeight = FontWeight.W400
            )
            // 应用图标、连接图标与 Health Connect 图标
            Row(
                Modifier.padding(bottom = 36.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The three icons span 99 + 54 + 96 = 249.w, centred in the row.
                Image(
                    painterResource(R.mipmap.launcher), null,
                    Modifier.size(99.w)
                )
                Image(
                    painterResource(R.drawable.icon_settings_connect), null,
                    Modifier
                        .width(54.w)
                        .height(100.w)
                )
                (Image(
                    painterResource(R.drawable.icon_settings_health_connect_logo), null,
                    Modifier.size(96.w)
                ))
            }
            // The 28.dp radius is half of the 56 height, so the ends are fully round whenever 56.w
            // resolves to 56 dp.
            Button(
                onClick = onContinue,
                Modifier
                    .width(320.w)
                    .height(56.w),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFE91E63)
                )
            ) {
                PoppinsText(
                    R.string.lft_common_continue.sr,
                    Modifier.wrapContentWidth(),
                    fontSize = 16.fs,
                    fontWeight = FontWeight.Bold
                )
            }
            // Padding comes after the fixed height, so the 8.dp top gap is taken out of the 56.w
            // box and leaves about 48 for the button. The transparent container and null elevation
            // make it look like a plain text button.
            Button(
                onClick = onLater,
                Modifier
                    .width(320.w)
                    .height(56.w)
                    .padding(top = 8.dp),
                enabled = true,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent // 透明背景
                ),
                elevation = null
            ) {
                PoppinsText(
                    R.string.lft_home_tips_later.sr,
                    Modifier.wrapContentWidth(),
                    fontSize = 16.fs,
                    fontWeight = FontWeight.Medium
                )
            }
            // Together with the column's 16.dp vertical padding, this leaves 32.dp below the Later
            // button.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
