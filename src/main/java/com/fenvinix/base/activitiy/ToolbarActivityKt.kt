/*
 * Tints an ImageView by resolving a color resource and painting the icon's shape in it.
 */
@file:JvmName("ToolbarActivityKt")

package com.fenvinix.base.activitiy

import android.graphics.PorterDuff
import android.widget.ImageView

/**
 * 修改图标着色，colorId 为颜色资源
 */
fun ImageView.changeTint(colorId: Int) {
    val c = resources.getColor(colorId)

    setColorFilter(c, PorterDuff.Mode.SRC_IN)
}
