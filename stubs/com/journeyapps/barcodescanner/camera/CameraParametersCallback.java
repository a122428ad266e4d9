// Stand-in for zxing-android-embedded (fork, not served): edits the camera's parameters.
package com.journeyapps.barcodescanner.camera;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public interface CameraParametersCallback {
    Camera.Parameters changeCameraParameters(Camera.Parameters parameters);
}
