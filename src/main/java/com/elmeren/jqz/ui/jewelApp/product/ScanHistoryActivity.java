/*
 * Lists this user's past scans stored locally with LitePal and lets them be opened or cleared.
 * Rows are matched by the phone value kept in SPUtils, with "0" when none is saved. They are
 * reversed and shown through a BaseQuickAdapter, which fills in the name, barcode, formatted date
 * and image for each card. Tapping a card opens ProductInfoActivity for that barcode; the clear
 * text in the title bar deletes the rows for the same phone and empties the list.
 */
package com.elmeren.jqz.ui.jewelApp.product;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.base.tools.MyLogger;
import com.fenvinix.store.data.model.product.ProductSanHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 扫码历史
 */
public class ScanHistoryActivity extends BaseActivity implements View.OnClickListener {
    //    历史记录展示
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<ProductSanHistoryBean, BaseViewHolder> mAdapter;
    /**
     * Backing list for the adapter: initView replaces it with the query result, and the clear
     * action empties it.
     */
    private List<ProductSanHistoryBean> mData = new ArrayList<>();
    private TextView tvTvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_history;
    }

    @Override
    public void initView() {
        //设置标题栏
        TitleBarHome mTitleBarHome = new TitleBarHome(this, "扫描历史");
        tvTvRight = findViewById(R.id.tvTvRight);
        tvTvRight.setText("清空");
        tvTvRight.setOnClickListener(this);
        tvTvRight.setVisibility(View.VISIBLE);
//        获取recyclerview
        mRecyclerView = findViewById(R.id.rv_activity_scan_history_recycler_view);
        //adapter
        mAdapter = new BaseQuickAdapter<ProductSanHistoryBean, BaseViewHolder>(R.layout.item_activity_scan_history, mData) {

            @Override
            protected void convert(BaseViewHolder holder, ProductSanHistoryBean item) {
                CardView mCardView = holder.getView(R.id.cv_item_activity_scan_history);
                // The value 8 is passed to setCardElevation on every bind.
                mCardView.setCardElevation(8);
//                商品名称
                holder.setText(R.id.tv_item_activity_scan_history_name, item.getTitle());
//                商品条形码
                holder.setText(R.id.tv_item_activity_scan_history_code, item.getBarCode());
//                添加日期
                holder.setText(R.id.tv_item_activity_scan_history_date, DateUtils.INSTANCE.stampToDate(item.getDate(), "yyyy-MM-dd HH:mm"));
                // Logs each image URL at error level whenever a row is bound.
                MyLogger.e("ScanHistoryActivity:", item.getImageUrl());
//                加载默认图片
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.icon_default_small_pic);
                Glide.with(ScanHistoryActivity.this).load(item.getImageUrl()).apply(options).into((ImageView) holder.getView(R.id.iv_item_activity_scan_history_image));
            }
        };
        //点击条目
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(ScanHistoryActivity.this, ProductInfoActivity.class);
                // position indexes mData, so the barcode comes from the tapped row; key
                // scanHistory marks where the request came from.
                mIntent.putExtra("data", mData.get(position).getBarCode());
                mIntent.putExtra("key", "scanHistory");
                startActivity(mIntent);
                finish();
            }
        });
//        LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
//        查询历史记录
        mData = LitePal.where("phone = ?", SPUtils.Companion.getString(ScanHistoryActivity.this, "phone", "0")).find(ProductSanHistoryBean.class);
        // Reverses the order LitePal returned, so the row it returned last is shown at the top.
        Collections.reverse(mData);
        //加载订单
        mAdapter.setNewData(mData);
    }

    @Override
    public void onError(String tag) {
        showToast(tag);
    }

    //    事件处理
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTvRight:
                // deleteAll removes only the current phone's history rows, and i counts them.
                int i = LitePal.deleteAll(ProductSanHistoryBean.class, "phone = ?", SPUtils.Companion.getString(ScanHistoryActivity.this, "phone", "0"));
                // The toast shows the count, for example "3条历史记录已经清空！" after three rows are
                // removed, or 0 when none matched.
                showToast(i + "条历史记录已经清空！");
//                刷新列表
                mData.clear();
                mAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }
}
