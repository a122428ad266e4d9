/*
 * Shows and manages one customer clue, whose id arrives as the "key" intent extra, on a screen
 * with a header and four swipeable pages: follow history, details, contact and collaborators.
 * initView wires the views and asks the presenter for the clue; showCrClueDetail then fills every
 * page and keeps the loaded ClueDetailBean, which later actions read. Header buttons, page buttons
 * and the views of the two bottom dialogs all go to one onClick switch. Actions such as transfer,
 * delete or convert open a confirm dialog that calls the presenter, and the matching callback
 * shows the server message and finishes. The isCall flag links the phone flow across calls:
 * permission, then a logged follow-up, then dialing in showCrClueIntoFollow.
 */
package com.elmeren.jqz.ui.customerData;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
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
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountBean;
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;
import com.fenvinix.store.data.model.customerData.FollowDetailBean;
import com.fenvinix.store.data.model.home.FunctionPermissionHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the MVP view for CustomerDataPresenter and as the click listener for most of its own
 * views and dialog views. It implements the whole CustomerDataContract.View, but only the
 * callbacks tied to actions started here do any work; the rest are left empty.
 */
public class CustomerPeopleListDetailActivity extends BaseMvpActivity<CustomerDataPresenter> implements View.OnClickListener, CustomerDataContract.View {
    /**
     * Holds the four pager pages in the order status, detail, contact, cooperate, which must match
     * the tab order set up in initTabs.
     */
    private List<View> viewList = new ArrayList<>();
    //标签
    private TabLayout mTlTab;
    //分页
    private ViewPager mPager;
    //状态
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mAdapter;
    //详情-内容
    private TextView mTvStatusName, mTvStatusSex, mTvStatusPhone, mTvStatusNo, mTvStatusAddress,
            mTvStatusLeading, mTvStatusSection, mTvStatusLevel, mTvStatusStatus, mTvStatusNotFollow, mTvStatusCreator, mTvStatusCreateTime,
            mTvStatusUpdateTime, mTvStatusFollowTime, mTvStatusTransferCustomerTime, mTvStatusBackup, mTvStatusSource;
    //联系人-内容
    private TextView mTvContactName, mTvContactUpdateTime, mTvContactEdit;
    //协作人-内容
    private TextView mTvCooperateEmpty, mTvCooperateAdd;
    //跟进动态
    private List<DefaultPickBean> mList = new ArrayList<>();
    //协作人
    private List<CustomerDataPersonSectionBean> mCoopList = new ArrayList<>();
    /**
     * Lists the collaborators; showCrClueDetail fills it with at most the single collaborator
     * carried on the clue.
     */
    private BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder> mCoopAdapter;
    private ImageView mIvPhoto, mIvStatusChat;
    private TextView mTvName, mTvCount, mTvStatus, mTvNameSection, mTvWrite, mTvEasy, mTvChange, mTvMore;
    private RelativeLayout mRlStatusChat, mRlStatusCall;
    private View mStatusLine;
    /**
     * clueId comes from the intent, companyKey from shared preferences, and creator from the
     * account bean. personId and section are raw values copied from the loaded detail and
     * forwarded to the hand-over screen.
     */
    private String clueId = "", companyKey = "", creator = "", personId = "", section = "";
    /**
     * These lookup lists start empty but initView replaces each with the matching intent extra.
     * getParcelableArrayListExtra returns null for a missing extra. They are only forwarded to
     * child screens, never read here.
     */
    private ArrayList<DefaultPickBean> customerStatusList = new ArrayList<>();
    private ArrayList<DefaultPickBean> contactsList = new ArrayList<>();
    private ArrayList<DefaultPickBean> stateList = new ArrayList<>();
    private ArrayList<CustomerDataPersonSectionBean> personList = new ArrayList<>();
    private ArrayList<DefaultPickBean> contactorList = new ArrayList<>();
    private ArrayList<DefaultPickBean> levelList = new ArrayList<>();
    /**
     * Caches the permission rows fetched by showCPoolGetJmpPerssion, so a second delete attempt
     * checks them locally and makes no request.
     */
    private List<CPoolGetJmpPerssionDataBean.DataBean> cPoolGetJmpPerssionDataBeanList = new ArrayList<>();
    private CustomerDataJmpAccountBean customerDataJmpAccountBean;
    private AlertDialog chooseMoreDialog, chooseQuickFollowDialog;
    private BaseQuickAdapter<CustomerDataQuickFollowDataBean.DataBean, BaseViewHolder> mQuickFollowAdapter;
    private List<CustomerDataQuickFollowDataBean.DataBean> mQuickFollowList = new ArrayList<>();
    /**
     * Index in mQuickFollowList of the radio row that is checked; it is reset to 0 whenever the
     * list is reloaded, so it stays in range.
     */
    private int selectQuickFollowPosition = 0;
    private ConfirmCancelDialog confirmCancelDialog;
    private ConfirmCancelDialog deleteConfirmCancelDialog, toSeaConfirmCancelDialog;
    private ConfirmCancelDialog callDialog;
    /**
     * Stays null until the first successful clueDetail callback. The transfer, chat, call,
     * contact-edit and edit actions all read it.
     */
    private ClueDetailBean clueDetailBean;

    @Override
    public int getLayoutId() {
        // Supplies the layout that the base activity inflates before initView runs.
        return R.layout.activity_customer_people_list_detail;
    }

    @Override
    public void initView() {
        // Builds the shared title bar with the screen title; the home icon is then shown and given
        // its own action.
        new TitleBarHome(this, "目标客详情");
        ImageView ivTileBarHome=findViewById(R.id.ivTileBarHome);
        ivTileBarHome.setVisibility(View.VISIBLE);
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home);
        ivTileBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing CustomerDataActivity to the front and
                // removes the activities stacked above it. finish also closes this screen in case
                // it is not in that stack.
                startActivity(new Intent(getApplicationContext(),CustomerDataActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        // The parcelable lists and the account bean are passed in by the caller and passed on to
        // the write, edit, contact and collaborator screens.
        customerStatusList = getIntent().getParcelableArrayListExtra("customerStatusList");
        contactsList = getIntent().getParcelableArrayListExtra("contactsList");
        stateList = getIntent().getParcelableArrayListExtra("stateList");
        personList = getIntent().getParcelableArrayListExtra("personList");
        contactorList = getIntent().getParcelableArrayListExtra("contactorList");
        levelList = getIntent().getParcelableArrayListExtra("levelList");
        customerDataJmpAccountBean = getIntent().getParcelableExtra("customerDataJmpAccountBean");
        // Takes the clue id from the "key" string extra. The detail request below is only sent
        // when this id is non-empty.
        clueId = getIntent().getExtras().getString("key");
        mIvPhoto = findViewById(R.id.iv_activity_customer_people_list_detail_photo);
        mTvName = findViewById(R.id.tv_activity_customer_people_list_detail_name);
        mTvCount = findViewById(R.id.tv_activity_customer_people_list_detail_count);
        mTvStatus = findViewById(R.id.tv_activity_customer_people_list_detail_status);
        mTvNameSection = findViewById(R.id.tv_activity_customer_people_list_detail_name_section);
        mTlTab = findViewById(R.id.tl_activity_customer_people_list_detail);
        mPager = findViewById(R.id.vp_activity_customer_people_list_detail);
        mTvWrite = findViewById(R.id.tv_activity_customer_people_list_detail_write);
        mTvWrite.setOnClickListener(this);
        mTvEasy = findViewById(R.id.tv_activity_customer_people_list_detail_easy);
        mTvEasy.setOnClickListener(this);
        mTvChange = findViewById(R.id.tv_activity_customer_people_list_detail_change);
        mTvChange.setOnClickListener(this);
        mTvMore = findViewById(R.id.tv_activity_customer_people_list_detail_more);
        mTvMore.setOnClickListener(this);
        // initAdapter must run before initViewPager, because the pager pages attach mAdapter and
        // mCoopAdapter to their RecyclerViews. If the order were reversed, null adapters would be
        // set.
        initAdapter();
        initTabs();
        initViewPager();
        // The company key defaults to an empty string when it is not stored; it goes with every
        // presenter request made here.
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        // Reads jmpAccountName from the bean; the bean must be in the intent, because this line
        // dereferences it.
        creator = customerDataJmpAccountBean.jmpAccountName;
        if (!StringUtils.isEmpty(clueId))
            getPresenter().clueDetail(companyKey, clueId);
    }

    /**
     * Asks whether to convert the clue to a member. On confirm it sends cCInfoToMember with the
     * fixed code "ATD", and showCInfoToMember then shows the reply and finishes. Both buttons call
     * closeDialog, which dismisses every dialog this screen has opened.
     */
    private void openConfirmDialog() {
        confirmCancelDialog = new ConfirmCancelDialog(this, true);
        confirmCancelDialog.setParameter("", false, "确定要转为会员吗？",
                true, "否", true, "是", true);
        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                getPresenter().cCInfoToMember(companyKey, creator, clueId, "ATD");
                closeDialog();
            }
        });
        confirmCancelDialog.guideColor(false);
        confirmCancelDialog.show();
    }

    /**
     * Asks whether to move the clue to the customer pool. On confirm it passes the previous owner
     * and section taken from clueDetailBean, so the detail must already be loaded. showCInfoToSea
     * shows the reply and finishes.
     */
    private void openToSeaConfirmDialog() {
        toSeaConfirmCancelDialog = new ConfirmCancelDialog(this, true);
        toSeaConfirmCancelDialog.setParameter("", false, "确定要转到客户池吗？",
                true, "否", true, "是", true);
        toSeaConfirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                getPresenter().cCInfoToSea(companyKey, clueId, clueDetailBean.getPersonOld(), clueDetailBean.getSectionOld(),
                        customerDataJmpAccountBean.jopAccountName);
                closeDialog();
            }
        });
        toSeaConfirmCancelDialog.guideColor(false);
        toSeaConfirmCancelDialog.show();
    }


    /**
     * Asks whether to delete the customer, then checks delete permission before calling the
     * server.
     */
    private void openDeleteConfirmDialog() {
        deleteConfirmCancelDialog = new ConfirmCancelDialog(this, true);
        deleteConfirmCancelDialog.setParameter("", false, "确定要删除该客户吗？",
                true, "否", true, "是", true);
        deleteConfirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                // With a filled cache the decision is made here. An empty cache means nothing was
                // fetched yet, so permissions are requested and showCPoolGetJmpPerssion runs the
                // same check when they arrive. Example: on the first confirm the cache is empty
                // and one request is sent; on the next confirm the cached rows are scanned.
                if (cPoolGetJmpPerssionDataBeanList.size() > 0) {
                    boolean isDelete = false;
                    for (CPoolGetJmpPerssionDataBean.DataBean dataBean : cPoolGetJmpPerssionDataBeanList) {
                        // Grants delete only for the row whose moduleId is "T10103" and whose
                        // deletePer is exactly "Y". Other rows, or an empty deletePer, leave
                        // isDelete false.
                        if (dataBean.moduleId.equals("T10103")) {
                            if (!StringUtils.isEmpty(dataBean.deletePer) && dataBean.deletePer.equals("Y")) {
                                isDelete = true;
                            }
                        }
                    }
                    if (isDelete)
                        getPresenter().cClueDeleClue(companyKey, clueId);
                    else
                        showToast("你没有删除权限！");
                } else {
                    getPresenter().cPoolGetJmpPerssion(companyKey, customerDataJmpAccountBean.jmpAccountId);
                }
                closeDialog();
            }
        });
        deleteConfirmCancelDialog.guideColor(true);
        deleteConfirmCancelDialog.show();
    }

    /**
     * Confirms before dialing. The dial itself is deferred: checkPermissionsAndCall first logs a
     * follow-up, and the call is placed only after the server replies.
     */
    private void openCallConfirmDialog() {
        callDialog = new ConfirmCancelDialog(this, true);
        callDialog.setParameter("", false, "确定要拨打电话吗？",
                true, "否", true, "是", true);
        callDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                checkPermissionsAndCall();
                closeDialog();
            }
        });
        callDialog.guideColor(true);
        callDialog.show();
    }

    /**
     * Builds the three list adapters over mList, mQuickFollowList and mCoopList. Later code
     * refreshes them by clearing and refilling these same list objects.
     */
    private void initAdapter() {
        // Each row of mList stands for one day. The bean name holds the day key and the bean title
        // holds the JSON array of that day's follow records, as built in showCrClueDetail.
        mAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_activity_customer_detail_status, mList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                helper.setText(R.id.tv_item_activity_customer_detail_status_date, item.getName());
                // Derives the weekday label from the same day string, and leaves it blank when the
                // name is empty.
                helper.setText(R.id.tv_item_activity_customer_detail_status_week, StringUtils.isEmpty(item.getName()) ? "" : DateUtils.INSTANCE.dateToWeek(item.getName()));
                // A row with no title has no records, so its nested list is left untouched.
                if (!StringUtils.isEmpty(item.getTitle())) {
                    Type unitType = new TypeToken<List<FollowDetailBean>>() {
                    }.getType();
                    // Turns the stored JSON back into FollowDetailBean objects. The TypeToken
                    // keeps the generic element type, so Gson builds FollowDetailBean objects and
                    // not maps.
                    List<FollowDetailBean> data = (List<FollowDetailBean>) Single.fromJson(item.getTitle(), unitType);
                    RecyclerView mRvHistory = helper.getView(R.id.rv_item_activity_customer_detail_status);
                    // A new inner adapter and layout manager are built on every bind, so a
                    // recycled row shows only the records of the day it is now bound to.
                    BaseQuickAdapter<FollowDetailBean, BaseViewHolder> mAdapterHistory = new BaseQuickAdapter<FollowDetailBean, BaseViewHolder>(R.layout.item_activity_customer_line_list_detail_status_date, data) {
                        @Override
                        protected void convert(BaseViewHolder helper1, FollowDetailBean item1) {
                            // Adds the follow way after a ">" separator. Example: clue name "A"
                            // with way "Visit" shows "A>Visit"; with no way it shows "A"; with no
                            // name but way "Visit" it shows ">Visit".
                            String clueLevel5 = StringUtils.isEmpty(item1.getWay()) ? "" : ">" + item1.getWay();
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_name, (StringUtils.isEmpty(item1.getClueName()) ? "" : item1.getClueName()) + clueLevel5);
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_no, item1.getClueNum());
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_time,
                                    StringUtils.isEmpty(item1.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(item1.getCreatTime(), "HH:mm"));
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_status, item1.getClueState());
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_content, item1.getContent());
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_follow,
                                    StringUtils.isEmpty(item1.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(item1.getFollowTime(), "yyyy-MM-dd HH:mm"));
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_create,
                                    StringUtils.isEmpty(item1.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(item1.getCreatTime(), "yyyy-MM-dd HH:mm"));
                            // Both the person label and its value are hidden when no person is
                            // set, so no empty caption is left on screen.
                            if (StringUtils.isEmpty(item1.getPerson())) {
                                helper1.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg, false);
                                helper1.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title, false);
                            } else {
                                helper1.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg, true);
                                helper1.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title, true);
                                helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_msg, item1.getPerson());
                            }
                            helper1.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_source, item1.getSource());
                        }
                    };
                    mRvHistory.setLayoutManager(new LinearLayoutManager(CustomerPeopleListDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                    mRvHistory.setAdapter(mAdapterHistory);
                }
            }
        };
        // Renders each quick follow option as a radio row; the icon depends only on the item's
        // select flag.
        mQuickFollowAdapter = new BaseQuickAdapter<CustomerDataQuickFollowDataBean.DataBean, BaseViewHolder>(R.layout.item_dialog_choose_quick_follow_info, mQuickFollowList) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDataQuickFollowDataBean.DataBean item) {
                if (item.isSelect())
                    helper.setImageResource(R.id.iv_item_dialog_choose_quick_follow_info, R.drawable.icon_radio_check);
                else
                    helper.setImageResource(R.id.iv_item_dialog_choose_quick_follow_info, R.drawable.icon_radio_uncheck);
                helper.setText(R.id.tv_item_dialog_choose_quick_follow_info, item.getContent());
            }
        };
        mQuickFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves the single selection: it clears the old index, marks the tapped one and
                // stores it. Example: with row 0 checked, tapping row 2 unchecks 0, checks 2 and
                // sets the index to 2. The full refresh then redraws both icons.
                mQuickFollowList.get(selectQuickFollowPosition).setSelect(false);
                mQuickFollowList.get(position).setSelect(true);
                selectQuickFollowPosition = position;
                mQuickFollowAdapter.notifyDataSetChanged();
            }
        });
        // Every collaborator row shows the same default head image, cropped to a circle, and hides
        // the status icon, because the bean here carries only a name and a section.
        mCoopAdapter = new BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder>(R.layout.item_activity_customer_data_choose_notice, mCoopList) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDataPersonSectionBean item) {
                Glide.with(CustomerPeopleListDetailActivity.this).load(R.drawable.icon_customer_data_head).apply(RequestOptions.placeholderOf(R.drawable.icon_customer_data_head).circleCrop()).into(((ImageView) helper.getView(R.id.iv_item_activity_customer_data_choose_notice_photo)));
                helper.setText(R.id.tv_item_activity_customer_data_choose_notice_name, item.getPersonName());
                helper.setText(R.id.tv_item_activity_customer_data_choose_notice_section, item.getSection());
                helper.setVisible(R.id.iv_item_activity_customer_data_choose_notice_status, false);
            }
        };
    }

    /**
     * The order of the tabs must match the page order in viewList: 0 follow history, 1 details, 2
     * contact, 3 collaborator.
     */
    private void initTabs() {
        mTlTab.addTab(mTlTab.newTab().setText("跟进动态"));
        mTlTab.addTab(mTlTab.newTab().setText("详情"));
        mTlTab.addTab(mTlTab.newTab().setText("联系人"));
        mTlTab.addTab(mTlTab.newTab().setText("协作人"));
        // Tab selection drives the pager, and page selection drives the tab through animateToTab.
        // This does not loop, because selecting the current tab fires onTabReselected and setting
        // the current page again does not fire onPageSelected.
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

    /**
     * Inflates the four pages, keeps references to the views that showCrClueDetail fills, and
     * hands the pages to MyPagerAdapter.
     */
    private void initViewPager() {
        View status = LayoutInflater.from(this).inflate(R.layout.layout_activity_customer_line_list_detail_status, null);
        RecyclerView rvStatus = status.findViewById(R.id.rv_layout_activity_customer_line_list_detail_status);
        // This divider is shown or hidden in showCrClueDetail depending on whether any follow days
        // came back.
        mStatusLine = status.findViewById(R.id.line_layout_activity_customer_line_list_detail_status);
        rvStatus.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvStatus.setAdapter(mAdapter);
        View detail = LayoutInflater.from(this).inflate(R.layout.layout_activity_customer_people_list_detail_detail, null);
        mTvStatusName = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_name);
        mTvStatusSex = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_sex);
        mTvStatusPhone = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_phone);
        mTvStatusNo = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_no);
        mTvStatusAddress = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_address);
        mRlStatusChat = detail.findViewById(R.id.rl_layout_activity_customer_people_list_detail_detail_chat);
        mIvStatusChat = detail.findViewById(R.id.iv_layout_activity_customer_people_list_detail_detail_chat);
        // Until the first detail load, the chat and call rows go to onClick, which has no case for
        // their ids, so taps do nothing. showCrClueDetail then replaces both listeners with ones
        // that read clueDetailBean.
        mRlStatusChat.setOnClickListener(this);
        mRlStatusCall = detail.findViewById(R.id.rl_layout_activity_customer_people_list_detail_detail_call);
        mRlStatusCall.setOnClickListener(this);
        mTvStatusLeading = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_leading);
        mTvStatusSection = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_section);
        mTvStatusLevel = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_level);
        mTvStatusStatus = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_status);
        mTvStatusNotFollow = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_not_follow);
        mTvStatusCreator = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_creator);
        mTvStatusCreateTime = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_create_time);
        mTvStatusUpdateTime = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_update_time);
        mTvStatusFollowTime = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_follow_time);
        mTvStatusTransferCustomerTime = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_transfer_customer_time);
        mTvStatusBackup = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_backup);
        mTvStatusSource = detail.findViewById(R.id.tv_layout_activity_customer_people_list_detail_detail_source);
        // The contact view is inflated here and its fields are filled on load.
        View contact = LayoutInflater.from(this).inflate(R.layout.layout_activity_customer_people_list_detail_contact, null);
        mTvContactName = contact.findViewById(R.id.tv_layout_activity_customer_people_list_detail_contact_name);
        mTvContactUpdateTime = contact.findViewById(R.id.tv_layout_activity_customer_people_list_detail_contact_update_time);
        mTvContactEdit = contact.findViewById(R.id.tv_layout_activity_customer_people_list_detail_contact_edit);
        // Opens the contact editor; that case in onClick reads clueDetailBean, so it expects the
        // detail to be loaded.
        mTvContactEdit.setOnClickListener(this);
        View cooperate = LayoutInflater.from(this).inflate(R.layout.layout_activity_customer_people_list_detail_cooperate, null);
        RecyclerView rvCooperate = cooperate.findViewById(R.id.rv_layout_activity_customer_people_list_detail_cooperate);
        rvCooperate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCooperate.setAdapter(mCoopAdapter);
        mTvCooperateEmpty = cooperate.findViewById(R.id.tv_layout_activity_customer_people_list_detail_cooperate);
        mTvCooperateAdd = cooperate.findViewById(R.id.tv_layout_activity_customer_people_list_detail_cooperate_add);
        mTvCooperateAdd.setOnClickListener(this);
        // The add order sets the page index: 0 status, 1 detail, 2 contact, 3 cooperate.
        viewList.add(status);
        viewList.add(detail);
        viewList.add(contact);
        viewList.add(cooperate);
        mPager.setAdapter(new MyPagerAdapter(viewList));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                animateToTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * getTabAt returns null for an index out of range, and the check turns that into a no-op.
     */
    public void animateToTab(int tabPosition) {
        TabLayout.Tab tab = mTlTab.getTabAt(tabPosition);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * This screen starts no home-index, list, pool, edit, level or grab requests, so these
     * callbacks are empty.
     */
    @Override
    public void showCrHomeIndex(CustomerIndexDataBean dataBean) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean dataBean) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean commonBean) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean commonBean) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean commonBean) {

    }

    /**
     * Renders the loaded clue into the header and all four pages. It is called after the first
     * load, after a quick follow or non-call follow-up, and on each restart, so every list is
     * cleared before it is refilled.
     */
    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean dataBean) {
        if (dataBean != null && dataBean.getData() != null) {
            // Keeps the detail for later actions; a null data wrapper leaves the previous value
            // and the screen unchanged.
            clueDetailBean = dataBean.getData().getClueDetail();
            Glide.with(CustomerPeopleListDetailActivity.this).load(clueDetailBean.getClueHeadUrl()).apply(RequestOptions.placeholderOf(R.drawable.icon_customer_data_head).circleCrop()).into(mIvPhoto);
            mTvName.setText(clueDetailBean.getClueName());
            mTvStatus.setText(clueDetailBean.getNotFollowDay());
            // The field section keeps the raw value, while the local section below shadows it with
            // a "|" prefix for the header. Example: person "P" and section "S" show "P|S"; with
            // neither set, the header shows the fallback person text alone.
            String person = StringUtils.isEmpty(clueDetailBean.getPerson()) ? "无" : clueDetailBean.getPerson();
            personId = StringUtils.isEmpty(clueDetailBean.getPersonId()) ? "" : clueDetailBean.getPersonId();
            section = StringUtils.isEmpty(clueDetailBean.getSection()) ? "" : clueDetailBean.getSection();
            String section = StringUtils.isEmpty(clueDetailBean.getSection()) ? "" : "|" + clueDetailBean.getSection();
            mTvNameSection.setText(person + section);
            // The chat icon is greyed when the clue has no openid; the chat handler below refuses
            // to start a session in that case.
            if (StringUtils.isEmpty(clueDetailBean.getOpenid())) {
                mIvStatusChat.setImageResource(R.drawable.icon_customer_chat_gray);
            } else {
                mIvStatusChat.setImageResource(R.drawable.icon_customer_chat);
            }
            mTvStatusName.setText(clueDetailBean.getClueName());
            mTvStatusSex.setText(clueDetailBean.getSex());
            mTvStatusPhone.setText(clueDetailBean.getCluePhone());
            mRlStatusChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks in order: the cloud customer service feature flag, then the clue's
                    // openid. Only when both pass is a chat record built and ChatActivity opened
                    // with key "2".
                    if (!FunctionPermissionHelper.isCloudCService) {
                        showToast("未开通“微客服”功能，请先开通后使用！");
                    } else if (StringUtils.isEmpty(clueDetailBean.getOpenid())) {
                        showToast("当前客户未开通微客服账号，无法发起会话！");
                    } else {
                        MessageDataBean.DataBean.ChatRecordsBean bean = new MessageDataBean.DataBean.ChatRecordsBean();
                        bean.setHeadimgurl("");
                        bean.setName(StringUtils.isEmpty(clueDetailBean.getClueName()) ? "" : clueDetailBean.getClueName());
                        bean.setOpenId(clueDetailBean.getOpenid());
                        bean.setHeadimgurl(clueDetailBean.getClueHeadUrl());
                        CustomerPeopleListDetailActivity.this.startActivity(new Intent(CustomerPeopleListDetailActivity.this, ChatActivity.class)
                                .putExtra("key", "2").putExtra("data", bean));
                    }
                }
            });
            mRlStatusCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty phone number only shows a toast; otherwise the confirm dialog
                    // starts the permission and follow-up flow.
                    if (StringUtils.isEmpty(clueDetailBean.getCluePhone())) {
                        showToast("电话号码错误！");
                    } else {
                        openCallConfirmDialog();
                    }
                }
            });
            mTvStatusNo.setText(clueDetailBean.getClueId());
            mTvStatusAddress.setText(clueDetailBean.getAddress());
            mTvStatusLeading.setText(clueDetailBean.getPerson());
            mTvStatusSection.setText(clueDetailBean.getSection());
            mTvStatusCreator.setText(clueDetailBean.getCreator());
            // Each timestamp string is formatted to minute precision, and missing values show as
            // blank, not as a formatting error.
            mTvStatusCreateTime.setText(StringUtils.isEmpty(clueDetailBean.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCreatTime(), "yyyy-MM-dd HH:mm"));
            mTvStatusUpdateTime.setText(StringUtils.isEmpty(clueDetailBean.getModifyTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getModifyTime(), "yyyy-MM-dd HH:mm"));
            mTvStatusFollowTime.setText(StringUtils.isEmpty(clueDetailBean.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getFollowTime(), "yyyy-MM-dd HH:mm"));
            mTvStatusTransferCustomerTime.setText(StringUtils.isEmpty(clueDetailBean.getCusTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCusTime(), "yyyy-MM-dd HH:mm"));
            mTvStatusBackup.setText(clueDetailBean.getRemark());
            mTvStatusSource.setText(clueDetailBean.getSource());
            mTvStatusLevel.setText(clueDetailBean.getClueLevel());
            mTvStatusNotFollow.setText(clueDetailBean.getNotFollowDay());
            mTvStatusStatus.setText(clueDetailBean.getClueState());
            // Counts whole days since the customer conversion time in cusTime, in milliseconds.
            // Example: 3.5 days ago gives a diff of 302,400,000 ms, divided by 86,400,000 gives 3.
            // Half a day ago gives 0, which is shown as 1. A future time makes the diff negative
            // and leaves the count text unchanged.
            if (!StringUtils.isEmpty(clueDetailBean.getCusTime())) {
                long diff = new Date().getTime() - Long.valueOf(clueDetailBean.getCusTime());
                if (diff > 0) {
                    int day = (int) (diff / (1000 * 60 * 60 * 24));
                    if (day > 1)
                        mTvCount.setText("" + day);
                    else
                        mTvCount.setText("1");
                }
            }
            mTvContactName.setText(clueDetailBean.getTellPerson());
            mTvContactUpdateTime.setText(StringUtils.isEmpty(clueDetailBean.getModifyTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getModifyTime(), "yyyy-MM-dd HH:mm"));
            // The clue holds at most one collaborator. The list is emptied first so a reload does
            // not add the same person twice, and the button text switches to its edit label.
            if (!StringUtils.isEmpty(clueDetailBean.getCoorName())) {
                mCoopList.clear();
                mCoopAdapter.notifyDataSetChanged();
                CustomerDataPersonSectionBean sectionBean = new CustomerDataPersonSectionBean();
                sectionBean.setPersonName(clueDetailBean.getCoorName());
                sectionBean.setSection(clueDetailBean.getCoorSection());
                mCoopList.add(sectionBean);
                mCoopAdapter.setNewData(mCoopList);
                mTvCooperateAdd.setText("编辑协作人");
                mTvCooperateEmpty.setVisibility(View.GONE);
            } else
                mTvCooperateEmpty.setVisibility(View.VISIBLE);
            // followDetail is a JSON object whose "clueSort" array lists day keys in display
            // order; each key also names a member holding that day's records. A key with no member
            // gives a row with no title. Any failure, such as a missing clueSort array, is caught
            // and logged, leaving the rows built so far.
            if (dataBean.getData().getFollowDetail() != null) {
                try {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    JsonObject jsonObject = dataBean.getData().getFollowDetail();
                    JsonArray clueSort = jsonObject.getAsJsonArray("clueSort");
                    for (int i = 0; i < clueSort.size(); i++) {
                        DefaultPickBean defaultPickBean = new DefaultPickBean();
                        defaultPickBean.setName(clueSort.get(i).getAsString());
                        if (jsonObject.has(clueSort.get(i).getAsString()))
                            defaultPickBean.setTitle(Single.toJson(jsonObject.get(clueSort.get(i).getAsString())));
                        mList.add(defaultPickBean);
                    }
                    mAdapter.setNewData(mList);
                    // Hides the divider when there are no days, so an empty list shows no stray
                    // line.
                    if (mList.size() < 1)
                        mStatusLine.setVisibility(View.INVISIBLE);
                    else
                        mStatusLine.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * True only between a granted call permission and the reply to its follow-up log. It tells
     * showCrClueIntoFollow to dial, not reload, and onError clears it.
     */
    private boolean isCall = false;

    /**
     * Both the quick follow OK button and the call flow send intoFollow, so this callback tells
     * them apart by isCall. The call path dials the loaded phone number; the quick follow path
     * reloads the detail so the new record shows up.
     */
    @Override
    public void showCrClueIntoFollow(CommonBean commonBean) {
        if (isCall) {
            isCall = false;
            callPhone(clueDetailBean.getCluePhone());
        } else if (!StringUtils.isEmpty(clueId)) {
            getPresenter().clueDetail(companyKey, clueId);
        }
    }

    /**
     * Loads the quick follow choices, opens the dialog and preselects the first entry.
     */
    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean dataBean) {
        if (dataBean != null && dataBean.getData() != null) {
            mQuickFollowList.clear();
            mQuickFollowAdapter.notifyDataSetChanged();
            // Keeps at most the first three entries: a reply of five items keeps indices 0, 1 and
            // 2. An empty reply opens the dialog with no rows.
            for (int i = 0; i < dataBean.getData().size(); i++) {
                if (i < 3)
                    mQuickFollowList.add(dataBean.getData().get(i));
            }
            if (mQuickFollowList.size() > 0) {
                mQuickFollowList.get(0).setSelect(true);
                selectQuickFollowPosition = 0;
            }
            mQuickFollowAdapter.setNewData(mQuickFollowList);
            openQuickFollowDialog();
        }
    }

    @Override
    public void showCluePostClue(CommonBean commonBean) {

    }

    @Override
    public void showClueModifyClue(CommonBean commonBean) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean commonBean) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean commonBean) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean jmpAccountDataBean) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean clueLevelDataBean) {

    }

    @Override
    public void showClueToCustomer(CommonBean commonBean) {

    }

    @Override
    public void showClueToOther(CommonBean commonBean) {

    }

    /**
     * The pool, delete, to-sea and to-member replies all show the server message and close the
     * screen, since the clue no longer belongs in this view.
     */
    @Override
    public void showClueToPool(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void showClueDeleClue(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean dataBean) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean commonBean) {

    }

    /**
     * Builds the same chat record as the chat row handler and opens ChatActivity; it reads
     * clueDetailBean, so the detail must be loaded. A missing payload only shows the toast.
     */
    @Override
    public void showBChatPubscribe(PubscribeDataBean dataBean) {
        if (dataBean != null && dataBean.data != null) {
            MessageDataBean.DataBean.ChatRecordsBean bean = new MessageDataBean.DataBean.ChatRecordsBean();
            bean.setHeadimgurl("");
            bean.setName(StringUtils.isEmpty(clueDetailBean.getClueName()) ? "" : clueDetailBean.getClueName());
            bean.setOpenId(clueDetailBean.getOpenid());
            bean.setHeadimgurl(clueDetailBean.getClueHeadUrl());
            startActivity(new Intent(this, ChatActivity.class)
                    .putExtra("key", "2").putExtra("data", bean));
        } else {
            showToast("当前客户未开通微客服账号，无法发起会话!");
        }
    }

    @Override
    public void showCInfoPostClue(CommonBean commonBean) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean commonBean) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean dataBean) {

    }

    @Override
    public void showCInfoToSea(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void showCInfoToMember(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    /**
     * Finishes a delete started with an empty permission cache. The rows are added to the cache,
     * the same module "T10103" and deletePer "Y" check runs, and the clue is deleted or a
     * no-permission toast is shown. A null payload counts as no permission.
     */
    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean dataBean) {
        if (dataBean != null && dataBean.data != null) {
            cPoolGetJmpPerssionDataBeanList.addAll(dataBean.data);
            boolean isDelete = false;
            for (CPoolGetJmpPerssionDataBean.DataBean bean : dataBean.data) {
                if (bean.moduleId.equals("T10103")) {
                    if (!StringUtils.isEmpty(bean.deletePer) && bean.deletePer.equals("Y")) {
                        isDelete = true;
                    }
                }
            }
            if (isDelete)
                getPresenter().cClueDeleClue(companyKey, clueId);
            else
                showToast("你没有删除权限！");
        } else {
            showToast("你没有删除权限！");
        }
    }

    /**
     * Clearing isCall here means a failed call log does not make a later quick follow reply dial
     * the phone.
     */
    @Override
    public void onError(String errorStr) {
        isCall = false;
        showToast(errorStr);
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps from the header, the detail pages and the two bottom dialogs; the dialog
        // views get this listener when openMoreDialog or openQuickFollowDialog builds them.
        switch (v.getId()) {
            case R.id.tv_activity_customer_people_list_detail_more:
                openMoreDialog();
                break;
            case R.id.tv_activity_customer_people_list_detail_write:
                // Opens the write screen in mode 1 for this clue with the lookup lists; onRestart
                // reloads the detail when the user comes back.
                startActivity(new Intent(this, CustomerDataWriteActivity.class)
                        .putExtra("data", customerDataJmpAccountBean.jmpAccountName)
                        .putExtra("type", 1).putExtra("clueId", clueId)
                        .putExtra("contactorList", contactorList)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList));
                break;
            case R.id.tv_activity_customer_people_list_detail_easy:
                // Fetches quick follow choices only when none are held. The reply opens the
                // dialog, and later taps reuse the list. A reply with no items leaves the list
                // empty, so the next tap fetches again.
                if (mQuickFollowList.size() < 1) {
                    getPresenter().getQuickFollowInfo(companyKey);
                } else {
                    openQuickFollowDialog();
                }
                break;
            case R.id.tv_activity_customer_people_list_detail_change:
                // Closes any open dialog first so the confirm prompt is not stacked above the more
                // dialog.
                closeDialog();
                openConfirmDialog();
                break;
            case R.id.tv_layout_activity_customer_people_list_detail_contact_edit:
                startActivity(new Intent(this, CustomerPeopleAddContactorActivity.class).putExtra("data", clueId).putExtra("name", StringUtils.isEmpty(clueDetailBean.getTellPerson()) ? "" : clueDetailBean.getTellPerson()));
                break;
            case R.id.tv_layout_activity_customer_people_list_detail_cooperate_add:
                startActivity(new Intent(this, CustomerDataChoosePersonActivity.class).putExtra("key", 2).putExtra("personList", personList).putExtra("data", clueId));
                break;
            case R.id.tv_dialog_customer_data_detail_more_delete:
                closeDialog();
                openDeleteConfirmDialog();
                break;
            case R.id.tv_dialog_customer_data_detail_more_move_pool:
                // Opens the confirm without closing the more dialog; either confirm button then
                // calls closeDialog, which also dismisses the more dialog.
                openToSeaConfirmDialog();
                break;
            case R.id.tv_dialog_customer_data_detail_more_give_other:
                closeDialog();
                // Forwards the raw personId and section saved in showCrClueDetail as the previous
                // owner and section of the clue.
                startActivity(new Intent(this, CustomerDataChooseToOtherActivity.class).putExtra("data", customerDataJmpAccountBean.jmpAccountName).putExtra("clueId", clueId).putExtra("personList", personList).putExtra("personOldId", personId).putExtra("sectionOld", section));
                break;
            case R.id.tv_dialog_customer_data_detail_more_edit:
                closeDialog();
                // Opens the line editor in mode 1 with the loaded clueDetailBean and the lookup
                // lists; personList is sent under both the person and cooperate keys.
                startActivity(new Intent(this, CustomerPeopleAddLineActivity.class).putExtra("data", customerDataJmpAccountBean.jmpAccountName).putExtra("key", 1)
                        .putExtra("customerStatusList", customerStatusList)
                        .putExtra("stateList", stateList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("levelList", levelList)
                        .putExtra("personList", personList)
                        .putExtra("cooperateList", personList)
                        .putExtra("clueDetailBean", clueDetailBean));
                break;
            case R.id.tv_dialog_customer_data_detail_more_cancel:
            case R.id.tv_dialog_customer_data_detail_more_bg:
                closeDialog();
                break;
            case R.id.tv_dialog_customer_data_detail_more_chat:
                // Runs the same feature flag and openid checks as the chat row. The more dialog is
                // closed only when a chat is actually started, so after a refusal toast it stays
                // open.
                if (!FunctionPermissionHelper.isCloudCService) {
                    showToast("未开通“微客服”功能，请先开通后使用！");
                } else if (StringUtils.isEmpty(clueDetailBean.getOpenid())) {
                    showToast("当前客户未开通微客服账号，无法发起会话！");
                } else {
                    MessageDataBean.DataBean.ChatRecordsBean bean = new MessageDataBean.DataBean.ChatRecordsBean();
                    bean.setName(StringUtils.isEmpty(clueDetailBean.getClueName()) ? "" : clueDetailBean.getClueName());
                    bean.setOpenId(clueDetailBean.getOpenid());
                    bean.setHeadimgurl(clueDetailBean.getClueHeadUrl());
                    startActivity(new Intent(this, ChatActivity.class)
                            .putExtra("key", "2").putExtra("data", bean));
                    closeDialog();
                }
                break;
            case R.id.tv_dialog_choose_quick_follow_info_cancel:
                closeDialog();
                break;
            case R.id.tv_dialog_choose_quick_follow_info_bg:
                closeDialog();
                break;
            case R.id.tv_dialog_choose_quick_follow_info_ok:
                // Sends the checked option's text as a follow-up stamped with the current time in
                // milliseconds, under the default job id from preferences. isCall is false here,
                // so the reply reloads the detail instead of dialing.
                String userJopId = SPUtils.Companion.getString(this, "user_jop_id_default", "");
                if (mQuickFollowList.size() > 0)
                    getPresenter().intoFollow(companyKey, clueId, "", "", mQuickFollowList.get(selectQuickFollowPosition).getContent(), "", "" + new Date().getTime(), userJopId, "");
                closeDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on each call. show comes before setContentView so the dialog window
     * exists and its default content is replaced by the custom layout. The window fills the screen
     * with an empty drawable as background, and tapping the background view closes it.
     */
    private void openQuickFollowDialog() {
        chooseQuickFollowDialog = new AlertDialog.Builder(this).create();
        chooseQuickFollowDialog.show();
        chooseQuickFollowDialog.setContentView(R.layout.dialog_choose_quick_follow_info);
        chooseQuickFollowDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = chooseQuickFollowDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(R.style.PopWindow_Style);
        TextView tvBg = window.findViewById(R.id.tv_dialog_choose_quick_follow_info_bg);
        tvBg.setOnClickListener(this);
        TextView tvOk = window.findViewById(R.id.tv_dialog_choose_quick_follow_info_ok);
        tvOk.setOnClickListener(this);
        TextView tvCancel = window.findViewById(R.id.tv_dialog_choose_quick_follow_info_cancel);
        tvCancel.setOnClickListener(this);
        RecyclerView recyclerView = window.findViewById(R.id.rv_dialog_choose_quick_follow_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(CustomerPeopleListDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        // Attaches the shared adapter, so the checked row and index persist between openings of
        // the dialog.
        recyclerView.setAdapter(mQuickFollowAdapter);
    }

    /**
     * Builds the full-screen "more" action sheet the same way as the quick follow dialog and
     * routes all of its views to onClick.
     */
    private void openMoreDialog() {
        chooseMoreDialog = new AlertDialog.Builder(this).create();
        chooseMoreDialog.show();
        chooseMoreDialog.setContentView(R.layout.dialog_customer_data_detail_more);
        chooseMoreDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = chooseMoreDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(R.style.PopWindow_Style);
        TextView tvBg = window.findViewById(R.id.tv_dialog_customer_data_detail_more_bg);
        tvBg.setOnClickListener(this);
        TextView tvEdit = window.findViewById(R.id.tv_dialog_customer_data_detail_more_edit);
        tvEdit.setOnClickListener(this);
        TextView tvGiveOther = window.findViewById(R.id.tv_dialog_customer_data_detail_more_give_other);
        tvGiveOther.setOnClickListener(this);
        TextView tvMovePool = window.findViewById(R.id.tv_dialog_customer_data_detail_more_move_pool);
        tvMovePool.setText("转客户池");
        tvMovePool.setOnClickListener(this);
        TextView tvChat = window.findViewById(R.id.tv_dialog_customer_data_detail_more_chat);
        tvChat.setOnClickListener(this);
        TextView tvDelete = window.findViewById(R.id.tv_dialog_customer_data_detail_more_delete);
        // Hides delete unless the stored "isCm_set_manager" value is non-zero; a missing value
        // defaults to 0 and hides it. The cast expects the stored value to be an Integer.
        if ((Integer) SPUtils.Companion.get(this, "isCm_set_manager", 0) == 0)
            tvDelete.setVisibility(View.GONE);
        // The listener is set even when the view is hidden; a gone view receives no taps.
        tvDelete.setOnClickListener(this);
        TextView tvCancel = window.findViewById(R.id.tv_dialog_customer_data_detail_more_cancel);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Dismisses every dialog this screen has created; the null checks cover dialogs never opened.
     * Confirm and sheet handlers call it after each action, so any path leaves no dialog on
     * screen.
     */
    private void closeDialog() {
        if (chooseQuickFollowDialog != null) {
            chooseQuickFollowDialog.dismiss();
        }
        if (chooseMoreDialog != null) {
            chooseMoreDialog.dismiss();
        }
        if (confirmCancelDialog != null) {
            confirmCancelDialog.closeDialog();
        }
        if (deleteConfirmCancelDialog != null) {
            deleteConfirmCancelDialog.closeDialog();
        }
        if (toSeaConfirmCancelDialog != null) {
            toSeaConfirmCancelDialog.closeDialog();
        }
        if (callDialog != null) {
            callDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps dialog windows from outliving the destroyed activity.
        closeDialog();
    }

    /**
     * Created only on the API 23 and above path of checkPermissionsAndCall;
     * onRequestPermissionsResult forwards to it.
     */
    private PermissionHelper mHelper;

    /**
     * On API 23 and above CALL_PHONE is a runtime permission, so it is requested first. Once
     * granted, isCall is set and a follow-up of type "LOG" is recorded; the actual dial waits for
     * showCrClueIntoFollow. Below API 23 the permission is granted at install and the log is sent
     * at once.
     */
    private void checkPermissionsAndCall() {
        final String userJopId = SPUtils.Companion.getString(this, "user_jop_id_default", "");
        if (Build.VERSION.SDK_INT >= 23) {
            mHelper = new PermissionHelper(this);
            mHelper.requestPermissions("请授予[拨打电话]权限！", new PermissionHelper.PermissionListener() {
                @Override
                public void doAfterGrand(String... permission) {
                    // isCall must be set before intoFollow is sent, because the reply callback
                    // reads it to decide whether to dial.
                    isCall = true;
                    getPresenter().intoFollow(companyKey, clueId, "呼出电话", "", "", "", "" + new Date().getTime(), userJopId, "LOG");
                }

                @Override
                public void doAfterDenied(String... permission) {
                    showToast("请授予[拨打电话]权限！");
                }
            }, Manifest.permission.CALL_PHONE);
        } else {
            isCall = true;
            getPresenter().intoFollow(companyKey, clueId, "呼出电话", "", "", "", "" + new Date().getTime(), userJopId, "LOG");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionHelper, which calls doAfterGrand or doAfterDenied
        // on the listener.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * ACTION_CALL dials at once without the dialer screen and needs CALL_PHONE, so the grant is
     * checked again right before dialing. The number goes in as a "tel:" URI.
     */
    public void callPhone(String phoneNum) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            showToast("请授予[拨打电话]权限！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Reloads the clue when the user returns from a child screen such as write, edit, contact or
     * collaborator, so their changes show here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!StringUtils.isEmpty(clueId))
            getPresenter().clueDetail(companyKey, clueId);
    }
}
