/*
 * Turns a barcode or QR code into a product lookup. A CameraFragment placed in the layout decodes
 * the camera feed and reports codes through checkScanProductNo. A picture chosen with ImagePicker
 * is handed to the same fragment to decode from the file. A code is kept in proCode, live parsing
 * is stopped and the presenter is asked for the product; showProductInfo then either opens
 * ProductInfoActivity with that code or calls delayScan on the fragment and shows a toast. The
 * input and history rows replace this screen with the manual-entry or history screen.
 */
package com.elmeren.jqz.ui.jewelApp.product;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garderix.suit.ui.CameraFragment;
import com.garderix.suit.ui.ISendTextListener;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StatusBarUtils;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.store.data.model.product.ProductInfoDataBean;
import com.fenvinix.store.product.ProductContract;
import com.fenvinix.store.product.ProductPresenter;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;

import java.io.File;
import java.util.List;

/**
 * 扫描商品条码
 */
public class NewScanProductCodeActivity extends BaseMvpActivity<ProductPresenter> implements ProductContract.View, View.OnClickListener, ISendTextListener {
    //   扫描框
    CameraFragment mScanCodeFragment;
    //    照片选择
    private LinearLayout mLlPicture;
    //    手动输入
    private LinearLayout mLlInput;
    //    历史扫描
    private LinearLayout mLlHistory;
    //    图片选择器
    private ImagePicker imagePicker;
    //    缓存图片路径
    private String cachePath;
    /**
     * Holds the last decoded code; checkScanProductNo writes it and showProductInfo reads it when
     * the lookup result arrives.
     */
    private String proCode = "";

    /**
     * Holds the picked image's path so mRunnable can read it when the handler runs it.
     */
    private String filePath = "";
    /**
     * The activity is built on the main thread, so this handler uses the main looper and posted
     * work runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_product_code_new;
    }

    @Override
    public void initView() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        StatusBarUtils.immersiveStatusBar(this, mToolbar, 0.2f);
        //设置标题栏
        TextView tvTitle = findViewById(com.tordatro.table.R.id.tvTitle);
        tvTitle.setText("扫码传图");

        addScanCodeFragment();
        //手动输入
        mLlInput = findViewById(R.id.ll_activity_scan_product_code_input);
        mLlInput.setOnClickListener(this);
//        照片选择
        mLlPicture = findViewById(R.id.ll_activity_scan_product_code_picture);
        mLlPicture.setOnClickListener(this);
//        历史扫描
        mLlHistory = findViewById(R.id.ll_activity_scan_product_code_history);
        mLlHistory.setOnClickListener(this);
        //初始化图片路径
        cachePath = getExternalFilesDir(null) + "/mypics/photos/";
        File file = new File(cachePath);
        // mkdirs also creates any missing parent folders, so both mypics and photos exist after
        // the first run.
        if (!file.exists()) {
            //如果不存在缓存目录则创建一个
            file.mkdirs();
        }
        //初始化图片选择器
        imagePicker = new ImagePicker().pickType(ImagePickType.SINGLE)
                .needCamera(false).displayer(new GlideImagePickerDisplayer());
    }

    private void addScanCodeFragment() {
        // Below API 21 (LOLLIPOP) no fragment is added and only a toast is shown.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            showToast("暂不支持安卓版本低于 21 的手机");
            return;
        }
        mScanCodeFragment = CameraFragment.newInstance();
        //设置扫码结果回调
        mScanCodeFragment.setISendTextListener(this);
        // The listener is set before the transaction is committed, so it is in place for the first
        // decoded code.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_activity_scan_product_code_scan, mScanCodeFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanCodeFragment.setDecodeFormatAll(true);
        mScanCodeFragment.setVisibleLight(false);
        mScanCodeFragment.setTipsText("将二维码/条码放入框内,即可自动扫描");
        mScanCodeFragment.isShowBarcodeResult(false);
    }

    @Override
    public void onError(String tag) {
        showToast(tag);
        // After an error the toast is shown and delayScan is called, because stopParseCode ran
        // before the lookup was sent.
        mScanCodeFragment.delayScan();
    }

    private void clickFlash(View view) {
        // The view's selected state doubles as the flash flag: selected means the flash is on, and
        // each call flips both.
        if (view.isSelected()) {
            mScanCodeFragment.toggleFlashMode(false);
            view.setSelected(false);
        } else {
            mScanCodeFragment.toggleFlashMode(true);
            view.setSelected(true);
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.ivRight:
                clickFlash(view);
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
//            手动输入条形码
            case R.id.ll_activity_scan_product_code_input:
                startActivity(new Intent(this, CodeInputActivity.class));
                finish();
                break;
//                选择照片
            case R.id.ll_activity_scan_product_code_picture:
                //调起选择器activity
                imagePicker.start(this, 0x111);
                break;
//                    历史扫描记录
            case R.id.ll_activity_scan_product_code_history:
                startActivity(new Intent(this, ScanHistoryActivity.class));
                finish();
                break;
            default:
        }
    }

    //接收选择图片的返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 0x111 is handled; any other result code does
        // nothing here.
        if (requestCode == 0x111 && resultCode == RESULT_OK) {
            if (data != null) {
                //返回的图片集合
                List<ImageBean> beanList = data.getParcelableArrayListExtra("ImageBeans");
                //图片路径
                String mImagePath = beanList.get(0).getImagePath();
                //处理图片
                parsePhoto(mImagePath);
            }
        }
    }

    /**
     * 解析图片
     */
    private void parsePhoto(String filePath) {
        // An empty path shows a toast and stops; otherwise the path is stored and decoding is
        // posted to mHandler instead of running inline in onActivityResult.
        if (TextUtils.isEmpty(filePath)) {
            showToast("图片提取失败！");
            return;
        }
        this.filePath = filePath;
        mHandler.post(mRunnable);

    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // parseFileBarcode decodes the stored file path, and only an empty result is handled
            // here, with a toast.
            String result = mScanCodeFragment.parseFileBarcode(filePath);
            if (StringUtils.INSTANCE.isEmpty(result)) {
                showToast("条码号识别失败！");
            }
        }
    };

    /**
     * 扫码获取条形码
     */
    @Override
    public int checkScanProductNo(String result) {
        // An empty code returns early and leaves parsing running; every path returns 0.
        if (StringUtils.INSTANCE.isEmpty(result)) {
            return 0;
        } else {
            //        商品详情
            proCode = result;
        }
        // Parsing is stopped before the presenter call; the failure paths in onError and
        // showProductInfo call delayScan on the fragment.
        mScanCodeFragment.stopParseCode();
        //商品验证
        getPresenter().getProductInfo(result);
        return 0;
    }

    private void toProductInfoPage(String proCode) {
        Bundle bundle = new Bundle();
        // The extras match the manual screen's: data holds the code, and key is capture.
        bundle.putString("data", proCode);
        bundle.putString("key", "capture");
        startActivity(new Intent(NewScanProductCodeActivity.this, ProductInfoActivity.class).putExtras(bundle));
        finish();
    }


    @Override
    public void showProductInfo(ProductInfoDataBean result) {
        // A null response and a response with null data both count as product not found.
        if (result == null || result.getData() == null) {
            mScanCodeFragment.delayScan();
            showToast("未查询到商品，请检查条码号！");
        } else {
            // jump to productInfo Activity
            toProductInfoPage(proCode);
        }
    }

    @Override
    public void getWxMemberManagerImageSize(@org.jetbrains.annotations.Nullable Integer size) {

    }

    @Override
    public void showEditProductInfoImage(@org.jetbrains.annotations.Nullable CommonBean result) {

    }
}
