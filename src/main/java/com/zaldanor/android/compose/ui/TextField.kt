package com.zaldanor.android.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

// Alpha of the hint against the text colour
private const val HINT_ALPHA = 0.5f

/**
 * Single-line text field without a frame: the caller draws the background. [hint] shows in a
 * lighter text colour while the field is empty.
 */
@Composable
fun GlTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // A style without a colour takes the theme's text colour, as Material text fields do.
    val textColor = if (textStyle.color.isSpecified) textStyle.color else MaterialTheme.colorScheme.onSurface
    val style = textStyle.copy(color = textColor)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextField ->
            Box {
                if (value.text.isEmpty() && hint != null) {
                    Text(
                        text = hint,
                        style = style.copy(color = textColor.copy(alpha = HINT_ALPHA)),
                        maxLines = 1,
                    )
                }
                innerTextField()
            }
        },
    )
}
