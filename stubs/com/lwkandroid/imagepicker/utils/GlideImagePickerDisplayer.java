// Stand-in for lwkandroid ImagePicker (not served): loads picker cells with Glide.
package com.lwkandroid.imagepicker.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImagePickerDisplayer implements IImagePickerDisplayer {
    @Override
    public void display(Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }

    @Override
    public void display(Context context, String path, ImageView imageView, int defaultResId, int errorResId, int width, int height) {
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(defaultResId).error(errorResId)
                .override(width, height).centerCrop()).into(imageView);
    }
}
