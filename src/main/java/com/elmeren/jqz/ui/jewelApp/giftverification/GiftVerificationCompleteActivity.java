/*
 * Shows a list of already-verified gift orders that can be filtered by order number, store and
 * date range. initView binds the views, builds the three filter popups and the custom date picker,
 * fills the date presets with the current month, then asks the presenter for combined data.
 * showCommonData receives both the order list and the store options and routes each by its error
 * code. Each filter change rewrites the shared query fields orderNum, shopName, startDate and
 * endDate and calls changeModeQuery, which clears the list and requests only the orders. Those
 * results come back through showQueryCfdOrderByJop and are appended to the list.
 */
package com.elmeren.jqz.ui.jewelApp.giftverification;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.PickFilterAdapter;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow;
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.gifVerification.GiftVerificationContract;
import com.fenvinix.store.gifVerification.GiftVerificationPresenter;
import com.fenvinix.store.gifVerification.bean.GiftVerificationDetailDataBean;
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean;
import com.fenvinix.store.gifVerification.bean.GiftVerificationZipDataBean;
import com.fenvinix.store.gifVerification.bean.MemberGiftDetailsDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the View of the gift verification MVP contract. It is also the click listener for its
 * header and search popup, and the selection listener for both PickFilterAdapter instances.
 */
public class GiftVerificationCompleteActivity extends BaseMvpActivity<GiftVerificationPresenter> implements GiftVerificationContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {


    private ImageView mIvTileBarHome;
    /**
     * Each filter header has a right-hand arrow and a bottom indicator. Showing a popup turns the
     * arrow up and reveals the indicator, and that popup's dismiss listener restores both.
     */
    private ImageView mIvNoBottom, mIvNoRight;
    private ImageView mIvShopBottom, mIvShopRight;
    private ImageView mIvDateBottom, mIvDateRight;
    private TextView mTvShop;
    private TextView mTvDate;
    private RelativeLayout mRlNo, mRlShop, mRlDate;
    /**
     * Anchor under which all three popups drop down; it is also handed to FilterPopUpWindow.
     */
    private View topLine;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with mAdapter. changeModeQuery clears it, showQueryCfdOrderByJop appends
     * to it, and item clicks index it by adapter position.
     */
    private List<GiftVerificationListDataBean.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter<GiftVerificationListDataBean.DataBean, BaseViewHolder> mAdapter;
    private StartAndEndDatePicker startAndEndDatePicker;
    private EmptyView mEmptyView;

    private PickFilterAdapter mStoreFilterAdapter;
    private PickFilterAdapter mDateFilterAdapter;

    /**
     * Holds four date presets with ids "0" to "3", which are the ids getDateValue switches on.
     */
    private List<DefaultPickBean> filterDateList = new ArrayList<>();//筛选列表集合
    /**
     * Filled by showAccessoryOrderStore: an entry named "全部" with an empty id, then one entry per
     * store whose id equals its name.
     */
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();//筛选列表集合

    private PopupWindow mDatePopupWindow;
    private PopupWindow mSearchPopupWindow;
    private FilterPopUpWindow mStorePopupWindow;

    private EditText mEtInput;

    /**
     * Full-range label inside the date popup. It is assigned only in createDatePopUpWindow, so it
     * stays null until that method runs.
     */
    private TextView tvDate;

    /**
     * These six values are sent unchanged as the query parameters on every request. orderNum and
     * shopName start empty, and initData replaces the empty dates with the current month's bounds
     * before the first request.
     */
    private String receive = "CFD";  // 当前来源
    private String jopLoginName = "";
    private String orderNum = "";  // 货单号
    private String shopName = "";  // 门店
    private String startDate = "";
    private String endDate = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_verification_complete;
    }

    @Override
    public void initView() {
        new TitleBarHome(this, "已核销订单");
        // Reads the saved login id from shared preferences, with an empty string as the fallback.
        jopLoginName = SPUtils.Companion.getString(this, "user_jop_id_default", "");

        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);
        mIvTileBarHome = findViewById(R.id.ivTileBarHome);
        mIvTileBarHome.setOnClickListener(this);
        mIvTileBarHome.setVisibility(View.VISIBLE);
        // The title bar's home icon is reused as a scan button; onClick maps it to
        // NewGiftVerificationActivity.
        mIvTileBarHome.setImageResource(R.drawable.icon_verification_scan);
        mIvNoRight = findViewById(R.id.iv_activity_gift_verification_complete_no_right);
        mIvNoBottom = findViewById(R.id.iv_activity_gift_verification_complete_no_bottom);
        mRlNo = findViewById(R.id.rl_activity_gift_verification_complete_no);
        mRlNo.setOnClickListener(this);
        mTvShop = findViewById(R.id.tv_activity_gift_verification_complete_shop);
        mIvShopRight = findViewById(R.id.iv_activity_gift_verification_complete_shop_right);
        mIvShopBottom = findViewById(R.id.iv_activity_gift_verification_complete_shop_bottom);
        mRlShop = findViewById(R.id.rl_activity_gift_verification_complete_shop);
        mRlShop.setOnClickListener(this);
        mTvDate = findViewById(R.id.tv_activity_gift_verification_complete_date);
        mIvDateRight = findViewById(R.id.iv_activity_gift_verification_complete_date_right);
        mIvDateBottom = findViewById(R.id.iv_activity_gift_verification_complete_date_bottom);
        mRlDate = findViewById(R.id.rl_activity_gift_verification_complete_date);
        mRlDate.setOnClickListener(this);
        topLine = findViewById(R.id.view_activity_gift_verification_complete_topline);
        mRecyclerView = findViewById(R.id.rv_activity_gift_verification_complete);

        // The tag strings given to the two adapters must match the case labels in
        // onAdapterItemSelect, or their selections are ignored.
        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList, "filter_sale_query_shop",
                1,
                false);
        mDateFilterAdapter = new PickFilterAdapter(this, this, filterDateList, "filter_gift_verification_date",
                0, false);

        // The store popup gets the store arrow views and topLine, so the store header is not
        // touched in onClick beyond showing the popup.
        mStorePopupWindow = new FilterPopUpWindow(this, mStoreFilterAdapter.getFilterAdapter(), mIvShopRight, mIvShopBottom, topLine);

        // Both popups must exist before getDateValue or the date picker callback runs, because
        // both write to tvDate.
        createDatePopUpWindow();
        createSearchPopUpWindow();

        startAndEndDatePicker = new StartAndEndDatePicker(this);
        startAndEndDatePicker.setOnStartAndEndDateSelectedListener(new StartAndEndDatePicker.OnStartAndEndDateSelectedListener() {
            @Override
            public void onDateSelect(Date begin, Date end) {
                // The header gets the short "MM.dd - MM.dd" form and the popup label gets
                // "yyyy-MM-dd ~ yyyy-MM-dd". The query fields keep the plain yyyy-MM-dd values.
                SimpleDateFormat format2 = new SimpleDateFormat("MM.dd", Locale.CHINA);

                String startAndEndDate = format2.format(begin) + " - " + format2.format(end);

                mTvDate.setText(startAndEndDate);

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                String startAndEndDate2 = format.format(begin) + " ~ " + format.format(end);

                tvDate.setText(startAndEndDate2);

                startDate = format.format(begin);
                endDate = format.format(end);


                // A custom range matches none of the presets, so the preset highlight is cleared
                // before re-querying.
                mDateFilterAdapter.clearSelectedValue();

                changeModeQuery();

            }
        });

        // initRecyclerView creates mAdapter, which changeModeQuery and the result callbacks need.
        // initData must run before commonData so the first request already carries the month
        // range.
        initRecyclerView();
        initData();
        // The first load fetches both the order list and the store options in one call, answered
        // through showCommonData.
        getPresenter().commonData(receive, jopLoginName, orderNum, shopName, startDate, endDate);
    }

    private void initRecyclerView() {
        mAdapter = new BaseQuickAdapter<GiftVerificationListDataBean.DataBean, BaseViewHolder>(R.layout.item_activity_gift_verification_complete, mList) {
            @Override
            protected void convert(BaseViewHolder helper, GiftVerificationListDataBean.DataBean item) {

                // Rows are striped by holder position: even positions are gray and odd positions
                // are white.
                if (helper.getPosition() % 2 == 0) {
                    helper.setBackgroundColor(R.id.ll_item_activity_gift_verification_complete, getResources().getColor(R.color.gray_f9f9f9));
                } else {
                    helper.setBackgroundColor(R.id.ll_item_activity_gift_verification_complete, getResources().getColor(R.color.white));
                }

                helper.setText(R.id.tv_item_activity_gift_verification_complete_no, "" + item.getOrderNum());
                helper.setText(R.id.tv_item_activity_gift_verification_complete_shop, "" + item.getDistributor());
                // orderDate holds a timestamp string that stampToDate turns into "yyyy-MM-dd
                // HH:mm"; an empty value shows as blank.
                helper.setText(R.id.tv_item_activity_gift_verification_complete_date, !StringUtils.isEmpty(item.getOrderDate()) ? DateUtils.INSTANCE.stampToDate(item.getOrderDate(), "yyyy-MM-dd HH:mm") : "");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with an order number open the detail screen. It passes the number as
                // "data" and "0" as "key".
                if (!StringUtils.isEmpty(mList.get(position).getOrderNum())) {
                    startActivity(new Intent(GiftVerificationCompleteActivity.this, GiftVerificationDetailActivity.class).putExtra("data", mList.get(position).getOrderNum()).putExtra("key", "0"));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the date presets and sets the default range. "本月" is preselected so the highlight
     * matches the current-month range set below.
     */
    private void initData() {
        DefaultPickBean defaultPickBean = new DefaultPickBean();
        defaultPickBean.setId("0");
        defaultPickBean.setName("当天");
        defaultPickBean.setSelect(false);

        DefaultPickBean defaultPickBean2 = new DefaultPickBean();
        defaultPickBean2.setId("1");
        defaultPickBean2.setName("本周");
        defaultPickBean2.setSelect(false);

        DefaultPickBean defaultPickBean3 = new DefaultPickBean();
        defaultPickBean3.setId("2");
        defaultPickBean3.setName("本月");
        defaultPickBean3.setSelect(true);

        DefaultPickBean defaultPickBean4 = new DefaultPickBean();
        defaultPickBean4.setId("3");
        defaultPickBean4.setName("手动选择");
        defaultPickBean4.setSelect(false);

        filterDateList.add(defaultPickBean);
        filterDateList.add(defaultPickBean2);
        filterDateList.add(defaultPickBean3);
        filterDateList.add(defaultPickBean4);


        // The default range runs from the first to the last day of the current month, in the
        // yyyy-MM-dd form the query expects.
        startDate = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
        endDate = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");

        String startAndEndDate2 = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - " + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");

        mTvDate.setText(startAndEndDate2);

        // Pushes the finished preset list into the date adapter once all four entries are added.
        mDateFilterAdapter.setNewData(filterDateList);
    }

    @Override
    public void showQueryOrderListByPhone(GiftVerificationListDataBean mGiftVerificationListDataBean) {

    }

    @Override
    public void showQueryCfdOrderByJop(GiftVerificationListDataBean mGiftVerificationListDataBean) {
        // Results are appended, not replaced, so this relies on changeModeQuery having cleared
        // mList first. A null response or null data leaves the list as it was, but setEmptyView
        // still runs.
        if (null != mGiftVerificationListDataBean) {
            if (null != mGiftVerificationListDataBean.getData()) {
                mList.addAll(mGiftVerificationListDataBean.getData());
                mAdapter.setNewData(mList);
            }
        }

        setEmptyView();
    }

    private void setEmptyView() {
        // The empty view is attached only when no rows are present after a result arrives.
        if (mList.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void showQueryBillDetail(GiftVerificationDetailDataBean mGiftVerificationDetailDataBean) {

    }

    @Override
    public void showQueryMemberInfo(MemberGiftDetailsDataBean mMemberDetail) {

    }

    @Override
    public void showGiftVerficate(CommonBean commonBean) {

    }

    /**
     * Turns the store names from the server into pick entries. The leading "全部" entry is selected
     * and has an empty id, so picking it sets shopName to an empty string.
     */
    @Override
    public void showAccessoryOrderStore(StringListDataBean mData) {

        DefaultPickBean defaultPickBean4 = new DefaultPickBean();
        defaultPickBean4.setSelect(true);
        defaultPickBean4.setName("全部");
        defaultPickBean4.setId("");
        filterStoreList.add(defaultPickBean4);

        if (null != mData) {
            if (null != mData.data) {
                for (String mExchangeShopDataBean : mData.data) {
                    DefaultPickBean defaultPickBean = new DefaultPickBean();
                    defaultPickBean.setSelect(false);
                    defaultPickBean.setName(mExchangeShopDataBean);
                    defaultPickBean.setId(mExchangeShopDataBean);
                    filterStoreList.add(defaultPickBean);
                }
            }
        }

        mStoreFilterAdapter.setNewData(filterStoreList);

    }

    @Override
    public void showExchangeShop(StringListDataBean mData) {

    }

    /**
     * Checks the list part and the store part separately, so each can succeed or fail on its own.
     * "-6" triggers the token-invalid handling and "0" forwards the part to its display method.
     * Any other code shows the part's msg through onError.
     */
    @Override
    public void showCommonData(GiftVerificationZipDataBean mData) {
        if (mData != null) {
            if (mData.getGiftVerificationListDataBean() != null) {
                if ("-6".equals(mData.getGiftVerificationListDataBean().getError_code())) {

                    onTokenInvalid(R.string.token_invalid_prompt);
                } else {
                    if ("0".equals(mData.getGiftVerificationListDataBean().getError_code())) {
                        showQueryCfdOrderByJop(mData.getGiftVerificationListDataBean());
                    } else if ("-1".equals(mData.getGiftVerificationListDataBean().getError_code())) {
                        onError(mData.getGiftVerificationListDataBean().msg);
                    } else {
                        onError(mData.getGiftVerificationListDataBean().msg);
                    }

                }
            }
            if (mData.getGiftExchangeStoreDataBean() != null) {
                if ("-6".equals(mData.getGiftExchangeStoreDataBean().getError_code())) {

                    onTokenInvalid(R.string.token_invalid_prompt);
                } else {
                    if ("0".equals(mData.getGiftExchangeStoreDataBean().getError_code())) {
                        showAccessoryOrderStore(mData.getGiftExchangeStoreDataBean());
                    } else if ("-1".equals(mData.getGiftExchangeStoreDataBean().getError_code())) {
                        onError(mData.getGiftExchangeStoreDataBean().msg);
                    } else {
                        onError(mData.getGiftExchangeStoreDataBean().msg);
                    }

                }
            }
        }
    }

    @Override
    public void onError(String s) {
        showToast(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the verification screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this one, so
            // this list is not left on the back stack.
            case R.id.ivTileBarHome:
                startActivity(new Intent(GiftVerificationCompleteActivity.this,
                        NewGiftVerificationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            // This is the confirm button inside the search popup. An empty input clears the
            // order-number filter; otherwise the typed text becomes orderNum. The list then
            // re-queries and every popup closes.
            case R.id.tv_popwindow_gift_verification_complete_ok:
                if (StringUtils.isEmpty(mEtInput)) {
                    orderNum = "";
                } else {
                    orderNum = mEtInput.getText().toString();
                }
                changeModeQuery();
                closeDialog();
                break;

            case R.id.rl_activity_gift_verification_complete_shop:
                mStorePopupWindow.showAsDropDown(topLine);
                break;
            // Flips the date arrow up and shows its indicator; mDatePopupWindow's dismiss listener
            // reverts both.
            case R.id.rl_activity_gift_verification_complete_date:
                mDatePopupWindow.showAsDropDown(topLine);
                mIvDateRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvDateBottom.setVisibility(View.VISIBLE);
                break;
            // Same show-and-flip pattern for the order-number search popup, reverted by its own
            // dismiss listener.
            case R.id.rl_activity_gift_verification_complete_no:
                mSearchPopupWindow.showAsDropDown(topLine);
                mIvNoRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvNoBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAdapterItemHasSetValue(String key, String value) {

    }

    /**
     * Routes a pick by its adapter tag and then closes every popup. A date pick is handed to
     * getDateValue with refreshing enabled. A store pick stores the entry id as shopName, shows
     * its name in white in the header, and re-queries.
     */
    @Override
    public void onAdapterItemSelect(DefaultPickBean pickBean, int position, String tag) {

        boolean isRefreshSearchCondition = true;
        switch (tag) {
            case "filter_gift_verification_date":
                getDateValue(pickBean.getId(), isRefreshSearchCondition);
                break;
            case "filter_sale_query_shop":
                shopName = pickBean.getId();
                mTvShop.setText(pickBean.getName());
                mTvShop.setTextColor(getResources().getColor(R.color.white));
                changeModeQuery();
                getDateValue(pickBean.getId(), isRefreshSearchCondition);
                break;
        }
        closeDialog();
    }

    /**
     * Builds the date popup: a three-column grid of the preset adapter, a background view that
     * closes it, and the tvDate label. Being focusable and outside-touchable with a drawable
     * background lets a touch outside dismiss it, which fires the arrow reset.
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
        TextView textView = contentView.findViewById(R.id.tv_popwindow_query_date_bg);
        tvDate = contentView.findViewById(R.id.tv_popwindow_query_date);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mDateFilterAdapter.getFilterAdapter());

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvDateRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvDateBottom.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds the order-number search popup the same way. Its confirm view is routed to this
     * activity's onClick so the shared query logic runs there.
     */
    private void createSearchPopUpWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_gift_verification_complete_search, null);
        mSearchPopupWindow = new PopupWindow(this);
        mSearchPopupWindow.setContentView(contentView);
        mSearchPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSearchPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSearchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSearchPopupWindow.setOutsideTouchable(true);
        mSearchPopupWindow.setFocusable(true);

        TextView textView = contentView.findViewById(R.id.tv_popwindow_gift_verification_complete_bg);
        mEtInput = contentView.findViewById(R.id.et_popwindow_gift_verification_complete_input);
        TextView textView2 = contentView.findViewById(R.id.tv_popwindow_gift_verification_complete_ok);
        // Routing the confirm view to the activity is what makes the
        // tv_popwindow_gift_verification_complete_ok case in onClick reachable.
        textView2.setOnClickListener(this);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        mSearchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvNoRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvNoBottom.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Maps a preset id to a date range. "0" is today in GMT+8, "1" is Monday to Sunday of the
     * current week, and "2" is the current month's first to last day; each updates the header and
     * both query dates. Only when isRefreshSearchCondition is true does it also set the popup
     * label and re-query. "3" just opens the picker, whose callback sets the dates and queries;
     * any other id changes nothing.
     */
    private void getDateValue(String id, boolean isRefreshSearchCondition) {
        switch (id) {
            case "0":
                String date = DateUtils.INSTANCE.getGMT8Date( "yyyy-MM-dd", new Date());
                String date2 = DateUtils.INSTANCE.getGMT8Date( "MM.dd", new Date());
                mTvDate.setText(date2);
                startDate = DateUtils.INSTANCE.getGMT8Date( "yyyy-MM-dd", new Date());
                endDate = DateUtils.INSTANCE.getGMT8Date( "yyyy-MM-dd", new Date());
                if (isRefreshSearchCondition) {
                    tvDate.setText(date);
                    changeModeQuery();
                }

                break;
            case "1":
                String date3 = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd", new Date())
                        + " ~ " + DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd", new Date());

                String date4 = DateUtils.INSTANCE.getMondayOfThisWeek("MM.dd", new Date()) + " - "
                        + DateUtils.INSTANCE.getSundayOfThisWeek("MM.dd", new Date());

                mTvDate.setText(date4);
                startDate = DateUtils.INSTANCE.getMondayOfThisWeek("yyyy-MM-dd", new Date());
                endDate = DateUtils.INSTANCE.getSundayOfThisWeek("yyyy-MM-dd", new Date());
                if (isRefreshSearchCondition) {
                    tvDate.setText(date3);
                    changeModeQuery();
                }

                break;
            case "2":
                String date5 = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd") + " ~ "
                        + DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");

                String startAndEndDate2 = DateUtils.INSTANCE.getMinMonthDate("MM.dd") + " - "
                        + DateUtils.INSTANCE.getMaxMonthDate("MM.dd");

                mTvDate.setText(startAndEndDate2);
                startDate = DateUtils.INSTANCE.getMinMonthDate("yyyy-MM-dd");
                endDate = DateUtils.INSTANCE.getMaxMonthDate("yyyy-MM-dd");
                if (isRefreshSearchCondition) {
                    tvDate.setText(date5);
                    changeModeQuery();
                }
                break;
            case "3":
                startAndEndDatePicker.startTimePickerViewShow();
                break;
        }
    }

    /**
     * Dismisses all three popups at once. It is called after every pick, confirm and background
     * tap, and from onDestroy.
     */
    private void closeDialog() {

        if (mStorePopupWindow != null) {
            mStorePopupWindow.dismiss();
        }

        if (mDatePopupWindow != null) {
            mDatePopupWindow.dismiss();
        }

        if (mSearchPopupWindow != null) {
            mSearchPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open popup as the activity goes away.
        closeDialog();
    }

    /**
     * Clears the rows and refreshes the adapter before requesting, so old rows are not mixed with
     * the appended results. It calls queryCfdOrderByJop rather than commonData, so the store
     * options are not fetched again.
     */
    private void changeModeQuery() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getPresenter().queryCfdOrderByJop(receive, jopLoginName, orderNum, shopName, startDate, endDate);
    }
}
