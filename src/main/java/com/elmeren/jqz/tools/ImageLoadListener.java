/*
 * Callers pass a context, the target view and a URL or path; the implementation decides how and
 * when the image loads.
 */
package com.elmeren.jqz.tools;

import android.content.Context;
import android.widget.ImageView;

/** Loads an image URL or path into a view; the application sets the one it uses (Glide). */
public interface ImageLoadListener {
    void load(Context context, ImageView imageView, String path);
}
