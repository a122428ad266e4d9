// Stand-in for the zxing-android-embedded fork's DecoratedBarcodeView (not served as forked).
// The camera is a device: this plain view opens none and so decodes no frames. It keeps what the
// code sets (callback, torch, margin, reader, texts) and shows the status text and description.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

public class DecoratedBarcodeView extends FrameLayout {
    private final TextView statusView;
    private final TextView descriptionView;
    private BarcodeCallback callback;
    private boolean continuous;
    private boolean previewActive;
    private boolean torchOn;
    private boolean showFlashLight;
    private double marginFraction = 0.1;
    private BarcodeReaderUtils barcodeReaderUtils;

    public DecoratedBarcodeView(Context context) {
        this(context, null);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        descriptionView = new TextView(context);
        statusView = new TextView(context);
        texts.addView(descriptionView);
        texts.addView(statusView);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void pause() {
        // Only sets a flag here. The library's DecoratedBarcodeView pause() closes the camera and
        // resume() reopens it.
        previewActive = false;
    }

    public void resume() {
        previewActive = true;
    }

    /** The next decoded barcode goes to this callback, once. */
    public void decodeSingle(BarcodeCallback callback) {
        this.callback = callback;
        continuous = false;
    }

    /** Every decoded barcode goes to this callback. */
    public void decodeContinuous(BarcodeCallback callback) {
        this.callback = callback;
        continuous = true;
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setTorchOn() {
        // Only records torchOn. The library's view also switches the camera's torch and notifies
        // its TorchListener. This stub has neither a camera nor a TorchListener.
        torchOn = true;
    }

    public void setTorchOff() {
        torchOn = false;
    }

    public void isShowFlashLight(boolean show) {
        showFlashLight = show;
    }

    /** Share of the view's width left on each side of the viewfinder. */
    public void setMarginFraction(double marginFraction) {
        this.marginFraction = marginFraction;
    }

    public void setBarcodeReaderUtils(BarcodeReaderUtils barcodeReaderUtils) {
        this.barcodeReaderUtils = barcodeReaderUtils;
    }

    /** Applied to the open camera; with no camera there is nothing to change. */
    public void changeCameraParameters(CameraParametersCallback callback) {
    }

    /** Volume up turns the torch on, volume down off. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                setTorchOn();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                setTorchOff();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
