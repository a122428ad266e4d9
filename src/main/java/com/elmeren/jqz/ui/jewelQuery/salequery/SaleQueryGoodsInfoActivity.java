/*
 * Shows the goods detail screen for a sale query. initView sets the title bar, reads the
 * parcelable "data" extra and looks up the image pager and the text views. It then hooks the pager
 * to an adapter over imageList, so each page shows one image string. Each string is turned into an
 * image URL through StringUtils and loaded by Glide. When the page changes, the position text
 * shows the new page number, counted from one.
 */
package com.elmeren.jqz.ui.jewelQuery.salequery;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.jqz.R;
import com.elmeren.jqz.recyclerviewpager.RecyclerViewPager;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.entity.QueryDataListBean;

import java.util.ArrayList;

public class SaleQueryGoodsInfoActivity extends BaseActivity {

    private RecyclerViewPager mRecyclerViewPager;
    /**
     * Backing list given to the adapter when it is built; each entry is one image path string and
     * becomes one page of the pager.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private BaseQuickAdapter<String,BaseViewHolder> mAdapter;
    //当前图片索引
    private int mIndex = 0;

    private TextView mTvPosition;
    private TextView mTvCount;
    private TextView mTvName;
    private TextView mTvPrice;
    private TextView mTvTagPrice;
    private TextView mTvStore;
    private TextView mTvCode;
    private TextView mTvTotalWeight;
    private TextView mTvStoneWeight;

    private Intent intent;
    /**
     * Filled in initView from the "data" extra; it stays null when there is no intent, and
     * getParcelableExtra also returns null when the key is missing.
     */
    private QueryDataListBean queryDataListBean;

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void initView() {
        new TitleBarHome(this, "销售查询");
        intent=getIntent();
        // getIntent is checked before reading the extra, so queryDataListBean is only set when an
        // intent is present.
        if(intent!=null){
            queryDataListBean=intent.getParcelableExtra("data");
        }
        //获取RecyclerViewPager实例
        mRecyclerViewPager = findViewById(R.id.rv_activity_sale_query_goods_info);
        //商品图片顺序位置
        mTvPosition=findViewById(R.id.tv_activity_sale_query_goods_info_position);
        //商品数量
        mTvCount=findViewById(R.id.tv_activity_sale_query_goods_info_count);
        //商品名称
        mTvName=findViewById(R.id.tv_activity_sale_query_goods_info_name);
        //商品实际售价
        mTvPrice=findViewById(R.id.tv_activity_sale_query_goods_info_price);
        //商品标签价
        mTvTagPrice=findViewById(R.id.tv_activity_sale_query_goods_info_price_tag);
        // Store text view, found by its id in activity_sale_query_goods_info like the other
        // fields.
        mTvStore=findViewById(R.id.tv_activity_sale_query_goods_info_store);
        //商品条码
        mTvCode=findViewById(R.id.tv_activity_sale_query_goods_info_code);
        //商品总重
        mTvTotalWeight=findViewById(R.id.tv_activity_sale_query_goods_info_total_weight);
        //商品石重
        mTvStoneWeight=findViewById(R.id.tv_activity_sale_query_goods_info_stone_weight);

        // Each page is inflated from item_image_display, and convert binds one image string to
        // that page's ImageView.
        mAdapter = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_image_display,imageList){
            @Override
            protected void convert(BaseViewHolder helper, String s) {
                // Glide is tied to this activity, so the load follows its lifecycle;
                // icon_default_small_pic shows while the URL is loading.
                Glide.with(SaleQueryGoodsInfoActivity.this)
                        .load(StringUtils.INSTANCE.getImageUrl(getApplicationContext(),s,true))
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                        .into((ImageView) helper.getView(R.id.iv_image_display_item));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //设置布局管理器
        mRecyclerViewPager.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        //设置adapter
        mRecyclerViewPager.setAdapter(mAdapter);
        //设置滚动到指定位置
        mRecyclerViewPager.scrollToPosition(mIndex);

        //设置页变化监听器
        mRecyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            // newPosition counts from zero, so one is added for display: page 0 shows "1" and page
            // 2 shows "3".
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                //显示当前页码
                mTvPosition.setText(String.valueOf(newPosition+1));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_query_goods_info;
    }

}
