/*
 * Loads images into ImageViews through Glide. Each call builds RequestOptions with the same
 * placeholder and error drawable and a GlideRoundTransform of the given radius, then starts a
 * request tied to the view. scaleAndLoadImage and show let Glide set the view directly;
 * scaleAndLoadImage also controls disk caching and can run a success callback. The scaleLoadImage
 * variants instead load a Bitmap into their own target. When it arrives, they resize the view
 * along one axis so the image keeps its aspect ratio, and then they set the bitmap themselves.
 */
package com.fenvinix.base.tools

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.fenvinix.base.tools.conner.GlideRoundTransform

//加载圆角图片 cache 是否启用磁盘缓存，action 加载成功回调
fun scaleAndLoadImage(imageUrl: String?, defaultPic: Int, imageView: ImageView, round: Int,  cache: Boolean = true, action:( () -> Unit)? = null) {
    // AUTOMATIC lets Glide decide what to keep on disk; NONE keeps nothing on disk, though the
    // memory cache stays in use.
    val diskCacheStrategy = if (cache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE
    val option = RequestOptions.placeholderOf(defaultPic)
            .error(defaultPic)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .override(Target.SIZE_ORIGINAL)
            .transform(GlideRoundTransform(imageView.context, round))
    Glide.with(imageView).asBitmap().load(imageUrl)
            .diskCacheStrategy(diskCacheStrategy)
            .apply(option)
            .addListener(object : RequestListener<Bitmap> {
                // Both callbacks return false, which leaves Glide's normal handling in place: the
                // error drawable is shown on failure and the bitmap is set into the view on
                // success.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    return false
                }
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                    // The callback runs only after a successful load, never on failure.
                    action?.invoke()
                    return false
                }
            })
            .into(imageView)
}

/**
 * Forwards with no callback, for callers that pass no action.
 */
fun scaleAndLoadImage(imageUrl: String?, defaultPic: Int, imageView: ImageView, round: Int, cache: Boolean = true) {
    scaleAndLoadImage(imageUrl, defaultPic, imageView, round, cache, null)
}

// 加载圆角图片
fun show(imageUrl: String?, defaultPic: Int, imageView: ImageView, round: Int) {
    val option = RequestOptions.placeholderOf(defaultPic)
            .error(defaultPic)
            .transform(GlideRoundTransform(imageView.context, round))
            .skipMemoryCache(false)
    Glide.with(imageView).load(imageUrl).apply(option).into(imageView)
}


// 横向等比例缩放图片
fun scaleLoadImage(res: Int, defaultPic: Int, imageView: ImageView, round: Int) {
    val option = RequestOptions.placeholderOf(defaultPic)
            .error(defaultPic)
            .transform(GlideRoundTransform(imageView.context, round))
    Glide.with(imageView).asBitmap().load(res).apply(option)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    // Scales the height by the ratio of view width to bitmap width, and the 0.1
                    // factors cancel out: a 400x200 bitmap in an 800-pixel-wide view gives 200 *
                    // (80 / 40) = 400. The view must already be laid out, because a width of 0
                    // sets the height to 0.
                    val targetHeight = (height * ((imageView.width * 0.1).toFloat() / (width * 0.1).toFloat())).toInt()
                    val params = imageView.layoutParams
                    params.height = targetHeight
                    imageView.layoutParams = params
                    imageView.setImageBitmap(resource)
                }
            })
}


/**
 * Does the same width-based resize as the resource-id overload but loads from a URL; defaultPic
 * comes first here so the two signatures differ.
 */
fun scaleLoadImage(defaultPic: Int, imageUrl: String?, imageView: ImageView, round: Int) {
    val option = RequestOptions.placeholderOf(defaultPic)
            .error(defaultPic)
            .transform(GlideRoundTransform(imageView.context, round))
    Glide.with(imageView).asBitmap().load(imageUrl).apply(option)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    val targetHeight = (height * ((imageView.width * 0.1).toFloat() / (width * 0.1).toFloat())).toInt()
                    val params = imageView.layoutParams
                    params.height = targetHeight
                    imageView.layoutParams = params
                    imageView.setImageBitmap(resource)
                }
            })
}

// 纵向等比例缩放图片
fun scaleLoadImageBaseHeight(defaultPic: Int, imageUrl: String?, imageView: ImageView, round: Int) {
    // The context is cast to Activity, so any other context throws here; a destroyed or finishing
    // Activity skips the load entirely.
    if ((imageView.context as Activity).isDestroyed || (imageView.context as Activity).isFinishing) return
    val option = RequestOptions.placeholderOf(defaultPic)
            .error(defaultPic)
            .transform(GlideRoundTransform(imageView.context, round))
    Glide.with(imageView).asBitmap().load(imageUrl).apply(option)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    // Scales the width by the ratio of view height to bitmap height: a 300x600
                    // bitmap in a 900-pixel-tall view gives 300 * (90 / 60) = 450.
                    val targetWidth = (width * ((imageView.height * 0.1).toFloat() / (height * 0.1).toFloat())).toInt()
                    val params = imageView.layoutParams
                    params.width = targetWidth
                    imageView.layoutParams = params
                    imageView.setImageBitmap(resource)
                }
            })
}
