/*
 * Prints one bitmap as a one-page PDF through the Android print framework. onLayout stores the
 * chosen attributes and reports one page. onWrite uses those attributes to scale and centre the
 * bitmap and write the PDF to the descriptor. Cancellation is checked before drawing, after the
 * page is drawn and after writing. onFinish recycles the bitmap.
 */
package app.notice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import java.io.FileOutputStream

internal class QrPrintAdapter(
    val context: Context,
    val bitmap: Bitmap,
) : PrintDocumentAdapter() {
    /**
     * This is set in onLayout. If onWrite reads it while unset, it throws, and the catch reports a
     * failed write.
     */
    lateinit var attributes: PrintAttributes

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        signal: CancellationSignal,
        callback: PrintDocumentAdapter.LayoutResultCallback,
        extras: Bundle?,
    ) {
        if (signal.isCanceled) { callback.onLayoutCancelled(); return }
        attributes = newAttributes
        val info = PrintDocumentInfo.Builder("qr.pdf")
            .setPageCount(1)
            .build()
        // The layout counts as changed whenever the attributes differ, including the first call,
        // where the old attributes are null.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        ranges: Array<PageRange>,
        descriptor: ParcelFileDescriptor,
        signal: CancellationSignal,
        callback: PrintDocumentAdapter.WriteResultCallback,
    ) {
        if (signal.isCanceled) { callback.onWriteCancelled(); return }
        try {
            val document = PrintedPdfDocument(context, attributes)
            val written = try {
                val page = document.startPage(0)
                try {
                    val canvas = page.canvas
                    // The smaller ratio fits the whole bitmap without distortion. For example, a
                    // 300 by 300 bitmap on a 600 by 800 canvas scales by 2 to 600 by 600, at left
                    // 0 and top 100.
                    val scale = minOf(
                        canvas.width.toFloat() / bitmap.width,
                        canvas.height.toFloat() / bitmap.height,
                    )
                    val width = bitmap.width * scale
                    val height = bitmap.height * scale
                    val left = (canvas.width - width) / 2f
                    val top = (canvas.height - height) / 2f
                    canvas.drawBitmap(
                        bitmap, null,
                        RectF(left, top, left + width, top + height),
                        null,
                    )
                } finally {
                    // The page is finished even when drawing throws.
                    document.finishPage(page)
                }
                // A cancel during drawing is reported here, and written stays false so no second
                // callback follows.
                if (signal.isCanceled) {
                    callback.onWriteCancelled()
                    false
                } else {
                    FileOutputStream(descriptor.fileDescriptor).use { document.writeTo(it) }
                    true
                }
            } finally {
                // The document is closed on every path, including failures that end in
                // onWriteFailed.
                document.close()
            }
            if (written) {
                // The job may have been cancelled while the document was written.
                if (signal.isCanceled) callback.onWriteCancelled()
                else callback.onWriteFinished(arrayOf(PageRange(0, 0)))
            }
        } catch (_: Exception) {
            callback.onWriteFailed(null)
        }
    }

    override fun onFinish() {
        bitmap.recycle()
    }
}
