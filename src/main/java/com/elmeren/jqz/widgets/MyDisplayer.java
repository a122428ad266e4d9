/*
 * Adapts the image picker's display calls to Glide: both overloads load the path as a bitmap,
 * resize it to width by height, let Glide choose its disk caching, and set the result on the
 * ImageView.
 */
package com.elmeren.jqz.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class MyDisplayer implements IImagePickerDisplayer {

    @Override
    public void display(Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions().override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(imageView);
    }

    @Override
    public void display(Context context, String path, ImageView imageView, int defaultResId, int errorResId, int width, int height) {
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(defaultResId)
                        .error(errorResId)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imageView);
    }
}
