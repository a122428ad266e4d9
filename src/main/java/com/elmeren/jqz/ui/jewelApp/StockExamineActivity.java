/*
 * An Android screen that lists stock-in orders waiting for audit, filtered by a date range and a
 * supplier and loaded page by page through the presenter; tapping a row opens a detail dialog
 * whose confirm button sends the audit check for that order. initView wires the views, the row
 * adapter, two PickFilterAdapter filters, the date popup, the supplier popup and the range picker,
 * then initData seeds the date options and the current-month range before the first combined
 * request. Every filter change goes through changeModeQuery, which resets paging and the list,
 * while load-more only advances pageNum; the result callbacks append rows to mList, the list the
 * adapter shows. selectPosition ties the tapped row to its dialog, the check request and the row
 * removed once the check succeeds.
 */
package com.elmeren.jqz.ui.jewelApp;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.PickFilterAdapter;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow;
import com.elmeren.jqz.widgets.dialog.PopupDialog;
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.data.model.stockExamine.CommonStockExamineZipBean;
import com.fenvinix.store.data.model.stockExamine.StockExamineDataBean;
import com.fenvinix.store.stockExmine.StockExamineContract;
import com.fenvinix.store.stockExmine.StockExaminePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, as the click target for the header, the back button and the dialog
 * buttons, and as the listener for both filter adapters, which it tells apart by their tag
 * strings.
 */
public class StockExamineActivity extends BaseMvpActivity<StockExaminePresenter> implements StockExamineContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    private EmptyView mEmptyView;

    private LinearLayout mLlBack;
    private TextView mTvTile;

    private TextView mTvDate;//日期
    private TextView mTvShop;//供应商
    private ImageView mIvStoreRight;//供应商筛选箭头
    private ImageView mIvStoreBottom;//供应商打开向上箭头
    private RelativeLayout mRlShop;
    private ImageView mIvDateRight;//日期筛选箭头
    private ImageView mIvDateBottom;//日期打开向上箭头
    private RelativeLayout mRlDate;
    private View topLine;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSrRefresh;
    private BaseQuickAdapter<StockExamineDataBean.DataBean.DataListBean, BaseViewHolder> mAdapter;

    private PopupWindow mDatePopupWindow;
    private FilterPopUpWindow mStorePopupWindow;

    /**
     * Holds four fixed date options from initData; the supplier list gets an "all suppliers" entry
     * with an empty id, followed by the supplier list once the first response arrives.
     */
    private List<DefaultPickBean> filterDateList = new ArrayList<>();
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();
    private PickFilterAdapter mDateFilterAdapter;
    private PickFilterAdapter mStoreFilterAdapter;

    private StartAndEndDatePicker startAndEndDatePicker;

    /**
     * pageNum starts at 1, grows by one on each load-more and drops back to 1 in changeModeQuery;
     * pageSize drives the request size, the row numbering and the no-more-data check.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * An empty supplier means no supplier filter; startTime and endTime are yyyy-MM-dd strings
     * that initData sets to the current month before the first request.
     */
    private String supplier = "";
    private String startTime = "";
    private String endTime = "";

    /**
     * Lives inside the date popup's content and is only assigned in createDatePopUpWindow; it
     * shows the full yyyy-MM-dd range, while mTvDate shows the short MM.dd form.
     */
    private TextView tvDate;//日期
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<StockExamineDataBean.DataBean.DataListBean> mList = new ArrayList<>();
    /**
     * Index into mList of the row last tapped; openDialog, the confirm click and
     * showStockAuditCheck all read it.
     */
    private int selectPosition = 0;
    private PopupDialog mDialog;


    @Override
    public void initView() {
        // Attached only when the list is still empty after a response, see setEmptyView.
        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);

        LinearLayout llTitleBarRight = findViewById(R.id.llTitleBarRight);
        llTitleBarRight.setVisibility(View.INVISIBLE);
        mLlBack = findViewById(com.tordatro.table.R.id.llBack);
        mLlBack.setOnClickListener(this);
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle);

        TextView tvTitleElementNo = findViewById(R.id.tv_activity_stock_examine_no);
        tvTitleElementNo.setText("入库单号");

        mTvDate = findViewById(R.id.tv_activity_stock_examine_date);
        mTvShop = findViewById(R.id.tv_activity_stock_examine_shop);
        mIvStoreRight = findViewById(R.id.iv_activity_stock_examine_shop_01);
        mIvStoreBottom = findViewById(R.id.iv_activity_stock_examine_shop_02);
        mRlShop = findViewById(R.id.rl_activity_stock_examine_shop);
        mRlShop.setOnClickListener(this);
        mIvDateRight = findViewById(R.id.iv_activity_stock_examine_date_01);
        mIvDateBottom = findViewById(R.id.iv_activity_stock_examine_date_02);
        mRlDate = findViewById(R.id.rl_activity_stock_examine_date);
        mRlDate.setOnClickListener(this);
        topLine = findViewById(R.id.line_activity_stock_examine);
        mRecyclerView = findViewById(R.id.rv_activity_stock_examine);
        mSrRefresh = findViewById(R.id.sr_activity_stock_examine);

        //入库单列表
        (mAdapter = new BaseQuickAdapter<StockExamineDataBean.DataBean.DataListBean,BaseViewHolder>(R.layout.item_stock_examine2,mList) {
            // Binds one order row; the alternating background follows the 1-based number set in
            // showStockAuditList, not the adapter index.
            @Override
            protected void convert(BaseViewHolder helper, StockExamineDataBean.DataBean.DataListBean item) {
                // Row number 1 is odd and gets color_bg, row 2 gets white, and so on down the
                // list.
                if (item.getPosition() % 2 == 0) {
                    helper.setBackgroundColor(R.id.ll_activity_stock_examine_item, getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundColor(R.id.ll_activity_stock_examine_item, getResources().getColor(R.color.color_bg));
                }
                helper.setText(R.id.tv_activity_stock_examine_item_order_no, item.getSerialNumber());
                // serialTime is turned into a string and read as a timestamp by stampToDate.
                helper.setText(R.id.tv_activity_stock_examine_item_date, DateUtils.INSTANCE.stampToDate(String.valueOf(item.getSerialTime()),"yyyy-MM-dd HH:mm"));
                helper.setText(R.id.tv_activity_stock_examine_item_shop_name, item.getSupplier());
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before openDialog because openDialog reads mList at this index; a new
                // PopupDialog is built for every tap and shown here.
                selectPosition = position;
                openDialog();
                mDialog.show();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        //筛选数据适配器
        mDateFilterAdapter = new PickFilterAdapter(this, this, filterDateList, "filter_stock_examine_date", 0, true);
        // The tag strings are the keys that onAdapterItemSelect and onAdapterItemHasSetValue
        // switch on, so they must match there; both adapters must exist before
        // createDatePopUpWindow and initData, which use the date adapter.
        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList, "filter_stock_examine_shop", 1, false);
        mTvTile.setText("入库审核");
        // Pull-to-refresh is off and onRefresh is empty; only load-more fetches, and reloading
        // from page 1 happens through changeModeQuery.
        mSrRefresh.setEnableRefresh(false);
        mSrRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request so showStockAuditList numbers the new rows
                // with the page they belong to.
                pageNum++;
                getPresenter().stockAuditList(supplier, startTime, endTime, pageNum, pageSize);
            }
        });
        // Must run before initData and before any date pick, since it assigns tvDate, which
        // getDateValue and the range callback write to.
        createDatePopUpWindow();
        mStorePopupWindow = new FilterPopUpWindow(this, mStoreFilterAdapter.getFilterAdapter(), mIvStoreRight, mIvStoreBottom, topLine);
        // 开始日期-结束日期
        startAndEndDatePicker = new StartAndEndDatePicker(StockExamineActivity.this);
        startAndEndDatePicker.setOnStartAndEndDateSelectedListener(new StartAndEndDatePicker.OnStartAndEndDateSelectedListener() {
            @Override
            public void onDateSelect(Date startDate, Date endDate) {
                // The chosen range is formatted twice: MM.dd pairs for the header label and
                // yyyy-MM-dd for the popup label and the query bounds.
                SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.CHINA);
                String startDateString = sdf.format(startDate);
                String endDateString = sdf.format(endDate);

                //日期显示文本
                String showDateString = startDateString + " - " + endDateString;
                mTvDate.setText(showDateString);

                //日期查询文本
                SimpleDateFormat sdfQuery = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String startDateStringQuery = sdfQuery.format(startDate);
                String endDateStringQuery = sdfQuery.format(endDate);

                //日期显示文本
                String queryDateString = startDateStringQuery + " ~ " + endDateStringQuery;
                tvDate.setText(queryDateString);
                startTime = sdfQuery.format(startDate);
                endTime = sdfQuery.format(endDate);
                // Clears the date adapter's current selection, then reloads from page 1 with the
                // custom range.
                mDateFilterAdapter.clearSelectedValue();
                changeModeQuery();
            }
        });

        // Sets startTime and endTime to the current month first, so the combined request below
        // asks for page 1 of this month with no supplier filter.
        initData();
        getPresenter().commonStockExamine(supplier, startTime, endTime, pageNum, pageSize);
    }

    /**
     * Option ids "0" to "3" match the cases in getDateValue; only "本月" (id "2") starts selected,
     * matching the month range set below.
     */
    private void initData() {
        DefaultPickBean filter0 = new DefaultPickBean();
        filter0.setId("0");
        filter0.setName("当天");
        filter0.setSelect(false);
        DefaultPickBean filter1 = new DefaultPickBean();
        filter1.setId("1");
        filter1.setName("本周");
        filter1.setSelect(false);
        DefaultPickBean filter2 = new DefaultPickBean();
        filter2.setId("2");
        filter2.setName("本月");
        filter2.setSelect(true);
        DefaultPickBean filter3 = new DefaultPickBean();
        filter3.setId("3");
        filter3.setName("手动选择");
        filter3.setSelect(false);
        filterDateList.add(filter0);
        filterDateList.add(filter1);
        filterDateList.add(filter2);
        filterDateList.add(filter3);

        startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
        endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");

        String showDateString = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
        mTvDate.setText(showDateString);
        mDateFilterAdapter.setNewData(filterDateList);
    }

    /**
     * Turns a date option id into a header label and query bounds; with isQuery false only the
     * header and bounds change, with true the popup label is set and the list reloads. Id "3"
     * opens the range picker, whose callback does the query; any other id does nothing.
     */
    private void getDateValue(String id, boolean isQuery) {
        switch (id) {
            case "0":
                // Today in GMT+8, so start and end are the same day.
                String curDateQuery = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());
                String curDate1 = DateUtils.INSTANCE.getGMT8Date("MM.dd", new Date());
                mTvDate.setText(curDate1);
                startTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());
                endTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd", new Date());

                if (isQuery) {
                    tvDate.setText(curDateQuery);
                    changeModeQuery();
                }
                break;
            case "1":
                // Runs from Monday to Sunday of the current week.
                String thisWeekQuery = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd", new Date()) + " ~ " + DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd", new Date());
                String thisWeek1 = DateUtils.INSTANCE.getMondayOfThisWeek("MM.dd", new Date()) + " - " + DateUtils.INSTANCE.getSundayOfThisWeek("MM.dd", new Date());
                mTvDate.setText(thisWeek1);
                startTime = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd", new Date());
                endTime = DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd", new Date());

                if (isQuery) {
                    tvDate.setText(thisWeekQuery);
                    changeModeQuery();
                }
                break;
            case "2":
                String thisMonthQuery = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd") + " ~ " + DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                String thisMonth1 = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
                mTvDate.setText(thisMonth1);
                startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");

                if (isQuery) {
                    tvDate.setText(thisMonthQuery);
                    changeModeQuery();
                }
                break;
            case "3":
                startAndEndDatePicker.startTimePickerViewShow();
                break;
        }
    }

    //重置页码和列表后重新查询
    private void changeModeQuery() {
        // Re-enables load-more after an earlier last page, then clears the old rows before page 1
        // is requested so new results are not appended after stale ones.
        mSrRefresh.resetNoMoreData();
        pageNum = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getPresenter().stockAuditList(supplier, startTime, endTime, pageNum, pageSize);
    }

    /**
     * Built once and reused; with a background drawable, outside touch and focus enabled, a touch
     * outside the popup dismisses it and fires the dismiss listener below.
     */
    private void createDatePopUpWindow() {
        View dateView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null);
        mDatePopupWindow = new PopupWindow(this);
        mDatePopupWindow.setContentView(dateView);
        mDatePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDatePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mDatePopupWindow.setOutsideTouchable(true);
        mDatePopupWindow.setFocusable(true);
        RecyclerView dateRecyclerView = dateView.findViewById(R.id.recyclerView_popwindow_query_date);
        TextView tvDateBg = dateView.findViewById(R.id.tv_popwindow_query_date_bg);
        tvDate = dateView.findViewById(R.id.tv_popwindow_query_date);
        // Three columns, so the four date options take one full row plus one cell.
        dateRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        dateRecyclerView.setAdapter(mDateFilterAdapter.getFilterAdapter());
        // Tapping the background area closes every open popup and dialog through closeDialog.
        tvDateBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // Undoes what the date case in onClick set: arrow back down, bottom arrow hidden, divider
        // shown again.
        mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 显示向下箭头
                mIvDateRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvDateBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills a new detail dialog from mList at selectPosition; both buttons report to this
     * activity's onClick, and the caller shows the dialog.
     */
    private void openDialog() {
        mDialog = new PopupDialog(this,R.layout.dialog_stock_examine_activity_detail,true);

        TextView tvOrderNo = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_order_no);
        TextView tvCount = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_count);
        TextView tvWeight = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_weight);
        TextView tvPrice = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_price);
        TextView tvCategory = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_category);
        TextView tvCost = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_cost);
        TextView tvCreate = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_create);
        TextView tvCreateDate = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_create_date);
        TextView tvConfirm = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_confirm);
        TextView tvConfirmDate = mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_confirm_date);

        TextView tvCancel = (TextView) mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_cancel);
        TextView tvOk = (TextView) mDialog.findViewById(R.id.tv_activity_stock_examine_dialog_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        StockExamineDataBean.DataBean.DataListBean dataBean = mList.get(selectPosition);
        tvOrderNo.setText(dataBean.getSerialNumber());
        // Quantity and weight show as plain numbers; price and cost go through formatPrice with
        // false.
        tvCount.setText(String.valueOf(dataBean.getQuantity()));
        tvWeight.setText(String.valueOf(dataBean.getWeight()));
        tvPrice.setText(StringUtils.INSTANCE.formatPrice(dataBean.getPrice(),false));
        tvCategory.setText(dataBean.getJewelryLargeCategory());
        tvCost.setText(StringUtils.INSTANCE.formatPrice(dataBean.getCost(),false));
        tvCreate.setText(dataBean.getOperator());

        tvCreateDate.setText(DateUtils.INSTANCE.stampToDate(String.valueOf(dataBean.getCreatedTime()),"yyyy-MM-dd HH:mm"));
        tvConfirm.setText(dataBean.getConfirmor());
        tvConfirmDate.setText(DateUtils.INSTANCE.stampToDate(String.valueOf(dataBean.getConfirmTime()),"yyyy-MM-dd HH:mm"));
    }

    /**
     * Handles the combined first response: the "all suppliers" entry with an empty id comes first
     * and starts selected, then the fetched suppliers; since it appends to filterStoreList, a
     * second call would repeat entries. The order part goes to showStockAuditList, and
     * setEmptyView runs again here to cover a response with no order data.
     */
    @Override
    public void showCommonStockExamineZipBean(CommonStockExamineZipBean commonStockExamineZipBean) {
        if (commonStockExamineZipBean != null) {
            if (commonStockExamineZipBean.getSupplierDataBean() != null) {
                if (commonStockExamineZipBean.getSupplierDataBean().getData() != null) {
                    DefaultPickBean defaultPickBean = new DefaultPickBean();
                    defaultPickBean.setSelect(true);
                    defaultPickBean.setName("全部供应商");
                    defaultPickBean.setId("");
                    filterStoreList.add(defaultPickBean);
                    filterStoreList.addAll(commonStockExamineZipBean.getSupplierDataBean().getData());
                    mStoreFilterAdapter.setNewData(filterStoreList);
                }
            }

            if (commonStockExamineZipBean.getStockExamineDataBean() != null) {
                showStockAuditList(commonStockExamineZipBean.getStockExamineDataBean());
            }
        }
        setEmptyView();
    }

    /**
     * Appends one page to mList and numbers each row as (pageNum - 1) * pageSize + i + 1, so page
     * 3, i = 4 gives 45. With a total of 45, page 2 gives 40 < 45 and load-more stays on, page 3
     * gives 60 >= 45 and load-more is marked finished.
     */
    @Override
    public void showStockAuditList(StockExamineDataBean stockExamineDataBean) {
        if (stockExamineDataBean != null) {
            if (stockExamineDataBean.getData() != null) {
                for (int i = 0; i < stockExamineDataBean.getData().getDataList().size(); i++) {
                    //第一页 第一条数据 (1-1)*pageSize + 0 + 1 = 1；第一页第二条数据 (1-1)*pageSize + 1 + 1 = 2
                    //第二页 第一条数据 (2-1)*pageSize + 0 + 1 = 21；第二页第二条数据 (2-1)*pageSize + 1 + 1 = 22
                    StockExamineDataBean.DataBean.DataListBean dataBean = stockExamineDataBean.getData().getDataList().get(i);
                    dataBean.setPosition((pageNum - 1) * pageSize + i + 1);
                    mList.add(dataBean);
                }
                mAdapter.setNewData(mList);
                // Ends the load-more spinner first; the no-more-data check below may then lock
                // load-more until changeModeQuery resets it.
                mSrRefresh.finishLoadMore();
                if (pageSize * pageNum >= stockExamineDataBean.getData().getPage().getTotal()) {
                    mSrRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        }
        setEmptyView();
    }

    /**
     * Called after a successful check; removes the audited row at selectPosition, which must still
     * point at the confirmed row, then shows the server message.
     */
    @Override
    public void showStockAuditCheck(CommonBean commonBean) {
        mList.remove(selectPosition);
        mAdapter.notifyItemRemoved(selectPosition);
        //刷新被移除项之后的条目
        mAdapter.notifyItemRangeChanged(selectPosition, mList.size() - selectPosition);
        showToast(commonBean.msg);
    }


    /**
     * Only sets the empty view when no rows are loaded; it never removes it.
     */
    private void setEmptyView() {
        if (mList.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Routes back, the two filter headers and the detail dialog's buttons; the date case turns the
     * arrow up and hides the divider, and the dismiss listener reverses this.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.tordatro.table.R.id.llBack:
                finish();
                break;
            case R.id.rl_activity_stock_examine_date:
                mDatePopupWindow.showAsDropDown(topLine);
                // 显示向上箭头
                mIvDateRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvDateBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_stock_examine_shop:
                mStorePopupWindow.showAsDropDown(topLine);
                break;
            case R.id.tv_activity_stock_examine_dialog_cancel:
                closeDialog();
                break;
            case R.id.tv_activity_stock_examine_dialog_ok:
                // The dialog is closed before the request; selectPosition is still valid here
                // because mList only changes in showStockAuditCheck.
                closeDialog();
                getPresenter().stockAuditCheck(mList.get(selectPosition).getSerialNumber());
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the supplier popup, the date popup and the detail dialog; mDialog stays null until
     * the first row tap, hence the checks. Used by filter picks, the popup background, the dialog
     * buttons and onDestroy.
     */
    public void closeDialog() {
        if (mStorePopupWindow != null) {
            mStorePopupWindow.dismiss();
        }
        if (mDatePopupWindow != null) {
            mDatePopupWindow.dismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onAdapterItemSelect(DefaultPickBean object, int position, String pickTag) {
        switch (pickTag) {
            case "filter_stock_examine_date":
                getDateValue(object.getId(), true);
                break;
            case "filter_stock_examine_shop":
                supplier = object.getId();
                if (StringUtils.isEmpty(supplier)) {
                    mTvShop.setText("全部供应商");
                } else {
                    mTvShop.setText(supplier);
                }
                changeModeQuery();
                break;
        }
        closeDialog();
    }

    @Override
    public void onAdapterItemHasSetValue(String id, String pickTag) {
        switch (pickTag) {
            case "filter_stock_examine_date":
                getDateValue(id, false);
                break;
            case "filter_stock_examine_shop":
                supplier = id;
                if (StringUtils.isEmpty(supplier)) {
                    mTvShop.setText("全部供应商");
                } else {
                    mTvShop.setText(supplier);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_examine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
}
