/*
 * TransformationUtils.circleCrop does the cropping, using bitmaps from Glide's pool. The fixed ID
 * feeds the disk cache key, and equals and hashCode treat every instance as the same, so Glide's
 * caches share results across instances.
 */
package com.elmeren.jqz.tools

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Glide transformation: crops the image to a circle (round avatars). */
class CropCircleTransformation(context: Context?) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing ID changes the cache key, so circle crops cached under the old key stop being
        // reused.
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is CropCircleTransformation

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.elmeren.jqz.tools.CropCircleTransformation"
    }
}
