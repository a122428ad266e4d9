/*
 * compressMore and compressMoreNew both lead into compress. It shows the loading view when the
 * activity implements IView, runs compressOne over every path on a new thread, and delivers the
 * surviving output paths in input order on the UI thread. compressOne first reads only the image
 * bounds and picks a power-of-two sample size, then decodes and writes the JPEG. While a size cap
 * is set and not yet met, it rewrites the file at lower quality.
 */
package com.elmeren.jqz.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenvinix.base.mvp.IView
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses picked images into JPEG copies in the cache folder before they are uploaded, off the
 * main thread, then hands the new paths back on the main thread. A path that cannot be read is
 * left out.
 */
class CompressImageHelper {

    /** Compresses to a JPEG of quality 80, at most [MAX_SIDE] pixels on the long side. */
    fun compressMore(
        activity: Activity,
        paths: List<String>,
        message: String? = null,
        showDialog: Boolean = true,
        onCompressed: (List<String>) -> Unit
    ) = compress(activity, paths, null, message, showDialog, onCompressed)

    /** Like compressMore, and lowers the quality until each file is at most maxSizeKb (when above 0). */
    fun compressMoreNew(
        activity: Activity,
        paths: List<String>,
        maxSizeKb: Int,
        message: String?,
        showDialog: Boolean,
        onCompressed: (List<String>) -> Unit
    ) = compress(activity, paths, maxSizeKb.takeIf { it > 0 }, message, showDialog, onCompressed)

    private fun compress(
        activity: Activity,
        paths: List<String>,
        maxSizeKb: Int?,
        message: String?,
        showDialog: Boolean,
        onCompressed: (List<String>) -> Unit
    ) {
        val view = activity as? IView
        // Without a message, showLoading is called with no text. An activity that is not an IView
        // shows nothing, and nothing is hidden afterwards.
        if (showDialog) message?.let { view?.showLoading(it) } ?: view?.showLoading()
        val cacheDir = File(activity.cacheDir, "compressed").apply { mkdirs() }
        Thread {
            val result = paths.mapNotNull { compressOne(it, cacheDir, maxSizeKb) }
            activity.runOnUiThread {
                if (showDialog) view?.hideLoading()
                onCompressed(result)
            }
        }.start()
    }

    private fun compressOne(path: String, dir: File, maxSizeKb: Int?): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // Bounds of zero or less mean the file could not be decoded, and mapNotNull leaves it out
        // of the result.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // The divisor doubles until the long side fits: a 4000×3000 image gives 4000, 2000, then
        // 1000, so sample is 4 and the decoded bitmap is about 1000×750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        // The millisecond prefix keeps outputs from the same source apart across calls.
        val out = File(dir, "${System.currentTimeMillis()}_${File(path).nameWithoutExtension}.jpg")
        var quality = 80
        // Without a cap, this writes once at quality 80. With a cap, it rewrites at 80, 70 and so
        // on while the file is larger than maxSizeKb × 1024 bytes. Reaching quality 10 ends the
        // loop, so 20 is the lowest quality written and the file may still be over the cap.
        do {
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (maxSizeKb != null && out.length() > maxSizeKb * 1024L && quality > 10)
        bitmap.recycle()
        return out.absolutePath
    }

    private companion object {
        const val MAX_SIDE = 1280
    }
}
