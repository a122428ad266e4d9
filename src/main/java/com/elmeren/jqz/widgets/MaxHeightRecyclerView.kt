/*
 * RecyclerView whose height can be capped by a layout attribute. The attribute-taking constructors
 * read the cap, and onMeasure replaces the height spec with an AT_MOST spec of that size when the
 * cap is positive.
 */
package com.elmeren.jqz.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.elmeren.jqz.R

/**
 * @comment: 设置自定义最大高度
 **/
class MaxHeightRecyclerView : RecyclerView {
    /**
     * 最大高度, <=0 none.
     */
    private var mMaxHeight = 0

    /**
     * This constructor skips initialize, so mMaxHeight stays 0 and the height is never capped.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // An absent attribute keeps the default of 0. match_parent (-1) and wrap_content (-2) come
        // back negative. Both cases disable the cap.
        mMaxHeight = array.getLayoutDimension(0, mMaxHeight)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (mMaxHeight > 0) MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        )
    }
}
