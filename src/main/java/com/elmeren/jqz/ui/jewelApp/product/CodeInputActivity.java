/*
 * Lets the user type a product barcode by hand instead of scanning it. initView sends the title
 * bar's history icon, the confirm button and the switch-to-scan row to a single click handler.
 * Each exit starts another screen and then finishes this one, so the screens replace each other
 * rather than stacking. A confirmed code is passed on to ProductInfoActivity.
 */
package com.elmeren.jqz.ui.jewelApp.product;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.activitiy.BaseActivity;

/**
 * 条码输入
 */
public class CodeInputActivity extends BaseActivity implements View.OnClickListener {
    //条形码输入框
    private EditText mEtInput;
    //输入完成确定
    private TextView mTvInputOk;
    private ImageView mIvTitleBarRight;
    //切换扫描
    private LinearLayout mLlInputChangeScan;

    @Override
    public void initView() {
        //设置标题栏
        TitleBarHome mTitleBarHome = new TitleBarHome(this, "二维码/条形码");
        mTitleBarHome.setOnLeftButtonClickListener(new TitleBarHome.OnLeftButtonClickListener() {
            // The title bar's back arrow opens the scanner instead of just closing, the same as
            // onBackPressed below.
            @Override
            public void onLeftButtonClick() {
                startActivity(new Intent(CodeInputActivity.this, NewScanProductCodeActivity.class));
                finish();
            }
        });
        //历史扫描
        mIvTitleBarRight = findViewById(com.tordatro.table.R.id.ivTitleBarRight);
        mIvTitleBarRight.setImageResource(R.drawable.icon_scan_small_history);
        mIvTitleBarRight.setOnClickListener(this);
        mIvTitleBarRight.setVisibility(View.VISIBLE);
        //输入条形码
        mEtInput = findViewById(R.id.et_activity_code_input);
        //输入完成确定
        mTvInputOk = findViewById(R.id.tv_activity_code_input_ok);
        mTvInputOk.setOnClickListener(this);
        //切换扫描
        mLlInputChangeScan = findViewById(R.id.ll_activity_code_input_change_scan);
        mLlInputChangeScan.setOnClickListener(this);
    }

    @Override
    public void onError(String tag) {
        showToast(tag);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The history icon's id comes from another module's R class, so it is compared against
        // that id and not this app's.
        if (id == com.tordatro.table.R.id.ivTitleBarRight) {
            //        历史扫描记录
            startActivity(new Intent(CodeInputActivity.this, ScanHistoryActivity.class));
            finish();
        } else if (id == R.id.ll_activity_code_input_change_scan) {
//                切换扫描方式
            startActivity(new Intent(this, NewScanProductCodeActivity.class));
            finish();
        } else if (id == R.id.tv_activity_code_input_ok) {
//                条形码非空判断、跳转商品详情
            if (StringUtils.INSTANCE.isEmpty(mEtInput)) {
                showToast("条码号不能为空！");
                return;
            }
            // The code is trimmed before it is sent, so "  6901234 " arrives as "6901234".
            String inputData = mEtInput.getText().toString().trim();
            Intent mIntent = new Intent(this, ProductInfoActivity.class);
            mIntent.putExtra("data", inputData);
            // key is a source tag: this screen sends codeInput, the scanner sends capture and the
            // history list sends scanHistory.
            mIntent.putExtra("key", "codeInput");
            startActivity(mIntent);
            finish();
        }
    }

    //    返回键回到扫码页
    @Override
    public void onBackPressed() {
        // super finishes the screen as usual; the extra start reopens the scanner, so back leads
        // there rather than to whatever was below.
        super.onBackPressed();
        startActivity(new Intent(CodeInputActivity.this, NewScanProductCodeActivity.class));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_input;
    }
}
