package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

// Settings screen composables: a single setting row, the section divider and the
// debug tools toggle row.
@Composable
private fun SettingItem(
    icon: Int? = null,
    title: String,
    subtitle: String? = null,
    value: String? = null,
    valueColor: Color = Color.CFF847374,
    checked: Boolean = true,
    onClick: () -> Unit
) {
    // checked acts as an enabled flag rather than a toggle state: false disables the click, greys
    // the icon and title, and hides the chevron.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = checked) { onClick() }
            .padding(horizontal = 21.w, vertical = 16.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(20.w),
                colorFilter = if (checked) {
                    // A null filter keeps the drawable's own colors; only the disabled row tints
                    // the icon grey.
                    null
                } else {
                    ColorFilter.tint(Color.CFF847374)
                }
            )
            // The gap is added only with an icon, so rows without one start their text flush at
            // the row padding.
            Spacer(modifier = Modifier.width(12.w))
        }

        // weight(1f) gives the text column all leftover width, so the value and chevron stay at
        // the end and a long title ellipsizes on one line instead of pushing them out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoppinsText(
                text = title,
                color = if (checked) Color.CFF201A1A else Color.CFF847374,
                fontSize = 16.fs,
                fontWeight = FontWeight.W400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            if (subtitle != null) {
                PoppinsText(
                    text = subtitle,
                    color = Color.CFF847374,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W400,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        if (value != null) {
            // Unlike the title, the value has no line limit, so a long value narrows the title
            // column.
            PoppinsText(text = value, color = valueColor, fontSize = 15.fs, fontWeight = FontWeight.W400)
            Spacer(modifier = Modifier.width(10.w))
        }

        // The chevron appears only on clickable rows.
        if (checked) {
            Image(
                painter = painterResource(R.drawable.icon_setting_more),
                contentDescription = null,
                modifier = Modifier.size(16.w),
                colorFilter = ColorFilter.tint(Color.CFF847374)
            )
        }
    }
}

@Composable
internal fun SettingSectionDivider() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(1.w)
        .background(Color.CFFF8EBEB))
}

@Composable
private fun DebugToolsToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 38.w, vertical = 16.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            text = "enable debug tools(testing)",
            modifier = Modifier.weight(1f),
            color = Color.CFF201A1A,
            fontSize = 16.fs,
            fontWeight = FontWeight.W400
        )
        // The switch holds no state of its own; it moves only when the caller passes a new checked
        // value after onCheckedChange.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors()
        )
    }
}
