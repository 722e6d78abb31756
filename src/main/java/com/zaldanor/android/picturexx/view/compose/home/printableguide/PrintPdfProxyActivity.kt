/*
 * Opens the system print dialog for a PDF file already on disk and closes itself when printing
 * ends. start puts the title and absolute path into the launch intent, and onCreate reads them
 * back. onCreate then checks the file and the print service and hands a PdfFilePrintAdapter to
 * PrintManager.print. The adapter reports the page count in onLayout, copies the file's bytes
 * unchanged in onWrite, and its onFinish callback finishes the activity. The printStarted flag
 * survives re-creation through onSaveInstanceState, so a re-created instance finishes at once
 * instead of starting a second job.
 */
package com.zaldanor.android.picturexx.view.compose.home.printableguide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import androidx.appcompat.app.AppCompatActivity
import com.zaldanor.utils.stability.LogUtils
import java.io.File
import java.io.FileOutputStream

/**
 * A see-through activity that hands a PDF file to the Android print framework and finishes when
 * the print dialog is done. The print framework needs an activity context, which the Compose
 * screen may not have.
 */
class PrintPdfProxyActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_FILE_PATH = "extra_file_path"
        /**
         * Bundle key for printStarted, written in onSaveInstanceState and read back in onCreate.
         */
        private const val STATE_PRINT_STARTED = "state_print_started"

        /**
         * Only the path travels in the intent, so the file must still exist when onCreate runs;
         * otherwise the activity finishes without printing.
         */
        fun start(context: Context, title: String, file: File) {
            val intent = Intent(context, PrintPdfProxyActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_FILE_PATH, file.absolutePath)
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK. From an activity, the proxy joins that activity's task.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Becomes true once a job has been handed to PrintManager, and is saved so the same file is
     * not printed twice.
     */
    private var printStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the print job was already handed over.
        printStarted = savedInstanceState?.getBoolean(STATE_PRINT_STARTED, false) ?: false
        if (printStarted) {
            finish()
            return
        }
        // A missing title becomes an empty string, which later falls back to the file name.
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val file = intent.getStringExtra(EXTRA_FILE_PATH)?.let { File(it) }
        // A missing extra, or a path that is not a regular file (deleted, or a directory), ends
        // the activity without showing anything.
        if (file == null || !file.isFile) {
            finish()
            return
        }
        // The as? cast turns an absent print service into null, so the proxy just closes.
        val printManager = getSystemService(Context.PRINT_SERVICE) as? PrintManager
        if (printManager == null) {
            finish()
            return
        }
        // This is set before print() so that a configuration change while the dialog is open
        // already saves true.
        printStarted = true
        // The job name and the document name both fall back to the file name without its
        // extension. For example, an empty title with guide.pdf gives "guide", and the adapter
        // reports "guide.pdf".
        printManager.print(
            title.ifEmpty { file.nameWithoutExtension },
            PdfFilePrintAdapter(file, title.ifEmpty { file.nameWithoutExtension }) { finish() },
            PrintAttributes.Builder().build()
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_PRINT_STARTED, printStarted)
    }

    /** Prints an existing PDF file as is; the page count is read with [PdfRenderer]. */
    private class PdfFilePrintAdapter(
        private val file: File,
        private val documentName: String,
        private val onFinished: () -> Unit,
    ) : PrintDocumentAdapter() {

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            // A layout that is already cancelled is answered with onLayoutCancelled and does no
            // work.
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }
            // The page count is read by opening the file with PdfRenderer, and use closes both the
            // descriptor and the renderer. Any failure, such as an unreadable or malformed file,
            // is logged and gives PAGE_COUNT_UNKNOWN, so printing can still go on.
            val pageCount = try {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                    PdfRenderer(descriptor).use { it.pageCount }
                }
            } catch (e: Exception) {
                LogUtils.e("PrintPdfProxyActivity", "read page count failed", e)
                PrintDocumentInfo.PAGE_COUNT_UNKNOWN
            }
            val info = PrintDocumentInfo.Builder("$documentName.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(pageCount)
                .build()
            // The layout counts as changed only when the attributes differ from the previous ones.
            // The output itself never depends on them, because the file is printed as is.
            callback.onLayoutFinished(info, oldAttributes != newAttributes)
        }

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback
        ) {
            // The requested page ranges are not used. The whole file is copied in 8 KiB chunks,
            // and cancellation is checked before each read.
            try {
                file.inputStream().use { input ->
                    FileOutputStream(destination.fileDescriptor).use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            if (cancellationSignal?.isCanceled == true) {
                                // Returning here skips onWriteFinished, while the use blocks still
                                // close both streams.
                                callback.onWriteCancelled()
                                return
                            }
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                        }
                    }
                }
                // All pages are reported as written, which matches the full copy above.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                LogUtils.e("PrintPdfProxyActivity", "write pdf failed", e)
                // The exception message may be null, and it is passed on as is.
                callback.onWriteFailed(e.message)
            }
        }

        override fun onFinish() {
            super.onFinish()
            // This runs when the print framework ends the job. It finishes the proxy activity.
            onFinished()
        }
    }
}
