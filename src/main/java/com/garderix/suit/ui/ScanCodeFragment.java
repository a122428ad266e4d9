/*
 * Runs a continuous camera barcode scan, reports each decoded text to an ISendTextListener and
 * pauses the scanner according to the listener's answer. After a result, a delayed message to an
 * HMyHandler restarts scanning. resume() postpones the restart when a lookup began less than a
 * second ago. The host calls resume(), pause() and onKeyDown() itself; hiding the fragment pauses
 * scanning and showing it resumes. The torch button is visible only when the device reports a
 * camera flash.
 */
package com.garderix.suit.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.garderix.suit.R;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class ScanCodeFragment extends Fragment {

    public static ScanCodeFragment newInstance() {

        Bundle args = new Bundle();

        ScanCodeFragment fragment = new ScanCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_code, container, false);

        return view;
    }

    /**
     * Example: oldTime is 5000 and this runs at 5400; 400 is under 1000, so the scanner restarts
     * about a second later through HMyHandler. oldTime starts at 0, so before any lookup the
     * scanner resumes at once.
     */
    public void resume() {
        if (System.currentTimeMillis() - oldTime < 1000) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            barcodeView.resume();
        }
    }

    public void pause() {

        // Pending restarts are dropped first, so a queued message cannot switch the camera back on
        // after the pause.
        mHandler.removeCallbacksAndMessages(null);
        barcodeView.pause();
    }

    ISendTextListener mISendTextListener;

    public void setISendTextListener(ISendTextListener mISendTextListener) {
        this.mISendTextListener = mISendTextListener;
    }

    DecoratedBarcodeView barcodeView;
    /**
     * 声音震动管理器。
     */
    private BeepManager beepManager;

    private Handler mHandler;
    long oldTime;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler = new HMyHandler(this);
        barcodeView = view.findViewById(R.id.dbv_activity_desk_sale_add_barcode);
        beepManager = new BeepManager(getActivity());
        barcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {

                if (mISendTextListener != null) {

                    if (!TextUtils.isEmpty(result.getText())) {

                        // Return codes: -1 (goods exists) pauses with no restart here; -2
                        // (querying) pauses and stamps oldTime for resume(); any other value shows
                        // the text, plays the beep/vibration, pauses, then restarts after one
                        // second.
                        int handleType = mISendTextListener.checkScanProductNo(result.getText());

                        if (handleType == SCAN_CODE_HANDLE_TYPE_GOODS_EXISTS) {
                            barcodeView.pause();
                        } else if (handleType == SCAN_CODE_HANDLE_TYPE_GOODS_QUERYING) {
                            barcodeView.pause();
                            oldTime = System.currentTimeMillis();
                        } else {
                            barcodeView.setStatusText(result.getText());
                            beepManager.playBeepSoundAndVibrate();
                            barcodeView.pause();
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });

        iv = view.findViewById(R.id.ivRight);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFlash(v);
            }
        });
    }

    /**
     * Values the listener returns; the two non-zero ones match the cases its interface documents.
     */
    public static int SCAN_CODE_HANDLE_TYPE_GOODS_QUERYING = -2;
    public static int SCAN_CODE_HANDLE_TYPE_GOODS_EXISTS = -1;
    public static int SCAN_CODE_HANDLE_TYPE_NO_NEEDS = 0;

    ImageView iv;

    private void clickFlash(View v) {
        if (v.isSelected()) {
            v.setSelected(false);
            barcodeView.setTorchOff();
        } else {
            v.setSelected(true);
            barcodeView.setTorchOn();
        }
    }

    public void OnClick(View view) {
        click(view);
    }

    public void click(View v) {

        if (v.getId() == R.id.ivRight) {
            clickFlash(v);
        }
    }


    /**
     * Static, so it holds no implicit reference to the fragment; message contents are ignored, so
     * every message means resume the scanner.
     */
    static class HMyHandler extends MyHandler<ScanCodeFragment> {
        HMyHandler(ScanCodeFragment t) {
            super(t);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops once the fragment has been collected; any exception from resuming is printed
            // rather than rethrown.
            if (get().get() == null) {
                return;
            }
            try {
                get().get().barcodeView.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing resumes at once, skipping the one-second lookup delay that resume() applies.
        if (hidden) {
            mHandler.removeCallbacksAndMessages(null);
            barcodeView.pause();
        } else {
            barcodeView.resume();
        }
    }

    /**
     * Fragments get no key callbacks, so the hosting activity must forward key events here;
     * returns whether the scanner view consumed the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeView.onKeyDown(keyCode, event);
    }
}
