// Stand-in for the Qiniu Android SDK 8.x (see Zone): options of one upload (none are used here).
package com.qiniu.android.storage;

public class UploadOptions {
}
