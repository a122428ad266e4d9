/*
 * Lists videos by category: a strip of category buttons on top and a two-column grid of videos
 * below, filled one page at a time. initView asks the presenter for categories;
 * showAppVideoCategoryList turns them into selectable items, selects the first one and calls
 * changeMode, which starts again at page 1 with an empty list. showAppVideoQuery appends each page
 * that comes back and decides whether more pages exist. Choosing a category and pulling to refresh
 * both go through changeMode, while loading more moves on one page. Tapping a video opens the
 * detail screen with that item.
 */
package com.elmeren.jqz.ui.businessSchool;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.jqz.R;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.store.data.model.onlineVideo.OnLineVideoListDataBean;
import com.fenvinix.store.data.model.onlineVideo.OnlineVideoCategoryDataBean;
import com.fenvinix.store.onlineVideos.OnLineVideoContract;
import com.fenvinix.store.onlineVideos.OnLineVideoPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OnLineVideoListActivity extends BaseMvpActivity<OnLineVideoPresenter>implements OnLineVideoContract.View {
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mCategoryAdapter;
    private SmartRefreshLayout mSrRefresh;
    private List<OnLineVideoListDataBean.DataBean.OnLineVideoListBean> mList = new ArrayList<>();
    private List<DefaultPickBean> mCategoryList = new ArrayList<>();
    private BaseQuickAdapter<OnLineVideoListDataBean.DataBean.OnLineVideoListBean, BaseViewHolder> mAdapter;
    private EmptyView mEmptyView;
    /**
     * Holds the current page number, starting at 1, while pageNum holds the items per page (20);
     * they go to appVideoQuery in that order.
     */
    private int pageSize =1;
    private int pageNum =20;
    /**
     * Used as the query key until showAppVideoCategoryList replaces it with the first category.
     */
    private String category ="JMP";

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_video_list;
    }

    @Override
    public void initView() {
        new TitleBarHome(this,"线上商学院");
        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);
        final RecyclerView mRvTitleList = findViewById(R.id.rv_activity_online_video_title_list);
        final RecyclerView mRvList = findViewById(R.id.rv_activity_online_video_list);
        mSrRefresh = findViewById(R.id.sr_activity_online_video_list);
        //视频分类
        mCategoryAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_rv_activity_online_video_category_list,mCategoryList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                // The checked state is set from isSelect on every bind, so reused rows always show
                // the current selection.
                helper.setText(R.id.rg_item_rv_activity_online_video_category_list,item.getTitle());
                RadioButton rb = helper.getView(R.id.rg_item_rv_activity_online_video_category_list);
                rb.setChecked(item.isSelect());
                helper.addOnClickListener(R.id.rg_item_rv_activity_online_video_category_list);
            }
        };

        mCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every item is cleared, then only the tapped one is set, and a
                // full refresh redraws all buttons.
                for (int i = 0; i < mCategoryList.size(); i++) {
                    mCategoryList.get(i).setSelect(false);
                }
                mCategoryList.get(position).setSelect(true);
                mCategoryAdapter.notifyDataSetChanged();
                // The category title doubles as the query key, and changeMode reloads from page 1.
                category = mCategoryList.get(position).getTitle();
                changeMode();
            }
        });
        mRvTitleList.setLayoutManager(new GridLayoutManager(this,4));
        mRvTitleList.setAdapter(mCategoryAdapter);

        //视频列表
        mAdapter = new BaseQuickAdapter<OnLineVideoListDataBean.DataBean.OnLineVideoListBean, BaseViewHolder>(R.layout.item_activity_online_video_list,mList) {
            @Override
            protected void convert(BaseViewHolder helper, OnLineVideoListDataBean.DataBean.OnLineVideoListBean item) {
                helper.setText(R.id.tv_item_activity_online_video_list_title,item.getTitle());
                Glide.with(OnLineVideoListActivity.this).
                        load(item.getUrl() + item.getFilePath() + "/" + item.getCover()).
                        apply(new RequestOptions().placeholder(R.drawable.bg_default_video)).
                        into((ImageView)helper.getView(R.id.iv_tv_item_activity_online_video_list_title_bg));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to Parcelable, so the list bean must implement it; the detail
                // screen reads it back under "data".
                startActivity(new Intent(OnLineVideoListActivity.this, OnLineVideoDetailActivity.class).putExtra("data",(Parcelable) mList.get(position)));
            }
        });
        mRvList.setLayoutManager(new GridLayoutManager(this,2));
        mRvList.setAdapter(mAdapter);

        //刷新与加载更多
        mSrRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request: after the first page, load more asks
                // for page 2.
                pageSize++;
                getPresenter().appVideoQuery(category,pageSize,pageNum);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier end-of-list state so load more works again after the reload.
                mSrRefresh.setNoMoreData(false);
                changeMode();
                // The refresh spinner stops after 500 ms whether or not the query has answered.
                mSrRefresh.finishRefresh(500);
            }
        });
        getPresenter().appVideoCategoryList();
    }

    @Override
    public void showAppVideoCategoryList(OnlineVideoCategoryDataBean bean) {
        // A null data list leaves the categories untouched and starts no query.
        if (bean.getData()!=null){
            mCategoryList.clear();
            if (bean.getData().isEmpty()){
                return;
            }
            for (String categoryTitle:bean.getData()) {
                DefaultPickBean dataBean = new DefaultPickBean();
                dataBean.setTitle(categoryTitle);
                mCategoryList.add(dataBean);
            }
            if (mCategoryList.size()>0){
                mCategoryList.get(0).setSelect(true);
            }
            mCategoryAdapter.setNewData(mCategoryList);
            // The first category becomes the query key, and changeMode loads its first page.
            category = mCategoryList.get(0).getTitle();
            changeMode();
        }

    }

    @Override
    public void showAppVideoQuery(OnLineVideoListDataBean bean) {
        if (bean!=null&&bean.getData()!=null&&bean.getData().getList()!=null){
            // Pages are appended; only changeMode empties the list, so a category change or
            // refresh starts fresh.
            mList.addAll(bean.getData().getList());
            mAdapter.setNewData(mList);
            mSrRefresh.finishLoadMore();
            // With 20 per page and a total of 45, page 2 gives 40 < 45 so more may load, and page
            // 3 gives 60 >= 45 so loading stops; a total of exactly 40 stops at page 2.
            if (pageSize * pageNum >= bean.getData().getTotal()){
                    mSrRefresh.finishLoadMoreWithNoMoreData();
                }
        }

        // Runs even when the answer is null or incomplete, so an empty list still gets its
        // empty-state view.
        setEmptyView();
    }

    private void setEmptyView() {
        // The empty view is only set when nothing has been loaded.
        if(mList.size()==0){
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void showAppVideoClick(CommonBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    private void changeMode() {
        // Resets paging to the first page and drops every item from the last category or refresh.
        pageSize=1;
        mList.clear();
        // Clears the old items from the grid right away, before the new page arrives.
        mAdapter.notifyDataSetChanged();
        getPresenter().appVideoQuery(category,pageSize,pageNum);
    }
}
