/*
 * Material 3 buttons in four sizes, each looked up from one size table. GlFilledButton,
 * GlTextButton and GlOutlinedButton read their size entry and give InnerButton a minimum height,
 * colors and padding. They then pass a slot to ButtonContent, which shows a progress indicator, an
 * icon with text, or text alone. InnerButton reads GlComposeConfig on every composition to pick
 * either ScaleButton, which scales on click through scalableClick and draws its own surface, or
 * the stock Material Button. The older GlButton skips InnerButton and swaps text and spinner with
 * an animation.
 */
package com.zaldanor.android.compose.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.GlComposeConfig
import com.zaldanor.android.compose.R
import com.zaldanor.android.compose.animation.ClickAnimateType
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.modifier.scalableClick

/**
 * Gives the sizing for each ButtonSize: minimum height, horizontal padding, font size, font
 * weight, icon size and icon-to-text gap. Every lookup below uses `!!`, so a ButtonSize with no
 * entry here would throw a NullPointerException when its button is composed.
 */
private val buttonConfigMap = mapOf(
    ButtonSize.LARGE to ButtonConfig(20, 58, 24, FontWeight.W500, 10.dp, 20.dp),
    ButtonSize.MEDIUM to ButtonConfig(18, 48, 18, FontWeight.W500, 8.dp, 18.dp),
    ButtonSize.SMALL to ButtonConfig(16, 38, 14, FontWeight.W500, 6.dp, 16.dp),
    ButtonSize.EXTRA_SMALL to ButtonConfig(14, 34, 12, FontWeight.W500, 4.dp, 14.dp),
)

/**
 * Shows filled, long-text, outlined, disabled, extra-small and text buttons in a 200dp-wide
 * column, to check wrapping and shrinking of oversized labels.
 */
@Preview
@Composable
private fun ButtonPreview() {
    Box(Modifier.width(200.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
            GlFilledButton(
                "button",
                modifier = Modifier.scalableClick {},
                R.drawable.icon_choosefromalbum,
            ) { }
            GlFilledButton(
                "Save to My GardenSave to My GardenSave to My GardenSave to My GardenSave to My Garden Save to My Garden",
                icon = R.drawable.icon_choosefromalbum,
                showLoading = false,
            ) { }
            GlOutlinedButton(
                "button",
                icon = R.drawable.icon_choosefromalbum,
            ) { }
            GlOutlinedButton(
                "button",
                icon = R.drawable.icon_choosefromalbum,
                enabled = false,
            ) { }
            GlFilledButton(
                "EXTRA_SMALL",
                buttonSize = ButtonSize.EXTRA_SMALL,
            ) { }
            GlTextButton(
                "button",
                icon = R.drawable.icon_choosefromalbum,
                enabled = true,
            ) { }
        }
    }
}

@Deprecated("use GlFilledButton instead", ReplaceWith("GlFilledButton"))
@Composable
fun GlButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = Color.White,
    buttonSize: ButtonSize = ButtonSize.MEDIUM,
    background: Shape = CircleShape,
    showLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Non-null for the four sizes in the table; any other size fails here.
    val config = buttonConfigMap[buttonSize]!!
    // Clicks are blocked while loading because `enabled` is passed as `!showLoading && enabled`.
    // For example, `showLoading = true, enabled = true` gives a disabled button.
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = config.minHeight.dp),
        enabled = !showLoading && enabled,
        shape = background,
        contentPadding = PaddingValues(horizontal = config.horizontalPadding.dp)
    ) {
        // Animates the swap between the spinner and the label whenever `showLoading` flips,
        // instead of replacing one with the other at once.
        AnimatedContent(
            targetState = showLoading,
        ) { loading ->
            if (loading) {
                // The spinner takes the icon size of the chosen ButtonSize and the text color, so
                // it matches the label it replaces.
                CircularProgressIndicator(
                    modifier = Modifier.size(config.iconSize),
                    color = textColor,
                    strokeWidth = 2.dp
                )
            } else {
                // The label is held to a single line.
                ResizableText(
                    text = text,
                    color = textColor,
                    fontSize = config.fontSize.sp,
                    fontWeight = config.fontWeight,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
fun GlFilledButton(
    text: String?,
    modifier: Modifier = Modifier,
    icon: Any? = null,
    buttonSize: ButtonSize = ButtonSize.MEDIUM,
    showLoading: Boolean = false,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit,
) {
    // Same table lookup as in GlButton; the result supplies both the button's sizing and the
    // content's font, icon size and spacing.
    val config = buttonConfigMap[buttonSize]!!
    // Vertical padding is 0dp, so the table's minimum height alone sets the height; for MEDIUM
    // that is 48dp. Unlike GlButton, `showLoading` does not turn clicks off, because only
    // `enabled` reaches the button.
    InnerButton(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = config.minHeight.dp),
        enabled = enabled,
        colors = colors,
        contentPadding = PaddingValues(horizontal = config.horizontalPadding.dp, vertical = 0.dp)
    ) {
        // Only the progress indicator uses this color. Icons draw with the LocalContentColor that
        // the button derives from `colors`.
        val color = if (enabled) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
        }
        // Progress size and padding come from the same config as the icon, so the spinner takes
        // the icon's place without shifting the label.
        ButtonContent(showLoading, text, config, icon, color, config.iconSize, config.iconTextPadding)
    }
}

@Composable
fun GlTextButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Any? = null,
    buttonSize: ButtonSize = ButtonSize.MEDIUM,
    showLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val config = buttonConfigMap[buttonSize]!!
    // No contentPadding is passed, so InnerButton's default ButtonDefaults.ContentPadding applies.
    // The table's horizontal padding is ignored for text buttons.
    InnerButton(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = config.minHeight.dp),
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(),
    ) {
        // A text button has no container, so the spinner uses the primary color when enabled and
        // faded onSurface at 12% alpha when disabled.
        val color = if (enabled) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
        }
        ButtonContent(showLoading, text, config, icon, color, config.iconSize, config.iconTextPadding)
    }
}

@Composable
fun GlOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Any? = null,
    buttonSize: ButtonSize = ButtonSize.MEDIUM,
    showLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Built like GlFilledButton, but with outlined colors and a 1dp border.
    val config = buttonConfigMap[buttonSize]!!
    // The border color follows the same enabled/disabled rule as the spinner color below, so the
    // outline and the indicator fade together.
    InnerButton(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = config.minHeight.dp),
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(),
        border = BorderStroke(
            width = 1.dp,
            color = if (enabled) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
            }
        ),
        contentPadding = PaddingValues(horizontal = config.horizontalPadding.dp)
    ) {
        val color = if (enabled) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
        }
        ButtonContent(showLoading, text, config, icon, color, config.iconSize, config.iconTextPadding)
    }
}

/**
 * Lays out an optional vector icon and optional text. With a null icon and null text the Row is
 * empty, and the button shows only its padding and minimum size.
 */
@Composable
private fun TextWithIcon(
    text: String?,
    icon: ImageVector?,
    fontSize: Int,
    fontWeight: FontWeight,
    iconPadding: Dp = 8.dp,
    iconSize: Dp,
) {
    // `spacedBy` with CenterHorizontally puts the gap only between children and centers the group.
    // A lone icon or lone text gets no extra space.
    Row(
        horizontalArrangement = Arrangement.spacedBy(iconPadding, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
            )
        }

        if (text != null) {
            // softWrap false keeps the label on one line. Unlike the Painter overload, no maxLines
            // is given here.
            ResizableText(
                text = text,
                fontSize = fontSize.sp,
                fontWeight = fontWeight,
                softWrap = false,
            )
        }
    }
}

/**
 * Painter overload, reached from ButtonContent when the icon is an Int.
 */
@Composable
private fun TextWithIcon(
    text: String?,
    icon: Painter?,
    fontSize: Int,
    fontWeight: FontWeight,
    iconPadding: Dp = 8.dp,
    iconSize: Dp,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(iconPadding, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
            )
        }

        if (text != null) {
            ResizableText(
                text = text,
                fontSize = fontSize.sp,
                fontWeight = fontWeight,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

/**
 * Puts the indicator before the optional text, so the label stays visible while loading.
 */
@Composable
private fun TextWithProgress(
    text: String?,
    fontSize: Int,
    fontWeight: FontWeight,
    progressColor: Color,
    progressSize: Dp,
    progressPadding: Dp = 8.dp,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(progressPadding, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always shown. The color is passed positionally as the indicator's color, with a fixed
        // 2dp stroke.
        CircularProgressIndicator(
            modifier = Modifier.size(progressSize),
            progressColor, strokeWidth = 2.dp
        )

        if (text != null) {
            ResizableText(
                text = text,
                fontSize = fontSize.sp,
                fontWeight = fontWeight,
                maxLines = 1,
            )
        }
    }
}

/**
 * Chooses what goes inside the button. The `when` is checked in order, so loading wins over any
 * icon, and the icon is dropped while the spinner shows.
 */
@Composable
private fun ButtonContent(
    showLoading: Boolean,
    text: String?,
    config: ButtonConfig,
    icon: Any?,
    progressColor: Color,
    progressSize: Dp,
    progressPadding: Dp,
) {
    // Icons that are neither Int nor ImageVector, such as a Painter, fall to `else` and are shown
    // as text only.
    when {
        showLoading -> {
            TextWithProgress(
                text = text,
                fontSize = config.fontSize,
                fontWeight = config.fontWeight,
                progressColor = progressColor,
                progressSize = progressSize,
                progressPadding = progressPadding
            )
        }

        // An Int icon is a drawable resource id
        icon is Int -> {
            // `icon.pr` turns the Int into a Painter, so the Painter overload of TextWithIcon is
            // chosen.
            TextWithIcon(
                text = text,
                icon = icon.pr,
                fontSize = config.fontSize,
                fontWeight = config.fontWeight,
                iconPadding = config.iconTextPadding,
                iconSize = config.iconSize
            )
        }

        icon is ImageVector -> {
            TextWithIcon(
                text = text,
                icon = icon,
                fontSize = config.fontSize,
                fontWeight = config.fontWeight,
                iconPadding = config.iconTextPadding,
                iconSize = config.iconSize
            )
        }

        else -> {
            // With no recognised icon and null text, nothing is drawn.
            if (text != null)
                ResizableText(
                    text,
                    fontSize = config.fontSize.sp,
                    fontWeight = config.fontWeight,
                    softWrap = false,
                    maxLines = 1,
                )
        }
    }
}

@Preview
@Composable
private fun ScaleButtonPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // An empty ScaleButton next to a Material-backed filled button, for comparing sizes.
        ScaleButton({}, content = {})
        GlFilledButton("button") { }
    }
}

// Button that scales on click instead of using the Material ripple
@Composable
fun ScaleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // Colors are picked from the enabled state here, since this composable draws its own container
    // instead of relying on Material Button.
    val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
    val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
    // The current tonal elevation is provided again unchanged, so nested surfaces see the same
    // value as outside the button.
    val absoluteElevation = LocalAbsoluteTonalElevation.current

    // LocalContentColor is set for everything inside; an Icon with default tint takes this color.
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteTonalElevation provides absoluteElevation
    ) {
        // Modifier order matters. scalableClick comes before minimumInteractiveComponentSize, so
        // the touch target includes any size padding. The surface is drawn after both, so
        // background and clip cover only the inner area.
        Box(
            modifier = modifier
                .semantics { }
                .scalableClick(enabled = enabled, onClick = onClick)
                .minimumInteractiveComponentSize()
                .surface(
                    shape = shape,
                    backgroundColor = containerColor,
                    border = border,
                    shadowElevation = with(LocalDensity.current) { 0.dp.toPx() },
                ),
            propagateMinConstraints = true,
            contentAlignment = Alignment.TopStart,
        ) {
            ProvideContentColorTextStyle(
                contentColor = contentColor,
                textStyle = MaterialTheme.typography.labelLarge
            ) {
                // Keeps Material's minimum button width and height before padding, so an empty
                // content slot still gets a full-size button.
                Row(
                    Modifier
                        .defaultMinSize(
                            minWidth = ButtonDefaults.MinWidth,
                            minHeight = ButtonDefaults.MinHeight
                        )
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content
                )
            }
        }
    }
}

@Composable
fun ProvideContentColorTextStyle(
    contentColor: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit,
) {
    // Properties set in `textStyle` override the inherited style; properties it leaves unset keep
    // the ambient value.
    val mergedStyle = LocalTextStyle.current.merge(textStyle)
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalTextStyle provides mergedStyle,
        content = content
    )
}

// Shadow, border, background and clipping of a surface, without its click handling
private fun Modifier.surface(
    shape: Shape,
    backgroundColor: Color,
    border: BorderStroke?,
    shadowElevation: Float,
) = this
    .then(
        if (shadowElevation > 0f) {
            // Only a positive elevation adds a graphics layer. clip false lets the shadow fall
            // outside the shape.
            Modifier.graphicsLayer(shadowElevation = shadowElevation, shape = shape, clip = false)
        } else Modifier
    )
    .then(if (border != null) Modifier.border(border, shape) else Modifier)
    .background(color = backgroundColor, shape = shape)
    .clip(shape)

// Picks the scaling button or the Material button according to the configured click animation
@Composable
private fun InnerButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Read on every composition, so changing the config changes which button later compositions
    // render.
    if (GlComposeConfig.clickAnimateType == ClickAnimateType.scale) {
        // ScaleButton takes no elevation or interactionSource, so those arguments apply only to
        // the Material branch.
        ScaleButton(
            onClick,
            modifier,
            enabled,
            shape,
            colors,
            border,
            contentPadding,
            content
        )
    } else {
        // Arguments are positional and follow material3.Button's parameter order. Reordering them,
        // or a new parameter in that order, would shift every value.
        androidx.compose.material3.Button(
            onClick,
            modifier,
            enabled,
            shape,
            colors,
            elevation,
            border,
            contentPadding,
            interactionSource,
            content
        )
    }
}
