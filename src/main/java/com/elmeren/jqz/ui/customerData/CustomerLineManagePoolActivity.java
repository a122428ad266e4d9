/*
 * Shows a paged list of clues from a shared pool and lets the user filter, sort and search it,
 * grab one clue or hand several to a chosen person, and delete selected clues. All query state is
 * held in String fields. Every filter, sort or search change writes those fields, clears mData,
 * resets pageNum to 1 and calls changeMode, which sends the whole field set to the presenter.
 * Pages are appended to mData by showCPoolCluePool or showCrCluePoolCommonBean; the second also
 * stores the account bean and builds the filter menus and person list from screening data. Batch
 * mode, toggled from the title bar, swaps each row's grab button for a selection tick, and the
 * delete and transfer actions read that tick.
 */
package com.elmeren.jqz.ui.customerData;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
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
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.CustomerDataPopupWindow;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.entity.DefaultPickBean;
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

//客户管理 - 线索管理公共池
public class CustomerLineManagePoolActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {

    /**
     * Read only when the search confirm button is tapped, not while typing.
     */
    private EditText mEtSearchBarFilter;//搜索条件
    private LinearLayout mLlSearchBarFilter,mLlLine, mLlFilter,mLlSearch, mLlSort, mLlSearchBar, mLlFilterBar,mLlBottom;
    private TextView mTvFilterBar,mTvSort, mTvFilter, mTvSearchBarFilterName,mTvSearchBarFilterConfirm,mTvDelete,mTvTurn,mTvRight;//选项标签、搜索筛选条件
    private ImageView mIvFilter, mIvSort,mIvSearch, mIvFilterBar, mIvSearchBarFilterClear;//条件、排序、搜索、过滤栏、搜索栏清除
    private SmartRefreshLayout mSmartRefresh;//刷新
    /**
     * Backed by mData itself, so edits to mData show up only after a notify call or setNewData.
     */
    private BaseQuickAdapter<CustomerPoolBean, BaseViewHolder> mAdapter;
    /**
     * Passed as an extra to the detail and choose-person screens; stays null until
     * showClueGetJmpAccount stores a non-null response.
     */
    private CustomerDataJmpAccountBean customerDataJmpAccountBean;
    private PopupWindow mSortPopupWindow, mSearchPopupWindow;//排序、搜索弹窗
    /**
     * Its OK callback returns, for each touched menu, the chosen entry index within mFilterList's
     * menus.
     */
    private CustomerDataPopupWindow customerDataPopupWindow;//条件筛选
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mSortAdapter, mSearchAdapter;//排序、搜索适配器
    /**
     * mShowAction slides a view down from one of its own heights above its place; mHiddenAction
     * does the reverse; each takes 500 ms.
     */
    private TranslateAnimation mShowAction, mHiddenAction;//控件显示、隐藏方式
    private EmptyView mEmptyView;
    /**
     * True while the search bar is visible; flipped on every tap of the search tab.
     */
    private boolean isShowSearch = false;//控制搜索栏显示
    /**
     * Each sort option keeps its direction ("1" or "2") in its id and marks the active option with
     * isSelect.
     */
    private List<DefaultPickBean> mSortList = new ArrayList<>();
    private List<DefaultPickBean> mSearchList = new ArrayList<>();//排序、搜索列表
    /**
     * Filled in initFilterList by appending, one entry per name in the screening data.
     */
    private ArrayList<DefaultPickBean> contactsList = new ArrayList<>();//联络方式列表
    private ArrayList<DefaultPickBean> contactorList = new ArrayList<>();//联系人列表
    private ArrayList<DefaultPickBean> stateList = new ArrayList<>();//状态列表
    /**
     * Person and department entries from screening data, sent as an extra to the detail and
     * choose-person screens.
     */
    private ArrayList<CustomerDataPersonSectionBean> personList = new ArrayList<>();//人员部门
    /**
     * Rows from every page fetched so far; it is cleared before each new query because pages are
     * appended.
     */
    private List<CustomerPoolBean> mData = new ArrayList<>();//列表数据
    /**
     * The eight filter menus built by initFilterList. Their index order is the key order the
     * filter popup reports in onOkClick.
     */
    private List<CustomerDataLeftFilterBean> mFilterList = new ArrayList<>();
    /**
     * Sent on every request. companyKey and accountId come from preferences in initView; jopNum,
     * clueType, confirmStatu and clueLevel keep these initial values throughout this class.
     */
    private String companyKey="",accountId="",jopNum="",clueType="1",confirmStatu="ADT",clueLevel="";//员工、线索分类、状态、
    /**
     * clueState is written by the status filter; personId and section keep their empty initial
     * values here.
     */
    private String clueState="",personId="",section="";
    /**
     * Written by saxValue and emptied by resetFilterConditions. The 不限 choice for a menu writes
     * empty strings into that menu's fields.
     */
    private String personIdOld="",creator="",creatTimeStart="",creatTimeEnd="",modifyTimeStart="",modifyTimeEnd="",followTimeStart="",followTimeEnd="",poolTimeStart="",poolTimeEnd="",source="";
    /**
     * sortItemClick leaves at most one of these non-empty, holding "1" or "2" from the chosen
     * option. At start creatTimeSort is "2" even though no sort option is marked selected in the
     * popup.
     */
    private String nameSort="",creatTimeSort="2",modifySort="",followTimeSort="",turnInto="";
    /**
     * The search confirm branch puts the typed text into one of these five and empties the other
     * four.
     */
    private String allQry="",clueId="",clueName="",cluePhone="",remark="";
    /**
     * Field names sent with each request. It gets four names when 全部 is confirmed and is cleared
     * for every other search option.
     */
    private List<String> searchlist=new ArrayList<>();

    /**
     * Next page to request. It starts at 1, goes up on load-more, and onError takes it back down
     * when that load fails.
     */
    private int pageNum = 1;//页码
    /**
     * Used with pageNum to stop load-more. Example with total 45: page 2 gives 40 < 45, so more is
     * allowed; page 3 gives 60 >= 45, so no more.
     */
    private int pageSize = 20;
    /**
     * Index of the active sort option; -1 until the user picks one.
     */
    private int selectSortPosition = -1;
    /**
     * Index of the active search option. 0 is 全部, the first entry added to mSearchList.
     */
    private int selectSearchPosition = 0;
    private int selectPosition=0;
    /**
     * When true, rows show the tick area and hide the grab button, and the bottom delete/transfer
     * bar is visible.
     */
    private boolean isEdit=false;
    /**
     * Keys of the map returned by getQueryTime.
     */
    private static final String KEY_START_TIME = "timeStart";
    private static final String KEY_END_TIME = "timeEnd";

    /**
     * Menu titles: initFilterList sets them as left titles and saxValue switches on them, so both
     * sides must use the same constant. FILTER_UNLIMITED is the title of the first entry in every
     * menu.
     */
    private static final String FILTER_STATUS = "线索状态";
    private static final String FILTER_EX_LEADING = "前负责人";
    private static final String FILTER_CREATOR = "创建人";
    private static final String FILTER_CREATE_TIME = "创建时间";
    private static final String FILTER_UPDATE_TIME = "更新于";
    private static final String FILTER_FACT_FOLLOW_TIME = "最新跟进时间";
    private static final String FILTER_TRANSFER_INTO_TIME = "最新转入时间";
    private static final String FILTER_SOURCE = "线索来源";
    private static final String FILTER_UNLIMITED = "不限";
    /**
     * Matched by name in sortItemClick and in the sort adapter, which shows letter icons only for
     * SORT_NAME and arrow icons for the time options.
     */
    private static final String SORT_NAME = "姓名";
    private static final String SORT_CREATE_TIME = "创建时间";
    private static final String SORT_UPDATE_TIME = "更新于";
    private static final String SORT_FACT_FOLLOW_TIME = "最新跟进时间";
    private static final String SORT_NEW_FOLLOW_TIME = "最新转入时间";
    /**
     * The search confirm branch in onClick switches on the name of the selected option, so these
     * must match the names added in initPopupWindows.
     */
    private static final String SEARCH_ALL = "全部";
    private static final String SEARCH_NO = "编号";
    private static final String SEARCH_NAME = "姓名";
    private static final String SEARCH_PHONE = "手机";
    private static final String SEARCH_BACKUP = "备注";

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_line_manager_pool;
    }

    /**
     * Binds views, builds the list, sort and search adapters, creates the popups and then sends
     * the first request. The popups are created before that request, so customerDataPopupWindow
     * already exists when filter menus are built from a response.
     */
    @Override
    public void initView() {

        new TitleBarHome(this, "线索池");
        initAnimation();
        mEmptyView = new EmptyView(this);
        mEmptyView.setTextColor(R.color.white);
        mEmptyView.setMessage(R.string.text_no_data);
        // Read once here and then sent unchanged with every later request.
        companyKey=SPUtils.Companion.getString(this, "companyKey", "");
        accountId=  SPUtils.Companion.getString(this, "accountId", "");
        //员工号
        String userJopId= SPUtils.Companion.getString(this, "user_jop_id_default","");
        // The title-bar button toggles batch mode; onClick switches its label between 批量操作 and 完成.
        mTvRight=findViewById(R.id.tvTvRight);
        mTvRight.setText("批量操作");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setOnClickListener(this);
        mTvFilter = findViewById(R.id.tv_activity_customer_line_manager_pool_filter);//条件选项
        mIvFilter = findViewById(R.id.iv_activity_customer_line_manager_pool_filter);//过滤图标
        mLlFilterBar = findViewById(R.id.ll_activity_customer_line_manager_pool_filter_bar);//过滤栏
        mLlLine = findViewById(R.id.ll_activity_customer_line_manager_pool_line);//菜单
        mLlLine.setOnClickListener(this);//菜单
        mLlFilter = findViewById(R.id.ll_activity_customer_line_manager_pool_filter);//条件
        mLlFilter.setOnClickListener(this);//条件
        mTvSort = findViewById(R.id.tv_activity_customer_line_manager_pool_sort);//排序
        mIvSort = findViewById(R.id.iv_activity_customer_line_manager_pool_sort);//排序图标
        mTvFilterBar = findViewById(R.id.tv_activity_customer_line_manager_pool_filter_bar);//过滤栏
        mIvSearch = findViewById(R.id. iv_activity_customer_line_manager_pool_search);//搜索图标
        mIvFilterBar = findViewById(R.id.iv_activity_customer_line_manager_pool_filter_bar);//过滤栏图标
        mLlSort = findViewById(R.id.ll_activity_customer_line_manager_pool_sort);//排序
        mLlSort.setOnClickListener(this);//排序
        mLlBottom = findViewById(R.id.ll_activity_customer_line_manager_pool_bottom);//底部
        mTvDelete= findViewById(R.id.tv_activity_customer_line_manager_pool_bottom_delete);//删除
        mTvDelete.setOnClickListener(this);//删除
        mTvTurn= findViewById(R.id.tv_activity_customer_line_manager_pool_bottom_turn);//转交
        mTvTurn.setOnClickListener(this);//转交
        mLlSearch = findViewById(R.id.ll_activity_customer_line_manager_pool_search);//搜索
        mLlSearch.setOnClickListener(this);//搜索
        mLlSearchBar = findViewById(R.id.ll_activity_customer_line_manager_pool_search_bar);//搜索栏
        mLlSearchBarFilter = findViewById(R.id.ll_activity_customer_line_manager_pool_search_bar_filter);//搜索筛选
        mLlSearchBarFilter.setOnClickListener(this);//搜索筛选
        mEtSearchBarFilter = findViewById(R.id.et_activity_customer_line_manager_pool_search_bar_filter);//搜索内容
        mIvSearchBarFilterClear = findViewById(R.id.iv_activity_customer_line_manager_pool_search_bar_filter_clear);//搜索清除
        mIvSearchBarFilterClear.setOnClickListener(this);//搜索清除
        mTvSearchBarFilterName = findViewById(R.id.tv_activity_customer_line_manager_pool_search_bar_filter);//搜索筛选条件
        mTvSearchBarFilterConfirm = findViewById(R.id.tv_activity_customer_line_manager_pool_search_bar_filter_confirm);//搜索确定
        mTvSearchBarFilterConfirm.setOnClickListener(this);//搜索确定
        mSmartRefresh = findViewById(R.id.smr_activity_customer_line_manager_pool);
        RecyclerView mRvActivityCustomerLineManagerPool = findViewById(R.id.rv_activity_customer_line_manager_pool);
        // Each row shows the clue name and the creation time, formatted as yyyy-MM-dd HH:mm only
        // when creatTime is not empty. The tick or empty-circle icon comes from the bean's own
        // isSelect flag.
        mAdapter = new BaseQuickAdapter<CustomerPoolBean, BaseViewHolder>(R.layout.item_activity_customer_line_manager_pool, mData) {
            @Override
            protected void convert(BaseViewHolder helper,CustomerPoolBean item) {
                helper.setText(R.id.tv_item_activity_customer_line_manager_pool_name,item.getClueName());//线索名
                helper.setText(R.id.tv_item_activity_customer_line_manager_pool_date, StringUtils.INSTANCE.isEmpty(item.getCreatTime())?"": DateUtils.INSTANCE.stampToDate(item.getCreatTime(), "yyyy-MM-dd HH:mm"));//日期
                helper.addOnClickListener(R.id.ll_tv_item_activity_customer_line_manager_pool);//编辑
                helper.addOnClickListener(R.id.tv_item_activity_customer_line_manager_pool_grab);//抢夺
                if(item.isSelect()){//选择
                    helper.setImageResource(R.id.iv_tv_item_activity_customer_line_manager_pool, R.drawable.icon_verification_success);
                }else{
                    helper.setImageResource(R.id.iv_tv_item_activity_customer_line_manager_pool, R.drawable.icon_radio_uncheck);
                }
                // Row layout depends on isEdit at bind time, so a full notify is needed after
                // isEdit changes for existing rows to switch mode.
                if(isEdit){
                    helper.setVisible(R.id.ll_tv_item_activity_customer_line_manager_pool,true);
                    helper.setVisible(R.id.tv_item_activity_customer_line_manager_pool_grab,false);
                }else{
                    helper.setGone(R.id.ll_tv_item_activity_customer_line_manager_pool,false);
                    helper.setVisible(R.id.tv_item_activity_customer_line_manager_pool_grab,true);
                }
            }
        };
        // selectPosition records the tapped row. The tick area flips that bean's selection, and
        // the grab button sends just this clue to the choose-person screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectPosition=position;
                switch (view.getId()){
                    // Selection lives on the bean, so it survives rebinding and scrolling but
                    // disappears when mData is cleared for a new query.
                    case R.id.ll_tv_item_activity_customer_line_manager_pool:
                        if(mData.get(position).isSelect()){
                            mData.get(position).setSelect(false);
                        }else{
                            mData.get(position).setSelect(true);
                        }
                        mAdapter.notifyItemChanged(position);
                        mAdapter.notifyItemRangeChanged(position,mData.size());
                        break;
                    // Builds a one-item list of clue id and modify time, the same shape the bottom
                    // transfer button builds for several clues. It opens the choose-person screen
                    // with key 1, the account bean and personList.
                    case R.id.tv_item_activity_customer_line_manager_pool_grab:
                        List<CustomerDataGrabBean> dataList=new ArrayList<>();
                        CustomerDataGrabBean item=new CustomerDataGrabBean();
                        item.setClueId(mData.get(position).getClueId());
                        item.setModifyTime(mData.get(position).getModifyTime());
                        dataList.add(item);
                        startActivity(new Intent(CustomerLineManagePoolActivity.this, CustomerDataChoosePersonActivity.class)
                                .putExtra("key",1)
                                .putExtra("customerDataJmpAccountBean",customerDataJmpAccountBean)
                                .putExtra("personList",personList)
                                .putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) dataList));
                        break;
                }
            }
        });
        // Tapping the row body opens the detail screen and passes the clue id under "key".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(CustomerLineManagePoolActivity.this, CustomerLineManagePoolDetailActivity.class)
                        .putExtra("customerDataJmpAccountBean",customerDataJmpAccountBean)
                        .putExtra("personList",personList)
                        .putExtra("key", mData.get(position).getClueId()));
            }
        });
        // Load-more asks for the next page with the current fields. Refresh clears the rows,
        // re-enables load-more and asks for page 1.
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so changeMode sends the new page number. onError
                // rolls it back if that load fails.
                pageNum++;
                changeMode();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared first because every response is appended to mData rather than replacing
                // it.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mSmartRefresh.setNoMoreData(false);
                pageNum = 1;
                changeMode();
                // The refresh indicator ends after 500 ms, independent of when the response
                // arrives.
                mSmartRefresh.finishRefresh(500);
            }
        });
        mRvActivityCustomerLineManagerPool.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvActivityCustomerLineManagerPool.setAdapter(mAdapter);
        // The selected option is shown in the primary colour with a tick and a direction icon
        // taken from its id. Unselected options are grey with both icons hidden.
        mSortAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_customer_data_sort, mSortList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                if (item.isSelect()) {
                    helper.setVisible(R.id.iv_item_popwindow_customer_data_sort_select, true);
                    helper.setText(R.id.tv_item_popwindow_customer_data_sort_name, item.getName());
                    helper.setTextColor(R.id.tv_item_popwindow_customer_data_sort_name, getResources().getColor(R.color.colorPrimary));
                    helper.setVisible(R.id.iv_item_popwindow_customer_data_sort_icon, true);
                    if(!StringUtils.INSTANCE.isEmpty(item.getName())){
                        if(SORT_NAME.equals(item.getName())){
                            if(item.getId().equals("1")){
                                helper.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_a);//正序
                            }else{
                                helper.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_z);//逆序
                            }
                        }else{
                            if(item.getId().equals("1")){
                                helper.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_down);//正序
                            }else{
                                helper.setImageResource(R.id.iv_item_popwindow_customer_data_sort_icon,R.drawable.icon_customer_sort_up);//逆序
                            }
                        }
                    }
                } else {
                    helper.setVisible(R.id.iv_item_popwindow_customer_data_sort_select, false);
                    helper.setText(R.id.tv_item_popwindow_customer_data_sort_name, item.getName());
                    helper.setTextColor(R.id.tv_item_popwindow_customer_data_sort_name, getResources().getColor(R.color.font_dark_light));
                    helper.setVisible(R.id.iv_item_popwindow_customer_data_sort_icon, false);
                }
            }
        };
        // A tap on a row's icon area flips that option's direction and applies it through
        // sortChildClick, bypassing the selection handling in the item listener.
        mSortAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sortChildClick(view, position);
            }
        });
        // Tapping the active option flips its direction between "1" and "2". Tapping another
        // unmarks the old one, resets its id to "1" and marks the new one with its stored id.
        // Example: 姓名 active with "2", tap 创建时间 holding "1": 姓名 becomes unselected with "1", and
        // creatTimeSort becomes "1".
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
                    // Skipped on the first pick, when no option is active yet.
                    if (-1 != selectSortPosition) {
                        mSortList.get(selectSortPosition).setSelect(false);
                        mSortList.get(selectSortPosition).setId("1");
                    }
                    mSortList.get(position).setSelect(true);
                }
                sortItemClick(position);
            }
        });
        // Only the text colour marks the selected search option.
        mSearchAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_customer_data_search, mSearchList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                if (item.isSelect()) {
                    helper.setText(R.id.tv_item_popwindow_customer_data_search_name, item.getName());
                    helper.setTextColor(R.id.tv_item_popwindow_customer_data_search_name, getResources().getColor(R.color.colorPrimary));
                } else {
                    helper.setText(R.id.tv_item_popwindow_customer_data_search_name, item.getName());
                    helper.setTextColor(R.id.tv_item_popwindow_customer_data_search_name, getResources().getColor(R.color.font_dark_light));
                }
            }
        };
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchItemClick(position);
            }
        });
        initPopupWindows();
        // First request: the same query fields changeMode sends, plus the employee number from
        // preferences, at page 1 with creatTimeSort "2".
        getPresenter().commonPoolData(companyKey,accountId,jopNum,userJopId,clueType,confirmStatu,clueLevel,clueState,personId,section,personIdOld,creator,creatTimeStart, creatTimeEnd,
                modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,
                nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,
                allQry,clueId,clueName,cluePhone,remark,
                pageSize, pageNum,searchlist,null);
    }
    /**
     * Moves the selection mark from the previous search option to the tapped one, shows its name
     * in the search bar and closes every popup. No request is sent until the confirm button is
     * tapped.
     */
    private void searchItemClick(int position) {
        mSearchList.get(selectSearchPosition).setSelect(false);
        mSearchList.get(position).setSelect(true);
        selectSearchPosition = position;
        mSearchAdapter.notifyDataSetChanged();
        mTvSearchBarFilterName.setText(mSearchList.get(position).getName());
        closeDialog();
    }

    /**
     * Offsets are in multiples of the view's own height: show goes from -1 to 0, hide from 0 to
     * -1.
     */
    private void initAnimation() {
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(500);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(500);
    }

    /**
     * Empties every field saxValue can write. It sends no request; the list reloads only on the
     * next OK in the filter popup.
     */
    private void  resetFilterConditions(){
        clueState="";personIdOld="";creator="";creatTimeStart="";creatTimeEnd="";
        modifyTimeStart="";modifyTimeEnd="";followTimeStart="";followTimeEnd="";
        poolTimeStart="";poolTimeEnd="";source="";
    }

    /**
     * Wires the filter popup's callbacks, then creates the sort and search popups and fills their
     * option lists in display order.
     */
    private void initPopupWindows() {
        customerDataPopupWindow = new CustomerDataPopupWindow(this);
        customerDataPopupWindow.setOnCustomerDataPopupWindowClickListener(new CustomerDataPopupWindow.OnCustomerDataPopupWindowClickListener() {
            @Override
            public void onOkClick(Map<Integer, Integer> mapCustomerDataPopupWindow) {
                // Menus absent from the map keep the field values they already had.
                if(mapCustomerDataPopupWindow.size()>0){
                    for(Integer leftPosition:mapCustomerDataPopupWindow.keySet()){
                        saxValue(mFilterList.get(leftPosition),mFilterList.get(leftPosition).getList().get(mapCustomerDataPopupWindow.get(leftPosition)));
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
                resetFilterConditions();
            }

            @Override
            public void onDismiss() {
                mTvFilter.setTextColor(getResources().getColor(R.color.font_dark_light));
                mIvFilter.setImageResource(R.drawable.icon_customer_filter_black);
            }
        });
        createSortPopupWindow();
        // Every sort option starts with direction id "1", and the add order below is the order
        // shown in the popup.
        DefaultPickBean defaultPickBeanName = new DefaultPickBean();
        defaultPickBeanName.setId("1");
        defaultPickBeanName.setName(SORT_NAME);
        DefaultPickBean defaultPickBeanCreate = new DefaultPickBean();
        defaultPickBeanCreate.setId("1");
        defaultPickBeanCreate.setName(SORT_CREATE_TIME);
        DefaultPickBean defaultPickBeanUpdate = new DefaultPickBean();
        defaultPickBeanUpdate.setId("1");
        defaultPickBeanUpdate.setName(SORT_UPDATE_TIME);
        DefaultPickBean defaultPickBeanFollow = new DefaultPickBean();
        defaultPickBeanFollow.setId("1");
        defaultPickBeanFollow.setName(SORT_FACT_FOLLOW_TIME);
        DefaultPickBean defaultPickBeanNew = new DefaultPickBean();
        defaultPickBeanNew.setId("1");
        defaultPickBeanNew.setName(SORT_NEW_FOLLOW_TIME);
        mSortList.add(defaultPickBeanName);
        mSortList.add(defaultPickBeanCreate);
        mSortList.add(defaultPickBeanUpdate);
        mSortList.add(defaultPickBeanFollow);
        mSortList.add(defaultPickBeanNew);
        mSortAdapter.setNewData(mSortList);
        createSearchPopupWindow();
        // Search options carry only a name, and none is marked selected at start even though
        // selectSearchPosition is 0.
        DefaultPickBean defaultPickBeanAll= new DefaultPickBean();
        defaultPickBeanAll.setName(SEARCH_ALL);
        DefaultPickBean defaultPickBeanNo= new DefaultPickBean();
        defaultPickBeanNo.setName(SEARCH_NO);
        DefaultPickBean defaultPickBeanNames = new DefaultPickBean();
        defaultPickBeanNames.setName(SEARCH_NAME);
        DefaultPickBean defaultPickBeanPhone = new DefaultPickBean();
        defaultPickBeanPhone.setName(SEARCH_PHONE);
        DefaultPickBean defaultPickBeanBackup = new DefaultPickBean();
        defaultPickBeanBackup.setName(SEARCH_BACKUP);
        mSearchList.add(defaultPickBeanAll);
        mSearchList.add(defaultPickBeanNo);
        mSearchList.add(defaultPickBeanNames);
        mSearchList.add(defaultPickBeanPhone);
        mSearchList.add(defaultPickBeanBackup);
        mSearchAdapter.setNewData(mSearchList);
    }

    /**
     * Acts only on the icon area. It flips the option's direction id and passes it to
     * sortItemClick, which records the position and writes the matching sort field.
     */
    private void sortChildClick(View view, int position) {
        if (view.getId() == R.id.ll_item_popwindow_customer_data_sort_icon) {
            if (mSortList.get(position).getId().equals("1")) {
                mSortList.get(position).setId("2");
            } else {
                mSortList.get(position).setId("1");
            }
            sortItemClick(position);
        }
    }

    /**
     * Writes the option's id into its sort field and empties the other four, so at most one sort
     * goes out. It then clears the rows, resets to page 1, closes the popups and sends the
     * request. Example: 更新于 with id "2" gives modifySort "2" and the other four "".
     */
    private void sortItemClick(int position) {
        DefaultPickBean defaultPickBean = mSortList.get(position);
        switch (defaultPickBean.getName()) {
            case SORT_NAME:
                nameSort=defaultPickBean.getId();
                creatTimeSort="";
                modifySort="";
                followTimeSort="";
                turnInto="";
                break;
            case SORT_CREATE_TIME:
                creatTimeSort=defaultPickBean.getId();
                nameSort="";
                modifySort="";
                followTimeSort="";
                turnInto="";
                break;
            case SORT_UPDATE_TIME:
                modifySort=defaultPickBean.getId();
                creatTimeSort="";
                nameSort="";
                followTimeSort="";
                turnInto="";
                break;
            case SORT_FACT_FOLLOW_TIME:
                followTimeSort=defaultPickBean.getId();
                creatTimeSort="";
                modifySort="";
                nameSort="";
                turnInto="";
                break;
            case SORT_NEW_FOLLOW_TIME:
                turnInto=defaultPickBean.getId();
                creatTimeSort="";
                modifySort="";
                followTimeSort="";
                nameSort="";
                break;
        }
        // Recorded so that the next item tap on this position counts as a direction flip in the
        // item listener.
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
     * Converts one chosen menu entry into query fields by switching on the menu title. 不限 empties
     * the fields; status, creator and source take the entry title; 前负责人 takes the entry name,
     * which holds the person id; the four time menus convert the entry id to a date range. A title
     * with no matching case changes nothing.
     */
    private void saxValue(CustomerDataLeftFilterBean leftBean,CustomerDataRightFilterBean rightBean) {
        switch (leftBean.getTitle()) {
            case FILTER_STATUS:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    clueState="";
                }else{
                    clueState=""+rightBean.getTitle();
                }
                break;
            case FILTER_EX_LEADING:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    personIdOld="";
                }else {
                    personIdOld=rightBean.getName();
                }
                break;
            case FILTER_CREATOR:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    creator="";
                }else{
                    creator=rightBean.getTitle();
                }
                break;
            case FILTER_CREATE_TIME:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    creatTimeStart="";
                    creatTimeEnd="";
                }else {
                    // Example: id 5 (上周) gives last week's Monday as start and Sunday as end, both
                    // in the FORMAT_YYYY_MM_DD format.
                    Map<String, String> map = getQueryTime(rightBean.getId());
                    creatTimeStart= map.get(KEY_START_TIME);
                    creatTimeEnd= map.get(KEY_END_TIME);
                }
                break;
            case FILTER_UPDATE_TIME:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    modifyTimeStart="";
                    modifyTimeEnd="";
                }else {
                    Map<String, String> map = getQueryTime(rightBean.getId());
                    modifyTimeStart= map.get(KEY_START_TIME);
                    modifyTimeEnd= map.get(KEY_END_TIME);
                }
                break;
            case FILTER_FACT_FOLLOW_TIME:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    followTimeStart="";
                    followTimeEnd="";
                }else {
                    Map<String, String> map = getQueryTime(rightBean.getId());
                    followTimeStart= map.get(KEY_START_TIME);
                    followTimeEnd= map.get(KEY_END_TIME);
                }
                break;
            case  FILTER_TRANSFER_INTO_TIME:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    poolTimeStart="";
                    poolTimeEnd="";
                }else {
                    Map<String, String> map = getQueryTime(rightBean.getId());
                    poolTimeStart= map.get(KEY_START_TIME);
                    poolTimeEnd= map.get(KEY_END_TIME);
                }
                break;
            case FILTER_SOURCE:
                if(rightBean.getTitle().equals(FILTER_UNLIMITED)){
                    source="";
                }else {
                    source=rightBean.getTitle();
                }
                break;
        }
    }

    /**
     * Converts a time-menu entry id into start and end strings stored under KEY_START_TIME and
     * KEY_END_TIME. Ids 2 to 8 follow the entry order from initFilterList: 当天, 昨天, 本周, 上周, 本月, 上月
     * and 最近三月. Any other id, including 1 for 不限, leaves both strings empty.
     */
    private Map<String, String> getQueryTime(int queryDateType) {
        Map<String, String> timeMap = new HashMap<>();
        String timeStart = "";
        String timeEnd = "";
        switch (queryDateType) {
            // Start and end are the same date, so the range covers one day.
            case 2:
                timeStart = DateUtils.INSTANCE.getGMT8Date(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), new Date());
                timeEnd = DateUtils.INSTANCE.getGMT8Date(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), new Date());
                break;
            case 3:
                timeStart = DateUtils.INSTANCE.getYesterday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                timeEnd = DateUtils.INSTANCE.getYesterday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            // Week ranges run from Monday to Sunday of the week containing today.
            case 4:
                timeStart = DateUtils.INSTANCE.getMondayOfThisWeek(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(),new Date());//本周一
                timeEnd = DateUtils.INSTANCE.getSundayOfThisWeek(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(),new Date());//本周日
                break;
            case 5:
                timeStart = DateUtils.INSTANCE.getLastWeekMonday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                timeEnd = DateUtils.INSTANCE.getLastWeekSunday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            case 6:
                timeStart = DateUtils.INSTANCE.getMinMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                timeEnd = DateUtils.INSTANCE.getMaxMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            case 7:
                timeStart = DateUtils.INSTANCE.getLastMinMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), 1);
                timeEnd = DateUtils.INSTANCE.getLastMaxMonthDate(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD());
                break;
            // The entry labelled 最近三月: start comes from getLastMonthDateStartWithToday with 2, and
            // the end is today.
            case 8:
                timeStart = DateUtils.INSTANCE.getLastMonthDateStartWithToday(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(), 2);
                timeEnd = DateUtils.INSTANCE.getGMT8Date(DateUtils.INSTANCE.getFORMAT_YYYY_MM_DD(),new Date());
                break;
        }
        timeMap.put(KEY_START_TIME, timeStart);
        timeMap.put(KEY_END_TIME, timeEnd);
        return timeMap;
    }
    /**
     * Shows the message. If a load-more is running, it steps pageNum back and ends the load as
     * failed, so the next load-more asks for the same page. Example: page 2 is loaded, load-more
     * raises pageNum to 3, the failure returns it to 2, and the retry requests 3 again.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
        if (mSmartRefresh != null && mSmartRefresh.isLoading()) {
            pageNum--;
            mSmartRefresh.finishLoadMore(false);
        }
    }

    /**
     * Full-width popup holding the sort list. Outside taps and the background view inside both
     * close it. On dismiss, the sort tab returns to the colour and icon it had before onClick
     * opened it.
     */
    private void createSortPopupWindow() {
        View sortView = LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_sort, null);
        mSortPopupWindow = new PopupWindow(this);
        mSortPopupWindow.setContentView(sortView);
        mSortPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSortPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSortPopupWindow.setOutsideTouchable(true);
        mSortPopupWindow.setFocusable(true);
        RecyclerView mRvPopwindowCustomerDataSort = sortView.findViewById(R.id.rv_popwindow_customer_data_sort);
        TextView mTvPopwindowCustomerDataSortBg = sortView.findViewById(R.id.tv_popwindow_customer_data_sort_bg);
        mTvPopwindowCustomerDataSortBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mRvPopwindowCustomerDataSort.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvPopwindowCustomerDataSort.setAdapter(mSortAdapter);
        mSortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSort.setTextColor(getResources().getColor(R.color.font_dark_light));
                mIvSort.setImageResource(R.drawable.icon_customer_sort_black);
            }
        });
    }

    /**
     * Same setup as the sort popup but for the search options; its dismiss listener does nothing.
     */
    private void createSearchPopupWindow() {
        View searchView = LayoutInflater.from(this).inflate(R.layout.popwindow_customer_data_search, null);
        mSearchPopupWindow = new PopupWindow(this);
        mSearchPopupWindow.setContentView(searchView);
        mSearchPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSearchPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSearchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mSearchPopupWindow.setOutsideTouchable(true);
        mSearchPopupWindow.setFocusable(true);
        TextView mTvPopwindowCustomerDataSearchBg = searchView.findViewById(R.id.tv_popwindow_customer_data_search_bg);
        mTvPopwindowCustomerDataSearchBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        RecyclerView mRvPopwindowCustomerDataSearch = searchView.findViewById(R.id.rv_popwindow_customer_data_search);
        mRvPopwindowCustomerDataSearch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvPopwindowCustomerDataSearch.setAdapter(mSearchAdapter);

        mSearchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    /**
     * Dismisses all three popups. Each field is null-checked because this runs from item handlers
     * and from onDestroy.
     */
    private void closeDialog() {
        if (customerDataPopupWindow != null) {
            customerDataPopupWindow.dismiss();
        }
        if (mSortPopupWindow != null) {
            mSortPopupWindow.dismiss();
        }

        if (mSearchPopupWindow != null) {
            mSearchPopupWindow.dismiss();
        }
    }

    /**
     * Dismisses any open popup as the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
    /**
     * Builds the eight filter menus in the order status, 前负责人, creator, the four time menus, then
     * source, and passes them to the filter popup. Each menu starts with a 不限 entry, followed by
     * server-supplied entries; the time menus get fixed entries with ids 1 to 8 that match
     * getQueryTime. It also appends to stateList, personList, contactsList and contactorList.
     */
    private void initFilterList(CustomerDataScreenClueDataBean.DataBean item) {

        CustomerDataLeftFilterBean filterMenu1 = new CustomerDataLeftFilterBean();
        // The status menu and its 不限 entry start selected; every other menu and entry starts
        // unselected.
        filterMenu1.setSelect(true);
        filterMenu1.setTitle(FILTER_STATUS);
        CustomerDataRightFilterBean right0 = new CustomerDataRightFilterBean();
        right0.setId(0);
        right0.setSelect(true);
        right0.setTitle(FILTER_UNLIMITED);

        List<CustomerDataRightFilterBean> rightList1 = new ArrayList<>();
        rightList1.add(right0);
        // A null or empty server list leaves the menu with only its 不限 entry.
        if(item.getStates()!=null&&item.getStates().size()>0){
            for(CustomerDataScreenClueDataBean.DataBean.StatesBean bean:item.getStates()){
                CustomerDataRightFilterBean right = new CustomerDataRightFilterBean();
                right.setSelect(false);
                right.setTitle(bean.getName());
                rightList1.add(right);

                DefaultPickBean defaultPickBean = new DefaultPickBean();
                defaultPickBean.setName(bean.getName());
                stateList.add(defaultPickBean);
            }
        }
        filterMenu1.setList(rightList1);
        //前负责人
        if(item.getPerson_section()!=null&&item.getPerson_section().size()>0){
            // Kept as a field because it is sent as an extra when opening the detail or
            // choose-person screen.
            personList.addAll(item.getPerson_section());
        }
        CustomerDataLeftFilterBean filterMenu2 = new CustomerDataLeftFilterBean();
        filterMenu2.setTitle(FILTER_EX_LEADING);
        filterMenu2.setSearch(true);
        CustomerDataRightFilterBean right2 = new CustomerDataRightFilterBean();
        right2.setSelect(false);
        right2.setTitle(FILTER_UNLIMITED);
        List<CustomerDataRightFilterBean> rightList2 = new ArrayList<>();
        rightList2.add(right2);
        if(item.getPerson_section()!=null&&item.getPerson_section().size()>0){
            for(CustomerDataPersonSectionBean bean:item.getPerson_section()){
                CustomerDataRightFilterBean right = new CustomerDataRightFilterBean();
                right.setSelect(false);
                // The person id goes into name and the person name into title, which is why
                // saxValue reads getName for personIdOld.
                right.setName(bean.getPersonId());
                right.setTitle(bean.getPersonName());
                rightList2.add(right);
            }
        }
        filterMenu2.setList(rightList2);

        CustomerDataLeftFilterBean filterMenu3 = new CustomerDataLeftFilterBean();
        filterMenu3.setTitle(FILTER_CREATOR);
        filterMenu3.setSearch(true);
        CustomerDataRightFilterBean right3 = new CustomerDataRightFilterBean();
        right3.setSelect(false);
        right3.setTitle(FILTER_UNLIMITED);
        List<CustomerDataRightFilterBean> rightList3 = new ArrayList<>();
        rightList3.add(right3);
        if(item.getCreator()!=null&&item.getCreator().size()>0){
            for(CustomerDataScreenClueDataBean.DataBean.CreatorBean bean:item.getCreator()){
                CustomerDataRightFilterBean right = new CustomerDataRightFilterBean();
                right.setSelect(false);
                right.setTitle(bean.getCreatorName());
                rightList3.add(right);
            }
        }
        filterMenu3.setList(rightList3);
        // Time entries are fixed. The id is what getQueryTime switches on, and the title is only
        // display text.
        CustomerDataLeftFilterBean filterMenu4 = new CustomerDataLeftFilterBean();
        filterMenu4.setTitle(FILTER_CREATE_TIME);
        CustomerDataRightFilterBean right4 = new CustomerDataRightFilterBean();
        right4.setId(1);
        right4.setSelect(false);
        right4.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean right5 = new CustomerDataRightFilterBean();
        right5.setId(2);
        right5.setSelect(false);
        right5.setTitle("当天");
        CustomerDataRightFilterBean right6 = new CustomerDataRightFilterBean();
        right6.setId(3);
        right6.setSelect(false);
        right6.setTitle("昨天");
        CustomerDataRightFilterBean right7 = new CustomerDataRightFilterBean();
        right7.setId(4);
        right7.setSelect(false);
        right7.setTitle("本周");
        CustomerDataRightFilterBean right8 = new CustomerDataRightFilterBean();
        right8.setId(5);
        right8.setSelect(false);
        right8.setTitle("上周");
        CustomerDataRightFilterBean right9 = new CustomerDataRightFilterBean();
        right9.setId(6);
        right9.setSelect(false);
        right9.setTitle("本月");
        CustomerDataRightFilterBean right10 = new CustomerDataRightFilterBean();
        right10.setId(7);
        right10.setSelect(false);
        right10.setTitle("上月");
        CustomerDataRightFilterBean right11 = new CustomerDataRightFilterBean();
        right11.setId(8);
        right11.setSelect(false);
        right11.setTitle("最近三月");
        List<CustomerDataRightFilterBean> rightList4 = new ArrayList<>();
        rightList4.add(right4);
        rightList4.add(right5);
        rightList4.add(right6);
        rightList4.add(right7);
        rightList4.add(right8);
        rightList4.add(right9);
        rightList4.add(right10);
        rightList4.add(right11);
        filterMenu4.setList(rightList4);
        CustomerDataLeftFilterBean filterMenu5 = new CustomerDataLeftFilterBean();
        filterMenu5.setTitle(FILTER_UPDATE_TIME);
        CustomerDataRightFilterBean right12 = new CustomerDataRightFilterBean();
        right12.setId(1);
        right12.setSelect(false);
        right12.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean right13 = new CustomerDataRightFilterBean();
        right13.setId(2);
        right13.setSelect(false);
        right13.setTitle("当天");
        CustomerDataRightFilterBean right14 = new CustomerDataRightFilterBean();
        right14.setId(3);
        right14.setSelect(false);
        right14.setTitle("昨天");
        CustomerDataRightFilterBean right15 = new CustomerDataRightFilterBean();
        right15.setId(4);
        right15.setSelect(false);
        right15.setTitle("本周");
        CustomerDataRightFilterBean right16 = new CustomerDataRightFilterBean();
        right16.setId(5);
        right16.setSelect(false);
        right16.setTitle("上周");
        CustomerDataRightFilterBean right17 = new CustomerDataRightFilterBean();
        right17.setId(6);
        right17.setSelect(false);
        right17.setTitle("本月");
        CustomerDataRightFilterBean right18 = new CustomerDataRightFilterBean();
        right18.setId(7);
        right18.setSelect(false);
        right18.setTitle("上月");
        CustomerDataRightFilterBean right19 = new CustomerDataRightFilterBean();
        right19.setId(8);
        right19.setSelect(false);
        right19.setTitle("最近三月");
        List<CustomerDataRightFilterBean> rightList5 = new ArrayList<>();
        rightList5.add(right12);
        rightList5.add(right13);
        rightList5.add(right14);
        rightList5.add(right15);
        rightList5.add(right16);
        rightList5.add(right17);
        rightList5.add(right18);
        rightList5.add(right19);
        filterMenu5.setList(rightList5);

        CustomerDataLeftFilterBean filterMenu6 = new CustomerDataLeftFilterBean();
        filterMenu6.setTitle(FILTER_FACT_FOLLOW_TIME);
        CustomerDataRightFilterBean right20 = new CustomerDataRightFilterBean();
        right20.setId(1);
        right20.setSelect(false);
        right20.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean right21 = new CustomerDataRightFilterBean();
        right21.setId(2);
        right21.setSelect(false);
        right21.setTitle("当天");
        CustomerDataRightFilterBean right22 = new CustomerDataRightFilterBean();
        right22.setId(3);
        right22.setSelect(false);
        right22.setTitle("昨天");
        CustomerDataRightFilterBean right23 = new CustomerDataRightFilterBean();
        right23.setId(4);
        right23.setSelect(false);
        right23.setTitle("本周");
        CustomerDataRightFilterBean right24 = new CustomerDataRightFilterBean();
        right24.setId(5);
        right24.setSelect(false);
        right24.setTitle("上周");
        CustomerDataRightFilterBean right25 = new CustomerDataRightFilterBean();
        right25.setId(6);
        right25.setSelect(false);
        right25.setTitle("本月");
        CustomerDataRightFilterBean right26 = new CustomerDataRightFilterBean();
        right26.setId(7);
        right26.setSelect(false);
        right26.setTitle("上月");
        CustomerDataRightFilterBean right27 = new CustomerDataRightFilterBean();
        right27.setId(8);
        right27.setSelect(false);
        right27.setTitle("最近三月");
        List<CustomerDataRightFilterBean> rightList6 = new ArrayList<>();
        rightList6.add(right20);
        rightList6.add(right21);
        rightList6.add(right22);
        rightList6.add(right23);
        rightList6.add(right24);
        rightList6.add(right25);
        rightList6.add(right26);
        rightList6.add(right27);
        filterMenu6.setList(rightList6);

        CustomerDataLeftFilterBean filterMenu7 = new CustomerDataLeftFilterBean();
        filterMenu7.setTitle(FILTER_TRANSFER_INTO_TIME);
        CustomerDataRightFilterBean right28 = new CustomerDataRightFilterBean();
        right28.setId(1);
        right28.setSelect(false);
        right28.setTitle(FILTER_UNLIMITED);
        CustomerDataRightFilterBean right29 = new CustomerDataRightFilterBean();
        right29.setId(2);
        right29.setSelect(false);
        right29.setTitle("当天");
        CustomerDataRightFilterBean right30 = new CustomerDataRightFilterBean();
        right30.setId(3);
        right30.setSelect(false);
        right30.setTitle("昨天");
        CustomerDataRightFilterBean right31 = new CustomerDataRightFilterBean();
        right31.setId(4);
        right31.setSelect(false);
        right31.setTitle("本周");
        CustomerDataRightFilterBean right32 = new CustomerDataRightFilterBean();
        right32.setId(5);
        right32.setSelect(false);
        right32.setTitle("上周");
        CustomerDataRightFilterBean right33 = new CustomerDataRightFilterBean();
        right33.setId(6);
        right33.setSelect(false);
        right33.setTitle("本月");
        CustomerDataRightFilterBean right34 = new CustomerDataRightFilterBean();
        right34.setId(7);
        right34.setSelect(false);
        right34.setTitle("上月");
        CustomerDataRightFilterBean right35 = new CustomerDataRightFilterBean();
        right35.setId(8);
        right35.setSelect(false);
        right35.setTitle("最近三月");
        List<CustomerDataRightFilterBean> rightList7 = new ArrayList<>();
        rightList7.add(right28);
        rightList7.add(right29);
        rightList7.add(right30);
        rightList7.add(right31);
        rightList7.add(right32);
        rightList7.add(right33);
        rightList7.add(right34);
        rightList7.add(right35);
        filterMenu7.setList(rightList7);

        CustomerDataLeftFilterBean filterMenu8 = new CustomerDataLeftFilterBean();
        filterMenu8.setTitle(FILTER_SOURCE);
        CustomerDataRightFilterBean right36 = new CustomerDataRightFilterBean();
        right36.setId(1);
        right36.setSelect(false);
        right36.setTitle(FILTER_UNLIMITED);
        List<CustomerDataRightFilterBean> rightList8 = new ArrayList<>();
        rightList8.add(right36);
        if(item.getSource()!=null&&item.getSource().size()>0){
            for(CustomerDataScreenClueDataBean.DataBean.SourceBean bean:item.getSource()){
                CustomerDataRightFilterBean right = new CustomerDataRightFilterBean();
                right.setSelect(false);
                right.setTitle(bean.getName());
                rightList8.add(right);
            }
        }
        filterMenu8.setList(rightList8);
        // This add order defines the menu indices that onOkClick's map uses as keys.
        mFilterList.add(filterMenu1);
        mFilterList.add(filterMenu2);
        mFilterList.add(filterMenu3);
        mFilterList.add(filterMenu4);
        mFilterList.add(filterMenu5);
        mFilterList.add(filterMenu6);
        mFilterList.add(filterMenu7);
        mFilterList.add(filterMenu8);
        customerDataPopupWindow.setNewData(mFilterList);

       //联络方式
        if(item.getContacts()!=null&&item.getContacts().size()>0){
           for(CustomerDataScreenClueDataBean.DataBean.ContactsBean bean:item.getContacts()){
               DefaultPickBean defaultPickBean = new DefaultPickBean();
               defaultPickBean.setName(bean.getName());
               contactsList.add(defaultPickBean);
           }
       }
        //联系人
        if(item.getContactor()!=null&&item.getContactor().size()>0){
            for(CustomerDataScreenClueDataBean.DataBean.ContactorBean bean:item.getContactor()){
                DefaultPickBean defaultPickBean = new DefaultPickBean();
                defaultPickBean.setName(bean.getName());
                contactorList.add(defaultPickBean);
            }
        }

    }
    /**
     * Routes clicks for the filter, sort and search tabs, the search bar, the batch-mode button
     * and the bottom delete and transfer actions.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Highlights the filter tab while its popup is open; the popup's onDismiss puts the
            // tab back.
            case R.id.ll_activity_customer_line_manager_pool_filter:
                mTvFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvFilter.setImageResource(R.drawable.icon_customer_filter_blue);
                customerDataPopupWindow.showAsDropDown(mLlFilterBar);
                break;
            case R.id.ll_activity_customer_line_manager_pool_sort:
                mTvSort.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvSort.setImageResource(R.drawable.icon_customer_sort_blue);
                mSortPopupWindow.showAsDropDown(mLlFilterBar);
                break;
            case  R.id.ll_activity_customer_line_manager_pool_search_bar_filter:
                mSearchPopupWindow.showAsDropDown(mLlSearchBar);
                break;
            // Showing slides the bar in with mShowAction. Hiding sets it GONE at once, without an
            // animation.
            case  R.id.ll_activity_customer_line_manager_pool_search:
                if (isShowSearch) {
                    mIvSearch.setImageResource(R.drawable.icon_customer_search_black);
                    mLlSearchBar.setVisibility(View.GONE);
                } else {
                    mIvSearch.setImageResource(R.drawable.icon_customer_search_blue);
                    mLlSearchBar.startAnimation(mShowAction);
                    mLlSearchBar.setVisibility(View.VISIBLE);
                }
                isShowSearch = !isShowSearch;
                break;
            // Clears only the typed text; no request is sent.
            case R.id.iv_activity_customer_line_manager_pool_search_bar_filter_clear:
                mEtSearchBarFilter.setText("");
                break;
            // Leaving batch mode clears every row's selection, so no ticks carry into the next
            // batch. Entering it only redraws rows so they switch to the tick area.
            case R.id.tvTvRight:
                if(isEdit){
                    isEdit=false;
                    mTvRight.setText("批量操作");
                    mLlBottom.setVisibility(View.GONE);
                    for(int i=0;i<mData.size();i++){
                        mData.get(i).setSelect(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    isEdit=true;
                    mTvRight.setText("完成");
                    mLlBottom.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Collects ids of ticked rows and sends one delete request per id. With nothing
            // ticked, it shows a toast and sends nothing.
            case R.id.tv_activity_customer_line_manager_pool_bottom_delete:
                List<String> clueIds = new ArrayList<>();
                for (CustomerPoolBean bean : mData) {
                    if (bean.isSelect()) {
                        clueIds.add(bean.getClueId());
                    }
                }
                if (clueIds.size() == 0) {
                    showToast("选择的线索不能为空！");
                    return;
                }
                for (String id : clueIds) {
                    getPresenter().cClueDeleClue(companyKey, id);
                }
                break;
            // Packs each ticked row's id and modify time and opens the choose-person screen with
            // the same extras the single-row grab uses.
            case R.id.tv_activity_customer_line_manager_pool_bottom_turn:
                List<CustomerDataGrabBean> list=new ArrayList<>();
                for(CustomerPoolBean bean:mData){
                    if(bean.isSelect()){
                        CustomerDataGrabBean customerDataGrabBean =new CustomerDataGrabBean();
                        customerDataGrabBean.setClueId(bean.getClueId());
                        customerDataGrabBean.setModifyTime(bean.getModifyTime());
                        list.add(customerDataGrabBean);
                    }
                }
                if(list.size()==0){
                    showToast("选择的线索不能为空！");
                    return;
                }
                startActivity(new Intent(CustomerLineManagePoolActivity.this, CustomerDataChoosePersonActivity.class)
                        .putExtra("key",1)
                        .putExtra("customerDataJmpAccountBean",customerDataJmpAccountBean)
                        .putExtra("personList",personList)
                        .putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list));
                break;
            // Reads the text only when the field is not empty, puts it into the field for the
            // active search option, empties the others and reloads from page 1. Example: option 手机
            // with text 138 gives cluePhone "138", the other four "", and an emptied searchlist.
            case R.id.tv_activity_customer_line_manager_pool_search_bar_filter_confirm:
                String nameInfo="";
                if(!StringUtils.INSTANCE.isEmpty(mEtSearchBarFilter)){
                    nameInfo=mEtSearchBarFilter.getText().toString();
                }
                switch (mSearchList.get(selectSearchPosition).getName()) {
                    case SEARCH_ALL:
                        allQry=nameInfo;
                        clueName="";
                        clueId="";
                        cluePhone="";
                        remark="";
                        // For 全部, the text goes into allQry and these four field names are
                        // appended to searchlist.
                        searchlist.add("clueName");
                        searchlist.add("clueId");
                        searchlist.add("cluePhone");
                        searchlist.add("remark");
                        break;
                    case SEARCH_NO:
                        clueId=nameInfo;
                        clueName="";
                        allQry="";
                        cluePhone="";
                        remark="";
                        searchlist.clear();
                        break;
                    case SEARCH_NAME:
                        clueName=nameInfo;
                        allQry="";
                        clueId="";
                        cluePhone="";
                        remark="";
                        searchlist.clear();
                        break;
                    case SEARCH_PHONE:
                        cluePhone=nameInfo;
                        clueName="";
                        clueId="";
                        allQry="";
                        remark="";
                        searchlist.clear();
                        break;
                    case SEARCH_BACKUP:
                        remark=nameInfo;
                        clueName="";
                        clueId="";
                        cluePhone="";
                        allQry="";
                        searchlist.clear();
                        break;
                }
                mData.clear();
                mAdapter.notifyDataSetChanged();
                mSmartRefresh.setNoMoreData(false);
                pageNum = 1;
                changeMode();
                break;

        }
    }

    /**
     * Contract callback with no work on this screen.
     */
    @Override
    public void showBChatPubscribe(PubscribeDataBean result) {

    }

    @Override
    public void showCInfoToMember(CommonBean result) {

    }

    @Override
    public void showCInfoToSea(CommonBean result) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean result) {

    }

    @Override
    public void showCInfoPostClue(CommonBean result) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean result) {

    }

    @Override
    public void showCluePostClue(CommonBean result) {

    }

    /**
     * Called once per delete response, so deleting three clues shows three toasts and triggers
     * three refreshes.
     */
    @Override
    public void showClueDeleClue(CommonBean result) {
        showToast(result.msg);
        mSmartRefresh.autoRefresh();
    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean result) {

    }

    @Override
    public void showClueModifyClue(CommonBean result) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean result) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean result) {

    }

    @Override
    public void showClueToCustomer(CommonBean result) {

    }

    @Override
    public void showClueToOther(CommonBean result) {

    }

    @Override
    public void showClueToPool(CommonBean result) {

    }

    /**
     * Appends the page to mData, ends the load-more indicator and shows the empty view if no rows
     * exist. A null result or null data leaves everything untouched.
     */
    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean result) {
        if(result!=null&&result.getData()!=null){
            mData.addAll(result.getData().getList());
            mAdapter.setNewData(mData);
            mSmartRefresh.finishLoadMore();
            // Example with total 20: on page 1, 20 * 1 >= 20, so load-more is switched off after
            // the first page.
            if (pageSize * pageNum >= result.getData().getTotal()){
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
            setEmptyView();
        }
    }
    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean result) {

    }
    @Override
    public void showCPoolGrabClue(CommonBean result) {

    }
    /**
     * Stores the account bean later passed to other screens; a null result or null data keeps the
     * previous value.
     */
    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean result) {
        if(result!=null&&result.getData()!=null){
            customerDataJmpAccountBean=result.getData();
        }
    }
    /**
     * Handles a combined response in this order: pool page, account bean, screening data. For each
     * part present, error code "-6" triggers token-invalid handling and any code other than "0"
     * goes to onError; both return at once, so later parts are skipped. Example: if the account
     * part fails, the page already appended stays, but no filter menus are built.
     */
    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean result) {
        if(result!=null){
            if(result.getCustomerPoolListDataBean()!=null){
                if("-6".equals(result.getCustomerPoolListDataBean().getError_code())){
                    onTokenInvalid(R.string.token_invalid_prompt);
                    return;
                }
                if (!"0".equals(result.getCustomerPoolListDataBean().getError_code())) {
                    onError(result.getCustomerPoolListDataBean().msg);
                    return;
                }
                if(result.getCustomerPoolListDataBean().getData()!=null){
                    mData.addAll(result.getCustomerPoolListDataBean().getData().getList());
                    mAdapter.setNewData(mData);
                    mSmartRefresh.finishLoadMore();
                    if (pageSize * pageNum >= result.getCustomerPoolListDataBean().getData().getTotal()){
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs even when the page data is null, so an empty list still gets its empty
                // view.
                setEmptyView();
            }
            if(result.getCustomerDataJmpAccountDataBean()!=null){
                if("-6".equals(result.getCustomerDataJmpAccountDataBean().getError_code())){
                    onTokenInvalid(R.string.token_invalid_prompt);
                    return;
                }
                if (!"0".equals(result.getCustomerDataJmpAccountDataBean().getError_code())) {
                    onError(result.getCustomerDataJmpAccountDataBean().msg);
                    return;
                }
                if(result.getCustomerDataJmpAccountDataBean().getData()!=null){
                    showClueGetJmpAccount(result.getCustomerDataJmpAccountDataBean());
                }
            }
            if(result.getCustomerDataScreenClueDataBean()!=null){
                if("-6".equals(result.getCustomerDataScreenClueDataBean().getError_code())){
                    onTokenInvalid(R.string.token_invalid_prompt);
                    return;
                }
                if (!"0".equals(result.getCustomerDataScreenClueDataBean().getError_code())) {
                    onError(result.getCustomerDataScreenClueDataBean().msg);
                    return;
                }
                if(result.getCustomerDataScreenClueDataBean().getData()!=null){
                    initFilterList(result.getCustomerDataScreenClueDataBean().getData());
                }
            }
        }
    }
    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean result) {

    }
    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean result) {

    }
    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean result) {

    }
    @Override
    public void showCrClueIntoFollow(CommonBean result) {

    }
    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean result) {

    }
    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean result) {

    }
    @Override
    public void showCrHomeIndex(CustomerIndexDataBean result) {

    }
    /**
     * Attaches the empty view only when no rows are loaded; nothing in this class removes it.
     */
    private void setEmptyView() {
        if (mData.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }
    /**
     * Sends every query field with the current pageNum and pageSize. All reload and load-more
     * paths go through here, so a new query field must be added both here and to the first request
     * in initView.
     */
    private void changeMode(){
        getPresenter().cCPoolCluePool(companyKey,accountId,jopNum,clueType,confirmStatu,clueLevel,clueState,personId,section,personIdOld,creator,creatTimeStart, creatTimeEnd,
                modifyTimeStart,modifyTimeEnd,followTimeStart,followTimeEnd,poolTimeStart,poolTimeEnd,source,
                nameSort,creatTimeSort,modifySort,followTimeSort,turnInto,
                allQry,clueId,clueName,cluePhone,remark,
                pageSize, pageNum,searchlist,null);
    }
}
