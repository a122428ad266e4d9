// Stand-in for lwkandroid ImagePicker (not served): pick one image, or several.
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    SINGLE,
    MULTI
}
