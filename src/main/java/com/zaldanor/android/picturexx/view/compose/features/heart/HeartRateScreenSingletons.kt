/*
 * Holds fixed composable lambdas for the heart rate screen: two text titles drawn with PoppinsText
 * in the same dark color, and a back icon. Each is created once when the object is first used, so
 * callers pass the same instance on every recomposition.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Collection of composable lambda instances for HeartRateScreen
 */
internal object HeartRateScreenSingletons {

    /**
     * The title is kept to one line, and longer text ends in an ellipsis.
     */
    val heartRateTitle: @Composable () -> Unit = {
        PoppinsText(
            text = R.string.lft_heart_rate.sr,
            fontSize = 22.fs,
            color = Color.CFF201A1A,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontWeight = FontWeight.W500
        )
    }

    /**
     * The empty content description gives accessibility services no label for the icon.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = R.drawable.icon_workout_history_back.pr,
            contentDescription = ""
        )
    }

    /**
     * This title fills the full width that its parent allows.
     */
    val photoAuthorizationTitle: @Composable () -> Unit = {
        PoppinsText(
            text = R.string.lft_photo_authorization.sr,
            modifier = Modifier
                .fillMaxWidth(),
            fontSize = 16.fs,
            fontWeight = FontWeight.W600,
            color = Color.CFF201A1A
        )
    }
}
