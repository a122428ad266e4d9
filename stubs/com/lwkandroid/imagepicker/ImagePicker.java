// Stand-in for lwkandroid ImagePicker (not served): starts ImagePickerActivity for a result. The
// caller's onActivityResult gets RESULT_OK and the picked images as the "ImageBeans" list of
// ImageBean. The camera entry (needCamera) is not offered: the camera is a device.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class ImagePicker {
    public static final String EXTRA_RESULT = "ImageBeans";

    /** The displayer of the picker that runs (an object, so not in the intent). */
    static IImagePickerDisplayer sDisplayer = new GlideImagePickerDisplayer();

    private ImagePickType pickType = ImagePickType.SINGLE;
    private int maxNum = 1;
    private String cachePath;
    private int[] crop;
    private IImagePickerDisplayer displayer = new GlideImagePickerDisplayer();

    public ImagePicker pickType(ImagePickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public ImagePicker maxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** No camera entry here (see above). */
    public ImagePicker needCamera(boolean needCamera) {
        return this;
    }

    /** Folder for cropped images. */
    public ImagePicker cachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    /** Each picked image is cut to aspectX:aspectY around its centre and scaled to outputX x outputY. */
    public ImagePicker doCrop(int aspectX, int aspectY, int outputX, int outputY) {
        crop = new int[]{aspectX, aspectY, outputX, outputY};
        return this;
    }

    public ImagePicker displayer(IImagePickerDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        sDisplayer = displayer;
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_MULTI, pickType == ImagePickType.MULTI)
                .putExtra(ImagePickerActivity.EXTRA_MAX, pickType == ImagePickType.MULTI ? Math.max(1, maxNum) : 1)
                .putExtra(ImagePickerActivity.EXTRA_CACHE_PATH, cachePath)
                .putExtra(ImagePickerActivity.EXTRA_CROP, crop);
        activity.startActivityForResult(intent, requestCode);
    }
}
