/*
 * Lets the user pick one stock-check order number from a server-loaded list, optionally narrowed
 * by store through a drop-down filter. The int extra "key" sets the mode. In mode 0 the bar code
 * passed in is added to the chosen order through the presenter, and the result opens a success or
 * failure screen. Any other mode opens the online scan screen for the chosen order, or first
 * offers to resume an earlier check that a preference flag marks as not uploaded. All orders live
 * in mData and the visible rows in mOrderList; the filter rebuilds the visible rows from mData,
 * and a pull-to-refresh clears both lists and reloads.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.ui.jewelApp.stockcheck.success.StockCheckSuccessActivity;
import com.elmeren.jqz.widgets.EmptyView;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog;
import com.elmeren.jqz.widgets.dialog.PopupDialog;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.data.model.stockCheck.OnlineStockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckBarCodeDataBean;
import com.fenvinix.store.data.model.stockCheck.StockCheckOnlineDataBean;
import com.fenvinix.store.data.model.stockCheck.StockOrderNoBean;
import com.fenvinix.store.data.model.stockCheck.StockOrderNoDataBean;
import com.fenvinix.store.stockCheck.StockCheckContract;
import com.fenvinix.store.stockCheck.StockCheckPresenter;
import com.fenvinix.store.stockCheck.bean.StockCheckQueryBarCodeDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

/**
 * Activity that shows the order list and its store filter and acts as the presenter's view;
 * selection state lives in the fields below and is reset on refresh.
 */
public class OnlineStockCheckingActivity extends BaseMvpActivity<StockCheckPresenter> implements
        StockCheckContract.View, View.OnClickListener {
    private EmptyView mEmptyView;
    private TextView tvTvRight;
    private RecyclerView mRvOrders;
    private TextView mTvStore;
    private View topLine;
    private SmartRefreshLayout mSrRefresh;
    private PopupWindow mPopupWindow;
    private BaseQuickAdapter<StockOrderNoBean, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mFilterAdapter;
    /**
     * Every order from the latest load; the store filter always rebuilds the visible rows from
     * this list.
     */
    private List<StockOrderNoBean> mData = new ArrayList<>();
    /**
     * Rows currently shown by mAdapter; it holds the same bean objects as mData, either all of
     * them or those of one store.
     */
    private List<StockOrderNoBean> mOrderList = new ArrayList<>();
    /**
     * Store-name filter entries plus a final TAG_ALL entry, rebuilt after each load.
     */
    private List<DefaultPickBean> filterList = new ArrayList<>();
    private PopupDialog mDialog;
    /**
     * Index in filterList of the highlighted entry, or -1 before any load.
     */
    private int selectFilterPosition = -1;
    /**
     * Index in mOrderList of the ticked row, or -1 when none; it is reset whenever the visible
     * rows change.
     */
    private int selectPosition = -1;
    private String TAG_ALL = "全部";
    /**
     * Order number sent on confirm; confirm refuses to go on while it is empty.
     */
    private String stockOrderNo;
    private String shopName = "";
    /**
     * Mode read from the "key" extra; 0 selects the add-bar-code flow and any other value the
     * online check flow.
     */
    private int type = 0;
    private ConfirmCancelDialog mConfirmCancelDialog;
    private String barCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_choose_order_no;
    }

    @Override
    public void initView() {
        // type 0: add the passed bar code to a chosen order; otherwise start an online check
        type = getIntent().getExtras().getInt("key");
        // barCode is read only in mode 0, and confirm uses it only on that branch.
        if (type == 0) barCode = getIntent().getExtras().getString("data");

        new TitleBarHome(this, "选择单号");
        mEmptyView = new EmptyView(AppContextUtils.Companion.getContext());
        mEmptyView.setMessage(R.string.text_no_data);

        tvTvRight = findViewById(R.id.tvTvRight);
        tvTvRight.setText("确定");
        tvTvRight.setOnClickListener(this);
        tvTvRight.setVisibility(View.VISIBLE);

        mRvOrders = findViewById(R.id.rv_activity_stock_choose_order_no_recycler_view);
        topLine = findViewById(R.id.top_activity_stock_choose_order_no);
        mTvStore = findViewById(R.id.tv_activity_stock_choose_order_no_store);
        mTvStore.setText("筛选店面");
        mTvStore.setOnClickListener(this);

        // The adapter is backed directly by mOrderList, so changing that list and calling
        // notifyDataSetChanged updates the rows.
        mAdapter = new BaseQuickAdapter<StockOrderNoBean, BaseViewHolder>(R.layout.item_activity_stock_choose_order_no, mOrderList) {
            @Override
            protected void convert(BaseViewHolder holder, StockOrderNoBean item) {
                holder.setText(R.id.tv_activity_stock_choose_order_no_name, item.getOrderNo() + "  " + item.getStoreName());
                if (item.isSelect()) {
                    holder.setImageResource(R.id.iv_activity_stock_choose_order_no_check, R.drawable.icon_checked);
                } else {
                    holder.setImageResource(R.id.iv_activity_stock_choose_order_no_check, R.drawable.icon_uncheck);
                }
                // Registering both child views routes their taps to the child-click listener below
                // instead of a whole-row click.
                holder.addOnClickListener(R.id.iv_activity_stock_choose_order_no_check);
                holder.addOnClickListener(R.id.tv_activity_stock_choose_order_no_area);
            }
        };

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_activity_stock_choose_order_no_check) {
                    // Tapping the already ticked row does nothing.
                    if (selectPosition == position) return;
                    // Clearing flags over mData instead of mOrderList also unticks orders hidden
                    // by the filter, because both lists share the same bean objects.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelect(false);
                    }
                    mOrderList.get(position).setSelect(true);
                    selectPosition = position;
                    stockOrderNo = mOrderList.get(position).getOrderNo();
                    shopName = mOrderList.get(position).getStoreName();
                    mAdapter.notifyDataSetChanged();
                } else if (id == R.id.tv_activity_stock_choose_order_no_area) {
                    openDialog(mOrderList.get(position));
                }
            }
        });

        mRvOrders.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvOrders.setAdapter(mAdapter);

        mFilterAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_pop_stock_order_no_filter, filterList) {
            @Override
            protected void convert(BaseViewHolder holder, DefaultPickBean item) {
                holder.setText(R.id.tv_item_pop_stock_order_no_filter, item.getName());
                if (item.isSelect()) {
                    holder.setTextColor(R.id.tv_item_pop_stock_order_no_filter, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setTextColor(R.id.tv_item_pop_stock_order_no_filter, getResources().getColor(R.color.color_font_medium));
                }
            }
        };
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking the already highlighted filter entry leaves the list unchanged.
                if (selectFilterPosition == position) return;
                if (selectFilterPosition != -1) {
                    filterList.get(selectFilterPosition).setSelect(false);
                }
                filterList.get(position).setSelect(true);
                selectFilterPosition = position;
                mFilterAdapter.notifyDataSetChanged();

                // Example: with mData holding A (Store1), B (Store2) and C (Store1), picking
                // Store1 leaves rows A and C, and picking TAG_ALL restores all three.
                mOrderList.clear();
                // Row positions change after filtering, so the old ticked index no longer applies.
                selectPosition = -1;
                String shopName = filterList.get(position).getName();
                mTvStore.setText(shopName);
                if (filterList.get(position).getName().equals(TAG_ALL)) {
                    mOrderList.addAll(mData);
                } else {
                    for (StockOrderNoBean bean : mData) {
                        if (bean.getStoreName().equals(shopName)) {
                            mOrderList.add(bean);
                        }
                    }
                }
                // setNewData receives the same list object, so this mainly makes the adapter
                // redraw.
                mAdapter.setNewData(mOrderList);
                // Closes the filter popup once a choice is made.
                closeDialog();
            }
        });

        mSrRefresh = findViewById(R.id.sr_activity_stock_choose_order_no);
        mSrRefresh.setEnableRefresh(true);
        mSrRefresh.setEnableLoadMore(false);
        mSrRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // All three lists are cleared before the reload because the load callbacks append
                // to them instead of replacing them.
                mOrderList.clear();
                filterList.clear();
                mData.clear();
                // The same mode choice as the first load decides which list is requested again.
                if (type == 0) {
                    getPresenter().getOrderNoList();
                } else {
                    getPresenter().requestOrderList();
                }

                // The selection and order number are dropped, so confirm will ask for a new pick;
                // selectFilterPosition is set again when the new data arrives.
                mTvStore.setText("全部");
                selectPosition = -1;
                stockOrderNo = "";
                shopName = "";
                mFilterAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                // Ends the refresh animation after a 2000 ms delay; it does not wait for the
                // request to finish.
                refreshLayout.finishRefresh(2000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // The popup is built before any data arrives; it shares mFilterAdapter, so later loads
        // fill it without rebuilding the popup.
        createPopUpWindow();

        if (type == 0) {
            getPresenter().getOrderNoList();
        } else {
            // A stored flag of "1" means an earlier online check was left unfinished, so the user
            // is asked about it before any list is loaded. The default "0" skips the prompt.
            String upload = SPUtils.Companion.getString(this, "stock_check_online", "0");
            if ("1".equals(upload)) {
                // The unfinished order number comes from preferences, with "-1" as the default,
                // and the prompt text shows it.
                stockOrderNo = SPUtils.Companion.getString(this, "stock_check_online_no", "-1");
                openNotUploadDialog();
            } else {
                getPresenter().requestOrderList();
            }
        }
    }

    private void openNotUploadDialog() {
        mConfirmCancelDialog = new ConfirmCancelDialog(this, true);
        mConfirmCancelDialog.setParameter("", false, "您上次盘点单号[" + stockOrderNo + "]数据未上传，是否继续？", true,
                "取消", true, "确定", true);
        mConfirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                // Declining drops the saved order number and falls back to loading the list for a
                // fresh choice.
                stockOrderNo = "";
                closeDialog();
                getPresenter().requestOrderList();
            }

            @Override
            public void onConfirm() {
                closeDialog();
                // The scan screen gets the string "1" here and "0" from confirm, which separates
                // resuming a saved order from starting a newly picked one.
                startActivity(new Intent(OnlineStockCheckingActivity.this, NewStockOnLineScanActivity.class).putExtra("data",
                        stockOrderNo).putExtra("key", "1"));
                finish();
            }
        });
        mConfirmCancelDialog.show();
    }

    @Override
    public void onError(String msg) {
        // Errors keep whatever rows are already loaded and show the empty view only if nothing was
        // loaded.
        showToast(msg);
        setEmptyView();
    }

    @Override
    public void showListOnlineStockCheckOrders(StockOrderNoDataBean data) {
        if (data != null && data.getData() != null) {
            mData.addAll(data.getData());
            mOrderList.addAll(data.getData());
            mAdapter.setNewData(mOrderList);
            // Saving is skipped when the server returns no orders.
            if (mOrderList.size()>0) LitePal.saveAll(mOrderList);
            // The set removes repeated store names, so each store appears once in the filter;
            // HashSet iteration order is not defined, so the order of the entries can change
            // between loads.
            Set<String> set = new HashSet<>();
            for (StockOrderNoBean bean : mData) {
                set.add(bean.getStoreName());
            }

            for (String s : set) {
                DefaultPickBean pickBean = new DefaultPickBean();
                pickBean.setName(s);
                pickBean.setSelect(false);
                filterList.add(pickBean);
            }

            // TAG_ALL is added last and starts highlighted, which is why selectFilterPosition
            // points at the final index.
            DefaultPickBean defaultPickBean = new DefaultPickBean();
            defaultPickBean.setName(TAG_ALL);
            defaultPickBean.setSelect(true);
            filterList.add(defaultPickBean);
            selectFilterPosition = filterList.size() - 1;
            mFilterAdapter.setNewData(filterList);
        }

        setEmptyView();
    }

    @Override
    public void showOrderNoList(StockOrderNoDataBean data) {
        if (data != null && data.getData() != null) {
            mData.addAll(data.getData());
            mOrderList.addAll(data.getData());
            mAdapter.setNewData(mOrderList);
            Set<String> set = new HashSet<>();
            for (StockOrderNoBean bean : mData) {
                set.add(bean.getStoreName());
            }

            for (String s : set) {
                DefaultPickBean pickBean = new DefaultPickBean();
                pickBean.setName(s);
                pickBean.setSelect(false);
                filterList.add(pickBean);
            }

            DefaultPickBean defaultPickBean = new DefaultPickBean();
            defaultPickBean.setName(TAG_ALL);
            defaultPickBean.setSelect(true);
            filterList.add(defaultPickBean);
            selectFilterPosition = filterList.size() - 1;
            mFilterAdapter.setNewData(filterList);
        }

        setEmptyView();
    }

    private void setEmptyView() {
        // The empty view is attached only when nothing was loaded; the adapter shows it while its
        // list is empty.
        if (mData.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    public void showListStockCheckBarCode(OnlineStockCheckBarCodeDataBean data) {

    }

    @Override
    public void showAddBarCode(boolean success, StockCheckBarCodeDataBean data) {
        if (success) {
            // On success every locally stored bar-code record is deleted before the success screen
            // opens.
            LitePal.deleteAll(StockCheckBarCodeBean.class);
            startActivity(new Intent(OnlineStockCheckingActivity.this, StockCheckSuccessActivity.class).putExtra("key", 0));
        } else {
            // The failed bar codes are copied into an ArrayList so they can travel as an intent
            // extra, along with the chosen store name.
            ArrayList<StockCheckBarCodeBean> listCode = new ArrayList<>(data.getData());
            startActivity(new Intent(OnlineStockCheckingActivity.this, StockUploadFailActivity.class)
                    .putExtra("data", listCode)
                    .putExtra("key", shopName));
        }
        // Both outcomes finish this screen, so the user does not come back to the order picker.
        finish();
    }

    @Override
    public void showUpdateOnlineStockCheck(StockCheckOnlineDataBean data) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_activity_stock_choose_order_no_store) {
            // The filter is blocked until at least one order has loaded, since the filter entries
            // come only from loaded data.
            if (mData.size() < 1) {
                showToast("请先创建单号！");
                return;
            }
            // The popup drops down beneath topLine, covering the list area.
            mPopupWindow.showAsDropDown(topLine);
        } else if (id == R.id.tvTvRight) {
            confirm();
        }
    }

    private void confirm() {
        // An empty order number, as after a refresh or a declined resume prompt, stops the flow
        // with a prompt to pick an order.
        if (StringUtils.isEmpty(stockOrderNo)) {
            showToast("请选择单号！");
            return;
        }
        if (type == 0) {
            // The user's stored job id is sent with the bar code; when none is stored, the given
            // default text is sent instead.
            getPresenter().addBarCode(stockOrderNo, shopName, barCode, SPUtils.Companion.getString(this, "user_jop_id_default", "未知"));
        } else {
            // The online check flow only passes the order number on; nothing is sent to the server
            // here.
            startActivity(new Intent(this, NewStockOnLineScanActivity.class).putExtra("data", stockOrderNo).putExtra("key", "0"));
            finish();
        }
    }

    private void createPopUpWindow() {
        View popWindow = LayoutInflater.from(this).inflate(R.layout.pop_stock_order_no_filter, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(popWindow);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable and focusable makes the popup
        // close on a tap outside it or on the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        RecyclerView rvFilter = popWindow.findViewById(R.id.rv_pop_stock_order_no_filter);
        TextView tvFilterCancel = popWindow.findViewById(R.id.tv_pop_stock_order_no_filter);
        rvFilter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvFilter.setAdapter(mFilterAdapter);

        tvFilterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void openDialog(StockOrderNoBean bean) {
        // Each tap builds a new detail dialog, replacing the reference that closeDialog dismisses.
        mDialog = new PopupDialog(this, R.layout.dialog_stock_choose_order_no_area, true);
        TextView tvCode = mDialog.findViewById(R.id.tv_dialog_stock_choose_order_no_code);
        TextView tvOk = mDialog.findViewById(R.id.tv_dialog_stock_choose_order_no_ok);
        TextView tvArea = mDialog.findViewById(R.id.tv_dialog_stock_choose_order_no_area);
        tvArea.setText("范围：" + bean.getArea());
        tvCode.setText(bean.getOrderNo() + " " + bean.getStoreName());
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        mDialog.show();
    }

    public void closeDialog() {
        // Dismisses the filter popup, the detail dialog and the resume prompt if each one was ever
        // created; it is shared by every close button and by onDestroy.
        if (mPopupWindow != null) mPopupWindow.dismiss();
        if (mDialog != null) mDialog.dismiss();
        if (mConfirmCancelDialog != null) mConfirmCancelDialog.closeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the open windows here keeps them from outliving the activity's window.
        closeDialog();
    }

    @Override
    public void showStockCheckQueryBarCode(StockCheckQueryBarCodeDataBean data) {

    }
}
