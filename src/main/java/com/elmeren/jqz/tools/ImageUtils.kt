/*
 * Inserts a MediaStore row with the display name and MIME type, then streams the compressed bitmap
 * into it at quality 100.
 */
package com.elmeren.jqz.tools

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

object ImageUtils {
    /** Saves the bitmap as a picture in the gallery; true when it was written. */
    @JvmStatic
    fun saveBmp2Gallery(context: Context, bitmap: Bitmap, fileName: String, format: Bitmap.CompressFormat): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg")
        }
        return try {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // Returns what compress reports. A null output stream gives false, and so does any
            // exception thrown while inserting or writing.
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
