/*
 * Offline stock-count screen: barcodes come in from a camera, Bluetooth or manual-input fragment,
 * all reporting through checkScanProductNo. Each barcode is checked against the saved list, looked
 * up through the presenter, and handled in showStockCheckQueryBarCode, which saves it, shows a
 * re-check dialog for a duplicate, or shows a not-match dialog for an unknown code. Saved barcodes
 * live in LitePal under the stored phone number and are mirrored newest-first in mData and its
 * two-column grid. lastText is the shared "current barcode" for all of these steps, and each
 * finished scan ends in mScanCodeFragment.delayScan(). Upload joins the list into a
 * comma-separated string, hands it to OnlineStockCheckingActivity and closes this screen.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.elmeren.jqz.ui.jewelQuery.barcodequery.JewelryDetailsActivity;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.PromptDialog;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.GlideUtilsKt;
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckOnlineDataBean;
import com.fenvinix.store.data.model.stockCheck.StockOrderNoDataBean;
import com.fenvinix.store.stockCheck.StockCheckContract;
import com.fenvinix.store.stockCheck.StockCheckPresenter;
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeBean;
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeDataBean;
import com.jude.rollviewpager.Util;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 盘点
 */

public class NewStockOffLineScanActivity extends BaseMvpActivity<StockCheckPresenter> implements StockCheckContract.View, View.OnClickListener, ISendTextListener {


    /**
     * Barcode currently being processed; it is set by checkScanProductNo or the not-match dialog
     * and read by the duplicate check, insertBarcode and the details click.
     */
    private String lastText;

    View fl_tab_camera;
    View fl_tab_bluetooth;
    View fl_tab_input;
    View ft_scan;
    View ll_scan;

    /**
     * Fragment currently shown in ft_scan; showFragment hides it before showing another and
     * compares against it to avoid re-adding the visible one.
     */
    protected Fragment oldFragment;
    protected int index;

    CameraFragment mScanCodeFragment;//扫码
    protected BluetoothFragment mBluetoothFragment;//蓝牙
    EditTextFragment mEditTextFragment;//手动输入

    private ImageView mIvImg;
    private TextView mTvPName, mTvPValue;
    private TextView mTvStatus, mTvCheckTotal;
    /**
     * Saved barcodes, newest at index 0; initView replaces this list with the LitePal result and
     * passes the new list to the adapter so both share it.
     */
    private List<StockCheckBarCodeBean> mData = new ArrayList<>();
    private BaseQuickAdapter<StockCheckBarCodeBean, BaseViewHolder> mAdapter;
    private StockCheckNotMatchDialog mStockCheckNotMatchDialog;
    /**
     * Shown when a barcode is already in mData; its dismiss listener resumes the camera.
     */
    private PromptDialog mReCheckDialog = PromptDialog.Companion.newInstance();
    /**
     * Stored phone number, used both to filter saved rows and as the userName of each new row.
     */
    private String phone;
    /**
     * Refreshed from preferences in onResume; when true, the detail panel is shown and duplicates
     * are still sent to the server so the panel can be filled.
     */
    private boolean isOpenJewelryDetailTips = false;


    @Override
    public void initView() {
        new TitleBarHome(this, "库存盘点");

        fl_tab_camera = findViewById(R.id.fl_tab_camera);
        fl_tab_bluetooth = findViewById(R.id.fl_tab_bluetooth);
        fl_tab_input = findViewById(R.id.fl_tab_input);
        ft_scan = findViewById(R.id.ft_scan);
        ll_scan = findViewById(R.id.ll_scan);
        // Opens the details screen only after a lookup has filled the product name, so an unknown
        // or cleared barcode does nothing.
        ll_scan.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(lastText) && mTvPName.getText() != null && !StringUtils.isEmpty(mTvPName.getText().toString())) {
                startActivity(new Intent(this, JewelryDetailsActivity.class)
                        .putExtra("barcode", lastText)
                );
            }
        });

        mIvImg = findViewById(R.id.iv_activity_stock_off_line_scan_new_img);
        mTvPName = findViewById(R.id.tv_activity_stock_off_line_scan_new_pname);
        mTvPValue = findViewById(R.id.tv_activity_stock_off_line_scan_new_pvalue);
        mTvStatus = findViewById(R.id.tv_activity_stock_off_line_scan_new_status);
        mTvCheckTotal = findViewById(R.id.tv_activity_stock_off_line_scan_new_total);
        TextView tvUpload = findViewById(R.id.tv_activity_stock_offline_scan_upload);
        tvUpload.setOnClickListener(this);

        // The camera fragment's container is fixed at 400dp; showFragment restores this for the
        // camera tab and switches to wrap_content for the other two.
        int dip2px = Util.dip2px(this, 400);
        ViewGroup.LayoutParams lp = ft_scan.getLayoutParams();
        lp.height = dip2px;
        ft_scan.setLayoutParams(lp);

        RecyclerView recyclerView = findViewById(R.id.rv_activity_stock_offline_scan_recycler_view);

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("设置");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> {
            startActivity(new Intent(this, StockCheckSettingActivity.class));
        });

        fl_tab_camera.setOnClickListener(this);
        fl_tab_bluetooth.setOnClickListener(this);
        fl_tab_input.setOnClickListener(this);

        // The camera tab starts selected to match the camera fragment added below.
        fl_tab_camera.setSelected(true);
        fl_tab_bluetooth.setSelected(false);
        fl_tab_input.setSelected(false);

        //扫码
        mScanCodeFragment = CameraFragment.newInstance();
        // Marking the camera fragment as current lets showFragment(0) return early instead of
        // adding it a second time.
        oldFragment = mScanCodeFragment;
        //蓝牙
        mBluetoothFragment = BluetoothFragment.newInstance();
        //输入
        mEditTextFragment = EditTextFragment.newInstance();

        mScanCodeFragment.setISendTextListener(this);
        mEditTextFragment.setISendTextListener(this);
        mBluetoothFragment.setISendTextListener(this);

        getSupportFragmentManager().beginTransaction().add(R.id.ft_scan, mScanCodeFragment).commit();

        // The newest barcode sits at position 0 and is highlighted red; for example, after
        // scanning A then B, B is red and A is white.
        mAdapter = new BaseQuickAdapter<StockCheckBarCodeBean, BaseViewHolder>(R.layout.item_activity_stock_offline_scan, mData) {
            @Override
            protected void convert(BaseViewHolder helper, StockCheckBarCodeBean item) {
                if (helper.getPosition() == 0) {
                    helper.setBackgroundColor(R.id.ll_item_activity_stock_offline_scan, getResources().getColor(R.color.red_ec4a4a));
                    helper.setTextColor(R.id.tv_item_activity_stock_offline_scan_no, getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundColor(R.id.ll_item_activity_stock_offline_scan, getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_item_activity_stock_offline_scan_no, getResources().getColor(R.color.font_dark_light));
                }
                helper.setText(R.id.tv_item_activity_stock_offline_scan_no, item.getBarCode());
                helper.addOnClickListener(R.id.iv_item_activity_stock_offline_scan_delete);
            }
        };

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_item_activity_stock_offline_scan_delete) {
                //从数据库里删除
                int delete = LitePal.deleteAll(StockCheckBarCodeBean.class, "barCode=?", mData.get(position).getBarCode());
                showToast(delete + "条数据已删除！");
                mData.remove(position);
                changeScanCount();
                mAdapter.notifyDataSetChanged();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter);

        mStockCheckNotMatchDialog = new StockCheckNotMatchDialog(this);
        // closeDialog only resumes scanning; confirmResult takes the dialog's text as the new
        // barcode and repeats the duplicate check before saving it or showing the re-check dialog.
        mStockCheckNotMatchDialog.setStockCheckNotMatchDialogConfirmListener(new StockCheckNotMatchDialogConfirmListener() {
            @Override
            public void closeDialog() {
                mScanCodeFragment.delayScan();
            }

            @Override
            public void confirmResult(String text) {
                lastText = text;

                if (checkNotExistInOrderList()) {
                    insertBarcode();
                    mScanCodeFragment.delayScan();
                } else {
                    openDialog();
                }
            }
        });

        mReCheckDialog.setOnDismissListener(() -> mScanCodeFragment.delayScan());

        // With no stored phone the list stays empty and nothing is loaded from the database.
        phone = SPUtils.Companion.getString(this, "phone", "");
        if (!StringUtils.isEmpty(phone)) {
            mData = LitePal.where("userName=?", phone).find(StockCheckBarCodeBean.class);
            changeScanCount();
            mAdapter.setNewData(mData);
        }
    }

    /**
     * This screen only reacts to the barcode lookup result and errors; these other contract
     * callbacks do nothing here.
     */
    @Override
    public void showAddBarCode(boolean resultCode, StockCheckBarCodeDataBean result) {

    }

    @Override
    public void showListStockCheckBarCode(OnlineStockCheckBarCodeDataBean result) {

    }

    @Override
    public void showOrderNoList(StockOrderNoDataBean result) {

    }

    @Override
    public void onError(String msg) {
        // A failed lookup leaves the barcode unsaved and resumes scanning.
        mScanCodeFragment.delayScan();
        showToast(msg);
    }

    @Override
    public void showUpdateOnlineStockCheck(StockCheckOnlineDataBean result) {

    }

    @Override
    public void showListOnlineStockCheckOrders(StockOrderNoDataBean result) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_off_line_scan_new;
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
            case R.id.tv_activity_stock_offline_scan_upload://上传
                // The size check also guarantees initBarCode has a trailing comma to delete.
                if (mData.size() < 1) {
                    showToast("没有录入可以上传的条码");

                    return;
                } else {
                    startActivity(new Intent(getApplicationContext(), OnlineStockCheckingActivity.class)
                            .putExtra("data", initBarCode()).putExtra("key", 0));
                    // Finishing here means returning from the online screen does not come back to
                    // this list.
                    finish();
                }
                break;
        }
    }

    /**
     * Joins barcodes in mData order, so ["B", "A"] becomes "B,A"; deleteCharAt strips the last
     * comma and needs a non-empty list.
     */
    private String initBarCode() {
        StringBuilder barCode = new StringBuilder();
        for (StockCheckBarCodeBean data : mData) {
            barCode.append(data.getBarCode()).append(",");
        }
        barCode.deleteCharAt(barCode.length() - 1);

        return barCode.toString();
    }

    private void showFragment(int index) {
        // Each branch has the same shape: it sets the details strip, the camera state and the
        // container height, returns early if the target is already showing, then hides the old
        // fragment, adds or shows the new one and updates the tab selection.
        hideKeyboard();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            if (isOpenJewelryDetailTips) ll_scan.setVisibility(View.VISIBLE);
            // Hiding a fragment does not change its lifecycle state, so the camera fragment's
            // onResume and onPause are called directly when switching tabs.
            mScanCodeFragment.onResume();

            ViewGroup.LayoutParams lp = ft_scan.getLayoutParams();
            lp.height = Util.dip2px(this, 400);
            ft_scan.setLayoutParams(lp);

            // These steps run before this check, so reselecting the current tab still applies
            // them; the transaction is then left uncommitted.
            if (mScanCodeFragment == oldFragment) {
                return;
            }
            if (oldFragment != null) {
                fragmentTransaction.hide(oldFragment);
            }
            if (!mScanCodeFragment.isAdded()) {
                // The tags "0", "1" and "2" match the tab index used by onClick.
                fragmentTransaction.add(R.id.ft_scan, mScanCodeFragment, "0");
            } else {
                fragmentTransaction.show(mScanCodeFragment);
            }

            fl_tab_camera.setSelected(true);
            fl_tab_bluetooth.setSelected(false);
            fl_tab_input.setSelected(false);

            oldFragment = mScanCodeFragment;
            fragmentTransaction.commit();
        } else if (index == 1) {
            if (isOpenJewelryDetailTips) ll_scan.setVisibility(View.GONE);
            mScanCodeFragment.onPause();

            ViewGroup.LayoutParams lp = ft_scan.getLayoutParams();
            // Bluetooth and manual input need only their own height, not the 400dp camera area.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ft_scan.setLayoutParams(lp);

            if (mBluetoothFragment == oldFragment) {
                return;
            }
            if (oldFragment != null) {
                fragmentTransaction.hide(oldFragment);
            }

            if (!mBluetoothFragment.isAdded()) {
                fragmentTransaction.add(R.id.ft_scan, mBluetoothFragment, "1");
            } else {
                fragmentTransaction.show(mBluetoothFragment);
            }

            fl_tab_camera.setSelected(false);
            fl_tab_bluetooth.setSelected(true);
            fl_tab_input.setSelected(false);

            oldFragment = mBluetoothFragment;
            fragmentTransaction.commit();
        } else if (index == 2) {
            if (isOpenJewelryDetailTips) ll_scan.setVisibility(View.GONE);

            mScanCodeFragment.onPause();

            ViewGroup.LayoutParams lp = ft_scan.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ft_scan.setLayoutParams(lp);

            if (mEditTextFragment == oldFragment) {
                return;
            }
            if (oldFragment != null) {
                fragmentTransaction.hide(oldFragment);
            }
            if (!mEditTextFragment.isAdded()) {
                fragmentTransaction.add(R.id.ft_scan, mEditTextFragment, "2");
            } else {
                fragmentTransaction.show(mEditTextFragment);
            }

            fl_tab_camera.setSelected(false);
            fl_tab_bluetooth.setSelected(false);
            fl_tab_input.setSelected(true);

            oldFragment = mEditTextFragment;
            fragmentTransaction.commit();
        }
    }

    /**
     * 是否未存在于订单列表
     *
     * @return true：未存在    false：已存在
     */
    private boolean checkNotExistInOrderList() {
        // An exact, case-sensitive match against lastText over the whole list; an empty list
        // always returns true.
        for (StockCheckBarCodeBean bean : mData) {
            if (bean.getBarCode().equals(lastText)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int checkScanProductNo(String vText) {
        // The lookup result arrives later in showStockCheckQueryBarCode; the -1 return value is
        // the same for every barcode.
        hideKeyboard();
        lastText = vText;
        // Every path that ends this scan calls mScanCodeFragment.delayScan(): a new insert,
        // closing the re-check dialog, closing or confirming the not-match dialog, a barcode
        // that is too long, or onError.
        mScanCodeFragment.continueScan(false);
        //本地校验，避免空请求
        if (!checkNotExistInOrderList() && !isOpenJewelryDetailTips) {
            // Only a known duplicate is answered locally; with details on, it still goes to the
            // server and the duplicate check repeats in the result handler.
            openDialog();

        } else {
            getPresenter().stockCheckQueryBarCode(lastText);
        }
        return -1;
    }

    protected void openDialog() {
        mReCheckDialog.show(getSupportFragmentManager(), "tag");
    }

    protected void insertBarcode() {
        StockCheckBarCodeBean bean = new StockCheckBarCodeBean();
        bean.setBarCode(lastText);
        bean.setUserName(phone);

        // Inserting at index 0 keeps the newest-first order that the red highlight and the upload
        // string rely on.
        mData.add(0, bean);
        // The row is saved under the current phone so initView can reload it next time.
        bean.save();
        changeScanCount();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStockCheckQueryBarCode(StockCheckQueryBarCodeDataBean result) {
        // Non-null data means the server recognised the barcode; null means it is unknown and the
        // not-match dialog decides whether to keep it.
        if (result.getData() != null) {
            StockCheckQueryBarCodeBean data = result.getData();


            if (isOpenJewelryDetailTips) {
                GlideUtilsKt.show(
                        StringUtils.INSTANCE.getImageUrl(getApplicationContext(), data.getPicUrl(), true)
                        , R.drawable.icon_default_small_pic, mIvImg, 18);
                mTvPName.setText(data.getProName());
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(data.getStockCheckStatus());

                StringBuilder pValue = new StringBuilder();
                // Each value is added only if it parses above zero; for example, gold weight
                // "3.5", stone weight "0" and price "1200" give a gold weight part and a price
                // part only.
                if (StringUtils.INSTANCE.stringToDouble(data.getGoldWeight()) > 0)
                    pValue.append("金重:").append(StringUtils.INSTANCE.formatWeight(Double.parseDouble(data.getGoldWeight()), false)).append("g  ");
                if (StringUtils.INSTANCE.stringToDouble(data.getMainStoneWeight()) > 0)
                    pValue.append("石重:").append(StringUtils.INSTANCE.formatWeight(Double.parseDouble(data.getMainStoneWeight()), false)).append("ct  ");
                if (StringUtils.INSTANCE.stringToDouble(data.getSalePrice()) > 0)
                    pValue.append("价格:").append(StringUtils.INSTANCE.formatPrice(Double.parseDouble(data.getSalePrice()), false));

                mTvPValue.setText(pValue.toString());
            }

            if (checkNotExistInOrderList()) {
                insertBarcode();
                mScanCodeFragment.delayScan();
            } else {
                openDialog();
            }

        } else {

            // Clearing the panel stops details from an earlier barcode being shown, or opened
            // through ll_scan, for an unknown one.
            if (isOpenJewelryDetailTips) resetJewelryDetail();

            if (checkNotExistInOrderList()) {
                // Unknown barcodes longer than 20 characters are rejected outright; for example,
                // 21 characters shows the toast and 20 opens the not-match dialog.
                if (lastText.length() > 20) {
                    showToast("条码长度不符合规则");
                    mScanCodeFragment.delayScan();
                    return;
                }
                mStockCheckNotMatchDialog.showDialog();
                mStockCheckNotMatchDialog.setBarcode(lastText);
            } else {
                openDialog();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, so the camera decodes all formats again after returning from
        // another screen.
        mScanCodeFragment.setDecodeFormatAll(true);
        // Re-read on each resume so a change made in StockCheckSettingActivity takes effect when
        // the user comes back.
        isOpenJewelryDetailTips = SPUtils.Companion.getBoolean("stock_check_show_jewelry_tips", true);
        if (isOpenJewelryDetailTips) {
            ll_scan.setVisibility(View.VISIBLE);
        } else {
            ll_scan.setVisibility(View.GONE);
        }
    }

    private void changeScanCount() {
        // Shows the in-memory list size, so it must be called after every add or remove on mData.
        mTvCheckTotal.setText(mData.size() + "");
    }

    private void resetJewelryDetail() {
        // Status is made INVISIBLE rather than GONE so the panel layout keeps its space.
        GlideUtilsKt.show("", 0, mIvImg, 18);
        mTvPName.setText("");
        mTvPValue.setText("");
        mTvStatus.setVisibility(View.INVISIBLE);
    }


}
