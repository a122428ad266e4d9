// Stand-in for lwkandroid ImagePicker (not served): loads an image file into a picker cell.
package com.lwkandroid.imagepicker.utils;

import android.content.Context;
import android.widget.ImageView;

public interface IImagePickerDisplayer {
    void display(Context context, String path, ImageView imageView, int width, int height);

    void display(Context context, String path, ImageView imageView, int defaultResId, int errorResId, int width, int height);
}
