/*
 * Shows cash-register totals as an expandable list filtered by category type, store and date
 * range, and lets the user change those filters from drop-down popups or a date-range picker.
 * initView wires the views, builds the filter adapters before the popups that host them, fills
 * default filters, then asks the presenter for the store list and first data in one call. Each
 * later filter change goes through changeModeQuery, which empties the shared mData list and asks
 * the presenter for new data with the four filter fields. Results come back through
 * showCommonCategory or showOnlineIncomeQuery, which flatten them into header, parent and footer
 * rows for the adapter.
 */
package com.elmeren.jqz.ui.jewelQuery.cashquery;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elmeren.jqz.ui.jewelQuery.cashquery.adapter.CashQueryExpandChildItem;
import com.elmeren.jqz.ui.jewelQuery.cashquery.adapter.CashQueryExpandFooterItem;
import com.elmeren.jqz.ui.jewelQuery.cashquery.adapter.CashQueryExpandHeaderItem;
import com.elmeren.jqz.ui.jewelQuery.cashquery.adapter.CashQueryExpandParentItem;
import com.elmeren.jqz.ui.jewelQuery.cashquery.adapter.CashQuickExpandableAdapter;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow;
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker;
import com.fenvinix.base.entity.CashQueryDataBean;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.query.cashQuery.CashQueryContract;
import com.fenvinix.store.query.cashQuery.CashQueryPresenter;
import com.fenvinix.store.query.cashQuery.CommonCategoryCashZipBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CashQueryActivity extends BaseMvpActivity<CashQueryPresenter> implements CashQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    private LinearLayout mLlBack, mLlTitleBarRight;
    private TextView mTvTile, mTvRight, tvDate;
    private ImageView mIvStoreRight, mIvStoreBottom, mIvDateRight, mIvDateBottom, mIvChange;
    private RelativeLayout mRlShop, mRlDate, mRlChange;
    private View mViewData, mViewPie, topLine;
    private RecyclerView mRecyclerView;
    private CashQuickExpandableAdapter expAdapter;
    /**
     * Row list shared with expAdapter by reference; changeModeQuery clears it and
     * showOnlineIncomeQuery refills it, so the adapter and this field always hold the same list.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();

    private StartAndEndDatePicker startAndEndDatePicker;
    private EmptyView mEmptyView;

    private PickFilterAdapter mTypeFilterAdapter, mDateFilterAdapter, mStoreFilterAdapter;
    private FilterPopUpWindow mStorePopupWindow;
    private PopupWindow mTypePopupWindow, mDatePopupWindow;

    /**
     * Backing lists for the three filter adapters; each list holds the options shown in one popup
     * grid.
     */
    private List<DefaultPickBean> filterTypeList = new ArrayList<>();
    private List<DefaultPickBean> filterDateList = new ArrayList<>();
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();

    /**
     * Current query filters sent to the presenter; an empty shopName is the id of the "全部" entry,
     * so it requests every store, and the times use the yyyy-MM-dd pattern.
     */
    private String type = "", shopName = "", startTime = "", endTime = "";
    /**
     * Id of the last tapped parent group, which getExpandListData sets to the group's index in the
     * server data list.
     */
    private int parentId;
    /**
     * Lets the radio-group listener tell the check made during setup apart from later user taps.
     */
    private boolean isInit = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_query;
    }

    @Override
    public void initView() {
        initEmptyView();

        initToolbar();

        mIvStoreRight = findViewById(R.id.iv_activity_cash_query_shop_01);
        mIvStoreBottom = findViewById(R.id.iv_activity_cash_query_shop_02);
        mRlShop = findViewById(R.id.rl_activity_cash_query_shop);

        mIvDateRight = findViewById(R.id.iv_activity_cash_query_date_01);
        mIvDateBottom = findViewById(R.id.iv_activity_cash_query_date_02);
        mRlDate = findViewById(R.id.rl_activity_cash_query_date);

        mIvChange = findViewById(R.id.iv_activity_cash_query_change);
        mRlChange = findViewById(R.id.rl_activity_cash_query_change);

        mRecyclerView = findViewById(R.id.rv_activity_cash_query);

        mViewData = findViewById(R.id.view_activity_cash_query_data);
        mViewPie = findViewById(R.id.view_activity_cash_query_pie);

        topLine = findViewById(R.id.line_activity_cash_query);

        initOnClickListeners();

        initRadioGroup();

        initRvMain();

        initFilterAdapters();

        initPopupWindows();

        initDatePicker();

        initData();

        // The first request passes no shop filter, because the store options only arrive in this
        // call's response.
        getPresenter().commonCategory(type, startTime, endTime);
    }

    private void initEmptyView() {
        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);
    }

    private void initToolbar() {
        mLlBack = findViewById(com.tordatro.table.R.id.llBack);
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle);
        mTvRight = findViewById(R.id.tvTvRight);
        mLlTitleBarRight = findViewById(R.id.llTitleBarRight);
        mTvTile.setText("收银查询");
    }

    private void initOnClickListeners() {
        mLlTitleBarRight.setOnClickListener(this);
        mRlShop.setOnClickListener(this);
        mRlDate.setOnClickListener(this);
        mRlChange.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
    }

    private void initPopupWindows() {
        createChangePopUpWindow();
        createDatePopUpWindow();
        // Unlike the type and date popups, the store popup receives the arrow and line views
        // itself, so onClick only has to show it.
        mStorePopupWindow = new FilterPopUpWindow(this, mStoreFilterAdapter.getFilterAdapter(), mIvStoreRight, mIvStoreBottom, topLine);
    }

    /**
     * Must run before initPopupWindows and initData, which read each adapter's inner adapter and
     * feed it data; the tag strings are what the selection callbacks switch on.
     */
    private void initFilterAdapters() {
        mTypeFilterAdapter = new PickFilterAdapter(this, this, filterTypeList, "filter_cash_query_type", 0, true);
        mDateFilterAdapter = new PickFilterAdapter(this, this, filterDateList, "filter_cash_query_date", 0, true);
        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList, "filter_cash_query_shop", 1, false);
    }

    /**
     * The picker supplies a custom range. The title shows it as MM.dd, the popup label as
     * yyyy-MM-dd, and startTime and endTime take the day values.
     */
    private void initDatePicker() {
        startAndEndDatePicker = new StartAndEndDatePicker(this);
        startAndEndDatePicker.setOnStartAndEndDateSelectedListener(new StartAndEndDatePicker.OnStartAndEndDateSelectedListener() {
            @Override
            public void onDateSelect(Date startDate, Date endDate) {
                String date = getTime("MM.dd", startDate, endDate);
                mTvRight.setText(date);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String time = getTime("yyyy-MM-dd", startDate, endDate);
                tvDate.setText(time);
                startTime = sdf.format(startDate);
                endTime = sdf.format(endDate);
                // A custom range matches none of the preset chips, so any selected preset is
                // cleared before the list is reloaded.
                mDateFilterAdapter.clearSelectedValue();
                changeModeQuery();
            }
        });
    }

    /**
     * Formats both dates with one pattern and joins them with " - ". For example, with "MM.dd",
     * the 1st and 31st of March give "03.01 - 03.31".
     */
    private String getTime(String format, Date startDate, Date endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        String startTime = sdf.format(startDate);
        String endTime = sdf.format(endDate);
        return startTime + " - " + endTime;
    }

    /**
     * Single-expand mode keeps at most one parent group open; the SnappingLinearLayoutManager
     * comes from the home package.
     */
    private void initRvMain() {
        expAdapter = new CashQuickExpandableAdapter(mData);
        expAdapter.setSingleExpand(true);
        expAdapter.setOnExpandableItemClickListener(new CashQuickExpandableAdapter.onExpandableItemClickListener() {
            @Override
            public void parentClick(CashQueryExpandParentItem parentItem) {
                parentId = parentItem.getId();
            }

            @Override
            public void childClick(CashQueryExpandChildItem childItem) {

            }
        });
        mRecyclerView.setLayoutManager(new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(expAdapter);
    }

    /**
     * Toggles the adapter between its two display models and moves the underline indicator under
     * the checked tab.
     */
    private void initRadioGroup() {
        RadioGroup mRadioGroup = findViewById(R.id.rg_activity_cash_query);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_activity_cash_query_data:
                        // The first check of the data button, made by initRadioGroup itself, only
                        // clears isInit and leaves the display mode and indicators untouched. Later
                        // checks switch back to the data view.
                        if (isInit) {
                            isInit = false;
                            return;
                        }
                        expAdapter.setChangeDisplayModel(false);
                        mViewData.setVisibility(View.VISIBLE);
                        mViewPie.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_activity_cash_query_pie:
                        expAdapter.setChangeDisplayModel(true);
                        mViewData.setVisibility(View.INVISIBLE);
                        mViewPie.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        ((RadioButton) findViewById(R.id.rb_activity_cash_query_data)).setChecked(true);
    }

    /**
     * Seeds the type filter with two options, the first ("0") preselected, and the date filter
     * with four presets, the third (id "2") preselected. type, startTime, endTime and the title
     * text are set to match these selections before the first request.
     */
    private void initData() {
        DefaultPickBean msg1 = new DefaultPickBean();
        msg1.setId("0");
        msg1.setName("分销商");
        msg1.setSelect(true);
        DefaultPickBean msg2 = new DefaultPickBean();
        msg2.setId("1");
        msg2.setName("收银方式");
        msg2.setSelect(false);
        filterTypeList.add(msg1);
        filterTypeList.add(msg2);

        // type must hold the preselected id before initView calls commonCategory, which reads it.
        type = msg1.getId();
        mTypeFilterAdapter.setNewData(filterTypeList);

        DefaultPickBean msg3 = new DefaultPickBean();
        msg3.setId("0");
        msg3.setName("当天");
        msg3.setSelect(false);
        DefaultPickBean msg4 = new DefaultPickBean();
        msg4.setId("1");
        msg4.setName("本周");
        msg4.setSelect(false);
        DefaultPickBean msg5 = new DefaultPickBean();
        msg5.setId("2");
        msg5.setName("本月");
        msg5.setSelect(true);
        DefaultPickBean msg6 = new DefaultPickBean();
        msg6.setId("3");
        msg6.setName("手动选择");
        msg6.setSelect(false);
        filterDateList.add(msg3);
        filterDateList.add(msg4);
        filterDateList.add(msg5);
        filterDateList.add(msg6);

        startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
        endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
        // The title shows the short MM.dd form of the same range that startTime and endTime hold
        // in full.
        String date = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
        mTvRight.setText(date);
        mDateFilterAdapter.setNewData(filterDateList);
    }

    /**
     * Maps a date preset id to startTime and endTime and to the title text. isCheck is true for a
     * user tap, which also updates the popup label and reloads. When false, only the fields and
     * title change, as for a value the adapter reports without a tap.
     */
    private void getDateValue(String s, boolean isCheck) {
        switch (s) {
            //当天
            case "0":
                String dateTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());
                String dateTime1 = DateUtils.INSTANCE.getGMT8Date("MM.dd", new Date());
                mTvRight.setText(dateTime1);
                startTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());
                endTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
                if (isCheck) {
                    tvDate.setText(dateTime);
                    changeModeQuery();
                }
                break;
            //本周
            case "1":
                // The popup label joins the full dates with " ~ ", while the title uses the short
                // " - " form.
                String date2 = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd") + " ~ " + DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd");
                String date3 = DateUtils.INSTANCE.getMondayOfThisWeek("MM.dd") + " - " + DateUtils.INSTANCE.getSundayOfThisWeek("MM.dd");
                mTvRight.setText(date3);
                startTime = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd");
                if (isCheck) {
                    tvDate.setText(date2);
                    changeModeQuery();
                }
                break;
            //本月
            case "2":
                String date = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd") + " ~ " + DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                String date1 = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
                mTvRight.setText(date1);
                startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                if (isCheck) {
                    tvDate.setText(date);
                    changeModeQuery();
                }
                break;
            //手动选择
            case "3":
                startAndEndDatePicker.startTimePickerViewShow();
                break;
            default:
        }

    }

    /**
     * Back finishes the activity; the store, date and type areas each drop down their popup below
     * topLine. For the date and type popups, the indicators are switched here and restored by each
     * popup's dismiss listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.tordatro.table.R.id.llBack:
                finish();
                break;
            case R.id.rl_activity_cash_query_shop:
                mStorePopupWindow.showAsDropDown(topLine);
                break;
            case R.id.rl_activity_cash_query_date:
                mDatePopupWindow.showAsDropDown(topLine);
                // The up arrow, the bottom marker and the hidden top line show the date popup as
                // open until onDismiss resets them.
                mIvDateRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvDateBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_cash_query_change:
                mTypePopupWindow.showAsDropDown(topLine);
                mIvChange.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Flattens one result into adapter rows: a header with the overall totals, then for each data
     * entry a parent row followed by its footer row. Detail entries become child sub-items of
     * their parent, not top-level rows. For example, two entries with 3 and 1 details give header,
     * parent0, footer0, parent1, footer1, which is five rows.
     */
    private List<MultiItemEntity> getExpandListData(CashQueryDataBean.CashQueryBean bean) {
        List<MultiItemEntity> res = new ArrayList<>();
        res.add(new CashQueryExpandHeaderItem(2, String.valueOf(bean.getSum()), String.valueOf(bean.getSumBookkeeping()), false));
        List<CashQueryDataBean.CashQueryBean.DataListBean> listBeans = bean.getDataList();
        CashQueryExpandParentItem parentItem;
        CashQueryExpandFooterItem footerItem;
        for (int i = 0; i < listBeans.size(); i++) {
            CashQueryDataBean.CashQueryBean.DataListBean itemData = listBeans.get(i);
            footerItem = new CashQueryExpandFooterItem(itemData.getDetailDataList(), false);
            parentItem = new CashQueryExpandParentItem(i, itemData.getTitle(), String.valueOf(itemData.getSum()), String.valueOf(itemData.getSumBookkeeping()), false);
            for (int j = 0; j < itemData.getDetailDataList().size(); j++) {
                CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean detailDataListBean = itemData.getDetailDataList().get(j);
                // Detail ids restart at 0 in every group, so they are unique only within one
                // parent.
                detailDataListBean.setMyId(j);
                parentItem.addSubItem(new CashQueryExpandChildItem(j, detailDataListBean, false));
            }
            res.add(parentItem);
            res.add(footerItem);
        }
        return res;
    }

    /**
     * Builds the type popup, a three-column grid of the type options. Tapping its background text
     * closes every popup, and dismissal restores the change indicator and the top line.
     */
    private void createChangePopUpWindow() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null);
        mTypePopupWindow = new PopupWindow(this);
        mTypePopupWindow.setContentView(contentView);
        mTypePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTypePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup or the back key dismiss it.
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setFocusable(true);

        RecyclerView changeRecyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_style);
        TextView bgTextView = contentView.findViewById(R.id.tv_popwindow_query_style);
        changeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        changeRecyclerView.setAdapter(mTypeFilterAdapter.getFilterAdapter());

        bgTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvChange.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Built like the type popup, but it also assigns tvDate, the label that the date callbacks
     * write the full range into. The date picker listener therefore relies on this having run
     * first.
     */
    private void createDatePopUpWindow() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null);
        mDatePopupWindow = new PopupWindow(this);
        mDatePopupWindow.setContentView(contentView);
        mDatePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDatePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mDatePopupWindow.setOutsideTouchable(true);
        mDatePopupWindow.setFocusable(true);

        RecyclerView dateRecyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_date);
        TextView bgTextView = contentView.findViewById(R.id.tv_popwindow_query_date_bg);
        tvDate = contentView.findViewById(R.id.tv_popwindow_query_date);
        dateRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        dateRecyclerView.setAdapter(mDateFilterAdapter.getFilterAdapter());

        bgTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvDateRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvDateBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Dismisses all three popups. Each dismissal runs that popup's listener, so the indicators
     * return to their closed state. The null checks cover calls made before initPopupWindows has
     * created them.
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
    }

    /**
     * Handles a user tap on a filter chip, routed by the adapter tag. Shop and type store the chip
     * id and reload at once, while the date path goes through getDateValue so presets set the
     * range first. The popups are closed afterwards in every case, including the manual-date case
     * where the picker opens instead.
     */
    @Override
    public void onAdapterItemSelect(DefaultPickBean t, int position, String tag) {
        switch (tag) {
            case "filter_cash_query_date":
                getDateValue(t.getId(), true);
                break;
            case "filter_cash_query_shop":
                shopName = t.getId();
                changeModeQuery();
                break;
            case "filter_cash_query_type":
                type = t.getId();
                changeModeQuery();
                break;
            default:
        }
        closeDialog();
    }

    /**
     * Takes a value handed over by an adapter without a user tap. It updates the matching filter
     * field but never reloads; for dates, isCheck false keeps the popup label and the query
     * untouched.
     */
    @Override
    public void onAdapterItemHasSetValue(String value, String tag) {
        switch (tag) {
            case "filter_cash_query_date":
                getDateValue(value, false);
                break;
            case "filter_cash_query_shop":
                shopName = value;
                break;
            case "filter_cash_query_type":
                type = value;
                break;
            default:
        }
    }

    @Override
    public void showCommonCategory(CommonCategoryCashZipBean data) {
        if (data != null) {
            if (data.getStoreDataBean() != null) {
                DefaultPickBean all = new DefaultPickBean();
                all.setSelect(true);
                all.setName("全部");
                all.setId("");
                // The list is appended to, not rebuilt, so it takes its content from this single
                // initial response.
                filterStoreList.add(all);
                if (data.getStoreDataBean().getData() != null) {
                    filterStoreList.addAll(data.getStoreDataBean().getData());
                }
                mStoreFilterAdapter.setNewData(filterStoreList);
            }
            showOnlineIncomeQuery(data.getCashQueryDataBean());
        }
    }

    @Override
    public void showOnlineIncomeQuery(CashQueryDataBean bean) {
        if (bean.getData() != null){
            mData.addAll(getExpandListData(bean.getData()));
            expAdapter.setNewData(mData);
            if (bean.getData().getDataList().size() == 1){
                expAdapter.setExpandedPosition(1);
            }
        }
        setEmptyView();
    }

    /**
     * The empty view is given to the adapter only when no rows were produced, for example when the
     * response carried no data.
     */
    private void setEmptyView() {
        if (mData.size() == 0){
            expAdapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * Clears the rows and any expanded group and refreshes the list at once, so old results
     * disappear while the new request, carrying all four current filters, is pending.
     */
    private void changeModeQuery() {
        mData.clear();
        expAdapter.resetExpandedPosition();
        expAdapter.notifyDataSetChanged();
        getPresenter().onlineIncomeQuery(type, shopName, startTime, endTime);
    }

    /**
     * Dismissing the popups here stops them from staying attached to the finished activity's
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
}
