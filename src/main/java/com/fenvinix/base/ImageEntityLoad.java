/*
 * Callback-style image loading: getDrawable takes a context and a path and hands the resulting
 * Drawable to a SimpleDrawableLoad.
 */
package com.fenvinix.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ImageEntityLoad {

    /** 获取DrawAble对象 */
    void getDrawable(Context context, String path, SimpleDrawableLoad imageEntityLoad);

    interface SimpleDrawableLoad {
        void get(Drawable drawable);
    }
}
