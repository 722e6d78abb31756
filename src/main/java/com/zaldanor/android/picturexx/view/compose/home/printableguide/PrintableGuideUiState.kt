package com.zaldanor.android.picturexx.view.compose.home.printableguide

import android.graphics.Bitmap
import java.io.File

/** What the printable guide screen shows: loading, the rendered pages of the PDF, or an error. */
sealed interface PrintableGuideUiState {
    data object Loading : PrintableGuideUiState

    data object Error : PrintableGuideUiState

    /** [file] is the downloaded PDF (handed to the print framework); [pages] are its rendered pages. */
    data class Content(
        val file: File,
        val pages: List<Bitmap>,
    ) : PrintableGuideUiState
}
