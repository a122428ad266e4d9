/*
 * Process-wide holder for a pluggable image loader. The app registers an ImageLoadView, and image
 * cells call get().getImageLoadView().load(...), so it must be set before any such cell is built.
 */
package com.tordatro.table.listener;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoad {
    ImageLoadView mImageLoadView;

    private interface Inner {
        /**
         * The holder idiom creates the single instance when Inner is first touched, which is on
         * the first get() call.
         */
        ImageLoad IMAGE_LOAD = new ImageLoad();
    }

    private ImageLoad() {
    }

    public static ImageLoad get() {
        return Inner.IMAGE_LOAD;
    }

    public ImageLoadView getImageLoadView() {
        return mImageLoadView;
    }

    public void setImageLoadView(ImageLoadView imageLoadView) {
        this.mImageLoadView = imageLoadView;
    }

    public interface ImageLoadView {
        void load(Context context, ImageView imageView, String url);
    }
}
