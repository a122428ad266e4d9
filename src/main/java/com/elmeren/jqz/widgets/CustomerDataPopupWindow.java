/*
 * Drives a two-pane filter popup: the left list holds categories, the right list shows the options
 * of the selected category, with a search box header for categories flagged as searchable. A pick
 * sets the select flag on the option object itself and is recorded in newData as category index to
 * index within that category's full option list, while oldData keeps the set confirmed by the last
 * OK. OK copies newData into oldData and reports it, Cancel restores flags and newData from
 * oldData, and Reset clears every pick. Callers feed categories through setNewData and open it
 * with showAsDropDown.
 */
package com.elmeren.jqz.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.jqz.R;
import com.fenvinix.store.data.model.customerData.CustomerDataLeftFilterBean;
import com.fenvinix.store.data.model.customerData.CustomerDataRightFilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomerDataPopupWindow implements View.OnClickListener {

    private PopupWindow mPopUpWindow; //展示PopupWindow的控件
    /**
     * Sits inside a header view that is attached to the right list only while a searchable
     * category is selected; created once in createAdapter and reused.
     */
    private EditText mEtSearch;   //和右边的header一起
    private Context mContext;

    private List<CustomerDataLeftFilterBean> mLeftList = new ArrayList<>();   //左边的集合
    /**
     * Backs the right adapter directly, as it is passed to the adapter and to each setNewData
     * call, so clearing or filling it changes what is shown; it may be a filtered subset of
     * mRightData.
     */
    private List<CustomerDataRightFilterBean> mRightList = new ArrayList<>();  //右边的集合
    /**
     * Holds the same option objects as the selected category's list, so select flags set through
     * it are also seen through mLeftList.
     */
    private List<CustomerDataRightFilterBean> mRightData = new ArrayList<>(); //右边的完整数据源（搜索从此数据源过滤）

    private BaseQuickAdapter<CustomerDataLeftFilterBean, BaseViewHolder> mLeftFilterAdapter;
    private BaseQuickAdapter<CustomerDataRightFilterBean, BaseViewHolder> mRightFilterAdapter;

    /**
     * Confirmed picks as of the last OK: key is the category index in mLeftList, value the
     * option's index in that category's getList(); Cancel restores from it.
     */
    private Map<Integer, Integer> oldData = new HashMap<>();
    /**
     * Pending picks in the same key and value form; put overwrites the key, so each category holds
     * at most one pick.
     */
    private Map<Integer, Integer> newData = new HashMap<>();

    /**
     * Index into mRightList, which may be filtered, of the last clicked option; set back to 0 when
     * the category changes.
     */
    private int selectRightPosition = 0;
    /**
     * Index in mLeftList of the highlighted category, used as the key when a pick is recorded.
     */
    private int selectLeftPosition = 0;

    private OnCustomerDataPopupWindowClickListener onCustomerDataPopupWindowClickListener;

    public void setOnCustomerDataPopupWindowClickListener(OnCustomerDataPopupWindowClickListener onCustomerDataPopupWindowClickListener) {
        this.onCustomerDataPopupWindowClickListener = onCustomerDataPopupWindowClickListener;
    }

    /**
     * Adapters are built first because createPopUpWindow hands them to the RecyclerViews; in the
     * other order those views would get null adapters.
     */
    public CustomerDataPopupWindow(Context mContext) {
        this.mContext = mContext;

        //创建Adapter，需要复杂逻辑
        createAdapter();

        //创建PopupWindow，直接创建
        createPopUpWindow();

    }

    /**
     * The search watcher refers to the right adapter, which is created later in this method; this
     * works because the watcher only runs once text changes, after construction.
     */
    private void createAdapter() {
        // 加载Header的布局，也就是搜索栏
        final View searchView = LayoutInflater.from(mContext).inflate(R.layout.layout_popwindow_customer_data_filter_search, null);
        mEtSearch = searchView.findViewById(R.id.et_layout_popwindow_customer_data_filter_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilds mRightList from mRightData on each change with a case-sensitive
                // substring match on the title; e.g. titles Apple, Apricot, Banana with text Ap
                // keep the first two, ap keeps none, and empty text restores all three.
                mRightList.clear();
                mRightFilterAdapter.notifyDataSetChanged();
                if (!"".equals(charSequence.toString())) {
                    for (int j = 0; j < mRightData.size(); ++j) {
                        CustomerDataRightFilterBean filterRightBean = mRightData.get(j);
                        if (filterRightBean.getTitle().contains(charSequence.toString())) {
                            mRightList.add(filterRightBean);
                        }
                    }
                    mRightFilterAdapter.setNewData(mRightList);
                } else {
                    mRightList.addAll(mRightData);
                    mRightFilterAdapter.setNewData(mRightList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Moves focus to the next focusable view below the search box, if there is one,
                // and returns true so the editor action is consumed.
                View view = textView.focusSearch(View.FOCUS_DOWN);
                if (view != null) {
                    view.requestFocus(View.FOCUS_DOWN);
                }
                return true;
            }
        });

        // 定义右侧列表的Adapter
        mRightFilterAdapter = new BaseQuickAdapter<CustomerDataRightFilterBean, BaseViewHolder>(R.layout.item_customer_data_filter_right, mRightList) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDataRightFilterBean item) {
                // A selected option is drawn in the primary color with its check icon shown; the
                // others use the muted color with the icon hidden.
                helper.setText(R.id.tv_item_customer_data_filter_right, item.getTitle());
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv_item_customer_data_filter_right, mContext.getResources().getColor(R.color.colorPrimary));
                    helper.setVisible(R.id.iv_item_customer_data_filter_right, true);
                } else {
                    helper.setTextColor(R.id.tv_item_customer_data_filter_right, mContext.getResources().getColor(R.color.font_dark_light));
                    helper.setVisible(R.id.iv_item_customer_data_filter_right, false);
                }
            }
        };

        mRightFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the flag on every option of the current category, so only one option per
                // category stays selected; picks in other categories are left alone.
                for (int i = 0; i < mRightData.size(); i++) {
                    mRightData.get(i).setSelect(false);
                }
                // 搜索后右侧列表可能变短，上次的位置可能已越界
                if (selectRightPosition < mRightList.size()) {
                    mRightList.get(selectRightPosition).setSelect(false);
                }
                // position indexes mRightList, which may be filtered; e.g. with options A, B, C
                // and a search leaving only C, clicking position 0 selects C and records index 2,
                // found by indexOf because both lists hold the same objects.
                mRightList.get(position).setSelect(true);
                selectRightPosition = position;

                // The stored index counts within the category's full list, not the filtered one.
                newData.put(selectLeftPosition, mLeftList.get(selectLeftPosition).getList().indexOf(mRightList.get(position)));

                // Redraws the whole right list so both the cleared flag and the new one show.
                mRightFilterAdapter.notifyDataSetChanged();
            }
        });

        // 创建左边的Adapter
        mLeftFilterAdapter = new BaseQuickAdapter<CustomerDataLeftFilterBean, BaseViewHolder>(R.layout.item_customer_data_filter_left, mLeftList) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDataLeftFilterBean item) {
                // The selected category gets a white background, primary-colored text and a blue
                // arrow; the rest use the reverse colors with a white arrow.
                helper.setText(R.id.tv_item_customer_data_filter_left, item.getTitle());
                if (item.isSelect()) {
                    helper.setBackgroundColor(R.id.ll_item_customer_data_filter_left, mContext.getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_item_customer_data_filter_left, mContext.getResources().getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_item_customer_data_filter_left, R.drawable.icon_customer_arrow_right_blue);
                } else {
                    helper.setBackgroundColor(R.id.ll_item_customer_data_filter_left, mContext.getResources().getColor(R.color.colorPrimary));
                    helper.setTextColor(R.id.tv_item_customer_data_filter_left, mContext.getResources().getColor(R.color.white));
                    helper.setImageResource(R.id.iv_item_customer_data_filter_left, R.drawable.icon_customer_arrow_right_white);
                }
            }
        };

        mLeftFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The search header shows only for categories flagged isSearch; if one is already
                // attached it is removed and added again so a single copy stays, and non-search
                // categories drop it.
                if (mLeftList.get(position).isSearch()) {
                    if (mRightFilterAdapter != null && mRightFilterAdapter.getHeaderLayoutCount() == 0) {
                        mRightFilterAdapter.addHeaderView(searchView);
                    } else {
                        mRightFilterAdapter.removeHeaderView(searchView);
                        mRightFilterAdapter.addHeaderView(searchView);
                    }
                } else if (mRightFilterAdapter != null && mRightFilterAdapter.getHeaderLayoutCount() > 0) {
                    mRightFilterAdapter.removeHeaderView(searchView);
                }

                // Moves the highlight from the old category to the clicked one.
                mLeftList.get(selectLeftPosition).setSelect(false);
                mLeftList.get(position).setSelect(true);
                selectLeftPosition = position;

                mLeftFilterAdapter.notifyDataSetChanged();

                // mRightData is emptied before the search text is reset, because setText("") runs
                // the watcher, which copies mRightData into mRightList; emptying it first keeps
                // the old category's options from landing ahead of the new ones.
                mRightList.clear();
                mRightData.clear();
                mEtSearch.setText("");
                mRightFilterAdapter.notifyDataSetChanged();

                selectRightPosition = 0;
                // A category with a null option list leaves the right pane empty; otherwise both
                // lists get the same option objects.
                if (mLeftList.get(position).getList() != null) {
                    mRightList.addAll(mLeftList.get(position).getList());
                    mRightData.addAll(mLeftList.get(position).getList());
                    mRightFilterAdapter.setNewData(mRightList);
                }

            }
        });
    }

    /**
     * Inflates the popup layout, routes its buttons and background view to onClick, and attaches
     * the adapters built in createAdapter.
     */
    private void createPopUpWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_customer_data_filter, null);
        mPopUpWindow = new PopupWindow(mContext);
        mPopUpWindow.setContentView(popView);
        mPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside close the popup,
        // and focusable lets the search box take keyboard input.
        mPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopUpWindow.setOutsideTouchable(true);
        mPopUpWindow.setFocusable(true);

        TextView tvReset = popView.findViewById(R.id.tv_popwindow_customer_data_filter_reset);
        TextView tvCancel = popView.findViewById(R.id.tv_popwindow_customer_data_filter_cancel);
        TextView tvOk = popView.findViewById(R.id.tv_popwindow_customer_data_filter_ok);
        tvReset.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        RecyclerView leftList = popView.findViewById(R.id.rv_popwindow_customer_data_filter_left);
        RecyclerView rightList = popView.findViewById(R.id.rv_popwindow_customer_data_filter_right);
        // Tapping this view closes the popup without confirming or cancelling picks.
        TextView etBg = popView.findViewById(R.id.tv_popwindow_customer_data_filter_bg);
        etBg.setOnClickListener(this);

        // After each layout of the right list, focus returns to the search box with the cursor at
        // the end of its text, so typing goes on while the filtered list redraws.
        rightList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mEtSearch != null) {
                    mEtSearch.requestFocus();
                    mEtSearch.setSelection(mEtSearch.getText().toString().length());
                }
            }
        });

        leftList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        leftList.setAdapter(mLeftFilterAdapter);

        rightList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rightList.setAdapter(mRightFilterAdapter);


        // Fires for each way the popup closes: OK, Cancel, the background view or an outside
        // touch.
        mPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onCustomerDataPopupWindowClickListener != null) {
                    onCustomerDataPopupWindowClickListener.onDismiss();
                }
            }
        });
    }

    /**
     * Shows the popup anchored below parent; lists, flags and maps keep their state between
     * showings.
     */
    public void showAsDropDown(View parent) {
        mPopUpWindow.showAsDropDown(parent);

    }

    public void dismiss() {
        mPopUpWindow.dismiss();
    }

    /**
     * Null or empty input is ignored. Otherwise replaces the categories and shows the first
     * category's options on the right, without changing selectLeftPosition or any select flag.
     */
    public void setNewData(List<CustomerDataLeftFilterBean> list) {
        if (list != null && list.size() > 0) {
            mLeftList.clear();
            mLeftFilterAdapter.notifyDataSetChanged();
            mRightList.clear();
            mRightFilterAdapter.notifyDataSetChanged();
            mLeftList.addAll(list);
            mLeftFilterAdapter.setNewData(mLeftList);
            mRightList.addAll(mLeftList.get(0).getList());
            mRightFilterAdapter.setNewData(mRightList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_popwindow_customer_data_filter_reset:
                // 重置
                for (int i = 0; i < mLeftList.size(); i++) {
                    for (int j = 0; mLeftList.get(i).getList() != null && j < mLeftList.get(i).getList().size(); j++) {
                        mLeftList.get(i).getList().get(j).setSelect(false);
                    }
                }

                mLeftList.get(selectLeftPosition).setSelect(false);
                selectLeftPosition = 0;
                mLeftList.get(0).setSelect(true);
                mLeftList.get(0).getList().get(0).setSelect(true);

                mRightList.clear();
                mRightList.addAll(mLeftList.get(selectLeftPosition).getList());
                mRightData.clear();
                mRightData.addAll(mLeftList.get(selectLeftPosition).getList());

                mLeftFilterAdapter.notifyDataSetChanged();
                mRightFilterAdapter.notifyDataSetChanged();

                // Both maps are emptied, so an OK right after a reset reports an empty map.
                oldData.clear();
                newData.clear();

                if (onCustomerDataPopupWindowClickListener != null) {
                    onCustomerDataPopupWindowClickListener.onReset();
                }
                break;
            case R.id.tv_popwindow_customer_data_filter_cancel:
                // 取消
                if (newData.size() > 0) {
                    Iterator<Integer> iterator = newData.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        mLeftList.get(key).getList().get(newData.get(key)).setSelect(false);
                    }

                    mRightList.clear();
                    // Refills the right list from the current category's full option list so the
                    // restored flags are drawn.
                    mRightList.addAll(mLeftList.get(selectLeftPosition).getList());

                    mRightFilterAdapter.notifyDataSetChanged();
                }

                if (oldData.size() > 0) {
                    Iterator<Integer> iterator = oldData.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        mLeftList.get(key).getList().get(oldData.get(key)).setSelect(true);
                    }
                    mRightList.clear();
                    mRightList.addAll(mLeftList.get(selectLeftPosition).getList());

                    mRightFilterAdapter.notifyDataSetChanged();
                }

                // Pending picks become a copy of the confirmed ones, so the next opening starts
                // from the last OK.
                newData.clear();
                newData.putAll(oldData);

                dismiss();
                break;
            case R.id.tv_popwindow_customer_data_filter_ok:
                // 确定
                oldData.clear();
                oldData.putAll(newData);

                if (onCustomerDataPopupWindowClickListener != null) {
                    onCustomerDataPopupWindowClickListener.onOkClick(newData);
                }

                dismiss();
                break;
            case R.id.tv_popwindow_customer_data_filter_bg:
                dismiss();
                break;
        }
    }

    /**
     * onReset follows a reset, onOkClick receives category index to option index within that
     * category's full list, and onDismiss follows every close.
     */
    public interface OnCustomerDataPopupWindowClickListener {
        void onReset();

        void onOkClick(Map<Integer, Integer> newData);

        void onDismiss();
    }

}
