/*
 * Entry screen with two text buttons: one opens the scan history and the other opens the barcode
 * scanner. Unlike the other screens it does not finish itself, so it stays below whichever screen
 * it opens.
 */
package com.elmeren.jqz.ui.jewelApp.product;

import android.view.View;
import android.widget.TextView;

import com.elmeren.jqz.R;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.activitiy.BaseActivity;

/**
 * 扫码 |传图
 */
public class ScanUploadImageActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvHistory;
    private TextView mTvScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_upload_image;
    }

    @Override
    public void initView() {
        //设置标题栏
        TitleBarHome mTitleBarHome = new TitleBarHome(this, "扫码传图");
//        历史记录
        mTvHistory = findViewById(R.id.tv_activity_scan_upload_image_history);
        mTvHistory.setOnClickListener(this);
//        扫码传图
        mTvScan = findViewById(R.id.tv_activity_scan_upload_image_scan);
        mTvScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_scan_upload_image_history:
//                历史记录
                startActivity(ScanHistoryActivity.class);
                break;
            case R.id.tv_activity_scan_upload_image_scan:
//                条码扫描
                startActivity(NewScanProductCodeActivity.class);
                break;
        }
    }
}
