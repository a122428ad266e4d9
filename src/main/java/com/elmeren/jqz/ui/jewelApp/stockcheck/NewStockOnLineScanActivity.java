/*
 * Runs an online stock count for one order: it loads the order's expected barcodes from the server
 * or from a local LitePal cache, then marks each scanned barcode as counted or adds it as an extra
 * entry. Barcodes arrive through `checkScanProductNo` from one of three input fragments (camera,
 * Bluetooth, typed entry). Unknown barcodes go to a presenter lookup, and
 * `showStockCheckQueryBarCode` then opens an add dialog, an other-store dialog or a not-match
 * dialog. `mBarcodeList` and the `mapData` index must stay in step for every add or delete.
 * "Complete" uploads the changed entries in batches of `pointsDataLimit`, counts the responses,
 * and opens the success screen once every batch has succeeded.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garderix.suit.ui.BluetoothFragment;
import com.garderix.suit.ui.CameraFragment;
import com.garderix.suit.ui.EditTextFragment;
import com.garderix.suit.ui.ISendTextListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.ui.jewelApp.stockcheck.success.StockCheckSuccessActivity;
import com.elmeren.jqz.ui.jewelQuery.barcodequery.JewelryDetailsActivity;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog;
import com.elmeren.jqz.widgets.dialog.PopupDialog;
import com.fenvinix.base.Single;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.GlideUtilsKt;
import com.fenvinix.base.tools.MyLogger;
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeBean;
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckOnlineDataBean;
import com.fenvinix.store.data.model.stockCheck.StockOrderNoBean;
import com.fenvinix.store.data.model.stockCheck.StockOrderNoDataBean;
import com.fenvinix.store.stockCheck.StockCheckContract;
import com.fenvinix.store.stockCheck.StockCheckPresenter;
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeBean;
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeDataBean;
import com.jude.rollviewpager.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class NewStockOnLineScanActivity extends BaseMvpActivity<StockCheckPresenter> implements StockCheckContract.View, View.OnClickListener, ISendTextListener {

    /**
     * Shows how many entries have a non-zero check status; `changeScanCount` recomputes it.
     */
    TextView mTvCheckedCount;
    /**
     * Shows "/" followed by the full entry count, next to the checked count.
     */
    TextView mTvCheckTotal;
    /**
     * Container `ft_scan` holds whichever input fragment is current; `ll_scan` is the product
     * detail panel, shown only when the jewelry tips setting is on.
     */
    View fl_tab_camera, fl_tab_bluetooth, fl_tab_input, ft_scan, ll_scan;
    protected BluetoothFragment mBluetoothFragment;
    CameraFragment mScanCodeFragment;
    EditTextFragment mEditTextFragment;
    /**
     * Holds the index of the currently shown input fragment, the same as the tab index passed to
     * `showFragment`.
     */
    protected int index;
    /**
     * Holds the input fragment currently shown in `ft_scan`; `showFragment` hides it before
     * showing another and returns early when asked to show it again.
     */
    protected Fragment oldFragment;

    private ImageView mIvImg;
    private TextView mTvPName;
    private TextView mTvPValue;
    private TextView mTvStatus;

    /**
     * Store name of the current order, read from the local order record; a looked-up product is
     * treated as same-store only when its store name equals this value.
     */
    private String mShopName;
    /**
     * Mirrors the "stock_check_show_jewelry_tips" preference, re-read in `onResume`; when true
     * every scan is looked up even if the barcode is already in the list.
     */
    private boolean isOpenJewelryDetailTips = false;

    /**
     * Holds every entry of this count. Status 0 means not yet counted, 1 means scanned and found
     * in the order, and 2 means added by the user outside the order.
     */
    private List<OnlineStockCheckBarCodeBean> mBarcodeList = new ArrayList<OnlineStockCheckBarCodeBean>();
    private RecyclerView mRvBarcode;
    private BaseQuickAdapter<OnlineStockCheckBarCodeBean, BaseViewHolder> mBarcodeAdapter;
    /**
     * Most recent scanned or confirmed barcode; `insertBarcode` and
     * `checkNotExistOrUpdateBarcodeInOrderList` both read it, so it must be set before either is
     * called.
     */
    private String lastText;

    /**
     * Number of upload batches sent by `submitBarCode`; upload ends when `resultTime` reaches this
     * value.
     */
    private int isLastTime = 0;
    /**
     * Counts upload responses, success or error, so the code can tell when the last batch has
     * answered.
     */
    private int resultTime = 0;
    //所有的数据是否上传成功，若有出错置为false
    private boolean isUploadAll = true;
    //判断是否在上传中
    private boolean isUpload = false;
    /**
     * Largest number of entries sent in one upload request.
     */
    int pointsDataLimit=50;


    /**
     * Set when the screen was opened with key "1", meaning the list came from the local cache
     * rather than from the server.
     */
    private boolean isNativeCashScan = false;
    private String phone;

    /**
     * Order number from the "data" extra; it keys every server request and every cached row,
     * together with the phone.
     */
    private String stockOrderNo;

    /**
     * These four lists collect the server's per-barcode results across all batches and are passed
     * to the success screen.
     */
    private ArrayList<String> addExistList = new ArrayList<String>();
    private ArrayList<String> notExistList = new ArrayList<String>();
    private ArrayList<String> checkFailList = new ArrayList<String>();
    private ArrayList<String> addFailList = new ArrayList<String>();
    /**
     * Number of entries uploaded, shown on the success screen; set in `submitBarCode`.
     */
    private int total;

    private EditText mExplainEditText;
    private PopupDialog mDialog;
    private PopupDialog mConfirmDialog;
    private TextView mAddTvNo;

    private StockCheckNotMatchDialog stockCheckNotMatchDialog;
    private ConfirmCancelDialog otherShopBarcodeDialog;


    /**
     * Ensures old cached rows for this phone and order are deleted only once, on the first save of
     * a server-loaded list, so later saves only add.
     */
    boolean isDeleteOldOrderData = false;


    private ConfirmCancelDialog mConfirmCancelDialog;
    private ConfirmCancelDialog mExitDialog;

    /**
     * Shown on exit while an upload is running; confirming finishes the screen without waiting for
     * the batch responses.
     */
    private void openNotUploadDialog() {
        mConfirmCancelDialog = new ConfirmCancelDialog(this, true);
        mConfirmCancelDialog.setParameter("", false,
                "请做好数据上传或者本地缓存，现在是否退出？", true, "取消", true, "确定", true);
        mConfirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                finish();
                closeDialog();
            }
        });
        mConfirmCancelDialog.show();
    }

    /**
     * Shown on exit when no upload is running; confirming finishes the screen and drops unsaved
     * scans.
     */
    private void openExitDialog() {
        mExitDialog = new ConfirmCancelDialog(this, true);
        mExitDialog.setParameter("", false, "您本次盘点未完成，现在是否退出？", true, "取消", true, "确定", true);
        mExitDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                finish();
                closeDialog();
            }
        });
        mExitDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_off_line_scan_new;
    }

    /**
     * Maps each barcode to its index in `mBarcodeList` for constant-time lookup on every scan. Any
     * insert or removal that shifts positions must rebuild or update it.
     */
    private Map<String, Integer> mapData = new HashMap<String, Integer>();

    @Override
    public void initView() {
        // The extras must hold "data" (the order number); a missing bundle would fail here before
        // any view is set up.
        Bundle bundle = getIntent().getExtras();
        stockOrderNo = bundle.getString("data");
        StockOrderNoBean mOrderNoBean = LitePal.where("orderNo=?", stockOrderNo).findFirst(StockOrderNoBean.class);
        if (mOrderNoBean != null) {
            mShopName = mOrderNoBean.getStoreName();
        }
        phone = SPUtils.Companion.getString(this, "phone", "0");


        initTitleBar();
        mTvCheckedCount = findViewById(R.id.tv_activity_stock_off_line_scan_new_checked);
        mTvCheckTotal = findViewById(R.id.tv_activity_stock_off_line_scan_new_total);
        fl_tab_camera = findViewById(R.id.fl_tab_camera);
        fl_tab_bluetooth = findViewById(R.id.fl_tab_bluetooth);
        fl_tab_input = findViewById(R.id.fl_tab_input);
        ft_scan = findViewById(R.id.ft_scan);
        ll_scan = findViewById(R.id.ll_scan);
        // Opens the product detail screen only after a lookup has filled the product name, so
        // tapping an empty panel does nothing.
        ll_scan.setOnClickListener(view -> {
            if (!StringUtils.isEmpty(lastText) && mTvPName.getText() != null && !StringUtils.isEmpty(mTvPName.getText().toString())) {
                Intent intent = new Intent(this, JewelryDetailsActivity.class);
                intent.putExtra("barcode", lastText);
                startActivity(intent);
            }
        });
        mIvImg = findViewById(R.id.iv_activity_stock_off_line_scan_new_img);
        mTvPName = findViewById(R.id.tv_activity_stock_off_line_scan_new_pname);
        mTvPValue = findViewById(R.id.tv_activity_stock_off_line_scan_new_pvalue);
        mTvStatus = findViewById(R.id.tv_activity_stock_off_line_scan_new_status);
        // Gives the camera fragment a fixed 400dp area; `showFragment` switches this to wrap
        // content for the other inputs.
        ViewGroup.LayoutParams layoutParams = ft_scan.getLayoutParams();
        layoutParams.height = Util.dip2px(this, 400);
        ft_scan.setLayoutParams(layoutParams);
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("设置");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> {
            startActivity(new Intent(this, StockCheckSettingActivity.class));
        });
        mRvBarcode = findViewById(R.id.rv_activity_stock_offline_scan_recycler_view);
        TextView tvSave = findViewById(R.id.tv_activity_stock_offline_scan_save);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(this);
        TextView tvUpload = findViewById(R.id.tv_activity_stock_offline_scan_upload);
        tvUpload.setText("完成盘点");
        tvUpload.setOnClickListener(this);

        fl_tab_camera.setOnClickListener(this);
        fl_tab_bluetooth.setOnClickListener(this);
        fl_tab_input.setOnClickListener(this);
        fl_tab_camera.setSelected(true);
        fl_tab_bluetooth.setSelected(false);
        fl_tab_input.setSelected(false);
        // The camera fragment is the first one shown, so it is recorded as `oldFragment` for later
        // tab switches.
        oldFragment = mScanCodeFragment = CameraFragment.newInstance();
        mBluetoothFragment = BluetoothFragment.newInstance();
        mEditTextFragment = EditTextFragment.newInstance();
        // All three inputs report barcodes back to this activity through `checkScanProductNo`.
        mScanCodeFragment.setISendTextListener(this);
        mEditTextFragment.setISendTextListener(this);
        mBluetoothFragment.setISendTextListener(this);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        mFragmentManager.beginTransaction().add(R.id.ft_scan, mScanCodeFragment).commit();
        mBarcodeAdapter = new BarcodeAdapter(mBarcodeList);
        mBarcodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_activity_stock_check_online_scan_item_delete) {
                // Only entries that were saved to LitePal have a positive id; new entries from
                // `insertBarcode` or server rows not yet saved are removed from memory only.
                if (mBarcodeList.get(position).getId() > 0) {
                    LitePal.delete(OnlineStockCheckBarCodeBean.class, mBarcodeList.get(position).getId());
                }
                mapData.remove(mBarcodeList.get(position).getBarCode());
                mBarcodeList.remove(position);
                //删除后重建条码与位置的对应关系
                mapData.clear();
                for (int j = 0; j < mBarcodeList.size(); j++) {
                    mapData.put(mBarcodeList.get(j).getBarCode(), j);
                }
                changeScanCount();
                mBarcodeAdapter.notifyDataSetChanged();
            }
        });
        mRvBarcode.setLayoutManager(new GridLayoutManager(this, 2));
        mRvBarcode.setAdapter(mBarcodeAdapter);

        stockCheckNotMatchDialog = new StockCheckNotMatchDialog(this);
        // Handles barcodes with no product record: confirming inserts the barcode unless it is
        // already in the list (then it is only marked), and both buttons resume scanning.
        stockCheckNotMatchDialog.setStockCheckNotMatchDialogConfirmListener(new StockCheckNotMatchDialogConfirmListener() {
            @Override
            public void closeDialog() {
                mScanCodeFragment.delayScan();
            }

            @Override
            public void confirmResult(String barcode) {
                // `confirmResult` passes the barcode from the dialog back, and it becomes
                // `lastText` so the check and insert below act on it.
                lastText = barcode;
                if (checkNotExistOrUpdateBarcodeInOrderList(true)) {
                    insertBarcode();
                }
                mScanCodeFragment.delayScan();
            }
        });

        otherShopBarcodeDialog = new ConfirmCancelDialog(this, true);
        otherShopBarcodeDialog.setParameter("温馨提示", "本货品属于其他门店，是否继续添加？", "取消", "确定");
        // Shown when a known product belongs to a different store; confirming inserts `lastText`
        // as a status 2 entry with an empty explanation.
        otherShopBarcodeDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                mScanCodeFragment.delayScan();
                closeDialog();
            }

            @Override
            public void onConfirm() {
                insertBarcode();
                mScanCodeFragment.delayScan();
                closeDialog();
            }
        });

        // Key "1" means resuming a locally cached count; any other value loads the order's barcode
        // list from the server, answered in `showListStockCheckBarCode`.
        if ("1".equals(getIntent().getExtras().getString("key"))) {
            isNativeCashScan = true;
            getPreviousBarcodeList();
        } else {
            getPresenter().requestBarcodeList(stockOrderNo);
        }
    }

    private void initTitleBar() {
        TitleBarHome titleBar = new TitleBarHome(this, "库存盘点");
        // While `isUpload` is set, a warning about unsaved data replaces the normal exit prompt.
        titleBar.setOnLeftButtonClickListener(() -> {
            if (!isUpload) {
                openExitDialog();
            } else {
                openNotUploadDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!isUpload) {
            openExitDialog();
        } else {
            openNotUploadDialog();
        }
    }


    @Override
    public void showListOnlineStockCheckOrders(StockOrderNoDataBean onlineStockCheckOrderDataBean) {

    }

    @Override
    public void showOrderNoList(StockOrderNoDataBean stockOrderNoDataBean) {

    }

    /**
     * During an upload, an error counts as one batch response and marks the whole upload as
     * failed, so the success screen is not opened. Outside an upload it came from a barcode
     * lookup, so scanning resumes.
     */
    @Override
    public void onError(String str) {
        if (isUpload) {
            isUploadAll = false;
            resultTime++;
            // When the failed response is the last one expected, the counters reset so a new
            // upload can start cleanly.
            if (resultTime == isLastTime) {
                resultTime = 0;
                isLastTime = 0;
                isUpload = false;
            }
        } else {
            mScanCodeFragment.delayScan();
        }
        showToast(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_tab_camera:
                showFragment(0);
                break;
            case R.id.fl_tab_bluetooth:
                showFragment(1);
                break;
            case R.id.fl_tab_input:
                showFragment(2);
                break;

            case R.id.tv_activity_stock_offline_scan_save://保存
                saveBarcodeList();
                break;
            case R.id.tv_activity_stock_offline_scan_upload://完成盘点
                openConfirmDialog();
                break;
            case R.id.tv_common_delete_dialog_cancel:
            case R.id.tv_activity_stock_check_online_scan_cancel:
                closeDialog();
                mScanCodeFragment.delayScan();
                break;
            // Upload confirmation button from `openConfirmDialog`.
            case R.id.tv_common_delete_dialog_ok://上传数据
                mScanCodeFragment.delayScan();
                if (mBarcodeList.size() < 1) {
                    showToast("没有可以上传的数据");
                    mScanCodeFragment.delayScan();
                } else {
                    submitBarCode();
                    closeDialog();
                }
                break;
            // Add button of `openAddDialog`. `insertBarcode` runs before `closeDialog` because it
            // reads the explanation only while that dialog is still showing.
            case R.id.tv_activity_stock_check_online_scan_ok:
                insertBarcode();
                closeDialog();
                mScanCodeFragment.delayScan();
                break;
        }
    }

    //保存到本地缓存
    private void saveBarcodeList() {
        // Without a scheduler, the save runs synchronously on the calling thread. An exception
        // thrown in `subscribe` reaches `onError` and shows the failure toast.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Clears this phone and order's earlier cache once before the first save, so a
                // server-loaded list does not pile onto an older cached copy.
                if (!isNativeCashScan && !isDeleteOldOrderData) {  //是否初始化原来的缓存
                    LitePal.deleteAll(OnlineStockCheckBarCodeBean.class, "phone=? and orderNo=?",
                            SPUtils.Companion.getString(NewStockOnLineScanActivity.this, "phone", "0"), stockOrderNo);
                    isDeleteOldOrderData = true;
                }
                LitePal.saveAll(mBarcodeList);
                // These two preference values record that a cached online count exists and for
                // which order; a fully successful upload resets them.
                SPUtils.Companion.putString(NewStockOnLineScanActivity.this, "stock_check_online", "1");
                SPUtils.Companion.putString(NewStockOnLineScanActivity.this, "stock_check_online_no", stockOrderNo);
                emitter.onNext(true);
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                showToast("保存成功!");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("保存失败!");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Index 0 shows the camera, 1 the Bluetooth input and 2 typed entry. The camera's `onResume`
     * and `onPause` are called directly so it only decodes while its tab is active.
     */
    private void showFragment(int i) {
        hideKeyboard();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (i == 0) {
            if (isOpenJewelryDetailTips) {
                ll_scan.setVisibility(View.VISIBLE);
            }
            mScanCodeFragment.onResume();
            ViewGroup.LayoutParams layoutParams = ft_scan.getLayoutParams();
            layoutParams.height = Util.dip2px(this, 400);
            ft_scan.setLayoutParams(layoutParams);
            // Layout and panel visibility are updated before this check, so clicking the current
            // tab again still refreshes them without a new transaction.
            if (mScanCodeFragment == oldFragment) return;
            if (oldFragment != null) transaction.hide(oldFragment);
            if (!mScanCodeFragment.isAdded()) {
                // The tag is the tab index as a string; a fragment is added on first use and only
                // shown afterwards.
                transaction.add(R.id.ft_scan, mScanCodeFragment, 0 + "");
            } else {
                transaction.show(mScanCodeFragment);
            }
            fl_tab_camera.setSelected(true);
            fl_tab_bluetooth.setSelected(false);
            fl_tab_input.setSelected(false);
            oldFragment = mScanCodeFragment;
            transaction.commit();
        } else if (i == 1) {
            if (isOpenJewelryDetailTips) {
                ll_scan.setVisibility(View.GONE);
            }
            mScanCodeFragment.onPause();
            ViewGroup.LayoutParams layoutParams = ft_scan.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ft_scan.setLayoutParams(layoutParams);
            if (mBluetoothFragment == oldFragment) return;
            if (oldFragment != null) transaction.hide(oldFragment);
            if (!mBluetoothFragment.isAdded()) {
                transaction.add(R.id.ft_scan, mBluetoothFragment, 1 + "");
            } else {
                transaction.show(mBluetoothFragment);
            }
            fl_tab_camera.setSelected(false);
            fl_tab_bluetooth.setSelected(true);
            fl_tab_input.setSelected(false);
            oldFragment = mBluetoothFragment;
            transaction.commit();
        } else if (i == 2) {
            if (isOpenJewelryDetailTips) {
                ll_scan.setVisibility(View.GONE);
            }
            mScanCodeFragment.onPause();
            ViewGroup.LayoutParams layoutParams = ft_scan.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ft_scan.setLayoutParams(layoutParams);
            if (mEditTextFragment == oldFragment) return;
            if (oldFragment != null) transaction.hide(oldFragment);
            if (!mEditTextFragment.isAdded()) {
                transaction.add(R.id.ft_scan, mEditTextFragment, 2 + "");
            } else {
                transaction.show(mEditTextFragment);
            }
            fl_tab_camera.setSelected(false);
            fl_tab_bluetooth.setSelected(false);
            fl_tab_input.setSelected(true);
            oldFragment = mEditTextFragment;
            transaction.commit();
        }
    }

    //上传到平台
    private void submitBarCode() {
        // Sets the upload state read by `onError`, `showUpdateOnlineStockCheck` and the exit
        // prompts, and resets the batch count for this run.
        isUpload = true;
        isUploadAll = true;
        isLastTime = 0;
        List<OnlineStockCheckBarCodeBean> mList = new ArrayList<OnlineStockCheckBarCodeBean>();
        for (OnlineStockCheckBarCodeBean mEntity : mBarcodeList) {
            // Only entries scanned (status 1) or added (status 2) are sent; uncounted entries stay
            // local.
            if ((1 == mEntity.getStockCheckStatus()) || (2 == mEntity.getStockCheckStatus())) {
                mList.add(mEntity);
            }
        }
        if (mList.size() < 1) {
            showToast("本次操作无修改！");
            mScanCodeFragment.delayScan();
            return;
        }

        //当条码数大于50条时
        Integer total = mList.size();
        this.total = mList.size();
        if (pointsDataLimit<total){
            //判断要分的批次
            int batch = total / pointsDataLimit;
            MyLogger.e("共有 ： "+total+"条，！ 分为 ："+batch+"批" );
            for (int i=0;i<batch;i++){
                // The sublist is serialized before it is cleared. Clearing it removes those rows
                // only from the local copy `mList`, so the next pass takes the following 50.
                List<OnlineStockCheckBarCodeBean> list = mList.subList(0, pointsDataLimit);
                getPresenter().updateOnlineStockCheck(stockOrderNo, SPUtils.Companion.getString(this, "user_jop_id_default", "未知"), Single.toJson(list));
                mList.subList(0,pointsDataLimit).clear();
                isLastTime++;
            }
            //多余数目
            if (!mList.isEmpty()){
                showLoading("上传中，请勿中断操作...");
                getPresenter().updateOnlineStockCheck(stockOrderNo, SPUtils.Companion.getString(this, "user_jop_id_default", "未知"), Single.toJson(mList));
                MyLogger.e("共有 ： "+total+"条，！ 多余数目为 ："+batch+"1批" );
                isLastTime++;
            }
        }else {
            // The count is raised before the request so the response handler sees the expected
            // total.
            isLastTime++;
            getPresenter().updateOnlineStockCheck(stockOrderNo, SPUtils.Companion.getString(this, "user_jop_id_default", "未知"), Single.toJson(mList));
        }
    }

    //上传提示
    private void openConfirmDialog() {
        mConfirmDialog = new PopupDialog(this, R.layout.dialog_common_delete, true);
        TextView title = mConfirmDialog.findViewById(R.id.tv_common_delete_dialog_title);
        title.setText("确定提交本次盘点操作吗?");
        mConfirmDialog.findViewById(R.id.tv_common_delete_dialog_cancel).setOnClickListener(this);
        mConfirmDialog.findViewById(R.id.tv_common_delete_dialog_ok).setOnClickListener(this);
        mConfirmDialog.show();
    }

    //添加盘点条码
    private void openAddDialog(String text) {
        // A new dialog is built each time, so the explanation field starts empty. Dismissing it by
        // any means resumes scanning.
        mDialog = new PopupDialog(this, R.layout.dialog_activity_stock_check_online_scan, true);
        mExplainEditText = mDialog.findViewById(R.id.et_activity_stock_check_online_scan_dialog);
        mExplainEditText.setText("");
        mAddTvNo = mDialog.findViewById(R.id.tv_activity_stock_check_online_scan_dialog_no);
        mAddTvNo.setText("条码(" + text + ")不在本次单号内,是否添加?");
        mDialog.findViewById(R.id.tv_activity_stock_check_online_scan_ok).setOnClickListener(this);
        mDialog.findViewById(R.id.tv_activity_stock_check_online_scan_cancel).setOnClickListener(this);
        mDialog.setOnDismissListener(dialogInterface -> mScanCodeFragment.delayScan());
        mDialog.show();
    }

    /**
     * Dismisses every dialog that has been created, whichever one is open, so callers need not
     * track which dialog triggered them.
     */
    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
        if (mConfirmCancelDialog != null) {
            mConfirmCancelDialog.closeDialog();
        }
        if (otherShopBarcodeDialog != null) {
            otherShopBarcodeDialog.closeDialog();
        }
        if (mExitDialog != null) {
            mExitDialog.closeDialog();
        }
    }

    @Override
    public void showListStockCheckBarCode(OnlineStockCheckBarCodeDataBean bean) {
        // Each server entry is tagged with this order and phone so a later save stores it under
        // the same cache key. Each index `i` is stored as the list position, which holds because
        // the list starts empty.
        if (bean != null && bean.getData() != null) {
            for (int i = 0; i < bean.getData().size(); i++) {
                mapData.put(bean.getData().get(i).getBarCode(), i);
                OnlineStockCheckBarCodeBean mEntity = bean.getData().get(i);
                mEntity.setOrderNo(stockOrderNo);
                mEntity.setPhone(phone);
                mBarcodeList.add(mEntity);
            }
            changeScanCount();
            mBarcodeAdapter.setNewData(mBarcodeList);
        }
    }

    private void getPreviousBarcodeList() {
        // Restores a cached count for this phone and order; the cached statuses carry over, so the
        // counts show earlier progress.
        List<OnlineStockCheckBarCodeBean> mList = LitePal.where("phone=? and orderNo=?", phone, stockOrderNo).find(OnlineStockCheckBarCodeBean.class);
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mapData.put(mList.get(i).getBarCode(), i);
            }
            mBarcodeList.addAll(mList);
            changeScanCount();
            mBarcodeAdapter.setNewData(mBarcodeList);
        }
    }


    @Override
    public void showUpdateOnlineStockCheck(StockCheckOnlineDataBean stockCheckOnlineDataBean) {
        // A response's result lists are appended to the totals from earlier batches; a missing
        // body still counts as a response below.
        if (stockCheckOnlineDataBean != null && stockCheckOnlineDataBean.getData() != null) {
            addExistList.addAll(stockCheckOnlineDataBean.getData().getAddExistList());
            notExistList.addAll(stockCheckOnlineDataBean.getData().getNotExistList());
            checkFailList.addAll(stockCheckOnlineDataBean.getData().getCheckFailList());
            addFailList.addAll(stockCheckOnlineDataBean.getData().getAddFailList());
        }
        resultTime++;
        // Once the last expected batch has answered, the upload ends. Only when no batch reported
        // an error are the cache flags and rows cleared and the success screen opened with the
        // combined results.
        if (resultTime == isLastTime) {
            isUpload = false;
            resultTime = 0;
            isLastTime = 0;
            hideLoading();
            if (isUploadAll) {
                String phone = SPUtils.Companion.getString(this, "phone", "0");
                SPUtils.Companion.putString(this, "stock_check_online", "0");
                SPUtils.Companion.putString(this, "stock_check_online_no", "");
                LitePal.deleteAll(OnlineStockCheckBarCodeBean.class, "phone=? and orderNo=?", phone, stockOrderNo);
                startActivity(new Intent(NewStockOnLineScanActivity.this, StockCheckSuccessActivity.class).putStringArrayListExtra("addExistList", addExistList).putStringArrayListExtra("addFailList", addFailList).putStringArrayListExtra("checkFailList", checkFailList).putStringArrayListExtra("notExistList", notExistList).putExtra("total", total).putExtra("key", 2));
                finish();
            }
        }
    }

    //扫描结果返回
    @Override
    public int checkScanProductNo(String text) {
        // `continueScan(false)` stops the camera after this hit; each path below ends by calling
        // `delayScan`, directly or through a dialog, to restart it.
        hideKeyboard();
        lastText = text;
        mScanCodeFragment.continueScan(false);
        // A barcode already in the list is marked here (status 0 becomes 1) or reported as already
        // counted. It is still looked up when detail tips are on, so the panel shows the product.
        if (checkNotExistOrUpdateBarcodeInOrderList(true) || isOpenJewelryDetailTips) {
            getPresenter().stockCheckQueryBarCode(lastText);
        } else {
            mScanCodeFragment.delayScan();
        }
        // The return value is not set per barcode here; it is always -1.
        return -1;
    }

    /**
     * 添加到盘点列表
     */
    public void insertBarcode() {
        OnlineStockCheckBarCodeBean mEntity = new OnlineStockCheckBarCodeBean();
        mEntity.setBarCode(lastText);
        mEntity.setPhone(phone);
        mEntity.setOrderNo(stockOrderNo);
        mEntity.setStockCheckStatus(2);
        // The explanation is taken only while the add dialog is open; the other-store and
        // not-match paths store an empty string.
        mEntity.setStockExplain(mDialog != null && mDialog.isShowing() && mExplainEditText != null ? mExplainEditText.getText().toString() : "");
        mBarcodeList.add(mEntity);
        changeScanCount();
        mBarcodeAdapter.notifyItemInserted(mBarcodeList.size() - 1);
        mBarcodeAdapter.notifyItemChanged(mBarcodeList.size() - 1, mBarcodeList.size());
        mRvBarcode.scrollToPosition(mBarcodeList.size() - 1);
        // The new entry is last, so its index is size minus one; entries from here have no
        // database id until saved.
        mapData.put(lastText, mBarcodeList.size() - 1);
    }

    /**
     * 条码不在本次单号列表内时返回true，否则更新盘点状态并返回false
     */
    private boolean checkNotExistOrUpdateBarcodeInOrderList(boolean update) {
        // Missing barcodes give null, and the method returns true so the caller can offer to add
        // it.
        Integer position = mapData.get(lastText);
        if (position != null) {
            // With update false, an entry already in the list is set to 1 whatever its current
            // status, and no "already counted" toast is shown. That case is used after a lookup,
            // when the scan path has already run the check once.
            if (mBarcodeList.get(position).getStockCheckStatus() == 0 || !update) {
                mBarcodeList.get(position).setStockCheckStatus(1);
                changeScanCount();
                mBarcodeAdapter.notifyItemChanged(position);
                mBarcodeAdapter.notifyItemChanged(position, mBarcodeList.size());
                mRvBarcode.scrollToPosition(position);
            } else {
                showToast("该产品已经盘点过了！");
            }
            return false;
        }
        return true;
    }

    @Override
    public void showStockCheckQueryBarCode(StockCheckQueryBarCodeDataBean bean) {
        if (bean.getData() != null) {//数据库有该产品信息
            StockCheckQueryBarCodeBean data = bean.getData();
            if (isOpenJewelryDetailTips) {
                GlideUtilsKt.show(StringUtils.INSTANCE.getImageUrl(getApplicationContext(), data.getPicUrl(), true), R.drawable.icon_default_small_pic, mIvImg, 18);
                mTvPName.setText(data.getProName());
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(data.getStockCheckStatus());
                StringBuilder sb = new StringBuilder();
                // Gold weight, main stone weight and price are each added only when they parse to
                // a value above zero, so the text lists only the values that are present.
                if (StringUtils.INSTANCE.stringToDouble(data.getGoldWeight()) > 0) {
                    sb.append("金重 ").append(StringUtils.INSTANCE.formatWeight(Double.parseDouble(data.getGoldWeight()), false)).append("g  ");
                }
                if (StringUtils.INSTANCE.stringToDouble(data.getMainStoneWeight()) > 0) {
                    sb.append("主石重  ").append(StringUtils.INSTANCE.formatWeight(data.getMainStoneWeight(), false)).append("ct  ");
                }
                if (StringUtils.INSTANCE.stringToDouble(data.getSalePrice()) > 0) {
                    sb.append("￥").append(StringUtils.INSTANCE.formatPrice(Double.parseDouble(data.getSalePrice()), false));
                }
                mTvPValue.setText(sb.toString());
            }
            // For a known product that is not in the order list, the user is asked to add it. An
            // empty `mShopName` or a different store name leads to the other-store prompt instead.
            if (checkNotExistOrUpdateBarcodeInOrderList(false)) {
                String storeName = data.getStoreName();
                if (!StringUtils.isEmpty(mShopName) && mShopName.equals(storeName)) {
                    openAddDialog(lastText);//弹窗询问是否添加该条码
                } else {
                    otherShopBarcodeDialog.show();
                }
            } else {
                mScanCodeFragment.delayScan();
            }
        } else {//产品未添加到数据库
            if (isOpenJewelryDetailTips) {
                resetJewelryDetail();
            }
            if (checkNotExistOrUpdateBarcodeInOrderList(true)) {
                // Unknown barcodes longer than 20 characters are rejected before the not-match
                // dialog is shown.
                if (lastText.length() > 20) {
                    showToast("条码长度不符合规则");
                    mScanCodeFragment.delayScan();
                    return;
                }
                //弹窗询问是否添加该条码
                stockCheckNotMatchDialog.showDialog();
                stockCheckNotMatchDialog.setBarcode(lastText);
            } else {
                mScanCodeFragment.delayScan();
            }
        }
    }

    @Override
    public void showAddBarCode(boolean successAddBarCode, StockCheckBarCodeDataBean addBarCodeDataBean) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a change made on the settings screen takes effect when the user
        // returns.
        mScanCodeFragment.setDecodeFormatAll(true);
        isOpenJewelryDetailTips = SPUtils.Companion.getBoolean("stock_check_show_jewelry_tips", true);
        if (isOpenJewelryDetailTips) {
            ll_scan.setVisibility(View.VISIBLE);
        } else {
            ll_scan.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes both counts from the whole list, so any status change or removal must be followed
     * by a call here.
     */
    private void changeScanCount() {
        int count = 0;
        for (OnlineStockCheckBarCodeBean mEntity : mBarcodeList) {
            if (mEntity.getStockCheckStatus() != 0) {
                count++;
            }
        }
        mTvCheckedCount.setText(String.valueOf(count));
        mTvCheckTotal.setText("/" + mBarcodeList.size());
    }

    /**
     * Clears the detail panel after a lookup finds no product, so details from the previous scan
     * are not left on screen.
     */
    private void resetJewelryDetail() {
        GlideUtilsKt.show("", 0, mIvImg, 18);
        mTvPName.setText("");
        mTvPValue.setText("");
        mTvStatus.setVisibility(View.INVISIBLE);
    }
}
