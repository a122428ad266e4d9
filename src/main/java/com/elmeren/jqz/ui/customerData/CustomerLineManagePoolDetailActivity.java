/*
 * Shows one clue from the clue pool as two pages, a field-by-field detail view and a follow-up
 * timeline grouped by date, which a ViewPager and a two-tab TabLayout keep in step. The clue id,
 * jump account bean and person list come from the launching intent, and companyKey comes from
 * SPUtils. The presenter's clueDetail result fills both pages through showCrClueDetail. Calling
 * runs from a confirm dialog to a permission request, then intoFollow posts a follow record, and
 * its callback places the call. The transfer button hands the clue to the person chooser, and the
 * detail is requested again on every onRestart.
 */
package com.elmeren.jqz.ui.customerData;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.adapter.MyPagerAdapter;
import com.elmeren.jqz.tools.PermissionHelper;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog;
import com.fenvinix.base.Single;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.customerData.CustomerDataContract;
import com.fenvinix.store.customerData.CustomerDataPresenter;
import com.fenvinix.store.data.model.cloudChat.MessageDataBean;
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean;
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean;
import com.fenvinix.store.data.model.customerData.ClueDetailBean;
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean;
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean;
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean;
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataGrabBean;
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountBean;
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;
import com.fenvinix.store.data.model.customerData.FollowDetailBean;
import com.fenvinix.store.data.model.home.FunctionPermissionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 客户线索管理-详情
public class CustomerLineManagePoolDetailActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {
    /**
     * Pager pages in tab order: index 0 is the detail page and index 1 the follow timeline, so a
     * tab position and a page index can be used interchangeably.
     */
    private List<View> viewList = new ArrayList<>();
    private TabLayout mTlTab;
    private ViewPager mPager;

    /**
     * Outer timeline adapter with one row per date key; each row builds its own inner list of
     * follow records.
     */
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mAdapter;

    /**
     * Backing list shared with mAdapter: each entry's name is a date key taken from clueSort, and
     * its title is the JSON of that date's records, or null when the key has no records.
     */
    private List<DefaultPickBean> mList = new java.util.ArrayList<>();

    /**
     * Taken from the "key" extra; while it is empty, neither initView nor onRestart requests the
     * detail.
     */
    private String clueId = "";
    /**
     * Read from SPUtils in initView and passed with every presenter request made here.
     */
    private String companyKey = "";
    /**
     * Stays null until the first showCrClueDetail; the transfer button checks for this, and the
     * chat and call handlers that read it are installed only after it is set.
     */
    private ClueDetailBean clueDetailBean;
    /**
     * Passed through unchanged to the person chooser on transfer.
     */
    private CustomerDataJmpAccountBean customerDataJmpAccountBean;
    /**
     * The initial empty list is replaced by the "personList" extra, which is null when the intent
     * does not carry it.
     */
    private ArrayList<CustomerDataPersonSectionBean> personList = new java.util.ArrayList<>();

    // 转交客户
    private TextView mTvTurn;

    // 详情Fragment-Control
    private TextView mTvStatusName;
    private TextView mTvStatusPhone;
    private ImageView mIvStatusChat;
    private TextView mTvStatusNo;
    private TextView mTvStatusAddress;
    private TextView mTvStatusLeading;
    private TextView mTvStatusSection;
    private TextView mTvStatusExLeading;
    private TextView mTvStatusExSection;
    private TextView mTvStatusCreator;
    private TextView mTvStatusCreateTime;
    private TextView mTvStatusUpdateTime;
    private TextView mTvStatusFollowTime;
    private TextView mTvStatusTransferCustomerTime;
    private TextView mTvStatusBackup;
    private TextView mTvStatusSource;

    // 状态Fragment-Control
    private View mStatusLine;

    @Override
    public int getLayoutId() {
        return com.elmeren.jqz.R.layout.activity_customer_line_manage_pool_detail;
    }

    @Override
    public void initView() {
        new TitleBarHome(this, "线索池");
        ImageView ivHome = (ImageView) findViewById(com.elmeren.jqz.R.id.ivTileBarHome);
        ivHome.setVisibility(View.VISIBLE);
        ivHome.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_data_home);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回线索首页
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        // The launching intent must carry extras, because getExtras() is dereferenced directly on
        // the next two lines.
        personList = getIntent().getParcelableArrayListExtra("personList");
        customerDataJmpAccountBean = getIntent().getExtras().getParcelable("customerDataJmpAccountBean");
        clueId = getIntent().getExtras().getString("key");

        mTlTab = (TabLayout) findViewById(com.elmeren.jqz.R.id.tl_activity_customer_line_manage_pool_detail_detail);
        mPager = (ViewPager) findViewById(com.elmeren.jqz.R.id.vp_activity_customer_line_manage_pool_detail_detail);
        mTvTurn = (TextView) findViewById(com.elmeren.jqz.R.id.tv_activity_customer_line_manage_pool_detail_bottom_turn);
        mTvTurn.setOnClickListener(this);

        // Order matters: initViewPager attaches mAdapter, so the adapter must exist first, and the
        // pager's page listener looks up tabs, so the tabs are added before it.
        initAdapter();
        initTabs();
        initViewPager();

        // The detail request is the last step, so its callback always finds every view and the
        // adapter already built.
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        if (!StringUtils.INSTANCE.isEmpty(clueId)) {
            getPresenter().clueDetail(companyKey, clueId);
        }
    }

    private void initAdapter() {
        mAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(com.elmeren.jqz.R.layout.item_activity_customer_detail_status, mList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                // The date text and its weekday both come from the same name string; an empty name
                // gives an empty weekday instead of calling dateToWeek.
                helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_detail_status_date, item.getName());
                helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_detail_status_week, StringUtils.INSTANCE.isEmpty(item.getName()) ? "" : DateUtils.INSTANCE.dateToWeek(item.getName()));
                // Rows whose date key had no records carry no title, and no inner adapter is built
                // for them.
                if (!StringUtils.INSTANCE.isEmpty(item.getTitle())) {
                    // Parses the title JSON written by showCrClueDetail back into that date's
                    // follow records.
                    List<FollowDetailBean> list = (List<FollowDetailBean>) Single.fromJson(item.getTitle(), new TypeToken<List<FollowDetailBean>>() {
                    }.getType());
                    RecyclerView rvList = (RecyclerView) helper.getView(com.elmeren.jqz.R.id.rv_item_activity_customer_detail_status);
                    // A fresh inner adapter is created on every bind of the outer row.
                    BaseQuickAdapter<FollowDetailBean, BaseViewHolder> _adapter = new BaseQuickAdapter<FollowDetailBean, BaseViewHolder>(com.elmeren.jqz.R.layout.item_activity_customer_line_list_detail_status_date, list) {
                        @Override
                        protected void convert(BaseViewHolder helper, FollowDetailBean item) {
                            // The way is appended after ">": a clue name "A" with way "Visit"
                            // shows "A>Visit", and a missing name and way show an empty string.
                            String moreStatus = StringUtils.INSTANCE.isEmpty(item.getWay()) ? "" : ">" + item.getWay();
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_name, (StringUtils.INSTANCE.isEmpty(item.getClueName()) ? "" : item.getClueName()) + moreStatus);
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_no, item.getClueId());
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_time, StringUtils.INSTANCE.isEmpty(item.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(item.getCreatTime(), "HH:mm"));
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_status, item.getClueState());
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_content, item.getContent());
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_follow, StringUtils.INSTANCE.isEmpty(item.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(item.getFollowTime(), "yyyy-MM-dd HH:mm"));
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_create, StringUtils.INSTANCE.isEmpty(item.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(item.getCreatTime(), "yyyy-MM-dd HH:mm"));
                            // 跟进人非空时才显示
                            if (StringUtils.INSTANCE.isEmpty(item.getPerson())) {
                                helper.setVisible(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_msg, false);
                                helper.setVisible(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title, false);
                            } else {
                                helper.setVisible(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_msg, true);
                                helper.setVisible(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title, true);
                                helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_msg, item.getPerson());
                            }
                            helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_list_detail_status_date_source, item.getSource());
                        }
                    };
                    // The inner list gets a new vertical layout manager on every bind, together
                    // with its new adapter.
                    rvList.setLayoutManager(new LinearLayoutManager(CustomerLineManagePoolDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvList.setAdapter(_adapter);
                }
            }
        };
    }

    private void initTabs() {
        // 设置tab
        mTlTab.addTab(mTlTab.newTab().setText("详情"));
        mTlTab.addTab(mTlTab.newTab().setText("跟进动态"));

        // Tab to page here, and page to tab in the pager listener below. When the pager selects a
        // tab, this listener sets the pager to the page it already shows, which ends the exchange.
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

    private void initViewPager() {

        // 跟进动态Fragment-Content
        View viewStatus = LayoutInflater.from(CustomerLineManagePoolDetailActivity.this).inflate(com.elmeren.jqz.R.layout.layout_activity_customer_line_list_detail_status, null);
        RecyclerView rvStatusList = (RecyclerView) viewStatus.findViewById(com.elmeren.jqz.R.id.rv_layout_activity_customer_line_list_detail_status);
        mStatusLine = viewStatus.findViewById(com.elmeren.jqz.R.id.line_layout_activity_customer_line_list_detail_status);
        rvStatusList.setLayoutManager(new LinearLayoutManager(CustomerLineManagePoolDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        // This is the step that needs mAdapter, which is why initAdapter runs before this method.
        rvStatusList.setAdapter(mAdapter);

        // 详情Fragment-Content
        View viewDetail = LayoutInflater.from(CustomerLineManagePoolDetailActivity.this).inflate(com.elmeren.jqz.R.layout.layout_activity_customer_line_list_detail_detail, null);
        mTvStatusName = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_name);
        mTvStatusPhone = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_phone);
        mTvStatusNo = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_no);
        mTvStatusAddress = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_address);
        // Chat and call get this activity as their listener for now, but onClick has no branch for
        // them, so taps do nothing until showCrClueDetail installs their real handlers.
        mRlStatusChat = (RelativeLayout) viewDetail.findViewById(com.elmeren.jqz.R.id.rl_layout_activity_customer_line_list_detail_status_chat);
        mIvStatusChat = (ImageView) viewDetail.findViewById(com.elmeren.jqz.R.id.iv_layout_activity_customer_line_list_detail_status_chat);
        mRlStatusChat.setOnClickListener(this);
        mRlStatusCall = (RelativeLayout) viewDetail.findViewById(com.elmeren.jqz.R.id.rl_layout_activity_customer_line_list_detail_status_call);
        mRlStatusCall.setOnClickListener(this);
        mTvStatusLeading = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_leading);
        mTvStatusSection = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_section);
        mTvStatusExLeading = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_ex_leading);
        mTvStatusExSection = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_ex_section);
        mTvStatusCreator = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_creator);
        mTvStatusCreateTime = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_create_time);
        mTvStatusUpdateTime = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_update_time);
        mTvStatusFollowTime = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_follow_time);
        mTvStatusTransferCustomerTime = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_transfer_customer_time);
        mTvStatusBackup = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_backup);
        mTvStatusSource = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_source);
        mTvStatusEdit = (TextView) viewDetail.findViewById(com.elmeren.jqz.R.id.tv_layout_activity_customer_line_list_detail_status_edit);
        // The edit action is hidden on this pool detail screen.
        mTvStatusEdit.setVisibility(View.GONE);

        // Detail is added first and timeline second, matching the tab order "详情" then "跟进动态".
        viewList.add(viewDetail);
        viewList.add(viewStatus);

        mPager.setAdapter(new MyPagerAdapter(viewList));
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
     * Used by the page listener to select the matching tab; the null check skips positions with no
     * tab.
     */
    public void animateToTab(int position) {
        // 选中对应的tab
        TabLayout.Tab pos0 = mTlTab.getTabAt(position);
        if (pos0 != null) {
            pos0.select();
        }
    }

    // -------------------------- View -------------------------------

    // 客户线索管理-详情
    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean data) {
        // A missing response or payload returns early, leaving the previous fields, listeners and
        // timeline in place.
        if (data == null || data.getData() == null)
            return;

        // getClueDetail() must be non-null here, because it is dereferenced right after without a
        // check.
        clueDetailBean = data.getData().getClueDetail();

        // A grey chat icon marks a clue with no openid; the chat handler below refuses the same
        // case with a toast.
        if (StringUtils.INSTANCE.isEmpty(clueDetailBean.getOpenid())) {
            mIvStatusChat.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_chat_gray);
        } else {
            mIvStatusChat.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_chat);
        }

        // 详情
        mTvStatusName.setText(clueDetailBean.getClueName());
        mTvStatusPhone.setText(clueDetailBean.getCluePhone());
        // 点击微聊
        mRlStatusChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feature flag is checked before the openid, so a company without the feature
                // sees that message even for clues that do have an openid.
                if (!FunctionPermissionHelper.isCloudCService) {
                    showToast("未开通“微客服”功能，请先开通后使用！");
                    return;
                }

                if (StringUtils.INSTANCE.isEmpty(clueDetailBean.getOpenid())) {
                    showToast("当前客户未开通微客服账号，无法发起会话！");
                    return;
                }

                // Builds the chat target from the clue alone, with an empty avatar and an empty
                // name when the clue has none.
                MessageDataBean.DataBean.ChatRecordsBean info = new MessageDataBean.DataBean.ChatRecordsBean();
                info.setHeadimgurl("");
                info.setName(!StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueName()) ? clueDetailBean.getClueName() : "");
                info.setOpenId(clueDetailBean.getOpenid());
                startActivity(new Intent(CustomerLineManagePoolDetailActivity.this, ChatActivity.class).putExtra("key", "1").putExtra("data", info));

            }
        });
        // An empty phone number is rejected before the confirm dialog opens; otherwise the dialog
        // starts the permission, follow-record and call sequence.
        mRlStatusCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.INSTANCE.isEmpty(clueDetailBean.getCluePhone())) {
                    showToast("电话号码错误！");
                    return;
                }
                openCallConfirmDialog();
            }
        });
        mTvStatusNo.setText(clueDetailBean.getClueId());
        mTvStatusAddress.setText(clueDetailBean.getAddress());
        mTvStatusLeading.setText(clueDetailBean.getPerson());
        mTvStatusSection.setText(clueDetailBean.getSection());
        mTvStatusExLeading.setText(clueDetailBean.getPersonOld());
        mTvStatusExSection.setText(clueDetailBean.getSectionOld());
        mTvStatusCreator.setText(clueDetailBean.getCreator());
        mTvStatusCreateTime.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCreatTime(), "yyyy-MM-dd HH:mm"));
        mTvStatusUpdateTime.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getModifyTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getModifyTime(), "yyyy-MM-dd HH:mm"));
        mTvStatusFollowTime.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getFollowTime(), "yyyy-MM-dd HH:mm"));
        mTvStatusTransferCustomerTime.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCusTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCusTime(), "yyyy-MM-dd HH:mm"));
        mTvStatusBackup.setText(clueDetailBean.getRemark());
        mTvStatusSource.setText(clueDetailBean.getSource());

        // 跟进详情 clueSort FollowDetail
        if (data.getData().getFollowDetail() != null) {
            try {
                // Old rows are cleared and the adapter notified before parsing, so a refresh never
                // adds to the previous timeline.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                JsonObject jsonObject = data.getData().getFollowDetail();
                // A missing "clueSort" leaves jsonArray null, and the size call below fails into
                // the catch, so no rows are added.
                JsonArray jsonArray = jsonObject.getAsJsonArray("clueSort");
                for (int i = 0; i < jsonArray.size(); i++) {
                    DefaultPickBean _model = new DefaultPickBean();
                    _model.setName(jsonArray.get(i).getAsString());
                    if (jsonObject.has(jsonArray.get(i).getAsString())) {
                        // Each date's value is turned back into a JSON string and stored in title,
                        // to be parsed again when the row binds.
                        _model.setTitle(Single.toJson(jsonObject.get(jsonArray.get(i).getAsString())));
                    }
                    mList.add(_model);
                }
                // mList is passed back in as the adapter's data and shown.
                mAdapter.setNewData(mList);
                if (mList.size() < 1) {
                    mStatusLine.setVisibility(View.INVISIBLE);
                } else {
                    mStatusLine.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean data) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean data) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean data) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean data) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean data) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean data) {
        // Runs when the presenter reports back from intoFollow; the response is ignored and the
        // stored clue phone is dialled, so the call comes after the follow record request.
        callPhone(clueDetailBean.getCluePhone());
    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean data) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean data) {

    }

    @Override
    public void showCInfoPostClue(CommonBean data) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean data) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean data) {

    }

    @Override
    public void showCluePostClue(CommonBean data) {

    }

    @Override
    public void showClueToCustomer(CommonBean data) {

    }

    @Override
    public void showClueToPool(CommonBean data) {

    }

    @Override
    public void showClueToOther(CommonBean data) {

    }

    @Override
    public void showClueDeleClue(CommonBean data) {

    }

    @Override
    public void showCInfoToMember(CommonBean data) {

    }

    @Override
    public void showCInfoToSea(CommonBean data) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean data) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean data) {

    }

    @Override
    public void showClueModifyClue(CommonBean data) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean data) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean data) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean data) {

    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean data) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean data) {
        // Opens the same chat screen as the chat tap, but needs clueDetailBean already loaded
        // because it reads the name and openid from it.
        if (data != null && data.data != null) {
            MessageDataBean.DataBean.ChatRecordsBean info = new MessageDataBean.DataBean.ChatRecordsBean();
            info.setHeadimgurl("");
            info.setName(!StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueName()) ? clueDetailBean.getClueName() : "");
            info.setOpenId(clueDetailBean.getOpenid());
            startActivity(new Intent(CustomerLineManagePoolDetailActivity.this, ChatActivity.class).putExtra("key", "1").putExtra("data", info));
        } else {
            showToast("当前客户未开通微客服账号，无法发起会话!");
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    // ------------------------------------------

    // 详情-状态
    private RelativeLayout mRlStatusChat;
    private RelativeLayout mRlStatusCall;
    private TextView mTvStatusEdit;

    private ConfirmCancelDialog callDialog;

    @Override
    public void onClick(View v) {
        // Only the transfer button has a branch here; every other id, including the chat and call
        // placeholders, falls to default.
        switch (v.getId()) {
            // 转交客户
            case com.elmeren.jqz.R.id.tv_activity_customer_line_manage_pool_detail_bottom_turn:
                // Taps before the detail has loaded are ignored, because the transfer needs the
                // clue's modifyTime.
                if (clueDetailBean == null) {
                    break;
                }
                // The chooser receives a one-element list holding the clue id and the modifyTime
                // from the last loaded detail.
                ArrayList<CustomerDataGrabBean> list = new ArrayList<>();
                CustomerDataGrabBean bean = new CustomerDataGrabBean();
                bean.setClueId(clueId);
                bean.setModifyTime(clueDetailBean.getModifyTime());
                list.add(bean);

                startActivity(new Intent(CustomerLineManagePoolDetailActivity.this, CustomerDataChoosePersonActivity.class)
                        .putExtra("key", 1)
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                        .putExtra("personList", personList)
                        .putParcelableArrayListExtra("data", list));
                break;
            default:
                break;
        }
    }

    private PermissionHelper mHelper;

    private void openCallConfirmDialog() {
        // A new dialog is built on every call tap and replaces the previous reference held in
        // callDialog.
        callDialog = new ConfirmCancelDialog(CustomerLineManagePoolDetailActivity.this, true);
        callDialog.setParameter("", false, "确定要拨打电话吗？",
                true,
                "否", true,
                "是", true);
        callDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                // The permission request or direct follow request starts before the dialog is
                // closed.
                checkPermissionsAndCall();
                closeDialog();
            }
        });
        callDialog.guideColor(true);
        callDialog.show();
    }

    private void closeDialog() {
        // The null check covers the case where the call dialog was never opened, for example when
        // onDestroy runs first.
        if (callDialog != null) {
            callDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing when the activity is destroyed.
        closeDialog();
    }

    private void checkPermissionsAndCall() {
        // The job id is sent with the follow record in both branches.
        String userJobId = SPUtils.Companion.getString(CustomerLineManagePoolDetailActivity.this, "user_jop_id_default", "");
        // From API 23, CALL_PHONE is a runtime permission, so the follow record is only posted
        // after it is granted; earlier versions post it at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            mHelper = new PermissionHelper(this);
            mHelper.requestPermissions("请授予[拨打电话]权限！", new PermissionHelper.PermissionListener() {
                @Override
                public void doAfterGrand(String... permission) {
                    // Posts a follow record with way "呼出电话", the current time in milliseconds as a
                    // decimal string, the stored job id and type "LOG". Its callback,
                    // showCrClueIntoFollow, then dials.
                    getPresenter().intoFollow(companyKey, clueId, "呼出电话", "", "", "", (new Date()).getTime() + "", userJobId, "LOG");
                }

                @Override
                public void doAfterDenied(String... permission) {
                    // On refusal, only a toast is shown: no follow record is posted and no call is
                    // made.
                    showToast("请授予[拨打电话]权限！");
                }
            }, Manifest.permission.CALL_PHONE);
        } else {
            // 低于23的直接跳转
            getPresenter().intoFollow(companyKey, clueId, "呼出电话", "", "", "", (new Date()).getTime() + "", userJobId, "LOG");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the helper created in checkPermissionsAndCall; mHelper is
        // assigned only on the API 23+ path.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks the permission again right before dialling, because ACTION_CALL needs CALL_PHONE
     * granted. Without it, the method shows a toast and places no call. The number is dialled as
     * "tel:" followed by the raw phone string.
     */
    public void callPhone(String phoneNum) {
        if (ActivityCompat.checkSelfPermission(CustomerLineManagePoolDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            showToast("请授予[拨打电话]权限！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!StringUtils.INSTANCE.isEmpty(clueId)) {
            getPresenter().clueDetail(companyKey, clueId);
        }
    }
}
