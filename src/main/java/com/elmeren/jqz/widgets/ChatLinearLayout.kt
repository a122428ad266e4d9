/*
 * Caps this LinearLayout's width at 280 dp, measuring children as usual within that limit.
 */
package com.elmeren.jqz.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.elmeren.jqz.tools.ScreenUtils

/**
 * desc: 自定义对话框对齐宽度
 */
class ChatLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's width spec is dropped entirely, so 280 dp is offered even inside a narrower
        // parent.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                ScreenUtils.dipToPx(context, 280),
                MeasureSpec.AT_MOST
            ), heightMeasureSpec
        )
    }

}
