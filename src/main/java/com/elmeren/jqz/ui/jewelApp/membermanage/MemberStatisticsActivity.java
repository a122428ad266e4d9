/*
 * Shows member statistics as an expandable list that the user narrows by statistics type, date
 * range, store, salesperson and registration way. initView wires the views and builds one
 * PickFilterAdapter and one popup per filter. It then seeds the type and date choices in initData
 * and asks the presenter for commonCategory, which returns the store, salesperson and
 * registration-way choices together with the first statistics. Each filter change writes to the
 * shared query fields, clears mData and queries again. A store change uses commonList instead, so
 * the salesperson choices are reloaded along with the data; every result ends in
 * showMemberStatisticsList, which flattens it into mData for expAdapter.
 */
package com.elmeren.jqz.ui.jewelApp.membermanage;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.PickFilterAdapter;
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager;
import com.elmeren.jqz.ui.jewelApp.membermanage.adapter.MemberManageExpandChildItem;
import com.elmeren.jqz.ui.jewelApp.membermanage.adapter.MemberManageExpandFooterItem;
import com.elmeren.jqz.ui.jewelApp.membermanage.adapter.MemberManageExpandParentItem;
import com.elmeren.jqz.ui.jewelApp.membermanage.adapter.MemberManageQuickExpandableAdapter;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow;
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.data.model.memberManage.CommonCategoryMemberManageZipBean;
import com.fenvinix.store.data.model.memberManage.CommonListMemberManageZipBean;
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean;
import com.fenvinix.store.query.memberManage.MemberManageContract;
import com.fenvinix.store.query.memberManage.MemberManagePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <p>描述：会员统计 </p>
 */
public class MemberStatisticsActivity extends BaseMvpActivity<MemberManagePresenter> implements MemberManageContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    /**
     * Backing list shared with expAdapter; showMemberStatisticsList appends to it, so every path
     * that starts a new query clears it first.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Choice lists for the five filters, handed to their adapters through setNewData; the store,
     * salesperson and registration-way lists are read back by position in onAdapterItemSelect to
     * get the chosen id.
     */
    private List<DefaultPickBean> filterTypeList = new ArrayList<>();
    private List<DefaultPickBean> filterDateList = new ArrayList<>();
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();
    private List<DefaultPickBean> filterEmployeeList = new ArrayList<>();
    private List<DefaultPickBean> filterRegisterWayList = new ArrayList<>();
    /**
     * The type and date popups are plain PopupWindows built by the create methods below; the other
     * three are FilterPopUpWindow instances built from their adapters.
     */
    private PopupWindow mTypePopupWindow, mDatePopupWindow;
    private FilterPopUpWindow mStorePopupWindow, mEmployeePopupWindow, mRegisterWayPopupWindow;
    private PickFilterAdapter mTypeFilterAdapter, mDateFilterAdapter, mStoreFilterAdapter, mEmployeeFilterAdapter, mRegisterWayFilterAdapter;
    /**
     * Paired indicator views per filter: the Right image is swapped to an up arrow and the Bottom
     * view is shown while the date popup is open, and mIvChange is shown while the type popup is
     * open.
     */
    private ImageView mIvStoreRight, mIvStoreBottom, mIvDateRight, mIvDateBottom, mIvChange, mIvEmployeeRight, mIvEmployeeBottom, mIvRegisterWayRight, mIvRegisterWayBottom;
    private TextView mTvRight;
    private EmptyView mEmptyView;
    private LinearLayout mLlTitleBarRight, mLlBack;
    private RelativeLayout mRlShop, mRlDate, mRlChange, mRlEmployee, mRlRegisterWay;
    /**
     * Anchor for every popup; it is hidden while the type or date popup is shown and made visible
     * again by their dismiss listeners.
     */
    private View topLine;
    private RecyclerView mRecyclerView;
    private TextView mTvTile;
    private StartAndEndDatePicker startAndEndDatePicker;
    /**
     * Lives inside the date popup layout and is only assigned in createDatePopUpWindow, so it
     * stays null until that has run.
     */
    private TextView tvDate;
    private MemberManageQuickExpandableAdapter expAdapter;
    /**
     * Query parameters sent with every presenter call; type goes through Integer.valueOf, so it
     * must hold a numeric id, and the next three hold the chosen ids, with "" for the 全部 entries;
     * startTime and endTime are yyyy-MM-dd strings. initData replaces the initial "0" with "1".
     */
    private String type = "0", shopName = "", startTime = "", endTime = "", employeeName = "", code = "";

    /**
     * Checking the data button in initView fires the radio listener while expAdapter is still
     * null, so this flag lets that first data event only clear itself.
     */
    private boolean isInit = true;//第一次进来统计的方式不发生改变

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_manage;
    }


    /**
     * Order matters here: the radio listener is set before the data button is checked; the filter
     * adapters exist before the popups that bind them and before initData fills them; and
     * commonCategory runs last, so it uses the type and month range that initData sets.
     */
    @Override
    public void initView() {
        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);
        mTvRight = findViewById(R.id.tvTvRight);
        mLlTitleBarRight = findViewById(R.id.llTitleBarRight);
        mLlTitleBarRight.setOnClickListener(this);
        mIvStoreRight = findViewById(R.id.iv_activity_member_manage_shop_01);
        mIvStoreBottom = findViewById(R.id.iv_activity_member_manage_shop_02);
        mRlShop = findViewById(R.id.rl_activity_member_manage_shop);
        mRlShop.setOnClickListener(this);
        mIvDateRight = findViewById(R.id.iv_activity_member_manage_date_01);
        mIvDateBottom = findViewById(R.id.iv_activity_member_manage_date_02);
        mRlDate = findViewById(R.id.rl_activity_member_manage_date);
        mRlDate.setOnClickListener(this);
        mIvChange = findViewById(R.id.iv_activity_member_manage_change);
        mRlChange = findViewById(R.id.rl_activity_member_manage_change);
        mRlChange.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rv_activity_member_manage);
        mLlBack = findViewById(com.tordatro.table.R.id.llBack);
        mLlBack.setOnClickListener(this);
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle);
        RadioGroup radioGroup = findViewById(R.id.rg_activity_member_manage);
        topLine = findViewById(R.id.line_activity_member_manage);
        mIvEmployeeRight = findViewById(R.id.iv_activity_member_manage_employee_01);
        mIvEmployeeBottom = findViewById(R.id.iv_activity_member_manage_employee_02);
        mRlEmployee = findViewById(R.id.rl_activity_member_manage_employee);
        mRlEmployee.setOnClickListener(this);
        mIvRegisterWayRight = findViewById(R.id.iv_activity_member_manage_register_way_01);
        mIvRegisterWayBottom = findViewById(R.id.iv_activity_member_manage_register_way_02);
        mRlRegisterWay = findViewById(R.id.rl_activity_member_manage_register_way);
        mRlRegisterWay.setOnClickListener(this);

        mTvTile.setText("会员统计");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_activity_member_manage_data://数据
                        // The first data event comes from the programmatic setChecked below,
                        // before expAdapter is assigned; later data events switch the adapter back
                        // to the list display.
                        if (isInit) {
                            isInit = false;
                        } else {
                            expAdapter.setChangeDisplayModel(false);
                        }
                        break;
                    case R.id.rb_activity_member_manage_pie://图
                        // Chart mode is only reachable by a user tap, so expAdapter is already
                        // assigned here.
                        expAdapter.setChangeDisplayModel(true);
                        break;
                }
            }
        });
        // Selecting data mode at start; this runs before expAdapter is created, which is why the
        // data branch above guards with isInit.
        RadioButton rbData = (RadioButton) radioGroup.getChildAt(0);
        rbData.setChecked(true);
        expAdapter = new MemberManageQuickExpandableAdapter(mData);
        expAdapter.setSingleExpand(true);
        expAdapter.setOnChildItemClickListener(new MemberManageQuickExpandableAdapter.onChildItemClickListener() {
            @Override
            public void parentClick(MemberManageExpandParentItem item) {

            }

            @Override
            public void childClick(MemberManageExpandChildItem item) {

            }
        });
        mRecyclerView.setLayoutManager(new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(expAdapter);

        // The filterKey strings given here are the keys matched in onAdapterItemSelect and
        // onAdapterItemHasSetValue, so a change to one must be made in both switches.
        mTypeFilterAdapter = new PickFilterAdapter(this, this, filterTypeList, "filter_member_type", 0,true);
        mDateFilterAdapter = new PickFilterAdapter(this, this, filterDateList, "filter_member_date", 0,true);
        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList, "filter_member_shop", 1,false);
        mEmployeeFilterAdapter = new PickFilterAdapter(this, this, filterEmployeeList, "filter_member_employee", 1,false);
        mRegisterWayFilterAdapter = new PickFilterAdapter(this, this, filterRegisterWayList, "filter_member_source_from", 1,false);
        // Must follow the adapter creation, because both popups bind getFilterAdapter() of the
        // type and date adapters; the date popup also assigns tvDate, which the picker callback
        // below writes to.
        createChangePopUpWindow();
        createDatePopUpWindow();
        // The remaining three filters reuse FilterPopUpWindow, each given its own arrow views and
        // the shared topLine anchor.
        mStorePopupWindow = new FilterPopUpWindow(this, mStoreFilterAdapter.getFilterAdapter(), mIvStoreRight, mIvStoreBottom, topLine);
        mEmployeePopupWindow = new FilterPopUpWindow(this, mEmployeeFilterAdapter.getFilterAdapter(), mIvEmployeeRight, mIvEmployeeBottom, topLine);
        mRegisterWayPopupWindow = new FilterPopUpWindow(this, mRegisterWayFilterAdapter.getFilterAdapter(), mIvRegisterWayRight, mIvRegisterWayBottom, topLine);
        // 初始化日期选择器
        startAndEndDatePicker = new StartAndEndDatePicker(this);
        // Manual range result: the header gets the two dates as MM.dd joined by " - ", and the
        // popup text gets them as yyyy-MM-dd joined by " ~ ". The yyyy-MM-dd strings also become
        // the query range.
        startAndEndDatePicker.setOnStartAndEndDateSelectedListener(new StartAndEndDatePicker.OnStartAndEndDateSelectedListener() {
            @Override
            public void onDateSelect(Date startTime, Date endTime) {
                SimpleDateFormat df = new SimpleDateFormat("MM.dd", Locale.CHINA);
                String date = df.format(startTime) + " - " + df.format(endTime);
                mTvRight.setText(date);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String dateStr = simpleDateFormat.format(startTime) + " ~ " + simpleDateFormat.format(endTime);
                tvDate.setText(dateStr);
                MemberStatisticsActivity.this.startTime = simpleDateFormat.format(startTime);
                MemberStatisticsActivity.this.endTime = simpleDateFormat.format(endTime);
                // The range no longer matches any preset, so the highlighted date choice is
                // cleared before the re-query.
                mDateFilterAdapter.clearSelectedValue();
                changeModeQuery();
            }
        });
        // Needs mTypeFilterAdapter, mDateFilterAdapter and mTvRight assigned above.
        initData();
        // First load: besides statistics, this returns the store, salesperson and registration-way
        // choices handled in showCommonCategory.
        getPresenter().commonCategory(Integer.valueOf(type), startTime, endTime, shopName, employeeName, code);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Type choices end up in display order 来源 (id 0), 分销商 (id 1, preselected), 营业员 (id 2), so
        // each position equals its id.
        DefaultPickBean defaultPickBean = new DefaultPickBean();
        defaultPickBean.setId("1");
        defaultPickBean.setName("分销商");
        defaultPickBean.setSelect(true);

        DefaultPickBean defaultPickBean2 = new DefaultPickBean();
        defaultPickBean2.setId("2");
        defaultPickBean2.setName("营业员");
        defaultPickBean2.setSelect(false);

        DefaultPickBean defaultPickBean3 = new DefaultPickBean();
        defaultPickBean3.setId("0");
        defaultPickBean3.setName("来源");
        defaultPickBean3.setSelect(false);

        filterTypeList.add(defaultPickBean3);
        filterTypeList.add(defaultPickBean);
        filterTypeList.add(defaultPickBean2);
        // Matches the preselected 分销商 entry, so the first query agrees with what the type popup
        // shows.
        type = "1";
        mTypeFilterAdapter.setNewData(filterTypeList);

        // Date choice ids 0 to 3 are the cases handled in getDateValue; 本月 is preselected.
        DefaultPickBean defaultPickBean4 = new DefaultPickBean();
        defaultPickBean4.setId("0");
        defaultPickBean4.setName("当天");
        defaultPickBean4.setSelect(false);

        DefaultPickBean defaultPickBean5 = new DefaultPickBean();
        defaultPickBean5.setId("1");
        defaultPickBean5.setName("本周");
        defaultPickBean5.setSelect(false);

        DefaultPickBean defaultPickBean6 = new DefaultPickBean();
        defaultPickBean6.setId("2");
        defaultPickBean6.setName("本月");
        defaultPickBean6.setSelect(true);

        DefaultPickBean defaultPickBean7 = new DefaultPickBean();
        defaultPickBean7.setId("3");
        defaultPickBean7.setName("手动选择");
        defaultPickBean7.setSelect(false);

        filterDateList.add(defaultPickBean4);
        filterDateList.add(defaultPickBean5);
        filterDateList.add(defaultPickBean6);
        filterDateList.add(defaultPickBean7);
        // The range and header are set to the current month so the first query and the header
        // agree with the preselected 本月 choice.
        startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
        endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
        String text = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
        mTvRight.setText(text);
        mDateFilterAdapter.setNewData(filterDateList);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Showing the type popup reveals mIvChange and hides topLine; its dismiss listener
            // reverses both however the popup closes.
            case R.id.rl_activity_member_manage_change://切换类别
                mTypePopupWindow.showAsDropDown(topLine);
                mIvChange.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_member_manage_date://时间
                // Flips the date arrow up and shows its marker; the dismiss listener in
                // createDatePopUpWindow restores both.
                mDatePopupWindow.showAsDropDown(topLine);
                mIvDateRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvDateBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            // These three only show their popups; no indicator views are changed here, although
            // their arrow views and topLine were passed to the FilterPopUpWindow constructors.
            case R.id.rl_activity_member_manage_shop://门店
                mStorePopupWindow.showAsDropDown(topLine);
                break;
            case R.id.rl_activity_member_manage_employee://营业员
                mEmployeePopupWindow.showAsDropDown(topLine);
                break;
            case R.id.rl_activity_member_manage_register_way://注册方式
                mRegisterWayPopupWindow.showAsDropDown(topLine);
                break;
            case com.tordatro.table.R.id.llBack:
                finish();
                break;
        }
    }

    // 获取可展开List数据
    private List<MultiItemEntity> getExpandListData(MemberManageDataBean memberManageDataBean) {
        // Each DataListBean becomes a parent row followed by a footer row built from the same
        // bean, and its details become sub-items of the parent rather than rows of their own. For
        // example, two entries with 3 and 1 details give the rows parent0, footer0, parent1,
        // footer1, holding 3 and 1 children. Returns null only when the bean or its data is null.
        if (memberManageDataBean != null && memberManageDataBean.getData() != null) {
            List<MultiItemEntity> mListData = new ArrayList<>();
            // The list is iterated directly, so getDataList must be non-null whenever getData is.
            List<MemberManageDataBean.DataBean.DataListBean> firstItemList = memberManageDataBean.getData().getDataList();
            for (int i = 0; i < firstItemList.size(); i++) {
                // 遍历整个List
                MemberManageDataBean.DataBean.DataListBean firstItemBeanI = firstItemList.get(i);
                MemberManageExpandParentItem firstItemBean = new MemberManageExpandParentItem(i, firstItemBeanI, false);
                MemberManageExpandFooterItem footerItemBean = new MemberManageExpandFooterItem(firstItemBeanI, false);
                // 遍历获取Second_Item类型的List
                List<MemberManageDataBean.DataBean.DataListBean.DetailDataListBean> secondItemBeans = firstItemBeanI.getDetailDataList();
                // Each detail list is iterated directly, so it must be non-null for every entry.
                for (int j = 0; j < secondItemBeans.size(); j++) {
                    // 遍历获取Second_Item
                    MemberManageDataBean.DataBean.DataListBean.DetailDataListBean secondItemBeanJ = secondItemBeans.get(j);
                    MemberManageExpandChildItem expandableItemBeanJ = new MemberManageExpandChildItem(j, secondItemBeanJ);
                    firstItemBean.addSubItem(expandableItemBeanJ);
                }
                mListData.add(firstItemBean);
                mListData.add(footerItemBean);
            }

            return mListData;
        } else {
            return null;
        }
    }

    /**
     * 切换类别
     */
    private void createChangePopUpWindow() {
        // Full width below the anchor and as tall as its content; with a background drawable set,
        // together with outside-touchable and focusable, a touch outside or the back key dismisses
        // it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null);
        mTypePopupWindow = new PopupWindow(this);
        mTypePopupWindow.setContentView(contentView);
        mTypePopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mTypePopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setFocusable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_style);
        TextView tvBg = contentView.findViewById(R.id.tv_popwindow_query_style);
        // Three columns hold the three type choices in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mTypeFilterAdapter.getFilterAdapter());
        // The dimmed area under the grid closes every popup through closeDialog.
        tvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // Runs on every dismissal path, whether it comes from an outside touch, the back key or
        // closeDialog.
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvChange.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 创建时间选择弹窗
     */
    private void createDatePopUpWindow() {
        // Same window setup as the type popup; it additionally holds tvDate, the text showing the
        // full yyyy-MM-dd range.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null);
        mDatePopupWindow = new PopupWindow(this);
        mDatePopupWindow.setContentView(contentView);
        mDatePopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mDatePopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mDatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mDatePopupWindow.setOutsideTouchable(true);
        mDatePopupWindow.setFocusable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_date);
        TextView tvBg = contentView.findViewById(R.id.tv_popwindow_query_date_bg);
        tvDate = contentView.findViewById(R.id.tv_popwindow_query_date);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The four date choices in three columns fill two rows.
        recyclerView.setAdapter(mDateFilterAdapter.getFilterAdapter());
        tvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow and hides the marker set in onClick.
                mIvDateRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvDateBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showCommonList(CommonListMemberManageZipBean zipBean) {
        // Answers commonList after a store change: only the salesperson choices are rebuilt before
        // the statistics are shown.
        if (zipBean == null) {
            return;
        }
        if (zipBean.getEmployeeDataBean() != null && zipBean.getEmployeeDataBean().getData() != null) {

            // A preselected 全部 entry with id "" goes first, so position 0 means no salesperson
            // filter and the server entries follow from position 1.
            DefaultPickBean defaultPickBean = new DefaultPickBean();
            defaultPickBean.setSelect(true);
            defaultPickBean.setName("全部");
            defaultPickBean.setId("");
            filterEmployeeList.add(defaultPickBean);
            filterEmployeeList.addAll(zipBean.getEmployeeDataBean().getData());
            mEmployeeFilterAdapter.setNewData(filterEmployeeList);
        }
        showMemberStatisticsList(zipBean.getMemberManageDataBean());
    }

    @Override
    public void showCommonCategory(CommonCategoryMemberManageZipBean zipBean) {
        if (zipBean == null) {
            return;
        }
        if (zipBean.getStoreDataBean() != null && zipBean.getStoreDataBean().getData() != null) {
            DefaultPickBean defaultPickBean = new DefaultPickBean();
            defaultPickBean.setSelect(true);
            defaultPickBean.setName("全部");
            defaultPickBean.setId("");
            filterStoreList.add(defaultPickBean);
            filterStoreList.addAll(zipBean.getStoreDataBean().getData());
            mStoreFilterAdapter.setNewData(filterStoreList);
        }
        if (zipBean.getEmployeeDataBean() != null && zipBean.getEmployeeDataBean().getData() != null) {
            DefaultPickBean defaultPickBean = new DefaultPickBean();
            defaultPickBean.setSelect(true);
            defaultPickBean.setName("全部");
            defaultPickBean.setId("");
            filterEmployeeList.add(defaultPickBean);
            filterEmployeeList.addAll(zipBean.getEmployeeDataBean().getData());
            mEmployeeFilterAdapter.setNewData(filterEmployeeList);
        }
        if (zipBean.getRegisterWayDataBean() != null && zipBean.getRegisterWayDataBean().getData() != null) {
            DefaultPickBean defaultPickBean = new DefaultPickBean();
            defaultPickBean.setSelect(true);
            defaultPickBean.setName("全部");
            defaultPickBean.setId("");
            filterRegisterWayList.add(defaultPickBean);
            filterRegisterWayList.addAll(zipBean.getRegisterWayDataBean().getData());
            mRegisterWayFilterAdapter.setNewData(filterRegisterWayList);
        }

        showMemberStatisticsList(zipBean.getMemberManageDataBean());
    }

    @Override
    public void showMemberStatisticsList(MemberManageDataBean data) {
        // Results without a data part leave mData and the adapter untouched.
        if (data == null || data.getData() == null) {
            return;
        }
        // Appends rather than replaces, relying on the callers to clear mData before querying.
        mData.addAll(getExpandListData(data));
        expAdapter.setNewData(mData);
        // With exactly one entry, position 0 is its parent row, because the flattened list always
        // starts with a parent, so that single group opens at once.
        if (data.getData().getDataList().size() == 1) {
            expAdapter.setExpandedPosition(0);
        }
        setEmptyView();
    }

    /**
     * 设置空布局
     */
    private void setEmptyView() {
        // The empty view is attached only when no rows were produced.
        if (mData.size() == 0) {
            expAdapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * 按当前筛选条件重新查询会员统计
     */
    private void changeModeQuery() {
        // Popups close first, then the shared list is cleared and the adapter's expanded position
        // reset, and notifyDataSetChanged empties the visible list while the query runs. The query
        // reads the current filter fields, so those must be updated before this call.
        closeDialog();
        mData.clear();
        expAdapter.resetExpandedPosition();
        expAdapter.notifyDataSetChanged();
        getPresenter().memberStatisticsList(Integer.valueOf(type), startTime, endTime, shopName, employeeName, code);
    }

    /**
     * Dismisses all five popups; the null checks let it be called before initView has built them.
     */
    public void closeDialog() {
        if (mTypePopupWindow != null) {
            mTypePopupWindow.dismiss();
        }
        if (mDatePopupWindow != null) {
            mDatePopupWindow.dismiss();
        }
        if (mStorePopupWindow != null) {
            mStorePopupWindow.dismiss();
        }
        if (mEmployeePopupWindow != null) {
            mEmployeePopupWindow.dismiss();
        }
        if (mRegisterWayPopupWindow != null) {
            mRegisterWayPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any popup still attached to this activity's window as it goes away.
        super.onDestroy();
        closeDialog();
    }

    @Override
    public void onAdapterItemSelect(DefaultPickBean data, int position, String filterKey) {
        // Called on a user pick: each case stores the pick in its query field and starts a new
        // query, except the manual date choice, which only opens the picker. The closing
        // closeDialog covers that case.
        switch (filterKey) {
            case "filter_member_type":// 切换分销商或者营业员
                // The id feeds the query and the position feeds the adapter; with the order set in
                // initData the two agree, for example 营业员 is id "2" at position 2.
                type = data.getId();
                expAdapter.setQueryType(position);
                changeModeQuery();
                break;
            case "filter_member_date":// 选择时间
                String id = data.getId();
                // isQuery true makes the preset both update the header and popup text and re-query
                // at once.
                getDateValue(id, true);
                break;
            case "filter_member_shop":// 选择门店
                // Position 0 is the 全部 entry, whose id "" drops the store filter.
                shopName = filterStoreList.get(position).getId();
                // The salesperson choices depend on the store, so the salesperson filter resets to
                // none and its list is cleared. commonList then reloads those choices together
                // with the statistics, instead of going through changeModeQuery.
                employeeName = "";
                mEmployeeFilterAdapter.clearData();
                mData.clear();
                expAdapter.resetExpandedPosition();
                expAdapter.notifyDataSetChanged();
                getPresenter().commonList(Integer.valueOf(type), startTime, endTime, shopName, employeeName, code);
                break;
            case "filter_member_employee":
                employeeName = filterEmployeeList.get(position).getId();
                changeModeQuery();
                break;
            case "filter_member_source_from":// 选择注册方式
                code = filterRegisterWayList.get(position).getId();
                changeModeQuery();
                break;
        }
        closeDialog();
    }

    @Override
    public void onAdapterItemHasSetValue(String value, String filterKey) {
        // Only records the value in the matching query field without querying, so it takes effect
        // with the next query.
        switch (filterKey) {
            case "filter_member_type":// 切换分销商或者营业员
                type = value;
                break;
            case "filter_member_date":// 选择时间
                // isQuery false updates the header text and range but leaves tvDate and the query
                // alone.
                getDateValue(value, false);
                break;
            case "filter_member_shop":// 选择门店
                shopName = value;
                break;
            case "filter_member_employee":
                employeeName = value;
                break;
            case "filter_member_source_from": // 选择注册方式
                code = value;
                break;
        }
    }

    /**
     * 获取日期
     *
     * @param value 日期选项id
     * @param isQuery 是否立即查询
     */
    private void getDateValue(String value, boolean isQuery) {
        // Value is one of the date choice ids from initData. Each preset sets the header as MM.dd
        // and the query range as yyyy-MM-dd; only when isQuery is set does it also fill tvDate
        // with the " ~ " form and re-query.
        switch (value) {
            case "0"://当天
                // Today uses GMT+8 formatting, and start and end are the same day, so the header
                // shows a single date.
                String nowDate = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());
                String nowDate2 = DateUtils.INSTANCE.getGMT8Date("MM.dd", new Date());
                mTvRight.setText(nowDate2);
                startTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());
                endTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());
                if (isQuery) {
                    tvDate.setText(nowDate);
                    changeModeQuery();
                }
                break;
            case "1"://本周
                // The week runs from this week's Monday to its Sunday, computed from the current
                // date.
                String weekDate = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd", new Date()) + " ~ " + DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd", new Date());
                String weekDate2 = DateUtils.INSTANCE.getMondayOfThisWeek("MM.dd", new Date()) + " - " + DateUtils.INSTANCE.getSundayOfThisWeek("MM.dd", new Date());
                mTvRight.setText(weekDate2);
                startTime = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd", new Date());
                endTime = DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd", new Date());
                if (isQuery) {
                    tvDate.setText(weekDate);
                    changeModeQuery();
                }
                break;
            case "2"://本月
                // The month runs from its first to its last day, the same range initData sets at
                // start.
                String monthDate = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd") + " ~ " + DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                String monthDate2 = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
                mTvRight.setText(monthDate2);
                startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                if (isQuery) {
                    tvDate.setText(monthDate);
                    changeModeQuery();
                }
                break;
            case "3"://手动选择
                // The picker's result arrives in the listener set in initView, which sets the
                // range and queries; isQuery plays no part in this case.
                startAndEndDatePicker.startTimePickerViewShow();
                break;
        }
    }
}
