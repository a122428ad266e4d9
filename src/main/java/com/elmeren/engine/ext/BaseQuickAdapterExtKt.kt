/*
 * Two onItemClick overloads wrap BaseQuickAdapter's setOnItemClickListener; one forwards adapter,
 * view and position, and the other forwards only the position for callers that need nothing else.
 */
@file:JvmName("BaseQuickAdapterExtKt")

package com.elmeren.engine.ext

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

inline fun <T>BaseQuickAdapter<T, BaseViewHolder>.onItemClick(
    crossinline block: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemClickListener { adapter, view, position ->
        block(adapter, view, position)
    }
}

inline fun <T>BaseQuickAdapter<T, BaseViewHolder>.onItemClick(
    crossinline block: (position: Int) -> Unit
) {
    setOnItemClickListener { _, _, position ->
        block(position)
    }
}
