/*
 * Wraps a single-choice BaseQuickAdapter over a list of DefaultPickBean, shown as grid tiles or
 * linear rows, and tracks the selected index alongside each bean's select and default flags. A
 * default name saved in SPUtils under the from key is applied on construction and on new data. A
 * tap moves the selection and reports it, and when enabled a long press saves a new default. The
 * from value is both the storage key and the tag passed back with every callback.
 */
package com.elmeren.jqz.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.entity.DefaultPickBean;

import java.util.List;

/**
 * 筛选选择器Adapter
 */
@SuppressWarnings("ALL")
public class PickFilterAdapter {
    private Context context;
    /**
     * Values for the constructor's type argument. Any other value builds no adapter, but the click
     * setup at the end of the constructor needs one.
     */
    public static final int ADAPTER_CATEGORY_TYPE_GRID = 0;
    public static final int ADAPTER_CATEGORY_TYPE_LINEAR = 1;
    /**
     * 当前点击的筛选详情
     */
    private int selectTypeFilterPosition;
    /**
     * 筛选数据
     */
    private List<DefaultPickBean> filterTypeList;
    /**
     * 筛选类型
     */
    private String from;
    /**
     * 筛选适配器
     */
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mTypeFilterAdapter;

    /**
     * 是否允许长按设置默认项
     */
    private boolean isNeedSet;

    /**
     * 分类筛选回调
     */
    public interface OnAdapterItemSelectListener {
        void onAdapterItemSelect(DefaultPickBean bean, int position, String from);

        void onAdapterItemHasSetValue(String defaultId, String from);
    }

    private OnAdapterItemSelectListener onAdapterItemSelectListener;

    /**
     * @param filterTypeList 原始数据
     * @param from           来源pickFrom
     */
    public PickFilterAdapter(Context context, OnAdapterItemSelectListener listener, List<DefaultPickBean> filterTypeList, String from, int type, boolean isNeedSet) {
        this.context = context;
        this.onAdapterItemSelectListener = listener;
        this.filterTypeList = filterTypeList;
        this.from = from;
        this.isNeedSet = isNeedSet;
        // Runs after every field it reads has been set. With a stored default, it can call
        // onAdapterItemHasSetValue on the listener passed here before the constructor returns.
        initDefaultData();
        switch (type) {
            case ADAPTER_CATEGORY_TYPE_GRID:
                initGridAdapter();
                break;
            case ADAPTER_CATEGORY_TYPE_LINEAR:
                initLinearAdapter();
                break;
        }
        initClickEvent();
    }

    /**
     * 一些公用数据初始化
     */
    private void initDefaultData() {
        // -1 means no bean is selected, and every path through this method starts from it.
        selectTypeFilterPosition = -1;
        // The key is the from string, so each pick source keeps its own saved default name; an
        // empty result means none was saved.
        String defaultValue = (String) (SPUtils.Companion.getString(context, from, ""));
        if (!StringUtils.INSTANCE.isEmpty(defaultValue)) {
            //如果有默认数据，则选取指定数据
            for (int i = 0; i < filterTypeList.size(); i++) {
                // Matching is by name, and every bean is rewritten. For example, a saved "B" over
                // [A, B, C] leaves only B flagged as default and selected and sets the position to
                // 1. If two beans share the name, both are flagged and the position ends on the
                // later one.
                if (defaultValue.equals(filterTypeList.get(i).getName())) {
                    filterTypeList.get(i).setDefault(true);
                    filterTypeList.get(i).setSelect(true);
                    if (onAdapterItemSelectListener != null) {
                        // The listener gets the matched bean's id, once for each match.
                        onAdapterItemSelectListener.onAdapterItemHasSetValue(filterTypeList.get(i).getId(), from);
                    }
                    selectTypeFilterPosition = i;
                } else {
                    filterTypeList.get(i).setDefault(false);
                    filterTypeList.get(i).setSelect(false);
                }
            }
        } else {
            //没有默认数据时，取列表中已选中的项
            for (int i = 0; i < filterTypeList.size(); i++) {
                // Without a stored default the last item already flagged selected wins; if none
                // is, the position stays -1.
                if (filterTypeList.get(i).isSelect()) {
                    selectTypeFilterPosition = i;
                }
            }
        }
    }

    /**
     * 初始化方形分类选择器Adapter
     */
    private void initGridAdapter() {
        // Grid tiles mark selection with both text colour and background, and show the icon only
        // on the default bean.
        mTypeFilterAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterTypeList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean quickBean) {
                helper.setText(R.id.tv_item_popwindow_query_style, quickBean.getName());
                if (quickBean.isSelect()) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, context.getResources().getColor(R.color.blue_4591ff));
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray);
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_style, context.getResources().getColor(R.color.font_dark_light));
                    helper.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5);
                }
                if (quickBean.isDefault()) {
                    helper.setVisible(R.id.iv_item_popwindow_query_style, true);
                } else {
                    helper.setVisible(R.id.iv_item_popwindow_query_style, false);
                }
            }
        };
    }

    /**
     * 初始化长条分类选择器adapter
     */
    private void initLinearAdapter() {
        // Linear rows mark selection only by text colour; the icon again marks the default bean.
        mTypeFilterAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_query_store, filterTypeList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean quickBean) {
                helper.setText(R.id.tv_item_popwindow_query_store, quickBean.getName());
                if (quickBean.isSelect()) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_store, context.getResources().getColor(R.color.blue_4591ff));
                } else {
                    helper.setTextColor(R.id.tv_item_popwindow_query_store, context.getResources().getColor(R.color.font_dark_light));
                }
                if (quickBean.isDefault()) {
                    helper.setVisible(R.id.iv_item_popwindow_query_store, true);
                } else {
                    helper.setVisible(R.id.iv_item_popwindow_query_store, false);
                }
            }
        };
    }

    /**
     * 初始化Adapter的点击回调
     */
    private void initClickEvent() {
        mTypeFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already selected bean does nothing, not even a callback.
            if (selectTypeFilterPosition == position) {
                //如果单选，相同点击直接返回
                return;
            }
            if (filterTypeList.size() == 0) {
                return;
            }
            // Beans whose name contains "手动" never take the selection, yet the tap is still
            // reported below so the listener can handle them. For other beans the old selection is
            // cleared first, keeping a single selected bean.
            if (!filterTypeList.get(position).getName().contains("手动")) {
                if (selectTypeFilterPosition != -1) {
                    filterTypeList.get(selectTypeFilterPosition).setSelect(false);
                }
                filterTypeList.get(position).setSelect(true);
                selectTypeFilterPosition = position;
                mTypeFilterAdapter.notifyDataSetChanged();
            }
            if (onAdapterItemSelectListener != null) {
                onAdapterItemSelectListener.onAdapterItemSelect(filterTypeList.get(position), position, from);
            }
        });
        mTypeFilterAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only acts when isNeedSet was true at construction, and again skips "手动" beans.
                // All default flags are cleared, then the tapped name is saved under from, so the
                // next initDefaultData run also selects it.
                if (isNeedSet) {
                    if (!filterTypeList.get(position).getName().contains("手动")) {
                        for (int i = 0; i < filterTypeList.size(); i++) {
                            filterTypeList.get(i).setDefault(false);
                        }
                        SPUtils.Companion.putString(context, from, filterTypeList.get(position).getName());
                        filterTypeList.get(position).setDefault(true);
                        mTypeFilterAdapter.notifyDataSetChanged();
                    }
                }
                // Returns false, so the long press is not reported as handled.
                return false;
            }
        });
    }

    /**
     * 清空已经选择的布局
     */
    public void clearSelectedValue() {
        // Unflags the selected bean and resets the index; the default flag and the saved name
        // stay.
        if (selectTypeFilterPosition != -1) {
            filterTypeList.get(selectTypeFilterPosition).setSelect(false);
        }
        selectTypeFilterPosition = -1;
        mTypeFilterAdapter.notifyDataSetChanged();
    }


    /**
     * 清空Adapter加载的数据
     */
    public void clearData() {
        // Empties in place the list the adapter currently shows, so the refresh draws no rows.
        selectTypeFilterPosition = -1;
        filterTypeList.clear();
        mTypeFilterAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param listData 新数据
     */
    public void setNewData(List<DefaultPickBean> listData) {
        this.filterTypeList = listData;
        // Defaults are applied to the new list before the adapter receives it, so rows bind with
        // their flags already set; a saved default triggers onAdapterItemHasSetValue again.
        initDefaultData();
        mTypeFilterAdapter.setNewData(listData);
    }

    /**
     * 获取Adapter
     */
    public BaseQuickAdapter getFilterAdapter() {
        return mTypeFilterAdapter;
    }

    public void setOnAdapterItemSelectListener(OnAdapterItemSelectListener l) {
        // A listener set here misses any onAdapterItemHasSetValue call made during construction.
        onAdapterItemSelectListener = l;
    }

    public void setSelectTypeFilterPosition(int selectTypeFilterPosition) {
        // Only the index changes, not any bean's select flag. The next tap unflags the bean at
        // this index, so keep the two in step.
        this.selectTypeFilterPosition = selectTypeFilterPosition;
    }
}
