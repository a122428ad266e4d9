/*
 * Binds one flat list holding a summary row, group rows, the child rows of each open group and one
 * chart footer per group. Tapping a group expands or collapses its children through the base
 * adapter. It marks the group and its footer as chosen and records the open group in
 * expandedPosition; in single-expand mode the group already open is collapsed first. The
 * display-mode flag switches between showing child rows and showing the chosen footer, which ranks
 * the group's details and passes a pie data set as JSON to a local page in a WebView. A footer is
 * always found by arithmetic: group position plus current child count plus one.
 */
package com.elmeren.jqz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.Single;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.query.salesQuery.bean.DetailDataListBean;
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem;
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem;
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem;
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuickExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Position of the open group, or -1 when none is open. Footer lookups when opening a group
     * are offset from it.
     */
    private int expandedPosition = -1;
    /**
     * When true, opening a group first collapses and un-chooses the group recorded in
     * expandedPosition, so at most one group stays open.
     */
    private boolean isSingleExpand = false;
    /**
     * Display mode read on every bind: when true, child rows are hidden and the chosen footer
     * shows its chart; when false, child rows show their data and every footer is hidden.
     */
    private boolean isChange = false;

    /**
     * Receives the group item after each group tap that reaches the expand or collapse logic; a
     * tap on a group with null sub items returns before this is called.
     */
    private onExpandableItemClickListener onExpandableItemClickListener;

    public QuickExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        // The type codes registered here are the same values the switch in convert dispatches on:
        // -1 summary, 0 group, -2 footer, 1 child.
        addItemType(-1, R.layout.layout_activity_sale_query_top);
        addItemType(0, R.layout.view_expand_parent);
        addItemType(-2, R.layout.view_expand_footer);
        addItemType(1, R.layout.view_expand_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts the item to the class that goes with its view type, so an entity whose
        // item type does not match its class fails with a ClassCastException here.
        switch (helper.getItemViewType()) {
            case -1:
                ExpandHeaderItem headerItem = (ExpandHeaderItem) item;
                // The summary sum is converted to a Double before price formatting, and the weight
                // gets a literal "g" suffix after formatting.
                helper.setText(R.id.layout_activity_sale_query_top_sum, StringUtils.INSTANCE.formatPrice(Double.valueOf(headerItem.sum), false));
                helper.setText(R.id.layout_activity_sale_query_top_quantity, headerItem.quantity);
                helper.setText(R.id.layout_activity_sale_query_top_weight,
                        StringUtils.INSTANCE.formatWeight(headerItem.weight, false) + "g");
                break;
            case 0:
                final ExpandParentItem parentItem = (ExpandParentItem) item;
                helper.setText(R.id.tv_expand_item_parent_title, parentItem.getTitle());
                helper.setText(R.id.tv_expand_item_parent_count, parentItem.getQuantity());
                helper.setText(R.id.tv_expand_item_parent_weight, StringUtils.INSTANCE.formatWeight(parentItem.getWeight(), false));
                helper.setText(R.id.tv_expand_item_parent_money, StringUtils.INSTANCE.formatPrice(Double.valueOf(parentItem.getSum()), false));

                // The chosen flag, not the expanded flag, drives the highlighted title colour and
                // the up or down arrow, so both flags must be kept in step by the click and
                // setExpandedPosition code.
                if (parentItem.isChoose()) {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_up_normal);
                } else {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.font_dark_light));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_down_stroke_light_gray);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A group with no sub item list cannot expand: a toast is shown if the
                        // host is a BaseActivity, and nothing changes.
                        if (parentItem.getSubItems() == null) {
                            Context context = helper.itemView.getContext();
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showToast("暂无相关数据！");
                            }
                            return;
                        }
                        // Collapse the other open group only in single-expand mode and only if the
                        // tapped row is not that group.
                        if (-1 != expandedPosition && expandedPosition != helper.getAdapterPosition() && isSingleExpand) {
                            // Once the group is collapsed its children are gone, so its footer now
                            // sits directly after it, at expandedPosition + 1.
                            collapse(expandedPosition);
                            ((ExpandParentItem) mData.get(expandedPosition)).setChoose(false);
                            ((ExpandFooterItem) mData.get(expandedPosition + 1)).setChoose(false);
                            notifyItemChanged(expandedPosition + 1);
                            notifyItemRangeChanged(expandedPosition + 1, mData.size());
                        }
                        // The position is read after the possible collapse above, so if the
                        // collapsed group lay above this row the index already reflects the
                        // removed children.
                        int adapterPosition = helper.getAdapterPosition();
                        // The footer is looked up before collapse, while the children are still in
                        // the list; for a group at 1 with 3 children the footer is at 1 + 3 + 1 =
                        // 5, whereas after collapse it would be at 2.
                        if (parentItem.isExpanded()) {
                            int subSize = parentItem.getSubItems() == null ? 0 : parentItem.getSubItems().size();
                            ExpandFooterItem footerItem = (ExpandFooterItem) mData.get(adapterPosition + subSize + 1);
                            footerItem.setChoose(false);
                            notifyItemChanged(adapterPosition + subSize + 1);
                            notifyItemRangeChanged(adapterPosition + subSize + 1, mData.size());
                            collapse(adapterPosition);
                            ((ExpandParentItem) mData.get(adapterPosition)).setChoose(false);
                            expandedPosition = -1;
                        } else {
                            // Expansion runs first so the children are in the list when the footer
                            // index is computed; a group at 1 with 3 children gets its footer at
                            // 5.
                            expand(adapterPosition);
                            expandedPosition = adapterPosition;
                            int subSize = parentItem.getSubItems() == null ? 0 : parentItem.getSubItems().size();
                            ((ExpandParentItem) mData.get(adapterPosition)).setChoose(true);
                            ((ExpandFooterItem) mData.get(expandedPosition + subSize + 1)).setChoose(true);
                            notifyItemChanged(expandedPosition + subSize + 1);
                            notifyItemRangeChanged(expandedPosition + subSize + 1, mData.size());
                        }
                        // The item is fetched again by position after the state change, so the
                        // listener sees the updated chosen flag.
                        if (onExpandableItemClickListener != null) {
                            onExpandableItemClickListener.parentClick((ExpandParentItem) mData.get(adapterPosition));
                        }
                    }
                });
                break;
            case 1:
                ExpandChildItem childItem = (ExpandChildItem) item;
                // In chart mode the child row layout is set to GONE rather than filled.
                if (isChange) {
                    helper.setGone(R.id.ll_activity_sale_query_expand_child_data, false);
                } else {
                    helper.setVisible(R.id.ll_activity_sale_query_expand_child_data, true);
                    // Rows alternate backgrounds by id parity: even ids get the white stroke
                    // shape, odd ids a plain white colour.
                    if (childItem.getId() % 2 == 0) {
                        helper.setBackgroundRes(R.id.ll_activity_sale_query_expand_child_data, R.drawable.shape_strock_white);
                    } else {
                        helper.setBackgroundColor(R.id.ll_activity_sale_query_expand_child_data, mContext.getResources().getColor(R.color.white));
                    }
                    helper.setText(R.id.tv_expand_item_child_title, childItem.getDetailDataListBean().getName());
                    helper.setText(R.id.tv_expand_item_child_count, String.valueOf(childItem.getDetailDataListBean().getQuantity()));
                    helper.setText(R.id.tv_expand_item_child_weight, StringUtils.INSTANCE.formatWeight(childItem.getDetailDataListBean().getWeight(), false));
                    helper.setText(R.id.tv_expand_item_child_money, StringUtils.INSTANCE.formatPrice(Double.valueOf(childItem.getDetailDataListBean().getSum()), false));
                }
                break;
            case -2:
                ExpandFooterItem footerItem = (ExpandFooterItem) item;
                // The footer's detail list is sorted in place, descending by the selected metric:
                // 0 by quantity, 1 by weight, 2 by sum. Because it runs on every bind, the list
                // order changes whenever the metric changes.
                switch (footerItem.getRadioIndex()) {
                    case 0:
                        Collections.sort(footerItem.getPieChildBean(), new Comparator<DetailDataListBean>() {
                            @Override
                            public int compare(DetailDataListBean o1, DetailDataListBean o2) {
                                return Double.compare(o2.getQuantity(), o1.getQuantity());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(footerItem.getPieChildBean(), new Comparator<DetailDataListBean>() {
                            @Override
                            public int compare(DetailDataListBean o1, DetailDataListBean o2) {
                                return Double.compare(o2.getWeight(), o1.getWeight());
                            }
                        });
                        break;
                    case 2:
                        Collections.sort(footerItem.getPieChildBean(), new Comparator<DetailDataListBean>() {
                            @Override
                            public int compare(DetailDataListBean o1, DetailDataListBean o2) {
                                return Double.compare(o2.getSum(), o1.getSum());
                            }
                        });
                        break;
                }
                // The chart is built only for a chosen footer in chart mode; every other footer is
                // hidden in the else branch.
                if (footerItem.isChoose() && isChange) {
                    helper.setVisible(R.id.ll_activity_query_expand_footer, true);
                    changeIndexButtonStatus(helper, footerItem.getRadioIndex());
                    // Click listeners are attached again on every bind, each one bound to this
                    // footer item.
                    indexButtonOnClick(helper, footerItem);
                    final List<PieBean> pieBeans = new ArrayList<>();
                    int footerSize = footerItem.getPieChildBean().size();
                    PieBean pieBean_out = new PieBean();
                    pieBean_out.setName("其他");
                    // The first ten sorted details become separate slices and the rest add up into
                    // the "其他" slice; with 13 details, indices 0 to 9 are slices and 10 to 12 are
                    // summed.
                    for (int i = 0; i < footerSize; i++) {
                        if (i < 10) {
                            DetailDataListBean bean = footerItem.getPieChildBean().get(i);
                            PieBean pieBean_in = new PieBean();
                            pieBean_in.setName(bean.getName());
                            pieBean_in.setValue(bean.getQuantity());
                            switch (footerItem.getRadioIndex()) {
                                case 0:
                                    pieBean_in.setValue(bean.getQuantity());
                                    break;
                                case 1:
                                    pieBean_in.setValue(bean.getWeight());
                                    break;
                                case 2:
                                    pieBean_in.setValue(bean.getSum());
                                    break;
                            }
                            // A zero value is replaced by 0.01, so every slice passed to the chart
                            // has a nonzero value.
                            if (pieBean_in.getValue() != 0) {
                                pieBeans.add(pieBean_in);
                            } else {
                                pieBean_in.setValue(0.01);
                                pieBeans.add(pieBean_in);
                            }
                        }
                        // Details past the tenth add only their selected metric into the running
                        // total of the single remaining slice.
                        if (i > 9) {
                            DetailDataListBean bean = footerItem.getPieChildBean().get(i);
                            switch (footerItem.getRadioIndex()) {
                                case 0:
                                    pieBean_out.setValue(StringUtils.doubleAdd(pieBean_out.getValue(), bean.getQuantity()).doubleValue());
                                    break;
                                case 1:
                                    pieBean_out.setValue(StringUtils.doubleAdd(pieBean_out.getValue(), bean.getWeight()).doubleValue());
                                    break;
                                case 2:
                                    pieBean_out.setValue(StringUtils.doubleAdd(pieBean_out.getValue(), bean.getSum()).doubleValue());
                                    break;
                            }
                        }
                    }
                    // The "其他" slice is always added, even when there are ten details or fewer; it
                    // then carries 0.01.
                    if (pieBean_out.getValue() != 0) {
                        pieBeans.add(pieBean_out);
                    } else {
                        pieBean_out.setValue(0.01);
                        pieBeans.add(pieBean_out);
                    }
                    // Sorting again, descending, lets the combined slice move to its place by
                    // value instead of staying last.
                    Collections.sort(pieBeans, new Comparator<PieBean>() {
                        @Override
                        public int compare(PieBean o1, PieBean o2) {
                            return Double.compare(o2.getValue(), o1.getValue());
                        }
                    });

                    final WebView myWebView = helper.getView(R.id.wv_activity_query_expand);
                    myWebView.getSettings().setJavaScriptEnabled(true);
                    // The page is loaded from the app's assets with JavaScript enabled; the data
                    // is injected only once loading finishes.
                    myWebView.loadUrl("file:///android_asset/pie-rich-text.html");
                    myWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // The slice list is turned to JSON and passed to the page's ok
                            // function; pieBeans is final so this callback can read it after
                            // convert returns.
                            String json = Single.toJson(pieBeans);
                            myWebView.loadUrl("javascript:ok(" + json + ")");
                            super.onPageFinished(view, url);
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                        }
                    });
                } else {
                    // setGone with false makes the footer layout GONE.
                    helper.setGone(R.id.ll_activity_query_expand_footer, false);
                }
                break;
        }
    }

    /**
     * Wires the three metric buttons of a footer. Each one stores its index, 0 count, 1 weight, 2
     * money, on the footer item and then rebinds every row. That rebind sorts the list again,
     * restyles the buttons and rebuilds the chart.
     */
    private void indexButtonOnClick(final BaseViewHolder helper, final ExpandFooterItem footerItem) {
        TextView tvSelectCount = (TextView) helper.getView(R.id.rb_activity_query_expand_child_count);
        TextView tvSelectWeight = (TextView) helper.getView(R.id.rb_activity_query_expand_child_weight);
        TextView tvSelectMoney = (TextView) helper.getView(R.id.rb_activity_query_expand_child_money);

        tvSelectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                footerItem.setRadioIndex(0);
                notifyDataSetChanged();
            }
        });
        tvSelectWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                footerItem.setRadioIndex(1);
                notifyDataSetChanged();
            }
        });
        tvSelectMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                footerItem.setRadioIndex(2);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Styles the three-segment selector: the segment matching radioIndex gets white text on its
     * blue left, middle or right shape, and the other two get medium text on white shapes. An
     * index outside 0 to 2 leaves the styles unchanged.
     */
    private void changeIndexButtonStatus(BaseViewHolder helper, int radioIndex) {
        switch (radioIndex) {
            case 0:
                // 件数
                helper.setTextColor(R.id.rb_activity_query_expand_child_count, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_count, R.drawable.shape_query_left_blue);
                helper.setTextColor(R.id.rb_activity_query_expand_child_weight, mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_weight, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_query_expand_child_money, mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_money, R.drawable.shape_query_right_white);
                break;
            case 1:
                // 重量
                helper.setTextColor(R.id.rb_activity_query_expand_child_count, mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_count, R.drawable.shape_query_left_white);
                helper.setTextColor(R.id.rb_activity_query_expand_child_weight, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_weight, R.drawable.shape_query_middle_blue);
                helper.setTextColor(R.id.rb_activity_query_expand_child_money, mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_money, R.drawable.shape_query_right_white);
                break;
            case 2:
                // 金额
                helper.setTextColor(R.id.rb_activity_query_expand_child_count, mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_count, R.drawable.shape_query_left_white);
                helper.setTextColor(R.id.rb_activity_query_expand_child_weight, mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_weight, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_query_expand_child_money, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rb_activity_query_expand_child_money, R.drawable.shape_query_right_blue);
                break;
        }
    }

    public void setOnExpandableItemClickListener(QuickExpandableAdapter.onExpandableItemClickListener listener) {
        this.onExpandableItemClickListener = listener;
    }

    /**
     * Opens a group without a tap, doing the same steps as the tap's expand branch. It skips the
     * single-expand collapse and the listener call. The position must hold a group item with a
     * footer at position plus child count plus one, and an empty list returns early.
     */
    public void setExpandedPosition(int expandedPosition) {

        if (mData.isEmpty()) return;

        // The group is fetched before expansion; its child count is read afterwards to locate the
        // footer past the new children.
        ExpandParentItem parentItem = (ExpandParentItem) mData.get(expandedPosition);
        expand(expandedPosition);
        this.expandedPosition = expandedPosition;
        ((ExpandParentItem) mData.get(expandedPosition)).setChoose(true);
        int subSize = parentItem.getSubItems() == null ? 0 : parentItem.getSubItems().size();
        ((ExpandFooterItem) mData.get(expandedPosition + subSize + 1)).setChoose(true);
        notifyItemChanged(expandedPosition + subSize + 1);
        notifyItemRangeChanged(expandedPosition + subSize + 1, mData.size());
    }

    public void setSingleExpand(boolean flag) {
        isSingleExpand = flag;
    }

    /**
     * Rebinds from the open group onward so the child rows and that group's footer switch between
     * list and chart display.
     */
    public void setChangeDisplayModel(boolean flag) {
        isChange = flag;
        notifyItemChanged(expandedPosition);
        notifyItemRangeChanged(expandedPosition, mData.size());
    }

    /**
     * Clears only the recorded position; expanded or chosen flags already set on items stay as
     * they are.
     */
    public void resetExpandedPosition() {
        expandedPosition = -1;
    }

    /**
     * Callback for taps on rows: parentClick receives the group item after its expanded state has
     * changed.
     */
    public interface onExpandableItemClickListener {

        void parentClick(ExpandParentItem parentItem);

        void childClick(ExpandChildItem childItem);
    }
}
