/*
 * Renders Markdown in Compose by hosting a platform TextView inside AndroidView, styling it from
 * the Compose parameters and filling it through a Markwon instance on each update. The TextView is
 * built once for a given set of style inputs, and changing any of them rebuilds it. After layout,
 * the view reports whether its text overflows maxLines; when it does, the text is cut and ends
 * with an ellipsis.
 */
package com.zaldanor.android.compose.ui.markdown

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.image.glide.GlideImagesPlugin

@Composable
fun MarkdownText(
  markdown: String,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified,
  fontSize: TextUnit = TextUnit.Unspecified,
  textAlign: TextAlign = TextAlign.Start,
  maxLines: Int = Int.MAX_VALUE,
  style: TextStyle = LocalTextStyle.current,
  markwon: Markwon = createMarkdownRender(LocalContext.current),
  onTextTruncated: (Boolean) -> Unit = {}
) {
  val defaultColor = LocalContentColor.current
  val context = LocalContext.current
  // Remembering the factory under the same inputs as the key below keeps one lambda across
  // recompositions until a style input changes.
  val factory = remember (color, defaultColor, fontSize, textAlign, maxLines, style, onTextTruncated) {
    { context: Context ->
      createTextView(
        context = context,
        color = color,
        defaultColor = defaultColor,
        fontSize = fontSize,
        textAlign = textAlign,
        maxLines = maxLines,
        style = style,
        onTextTruncated = onTextTruncated
      )
    }
  }
  // AndroidView runs its factory only once per instance, so keying on the style inputs makes a
  // change create a fresh TextView. The update block only re-applies the markdown.
  key(color, defaultColor, fontSize, textAlign, maxLines, style, onTextTruncated) {
    AndroidView(
      factory = factory,
      modifier = modifier,
      update = { textView ->
        markwon.setMarkdown(textView, markdown)
      }
    )
  }
}

private fun createTextView(
  context: Context,
  color: Color = Color.Unspecified,
  defaultColor: Color,
  fontSize: TextUnit = TextUnit.Unspecified,
  textAlign: TextAlign = TextAlign.Start,
  maxLines: Int = Int.MAX_VALUE,
  style: TextStyle,
  onTextTruncated: (Boolean) -> Unit
) : TextView {
  // Color precedence is the explicit color, then style.color, then LocalContentColor. For example,
  // an unspecified color with a red style gives red.
  val finalTextColor = if (color == Color.Unspecified) {
    if (style.color == Color.Unspecified) defaultColor else style.color
  } else {
    color
  }

  val finalStyle = style.merge(
    TextStyle(
      color = finalTextColor,
      fontSize = fontSize,
      textAlign = textAlign
    )
  )

  return TextView(context).apply {

    setTextColor(finalTextColor.toArgb())
    this.maxLines = maxLines
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, finalStyle.fontSize.value)

    setLineSpacing(0f, 1.2f) //1.2f is lineHeight

    // Justify and any other value fall back to text start.
    textAlignment = when (textAlign) {
      TextAlign.Start, TextAlign.Left -> View.TEXT_ALIGNMENT_TEXT_START
      TextAlign.Right, TextAlign.End -> View.TEXT_ALIGNMENT_TEXT_END
      TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
      else -> View.TEXT_ALIGNMENT_TEXT_START
    }



    // Holds the exact CharSequence produced by truncation. The identity check then still reports
    // truncation after the shortened text fits within maxLines.
    var truncatedText: CharSequence? = null
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      val isTextTruncated = (layout?.lineCount ?: 0) > maxLines || text === truncatedText
      onTextTruncated(isTextTruncated)
      if (isTextTruncated) {
        // Skips text that already ends in the ellipsis, so the layout pass triggered by setText
        // does not cut it again.
        if (this.text.subSequence(this.text.lastIndex, text.length).toString() != "…") {
          // This is the end offset of the last allowed line, and one character before it is
          // dropped to make room for the ellipsis. For example, with maxLines 2 and line two
          // ending at 40, characters 0 to 38 are kept.
          val lineEndIndex: Int = this.layout.getLineEnd(maxLines - 1)
          this.setText(
            this.text.subSequence(0, lineEndIndex - 1),
            TextView.BufferType.SPANNABLE
          )
          this.append("…")
          truncatedText = this.text
        }
      }
    }

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Unregistering first limits this listener to a single report after the first global
        // layout.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        val isTextTruncated = layout?.lineCount ?: 0 > maxLines || text === truncatedText
        onTextTruncated(isTextTruncated)
      }
    })
  }
}


/**
 * Builds a Markwon with soft-break newlines, Glide image loading and CustomHeadingPlugin.
 */
fun createMarkdownRender(context: Context) = Markwon.builder(context)
  .usePlugin(SoftBreakAddsNewLinePlugin.create())
    .usePlugin(GlideImagesPlugin.create(context))
  .usePlugin(CustomHeadingPlugin(context))
  .build()
