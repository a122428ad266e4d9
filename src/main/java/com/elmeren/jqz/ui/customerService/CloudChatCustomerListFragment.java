/*
 * Shows three paged lists of chat contacts (members, clues and customers), each on its own
 * ViewPager page kept in step with a TabLayout, and opens ChatActivity for a tapped contact that
 * has an openid. initView reads the job and account ids from shared preferences, builds the
 * adapters, tabs and pages, and asks the presenter for all three lists with
 * commonChatCustomerList. Each list keeps its own backing list, page number and refresh layout.
 * The presenter reports through the ChatMainContract.View callbacks: the list handlers append a
 * page and decide whether more can load, and onError rolls back a failed load-more.
 */
package com.elmeren.jqz.ui.customerService;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity;
import com.elmeren.jqz.widgets.EmptyView;
import com.fenvinix.base.mvp.BaseMvpFragment;
import com.fenvinix.store.customerManagement.ChatMainContract;
import com.fenvinix.store.customerManagement.ChatMainPresenter;
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean;
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean;
import com.fenvinix.store.data.model.cloudChat.CommonDataMessageZipBean;
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean;
import com.fenvinix.store.data.model.cloudChat.CommonUserInfoDetailZipBean;
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean;
import com.fenvinix.store.data.model.cloudChat.MessageDataBean;
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean;
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean;
import com.fenvinix.store.data.model.cloudChat.SendDetailBean;
import com.fenvinix.store.data.model.customerData.ChatCustomerListZipBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChatMainContract.View, but only the list callbacks, onError and showBChatPubscribe
 * have bodies; the other callbacks do nothing.
 */
public class CloudChatCustomerListFragment extends BaseMvpFragment<ChatMainPresenter> implements ChatMainContract.View {

    /**
     * Root view from initView, kept so initViews can look up the tab bar and pager.
     */
    private View view;

    private TabLayout mTlTab;
    private ViewPager mPager;
    /**
     * Holds the three pre-inflated pages in tab order (member, clue, customer). MyAdapter reads
     * this same list, so index i here is tab i.
     */
    private List<View> viewList = new ArrayList<>();

    private SmartRefreshLayout mMemberSmartRefreshLayout, mResourceSmartRefreshLayout, mCustomerSmartRefreshLayout;
    private EmptyView mMemberEmptyView, mResourceEmptyView, mCustomerEmptyView;

    /**
     * One adapter per tab. Each one is built over the matching backing list below, so adding to or
     * clearing that list changes what the adapter shows.
     */
    private BaseQuickAdapter<ChatCustomerClueListDataBean.DataBean.ListBean, BaseViewHolder> mMemberAdapter, mResourceAdapter, mCustomerAdapter;

    /**
     * Rows loaded so far for each tab, page after page. Pull-to-refresh clears a list, and each
     * list handler appends to it.
     */
    private List<ChatCustomerClueListDataBean.DataBean.ListBean> mMemberList = new ArrayList<>(),
            mResourceList = new ArrayList<>(),
            mCustomerList = new ArrayList<>();

    private int currentChooseIndex; // 当前选中的tab
    /**
     * Row positions that showBChatPubscribe reads for the tab named by currentChooseIndex. Each
     * one must be a valid index into its list when that callback runs.
     */
    private int selectMemberPosition; // 当前选中的item position
    private int selectResourcePosition;
    private int selectCustomerPosition;

    /**
     * jopNum and accountId are passed with name to every list request; name is sent unchanged as
     * the search text.
     */
    private String companyKey = "", jopNum = "", accountId = "", name = "";
    /**
     * Page size and 1-based page number for each tab. A load-more adds one to the page number
     * before the request, and onError takes it back off if the load fails.
     */
    private int memberPageSize = 20, memberPageNum = 1,
            mResourcePageSize = 20, mResourcePageNum = 1,
            mCustomerPageSize = 20, mCustomerPageNum = 1;

    /**
     * Builds the fragment with an empty arguments Bundle; no setting is passed in through it.
     */
    public static CloudChatCustomerListFragment newInstance() {
        Bundle args = new Bundle();
        CloudChatCustomerListFragment fragment = new CloudChatCustomerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_cloud_chat_customer_list;
    }

    @Override
    public void initView(View view) {
        this.view = view;
        // Reads the ids with "" as the default before initViews runs, because initViews sends the
        // first request with jopNum and accountId.
        companyKey = SPUtils.Companion.getString(getActivity(), "companyKey","");
        accountId = SPUtils.Companion.getString(getActivity(), "accountId","");
        jopNum = SPUtils.Companion.getString(getActivity(), "user_jop_id_default","");
        initViews(this.view);
    }

    private void initViews(View view) {
        mTlTab = view.findViewById(R.id.tl_activity_cloud_chat_customer_home_tab);
        mPager = view.findViewById(R.id.vp_activity_cloud_chat_customer_home);

        // One empty-state view per list. An adapter shows its view only after its list handler
        // finds the list empty.
        mMemberEmptyView = new EmptyView(getActivity());
        mMemberEmptyView.setTextColor(R.color.white);
        mMemberEmptyView.setMessage(R.string.text_no_data);

        mResourceEmptyView = new EmptyView(getActivity());
        mResourceEmptyView.setTextColor(R.color.white);
        mResourceEmptyView.setMessage(R.string.text_no_data);

        mCustomerEmptyView = new EmptyView(getActivity());
        mCustomerEmptyView.setTextColor(R.color.white);
        mCustomerEmptyView.setMessage(R.string.text_no_data);

        // initAdapter has to run before initViewPager, which attaches these adapters to each
        // page's RecyclerView. The first request is sent last, once every list and refresh layout
        // it fills already exists.
        initAdapter();
        initTabs();
        initViewPager();

        // One combined request loads page 1 of all three tabs. showCommonChatCustomerList hands
        // each part of a combined result to its own list handler.
        getPresenter().commonChatCustomerList(jopNum, accountId, name, memberPageSize, memberPageNum);
    }

    private void initAdapter() {

        mMemberAdapter = new BaseQuickAdapter<ChatCustomerClueListDataBean.DataBean.ListBean, BaseViewHolder>(R.layout
                .item_cloud_chat_customer_msg, mMemberList) {

            @Override
            protected void convert(BaseViewHolder helper, ChatCustomerClueListDataBean.DataBean.ListBean item) {
                // Shows the remark name when one is set and falls back to the nickname otherwise.
                // The second line shows the member's name after a "member" label.
                helper.setText(R.id.tv_item_cloud_chat_customer_msg_name, StringUtils.isEmpty(item.getRemarkName())
                        ? item.getNickname() : item.getRemarkName());
                helper.setText(R.id.tv_item_cloud_chat_customer_msg_content, "会员：" + item.getName());
                // Loads the avatar URL into the row's ImageView, cropped to a circle.
                Glide.with(getActivity())
                        .load(item.getAvatarUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into((ImageView) helper.getView(R.id.iv_item_cloud_chat_customer_msg_end_photo));
            }
        };
        mMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A contact with no openid cannot start a chat, so the toast tells the user that
                // and nothing opens.
                if (StringUtils.isEmpty(mMemberList.get(position).getOpenid())) {
                    showToast("当前客户未开通微客服账号，无法发起会话！");
                } else {
                    // Fills the record ChatActivity receives: nickname or "", openid and avatar
                    // URL; the avatar URL replaces the empty head image set first. The bean goes
                    // in as an extra with key "2", so its type must be Serializable or Parcelable.
                    MessageDataBean.DataBean.ChatRecordsBean chatRecordsBean = new MessageDataBean.DataBean.ChatRecordsBean();
                    chatRecordsBean.setHeadimgurl("");
                    chatRecordsBean.setName(StringUtils.isEmpty(mMemberList.get(position).getNickname()) ?
                            "" : mMemberList.get(position).getNickname());
                    chatRecordsBean.setOpenId(mMemberList.get(position).getOpenid());
                    chatRecordsBean.setHeadimgurl(mMemberList.get(position).getAvatarUrl());
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("key", "2")
                            .putExtra("data", chatRecordsBean));
                }

            }
        });

        mResourceAdapter = new BaseQuickAdapter<ChatCustomerClueListDataBean.DataBean.ListBean, BaseViewHolder>(R.layout
                .item_cloud_chat_customer_msg, mResourceList) {

            @Override
            protected void convert(BaseViewHolder helper, ChatCustomerClueListDataBean.DataBean.ListBean item) {
                helper.setText(R.id.tv_item_cloud_chat_customer_msg_name, StringUtils.isEmpty(item.getRemarkName())
                        ? item.getNickname() : item.getRemarkName());
                // Same row layout as the member tab, but labelled as a customer name.
                helper.setText(R.id.tv_item_cloud_chat_customer_msg_content, "客户名：" + item.getName());
                Glide.with(getActivity())
                        .load(item.getAvatarUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into((ImageView) helper.getView(R.id.iv_item_cloud_chat_customer_msg_end_photo));
            }
        };
        mResourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same rule as the member tab: a clue row with an empty openid only shows a toast.
                if (StringUtils.isEmpty(mResourceList.get(position).getOpenid())) {
                    showToast("当前客户未开通微客服账号，无法发起会话！");
                } else {
                    MessageDataBean.DataBean.ChatRecordsBean chatRecordsBean = new MessageDataBean.DataBean.ChatRecordsBean();
                    chatRecordsBean.setHeadimgurl("");
                    chatRecordsBean.setName(StringUtils.isEmpty(mResourceList.get(position).getNickname()) ?
                            "" : mResourceList.get(position).getNickname());
                    chatRecordsBean.setOpenId(mResourceList.get(position).getOpenid());
                    chatRecordsBean.setHeadimgurl(mResourceList.get(position).getAvatarUrl());
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("key", "2")
                            .putExtra("data", chatRecordsBean));

                }
            }
        });

        mCustomerAdapter = new BaseQuickAdapter<ChatCustomerClueListDataBean.DataBean.ListBean, BaseViewHolder>(R.layout
                .item_cloud_chat_customer_msg, mCustomerList) {

            @Override
            protected void convert(BaseViewHolder helper, ChatCustomerClueListDataBean.DataBean.ListBean item) {
                helper.setText(R.id.tv_item_cloud_chat_customer_msg_name, StringUtils.isEmpty(item.getRemarkName())
                        ? item.getNickname() : item.getRemarkName());
                // Row binding is the same as on the clue tab.
                helper.setText(R.id.tv_item_cloud_chat_customer_msg_content, "客户名：" + item.getName());
                Glide.with(getActivity())
                        .load(item.getAvatarUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into((ImageView) helper.getView(R.id.iv_item_cloud_chat_customer_msg_end_photo));
            }
        };
        mCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same chat launch as the other tabs, reading from the customer list.
                if (StringUtils.isEmpty(mCustomerList.get(position).getOpenid())) {
                    showToast("当前客户未开通微客服账号，无法发起会话！");
                } else {
                    MessageDataBean.DataBean.ChatRecordsBean chatRecordsBean = new MessageDataBean.DataBean.ChatRecordsBean();
                    chatRecordsBean.setHeadimgurl("");
                    chatRecordsBean.setName(StringUtils.isEmpty(mCustomerList.get(position).getNickname()) ?
                            "" : mCustomerList.get(position).getNickname());
                    chatRecordsBean.setOpenId(mCustomerList.get(position).getOpenid());
                    chatRecordsBean.setHeadimgurl(mCustomerList.get(position).getAvatarUrl());
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("key", "2")
                            .putExtra("data", chatRecordsBean));
                }
            }
        });
    }

    private void initViewPager() {
        // Inflated with a null parent, because MyAdapter adds the page to the pager itself in
        // instantiateItem.
        View memberView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cloud_chat_customer_list_member, null);
        mMemberSmartRefreshLayout = memberView.findViewById(R.id.sr_layout_cloud_chat_customer_list_member);
        mMemberSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request. If the request fails, onError moves
                // it back while this layout is still loading. For example, page 2 becomes 3, the
                // load fails, and the counter returns to 2 so the next pull asks for page 3 again.
                memberPageNum++;
                getPresenter().chatMemberList(jopNum, accountId, name, memberPageSize, memberPageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again at page 1. The list is cleared and the adapter notified before the
                // request, so old rows do not stay on screen next to the new first page.
                memberPageNum = 1;
                mMemberList.clear();
                mMemberAdapter.notifyDataSetChanged();
                // Turns load-more back on in case an earlier response set the no-more-data state.
                mMemberSmartRefreshLayout.setNoMoreData(false);
                getPresenter().chatMemberList(jopNum, accountId, name, memberPageSize, memberPageNum);
                // Closes the refresh header after a 500 ms delay whether or not the response has
                // arrived.
                mMemberSmartRefreshLayout.finishRefresh(500);
            }
        });
        RecyclerView rvMember = memberView.findViewById(R.id.rv_layout_cloud_chat_customer_list_member);
        rvMember.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvMember.setAdapter(mMemberAdapter);

        View resourceView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cloud_chat_customer_list_resource, null);
        mResourceSmartRefreshLayout = resourceView.findViewById(R.id.sr_layout_cloud_chat_customer_list_resource);
        mResourceSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mResourcePageNum++;
                // Clue pages come from chatClueList and use the clue counters only.
                getPresenter().chatClueList(jopNum, accountId, name, mResourcePageSize, mResourcePageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same refresh steps as the member tab, applied to the clue list.
                mResourcePageNum = 1;
                mResourceList.clear();
                mResourceAdapter.notifyDataSetChanged();
                mResourceSmartRefreshLayout.setNoMoreData(false);
                getPresenter().chatClueList(jopNum, accountId, name, mResourcePageSize, mResourcePageNum);
                mResourceSmartRefreshLayout.finishRefresh(500);
            }
        });
        RecyclerView rvResource = resourceView.findViewById(R.id.rv_layout_cloud_chat_customer_list_resource);
        rvResource.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvResource.setAdapter(mResourceAdapter);

        View customerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cloud_chat_customer_list_customer, null);
        mCustomerSmartRefreshLayout = customerView.findViewById(R.id.sr_layout_cloud_chat_customer_list_customer);
        mCustomerSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCustomerPageNum++;
                // Customer pages come from chatCustomerList and use the customer counters only.
                getPresenter().chatCustomerList(jopNum, accountId, name, mCustomerPageSize, mCustomerPageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same refresh steps as the member tab, applied to the customer list.
                mCustomerPageNum = 1;
                mCustomerList.clear();
                mCustomerAdapter.notifyDataSetChanged();
                mCustomerSmartRefreshLayout.setNoMoreData(false);
                getPresenter().chatCustomerList(jopNum, accountId, name, mCustomerPageSize, mCustomerPageNum);
                mCustomerSmartRefreshLayout.finishRefresh(500);
            }
        });
        RecyclerView rvCustomer = customerView.findViewById(R.id.rv_layout_cloud_chat_customer_list_customer);
        rvCustomer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvCustomer.setAdapter(mCustomerAdapter);

        // ViewPager添加到显示View集合中
        viewList.add(memberView);
        viewList.add(resourceView);
        viewList.add(customerView);
        MyAdapter myAdapter = new MyAdapter(viewList);
        mPager.setAdapter(myAdapter);
        // When the user swipes to a new page, this selects the matching tab. The tab listener in
        // initTabs moves the pager when a tab is tapped, so the two stay in step both ways.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                animateToTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * getTabAt returns null for an index with no tab, so the check skips selection instead of
     * throwing.
     */
    public void animateToTab(int selectTabIndex) {
        TabLayout.Tab tabAt = mTlTab.getTabAt(selectTabIndex);
        if (tabAt != null) {
            tabAt.select();
        }
    }


    private void initTabs() {
        mTlTab.addTab(mTlTab.newTab().setText("会员"));
        mTlTab.addTab(mTlTab.newTab().setText("线索"));
        mTlTab.addTab(mTlTab.newTab().setText("客户"));
        // Uses getSelectedTabPosition rather than the tab argument; both give the same position,
        // which is also the page index, since tabs and pages share one order.
        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(mTlTab.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onError(String msg, Object data) {

    }

    @Override
    public void onError(String msg) {
        // A load-more that fails leaves that layout loading, so each tab still loading gets its
        // page number rolled back and its load-more closed with failure. A failed refresh is not
        // rolled back here; its header already closes on the 500 ms timer.
        super.onError(msg);
        if (mMemberSmartRefreshLayout.isLoading()) {
            memberPageNum--;
            mMemberSmartRefreshLayout.finishLoadMore(false);
        }
        if (mResourceSmartRefreshLayout.isLoading()) {
            mResourcePageNum--;
            mResourceSmartRefreshLayout.finishLoadMore(false);
        }
        if (mCustomerSmartRefreshLayout.isLoading()) {
            mCustomerPageNum--;
            mCustomerSmartRefreshLayout.finishLoadMore(false);
        }
    }


    /**
     * Serves the pre-inflated pages by position and creates no new views.
     */
    public class MyAdapter extends PagerAdapter {

        private List<View> viewList;

        public MyAdapter(List<View> listViews) {
            // Keeps the list reference, not a copy, so the count follows the fragment's viewList.
            this.viewList = listViews;// 构造方法，参数是页卡
        }

        @Override
        public int getCount() {
            if (viewList != null) {
                return viewList.size();// 返回页卡的数量
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored page and returns that same view as the page key. isViewFromObject
            // can then match a page by identity.
            container.addView(viewList.get(position));// 添加页卡
            return viewList.get(position);// 返回页卡
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the container only; the view stays in the list, so re-adding
            // it later keeps its rows and scroll position.
            container.removeView(viewList.get(position));// 删除页卡
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void showChatOnList(MessageDataBean bean) {

    }

    @Override
    public void showDialog(BChatDialogDataBean bean) {

    }

    @Override
    public void showSendChat(SendDetailBean bean) {

    }

    @Override
    public void showSendChatFile(SendDetailBean bean) {

    }

    @Override
    public void showChatDetail(MessageDetailDataBean bean) {

    }

    @Override
    public void showChatSetRemark(CommonBean bean) {

    }

    @Override
    public void showChatOff(CommonBean bean) {

    }

    @Override
    public void showChatAccess(CommonBean bean) {

    }

    @Override
    public void showChatOffDel(CommonBean bean) {

    }

    @Override
    public void showOnLineSet(CommonBean bean) {

    }

    @Override
    public void showChatMemberList(ChatCustomerClueListDataBean bean) {
        // A null bean, data or list changes nothing, but the empty check below still runs.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            mMemberList.addAll(bean.getData().getList());
            // Hands the adapter its own backing list again, so the rows just appended are shown.
            mMemberAdapter.setNewData(mMemberList);
            mMemberSmartRefreshLayout.finishLoadMore();
            // Stops load-more once the pages requested so far cover the total. With page size 20
            // and a total of 45, page 2 gives 40 < 45, so more can load. Page 3 gives 60 >= 45, so
            // no more data is set.
            if ((memberPageSize * memberPageNum) >= bean.getData().getTotal()) {
                mMemberSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        setMemberEmptyView();
    }

    /**
     * Sets the empty view only while the list has no rows. It is never removed here, and the
     * adapter shows it only when it has no data.
     */
    private void setMemberEmptyView() {
        if (mMemberList.size() == 0) {
            mMemberAdapter.setEmptyView(mMemberEmptyView);
        }
    }

    @Override
    public void showChatClueList(ChatCustomerClueListDataBean bean) {
        // Same append-and-check steps as the member list, using the clue counters.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            mResourceList.addAll(bean.getData().getList());
            mResourceAdapter.setNewData(mResourceList);
            mResourceSmartRefreshLayout.finishLoadMore();
            if ((mResourcePageSize * mResourcePageNum) >= bean.getData().getTotal()) {
                mResourceSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        setResourceEmptyView();
    }

    private void setResourceEmptyView() {
        if (mResourceList.size() == 0) {
            mResourceAdapter.setEmptyView(mResourceEmptyView);
        }
    }

    @Override
    public void showChatCustomerList(ChatCustomerClueListDataBean bean) {
        // Same append-and-check steps as the member list, using the customer counters.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            mCustomerList.addAll(bean.getData().getList());
            mCustomerAdapter.setNewData(mCustomerList);
            mCustomerSmartRefreshLayout.finishLoadMore();
            if ((mCustomerPageSize * mCustomerPageNum) >= bean.getData().getTotal()) {
                mCustomerSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        setCustomerEmptyView();
    }

    private void setCustomerEmptyView() {
        if (mCustomerList.size() == 0) {
            mCustomerAdapter.setEmptyView(mCustomerEmptyView);
        }
    }

    @Override
    public void showCommonChatCustomerList(ChatCustomerListZipBean bean) {
        // Each part of the combined result goes to its own list handler. A null part is skipped,
        // so that tab keeps its rows and does not get its empty view from this call.
        if (bean != null) {
            if (bean.getMemberBean() != null) {
                showChatMemberList(bean.getMemberBean());
            }
            if (bean.getResourceBean() != null) {
                showChatClueList(bean.getResourceBean());
            }
            if (bean.getCustomerBean() != null) {
                showChatCustomerList(bean.getCustomerBean());
            }
        }
    }

    @Override
    public void showBChatFileRead(CommonBean bean) {

    }

    @Override
    public void showBChatUnsubscribe(CommonBean bean) {

    }

    @Override
    public void showBChatSubscribe(CommonBean bean) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean bean) {
        // A bean with null data is treated as a contact who cannot chat and only shows the toast.
        if (bean != null && bean.data != null) {
            MessageDataBean.DataBean.ChatRecordsBean chatRecordsBean = new MessageDataBean.DataBean.ChatRecordsBean();
            chatRecordsBean.setHeadimgurl("");
            // currentChooseIndex picks the list and selectXPosition the row. The index must be 0
            // (member), 1 (clue) or 2 (customer). Any other value leaves the name and openid unset
            // but still opens ChatActivity with an empty record.
            switch (currentChooseIndex) {
                case 0: // 会员
                    chatRecordsBean.setName(StringUtils.isEmpty(mMemberList.get(selectMemberPosition).getNickname()) ?
                            "" : mMemberList.get(selectMemberPosition).getNickname());
                    chatRecordsBean.setOpenId(mMemberList.get(selectMemberPosition).getOpenid());
                    chatRecordsBean.setHeadimgurl(mMemberList.get(selectMemberPosition).getAvatarUrl());
                    break;
                case 1: // 线索
                    chatRecordsBean.setName(StringUtils.isEmpty(mResourceList.get(selectResourcePosition).getNickname()) ?
                            "" : mResourceList.get(selectResourcePosition).getNickname());
                    chatRecordsBean.setOpenId(mResourceList.get(selectResourcePosition).getOpenid());
                    chatRecordsBean.setHeadimgurl(mResourceList.get(selectResourcePosition).getAvatarUrl());
                    break;
                case 2: // 客户
                    chatRecordsBean.setName(StringUtils.isEmpty(mCustomerList.get(selectCustomerPosition).getNickname()) ?
                            "" : mCustomerList.get(selectCustomerPosition).getNickname());
                    chatRecordsBean.setOpenId(mCustomerList.get(selectCustomerPosition).getOpenid());
                    chatRecordsBean.setHeadimgurl(mCustomerList.get(selectCustomerPosition).getAvatarUrl());
                    break;
            }

            // Launches the chat the same way a row tap does, with key "2" and the record as the
            // "data" extra.
            startActivity(new Intent(getActivity(), ChatActivity.class)
                    .putExtra("key", "2")
                    .putExtra("data", chatRecordsBean));
        } else {
            showToast("当前客户未开通微客服账号，无法发起会话!");
        }
    }

    @Override
    public void showCommonData(CommonDataMessageZipBean bean) {

    }

    @Override
    public void showCustomerSerInfo(CustomerInfoDataBean bean) {

    }

    @Override
    public void showCommonUserInfoAndDetail(CommonUserInfoDetailZipBean bean) {

    }

    @Override
    public void showClearData(CommonBean bean) {

    }

    @Override
    public void showCommonStatistics(CommonDataStatisticsZipBean bean) {

    }
}
