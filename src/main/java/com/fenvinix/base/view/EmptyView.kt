/*
 * A FrameLayout that inflates its content once at construction and sets its own layout parameters.
 */
package com.fenvinix.base.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenvinix.base.R

/**
 * A list's empty view: the given layout (by default the "no data" text), filling the list when
 * matchParent is set.
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    layoutId: Int = R.layout.empty_layout,
    matchParent: Boolean = false
) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        // The ?. lets a custom layoutId lack tv_null_data; the text is forced visible only where
        // that id exists.
        findViewById<View>(R.id.tv_null_data)?.visibility = View.VISIBLE
        val size = if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // Width is always full; only the height follows matchParent.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
    }
}
