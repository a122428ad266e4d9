/*
 * Holds two extensions on nullable receivers: an emptiness check that tolerates null, and a Glide
 * loader that acts only on a non-null ImageView.
 */
@file:JvmName("FollowUpStoreAdapterKt")

package com.elmeren.jqz.ui.memberManagement.followUp

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.CropCircleTransformation

/**
 * Returns false for null or a zero-length string and true otherwise.
 */
fun String?.isNotEmpty(): Boolean {
    this?.let {
        return it.length != 0
    }
    return false
}

/**
 * A url is loaded in preference to drawableId. A non-null result from options replaces the default
 * circle crop with its placeholder and error icon, and a null result falls back to that default.
 */
fun View?.load(url: String? = null, drawableId: Int? = null, options: (() -> RequestOptions?)? = null) {
    this ?: return
    if (this !is ImageView) return

    Glide.with(this)
        .load(url ?: drawableId)
        .apply(
            options?.invoke() ?:
            RequestOptions.placeholderOf(R.drawable.table_icon_default)
                .error(R.drawable.table_icon_default)
                .transform(CropCircleTransformation(this.context))
        )
        .into(this)
}
