/*
 * Drives a screen that queries old-material (recycled goods) totals, filtered by grouping type,
 * date range and store, and shows them in an expandable list that can switch between a data view
 * and a pie view. initView builds the views, the three pick-filter adapters and their popups, and
 * fills in defaults with initData before the first presenter request, commonCategory. The
 * presenter answers through showCommonCategory, which fills the store filter and then hands the
 * query result to showOnlineOldMaterial. After that, every filter change updates the shared type,
 * shopName, startTime and endTime fields and calls changeModeQuery, which clears the list and asks
 * the presenter again.
 */
package com.elmeren.jqz.ui.jewelQuery.oldgoodsquery;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.PickFilterAdapter;
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager;
import com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter.OldGoodsQueryExpandChildItem;
import com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter.OldGoodsQueryExpandFooterItem;
import com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter.OldGoodsQueryExpandHeaderItem;
import com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter.OldGoodsQueryExpandParentItem;
import com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter.OldGoodsQuickExpandableAdapter;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow;
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.data.model.oldGoodsQuery.CommonCategoryOldGoodsZipBean;
import com.fenvinix.store.data.model.oldGoodsQuery.OldGoodsQueryDataBean;
import com.fenvinix.store.query.oldGoods.OldGoodsQueryContract;
import com.fenvinix.store.query.oldGoods.OldGoodsQueryQueryPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OldGoodsQueryActivity extends BaseMvpActivity<OldGoodsQueryQueryPresenter>
implements OldGoodsQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    /**
     * Backing list shared with expAdapter, so it is cleared and refilled in place rather than
     * replaced; changeModeQuery clears it before each new request and showOnlineOldMaterial
     * appends the rebuilt rows.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();

    private View mViewData,mViewPie;

    private LinearLayout mLlTitleBarRight;

    private ImageView mIvStoreRight,mIvStoreBottom;

    private TextView mTvRight;

    private ImageView mIvDateRight,mIvDateBottom;

    private RelativeLayout mRlShop,mRlDate,mRlChange;

    private ImageView mIvChange;

    private RecyclerView mRecyclerView;

    private OldGoodsQuickExpandableAdapter expAdapter;

    private EmptyView mEmptyView;

    private LinearLayout mLlBack;

    private TextView mTvTile;

    private PopupWindow mDatePopupWindow, mTypePopupWindow;

    private FilterPopUpWindow mStorePopupWindow;

    private PickFilterAdapter mDateFilterAdapter, mStoreFilterAdapter, mTypeFilterAdapter;

    /**
     * Option lists for the three popups; each adapter is built over one of these lists before
     * initData or showCommonCategory fills it.
     */
    private List<DefaultPickBean> filterTypeList = new ArrayList<>();
    private List<DefaultPickBean> filterDateList = new ArrayList<>();
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();

    /**
     * Id of the picked grouping option, "0", "1" or "2" as built in initData; it is sent to both
     * presenter queries.
     */
    private String type = "";

    /**
     * Holds the picked store bean's id, not its display name; it stays empty for the "all" option
     * and until a store is picked.
     */
    private String shopName = "";

    /**
     * Query range as yyyy-MM-dd strings; initData sets them to the current month before the first
     * request, and getDateValue or the date picker replace them.
     */
    private String startTime = "", endTime = "";

    /**
     * Makes the radio listener ignore the first check of the data button; picking the pie button
     * also clears it, so every later data check switches the mode.
     */
    private boolean isInit = true;

    private View topLine;

    private StartAndEndDatePicker startAndEndDatePicker;
    private int parentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_goods_query;
    }

    /**
     * Assigned only in createDatePopUpWindow, so the date popup must be built before any date
     * callback writes to it.
     */
    private TextView tvDate;

    @Override
    public void initView() {

        // The empty view is created up front but only attached by setEmptyView when a result
        // leaves mData empty.
        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);

        mTvRight = findViewById(R.id.tvTvRight);
        mLlTitleBarRight = findViewById(R.id.llTitleBarRight);
        mLlTitleBarRight.setOnClickListener(this);

        mIvStoreRight = findViewById(R.id.iv_activity_old_goods_query_shop_01);
        mIvStoreBottom = findViewById(R.id.iv_activity_old_goods_query_shop_02);

        mRlShop = findViewById(R.id.rl_activity_old_goods_query_shop);
        mRlShop.setOnClickListener(this);

        mIvDateRight = findViewById(R.id.iv_activity_old_goods_query_date_01);
        mIvDateBottom = findViewById(R.id.iv_activity_old_goods_query_date_02);

        mRlDate = findViewById(R.id.rl_activity_old_goods_query_date);
        mRlDate.setOnClickListener(this);

        mIvChange = findViewById(R.id.iv_activity_old_goods_query_change);
        mRlChange = findViewById(R.id.rl_activity_old_goods_query_change);
        mRlChange.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_activity_old_goods_query);

        mLlBack = findViewById(com.tordatro.table.R.id.llBack);
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle);

        mViewData = findViewById(R.id.view_activity_old_goods_query_data);
        mViewPie = findViewById(R.id.view_activity_old_goods_query_pie);

        RadioGroup rg = findViewById(R.id.rg_activity_old_goods_query);

        topLine = findViewById(R.id.line_activity_old_goods_query);

        mLlBack.setOnClickListener(this);
        mTvTile.setText("旧料查询");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches switch expAdapter's display mode and swap which underline view is
                // visible; expAdapter is created below this listener, so the listener relies on no
                // check arriving before that assignment.
                switch (checkedId){
                    case R.id.rb_activity_old_goods_query_data: // 数据模式
                        // 首次选中时不切换
                        if(isInit){
                            isInit = false;
                            return;
                        }
                        expAdapter.setChangeDisplayModel(false);
                        mViewData.setVisibility(View.VISIBLE);
                        mViewPie.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb_activity_old_goods_query_pie: // 饼图模式
                        isInit = false;
                        expAdapter.setChangeDisplayModel(true);
                        mViewData.setVisibility(View.INVISIBLE);
                        mViewPie.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        expAdapter = new OldGoodsQuickExpandableAdapter(mData);
        expAdapter.setSingleExpand(true);
        // A parent click records that item's id in parentId; child clicks do nothing here.
        expAdapter.setOnExpandableItemClickListener(new OldGoodsQuickExpandableAdapter.onExpandableItemClickListener() {
            @Override
            public void parentClick(OldGoodsQueryExpandParentItem item) {
                parentId = item.getId();
            }

            @Override
            public void childClick(OldGoodsQueryExpandChildItem item) {

            }
        });
        mRecyclerView.setLayoutManager(new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(expAdapter);

        // The tag string passed to each adapter is what onAdapterItemSelect and
        // onAdapterItemHasSetValue switch on, so these strings must match the case labels below.
        mTypeFilterAdapter = new PickFilterAdapter(this, this, filterTypeList, "filter_old_goods_query_type",0,true);
        mDateFilterAdapter = new PickFilterAdapter(this, this, filterDateList, "filter_old_goods_query_date",0,true);
        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList, "filter_old_goods_query_shop",1,false);

        // The popups take getFilterAdapter() from the adapters built just above, so this order
        // matters.
        createChangePopUpWindow();
        createDatePopUpWindow();

        mStorePopupWindow = new FilterPopUpWindow(this, mStoreFilterAdapter.getFilterAdapter(), mIvStoreRight, mIvStoreBottom, topLine);

        // The picker and the defaults must exist before the request, because initData sets type,
        // startTime and endTime, which the call below reads.
        initDatePicker();
        initData();
        // 获取通用品类
        getPresenter().commonCategory(type, startTime, endTime);
    }

    /**
     * Builds the custom-range picker; getDateValue opens it for option "3".
     */
    private void initDatePicker(){
        startAndEndDatePicker = new StartAndEndDatePicker(this);

        startAndEndDatePicker.setOnStartAndEndDateSelectedListener(new StartAndEndDatePicker.OnStartAndEndDateSelectedListener() {
            @Override
            public void onDateSelect(Date start, Date end) {

                // 右上角文本
                SimpleDateFormat sdfTitle = new SimpleDateFormat("MM.dd", Locale.CHINA);
                String rightText = sdfTitle.format(start) + " - " + sdfTitle.format(end);
                mTvRight.setText(rightText);

                // 显示日期
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String dataStr = sdfDate.format(start) + " ~ " + sdfDate.format(end);
                tvDate.setText(dataStr);
                startTime = sdfDate.format(start);
                endTime = sdfDate.format(end);
                mDateFilterAdapter.clearSelectedValue();
                // 切换模式查询
                changeModeQuery();


            }
        });
    }

    /**
     * Seeds the type and date options with their default picks ("0" for type, "2" for this month),
     * and sets type and the month range to match, so the first request uses the same values the
     * popups show as selected.
     */
    private void initData(){

        DefaultPickBean bean = new DefaultPickBean();
        bean.setId("0");
        bean.setName("分销商");
        bean.setSelect(true);
        DefaultPickBean bean1 = new DefaultPickBean();
        bean1.setId("1");
        bean1.setName("成色");
        bean1.setSelect(false);
        DefaultPickBean bean2 = new DefaultPickBean();
        bean2.setId("2");
        bean2.setName("回收类型");
        bean2.setSelect(false);

        filterTypeList.add(bean);
        filterTypeList.add(bean1);
        filterTypeList.add(bean2);
        type = "0";
        mTypeFilterAdapter.setNewData(filterTypeList);

        DefaultPickBean dateBean1 = new DefaultPickBean();
        dateBean1.setId("0");
        dateBean1.setName("当天");
        dateBean1.setSelect(false);
        DefaultPickBean dateBean2 = new DefaultPickBean();
        dateBean2.setId("1");
        dateBean2.setName("本周");
        dateBean2.setSelect(false);
        DefaultPickBean dateBean3 = new DefaultPickBean();
        dateBean3.setId("2");
        dateBean3.setName("本月");
        dateBean3.setSelect(true);
        DefaultPickBean dateBean4 = new DefaultPickBean();
        dateBean4.setId("3");
        dateBean4.setName("手动选择");
        dateBean4.setSelect(false);

        filterDateList.add(dateBean1);
        filterDateList.add(dateBean2);
        filterDateList.add(dateBean3);
        filterDateList.add(dateBean4);
        startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
        endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
        mDateFilterAdapter.setNewData(filterDateList);

    }

    /**
     * Maps a date option id to a range. Ids "0", "1" and "2" set today, this week (Monday to
     * Sunday) or this month, write the MM.dd text to the title bar and store yyyy-MM-dd bounds;
     * only when isClick is true do they also update the popup text and query again. Id "3" just
     * opens the custom picker, whatever isClick is, and leaves the fields alone until a range is
     * picked. An unknown id changes nothing.
     */
    private void getDateValue(String id, boolean isClick){
        String timeStrBottom = "", timeStrRight = "";
        switch (id){
            case "0": // 当天
                timeStrBottom = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
                timeStrRight =DateUtils.INSTANCE.getGMT8Date("MM.dd");
                mTvRight.setText(timeStrRight);
                // Today gives equal start and end bounds, so the query covers a single day.
                startTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
                if(isClick){
                    tvDate.setText(timeStrBottom);
                    changeModeQuery();
                }
                break;
            case "1": // 本周
                timeStrBottom = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd") + " ~ "
                        + DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd");
                timeStrRight = DateUtils.INSTANCE.getMondayOfThisWeek("MM.dd") + " - "
                        + DateUtils.INSTANCE.getSundayOfThisWeek("MM.dd");
                mTvRight.setText(timeStrRight);
                startTime = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd");
                if(isClick){
                    tvDate.setText(timeStrBottom);
                    changeModeQuery();
                }
                break;
            case "2": // 本月
                timeStrBottom = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd") + " ~ "
                        + DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                timeStrRight = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - "
                        + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");
                mTvRight.setText(timeStrRight);
                startTime = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
                endTime = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                if(isClick){
                    tvDate.setText(timeStrBottom);
                    changeModeQuery();
                }
                break;
            case "3": // 自定义
                startAndEndDatePicker.startTimePickerViewShow();
                break;
        }
    }

    /**
     * Presenter failures are only shown as a toast; the list keeps whatever it held.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {

        // The type and date popups hide topLine and show their own indicators while open; their
        // dismiss listeners undo this. The store popup is handed its arrow views and topLine when
        // it is built.
        switch (v.getId()){
            case com.tordatro.table.R.id.llBack:
                finish();
                break;
            case R.id.rl_activity_old_goods_query_change: // 状态切换
                mTypePopupWindow.showAsDropDown(topLine);
                mIvChange.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_old_goods_query_date: // 时间
                mDatePopupWindow.showAsDropDown(topLine);
                mIvDateRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvDateBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;

            case R.id.rl_activity_old_goods_query_shop: // 门店
                mStorePopupWindow.showAsDropDown(topLine);
                break;
        }
    }

    /**
     * Flattens one result into adapter rows: one header with the overall totals, then for each
     * data entry a parent row carrying that entry's totals and its detail rows as children,
     * followed by a footer built from the same detail list. For two entries the order is header,
     * parent 0, footer 0, parent 1, footer 1. A null entry or a null total gives an empty list,
     * which leads to the empty view.
     */
    private List<MultiItemEntity> getExpandListData(OldGoodsQueryDataBean.OldGoodsQueryBean entry){
        List<MultiItemEntity> expandList = new ArrayList<>();
        if(entry == null){
            return new ArrayList<>();
        }
        OldGoodsQueryDataBean.OldGoodsQueryBean.TotalBean total = entry.getTotal();
        if(total == null){
            return new ArrayList<>();
        }
        // The header's first argument is 1 and the footer's is 2, while each parent gets its loop
        // index i and each child its index j within its parent.
        OldGoodsQueryExpandHeaderItem entryHomeS = new OldGoodsQueryExpandHeaderItem(1,
                String.valueOf(total.getQuantity()),
                String.valueOf(total.getDeduction()),
                String.valueOf(total.getHandwork()),
                String.valueOf(total.getWeight()),
                false);
        expandList.add(entryHomeS);

        List<OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean> dataList = entry.getDataList();

        for(int i = 0; i < dataList.size(); i++){
            OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean item = dataList.get(i);

            OldGoodsQueryExpandFooterItem entryFooter = new OldGoodsQueryExpandFooterItem(2, item.getDetailDataList(),false);

            OldGoodsQueryExpandParentItem entry2 = new OldGoodsQueryExpandParentItem(i, item.getTitle(),
                    String.valueOf(item.getTotal().getQuantity()),
                    String.valueOf(item.getTotal().getDeduction()),
                    String.valueOf(item.getTotal().getHandwork()),
                    String.valueOf(item.getTotal().getWeight()),false);
            for (int j = 0; j < item.getDetailDataList().size(); j++) {
                OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean twoItem = item.getDetailDataList().get(j);
                // Writes the child's index into the bean itself, so the detail list given to the
                // footer sees the same ids.
                twoItem.setMyId(j);
                OldGoodsQueryExpandChildItem entry2_1 = new OldGoodsQueryExpandChildItem(j,twoItem,false);
                entry2.addSubItem(entry2_1);
            }
            expandList.add(entry2);
            expandList.add(entryFooter);
        }
        return expandList;
    }

    /**
     * Builds the type popup as a full-width drop-down with a three-column grid of type options. A
     * non-null background together with outside-touchable and focusable lets a tap outside or the
     * back key dismiss it. The dim background text also closes it.
     */
    private void createChangePopUpWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_style, null);
        mTypePopupWindow = new PopupWindow(this);
        mTypePopupWindow.setContentView(view);
        mTypePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTypePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setFocusable(true);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_popwindow_query_style);
        TextView bgTextView = view.findViewById(R.id.tv_popwindow_query_style);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mTypeFilterAdapter.getFilterAdapter());
        bgTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // Undoes what onClick did when it opened the popup, whichever way the popup is dismissed.
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvChange.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Same construction as the type popup, plus tvDate, which shows the active range as yyyy-MM-dd
     * text.
     */
    private void createDatePopUpWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null);
        mDatePopupWindow = new PopupWindow(this);
        mDatePopupWindow.setContentView(view);
        mDatePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDatePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mDatePopupWindow.setOutsideTouchable(true);
        mDatePopupWindow.setFocusable(true);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_popwindow_query_date);
        TextView bgTextView = view.findViewById(R.id.tv_popwindow_query_date_bg);
        tvDate = view.findViewById(R.id.tv_popwindow_query_date);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mDateFilterAdapter.getFilterAdapter());
        bgTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        // Puts back the down arrow and hides the date indicator that onClick showed, and shows
        // topLine again.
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
     * Dismisses all three popups, checking each for null; it is called after every filter pick, so
     * the popup that was open closes whatever its tag.
     */
    public void closeDialog() {

        if(mTypePopupWindow != null){
            mTypePopupWindow.dismiss();
        }

        if(mDatePopupWindow != null){
            mDatePopupWindow.dismiss();
        }

        if(mStorePopupWindow != null){
            mStorePopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popups still showing when the activity is torn down are dismissed here.
        closeDialog();
    }

    /**
     * Handles the combined first response. When store data is present, a selected "all" option
     * with an empty id goes first, followed by the server's stores; the entries are appended to
     * filterStoreList without clearing it. The query part is then shown the same way as a later
     * refresh.
     */
    @Override
    public void showCommonCategory(CommonCategoryOldGoodsZipBean dataBean) {
        if(dataBean == null){
            return;
        }
        if(dataBean.getStoreDataBean() != null){
            // 门店
            DefaultPickBean bean = new DefaultPickBean();
            bean.setSelect(true);
            bean.setName("全部");
            bean.setId("");
            filterStoreList.add(bean);
            if(dataBean.getStoreDataBean().getData() != null){
                filterStoreList.addAll(dataBean.getStoreDataBean().getData());
            }
            mStoreFilterAdapter.setNewData(filterStoreList);
        }
        showOnlineOldMaterial(dataBean.getCashQueryDataBean());
    }

    @Override
    public void showOnlineOldMaterial(OldGoodsQueryDataBean bean) {
        // A result without data leaves the list and empty view as they were.
        if(bean.getData() == null){
            return;
        }
        mData.addAll(getExpandListData(bean.getData()));
        expAdapter.setNewData(mData);
        // With exactly one data entry the rows are header, parent, footer, so position 1 is that
        // single parent and it opens expanded.
        int dataSize = bean.getData().getDataList().size();
        if(dataSize == 1){
            expAdapter.setExpandedPosition(1);
        }
        setEmptyView();
    }

    /**
     * Only attaches the empty view when mData is empty; otherwise the adapter's current empty view
     * is left unchanged.
     */
    private void setEmptyView(){
        if (mData.size() == 0){
            expAdapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * Clears the rows and the remembered expanded position, and redraws before the request, so
     * stale rows and a stale expansion are not left on screen while the new result loads; the
     * answer comes back through showOnlineOldMaterial.
     */
    private void changeModeQuery(){
        mData.clear();
        expAdapter.resetExpandedPosition();
        expAdapter.notifyDataSetChanged();
        getPresenter().onlineOldMaterial(type, shopName, startTime, endTime);
    }

    @Override
    public void onAdapterItemSelect(DefaultPickBean bean, int position, String filterTag) {

        switch (filterTag){

            case "filter_old_goods_query_type":
                type = bean.getId();
                changeModeQuery();
                break;
            case "filter_old_goods_query_date":
                getDateValue(bean.getId(),true);
                break;
            case "filter_old_goods_query_shop":
                shopName = bean.getId();
                changeModeQuery();
                break;
        }

        closeDialog();
    }

    @Override
    public void onAdapterItemHasSetValue(String date, String filterTag) {
        switch (filterTag){

            case "filter_old_goods_query_type":
                type = date;
                break;
            case "filter_old_goods_query_date":
                getDateValue(date,false);
                break;
            case "filter_old_goods_query_shop":
                shopName = date;
                break;
        }
    }
}
