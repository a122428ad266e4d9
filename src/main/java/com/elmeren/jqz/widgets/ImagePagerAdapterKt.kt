/*
 * Extension that loads a URL into this ImageView through the singleton ImageLoader's load
 * listener.
 */
@file:JvmName("ImagePagerAdapterKt")

package com.elmeren.jqz.widgets

import android.widget.ImageView

import com.elmeren.jqz.tools.ImageLoader

fun ImageView.load(imgUrl: String?) {
    val imageLoader = ImageLoader.getInstance()
    imageLoader.getImageLoadListener().load(context, this, imgUrl)
}
