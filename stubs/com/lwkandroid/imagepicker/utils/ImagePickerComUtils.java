// Stand-in for lwkandroid ImagePicker (not served): text helper.
package com.lwkandroid.imagepicker.utils;

public class ImagePickerComUtils {
    private ImagePickerComUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
