/*
 * Shows a paged list of log records and lets the user filter it by date, by a large and a small
 * category, and by three text fields, each chosen in its own drop-down popup window. initView
 * wires the views and builds the adapters, seeds the date options, creates the popups and then
 * asks the presenter for commonCategory, whose combined reply comes back through
 * showCommonCategory with the first page and both category lists. Every filter change goes through
 * changeModeQuery, which resets paging and the list before calling onlineQueryLogRecord. Load-more
 * increments pageNum, showOnlineQueryLogRecord appends each page, and onError rolls the page
 * number back. All filter state lives in the shared fields time, logLargeType, logSmallType,
 * detailOperation, explain and operator.
 */
package com.elmeren.jqz.ui.jewelQuery.logquery;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.elmeren.jqz.R;
import com.elmeren.jqz.widgets.EmptyView;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.base.tools.StringUtils;
import com.fenvinix.store.data.model.logQuery.CommonCategoryLogZipBean;
import com.fenvinix.store.data.model.logQuery.LogCategoryDataBean;
import com.fenvinix.store.data.model.logQuery.LogQueryDataBean;
import com.fenvinix.store.query.logQuery.LogQueryContract;
import com.fenvinix.store.query.logQuery.LogQueryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LogQueryActivity extends BaseMvpActivity<LogQueryPresenter> implements LogQueryContract.View, View.OnClickListener {

    private LinearLayout mLlBack;
    private TextView mTvTile;
    private TextView mTvRight;
    private ImageView mIvCategoryRight, mIvCategoryBottom;
    private RelativeLayout mRlQueryCategory;
    private ImageView mIvDateRight, mIvDateBottom;
    private RelativeLayout mRlQueryDate;
    private ImageView mIvMoreRight, mIvMoreBottom;
    private RelativeLayout mRlQueryMore;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSrRefresh;
    private BaseQuickAdapter<LogQueryDataBean.LogQueryBean.ListBean.DataListBean, BaseViewHolder> mAdapter;
    /**
     * Backing list shared by mAdapter; changeModeQuery clears it and showOnlineQueryLogRecord
     * appends to it, so it holds every page loaded since the last filter change.
     */
    private List<LogQueryDataBean.LogQueryBean.ListBean.DataListBean> mList = new ArrayList<>();
    private View topLine;
    private EmptyView mEmptyView;

    /**
     * Query date in yyyy-MM-dd form; it stays empty until initData sets today, and the date popup
     * overwrites it.
     */
    private String time = "";
    /**
     * One-based page counter; load-more raises it, while changeModeQuery and the initial request
     * start from 1.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each request; showOnlineQueryLogRecord also multiplies it by pageNum to
     * detect the last page.
     */
    private int pageSize = 20;

    private PopupWindow mCategoryPopupWindow;//类型筛选PopupWindow
    private PopupWindow mDatePopupWindow;//日期选择PopupWindow
    private PopupWindow mMorePopupWindow;//更多筛选PopupWindow
    /**
     * Header text inside the date popup; assigned only in createDatePopUpWindow, so it is null
     * before that runs.
     */
    private TextView tvDate;

    /**
     * 直接传给后台 不展示用
     */
    private String logLargeType = "";
    private String logSmallType = "";
    /**
     * These three text filters change only when the More popup's OK or reset button is pressed,
     * and they are sent with every log query.
     */
    private String detailOperation = "";
    private String explain = "";
    private String operator = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_query;
    }

    @Override
    public void initView() {
        // Order matters here. initToolbar must run before initData, which writes mTvRight. The
        // filter adapters must exist before initData calls setNewData and before the popups attach
        // them. createDatePopUpWindow must run before any date tap, because it assigns tvDate.
        initEmptyView();
        initToolbar();
        mIvCategoryRight = findViewById(R.id.iv_activity_log_query_category_01);
        mIvCategoryBottom = findViewById(R.id.iv_activity_log_query_category_02);
        mRlQueryCategory = findViewById(R.id.rl_activity_log_query_category);
        mIvDateRight = findViewById(R.id.iv_activity_log_query_date_01);
        mIvDateBottom = findViewById(R.id.iv_activity_log_query_date_02);
        mRlQueryDate = findViewById(R.id.rl_activity_log_query_date);
        mIvMoreRight = findViewById(R.id.iv_activity_log_query_more_01);
        mIvMoreBottom = findViewById(R.id.iv_activity_log_query_more_02);
        mRlQueryMore = findViewById(R.id.rl_activity_log_query_more);
        topLine = findViewById(R.id.line_activity_log_query);
        mRecyclerView = findViewById(R.id.rv_activity_log_query);
        mSrRefresh = (SmartRefreshLayout) findViewById(R.id.sr_activity_log_query);
        mRlQueryMore.setOnClickListener(this);
        mRlQueryDate.setOnClickListener(this);
        mRlQueryCategory.setOnClickListener(this);
        initRvMain();
        initDateFilterAdapter();
        initCategoryBigFilterAdapter();
        initCategorySmallFilterAdapter();
        initRefreshLayout();
        initData();
        createDatePopUpWindow();
        createCategoryPopUpWindow();
        createMorePopUpWindow();
        // The first request carries only the date set by initData plus page 1; category and text
        // filters are not part of this call.
        getPresenter().commonCategory(time,pageNum,pageSize);
    }
    private void initEmptyView() {
        // The empty view is attached to mAdapter only by setEmptyView, when mList has no rows.
        mEmptyView = new EmptyView(this);
        mEmptyView.setMessage(R.string.text_no_data);
    }
    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        // The back and title views are resolved through the R class of the com.tordatro.table
        // package, while the right-hand text uses this app's R; mTvRight shows the chosen date as
        // MM.dd.
        mLlBack = findViewById(com.tordatro.table.R.id.llBack);
        mLlBack.setOnClickListener(this);
        mTvTile = findViewById(com.tordatro.table.R.id.tvTitle);
        mTvRight = findViewById(R.id.tvTvRight);
        mTvTile.setText("日志查询");
    }

    private void initRvMain() {
        mAdapter = new BaseQuickAdapter<LogQueryDataBean.LogQueryBean.ListBean.DataListBean, BaseViewHolder>(R.layout.item_activity_log_query, mList) {
            @Override
            protected void convert(BaseViewHolder helper, LogQueryDataBean.LogQueryBean.ListBean.DataListBean item) {
                // The record time is rendered as time of day only, so the day comes from the
                // active date filter.
                helper.setText(R.id.tv_activity_log_query_item_time, DateUtils.INSTANCE.stampToDate(String.valueOf(item.getTime()), "HH:mm:ss"));
                helper.setText(R.id.tv_activity_log_query_item_user, item.getOperator());
                helper.setText(R.id.tv_activity_log_query_item_big, item.getLogLargeType());
                helper.setText(R.id.tv_activity_log_query_item_small, item.getLogSmallType());
                helper.setText(R.id.tv_activity_log_query_item_control, item.getDetailOperation());
                // When explain is empty the label still shows the remark prefix, followed by
                // nothing.
                helper.setText(R.id.tv_activity_log_query_item_description, "备注：" + (!StringUtils.INSTANCE.isEmpty(item.getExplain()) ? item.getExplain() : ""));

                // Striping uses the position set in showOnlineQueryLogRecord, which is the index
                // within its own page. With pageSize 20, row 19 ends page one at odd and row 20
                // restarts at 0, so the alternation holds across pages.
                if (item.getPosition() % 2 == 0) {
                    helper.setBackgroundColor(R.id.ll_activity_log_query_item, getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundColor(R.id.ll_activity_log_query_item, getResources().getColor(R.color.color_bg));
                }
            }
        };
        // Rows slide in from the bottom, and isFirstOnly(false) replays the animation whenever a
        // row is bound, not only on its first appearance.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 按日期筛选适配器
     */
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mDateFilterAdapter;
    private List<DefaultPickBean> filterDateList = new ArrayList<>();
    /**
     * Index of the highlighted date option; it starts at 0, matching the today option that
     * initData marks selected.
     */
    private int selectDateFilterPosition = 0;

    private void initDateFilterAdapter() {
        mDateFilterAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterDateList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                helper.setText(R.id.tv_item_popwindow_query_style, item.getName());
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, getResources().getColor(R.color.blue_4591ff));
                    helper.setVisible(R.id.iv_item_popwindow_query_style, true);
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray);
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, getResources().getColor(R.color.font_dark_light));
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false);
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5);
                }
            }
        };
        mDateFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the option that is already selected returns early, so no duplicate
                // query is sent, unless the position is 3.
                if (selectDateFilterPosition == position && position != 3) {
                    return;
                }
                // Clearing the old flag before setting the new one keeps exactly one option marked
                // for convert to highlight.
                if (selectDateFilterPosition != -1) {
                    filterDateList.get(selectDateFilterPosition).setSelect(false);
                }
                filterDateList.get(position).setSelect(true);
                selectDateFilterPosition = position;
                // Each case formats the same day twice: yyyy-MM-dd for the popup header and the
                // query, MM.dd for the toolbar. It then refetches from page 1 through
                // changeModeQuery. Positions 0, 1 and 2 match the order in which initData adds
                // today, yesterday and the day before.
                switch (position) {
                    case 1:
                        String time1 = DateUtils.INSTANCE.getYesterday("yyyy-MM-dd");
                        String time1MonthDay = DateUtils.INSTANCE.getYesterday("MM.dd");
                        tvDate.setText(time1);
                        mTvRight.setText(time1MonthDay);
                        time = time1;
                        changeModeQuery();
                        break;
                    case 2:
                        String time2 = DateUtils.INSTANCE.getTheDayBeforeYesterday("yyyy-MM-dd");
                        String time2MonthDay = DateUtils.INSTANCE.getTheDayBeforeYesterday("MM.dd");
                        tvDate.setText(time2);
                        mTvRight.setText(time2MonthDay);
                        time = time2;
                        changeModeQuery();
                        break;
                    case 0:
                        String time0 = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
                        String time0MonthDay = DateUtils.INSTANCE.getGMT8Date("MM.dd");
                        tvDate.setText(time0);
                        mTvRight.setText(time0MonthDay);
                        time = time0;
                        changeModeQuery();
                        break;
                }
                // Redraws the selection marks, then dismisses every popup, including this one.
                mDateFilterAdapter.notifyDataSetChanged();
                closeDialog();
            }
        });
    }

    /**
     * 日志分类大分类适配器
     */
    private BaseQuickAdapter<LogCategoryDataBean.LogCategoryBean, BaseViewHolder> mCategoryBigFilterAdapter;
    private List<LogCategoryDataBean.LogCategoryBean> filterCategoryBigList = new ArrayList<>();
    /**
     * Index of the highlighted large category; position 0 is the synthetic entry added in
     * showCommonCategory.
     */
    private int selectCategoryBigFilterPosition = 0;

    private void initCategoryBigFilterAdapter() {
        mCategoryBigFilterAdapter = new BaseQuickAdapter<LogCategoryDataBean.LogCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_category_big, filterCategoryBigList) {
            @Override
            protected void convert(BaseViewHolder helper, LogCategoryDataBean.LogCategoryBean item) {
                helper.setText(R.id.tv_item_popwindow_query_category_big, item.getName());
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_category_big, getResources().getColor(R.color.blue_4591ff));
                    helper.setVisible(R.id.view_item_popwindow_query_category_big, true);
                    helper.setBackgroundColor(R.id.ll_item_popwindow_query_category_big, getResources().getColor(R.color.white));
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_category_big, getResources().getColor(R.color.font_dark_light));
                    helper.setVisible(R.id.view_item_popwindow_query_category_big, false);
                    helper.setBackgroundColor(R.id.ll_item_popwindow_query_category_big, getResources().getColor(R.color.color_bg));
                }
            }
        };
        mCategoryBigFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a large category only moves the highlight. No query is sent until a
                // small category is tapped, and that handler reads this selection.
                if (selectCategoryBigFilterPosition == position) return;

                if (selectCategoryBigFilterPosition != -1) {
                    filterCategoryBigList.get(selectCategoryBigFilterPosition).setSelect(false);
                }
                filterCategoryBigList.get(position).setSelect(true);
                selectCategoryBigFilterPosition = position;
                mCategoryBigFilterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 日志分类小分类适配器
     */
    private BaseQuickAdapter<LogCategoryDataBean.LogCategoryBean, BaseViewHolder> mCategorySmallFilterAdapter;
    private List<LogCategoryDataBean.LogCategoryBean> filterCategorySmallList = new ArrayList<>();
    private int selectCategorySmallFilterPosition = 0;

    /**
     * The small-category list is filled once in showCommonCategory and does not change with the
     * highlighted large category.
     */
    private void initCategorySmallFilterAdapter() {
        mCategorySmallFilterAdapter = new BaseQuickAdapter<LogCategoryDataBean.LogCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategorySmallList) {
            @Override
            protected void convert(BaseViewHolder helper, LogCategoryDataBean.LogCategoryBean item) {
                helper.setText(R.id.tv_item_popwindow_query_style, item.getName());
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, getResources().getColor(R.color.blue_4591ff));
                    helper.setVisible(R.id.iv_item_popwindow_query_style, true);
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray);
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, getResources().getColor(R.color.font_dark_light));
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false);
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5);
                }
            }
        };
        mCategorySmallFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A repeat tap is not ignored here, so tapping the same small category sends the
                // query again.
                if (selectCategorySmallFilterPosition != -1) {
                    filterCategorySmallList.get(selectCategorySmallFilterPosition).setSelect(false);
                }
                filterCategorySmallList.get(position).setSelect(true);
                selectCategorySmallFilterPosition = position;
                mCategorySmallFilterAdapter.notifyDataSetChanged();
                // Both ids are read at this moment, so the large type comes from whatever large
                // entry is highlighted now; the synthetic first entries carry an empty id.
                logLargeType = filterCategoryBigList.get(selectCategoryBigFilterPosition).getId();
                logSmallType = filterCategorySmallList.get(selectCategorySmallFilterPosition).getId();
                changeModeQuery();
                closeDialog();
            }
        });
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is turned off and onRefresh is empty, so only load-more drives paging
        // from this layout.
        mSrRefresh.setEnableRefresh(false);
        mSrRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, onError steps it back so
                // the next load-more asks for the same page again.
                pageNum++;
                // Load-more resends all current filter fields, so each page matches the filters
                // that produced the first one.
                getPresenter().onlineQueryLogRecord(logLargeType, logSmallType, time, detailOperation, explain, operator, pageNum, pageSize);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Three date options in fixed order, 0 today, 1 yesterday, 2 the day before; the click
        // handler's switch relies on these indices.
        DefaultPickBean mode0 = new DefaultPickBean();
        mode0.setName("当天");
        mode0.setSelect(true);
        DefaultPickBean mode1 = new DefaultPickBean();
        mode1.setName("昨天");
        mode1.setSelect(false);
        DefaultPickBean mode2 = new DefaultPickBean();
        mode2.setName("前天");
        mode2.setSelect(false);

        filterDateList.add(mode0);
        filterDateList.add(mode1);
        filterDateList.add(mode2);
        // Passes the same list instance the adapter was built with, so later setSelect calls on
        // its items show up after a notify.
        mDateFilterAdapter.setNewData(filterDateList);
        selectDateFilterPosition = 0;
        String todayTime = DateUtils.INSTANCE.getGMT8Date("yyyy-MM-dd");
        String todayMonthDay = DateUtils.INSTANCE.getGMT8Date("MM.dd");
        // Only the toolbar date is set here; tvDate is still null because the date popup is
        // created after initData.
        mTvRight.setText(todayMonthDay);
        time = todayTime;
    }

    @Override
    public void showCommonCategory(CommonCategoryLogZipBean logZipBean) {
        // The combined reply carries the first log page and both category lists; each part is
        // applied only when present.
        if(logZipBean != null){
            if(logZipBean.getLogQueryDataBean() != null){
                showOnlineQueryLogRecord(logZipBean.getLogQueryDataBean());
            }

            // Category lists are built only when the large-category data and the small-category
            // bean are both present; if the small data is null, the small list holds just the
            // synthetic entry.
            if(logZipBean.getLogCategoryDataBeanBig() != null && logZipBean.getLogCategoryDataBeanBig().getData() != null
                    && logZipBean.getLogCategoryDataBeanSmall() != null){
                /**
                 * 日志大分类
                 */
                LogCategoryDataBean.LogCategoryBean bigType = new LogCategoryDataBean.LogCategoryBean();
                bigType.setName("全部");
                bigType.setId("");
                bigType.setSelect(true);
                // A synthetic entry with an empty id goes first and starts selected, so index 0 is
                // the default selection in both lists.
                filterCategoryBigList.add(bigType);
                selectCategoryBigFilterPosition = 0;
                filterCategoryBigList.addAll(logZipBean.getLogCategoryDataBeanBig().getData());

                /**
                 * 日志小分类
                 */
                LogCategoryDataBean.LogCategoryBean smallType = new LogCategoryDataBean.LogCategoryBean();
                smallType.setName("全部");
                smallType.setId("");
                smallType.setSelect(true);
                filterCategorySmallList.add(smallType);
                selectCategorySmallFilterPosition = 0;
                if (logZipBean.getLogCategoryDataBeanSmall().getData() != null) {
                    filterCategorySmallList.addAll(logZipBean.getLogCategoryDataBeanSmall().getData());
                }

                // The adapters already wrap these same lists, so setNewData and the notify calls
                // redraw them with the new entries and selection.
                mCategoryBigFilterAdapter.setNewData(filterCategoryBigList);
                mCategorySmallFilterAdapter.setNewData(filterCategorySmallList);
                mCategoryBigFilterAdapter.notifyDataSetChanged();
                mCategorySmallFilterAdapter.notifyDataSetChanged();
            }


        }
        // Runs even when the reply is null, so a failed or empty first load still shows the empty
        // message.
        setEmptyView();
    }
    private void setEmptyView() {
        // The empty view is attached only while mList is empty; rows added later take its place.
        if(mList.size() == 0){
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void showOnlineQueryLogRecord(LogQueryDataBean logQueryDataBean) {
        // Only the first element of getList() is read, and each of its records gets its index
        // within that page before being appended to mList.
        if (logQueryDataBean != null && logQueryDataBean.getData() != null && logQueryDataBean.getData().getList() != null) {
            if (!logQueryDataBean.getData().getList().isEmpty()) {
            for (int i = 0; i < logQueryDataBean.getData().getList().get(0).getDataList().size(); i++) {
                LogQueryDataBean.LogQueryBean.ListBean.DataListBean dataListBean = logQueryDataBean.getData().getList().get(0).getDataList().get(i);
                dataListBean.setPosition(i);
                mList.add(dataListBean);
            }
            }
            // Passes mList itself, which already holds all earlier pages plus the new rows, then
            // ends the load-more spinner.
            mAdapter.setNewData(mList);
            mSrRefresh.finishLoadMore();
            // End of data is reached when pages times size covers the total: pageSize 20, pageNum
            // 3 and total 55 give 60 >= 55, so load-more stops; with total 61 it stays enabled.
            if (pageSize * pageNum >= logQueryDataBean.getData().getTotal()) {
                mSrRefresh.finishLoadMoreWithNoMoreData();
            }
        }
        setEmptyView();
    }

    @Override
    public void onError(String errorMessage) {
        // pageNum is decremented only above 1 so that it never drops below the first page.
        showToast(errorMessage);
        if (pageNum > 1) {
            pageNum--;
        }
        // Passing false ends the load-more spinner as a failed load.
        mSrRefresh.finishLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back button, the three filter tabs, and the OK and reset buttons
        // inside the More popup.
        switch (v.getId()) {
            case com.tordatro.table.R.id.llBack:
                finish();
                break;
            case R.id.rl_activity_log_query_category:
                // Each tab opens its popup under topLine, flips its arrow up, shows its bottom
                // indicator and hides topLine; the popup's dismiss listener reverses all of this.
                mCategoryPopupWindow.showAsDropDown(topLine);
                mIvCategoryRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvCategoryBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_log_query_date:
                mDatePopupWindow.showAsDropDown(topLine);
                mIvDateRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvDateBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_activity_log_query_more:
                mMorePopupWindow.showAsDropDown(topLine);
                mIvMoreRight.setImageResource(R.drawable.icon_arrow_up_small_2);
                mIvMoreBottom.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_popwindow_query_more_ok:
                // The text inputs are read only on OK, so text typed and then dismissed without OK
                // does not affect queries.
                detailOperation = mEtPopwindowQueryMoreDetailOperation.getText().toString();
                explain = mEtPopwindowQueryMoreExplain.getText().toString();
                operator = mEtPopwindowQueryMoreOperator.getText().toString();

                changeModeQuery();
                closeDialog();
                break;
            case R.id.tv_popwindow_query_more_reset:
                // Reset clears the stored filters and the inputs but sends no query and leaves the
                // popup open; the cleared values apply on the next query.
                detailOperation = "";
                explain = "";
                operator = "";
                mEtPopwindowQueryMoreDetailOperation.setText("");
                mEtPopwindowQueryMoreExplain.setText("");
                mEtPopwindowQueryMoreOperator.setText("");
                break;
        }
    }

    /**
     * These inputs live in the More popup and are assigned in createMorePopUpWindow, so they are
     * null before it runs.
     */
    private EditText mEtPopwindowQueryMoreOperator;
    private EditText mEtPopwindowQueryMoreDetailOperation;
    private EditText mEtPopwindowQueryMoreExplain;


    /**
     * 创建筛选Popupwindow
     */
    private void createDatePopUpWindow() {
        View topView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_date, null);
        // A background drawable plus outside-touchable lets a tap outside the popup dismiss it,
        // and focusable lets it take touch focus from the activity.
        mDatePopupWindow = new PopupWindow(this);
        mDatePopupWindow.setContentView(topView);
        mDatePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDatePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mDatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mDatePopupWindow.setOutsideTouchable(true);
        mDatePopupWindow.setFocusable(true);
        RecyclerView mRecyclerViewPopDate = topView.findViewById(R.id.recyclerView_popwindow_query_date);
        TextView mTvBg = topView.findViewById(R.id.tv_popwindow_query_date_bg);
        tvDate = topView.findViewById(R.id.tv_popwindow_query_date);

        // Three columns fit the three date options on one row.
        mRecyclerViewPopDate.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewPopDate.setAdapter(mDateFilterAdapter);
        // A tap on the popup's background area closes every popup.
        mTvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//pop窗口关闭时恢复箭头和分割线
            @Override
            public void onDismiss() {
                mIvDateRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvDateBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 创建类型筛选Popupwindow
     */
    private void createCategoryPopUpWindow() {
        View topView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_category, null);
        mCategoryPopupWindow = new PopupWindow(this);
        mCategoryPopupWindow.setContentView(topView);
        mCategoryPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mCategoryPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mCategoryPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mCategoryPopupWindow.setOutsideTouchable(true);
        mCategoryPopupWindow.setFocusable(true);
        // The large categories form a vertical list on one side, and the small categories form a
        // two-column grid.
        RecyclerView mRecyclerViewPopBig = topView.findViewById(R.id.recyclerView_popwindow_query_category_big);
        RecyclerView mRecyclerViewPopSmall = topView.findViewById(R.id.recyclerView_popwindow_query_category_small);
        TextView mTvBg = topView.findViewById(R.id.tv_popwindow_query_category_bg);

        mRecyclerViewPopBig.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewPopBig.setAdapter(mCategoryBigFilterAdapter);

        mRecyclerViewPopSmall.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerViewPopSmall.setAdapter(mCategorySmallFilterAdapter);

        mTvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        mCategoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//pop窗口关闭时恢复箭头和分割线
            @Override
            public void onDismiss() {
                mIvCategoryRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvCategoryBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 创建更多筛选Popupwindow
     */
    private void createMorePopUpWindow() {
        View topView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_more_log, null);
        mMorePopupWindow = new PopupWindow(this);
        mMorePopupWindow.setContentView(topView);
        mMorePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mMorePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setFocusable(true);
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the keyboard open for the three
        // text inputs and resize the popup instead of covering it.
        mMorePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mEtPopwindowQueryMoreOperator = topView.findViewById(R.id.et_popwindow_query_more_operator);
        mEtPopwindowQueryMoreDetailOperation = topView.findViewById(R.id.et_popwindow_query_more_detailOperation);
        mEtPopwindowQueryMoreExplain = topView.findViewById(R.id.et_popwindow_query_more_explain);

        TextView mTvReset = topView.findViewById(R.id.tv_popwindow_query_more_reset);
        TextView mTvOk = topView.findViewById(R.id.tv_popwindow_query_more_ok);
        TextView mTvBg = topView.findViewById(R.id.tv_popwindow_query_more_bg);

        // OK and reset are routed to the activity's onClick, where the text filters are applied or
        // cleared.
        mTvReset.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mMorePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mMorePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mTvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mMorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//pop窗口关闭时恢复箭头和分割线
            @Override
            public void onDismiss() {
                mIvMoreRight.setImageResource(R.drawable.icon_arrow_down_solid_white);
                mIvMoreBottom.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 关闭搜索
     */
    public void closeDialog() {
        // Every popup is dismissed whichever one is open; the null checks cover calls made before
        // the popups are created.
        if (mDatePopupWindow != null) {
            mDatePopupWindow.dismiss();
        }
        if (mCategoryPopupWindow != null) {
            mCategoryPopupWindow.dismiss();
        }
        if (mMorePopupWindow != null) {
            mMorePopupWindow.dismiss();
        }
    }

    /**
     * 更改查询条件后，重新请求数据
     */
    private void changeModeQuery() {
        // Clearing the no-more-data flag re-enables load-more after an earlier last page.
        // Resetting to page 1 and clearing the list removes the old rows before the reply arrives,
        // and the query then sends every current filter field.
        mSrRefresh.resetNoMoreData();
        pageNum = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getPresenter().onlineQueryLogRecord(logLargeType, logSmallType, time, detailOperation, explain, operator, pageNum, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open popup as the activity is destroyed.
        closeDialog();
    }
}
