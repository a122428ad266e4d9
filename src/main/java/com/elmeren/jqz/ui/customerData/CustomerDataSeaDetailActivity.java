/*
 * Shows one customer-pool clue as two swipeable pages, its details and its dated follow-up
 * history, and lets the user either grab the clue or pass it on, depending on the "data" extra.
 * initView reads the shared lists and ids from the launching intent, builds the follow-up adapter,
 * tabs and pages in that order, then asks the presenter for the clue detail. showCrClueDetail
 * fills the detail page and rebuilds the follow-up list from the returned JSON. The bottom button
 * does nothing until that detail has arrived. A successful grab opens a dialog, and onRestart
 * reloads the detail whenever the screen comes back.
 */
package com.elmeren.jqz.ui.customerData;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.MyPagerAdapter;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog;
import com.fenvinix.base.Single;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.customerData.CustomerDataContract;
import com.fenvinix.store.customerData.CustomerDataPresenter;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerDataSeaDetailActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View,  View.OnClickListener {

    /**
     * Tabs and pages are kept in step both ways: picking a tab moves the pager, and swiping the
     * pager selects the matching tab.
     */
    private TabLayout mTlTab;
    private ViewPager mPager;
    /**
     * Pages in display order, detail page at index 0 and follow-up page at index 1, matching the
     * order of the tabs added in initTabs.
     */
    private List<View> viewList = new ArrayList<>();
    private TextView mTvTurn;

    private TextView mTvStatusName;
    private TextView mTvStatusLevel;
    private TextView mTvStatusPhone;
    private TextView mTvStatusAddress;
    private TextView mTvStatusStatus;
    private TextView mTvStatusContact;
    private TextView mTvStatusPerson;
    private TextView mTvStatusNotFollow;
    private TextView mTvStatusCreateTime;
    private TextView mTvStatusFollowTime;
    private TextView mTvStatusTransferTime;
    private TextView mTvStatusBackup;

    /**
     * Line on the follow-up page, shown only while the follow-up list has at least one date.
     */
    private View mStatusLine;

    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mAdapter;
    /**
     * Backing list for mAdapter with one entry per date: name holds the date key and title holds
     * that date's follow-up records as a JSON string.
     */
    private List<DefaultPickBean> mList = new ArrayList<>();
    /**
     * Stays null until the first successful showCrClueDetail; onClick returns early while it is
     * null, and openConfirmDialog reads the clue name and id from it.
     */
    private ClueDetailBean clueDetailBean;
    /**
     * Taken from the "key" extra; when empty, the detail is never requested, so the pages stay
     * blank and the button does nothing.
     */
    private String clueId = "";
    /**
     * Read from shared preferences in initView and sent with every presenter request made here.
     */
    private String companyKey = "";
    private ConfirmCancelDialog confirmCancelDialog;
    /**
     * These lists come from the launching intent and are only passed on unchanged to the screens
     * opened from here.
     */
    private ArrayList<CustomerDataPersonSectionBean> personList = new ArrayList<>();
    private ArrayList<DefaultPickBean> contactsList = new ArrayList<>();
    private ArrayList<DefaultPickBean> contactorList = new ArrayList<>();
    private ArrayList<DefaultPickBean> stateList = new ArrayList<>();
    private ArrayList<DefaultPickBean> levelList = new ArrayList<>();
    /**
     * Read from the "data" extra; it picks the button label, which detail rows are hidden, and
     * which branch onClick takes.
     */
    private int type = 0;//0,抢客户 其他,转交

    /**
     * Supplies the account id, section and account name for the grab request; when it is null a
     * grab tap sends nothing.
     */
    private CustomerDataJmpAccountBean customerDataJmpAccountBean;//获取当前人职务带部门id

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_line_manage_pool_detail;
    }

    @Override
    public void initView() {

        new TitleBarHome(this, "客户池客户详情");

        // The home icon goes back to CustomerDataActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
        // existing instance in the task is reused and the activities above it are cleared, then
        // this screen finishes as well.
        ImageView ivTileBarHome = findViewById(R.id.ivTileBarHome);
        ivTileBarHome.setVisibility(View.VISIBLE);
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home);
        ivTileBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                CustomerDataSeaDetailActivity.this.finish();
            }
        });

        personList = getIntent().getParcelableArrayListExtra("personList");
        stateList = getIntent().getParcelableArrayListExtra("stateList");
        contactorList = getIntent().getParcelableArrayListExtra("contactorList");
        levelList = getIntent().getParcelableArrayListExtra("levelList");
        // getExtras is read after the list extras; all values here come from the same intent that
        // opened the screen.
        customerDataJmpAccountBean = getIntent().getExtras().getParcelable("customerDataJmpAccountBean");
        clueId = getIntent().getExtras().getString("key");
        type = getIntent().getExtras().getInt("data");
        mTlTab = findViewById(R.id.tl_activity_customer_line_manage_pool_detail_detail);
        mPager = findViewById(R.id.vp_activity_customer_line_manage_pool_detail_detail);
        mTvTurn = findViewById(R.id.tv_activity_customer_line_manage_pool_detail_bottom_turn);
        mTvTurn.setOnClickListener(this);

        // Any nonzero type keeps the label set by the layout.
        if (type == 0) {
            mTvTurn.setText("抢");
        }

        initAdapter();
        initTabs();
        initViewPager();

        // The company key must be loaded before the first detail request, which sends it.
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        if (!StringUtils.INSTANCE.isEmpty(clueId)) {
            getPresenter().clueDetail(companyKey, clueId);
        }
    }

    private void initAdapter() {
        // Outer adapter draws one row per date; each row hosts its own RecyclerView, filled by a
        // nested adapter built inside convert.
        mAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_activity_customer_detail_status, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final DefaultPickBean item) {

                helper.setText(R.id.tv_item_activity_customer_detail_status_date, item.getName());
                // The weekday is derived from the date string; an empty name yields empty text
                // instead of calling dateToWeek.
                helper.setText(R.id.tv_item_activity_customer_detail_status_week, StringUtils.INSTANCE.isEmpty(item.getName()) ? "" : DateUtils.INSTANCE.dateToWeek(item.getName()));

                // Only dates whose title holds records get a nested list set up.
                if (!StringUtils.INSTANCE.isEmpty(item.getTitle())) {
                    // Parses back the JSON that showCrClueDetail stored in the title for this
                    // date.
                    List<FollowDetailBean> childFollowDetailList = Single.fromJson(item.getTitle(), new TypeToken<List<FollowDetailBean>>() {
                    }.getType());
                    RecyclerView childRecyclerView = (RecyclerView) helper.getView(R.id.rv_item_activity_customer_detail_status);

                    // A new nested adapter is created each time the row is bound, over that date's
                    // records.
                    BaseQuickAdapter adapter = new BaseQuickAdapter<FollowDetailBean, BaseViewHolder>(R.layout.item_activity_customer_line_list_detail_status_date, childFollowDetailList) {
                        @Override
                        protected void convert(BaseViewHolder helper, final FollowDetailBean item) {

                            // The way is appended after a ">" to the clue name, so name "A" with
                            // way "phone" shows "A>phone", and an empty name with that way shows
                            // ">phone".
                            String way = StringUtils.INSTANCE.isEmpty(item.getWay()) ? "" : ">" + item.getWay();
                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_name,
                                    (StringUtils.INSTANCE.isEmpty(item.getClueName()) ? "" : item.getClueName()) + way);
                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_no, item.getClueId());
                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_time,
                                    StringUtils.INSTANCE.isEmpty(item.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(item.getCreatTime(), "HH:mm", new Date()));
                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_status, item.getClueState());
                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_content, item.getContent());
                            // Stamps are formatted as year-month-day hour:minute; an empty stamp
                            // gives empty text rather than a formatted value.
                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_follow, StringUtils.INSTANCE.isEmpty(item.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(item.getFollowTime(), "yyyy-MM-dd HH:mm", new Date()));
                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_create, StringUtils.INSTANCE.isEmpty(item.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(item.getCreatTime(), "yyyy-MM-dd HH:mm", new Date()));
                            // The person value and its title label are shown only when a person is
                            // present, and hidden otherwise so recycled rows do not keep an old
                            // value.
                            if (!StringUtils.INSTANCE.isEmpty(item.getPerson())) {
                                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg, true);
                                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title, true);
                                helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_msg, item.getPerson());
                            } else {
                                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg, false);
                                helper.setVisible(R.id.tv_item_activity_customer_line_list_detail_status_date_msg_title, false);
                            }

                            helper.setText(R.id.tv_item_activity_customer_line_list_detail_status_date_source, item.getSource());
                        }
                    };
                    // Layout manager and adapter are set on every bind of the outer row.
                    childRecyclerView.setLayoutManager(new LinearLayoutManager(CustomerDataSeaDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                    childRecyclerView.setAdapter(adapter);
                }
            }
        };
    }

    /**
     * Opened only after a successful grab; the message uses the clue name from the loaded detail.
     */
    private void openConfirmDialog() {
        confirmCancelDialog = new ConfirmCancelDialog(this, true);
        confirmCancelDialog.setParameter("", false,
                "恭喜！你抢到了客户：" + clueDetailBean.getClueName(), true, "查看客户", true, "继续抢", true);
        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                // Opens the people detail screen for the grabbed clue, passing the same lists
                // received here, then closes the dialog and finishes this screen; the id comes
                // from the loaded detail rather than the "key" extra.
                startActivity(new Intent(CustomerDataSeaDetailActivity.this, CustomerPeopleListDetailActivity.class)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("levelList", levelList)
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                        .putExtra("key", clueDetailBean.getClueId()));
                closeDialog();
                CustomerDataSeaDetailActivity.this.finish();
            }

            @Override
            public void onConfirm() {
                // Only closes the dialog, leaving the user on this screen.
                closeDialog();
            }
        });
        confirmCancelDialog.guideColor(false);
        confirmCancelDialog.show();
    }

    private void initTabs() {
        // Tabs are added in the same order as the pages in viewList, since tab position is used as
        // the page index.
        mTlTab.addTab(mTlTab.newTab().setText("客户池客户资料"));
        mTlTab.addTab(mTlTab.newTab().setText("跟进动态"));

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab position is used directly as the pager index.
                mPager.setCurrentItem(mTlTab.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * Builds both pages from inflated layouts with no parent and registers them with the pager; it
     * relies on type and mAdapter already being set.
     */
    private void initViewPager() {
        //动态
        View viewStatus = LayoutInflater.from(this).inflate(R.layout.layout_activity_customer_line_list_detail_status, null);
        // List of follow-up dates, driven by mAdapter.
        RecyclerView status = viewStatus.findViewById(R.id.rv_layout_activity_customer_line_list_detail_status);
        mStatusLine = viewStatus.findViewById(R.id.line_layout_activity_customer_line_list_detail_status);
        status.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // mAdapter must already exist here, which is why initAdapter runs first.
        status.setAdapter(mAdapter);

        //资料
        View viewDetail = LayoutInflater.from(this).inflate(R.layout.layout_activity_customer_manage_sea_detail_detail, null);
        mTvStatusName = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_name);
        mTvStatusLevel = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_level);
        mTvStatusPhone = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_phone);
        mTvStatusAddress = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_address);
        mTvStatusStatus = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_status);
        mTvStatusContact = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_contact);
        mTvStatusPerson = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_old_person);
        mTvStatusNotFollow = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_not_follow);
        mTvStatusCreateTime = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_create_time);
        mTvStatusFollowTime = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_follow_time);
        mTvStatusTransferTime = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_transfer_time);
        mTvStatusBackup = viewDetail.findViewById(R.id.tv_layout_activity_customer_manage_sea_detail_detail_backup);

        LinearLayout phone = viewDetail.findViewById(R.id.ll_layout_activity_customer_manage_sea_detail_detail_phone);
        LinearLayout address = viewDetail.findViewById(R.id.ll_layout_activity_customer_manage_sea_detail_detail_address);
        LinearLayout status1 = viewDetail.findViewById(R.id.ll_layout_activity_customer_manage_sea_detail_detail_status);
        LinearLayout contact = viewDetail.findViewById(R.id.ll_layout_activity_customer_manage_sea_detail_detail_contact);
        LinearLayout notFollow = viewDetail.findViewById(R.id.ll_layout_activity_customer_manage_sea_detail_detail_not_follow);

        // In grab mode the phone, address, status, contact and not-followed rows are hidden;
        // showCrClueDetail still fills their text views.
        if (type == 0) {
            phone.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
            status1.setVisibility(View.GONE);
            contact.setVisibility(View.GONE);
            notFollow.setVisibility(View.GONE);
        }

        // Detail page first, follow-up page second, matching the tab order.
        viewList.add(viewDetail);
        viewList.add(viewStatus);

        // MyPagerAdapter receives viewList, so each page index is the index in that list.
        mPager.setAdapter(new MyPagerAdapter(viewList));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes.
                animateToTab(position);

            }
        });
    }

    /**
     * getTabAt returns null for a position outside the tabs, hence the check before selecting.
     */
    public void animateToTab(int position) {
        TabLayout.Tab tab = mTlTab.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean bean) {
        // A null response or one without data leaves the screen as it was.
        if (bean == null || bean.getData() == null) return;
        // Replaced on each load, so a reload after onRestart also refreshes the modify time sent
        // by the next grab or transfer.
        clueDetailBean = bean.getData().getClueDetail();
        mTvStatusName.setText(clueDetailBean.getClueName());
        mTvStatusPhone.setText(clueDetailBean.getCluePhone());
        mTvStatusAddress.setText(clueDetailBean.getAddress());
        mTvStatusLevel.setText(clueDetailBean.getClueLevel());
        mTvStatusStatus.setText(clueDetailBean.getClueState());
        mTvStatusContact.setText(clueDetailBean.getTellPerson());
        mTvStatusPerson.setText(clueDetailBean.getPersonOld());
        mTvStatusNotFollow.setText(clueDetailBean.getNotFollowDay());
        // Each timestamp field shows empty text when missing and otherwise the year-month-day
        // hour:minute form.
        mTvStatusCreateTime.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCreatTime(), "yyyy-MM-dd HH:mm", new Date()));
        mTvStatusFollowTime.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getFollowTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getFollowTime(), "yyyy-MM-dd HH:mm", new Date()));
        mTvStatusTransferTime.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCusTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCusTime(), "yyyy-MM-dd HH:mm", new Date()));
        mTvStatusBackup.setText(clueDetailBean.getRemark());

        if (bean.getData().getFollowDetail() != null) {
            try {
                // The list is cleared and the adapter told first so a reload replaces the previous
                // dates instead of adding to them.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                JsonObject jsonObject = bean.getData().getFollowDetail();
                // "clueSort" lists the date keys in display order, and each key's records sit
                // under that same key in the object; with clueSort ["d1","d2"] and only "d1"
                // present, two rows are built and only the first gets records.
                JsonArray jsonArray = jsonObject.getAsJsonArray("clueSort");
                for (int i = 0; i < jsonArray.size(); i++) {
                    DefaultPickBean data = new DefaultPickBean();
                    data.setName(jsonArray.get(i).getAsString());
                    if (jsonObject.has(jsonArray.get(i).getAsString())) {
                        // The records are turned back into a JSON string for storage in the title,
                        // and convert parses them again when the row is drawn.
                        data.setTitle(Single.toJson(jsonObject.get(jsonArray.get(i).getAsString())));
                    }
                    mList.add(data);
                }
                mAdapter.setNewData(mList);

                // An empty date list hides the line with INVISIBLE, which keeps its space in the
                // layout.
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

    /**
     * The callbacks that follow, except grab, error and clue detail, have empty bodies here.
     */
    @Override
    public void showCInfoToSea(CommonBean bean) {

    }

    @Override
    public void showCInfoToMember(CommonBean bean) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean bean) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean bean) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean bean) {
        // The grab response itself is not inspected; reaching this callback is enough to show the
        // dialog.
        openConfirmDialog();
    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean bean) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean bean) {

    }

    @Override
    public void showCluePostClue(CommonBean bean) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean bean) {

    }

    @Override
    public void showCInfoPostClue(CommonBean bean) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean bean) {

    }

    @Override
    public void showClueModifyClue(CommonBean bean) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean bean) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean bean) {

    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean bean) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean bean) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean bean) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean bean) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean bean) {

    }

    @Override
    public void showClueDeleClue(CommonBean bean) {

    }

    @Override
    public void showClueToPool(CommonBean bean) {

    }

    @Override
    public void showClueToCustomer(CommonBean bean) {

    }

    @Override
    public void showClueToOther(CommonBean bean) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean bean) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean bean) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean bean) {

    }

    @Override
    public void onError(String message) {
        // Presenter errors are shown to the user as a toast.
        showToast(message);
    }

    /**
     * Only the bottom button is handled here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_activity_customer_line_manage_pool_detail_bottom_turn) {
            // Both actions need the modify time from the loaded detail, so nothing happens before
            // it arrives.
            if (clueDetailBean == null) return;
            if (type == 0) {
                //抢
                List<CustomerDataGrabBean> list = new ArrayList<>();
                CustomerDataGrabBean data = new CustomerDataGrabBean();
                data.setClueId(clueId);
                data.setModifyTime(clueDetailBean.getModifyTime());
                list.add(data);
                // Without the account bean the request is skipped and nothing is shown.
                if (customerDataJmpAccountBean != null) {
                    getPresenter().cCPoolGrabClue(companyKey, customerDataJmpAccountBean.jmpAccountId,
                            customerDataJmpAccountBean.section, customerDataJmpAccountBean.jopAccountName, list);
                }
            } else {
                //转交
                ArrayList<CustomerDataGrabBean> list = new ArrayList<>();
                // An ArrayList is built here because putParcelableArrayListExtra requires that
                // type; the chooser screen gets key 1, the account bean, the person list and this
                // one-entry list.
                CustomerDataGrabBean data = new CustomerDataGrabBean();
                data.setClueId(clueId);
                data.setModifyTime(clueDetailBean.getModifyTime());
                list.add(data);
                startActivity(new Intent(this, CustomerDataChoosePersonActivity.class)
                        .putExtra("key", 1)
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                        .putExtra("personList", personList)
                        .putParcelableArrayListExtra("data", list));
            }
        }
    }

    /**
     * Reloads the detail each time the screen comes back, such as after returning from the person
     * chooser, so the details, history and modify time are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!StringUtils.INSTANCE.isEmpty(clueId)) {
            getPresenter().clueDetail(companyKey, clueId);
        }
    }

    /**
     * The dialog exists only after a grab succeeded, so it may still be null here.
     */
    private void closeDialog() {
        if (confirmCancelDialog != null) confirmCancelDialog.closeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
}
