/*
 * Runs a cash-register query screen: the results appear as an expandable list of totals, and three
 * dropdown filters (data type, date range, store) plus a start/end date picker narrow the query.
 * initView builds the views, filter adapters and popups, seeds defaults through initData (type
 * "0", the current month), then asks the presenter for the store list. Filter picks write the
 * shared fields type, shopName, startTime and endTime, and most of them call changeModeQuery. That
 * method empties mData and sends all four values to the presenter, whose View callbacks turn the
 * reply into header, parent and footer items appended to mData. The filter adapters must exist
 * before initData and the popup builders use them, and createDatePopUpWindow must run before any
 * date path writes tvDate.
 */
package com.elmeren.jqz.ui.ornamentQuery;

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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.fenvinix.store.query.accessoryCashQuery.OrnamentCashQueryContract;
import com.fenvinix.store.query.accessoryCashQuery.OrnamentCashQueryPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrnamentCashQueryActivity extends BaseMvpActivity<OrnamentCashQueryPresenter>
        implements OrnamentCashQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    private RecyclerView mRecyclerView;
    private TextView mTvRight;
    private LinearLayout mLlTitleBarRight;
    private LinearLayout mLlBack;
    private ImageView mIvDateRight;

    private TextView mTvTile;

    private CashQuickExpandableAdapter expAdapter;
    /**
     * Backing list shared with expAdapter; the callbacks append to it and changeModeQuery clears
     * it, so it holds one query result at a time.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();

    private EmptyView mEmptyView;

    private PopupWindow mTypePopupWindow;
    private PopupWindow mDatePopupWindow;
    private ImageView mIvChange;
    private RelativeLayout mRlChange;
    private PickFilterAdapter mTypeFilterAdapter;//类型
    private PickFilterAdapter mDateFilterAdapter;//日期
    private PickFilterAdapter mStoreFilterAdapter;//门店
    private ImageView mIvDateBottom;
    private ImageView mIvStoreRight;
    private ImageView mIvStoreBottom;
    private RelativeLayout mRlShop;
    private View topLine;
    private RelativeLayout mRlDate;
    private FilterPopUpWindow mStorePopupWindow;
    private List<DefaultPickBean> filterTypeList = new ArrayList<>();
    private List<DefaultPickBean> filterDateList = new ArrayList<>();
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();
    private TextView tvDate;
    private View mViewData;
    private View mViewPie;

    /**
     * Holds the id of the chosen data-type item, "0" or "1" from initData.
     */
    private String type = "";
    /**
     * Holds the chosen store item's id; the empty id comes from the "all distributors" entry that
     * showCommonCategory puts first.
     */
    private String shopName = "";
    private StartAndEndDatePicker startAndEndDatePicker;
    /**
     * Both bounds are kept as yyyy-MM-dd strings and passed to the presenter unchanged.
     */
    private String startTime = "";
    private String endTime = "";
    private int parentId;//展开的父条目 点击时的id
    /**
     * Stays true only until the first check of the data radio button, which initView triggers
     * before expAdapter is created.
     */
    private boolean isInit = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_query;
    }

    @Override
    public void initView() {

        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);

        mTvRight = (TextView) findViewById(R.id.tvTvRight);

        mLlTitleBarRight = (LinearLayout) findViewById(R.id.llTitleBarRight);
        mLlTitleBarRight.setOnClickListener(this);

        mIvStoreRight = (ImageView) findViewById(R.id.iv_activity_cash_query_shop_01);
        mIvStoreBottom = (ImageView) findViewById(R.id.iv_activity_cash_query_shop_02);
        mRlShop = (RelativeLayout) findViewById(R.id.rl_activity_cash_query_shop);
        mRlShop.setOnClickListener(this);

        mIvDateRight = (ImageView) findViewById(R.id.iv_activity_cash_query_date_01);
        mIvDateBottom = (ImageView) findViewById(R.id.iv_activity_cash_query_date_02);
        mRlDate = (RelativeLayout) findViewById(R.id.rl_activity_cash_query_date);
        mRlDate.setOnClickListener(this);

        mIvChange = (ImageView) findViewById(R.id.iv_activity_cash_query_change);
        mRlChange = (RelativeLayout) findViewById(R.id.rl_activity_cash_query_change);
        mRlChange.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_activity_cash_query);

        mLlBack = findViewById(com.tordatro.table.R.id.llBack);
        mLlBack.setOnClickListener(this);
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle);
        mViewData = findViewById(R.id.view_activity_cash_query_data);
        mViewPie = findViewById(R.id.view_activity_cash_query_pie);

        RadioGroup mRadioGroup = findViewById(R.id.rg_activity_cash_query);
        topLine = findViewById(R.id.line_activity_cash_query);
        mTvTile.setText("收银查询");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_activity_cash_query_data:
                        // The first check of the data button, made by initView itself, only clears
                        // isInit and leaves the views as they are. Every later check switches the
                        // adapter back to data mode and swaps the two indicator views.
                        if (isInit) {
                            isInit = false;
                        } else {
                            expAdapter.setChangeDisplayModel(false);
                            mViewData.setVisibility(View.VISIBLE);
                            mViewPie.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case R.id.rb_activity_cash_query_pie:
                        expAdapter.setChangeDisplayModel(true);
                        mViewData.setVisibility(View.INVISIBLE);
                        mViewPie.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        ((RadioButton) findViewById(R.id.rb_activity_cash_query_data)).setChecked(true);

        expAdapter = new CashQuickExpandableAdapter(mData);
        expAdapter.setSingleExpand(true);//只允许展开一条
        expAdapter.setOnExpandableItemClickListener(new CashQuickExpandableAdapter.onExpandableItemClickListener() {
            @Override
            public void parentClick(CashQueryExpandParentItem parent) {
                // The id is the parent's index i in dataList, as assigned in getExpandListData.
                parentId = parent.getId();
            }

            @Override
            public void childClick(CashQueryExpandChildItem child) {

            }
        });


        mRecyclerView.setLayoutManager(new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        mRecyclerView.setAdapter(expAdapter);


        // The tag strings given here are exactly what onAdapterItemSelect and
        // onAdapterItemHasSetValue switch on, so renaming one means changing both switches.
        mTypeFilterAdapter = new PickFilterAdapter(this, this, filterTypeList,
                "filter_cash_query_type", 0, true);

        mDateFilterAdapter = new PickFilterAdapter(this, this, filterDateList,
                "filter_cash_query_date", 0, true);

        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList,
                "filter_cash_query_shop", 1, false);

        // Both popup builders read getFilterAdapter() from the adapters created above, so they
        // must run after them; createDatePopUpWindow also sets tvDate.
        createChangePopUpWindow();
        createDatePopUpWindow();
        // The store popup is given the store arrows and topLine when it is built, so onClick shows
        // it without touching those views itself.
        mStorePopupWindow = new FilterPopUpWindow(this,
                mStoreFilterAdapter.getFilterAdapter(), mIvStoreRight, mIvStoreBottom, topLine);
        startAndEndDatePicker = new StartAndEndDatePicker(this);
        startAndEndDatePicker.setOnStartAndEndDateSelectedListener(new StartAndEndDatePicker.OnStartAndEndDateSelectedListener() {
            @Override
            public void onDateSelect(Date startDate, Date endDate) {
                // Two formats are built from the same range: a short "MM.dd - MM.dd" label for the
                // title bar, and a full "yyyy-MM-dd ~ yyyy-MM-dd" text in the date popup, which
                // also supplies the stored bounds.
                SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.CHINA);
                String time = format.format(startDate) + " - " + format.format(endDate);
                mTvRight.setText(time);
                SimpleDateFormat formatCN = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String timeCN = formatCN.format(startDate) + " ~ " + formatCN.format(endDate);
                tvDate.setText(timeCN);
                startTime = formatCN.format(startDate);
                endTime = formatCN.format(endDate);
                // A custom range matches none of the preset date items, so the date filter's
                // selection is cleared before the new query is sent.
                mDateFilterAdapter.clearSelectedValue();

                changeModeQuery();
            }
        });
        // Must run after the filter adapters exist, because it calls setNewData on them and seeds
        // type and the month range used next.
        initData();

        // The store list request uses the defaults just seeded: type "0" and the first and last
        // day of the current month.
        getPresenter().commonCategory(type, startTime, endTime);

    }

    /**
     * Fills the type and date filter lists and sets fields to match their preselected items. The
     * item marked selected must agree with the starting values: type "0" goes with the first type
     * item, and the month range goes with date item "2". tvDate is not written here, so the
     * popup's date text stays as laid out until a date is chosen.
     */
    private void initData() {
        //数据类型
        DefaultPickBean bean = new DefaultPickBean();
        bean.setId("0");
        bean.setName("分销商");
        bean.setSelect(true);

        DefaultPickBean bean1 = new DefaultPickBean();
        bean1.setId("1");
        bean1.setName("收银方式");
        bean1.setSelect(false);

        filterTypeList.add(bean);
        filterTypeList.add(bean1);
        type = "0";
        mTypeFilterAdapter.setNewData(filterTypeList);
        //筛选下拉框的日期列表
        DefaultPickBean dateBean = new DefaultPickBean();
        dateBean.setId("0");
        dateBean.setName("当天");
        dateBean.setSelect(false);
        DefaultPickBean dateBean1 = new DefaultPickBean();
        dateBean1.setId("1");
        dateBean1.setName("本周");
        dateBean1.setSelect(false);
        DefaultPickBean dateBean2 = new DefaultPickBean();
        dateBean2.setId("2");
        dateBean2.setName("本月");
        dateBean2.setSelect(true);
        DefaultPickBean dateBean3 = new DefaultPickBean();
        dateBean3.setId("3");
        dateBean3.setName("手动选择");
        dateBean3.setSelect(false);

        filterDateList.add(dateBean);
        filterDateList.add(dateBean1);
        filterDateList.add(dateBean2);
        filterDateList.add(dateBean3);
        startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
        endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
        // The title bar shows the month range as "MM.dd - MM.dd", the same short form getDateValue
        // and the picker use.
        String time = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
        mTvRight.setText(time);
        mDateFilterAdapter.setNewData(filterDateList);

    }

    //点的筛选日期获取值
    private void getDateValue(String id, boolean isSeletData) {
        // The string id is mapped to an int first; an id outside "0" to "3" leaves -1, and the
        // second switch then does nothing.
        int itemId = -1;
        switch (id) {
            case "0":
                itemId = 0;
                break;
            case "1":
                itemId = 1;
                break;
            case "2":
                itemId = 2;
                break;
            case "3":
                itemId = 3;
                break;
        }
        switch (itemId) {
            // Today: start and end are the same yyyy-MM-dd date, so the query covers a single day.
            case 0:
                String select = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
                String seletShow = DateUtils.INSTANCE.getGMT8Date("MM.dd");
                mTvRight.setText(seletShow);
                startTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");

                // With isSeletData false (the call from onAdapterItemHasSetValue) only the fields
                // and the title label change; the popup text and the query are left alone.
                if (isSeletData) {
                    tvDate.setText(select);
                    changeModeQuery();
                }
                break;
            // This week runs from Monday to Sunday as computed by DateUtils, shown as "MM.dd -
            // MM.dd" in the title and with "~" in the popup.
            case 1:
                String select1 = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd") + " ~ "
                        + DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd");
                String seletShow1 = DateUtils.INSTANCE.getMondayOfThisWeek("MM.dd") + " - "
                        + DateUtils.INSTANCE.getSundayOfThisWeek("MM.dd");
                mTvRight.setText(seletShow1);
                startTime = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd");

                if (isSeletData) {
                    tvDate.setText(select1);
                    changeModeQuery();
                }
                break;
            // Same month bounds as initData, so picking this item reproduces the starting range.
            case 2:
                String select2 = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd") + " ~ "
                        + DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                String seletShow2 = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - "
                        + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
                mTvRight.setText(seletShow2);
                startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");

                if (isSeletData) {
                    tvDate.setText(select2);
                    changeModeQuery();
                }
                break;
            // Manual choice does not set the fields here; the picker's onDateSelect listener in
            // initView stores the range and runs the query once the user confirms.
            case 3:
                startAndEndDatePicker.startTimePickerViewShow();
                break;
        }
    }

    @Override
    public void onError(String s) {
        this.showToast(s);
    }

    /**
     * The date and type branches show their popup under topLine and hide topLine while it is open;
     * each popup's dismiss listener undoes this.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.tordatro.table.R.id.llBack:
                this.finish();
                break;
            case R.id.rl_activity_cash_query_date:
                mDatePopupWindow.showAsDropDown(topLine);
                mIvDateRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvDateBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_cash_query_change:
                mTypePopupWindow.showAsDropDown(topLine);
                mIvChange.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_cash_query_shop:
                mStorePopupWindow.showAsDropDown(topLine);
                break;
        }
    }


    /**
     * Flattens one query result into adapter items: a header with the overall sums, then for each
     * dataList entry a parent holding its detail rows as children, followed by a footer. For
     * example, two entries, the first with three details, give five top-level items: header,
     * parent 0 (children 0 to 2), footer 0, parent 1, footer 1. A null input gives an empty list.
     */
    private List<MultiItemEntity> getExpandListData(CashQueryDataBean.CashQueryBean data) {

        List<MultiItemEntity> data1 = new ArrayList<>();
        if (data == null) {
            return data1;
        }
        // The header always comes first, so the first parent sits at adapter position 1.
        data1.add(new CashQueryExpandHeaderItem(2, String.valueOf(data.getSum()),
                String.valueOf(data.getSumBookkeeping()), false));

        List<CashQueryDataBean.CashQueryBean.DataListBean> dataList = data.getDataList();

        for (int i = 0; i < dataList.size(); i++) {
            CashQueryDataBean.CashQueryBean.DataListBean listBean = dataList.get(i);
            CashQueryExpandFooterItem cashQueryExpandFooterItem = new CashQueryExpandFooterItem(listBean.getDetailDataList(), false);
            CashQueryExpandParentItem cashQueryExpandParentItem = new
                    CashQueryExpandParentItem(i, listBean.getTitle(), String.valueOf(listBean.getSum()),
                    String.valueOf(listBean.getSumBookkeeping()), false);
            List<CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean> listBeans =
                    listBean.getDetailDataList();
            for (int j = 0; j < listBeans.size(); j++) {
                CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean detailDataListBean = listBeans.get(j);
                // Each detail row gets its index within its own entry, so ids restart at 0 under
                // every parent.
                detailDataListBean.setMyId(j);
                cashQueryExpandParentItem.addSubItem(
                        new CashQueryExpandChildItem(j, detailDataListBean, false));
            }
            data1.add(cashQueryExpandParentItem);
            data1.add(cashQueryExpandFooterItem);
        }

        return data1;
    }

    /**
     * 数据类型
     */
    private void createChangePopUpWindow() {

        // Builds the data-type popup: a three-column grid of type items under a text view that
        // closes all popups.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null);
        mTypePopupWindow = new PopupWindow(this);
        mTypePopupWindow.setContentView(contentView);
        mTypePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTypePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outsideTouchable and focusable so that a
        // touch outside the popup dismisses it.
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_style);
        TextView text = contentView.findViewById(R.id.tv_popwindow_query_style);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mTypeFilterAdapter.getFilterAdapter());

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // Restores the views that onClick changed when the popup opened, however the popup is
        // closed.
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvChange.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 日期
     */
    private void createDatePopUpWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null);
        mDatePopupWindow = new PopupWindow(this);
        mDatePopupWindow.setContentView(contentView);
        mDatePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDatePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mDatePopupWindow.setOutsideTouchable(true);
        mDatePopupWindow.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView_popwindow_query_date);
        TextView textBg = contentView.findViewById(R.id.tv_popwindow_query_date_bg);
        // This is the only place tvDate is assigned, so any date path that writes it depends on
        // this method having run.
        tvDate = contentView.findViewById(R.id.tv_popwindow_query_date);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mDateFilterAdapter.getFilterAdapter());

        textBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // Puts the date arrow back to pointing down and shows topLine again, reversing what
        // onClick did on opening.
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
     * Dismisses all three popups, checking each for null first, so it can be called whether or not
     * each one has been built.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popups here keeps their windows from outliving the activity's window.
        closeDialog();
    }

    @Override
    public void onAdapterItemSelect(DefaultPickBean data, int position, String filterTag) {

        int priceId = -1;
        switch (filterTag) {
            case "filter_cash_query_type":
                priceId = 0;
                break;
            case "filter_cash_query_date":
                priceId = 1;
                break;
            case "filter_cash_query_shop":
                priceId = 2;
                break;

        }
        switch (priceId) {
            case 0:
                type = data.getId();
                changeModeQuery();
                break;
            case 1:
                getDateValue(data.getId(), true);
                break;
            case 2:
                shopName = data.getId();
                changeModeQuery();
                break;
        }

        closeDialog();
    }

    @Override
    public void onAdapterItemHasSetValue(String value, String filterTag) {
        int priceId = -1;
        switch (filterTag) {
            case "filter_cash_query_type":
                priceId = 0;
                break;
            case "filter_cash_query_date":
                priceId = 1;
                break;
            case "filter_cash_query_shop":
                priceId = 2;
                break;

        }
        switch (priceId) {
            case 0:
                type = value;
                break;
            case 1:
                getDateValue(value, false);
                break;
            case 2:
                shopName = value;
                break;

        }
    }

    @Override
    public void showCommonCategory(List<String> commonCategory) {

        // The first store entry has an empty id, so picking it sets shopName to "" for all
        // distributors.
        DefaultPickBean bean = new DefaultPickBean();
        bean.setName("所有分销商");
        bean.setTitle("");
        bean.setId("");//默认全部
        // Items are appended to filterStoreList, which nothing here clears, so each call adds a
        // full set of entries again.
        filterStoreList.add(bean);
        for (String commonCategoryBean : commonCategory) {
            DefaultPickBean beanS = new DefaultPickBean();
            beanS.setName(commonCategoryBean);
            beanS.setTitle(commonCategoryBean);
            beanS.setId(commonCategoryBean);
            filterStoreList.add(beanS);
        }
        mStoreFilterAdapter.setNewData(filterStoreList);

    }

    @Override
    public void showOnlineIncomeQuery(CashQueryDataBean data) {

        // A null reply or null payload returns early and leaves mData and the empty view as they
        // are.
        if (data == null || data.getData() == null) {
            return;
        }
        List<MultiItemEntity> data1 = getExpandListData(data.getData());
        mData.addAll(data1);
        expAdapter.setNewData(mData);
        // With exactly one dataList entry the list is header, parent, footer, so position 1 is
        // that single parent and it opens by default.
        if (data.getData().getDataList().size() == 1) {//只有一条的时候默认展开
            expAdapter.setExpandedPosition(1);
        }

        // Runs after the new items are added, so the empty view is set only when this reply
        // produced no items.
        setEmptyView();
    }

    @Override
    public void setNewDataOfRvMain(CashQueryDataBean.CashQueryBean cashQueryBean) {
        if (cashQueryBean == null) {
            return;
        }
        List<MultiItemEntity> data1 = getExpandListData(cashQueryBean);
        mData.addAll(data1);
        expAdapter.setNewData(mData);
    }

    @Override
    public void setRvMainExpandedPosition(int position) {
        expAdapter.setExpandedPosition(position);
    }

    @Override
    public void setEmptyView() {

        // Only sets the empty view when nothing is loaded; it is never removed here, so the
        // adapter is relied on to hide it once items exist.
        if (mData.size() == 0) {
            expAdapter.setEmptyView(mEmptyView);
        }

    }

    /**
     * 数据刷新
     * 切换门店、时间、筛选类型时，重置数据及请求数据
     */
    private void changeModeQuery() {

        // Clearing and notifying before the request empties the list at once, and resetting the
        // expanded position keeps an old index from opening a row in the new data.
        mData.clear();
        expAdapter.resetExpandedPosition();
        expAdapter.notifyDataSetChanged();
        // The four shared fields are sent in this order; each filter path updates its field before
        // calling here.
        getPresenter().onlineIncomeQuery(type, shopName, startTime, endTime);
    }


}
