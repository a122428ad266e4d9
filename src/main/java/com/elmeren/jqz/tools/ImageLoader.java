/*
 * An eager singleton whose listener stays null until setImageLoadListener runs, so callers get
 * null before then. A later set replaces the earlier listener.
 */
package com.elmeren.jqz.tools;

/** Holds the application's image loader, set once at start (MyApplication). */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private ImageLoadListener imageLoadListener;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageLoadListener getImageLoadListener() {
        return imageLoadListener;
    }

    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }
}
