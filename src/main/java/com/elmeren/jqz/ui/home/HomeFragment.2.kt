package com.elmeren.jqz.ui.home

import android.graphics.Color
import android.view.View

import com.elmeren.pop.util.QMUIDisplayHelper
import com.sxu.shadowdrawable.ShadowDrawable

//映射通用方法，设置布局阴影
fun View.addShadow() {
    // The same 8dp value fills both radius arguments. The shadow colour is #AARRGGBB with alpha
    // 0x14, about 8% opacity.
    val corner = QMUIDisplayHelper.dpToPx(8)
    val shadowOffset = 0
    ShadowDrawable.setShadowDrawable(
        this,
        Color.parseColor("#ffffff"),
        corner,
        Color.parseColor("#148b97c2"),
        corner,
        shadowOffset, 20
    )
}




/**
 * 滚动广播所支持的类型
 */
const val BANNER_TYPE_TEXT = "0"
const val BANNER_TYPE_SITE = "1"
const val BANNER_TYPE_FUNCTION = "2"
