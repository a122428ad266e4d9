/*
 * Shows the barcodes from a failed stock-check upload and lets the user resubmit them. It splits
 * them into barcodes not yet in store (isStore 0) and repeats, and the user can delete the repeats
 * from the local LitePal database. initView fills both lists from the intent and checks the first
 * radio button, which shows the normal list. The presenter answers through showAddBarCode, which
 * either clears all stored barcodes and opens the success screen or relaunches this screen with
 * the server's returned list. This instance finishes in both cases.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.ui.jewelApp.stockcheck.success.StockCheckSuccessActivity;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckOnlineDataBean;
import com.fenvinix.store.data.model.stockCheck.StockOrderNoDataBean;
import com.fenvinix.store.stockCheck.StockCheckContract;
import com.fenvinix.store.stockCheck.StockCheckPresenter;
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeDataBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class StockUploadFailActivity extends BaseMvpActivity<StockCheckPresenter> implements StockCheckContract.View, View.OnClickListener {

    /**
     * Backing list of the adapter, reused for both tabs: a tab switch clears and refills it, so
     * the normal and repeat barcodes must also be kept in their own lists.
     */
    private List<StockCheckBarCodeBean> mData = new ArrayList<>();
    private List<StockCheckBarCodeBean> mNormalList = new ArrayList<>();
    private List<StockCheckBarCodeBean> mRepeatList = new ArrayList<>();
    private RadioGroup mRadioGroup;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<StockCheckBarCodeBean, BaseViewHolder> mAdapter;
    private TextView mTvUpload;
    private TextView mTvDelete;
    /**
     * Current tab: -1 before any check, 0 for normal, 1 for repeat. Delete reads it to refresh the
     * grid only when the repeat tab is showing.
     */
    private int index = -1;
    private String shopName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_upload_fail;
    }

    @Override
    public void initView() {
        // Replaces the empty default list, so the intent's list becomes the list the adapter is
        // built on below.
        mData = getIntent().getParcelableArrayListExtra("data");
        shopName = getIntent().getExtras().getString("key");
        new TitleBarHome(this, "提交失败");
        mRadioGroup = findViewById(R.id.rg_activity_stock_upload_fail);
        mRecyclerView = findViewById(R.id.rv_activity_stock_upload_fail_recycler_view);
        mTvUpload = findViewById(R.id.tv_activity_stock_upload_fail_upload);
        mTvUpload.setOnClickListener(this);
        mTvDelete = findViewById(R.id.tv_activity_stock_upload_fail_delete);
        mTvDelete.setOnClickListener(this);
        // The listener is registered before mAdapter exists; that works only because the first
        // check happens at the end of this method, after the adapter is created.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_activity_stock_upload_fail_normal:
                        mData.clear();
                        mData.addAll(mNormalList);
                        mAdapter.setNewData(mData);
                        index = 0;
                        break;
                    case R.id.rb_activity_stock_upload_fail_repeat:
                        mData.clear();
                        mData.addAll(mRepeatList);
                        mAdapter.setNewData(mData);
                        index = 1;
                        break;
                    default:
                        break;
                }
            }
        });
        // Reuses the offline-scan item layout, hiding its delete icon so items here cannot be
        // removed one by one.
        mAdapter = new BaseQuickAdapter<StockCheckBarCodeBean, BaseViewHolder>(R.layout.item_activity_stock_offline_scan, mData) {
            @Override
            protected void convert(BaseViewHolder helper, StockCheckBarCodeBean item) {
                helper.setText(R.id.tv_item_activity_stock_offline_scan_no, item.getBarCode());
                helper.setVisible(R.id.iv_item_activity_stock_offline_scan_delete, false);
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        // The split must run before the radio button is checked, because that check clears mData.
        // Example: three items with isStore 0, 1, 0 give two normal barcodes and one repeat.
        for (StockCheckBarCodeBean checkBarCodeBean : mData) {
            if (checkBarCodeBean.getIsStore() == 0) {
                mNormalList.add(checkBarCodeBean);
            } else {
                mRepeatList.add(checkBarCodeBean);
            }
        }
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showStockCheckQueryBarCode(StockCheckQueryBarCodeDataBean stockCheckQueryBarCodeDataBean) {

    }

    @Override
    public void showListStockCheckBarCode(OnlineStockCheckBarCodeDataBean onlineStockCheckBarCodeDataBean) {

    }

    @Override
    public void showOrderNoList(StockOrderNoDataBean stockOrderNoDataBean) {

    }

    @Override
    public void showListOnlineStockCheckOrders(StockOrderNoDataBean stockOrderNoDataBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_stock_upload_fail_upload://上传
                // Upload is refused while any repeat remains; the delete button is the only way to
                // empty that list.
                if (mRepeatList.size() > 0) {
                    showToast("请去除重复的条码");
                    return;
                }
                if (mNormalList.size() < 1) {
                    showToast("要入库的条码不能为空");
                    return;
                }
                String userId = SPUtils.Companion.getString(this, "user_jop_id_default", "未知");
                // The order number comes from the first normal barcode; the user id falls back to
                // a default string when none is saved.
                getPresenter().addBarCode(mNormalList.get(0).getOrderNo(), shopName, initNormalBarCode(), userId);
                break;
            case R.id.tv_activity_stock_upload_fail_delete://删除
                for (StockCheckBarCodeBean mRepeatBean: mRepeatList) {
                    // Removes every stored row with this barcode, not just one.
                    LitePal.deleteAll(StockCheckBarCodeBean.class, "barCode=?", mRepeatBean.getBarCode());
                }
                mRepeatList.clear();
                // The normal list is untouched. On the repeat tab the adapter is pointed at the
                // now empty repeat list, so the grid clears.
                if (index == 1) {
                    mAdapter.setNewData(mRepeatList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdateOnlineStockCheck(StockCheckOnlineDataBean bean) {

    }

    @Override
    public void showAddBarCode(boolean isSuccess, StockCheckBarCodeDataBean stockCheckBarCodeDataBean) {
        if (isSuccess) {
            // Deletes every stored barcode row, with no condition, before moving to the success
            // screen.
            LitePal.deleteAll(StockCheckBarCodeBean.class);
            startActivity(new Intent(this, StockCheckSuccessActivity.class).putExtra("key", 1));
        } else {
            // The server's returned barcodes become the new screen's data, and shopName is passed
            // under "key" as initView reads it.
            startActivity(new Intent(this, StockUploadFailActivity.class)
                    .putExtra("data", new ArrayList<>(stockCheckBarCodeDataBean.getData()))
                    .putExtra("key", shopName));
        }
        finish();
    }

    private String initNormalBarCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (StockCheckBarCodeBean mNormalBean : mNormalList) {
            stringBuilder.append(mNormalBean.getBarCode()).append(",");
        }
        // Drops the trailing comma, so A and B give "A,B". The upload check keeps the list
        // non-empty before this runs.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }
}
