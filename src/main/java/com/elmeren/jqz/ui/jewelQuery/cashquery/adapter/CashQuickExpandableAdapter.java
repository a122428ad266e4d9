/*
 * Drives a two-level expandable cash list: a totals header row, parent groups, their child rows
 * and a footer row after each group. convert binds each row by its view type. A tap on a parent
 * expands or collapses its children, records expandedPosition, sets the choose flags of the parent
 * and its trailing footer, and then notifies the listener. With single-expand on, the group
 * already open is collapsed first. setExpandedPosition opens a group from code, and
 * setChangeDisplayModel switches child rows between showing and hiding their data.
 */
package com.elmeren.jqz.ui.jewelQuery.cashquery.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.tools.app.AppContextUtils;

import java.util.List;

public class CashQuickExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    // 头部
    public static final int TYPE_LEVEL_HEADER = -1;
    // 底部
    public static final int TYPE_LEVEL_FOOTER = -2;
    public static final int TYPE_LEVEL_PARENT = 0;
    public static final int TYPE_LEVEL_CHILD = 1;
    /**
     * This is the same list given to the base adapter, and rows are read from it by adapter
     * position. Every index below must therefore match the rows on screen after expand and
     * collapse insert or remove children.
     */
    private List<MultiItemEntity> data;
    /**
     * Adapter position of the open parent, or -1 when none is recorded.
     */
    private int expandedPosition = -1;
    private boolean isSingleExpand = false;
    /**
     * When true, child rows hide their data block instead of showing a name and an amount.
     */
    private boolean isChange = false;
    private int parentId = -1;

    public CashQuickExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        this.data = data;
        addItemType(TYPE_LEVEL_HEADER, R.layout.layout_activity_sash_query_top);
        addItemType(TYPE_LEVEL_PARENT, R.layout.view_expand_parent_cash);
        addItemType(TYPE_LEVEL_FOOTER, R.layout.view_expand_footer_none);
        addItemType(TYPE_LEVEL_CHILD, R.layout.view_expand_child_cash);
    }

    public interface onExpandableItemClickListener {
        void parentClick(CashQueryExpandParentItem parentItem);

        void childClick(CashQueryExpandChildItem childItem);
    }

    private onExpandableItemClickListener onExpandableItemClickListener;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        // The view type decides the cast, so each entity's getItemType must match a layout
        // registered in the constructor.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_FOOTER:
                //隐藏
                helper.setGone(R.id.ll_activity_query_expand_footer, false);
                break;
            case TYPE_LEVEL_HEADER:
                final CashQueryExpandHeaderItem queryHeaderItem = (CashQueryExpandHeaderItem) entity;
                // Header amounts are parsed with Double.valueOf before formatting, so a
                // non-numeric sum throws here.
                helper.setText(R.id.layout_activity_cash_query_top_sum, StringUtils.INSTANCE.formatPrice(Double.valueOf(queryHeaderItem.getSum()), false));
                helper.setText(R.id.layout_activity_cash_query_top_book_sum, StringUtils.INSTANCE.formatPrice(Double.valueOf(queryHeaderItem.getBook_sum()), false));
                break;
            case TYPE_LEVEL_PARENT:
                final CashQueryExpandParentItem parentItem = (CashQueryExpandParentItem) entity;
                helper.setText(R.id.tv_activity_cash_query_expand_item_parent_title, parentItem.getTitle());
                helper.setText(R.id.tv_activity_cash_query_expand_item_parent_money, StringUtils.INSTANCE.formatPrice(Double.valueOf(parentItem.getSum()), false));
                helper.setText(R.id.tv_activity_cash_query_expand_item_parent_book_money, StringUtils.INSTANCE.formatPrice(Double.valueOf(parentItem.getBook_sum()), false));
                // A chosen parent gets a primary-colored title and an up arrow; any other parent
                // gets a gray title and a down arrow.
                if (parentItem.isChoose()) {
                    helper.setTextColor(R.id.tv_activity_cash_query_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_activity_cash_query_expand_item_parent_arrow, R.drawable.icon_arrow_up_normal);
                } else {
                    helper.setTextColor(R.id.tv_activity_cash_query_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.font_dark_light));
                    helper.setImageResource(R.id.iv_activity_cash_query_expand_item_parent_arrow, R.drawable.icon_arrow_down_stroke_light_gray);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A parent with no sub-item list only shows a toast, and only when the
                        // host is a BaseActivity. It then returns, so nothing is expanded or
                        // reported.
                        if (parentItem.getSubItems() == null) {
                            if (helper.itemView.getContext() instanceof BaseActivity) {
                                ((BaseActivity) helper.itemView.getContext()).showToast("暂无相关数据！");
                            }
                            return;
                        }
                        int preIndex = expandedPosition;
                        // Single-expand mode closes the other open group first. Once its children
                        // are removed, its footer sits directly after it at expandedPosition + 1.
                        if (-1 != expandedPosition && expandedPosition != helper.getAdapterPosition() && isSingleExpand) {
                            collapse(expandedPosition);
                            ((CashQueryExpandParentItem) (data.get(expandedPosition))).setChoose(false);
                            ((CashQueryExpandFooterItem) (data.get(expandedPosition + 1))).setChoose(false);
                            notifyItemChanged(expandedPosition + 1);
                            notifyItemRangeChanged(expandedPosition + 1, data.size());
                        }
                        // The position is read again after that collapse, because removing an
                        // earlier group's children moves this row up. Example: a group at 1 with 3
                        // children is open and the parent at 6 is tapped; after the collapse, that
                        // parent is at 3.
                        int pos = helper.getAdapterPosition();
                        // Closing path: the footer is located at expandedPosition + subSize + 1,
                        // which assumes expandedPosition is this parent. The footer's flag is
                        // cleared before collapse, while the children still sit between them.
                        // Example: a parent at 3 with 2 children has its footer at 6.
                        if (parentItem.isExpanded()) {
                            int subSize;
                            if (parentItem.getSubItems() == null) {
                                subSize = 0;
                            } else {
                                subSize = parentItem.getSubItems().size();
                            }
                            ((CashQueryExpandFooterItem) (data.get(expandedPosition + subSize + 1))).setChoose(false);
                            notifyItemChanged(expandedPosition + subSize + 1);
                            notifyItemRangeChanged(expandedPosition + subSize + 1, data.size());
                            collapse(pos);
                            ((CashQueryExpandParentItem) (data.get(pos))).setChoose(false);
                            expandedPosition = -1;
                        } else {
                            // Opening path: expand inserts the children after pos, so the footer
                            // moves to pos + subSize + 1. It is then marked chosen along with the
                            // parent.
                            expand(pos);
                            expandedPosition = pos;
                            int subSize;
                            if (parentItem.getSubItems() == null) {
                                subSize = 0;
                            } else {
                                subSize = parentItem.getSubItems().size();
                            }
                            ((CashQueryExpandParentItem) (data.get(pos))).setChoose(true);
                            ((CashQueryExpandFooterItem) (data.get(expandedPosition + subSize + 1))).setChoose(true);
                            notifyItemChanged(expandedPosition + subSize + 1);
                            notifyItemRangeChanged(expandedPosition + subSize + 1, data.size());
                        }
                        // The listener receives the item read again at pos, after its choose flag
                        // has been updated.
                        if (onExpandableItemClickListener != null) {
                            onExpandableItemClickListener.parentClick((CashQueryExpandParentItem) data.get(pos));
                        }
                    }
                });
                break;
            case TYPE_LEVEL_CHILD:
                final CashQueryExpandChildItem childItem = (CashQueryExpandChildItem) entity;
                // In changed display mode a child row keeps its slot but its data block is hidden.
                if (isChange) {
                    helper.setGone(R.id.ll_activity_cash_query_expand_child_data, false);
                } else {
                    helper.setVisible(R.id.ll_activity_cash_query_expand_child_data, true);
                    // Backgrounds alternate by id parity: even ids use the shape_strock_white
                    // drawable and odd ids use plain white.
                    if (childItem.getId() % 2 == 0) {
                        helper.setBackgroundRes(R.id.ll_activity_cash_query_expand_child_data, R.drawable.shape_strock_white);
                    } else {
                        helper.setBackgroundColor(R.id.ll_activity_cash_query_expand_child_data, mContext.getResources().getColor(R.color.white));
                    }
                    helper.setText(R.id.tv_activity_cash_query_expand_item_child_title, childItem.getDetailDataListBean().getName());
                    helper.setText(R.id.tv_activity_cash_query_expand_item_child_money, StringUtils.INSTANCE.formatPrice(Double.valueOf(childItem.getDetailDataListBean().getSum()), false));
                }
                break;
        }
    }


    public void setOnExpandableItemClickListener(onExpandableItemClickListener onExpandableItemClickListener) {
        this.onExpandableItemClickListener = onExpandableItemClickListener;
    }

    /**
     * Opens a group from code, like the tap opening path, but it skips the single-expand collapse
     * and the listener call. The index must hold a CashQueryExpandParentItem, and its footer must
     * follow its children.
     */
    public void setExpandedPosition(int expandedPosition) {
        CashQueryExpandParentItem tv = (CashQueryExpandParentItem) data.get(expandedPosition);
        expand(expandedPosition);
        this.expandedPosition = expandedPosition;
        int subSize;
        if (tv.getSubItems() == null) {
            subSize = 0;
        } else {
            subSize = tv.getSubItems().size();
        }
        ((CashQueryExpandParentItem) (data.get(expandedPosition))).setChoose(true);
        ((CashQueryExpandFooterItem) (data.get(expandedPosition + subSize + 1))).setChoose(true);
        notifyItemChanged(expandedPosition + subSize + 1);
        notifyItemRangeChanged(expandedPosition + subSize + 1, data.size());
    }

    public void setSingleExpand(boolean singleExpand) {
        isSingleExpand = singleExpand;
    }

    /**
     * Rebinds from the open parent downward so that visible child rows pick up the new display
     * mode.
     */
    public void setChangeDisplayModel(boolean isChange) {
        this.isChange = isChange;
        notifyItemChanged(expandedPosition);
        notifyItemRangeChanged(expandedPosition, data.size());
    }

    /**
     * 重置
     */
    public void resetExpandedPosition() {
        // Clears only the recorded index. No group is collapsed and no choose flag changes, so the
        // next tap compares against -1.
        expandedPosition = -1;
    }

}
