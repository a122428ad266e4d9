/*
 * Renders a view into a new ARGB_8888 bitmap of its current size; a zero width or height, as
 * before layout, is raised to 1 because Bitmap.createBitmap rejects zero sizes.
 */
package com.fenvinix.base.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * The view drawn into a bitmap of its size.
 */
fun View.createBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
