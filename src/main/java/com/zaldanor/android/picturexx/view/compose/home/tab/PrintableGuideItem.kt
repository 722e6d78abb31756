/*
 * Describes one printable guide as a title resource plus an image and a file name that are
 * supplied on demand. It builds the download address from the configured CDN host and the current
 * language code. fixed() wraps constant values into those providers.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.util.LazyFitUtil

internal data class PrintableGuideItem(
  val titleResId: Int,
  private val imageResIdProvider: () -> Int,
  private val fileNameProvider: () -> String,
) {
  /**
   * Calls the provider on every read, so the result can differ between calls.
   */
  fun imageResId(): Int = imageResIdProvider()

  fun fileName(): String = fileNameProvider()

  /**
   * Example: host "h/", language code "nb" and file "a.pdf" give "h/media/printable/no/a.pdf".
   * trimEnd stops a doubled slash when the host ends in one.
   */
  fun urlString(): String {
    val languageCode = LazyFitUtil.languageCodeSuffix()
    // Norwegian Bokmål ("nb") files are served under "no"
    val normalizedLanguageCode = if (languageCode == "nb") "no" else languageCode
    return AppContext.getConfig("CDN_HOST").trimEnd('/') + "/media/printable/$normalizedLanguageCode/${fileName()}"
  }

  companion object {
    fun fixed(
      titleResId: Int,
      imageResId: Int,
      fileName: String,
    ): PrintableGuideItem {
      return PrintableGuideItem(
        titleResId = titleResId,
        imageResIdProvider = { imageResId },
        fileNameProvider = { fileName },
      )
    }
  }
}
