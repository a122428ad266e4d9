package com.elmeren.jqz.ui.memberManagement.memberList

import android.app.Activity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.CropCircleTransformation
import com.fenvinix.base.tools.conner.GlideRoundTransform

fun RecyclerView.ViewHolder.setGone(resId: Int, isVisible: Boolean) {
    itemView.findViewById<View>(resId).visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

/**
 * With no url the request runs with a null model, so the default avatar set in the options is
 * shown instead of a stale image.
 */
fun View?.loadAvatar(url: String?, isCircle: Boolean = false) {
    if (url.isNullOrEmpty())
        this?.load { getAvatarOption(this,isCircle = isCircle) }
    else
        this?.load(url) { getAvatarOption(this,isCircle = isCircle) }
}

/**
 * Circle mode crops to a circle. Otherwise the image gets rounded corners with radius 6. Both use
 * the same placeholder and error drawable.
 */
private fun getAvatarOption(view: View, isCircle: Boolean = false): RequestOptions =
    if (isCircle) RequestOptions.placeholderOf(R.drawable.ic_default_avatar)
        .error(R.drawable.ic_default_avatar).circleCrop()
    else
        RequestOptions.placeholderOf(R.drawable.ic_default_avatar)
            .error(R.drawable.ic_default_avatar)
            .transform(GlideRoundTransform(view.context, 6))

/**
 * Does nothing for a null view or a view that is not an ImageView. Without options, the table
 * default icon is used with a circle crop.
 */
fun View?.load(url: String? = null, options: (() -> RequestOptions)? = null) {
    if (this == null) return
    if (this is ImageView) {
        val option = options?.invoke() ?: RequestOptions.placeholderOf(R.drawable.table_icon_default)
            .error(R.drawable.table_icon_default)
            .transform(CropCircleTransformation(context))
        // Glide refuses to start a request for a destroyed Activity, so the load is skipped once
        // the Activity is finishing or destroyed.
        context.let {
            if (it is Activity) {
                if (it.isDestroyed || it.isFinishing) return
            }
        }
        Glide.with(this).load(url).apply(option).into(this)
    }
}
