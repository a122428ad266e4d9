/*
 * Screen that hosts a CameraFragment, listens for its scan results and returns the first non-empty
 * code to the caller. start() launches it for a result with REQUEST_CODE_SCAN. When a code
 * arrives, it sets RESULT_OK with the text under RESULT_DATA_KEY_SCAN and finishes.
 */
package com.garderix.suit.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garderix.suit.R;
import com.fenvinix.base.activitiy.BaseActivity;

import qiu.niorgai.StatusBarCompat;

/**
 * 扫码
 */
public class ScanCodeActivity extends BaseActivity implements ISendTextListener {
    public static final int REQUEST_CODE_SCAN = 321;
    public static final String RESULT_DATA_KEY_SCAN = "code";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    CameraFragment mScanCodeFragment;

    @Override
    public void initView() {
        StatusBarCompat.translucentStatusBar(this, true);
        mScanCodeFragment =
                CameraFragment.newInstance();
        mScanCodeFragment.setISendTextListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_activity_gift_verification_scan, mScanCodeFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, hiding the fragment's own light button so the flash is controlled
        // only through ivRight.
        mScanCodeFragment.getView().findViewById(R.id.iv_sb_fragment_scan_camera_light).setVisibility(View.GONE);
    }

    public void OnClick(View v) {
        int i = v.getId();
        if (i == R.id.ivLeft) {
            onBackPressed();
        } else if (i == R.id.ivRight) {
            clickFlash(v);
        }
    }

    /**
     * The button's selected state mirrors the flash: each click flips both together.
     */
    private void clickFlash(View v) {
        if (v.isSelected()) {
            mScanCodeFragment.toggleFlashMode(false);
            v.setSelected(false);
        } else {
            mScanCodeFragment.toggleFlashMode(true);
            v.setSelected(true);
        }
    }

    /**
     * Empty content is ignored and the screen stays open; the return is always 0 whatever
     * happened.
     */
    @Override
    public int checkScanProductNo(String content) {

        if(!TextUtils.isEmpty(content)){
            setResult(Activity.RESULT_OK,new Intent().putExtra(RESULT_DATA_KEY_SCAN,content));
            finish();
        }

        return 0;
    }
}
