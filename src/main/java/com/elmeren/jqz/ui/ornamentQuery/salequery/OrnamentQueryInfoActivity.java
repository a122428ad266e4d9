/*
 * Shows the details of one ornament handed over in the launching intent's extras under "data". The
 * screen is a vertical list: its header holds a horizontal image pager with a "current / total"
 * indicator, the product title and the price, and its rows are label/value pairs. initView builds
 * both adapters on the fields mImageList and mList, then fills those lists from the parcel and
 * refreshes the adapters. Tapping the header's back image closes the activity.
 */
package com.elmeren.jqz.ui.ornamentQuery.salequery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.jqz.R;
import com.elmeren.jqz.recyclerviewpager.RecyclerViewPager;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OrnamentQueryInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Label/value rows shown under the header, filled once in initView from getDetailList.
     */
    private List<DefaultPickBean> mList = new ArrayList<>();
    /**
     * Image paths for the header pager; each one is turned into a loadable URL by
     * StringUtils.getImageUrl when its page is bound.
     */
    private List<String> mImageList = new ArrayList<>();

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_activity_ornament_query_info);
        // Inflated without a parent because it is not placed in the layout directly; it becomes
        // the list adapter's header below.
        View view = getLayoutInflater().inflate(R.layout.activity_ornament_query_info_top, null, false);
        RecyclerViewPager recyclerViewPager = view.findViewById(R.id.rv_activity_ornament_query_info_top);
        ImageView imageView = view.findViewById(R.id.iv_activity_ornament_query_info_top_back);
        imageView.setOnClickListener(this);
        TextView mTvTopIndex = view.findViewById(R.id.tv_activity_ornament_query_info_top_index);
        TextView mTvTopCount = view.findViewById(R.id.tv_activity_ornament_query_info_top_count);
        TextView mTvTopTitle = view.findViewById(R.id.tv_activity_ornament_query_info_top_title);
        TextView mTvTopPrice = view.findViewById(R.id.tv_activity_ornament_query_info_top_price);

        // Pager adapter: every item is a path string loaded by Glide into the item's ImageView,
        // with a placeholder shown until the image arrives.
        BaseQuickAdapter<String, BaseViewHolder> stringBaseViewHolder = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_view, mImageList) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, String item) {
                Glide.with(getApplicationContext()).load(StringUtils.INSTANCE.getImageUrl(OrnamentQueryInfoActivity.this.getApplicationContext(), item, false)).apply(RequestOptions.placeholderOf(R.drawable.icon_default_pic_big)).into((ImageView) helper.getView(R.id.iv_item_image_view));
            }
        };
        // A horizontal layout puts the images side by side; the pager reports page switches to the
        // listener registered next.
        recyclerViewPager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewPager.setAdapter(stringBaseViewHolder);
        recyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Pager positions are zero-based while the indicator counts from one, so the third
                // image (newPosition 2) shows "3" next to the total.
                mTvTopIndex.setText(String.valueOf(newPosition + 1));
            }
        });
        // Row adapter: the DefaultPickBean title goes in the label view and its name goes in the
        // value view.
        BaseQuickAdapter<DefaultPickBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_activity_product_update_image_info, mList) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, @NotNull DefaultPickBean item) {
                helper.setText(R.id.tv_item_activity_product_update_image_info_title, item.getTitle());
                helper.setText(R.id.tv_item_activity_product_update_image_info_content, item.getName());
            }
        };
        // As the header, the pager, title and price are the first item of the vertical list and
        // scroll together with the detail rows.
        baseQuickAdapter.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(baseQuickAdapter);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Nothing beyond the empty adapters is shown when the parcel under "data" is absent.
            OrnamentImageBean ornamentBean = bundle.getParcelable("data");
            if (ornamentBean != null) {
                mList.addAll(getDetailList(ornamentBean));
                // With no picture list the image list stays empty, so the count reads 0 and the
                // pager has no pages.
                if (ornamentBean.getPicList() != null) {
                    mImageList.addAll(ornamentBean.getPicList());
                }

                baseQuickAdapter.setNewData(mList);
                stringBaseViewHolder.setNewData(mImageList);
                // The index text starts at "1" in both branches; later page changes overwrite it
                // through the listener above.
                if (mImageList.size() > 0) {
                    mTvTopIndex.setText("1");
                } else {
                    mTvTopIndex.setText("1");
                }
                mTvTopCount.setText(String.valueOf(mImageList.size()));
                // Falls back to "" when StringUtils reports the product name empty, so the title
                // view is cleared rather than left with its layout text.
                mTvTopTitle.setText(StringUtils.INSTANCE.isEmpty(ornamentBean.getProName()) ? "" : ornamentBean.getProName());
                // The price is shown exactly as the bean holds it, with no formatting.
                mTvTopPrice.setText(ornamentBean.getSalesPrice());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ornament_query_info;
    }

    @Override
    public void onError(@NotNull String error) {

    }

    @Override
    public void onClick(View v) {
        // Only the header's back image registers this activity as its click listener.
        if (v.getId() == R.id.iv_activity_ornament_query_info_top_back) {
            finish();
        }
    }

    /**
     * Builds the eight detail rows in the fixed order they are displayed, pairing a label with one
     * bean field. Each value is swapped for "" when StringUtils reports it empty, so a missing
     * field shows as a blank value next to its label. Each row is a new DefaultPickBean, so the
     * returned list holds eight distinct objects.
     */
    private List<DefaultPickBean> getDetailList(OrnamentImageBean ornamentBean) {
        List<DefaultPickBean> itemBeanList = new ArrayList<>();

        DefaultPickBean itemBean = new DefaultPickBean();
        itemBean.setTitle("条码号：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getCodeX()) ? "" : ornamentBean.getCodeX());
        itemBeanList.add(itemBean);

        itemBean = new DefaultPickBean();
        itemBean.setTitle("分销商：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getShopName()) ? "" : ornamentBean.getShopName());
        itemBeanList.add(itemBean);

        itemBean = new DefaultPickBean();
        itemBean.setTitle("饰品小类：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getSmallCategory()) ? "" : ornamentBean.getSmallCategory());
        itemBeanList.add(itemBean);

        itemBean = new DefaultPickBean();
        itemBean.setTitle("款式系列：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getStyleSeries()) ? "" : ornamentBean.getStyleSeries());
        itemBeanList.add(itemBean);

        itemBean = new DefaultPickBean();
        itemBean.setTitle("内部款号：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getInternalType()) ? "" : ornamentBean.getInternalType());
        itemBeanList.add(itemBean);

        itemBean = new DefaultPickBean();
        itemBean.setTitle("数量：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getCount()) ? "" : ornamentBean.getCount());
        itemBeanList.add(itemBean);

        itemBean = new DefaultPickBean();
        itemBean.setTitle("重量(g)：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getWeight()) ? "" : ornamentBean.getWeight());
        itemBeanList.add(itemBean);

        itemBean = new DefaultPickBean();
        itemBean.setTitle("销售方式：");
        itemBean.setName(StringUtils.INSTANCE.isEmpty(ornamentBean.getSalesMethod()) ? "" : ornamentBean.getSalesMethod());
        itemBeanList.add(itemBean);
        return itemBeanList;
    }
}
