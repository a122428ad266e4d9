/*
 * Shows a paged list of clues from a pool, lets the user narrow it with filter, sort, keyword and
 * store pickers, and lets the user grab a clue. initView wires every view and adapter and sends
 * one combined first request through the presenter. showCrCluePoolCommonBean takes a combined
 * result holding the first page, the account bean needed for grabbing, the filter choices and the
 * store names. Every later change writes the chosen values into the activity's string query
 * fields, resets pageNum to 1, clears mData and calls changeMode, which re-sends all fields at
 * once, so those fields are the state shared between the pickers and the request. Pages handed to
 * showCPoolCluePool are appended to mData, and a grab reported to showCPoolGrabClue opens a dialog
 * about the clue at selectPosition.
 */
package com.elmeren.jqz.ui.customerData;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.adapter.PickFilterAdapter;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.CustomerDataPopupWindow;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog;
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.customerData.CustomerDataContract;
import com.fenvinix.store.customerData.CustomerDataPresenter;
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean;
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean;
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
import com.fenvinix.store.data.model.customerData.CustomerDataLeftFilterBean;
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataRightFilterBean;
import com.fenvinix.store.data.model.customerData.CustomerDataScreenClueDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线索池页面
 */
public class CustomerLinePoolActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    /**
     * Left-column titles of the filter popup. initFilterList uses them as category titles and
     * saxValue switches on the same strings, so a title changed in one place but not the other
     * makes that category fall into saxValue's default branch and change nothing.
     */
    private static final String FILTER_STATUS = "线索状态";
    private static final String FILTER_EX_LEADING = "前负责人";

    private static final String FILTER_UPDATE_TIME = "更新于";
    private static final String FILTER_FACT_FOLLOW_TIME = "最新跟进时间";
    private static final String FILTER_TRANSFER_INTO_TIME = "最新转入时间";
    private static final String FILTER_SOURCE = "线索来源";
    private static final String FILTER_CREATOR = "创建人";
    private static final String FILTER_CREATE_TIME = "创建时间";
    /**
     * Title of the first option in every filter category; saxValue treats a pick of this title as
     * emptying that category's query fields.
     */
    private static final String FILTER_UNLIMITED = "不限";

    /**
     * Keys of the map returned by getQueryTime; saxValue reads the range start and end back with
     * them.
     */
    private static final String KEY_START_TIME = "timeStart";
    private static final String KEY_END_TIME = "timeEnd";

    /**
     * Sort row names. sortItemClick maps each name to the one query field it sets, so a row whose
     * name is not one of these five changes no sort field but still reloads the list. SORT_NAME
     * also makes the sort adapter draw A/Z icons instead of up/down arrows.
     */
    private static final String SORT_NAME = "姓名";
    private static final String SORT_CREATE_TIME = "创建时间";
    private static final String SORT_UPDATE_TIME = "更新于";
    private static final String SORT_FACT_FOLLOW_TIME = "最新跟进时间";
    private static final String SORT_NEW_FOLLOW_TIME = "最新转入时间";

    /**
     * Search scope names shown in the scope popup; the confirm branch of onClick switches on the
     * selected one to decide whether the typed text goes to allQry or to clueName.
     */
    private static final String SEARCH_ALL = "全部";
    private static final String SEARCH_NAME = "名称";

    private LinearLayout mLlLine;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTvFilter;
    private TextView mTvSort;
    private ImageView mIvFilter;
    private ImageView mIvSort;
    /**
     * Account data stored by showClueGetJmpAccount. While it is null a grab tap sends nothing; it
     * is also passed as an extra to both detail screens.
     */
    private CustomerDataJmpAccountBean customerDataJmpAccountBean;

    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mSortAdapter;
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mSearchAdapter;

    /**
     * Pick lists filled by initFilterList from the screening data and forwarded as extras to the
     * detail screens. Nothing in this class clears them, so each call of initFilterList appends
     * its items again.
     */
    private ArrayList<DefaultPickBean> contactsList = new ArrayList<>();
    private ArrayList<DefaultPickBean> contactorList = new ArrayList<>();
    private ArrayList<DefaultPickBean> stateList = new ArrayList<>();
    /**
     * Copy of the person sections from the screening data; the same source data also feeds the
     * 前负责人 filter options.
     */
    private ArrayList<CustomerDataPersonSectionBean> personList = new ArrayList<>();

    private EmptyView mEmptyView;

    private BaseQuickAdapter<CustomerPoolBean, BaseViewHolder> mAdapter;
    /**
     * Backing list of mAdapter. The adapter is built on this list and setNewData is given this
     * same list, so a page is shown by appending here; every reload path except load-more clears
     * it and calls notifyDataSetChanged before requesting page 1.
     */
    private List<CustomerPoolBean> mData = new ArrayList<>();
    /**
     * Filter categories in the order initFilterList adds them. The map passed to onOkClick is
     * keyed by an index into this list and holds an index into that category's option list, so
     * this order and the popup's order have to agree.
     */
    private List<CustomerDataLeftFilterBean> mFilterList = new ArrayList<>();


    private PopupWindow mSortPopupWindow;
    /**
     * Filter popup; created in initPopupWindows and given its categories by initFilterList once
     * screening data arrives.
     */
    private CustomerDataPopupWindow customerDataPopupWindow;


    /**
     * Popup for picking the search scope; it drops down below mLlSearchBar.
     */
    private PopupWindow mSearchPopupWindow;
    private LinearLayout mLlSearchBar;
    private LinearLayout mLlSearchBarFilter;
    private EditText mEtSearchBarFilter;
    private ImageView mIvSearchBarFilterClear;
    private TextView mTvSearchBarFilterName;
    private TextView mTvSearchBarFilterConfirm;

    private TextView mTvFilterBar;

    /**
     * Slide animations built in initAnimation; mShowAction plays when the search bar is shown.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    private LinearLayout mLlFilterBar;

    private ImageView mIvFilterBar;
    private ImageView mIvSearch;
    private LinearLayout mLlSort;
    private ConfirmCancelDialog confirmCancelDialog;
    private LinearLayout mLlSearch;

    /**
     * Whether the search bar is currently visible; flipped on each tap of the search button.
     */
    private boolean isShowSearch = false;
    /**
     * Sort rows. Each row's id holds its direction as "1" or "2", and its select flag marks the
     * active row.
     */
    private List<DefaultPickBean> mSortList = new ArrayList<>();
    /**
     * Search scope rows, indexed by selectSearchPosition.
     */
    private List<DefaultPickBean> mSearchList = new ArrayList<>();

    private LinearLayout mLlFilter;
    /**
     * Query fields. changeMode sends all of them on every request, so each handler changes only
     * the ones it owns and the rest keep their last values. An empty string is what the 不限 option
     * and resetFilterConditions write when they clear a field.
     */
    private String companyKey = "";
    private String accountId = "";
    private String jopNum = "";
    /**
     * clueType and confirmStatu are sent with these initial values; no handler in this class
     * reassigns them.
     */
    private String clueType = "1";
    private String confirmStatu = "ADT";
    private String clueLevel = "";
    private String clueState = "";
    private String personId = "";
    private String section = "";
    private String personIdOld = "";
    private String creator = "";
    /**
     * Date range pairs written by saxValue from getQueryTime; each pair is set or emptied
     * together.
     */
    private String creatTimeStart = "";
    private String creatTimeEnd = "";
    private String modifyTimeStart = "";
    private String modifyTimeEnd = "";
    private String followTimeStart = "";
    private String followTimeEnd = "";
    private String poolTimeStart = "";
    private String poolTimeEnd = "";
    private String source = "";
    /**
     * Sort fields. sortItemClick sets exactly one of these to the active row's direction and
     * empties the other four, so only one sort key is sent at a time.
     */
    private String nameSort = "";
    /**
     * Initial sort is creation time with direction "2", although no sort row is marked selected
     * until the user picks one.
     */
    private String creatTimeSort = "2";
    private String modifySort = "";
    private String followTimeSort = "";
    private String turnInto = "";
    /**
     * Keyword for the 全部 scope; the 名称 scope uses clueName instead, and the confirm handler
     * empties whichever of the two is not in use.
     */
    private String allQry = "";
    private String clueId = "";
    private String clueName = "";
    private String cluePhone = "";
    private String remark = "";
    /**
     * Extra search field names for the request. Each confirm under 全部 appends "clueName" once
     * more, and a confirm under 名称 empties the list.
     */
    private List<String> searchlist = new ArrayList<>();
    /**
     * Store filter; onAdapterItemSelect replaces its contents with the single picked store id.
     */
    private List<String> shopList = new ArrayList<>();

    private PickFilterAdapter mStoreFilterAdapter;    //所有店铺选择
    private FilterPopUpWindow mStorePopupWindow;   //所有店铺
    private View topLine;
    /**
     * Store rows for the store popup, beginning with the 全部 row added by showAccessoryOrderStore.
     */
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();
    /**
     * 1-based page to request. Load-more increments it before calling changeMode, onError steps it
     * back if that load fails, and every other reload sets it to 1.
     */
    private int pageNum = 1;
    /**
     * Rows per page, also used in the end-of-list test: with pageNum 3 and a total of 55, 20 * 3 =
     * 60 >= 55, so load-more is switched off.
     */
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return com.elmeren.jqz.R.layout.activity_customer_line_pool;
    }

    /**
     * Builds the title bar, animations, empty view, the list and popup adapters and the click
     * listeners, then sends the combined first request. The sort and search adapters are created
     * before initPopupWindows because that method attaches them to the popup lists and fills them,
     * and initPopupWindows runs before the request so customerDataPopupWindow exists when
     * initFilterList hands it categories.
     */
    @Override
    public void initView() {
        new TitleBarHome(this, "线索池");
        initAnimation();
        mEmptyView = new EmptyView(this);
        // The empty view is attached only by setEmptyView, when a response leaves mData with no
        // rows.
        mEmptyView.setTextColor(com.elmeren.jqz.R.color.white);
        mEmptyView.setMessage(com.elmeren.jqz.R.string.text_no_data);
        // Company key and account id come from shared preferences with "" as the fallback;
        // userJopId is read here only for the first request.
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        accountId = SPUtils.Companion.getString(this, "accountId", "");
        String userJopId = SPUtils.Companion.getString(this, "user_jop_id_default", "");
        mTvFilter = findViewById(com.elmeren.jqz.R.id.tv_activity_customer_line_pool_filter);
        mIvFilter = findViewById(com.elmeren.jqz.R.id.iv_activity_customer_line_pool_filter);
        mLlFilterBar = findViewById(com.elmeren.jqz.R.id.ll_activity_customer_line_pool_filter_bar);

        mLlLine = findViewById(com.elmeren.jqz.R.id.ll_activity_customer_line_pool_line);
        // The store row is made visible and tappable here; a tap opens mStorePopupWindow.
        mLlLine.setVisibility(View.VISIBLE);
        mLlLine.setOnClickListener(this);
        mLlFilter = findViewById(com.elmeren.jqz.R.id.ll_activity_customer_line_pool_filter);
        mLlFilter.setOnClickListener(this);
        mTvSort = findViewById(com.elmeren.jqz.R.id.tv_activity_customer_line_pool_sort);
        mIvSort = findViewById(com.elmeren.jqz.R.id.iv_activity_customer_line_pool_sort);
        mTvFilterBar = findViewById(com.elmeren.jqz.R.id.tv_activity_customer_line_pool_filter_bar);
        // Shown until a store is picked, after which onAdapterItemSelect writes the picked id
        // here.
        mTvFilterBar.setText("全部分销商");


        mIvSearch = findViewById(com.elmeren.jqz.R.id.iv_activity_customer_line_pool_search);
        mIvFilterBar = findViewById(com.elmeren.jqz.R.id.iv_activity_customer_line_pool_filter_bar);

        mLlSort = findViewById(com.elmeren.jqz.R.id.ll_activity_customer_line_pool_sort);
        mLlSort.setOnClickListener(this);
        mLlSearch = findViewById(com.elmeren.jqz.R.id.ll_activity_customer_line_pool_search);
        mLlSearch.setOnClickListener(this);

        mLlSearchBar = findViewById(com.elmeren.jqz.R.id.ll_activity_customer_line_pool_search_bar);
        mLlSearchBarFilter = findViewById(com.elmeren.jqz.R.id.ll_activity_customer_line_pool_search_bar_filter);
        mLlSearchBarFilter.setOnClickListener(this);
        mEtSearchBarFilter = findViewById(com.elmeren.jqz.R.id.et_activity_customer_line_pool_search_bar_filter);
        mIvSearchBarFilterClear = findViewById(com.elmeren.jqz.R.id.iv_activity_customer_line_pool_search_bar_filter_clear);
        mIvSearchBarFilterClear.setOnClickListener(this);
        mTvSearchBarFilterName = findViewById(com.elmeren.jqz.R.id.tv_activity_customer_line_pool_search_bar_filter);
        mTvSearchBarFilterConfirm = findViewById(com.elmeren.jqz.R.id.tv_activity_customer_line_pool_search_bar_filter_confirm);
        mTvSearchBarFilterConfirm.setOnClickListener(this);

        mSmartRefresh = findViewById(com.elmeren.jqz.R.id.smr_activity_customer_line_pool);
        RecyclerView mRv = findViewById(com.elmeren.jqz.R.id.rv_activity_customer_line_pool);

        // Row binding: clue name, creation time formatted as yyyy-MM-dd HH:mm or blank when it is
        // empty, and the grab button registered so its taps reach the child click listener below.
        mAdapter = new BaseQuickAdapter<CustomerPoolBean, BaseViewHolder>(com.elmeren.jqz.R.layout.item_activity_customer_line_pool, mData) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerPoolBean item) {
                helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_pool_name, item.getClueName());
                helper.setText(com.elmeren.jqz.R.id.tv_item_activity_customer_line_pool_date, StringUtils.INSTANCE.isEmpty(item.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(item.getCreatTime(), "yyyy-MM-dd HH:mm"));
                helper.addOnClickListener(com.elmeren.jqz.R.id.tv_item_activity_customer_line_pool_grab);
            }
        };
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so openConfirmDialog can read the clue at this index once the grab
                // response comes back.
                selectPosition = position;
                switch (view.getId()) {
                    case com.elmeren.jqz.R.id.tv_item_activity_customer_line_pool_grab:
                        // The grab request takes a list; here it always holds just the tapped clue
                        // with its id and modify time.
                        List<CustomerDataGrabBean> clueList = new ArrayList<>();
                        CustomerDataGrabBean customerDataGrabBean = new CustomerDataGrabBean();
                        customerDataGrabBean.setClueId(mData.get(position).getClueId());
                        customerDataGrabBean.setModifyTime(mData.get(position).getModifyTime());
                        clueList.add(customerDataGrabBean);
                        // Until the account bean has arrived the tap sends nothing and shows no
                        // feedback.
                        if (customerDataJmpAccountBean != null) {
                            getPresenter().cCPoolGrabClue(companyKey, customerDataJmpAccountBean.jmpAccountId, customerDataJmpAccountBean.section, customerDataJmpAccountBean.jopAccountName, clueList);
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the pool detail screen for the tapped row, passing the pick lists built by
                // initFilterList and the account bean together with the clue id and name.
                startActivity(new Intent(CustomerLinePoolActivity.this, CustomerLinePoolDetailActivity.class)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("clueName", mData.get(position).getClueName())
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                        .putExtra("key", mData.get(position).getClueId()));
            }
        });
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page with the current query fields; onError undoes this increment if the
                // load fails.
                pageNum++;
                changeMode();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the rows before reloading page 1. finishRefresh(500) ends the pull
                // animation after a fixed delay rather than when the response arrives.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                // Re-enables load-more, which an earlier end-of-list result may have switched off.
                mSmartRefresh.setNoMoreData(false);
                pageNum = 1;
                changeMode();
                mSmartRefresh.finishRefresh(500);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.setAdapter(mAdapter);

        // Sort row binding. The selected row shows its check mark, primary colour and a direction
        // icon: the name row uses the A icon for "1" and Z otherwise, the time rows use down for
        // "1" and up otherwise. Unselected rows hide both icons and use the dark text colour.
        mSortAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(com.elmeren.jqz.R.layout.item_popwindow_customer_data_sort, mSortList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                if (item.isSelect()) {
                    helper.setVisible(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_select, true);
                    helper.setText(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_sort_name, item.getName());
                    helper.setTextColor(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_sort_name, getResources().getColor(com.elmeren.jqz.R.color.colorPrimary));
                    helper.setVisible(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_icon, true);

                    if (!StringUtils.INSTANCE.isEmpty(item.getName())) {
                        if (SORT_NAME.equals(item.getName())) {
                            if (item.getId().equals("1")) {
                                helper.setImageResource(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_icon, com.elmeren.jqz.R.drawable.icon_customer_sort_a);
                            } else {
                                helper.setImageResource(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_icon, com.elmeren.jqz.R.drawable.icon_customer_sort_z);
                            }
                        } else {
                            if (item.getId().equals("1")) {
                                helper.setImageResource(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_icon, com.elmeren.jqz.R.drawable.icon_customer_sort_down);
                            } else {
                                helper.setImageResource(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_icon, com.elmeren.jqz.R.drawable.icon_customer_sort_up);
                            }
                        }
                    }
                } else {
                    helper.setVisible(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_select, false);
                    helper.setText(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_sort_name, item.getName());
                    helper.setTextColor(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_sort_name, getResources().getColor(com.elmeren.jqz.R.color.font_dark_light));
                    helper.setVisible(com.elmeren.jqz.R.id.iv_item_popwindow_customer_data_sort_icon, false);
                }
            }
        };
        // Child clicks on a row's icon area flip direction without changing which row is selected;
        // see sortChildClick.
        mSortAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sortChildClick(view, position);
            }
        });
        // Tapping the active row flips its direction between "1" and "2"; tapping another row
        // deselects the old one and resets it to "1". Example: tap 创建时间 gives creatTimeSort "1";
        // tap it again gives "2"; then tap 姓名 and 创建时间 drops back to "1" unselected, nameSort
        // becomes "1" and creatTimeSort becomes empty.
        mSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectSortPosition == position) {
                    if (mSortList.get(position).getId().equals("1")) {
                        mSortList.get(position).setId("2");
                    } else {
                        mSortList.get(position).setId("1");
                    }
                } else {
                    // -1 means no row has been chosen yet, the state left by initPopupWindows.
                    if (-1 != selectSortPosition) {
                        mSortList.get(selectSortPosition).setSelect(false);
                        mSortList.get(selectSortPosition).setId("1");
                    }
                    mSortList.get(position).setSelect(true);
                }
                sortItemClick(position);
            }
        });

        // Search scope binding: only the text colour marks the selected row.
        mSearchAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(com.elmeren.jqz.R.layout.item_popwindow_customer_data_search, mSearchList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                if (item.isSelect()) {
                    helper.setText(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_search_name, item.getName());
                    helper.setTextColor(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_search_name, getResources().getColor(com.elmeren.jqz.R.color.colorPrimary));
                } else {
                    helper.setText(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_search_name, item.getName());
                    helper.setTextColor(com.elmeren.jqz.R.id.tv_item_popwindow_customer_data_search_name, getResources().getColor(com.elmeren.jqz.R.color.font_dark_light));
                }
            }
        };
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchItemClick(position);
            }
        });

        topLine = findViewById(com.elmeren.jqz.R.id.view_activity_customer_line_pool_search_bar_filter_line);

        // The tag "filter_sale_query_shop" comes back as titleName in onAdapterItemSelect, which
        // switches on it, so the two strings must match.
        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList, "filter_sale_query_shop", 1, false);
        mStorePopupWindow = new FilterPopUpWindow(this, mStoreFilterAdapter.getFilterAdapter(), mIvFilterBar, null, topLine);


        initPopupWindows();
        // First request: unlike changeMode it goes through commonPoolData and also sends
        // userJopId, and it uses all query fields at their initial values.
        getPresenter().commonPoolData(companyKey, accountId, jopNum, userJopId, clueType, confirmStatu, clueLevel, clueState,
                personId, section, personIdOld, creator, creatTimeStart, creatTimeEnd, modifyTimeStart, modifyTimeEnd,
                followTimeStart, followTimeEnd, poolTimeStart, poolTimeEnd, source, nameSort, creatTimeSort,
                modifySort, followTimeSort, turnInto, allQry, clueId, clueName, cluePhone,
                remark, pageSize, pageNum, searchlist, shopList);
    }

    /**
     * Builds a new dialog on each successful grab, naming the clue at selectPosition. onCancel
     * opens the list detail screen for that clue; onConfirm closes the dialog and calls
     * autoRefresh, which reloads page 1 with the current query.
     */
    private void openConfirmDialog() {
        confirmCancelDialog = new ConfirmCancelDialog(this, true);

        // Requires mData to still hold the grabbed row at selectPosition when the grab response
        // arrives, since the name is read from that index.
        confirmCancelDialog.setParameter("", false, "恭喜！你抢到了线索：" + mData.get(selectPosition).getClueName(), true, "查看线索", true, "继续抢", true);
        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                startActivity(new Intent(CustomerLinePoolActivity.this, CustomerLineListDetailActivity.class)
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("key", mData.get(selectPosition).getClueId()));
                // closeDialog dismisses every popup as well as this dialog.
                closeDialog();
            }

            @Override
            public void onConfirm() {
                closeDialog();
                mSmartRefresh.autoRefresh();
            }
        });
        confirmCancelDialog.guideColor(false);
        confirmCancelDialog.show();
    }


    //头部Filter点击事件
    @Override
    public void onClick(View v) {
        // One listener serves the header, search-bar and store-row views registered in initView;
        // the view id picks the action.
        switch (v.getId()) {

            //搜索筛选
            case com.elmeren.jqz.R.id.ll_activity_customer_line_pool_search_bar_filter:
                // Opens the scope list under the search bar; picks are handled by searchItemClick.
                mSearchPopupWindow.showAsDropDown(mLlSearchBar);
                break;
            //搜索筛选确定
            case com.elmeren.jqz.R.id.tv_activity_customer_line_pool_search_bar_filter_confirm:
                // The text stays empty when StringUtils reports the field empty, so confirming an
                // empty box clears the keyword of the chosen scope.
                String value = "";
                if (!StringUtils.INSTANCE.isEmpty(mEtSearchBarFilter)) {
                    value = mEtSearchBarFilter.getText().toString();
                }
                // The scope comes from selectSearchPosition, which starts at 0, so 全部 applies
                // until another scope is picked.
                switch (mSearchList.get(selectSearchPosition).getName()) {
                    case SEARCH_ALL:
                        allQry = value;
                        clueName = "";
                        searchlist.add("clueName");
                        break;
                    case SEARCH_NAME:
                        clueName = value;
                        allQry = "";
                        searchlist.clear();
                        break;
                    default:
                        break;
                }
                // Same page-1 reset as the other reload paths; the search bar stays open after
                // confirming.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mSmartRefresh.setNoMoreData(false);
                pageNum = 1;
                changeMode();
                break;
            //搜索框删除
            case com.elmeren.jqz.R.id.iv_activity_customer_line_pool_search_bar_filter_clear:
                mEtSearchBarFilter.setText("");
                break;

            //搜索
            case com.elmeren.jqz.R.id.ll_activity_customer_line_pool_search:
                // Hiding is immediate; only showing plays mShowAction.
                if (isShowSearch) {
                    mIvSearch.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_search_black);
                    mLlSearchBar.setVisibility(View.GONE);
                } else {
                    mIvSearch.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_search_blue);
                    mLlSearchBar.startAnimation(mShowAction);
                    mLlSearchBar.setVisibility(View.VISIBLE);
                }
                isShowSearch = !isShowSearch;
                break;
            case com.elmeren.jqz.R.id.ll_activity_customer_line_pool_line:
                mStorePopupWindow.showAsDropDown(topLine);
                break;
            //筛选点击事件
            case com.elmeren.jqz.R.id.ll_activity_customer_line_pool_filter:
                // The header turns primary while the popup is open; the popup's onDismiss callback
                // in initPopupWindows turns it back.
                mTvFilter.setTextColor(getResources().getColor(com.elmeren.jqz.R.color.colorPrimary));
                mIvFilter.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_filter_blue);
                customerDataPopupWindow.showAsDropDown(mLlFilterBar);
                break;

            //排序
            case com.elmeren.jqz.R.id.ll_activity_customer_line_pool_sort:
                // The sort header turns primary while its popup is open; the dismiss listener set
                // in createSortPopupWindow restores it.
                mTvSort.setTextColor(getResources().getColor(com.elmeren.jqz.R.color.colorPrimary));
                mIvSort.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_sort_blue);
                mSortPopupWindow.showAsDropDown(mLlFilterBar);
                break;
            default:
                break;
        }
    }

    /**
     * mShowAction moves the view from one own height above its place (-1.0 relative to self) down
     * to its place over 500 ms; mHiddenAction runs the reverse path over the same time.
     */
    private void initAnimation() {
        //创建动画
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        //设置动画执行的时间
        mShowAction.setDuration(500);

        //创建动画
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);

        //设置动画执行的时间
        mHiddenAction.setDuration(500);
    }

    /**
     * Empties every value saxValue can set. Sort, search keyword and store selection are
     * untouched, and nothing is reloaded here, so the cleared values take effect with the next
     * request.
     */
    private void resetFilterConditions() {
        clueState = "";
        personIdOld = "";
        creator = "";
        creatTimeStart = "";
        creatTimeEnd = "";
        modifyTimeStart = "";
        modifyTimeEnd = "";
        followTimeStart = "";
        followTimeEnd = "";
        poolTimeStart = "";
        poolTimeEnd = "";
        source = "";
    }

    private void initPopupWindows() {
        customerDataPopupWindow = new CustomerDataPopupWindow(this);
        customerDataPopupWindow.setOnCustomerDataPopupWindowClickListener(new CustomerDataPopupWindow.OnCustomerDataPopupWindowClickListener() {
            @Override
            public void onOkClick(Map<Integer, Integer> map) {
                if (map.size() > 0) {
                    for (Integer key :
                            map.keySet()) {
                        // A key or value outside the built lists would make the list lookup throw
                        // IndexOutOfBoundsException here.
                        saxValue(mFilterList.get(key), mFilterList.get(key).getList().get(map.get(key)));
                    }
                }

                mData.clear();
                mAdapter.notifyDataSetChanged();
                mSmartRefresh.setNoMoreData(false);
                pageNum = 1;
                changeMode();

            }

            @Override
            public void onReset() {
                // Only clears the fields; the list is not reloaded until the next OK or refresh.
                resetFilterConditions();
            }

            @Override
            public void onDismiss() {
                mTvFilter.setTextColor(getResources().getColor(com.elmeren.jqz.R.color.font_dark_light));
                mIvFilter.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_filter_black);
            }
        });
        // The sort and search windows are built, with their adapters attached, before their rows
        // are added below.
        createSortPopupWindow();

        // Five sort rows, all starting unselected at direction "1"; their names must match the
        // cases in sortItemClick.
        DefaultPickBean d1 = new DefaultPickBean();
        d1.setId("1");
        d1.setName((SORT_NAME));
        DefaultPickBean d2 = new DefaultPickBean();
        d2.setId("1");
        d2.setName((SORT_CREATE_TIME));
        DefaultPickBean d3 = new DefaultPickBean();
        d3.setId("1");
        d3.setName((SORT_UPDATE_TIME));
        DefaultPickBean d4 = new DefaultPickBean();
        d4.setId("1");
        d4.setName((SORT_FACT_FOLLOW_TIME));
        DefaultPickBean d5 = new DefaultPickBean();
        d5.setId("1");
        d5.setName((SORT_NEW_FOLLOW_TIME));
        mSortList.add(d1);
        mSortList.add(d2);
        mSortList.add(d3);
        mSortList.add(d4);
        mSortList.add(d5);
        // setNewData receives the list the adapter was built on, so the popup shows these five
        // rows.
        mSortAdapter.setNewData(mSortList);

        createSearchPopupWindow();

        // Scope rows; neither is flagged selected at first although selectSearchPosition already
        // points at 全部.
        DefaultPickBean s1 = new DefaultPickBean();
        s1.setName((SEARCH_ALL));
        DefaultPickBean s2 = new DefaultPickBean();
        s2.setName((SEARCH_NAME));
        mSearchList.add(s1);
        mSearchList.add(s2);
        mSearchAdapter.setNewData(mSearchList);
    }

    /**
     * Index of the active sort row, -1 until one is chosen.
     */
    private int selectSortPosition = -1;
    /**
     * Index of the active search scope; 0 is 全部.
     */
    private int selectSearchPosition = 0;

    /**
     * Flips the direction of the row whose icon area was tapped and applies it through
     * sortItemClick, without touching the select flags or the previously active row.
     */
    private void sortChildClick(View view, int position) {
        switch (view.getId()) {
            case com.elmeren.jqz.R.id.ll_item_popwindow_customer_data_sort_icon:
                if (mSortList.get(position).getId().equals("1")) {
                    mSortList.get(position).setId("2");
                } else {
                    mSortList.get(position).setId("1");
                }
                sortItemClick(position);
                break;
            default:
                break;
        }
    }

    /**
     * Row index of the last grab tap, read by openConfirmDialog.
     */
    private int selectPosition = 0;

    /**
     * 列表排序
     */
    private void sortItemClick(int position) {
        // Maps the row name to an index 0–4, then writes the row's id into the matching sort field
        // and empties the other four; an unknown name leaves all sort fields as they were. It then
        // records the active row, redraws the sort list, closes the popups and reloads page 1.
        String name = mSortList.get(position).getName();
        int selectName = -1;
        switch (name) {
            case SORT_NAME:
                selectName = 0;
                break;
            case SORT_CREATE_TIME:
                selectName = 1;
                break;
            case SORT_UPDATE_TIME:
                selectName = 2;
                break;
            case SORT_FACT_FOLLOW_TIME:
                selectName = 3;
                break;
            case SORT_NEW_FOLLOW_TIME:
                selectName = 4;
                break;
            default:
                break;
        }
        switch (selectName) {
            case 0:
                nameSort = mSortList.get(position).getId();
                creatTimeSort = "";
                modifySort = "";
                followTimeSort = "";
                turnInto = "";
                break;
            case 1:
                creatTimeSort = mSortList.get(position).getId();
                nameSort = "";
                modifySort = "";
                followTimeSort = "";
                turnInto = "";
                break;
            case 2:
                modifySort = mSortList.get(position).getId();
                creatTimeSort = "";
                nameSort = "";
                followTimeSort = "";
                turnInto = "";
                break;
            case 3:
                followTimeSort = mSortList.get(position).getId();
                creatTimeSort = "";
                modifySort = "";
                nameSort = "";
                turnInto = "";
                break;
            case 4:
                turnInto = mSortList.get(position).getId();
                creatTimeSort = "";
                modifySort = "";
                followTimeSort = "";
                nameSort = "";
                break;
            default:
                break;
        }

        // Recorded so the item click handler can tell a repeat tap on the active row from a new
        // choice.
        selectSortPosition = position;
        mSortAdapter.notifyDataSetChanged();
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mSmartRefresh.setNoMoreData(false);
        pageNum = 1;
        closeDialog();
        changeMode();

    }

    /**
     * 搜索框内容选择点击事件
     *
     * @param position 点击位置
     */
    private void searchItemClick(int position) {
        // Clears the old scope's flag before setting the new one so exactly one row is
        // highlighted, then shows the scope name next to the search box and closes the popup.
        mSearchList.get(selectSearchPosition).setSelect(false);
        mSearchList.get(position).setSelect(true);
        selectSearchPosition = position;
        mSearchAdapter.notifyDataSetChanged();
        mTvSearchBarFilterName.setText(mSearchList.get(position).getName());
        closeDialog();
    }

    /**
     * Writes one filter choice into the query fields. Status, source and creator send the option
     * title; 前负责人 sends the option's name, which initFilterList filled with the person id while
     * the title holds the display name; the four time categories turn the option id into a
     * start/end pair through getQueryTime. Any 不限 pick empties the fields, and an unknown category
     * title changes nothing.
     */
    private void saxValue(CustomerDataLeftFilterBean leftFilterBean, CustomerDataRightFilterBean rightFilterBean) {
        switch (leftFilterBean.getTitle()) {
            case FILTER_STATUS:
                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    clueState = "";
                } else {
                    clueState = "" + rightFilterBean.getTitle();
                }
                break;
            case FILTER_EX_LEADING:

                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    personIdOld = "";
                } else {
                    personIdOld = rightFilterBean.getName();
                }
                break;
            case FILTER_UPDATE_TIME:
                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    modifyTimeStart = "";
                    modifyTimeEnd = "";
                } else {
                    // Option ids 2–8 select a range; the ids are assigned in initFilterList.
                    Map<String, String> map = getQueryTime(rightFilterBean.getId());
                    modifyTimeStart = map.get(KEY_START_TIME);
                    modifyTimeEnd = map.get(KEY_END_TIME);
                }
                break;
            case FILTER_FACT_FOLLOW_TIME:
                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    followTimeStart = "";
                    followTimeEnd = "";
                } else {
                    Map<String, String> map = getQueryTime(rightFilterBean.getId());
                    followTimeStart = map.get(KEY_START_TIME);
                    followTimeEnd = map.get(KEY_END_TIME);
                }
                break;
            case FILTER_TRANSFER_INTO_TIME:
                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    poolTimeStart = "";
                    poolTimeEnd = "";
                } else {
                    Map<String, String> map = getQueryTime(rightFilterBean.getId());
                    poolTimeStart = map.get(KEY_START_TIME);
                    poolTimeEnd = map.get(KEY_END_TIME);
                }
                break;
            case FILTER_SOURCE:
                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    source = "";
                } else {
                    source = rightFilterBean.getTitle();
                }
                break;
            case FILTER_CREATOR:
                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    creator = "";
                } else {
                    creator = rightFilterBean.getTitle();
                }
                break;
            case FILTER_CREATE_TIME:
                //1:不限 2:当天 3：昨天 4：本周 5：上周 6：本月 7：上月 8：最近三月
                if (rightFilterBean.getTitle().equals(FILTER_UNLIMITED)) {
                    creatTimeStart = "";
                    creatTimeEnd = "";
                } else {
                    Map<String, String> map = getQueryTime(rightFilterBean.getId());
                    creatTimeStart = map.get(KEY_START_TIME);
                    creatTimeEnd = map.get(KEY_END_TIME);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns start and end dates for a time option id, both produced with the DateUtils format
     * named FORMAT_YYYY_MM_DD. Both keys are always present; ids other than 2–8, including 1 for
     * 不限, give two empty strings. Single-day options use the same date for both ends, and 最近三月
     * ends today.
     */
    private Map<String, String> getQueryTime(int timeType) {
        Map<String, String> map = new HashMap<>();
        String startTime = "";
        String endTime = "";
        switch (timeType) {
            case 2://2:当天
                startTime = DateUtils.INSTANCE.getGMT8Date(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), new Date());
                endTime = DateUtils.INSTANCE.getGMT8Date(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), new Date());
                break;
            case 3://昨天
                startTime = DateUtils.INSTANCE.getYesterday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                endTime = DateUtils.INSTANCE.getYesterday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            case 4://本周
                startTime = DateUtils.INSTANCE.getMondayOfThisWeek(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), new Date());
                endTime = DateUtils.INSTANCE.getSundayOfThisWeek(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), new Date());
                break;
            case 5://上周
                startTime = DateUtils.INSTANCE.getLastWeekMonday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                endTime = DateUtils.INSTANCE.getLastWeekSunday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            case 6://本月
                startTime = DateUtils.INSTANCE.getMinMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                endTime = DateUtils.INSTANCE.getMaxMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            case 7://上月
                startTime = DateUtils.INSTANCE.getLastMinMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), 1);
                endTime = DateUtils.INSTANCE.getLastMaxMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            case 8://最近三月
                startTime = DateUtils.INSTANCE.getLastMonthDateStartWithToday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), 2);
                endTime = DateUtils.INSTANCE.getGMT8Date(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), new Date());
                break;
            default:
                break;
        }
        map.put(KEY_START_TIME, startTime);
        map.put(KEY_END_TIME, endTime);
        return map;
    }

    /**
     * Shows the message; if a load-more is in progress it steps pageNum back and finishes the load
     * as failed, so the next pull asks for the same page again. Example: loading page 2 fails,
     * pageNum returns to 1, and the next load-more requests page 2 again.
     */
    @Override
    public void onError(String error) {
        showToast(error);
        if (mSmartRefresh != null && mSmartRefresh.isLoading()) {
            pageNum--;
            mSmartRefresh.finishLoadMore(false);
        }
    }

    /**
     * Sort dropdown: full width, content height. A background drawable with outside-touchable and
     * focusable set lets a tap outside or the back key dismiss it, and the background text view
     * inside also closes it. Dismissal restores the sort header's colour and icon.
     */
    private void createSortPopupWindow() {
        //获取自定义布局文件的视图
        View customerData = LayoutInflater.from(this).inflate(com.elmeren.jqz.R.layout.popwindow_customer_data_sort, null);
        mSortPopupWindow = new PopupWindow(this);
        mSortPopupWindow.setContentView(customerData);
        //设置popupwindow显示的大小
        mSortPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSortPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSortPopupWindow.setOutsideTouchable(true);
        mSortPopupWindow.setFocusable(true);
        RecyclerView mRv = customerData.findViewById(com.elmeren.jqz.R.id.rv_popwindow_customer_data_sort);
        TextView mTv = customerData.findViewById(com.elmeren.jqz.R.id.tv_popwindow_customer_data_sort_bg);
        mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.setAdapter(mSortAdapter);
        mSortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSort.setTextColor(getResources().getColor(com.elmeren.jqz.R.color.font_dark_light));
                mIvSort.setImageResource(com.elmeren.jqz.R.drawable.icon_customer_sort_black);
            }
        });
    }

    /**
     * Same setup as the sort dropdown, holding the scope list; its dismiss listener does nothing.
     */
    private void createSearchPopupWindow() {
        //获取自定义布局文件的视图
        View customerData = LayoutInflater.from(this).inflate(com.elmeren.jqz.R.layout.popwindow_customer_data_search, null);
        mSearchPopupWindow = new PopupWindow(this);
        mSearchPopupWindow.setContentView(customerData);
        //设置popupwindow显示的大小
        mSearchPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSearchPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSearchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSearchPopupWindow.setOutsideTouchable(true);
        mSearchPopupWindow.setFocusable(true);
        TextView mTv = customerData.findViewById(com.elmeren.jqz.R.id.tv_popwindow_customer_data_search_bg);
        mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        RecyclerView mRv = customerData.findViewById(com.elmeren.jqz.R.id.rv_popwindow_customer_data_search);
        mRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRv.setAdapter(mSearchAdapter);
        mSearchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Dismisses every popup and dialog created so far; the null checks cover calls made before a
     * window has been built, such as before the first grab dialog. Used after each selection and
     * on destroy.
     */
    private void closeDialog() {
        if (null != customerDataPopupWindow) {
            customerDataPopupWindow.dismiss();
        }
        if (null != mSortPopupWindow) {
            mSortPopupWindow.dismiss();
        }
        if (null != mSearchPopupWindow) {
            mSearchPopupWindow.dismiss();
        }
        if (null != confirmCancelDialog) {
            confirmCancelDialog.closeDialog();
        }

        if (null != mStorePopupWindow) {
            mStorePopupWindow.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses windows still attached to this activity as it is destroyed.
        closeDialog();
    }

    /**
     * Builds the eight filter categories in the order status, 前负责人, creator, creation time, update
     * time, follow time, transfer time, source and hands them to the filter popup; this order
     * defines the indexes onOkClick receives. Alongside it fills stateList, personList,
     * contactsList and contactorList for the detail screens. Everything is appended, so a second
     * call adds a second set after the first.
     */
    private void initFilterList(CustomerDataScreenClueDataBean.DataBean dataBean) {
        CustomerDataLeftFilterBean customerDataLeftFilterBean1 = new CustomerDataLeftFilterBean();
        // Status is the only category, and its 不限 the only option, created with the select flag
        // set.
        customerDataLeftFilterBean1.setSelect(true);
        customerDataLeftFilterBean1.setTitle(FILTER_STATUS);
        CustomerDataRightFilterBean customerDataRightFilterBean1 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean1.setId(0);
        customerDataRightFilterBean1.setSelect(true);
        customerDataRightFilterBean1.setTitle(FILTER_UNLIMITED);
        List<CustomerDataRightFilterBean> right1List = new ArrayList<>();
        right1List.add(customerDataRightFilterBean1);
        if (null != dataBean.getStates() && dataBean.getStates().size() > 0) {
            for (CustomerDataScreenClueDataBean.DataBean.StatesBean statesBean :
                    dataBean.getStates()) {
                CustomerDataRightFilterBean customerDataRightFilterBean = new CustomerDataRightFilterBean();
                customerDataRightFilterBean.setSelect(false);
                customerDataRightFilterBean.setTitle(statesBean.getName());
                right1List.add(customerDataRightFilterBean);
                DefaultPickBean defaultPickBean = new DefaultPickBean();
                defaultPickBean.setName(statesBean.getName());
                stateList.add(defaultPickBean);
            }
        }
        customerDataLeftFilterBean1.setList(right1List);
        if (null != dataBean.getPerson_section() && dataBean.getPerson_section().size() > 0) {
            personList.addAll(dataBean.getPerson_section());
        }
        CustomerDataLeftFilterBean customerDataLeftFilterBean2 = new CustomerDataLeftFilterBean();
        customerDataLeftFilterBean2.setTitle(FILTER_EX_LEADING);
        // Marked searchable, as is the creator category.
        customerDataLeftFilterBean2.setSearch(true);
        CustomerDataRightFilterBean customerDataRightFilterBean2 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean2.setSelect(false);
        customerDataRightFilterBean2.setTitle(FILTER_UNLIMITED);
        List<CustomerDataRightFilterBean> right2List = new ArrayList<>();
        right2List.add(customerDataRightFilterBean2);
        if (null != dataBean.getPerson_section() && dataBean.getPerson_section().size() > 0) {
            for (CustomerDataPersonSectionBean person_section :
                    dataBean.getPerson_section()) {
                CustomerDataRightFilterBean customerDataRightFilterBean = new CustomerDataRightFilterBean();
                customerDataRightFilterBean.setSelect(false);
                // The person id goes in name and the display name in title; saxValue sends name
                // for this category.
                customerDataRightFilterBean.setName(person_section.getPersonId());
                customerDataRightFilterBean.setTitle(person_section.getPersonName());
                right2List.add(customerDataRightFilterBean);
            }
        }
        customerDataLeftFilterBean2.setList(right2List);


        CustomerDataLeftFilterBean customerDataLeftFilterBean9 = new CustomerDataLeftFilterBean();
        customerDataLeftFilterBean9.setTitle(FILTER_CREATOR);
        customerDataLeftFilterBean9.setSearch(true);
        CustomerDataRightFilterBean customerDataRightFilterBean9 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean9.setSelect(false);
        customerDataRightFilterBean9.setTitle(FILTER_UNLIMITED);
        List<CustomerDataRightFilterBean> right9List = new ArrayList<>();
        right9List.add(customerDataRightFilterBean9);
        if (null != dataBean.getCreator() && dataBean.getCreator().size() > 0) {
            for (CustomerDataScreenClueDataBean.DataBean.CreatorBean creatorBean :
                    dataBean.getCreator()) {
                CustomerDataRightFilterBean customerDataRightFilterBean = new CustomerDataRightFilterBean();
                customerDataRightFilterBean.setSelect(false);
                customerDataRightFilterBean.setTitle(creatorBean.getCreatorName());
                right9List.add(customerDataRightFilterBean);
            }
        }
        customerDataLeftFilterBean9.setList(right9List);

        CustomerDataLeftFilterBean customerDataLeftFilterBean3 = new CustomerDataLeftFilterBean();
        customerDataLeftFilterBean3.setTitle(FILTER_CREATE_TIME);
        CustomerDataRightFilterBean customerDataRightFilterBean3 = new CustomerDataRightFilterBean();
        // Option ids 1–8 must stay in step with getQueryTime: 1 is 不限 and yields no range, 2–8
        // select the ranges listed there. The same id set repeats for the update, follow and
        // transfer categories.
        customerDataRightFilterBean3.setId(1);
        customerDataRightFilterBean3.setSelect(false);
        customerDataRightFilterBean3.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean customerDataRightFilterBean4 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean4.setId(2);
        customerDataRightFilterBean4.setSelect(false);
        customerDataRightFilterBean4.setTitle("当天");
        CustomerDataRightFilterBean customerDataRightFilterBean5 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean5.setId(3);
        customerDataRightFilterBean5.setSelect(false);
        customerDataRightFilterBean5.setTitle("昨天");
        CustomerDataRightFilterBean customerDataRightFilterBean6 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean6.setId(4);
        customerDataRightFilterBean6.setSelect(false);
        customerDataRightFilterBean6.setTitle("本周");
        CustomerDataRightFilterBean customerDataRightFilterBean7 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean7.setId(5);
        customerDataRightFilterBean7.setSelect(false);
        customerDataRightFilterBean7.setTitle("上周");
        CustomerDataRightFilterBean customerDataRightFilterBean8 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean8.setId(6);
        customerDataRightFilterBean8.setSelect(false);
        customerDataRightFilterBean8.setTitle("本月");
        CustomerDataRightFilterBean customerDataRightFilterBean10 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean10.setId(7);
        customerDataRightFilterBean10.setSelect(false);
        customerDataRightFilterBean10.setTitle("上月");
        CustomerDataRightFilterBean customerDataRightFilterBean11 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean11.setId(8);
        customerDataRightFilterBean11.setSelect(false);
        customerDataRightFilterBean11.setTitle("最近三月");
        List<CustomerDataRightFilterBean> right3List = new ArrayList<>();
        right3List.add(customerDataRightFilterBean3);
        right3List.add(customerDataRightFilterBean4);
        right3List.add(customerDataRightFilterBean5);
        right3List.add(customerDataRightFilterBean6);
        right3List.add(customerDataRightFilterBean7);
        right3List.add(customerDataRightFilterBean8);
        right3List.add(customerDataRightFilterBean10);
        right3List.add(customerDataRightFilterBean11);
        customerDataLeftFilterBean3.setList(right3List);

        CustomerDataLeftFilterBean customerDataLeftFilterBean4 = new CustomerDataLeftFilterBean();
        customerDataLeftFilterBean4.setTitle(FILTER_UPDATE_TIME);
        CustomerDataRightFilterBean customerDataRightFilterBean12 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean12.setId(1);
        customerDataRightFilterBean12.setSelect(false);
        customerDataRightFilterBean12.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean customerDataRightFilterBean13 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean13.setId(2);
        customerDataRightFilterBean13.setSelect(false);
        customerDataRightFilterBean13.setTitle("当天");
        CustomerDataRightFilterBean customerDataRightFilterBean14 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean14.setId(3);
        customerDataRightFilterBean14.setSelect(false);
        customerDataRightFilterBean14.setTitle("昨天");
        CustomerDataRightFilterBean customerDataRightFilterBean15 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean15.setId(4);
        customerDataRightFilterBean15.setSelect(false);
        customerDataRightFilterBean15.setTitle("本周");
        CustomerDataRightFilterBean customerDataRightFilterBean16 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean16.setId(5);
        customerDataRightFilterBean16.setSelect(false);
        customerDataRightFilterBean16.setTitle("上周");
        CustomerDataRightFilterBean customerDataRightFilterBean17 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean17.setId(6);
        customerDataRightFilterBean17.setSelect(false);
        customerDataRightFilterBean17.setTitle("本月");
        CustomerDataRightFilterBean customerDataRightFilterBean18 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean18.setId(7);
        customerDataRightFilterBean18.setSelect(false);
        customerDataRightFilterBean18.setTitle("上月");
        CustomerDataRightFilterBean customerDataRightFilterBean19 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean19.setId(8);
        customerDataRightFilterBean19.setSelect(false);
        customerDataRightFilterBean19.setTitle("最近三月");
        List<CustomerDataRightFilterBean> right4List = new ArrayList<>();
        right4List.add(customerDataRightFilterBean12);
        right4List.add(customerDataRightFilterBean13);
        right4List.add(customerDataRightFilterBean14);
        right4List.add(customerDataRightFilterBean15);
        right4List.add(customerDataRightFilterBean16);
        right4List.add(customerDataRightFilterBean17);
        right4List.add(customerDataRightFilterBean18);
        right4List.add(customerDataRightFilterBean19);
        customerDataLeftFilterBean4.setList(right4List);

        CustomerDataLeftFilterBean customerDataLeftFilterBean5 = new CustomerDataLeftFilterBean();
        customerDataLeftFilterBean5.setTitle(FILTER_FACT_FOLLOW_TIME);
        CustomerDataRightFilterBean customerDataRightFilterBean20 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean20.setId(1);
        customerDataRightFilterBean20.setSelect(false);
        customerDataRightFilterBean20.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean customerDataRightFilterBean21 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean21.setId(2);
        customerDataRightFilterBean21.setSelect(false);
        customerDataRightFilterBean21.setTitle("当天");
        CustomerDataRightFilterBean customerDataRightFilterBean22 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean22.setId(3);
        customerDataRightFilterBean22.setSelect(false);
        customerDataRightFilterBean22.setTitle("昨天");
        CustomerDataRightFilterBean customerDataRightFilterBean23 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean23.setId(4);
        customerDataRightFilterBean23.setSelect(false);
        customerDataRightFilterBean23.setTitle("本周");
        CustomerDataRightFilterBean customerDataRightFilterBean24 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean24.setId(5);
        customerDataRightFilterBean24.setSelect(false);
        customerDataRightFilterBean24.setTitle("上周");
        CustomerDataRightFilterBean customerDataRightFilterBean25 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean25.setId(6);
        customerDataRightFilterBean25.setSelect(false);
        customerDataRightFilterBean25.setTitle("本月");
        CustomerDataRightFilterBean customerDataRightFilterBean26 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean26.setId(7);
        customerDataRightFilterBean26.setSelect(false);
        customerDataRightFilterBean26.setTitle("上月");
        CustomerDataRightFilterBean customerDataRightFilterBean27 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean27.setId(8);
        customerDataRightFilterBean27.setSelect(false);
        customerDataRightFilterBean27.setTitle("最近三月");
        List<CustomerDataRightFilterBean> right5List = new ArrayList<>();
        right5List.add(customerDataRightFilterBean20);
        right5List.add(customerDataRightFilterBean21);
        right5List.add(customerDataRightFilterBean22);
        right5List.add(customerDataRightFilterBean23);
        right5List.add(customerDataRightFilterBean24);
        right5List.add(customerDataRightFilterBean25);
        right5List.add(customerDataRightFilterBean26);
        right5List.add(customerDataRightFilterBean27);
        customerDataLeftFilterBean5.setList(right5List);

        CustomerDataLeftFilterBean customerDataLeftFilterBean6 = new CustomerDataLeftFilterBean();
        customerDataLeftFilterBean6.setTitle(FILTER_TRANSFER_INTO_TIME);
        CustomerDataRightFilterBean customerDataRightFilterBean28 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean28.setId(1);
        customerDataRightFilterBean28.setSelect(false);
        customerDataRightFilterBean28.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean customerDataRightFilterBean29 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean29.setId(2);
        customerDataRightFilterBean29.setSelect(false);
        customerDataRightFilterBean29.setTitle("当天");
        CustomerDataRightFilterBean customerDataRightFilterBean30 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean30.setId(3);
        customerDataRightFilterBean30.setSelect(false);
        customerDataRightFilterBean30.setTitle("昨天");
        CustomerDataRightFilterBean customerDataRightFilterBean31 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean31.setId(4);
        customerDataRightFilterBean31.setSelect(false);
        customerDataRightFilterBean31.setTitle("本周");
        CustomerDataRightFilterBean customerDataRightFilterBean32 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean32.setId(5);
        customerDataRightFilterBean32.setSelect(false);
        customerDataRightFilterBean32.setTitle("上周");
        CustomerDataRightFilterBean customerDataRightFilterBean33 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean33.setId(6);
        customerDataRightFilterBean33.setSelect(false);
        customerDataRightFilterBean33.setTitle("本月");
        CustomerDataRightFilterBean customerDataRightFilterBean34 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean34.setId(7);
        customerDataRightFilterBean34.setSelect(false);
        customerDataRightFilterBean34.setTitle("上月");
        CustomerDataRightFilterBean customerDataRightFilterBean35 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean35.setId(8);
        customerDataRightFilterBean35.setSelect(false);
        customerDataRightFilterBean35.setTitle("最近三月");
        List<CustomerDataRightFilterBean> right6List = new ArrayList<>();
        right6List.add(customerDataRightFilterBean28);
        right6List.add(customerDataRightFilterBean29);
        right6List.add(customerDataRightFilterBean30);
        right6List.add(customerDataRightFilterBean31);
        right6List.add(customerDataRightFilterBean32);
        right6List.add(customerDataRightFilterBean33);
        right6List.add(customerDataRightFilterBean34);
        right6List.add(customerDataRightFilterBean35);
        customerDataLeftFilterBean6.setList(right6List);

        CustomerDataLeftFilterBean customerDataLeftFilterBean7 = new CustomerDataLeftFilterBean();
        customerDataLeftFilterBean7.setTitle(FILTER_SOURCE);
        CustomerDataRightFilterBean customerDataRightFilterBean36 = new CustomerDataRightFilterBean();
        customerDataRightFilterBean36.setId(1);
        customerDataRightFilterBean36.setSelect(false);
        customerDataRightFilterBean36.setTitle(FILTER_UNLIMITED);
        List<CustomerDataRightFilterBean> right7List = new ArrayList<>();
        right7List.add(customerDataRightFilterBean36);
        // Source options carry no id; saxValue sends their title.
        if (null != dataBean.getSource() && dataBean.getSource().size() > 0) {
            for (CustomerDataScreenClueDataBean.DataBean.SourceBean sourceBean :
                    dataBean.getSource()) {
                CustomerDataRightFilterBean customerDataRightFilterBean = new CustomerDataRightFilterBean();
                customerDataRightFilterBean.setSelect(false);
                customerDataRightFilterBean.setTitle(sourceBean.getName());
                right7List.add(customerDataRightFilterBean);
            }
        }
        customerDataLeftFilterBean7.setList(right7List);

        // This order is the index order used by onOkClick's map.
        mFilterList.add(customerDataLeftFilterBean1);
        mFilterList.add(customerDataLeftFilterBean2);
        mFilterList.add(customerDataLeftFilterBean9);
        mFilterList.add(customerDataLeftFilterBean3);
        mFilterList.add(customerDataLeftFilterBean4);
        mFilterList.add(customerDataLeftFilterBean5);
        mFilterList.add(customerDataLeftFilterBean6);
        mFilterList.add(customerDataLeftFilterBean7);

        customerDataPopupWindow.setNewData(mFilterList);


        // Contacts and contactor names are gathered only for the detail screens; they have no
        // filter category here.
        if (null != dataBean.getContacts() && dataBean.getContacts().size() > 0) {
            for (CustomerDataScreenClueDataBean.DataBean.ContactsBean contacts :
                    dataBean.getContacts()) {
                DefaultPickBean defaultPickBean = new DefaultPickBean();
                defaultPickBean.setName(contacts.getName());
                contactsList.add(defaultPickBean);
            }
        }
        if (null != dataBean.getContactor() && dataBean.getContactor().size() > 0) {
            for (CustomerDataScreenClueDataBean.DataBean.ContactorBean contactors :
                    dataBean.getContactor()) {
                DefaultPickBean defaultPickBean = new DefaultPickBean();
                defaultPickBean.setName(contactors.getName());
                contactorList.add(defaultPickBean);
            }
        }
    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean data) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean data) {
    }

    @Override
    public void showCInfoPostClue(CommonBean data) {

    }

    @Override
    public void showCInfoToMember(CommonBean data) {

    }

    @Override
    public void showCInfoToSea(CommonBean data) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean data) {

    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean data) {

    }

    /**
     * Opens the success dialog without reading the response; the dialog uses the clue at
     * selectPosition.
     */
    @Override
    public void showCPoolGrabClue(CommonBean data) {
        openConfirmDialog();
    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean data) {
        // Appends one page and ends the load-more. The end-of-list test compares rows requested so
        // far with the server total: pageSize * pageNum >= total. If data or its payload is null
        // nothing happens, and the load-more state is left as it is.
        if (null != data && null != data.getData()) {
            mData.addAll(data.getData().getList());
            mAdapter.setNewData(mData);
            mSmartRefresh.finishLoadMore();
            if (pageSize * pageNum >= data.getData().getTotal()) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
            // Installs the empty view only when no rows exist after the append.
            setEmptyView();
        }
    }

    @Override
    public void showClueDeleClue(CommonBean data) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean data) {

        // Stores the account bean used by grabs and passed to detail screens; a null payload keeps
        // the previous bean.
        if (null != data && null != data.getData()) {
            customerDataJmpAccountBean = data.getData();
        }
    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean data) {

    }

    @Override
    public void showClueModifyClue(CommonBean data) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean data) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean data) {

    }

    @Override
    public void showCluePostClue(CommonBean data) {

    }

    @Override
    public void showClueToCustomer(CommonBean data) {

    }

    @Override
    public void showClueToOther(CommonBean data) {

    }

    @Override
    public void showClueToPool(CommonBean data) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean data) {

    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean data) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean data) {


    }

    @Override
    public void showCrClueIntoFollow(CommonBean data) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean data) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean data) {

    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean data) {


    }

    /**
     * Handles the combined result in four parts: pool page, account bean, filter options, store
     * names. For the first three, code "-6" goes to onTokenInvalid and a non-"0" code with no
     * payload goes to onError; both return, so the later parts are skipped. A non-"0" code that
     * still carries a payload is used as if it succeeded. The store part is only checked for a
     * non-null list.
     */
    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean data) {
        if (null != data) {
            if (null != data.getCustomerPoolListDataBean()) {
                if ("-6".equals(data.getCustomerPoolListDataBean().getError_code())) {//登录失效
                    onTokenInvalid(com.elmeren.jqz.R.string.token_invalid_prompt);
                    return;
                }
                if (!"0".equals(data.getCustomerPoolListDataBean().getError_code())
                        && null == data.getCustomerPoolListDataBean().getData()) {
                    onError(data.getCustomerPoolListDataBean().msg);
                    return;
                }
                // Same append and end-of-list test as showCPoolCluePool; with pageNum 1 and
                // pageSize 20, a total of 20 or fewer switches load-more off at once.
                if (null != data.getCustomerPoolListDataBean().getData()) {
                    mData.addAll(data.getCustomerPoolListDataBean().getData().getList());
                    mAdapter.setNewData(mData);
                    mSmartRefresh.finishLoadMore();
                    if (pageSize * pageNum >= data.getCustomerPoolListDataBean().getData().getTotal()) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
                // Also runs when code "0" arrives with no payload, which shows the empty view on
                // an empty list.
                setEmptyView();
            }
            if (null != data.getCustomerDataJmpAccountDataBean()) {
                if ("-6".equals(data.getCustomerDataJmpAccountDataBean().getError_code())) {//登录失效
                    onTokenInvalid(com.elmeren.jqz.R.string.token_invalid_prompt);
                    return;
                }
                if (!"0".equals(data.getCustomerDataJmpAccountDataBean().getError_code())
                        && null == data.getCustomerDataJmpAccountDataBean().getData()) {
                    onError(data.getCustomerDataJmpAccountDataBean().msg);
                    return;
                }
                if (null != data.getCustomerDataJmpAccountDataBean().getData()) {
                    // Routed through showClueGetJmpAccount so the bean is stored the same way as a
                    // standalone response.
                    showClueGetJmpAccount(data.getCustomerDataJmpAccountDataBean());
                }
            }
            if (null != data.getCustomerDataScreenClueDataBean()) {
                if ("-6".equals(data.getCustomerDataScreenClueDataBean().getError_code())) {//登录失效
                    onTokenInvalid(com.elmeren.jqz.R.string.token_invalid_prompt);
                    return;
                }
                if (!"0".equals(data.getCustomerDataScreenClueDataBean().getError_code())
                        && null == data.getCustomerDataScreenClueDataBean().getData()) {
                    onError(data.getCustomerDataScreenClueDataBean().msg);
                    return;
                }
                if (null != data.getCustomerDataScreenClueDataBean().getData()) {
                    // Builds the filter categories and the detail-screen pick lists from the
                    // screening payload.
                    initFilterList(data.getCustomerDataScreenClueDataBean().getData());
                }
            }
            if (null != data.getStringListDataBean()){
                if (null != data.getStringListDataBean().data) {
                    showAccessoryOrderStore(data.getStringListDataBean());
                }
            }


        }
    }


    /**
     * Builds the store rows: a selected 全部 row with id "" first, then one row per store string
     * used as both label and id. Rows are appended to filterStoreList, so a second call adds
     * another 全部 row and repeats the stores.
     */
    public void showAccessoryOrderStore(StringListDataBean data) {
        DefaultPickBean defaultPickBean = new DefaultPickBean();
        defaultPickBean.setSelect(true);
        defaultPickBean.setName("全部");
        defaultPickBean.setId("");
        filterStoreList.add(defaultPickBean);
        if (null != data) {
            if (null != data.data) {
                for (String fPWSData : data.data) {
                    DefaultPickBean fPSData = new DefaultPickBean();
                    fPSData.setSelect(false);
                    fPSData.setName(fPWSData);
                    fPSData.setId(fPWSData);
                    filterStoreList.add(fPSData);
                }
            }
        }
        mStoreFilterAdapter.setNewData(filterStoreList);
    }


    /**
     * 无数据显示
     */
    private void setEmptyView() {
        // The empty view is set only when zero rows exist.
        if (mData.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * Page request built from the current fields and sent through cCPoolCluePool. Callers set
     * pageNum and any changed fields first; it does not clear mData, so every page-1 reload clears
     * it beforehand while load-more appends.
     */
    private void changeMode() {
        getPresenter().cCPoolCluePool(companyKey, accountId, jopNum, clueType, confirmStatu, clueLevel, clueState, personId,
                section, personIdOld, creator, creatTimeStart, creatTimeEnd, modifyTimeStart, modifyTimeEnd,
                followTimeStart, followTimeEnd, poolTimeStart, poolTimeEnd, source, nameSort, creatTimeSort,
                modifySort, followTimeSort, turnInto, allQry, clueId, clueName, cluePhone,
                remark, pageSize, pageNum, searchlist, shopList);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from a detail screen, triggers the refresh
        // listener, which reloads page 1 with the current query.
        mSmartRefresh.autoRefresh();
    }

    @Override
    public void onAdapterItemHasSetValue(String position, String value) {

    }

    /**
     * Store pick: replaces shopList with the picked id, shows that id in the header bar and
     * reloads page 1. Any other title only closes the popups.
     */
    @Override
    public void onAdapterItemSelect(DefaultPickBean bean, int position, String titleName) {
        switch (titleName) {
            case "filter_sale_query_shop":
                shopList.clear();
                shopList.add(bean.getId());
                mTvFilterBar.setText(bean.getId());
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mSmartRefresh.setNoMoreData(false);
                pageNum = 1;
                changeMode();
                break;
            default:
                break;
        }
        closeDialog();
    }


}
