/*
 * Resolves the colors for action, rest and get-ready screens from an immersive flag and two
 * optional server color strings. Each getter returns a fixed theme color when immersive mode is
 * off. Otherwise it uses the decoded server color, falls back to a caller-supplied default, or
 * returns a fixed overlay. The companion supplies a non-immersive empty instance and a lookup from
 * id ranges to color string pairs.
 */
package com.zaldanor.android.picturexx.bean

import android.util.Log
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF2F2829
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFFD0C4C4
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFDDB7
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFB2BA
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFFFBF
import com.zaldanor.utils.stability.LogUtils

/**
 * Both server strings are decoded once, when the object is built, and every getter reads the
 * cached results.
 */
data class ActionColorConfig(
    val immersiveEnabled: Boolean,
    private val foregroundColorFromServer: String?,
    private val backgroundColorFromServer: String?
) {
    /**
     * A 0x prefix is rewritten to #, so "0xFF000000" becomes "#FF000000" for parseColor. A string
     * parseColor rejects yields null instead of throwing, and the stack trace is logged only when
     * AppContext reports debug mode.
     */
    val decodeBackgroundColor = backgroundColorFromServer?.let {
        try {
            val backgroundColorHex = backgroundColorFromServer.replace("0x", "#")
            return@let Color(android.graphics.Color.parseColor(backgroundColorHex))
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * Decoded the same way as the background: null input or an unparsable string leaves this null,
     * and the getters then use their default.
     */
    val decodeForegroundColor = foregroundColorFromServer?.let {
        try {
            val foregroundColorHex = foregroundColorFromServer.replace("0x", "#")
            return@let Color(android.graphics.Color.parseColor(foregroundColorHex))
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * The default matters only in immersive mode with no usable server background. When immersive
     * is off, the fixed color is returned whatever the argument.
     */
    fun getBackgroundColor(defaultColor: Color = Color.CFF362F2F): Color {
        return if (!immersiveEnabled) {
            Color.CFF362F2F
        } else {
           decodeBackgroundColor ?: defaultColor
        }
    }

    /**
     * Most immersive text colors below delegate here, so a missing server foreground falls through
     * to each caller's own default.
     */
    fun getForegroundColor(defaultColor: Color = Color.CFFFBEEEE): Color {
        return if (!immersiveEnabled) {
            Color.CFFFBEEEE
        } else {
            decodeForegroundColor ?: defaultColor
        }
    }

    fun getCountDownColor(defaultColor: Color = Color.CFFFBEEEE): Color {
        return if (!immersiveEnabled) {
            Color.CFFFBEEEE
        } else {
            getForegroundColor(defaultColor)
        }
    }

    /**
     * When immersive is off, this returns a separate accent color instead of the foreground color
     * used by the countdown and feedback getters.
     */
    fun getActionNameColor(defaultColor: Color = Color.CFFFBEEEE): Color {
        return if (!immersiveEnabled) {
            Color.CFFFFB2BA
        } else {
            getForegroundColor(defaultColor)
        }
    }

    /**
     * Ignores the server colors: immersive mode gives black at 90% opacity.
     */
    fun getFinishRetainBgColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFF362F2F
        } else {
            Color.Black.copy(alpha = 0.9f)
        }
    }

    fun getFeedbackColor(defaultColor: Color = Color.CFFFBEEEE): Color {
        return if (!immersiveEnabled) {
            Color.CFFFBEEEE
        } else {
            getForegroundColor(defaultColor)
        }
    }

    /**
     * In immersive mode the track is the foreground at 0.15 alpha: the decoded color keeps its
     * RGB, but its alpha is replaced.
     */
    fun getVideoProgressBgColor(defaultColor: Color = Color.CFFFBEEEE): Color {
        return if (!immersiveEnabled) {
            Color.CFF2F2829
        } else {
            getForegroundColor(defaultColor).copy(alpha = 0.15f)
        }
    }

    /**
     * The default passed here reaches getBackgroundColor only in immersive mode when no server
     * background decoded. The non-immersive result matches getBackgroundColor's own.
     */
    fun getRestPageBgColor(defaultColor: Color = Color.CFFFFFFBF): Color {
        return if (!immersiveEnabled) {
            Color.CFF362F2F
        } else {
            getBackgroundColor(defaultColor)
        }
    }

    fun getDisLikeFeedbackBgColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFF362F2F
        } else {
            Color.Black.copy(alpha = 0.9f)
        }
    }

    fun getRestButtonColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFF2F2829
        } else {
            Color.White.copy(alpha = 0.3f)
        }
    }

    fun getRestButtonTextColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFFD0C4C4
        } else {
            Color.CFF201A1A
        }
    }

    fun getRestTextColor(): Color {
        return if (!immersiveEnabled) {
            Color.White
        } else {
            Color.CFF201A1A
        }
    }

    /**
     * No flag check is needed here, because getBackgroundColor already returns the fixed color
     * when immersive is off.
     */
    fun getGetReadyPageBgColor(): Color {
        return getBackgroundColor()
    }

    fun getGetReadyNextUpColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFFFFDDB7
        } else {
            getForegroundColor()
        }
    }

    fun getGetReadyActionNameColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFFFFB2BA
        } else {
            getForegroundColor()
        }
    }

    fun getGetReadyButtonColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFF2F2829
        } else {
            Color.White.copy(alpha = 0.3f)
        }
    }

    fun getGetReadyButtonTextColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFFD0C4C4
        } else {
            Color.CFF201A1A
        }
    }

    /**
     * Both branches give what getCountDownColor returns with its default.
     */
    fun getGetReadyCountDownColor(): Color {
        return if (!immersiveEnabled) {
            Color.CFFFBEEEE
        } else {
            getCountDownColor()
        }
    }

    fun getGetReadyTitleColor(): Color {
        return if (!immersiveEnabled) {
            Color.White
        } else {
            getForegroundColor()
        }
    }

    companion object {
        /**
         * With immersive off, every getter on this instance returns its fixed color. The null
         * server strings decode to null.
         */
        val empty = ActionColorConfig(false, null, null)

        /**
         * Branches are tried top to bottom, and the first match wins. For example, 136 and 392 are
         * left out of the first branch's ranges and land in the second. An id that matches no
         * branch, such as 1100, returns null.
         */
        fun getActionColorForOldUserById(id: Long): Pair<String, String>? {
            return when (id) {
                in 1..46, in 127..135, in 137..139, in 231..331, in 382..383, in 387..391, in 393..394, in 725..964 -> {
                    "#FFF8F7" to "#AB9583"
                }

                in 140..230, in 332..381, in 384..386, in 395..538, in 601..724, 136L, 392L -> {
                    "#201A1A" to "#C8BBAB"
                }

                in 965..1098 -> {
                    "#201A1A" to "#E6E9F3"

                }

                in arrayOf(
                    1105L,
                    1108L,
                    1109L,
                    1115L,
                    1118L,
                    1119L,
                    1121L,
                    1130L,
                    1131L,
                    1138L,
                    1139L,
                ) -> {
                    "#FFF8F7" to "#B99982"
                }

                in 47..126, in 539..600 -> {
                    // These ids get null, the same result as the else branch.
                    null
                }

                in 1643..1672 -> {
                    "#000000" to ""
                }

                else -> null
            }
        }
    }
}
