/*
 * Provides a Glide transformation that first center-crops the bitmap to the target size and then
 * rounds its corners, drawing both intermediate bitmaps from the pool.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * radius is handed straight to roundedCorners; the image adapter uses 6.
 */
class RoundedCornerCenterCrop(val radius: Int = 0): BitmapTransformation() {
    /**
     * The crop fills outWidth by outHeight before the rounding, so the corners land on the visible
     * edges.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap = TransformationUtils.roundedCorners(
        pool,
        TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight),
        radius
    )

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }
}
