/*
 * Binds a flat, mixed list of header, parent, child and footer rows as an expandable table of
 * old-goods totals. The header shows overall figures, each parent shows a category's totals, its
 * children show detail rows, and a footer row follows each group. Tapping a parent expands or
 * collapses it through the base adapter's expand and collapse. The tap updates the isChoose flags
 * on the parent and its footer, then rebinds the affected rows. expandedPosition remembers the
 * open parent; in single-expand mode, opening another parent first closes that one. isChange hides
 * the content of child rows without removing them.
 */
package com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.tools.app.AppContextUtils;

import java.util.List;

public class OldGoodsQuickExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each entity's getItemType returns one of these, and the constructor maps each value to a
     * layout.
     */
    public static final int TYPE_LEVEL_HEADER = -1;//旧饰查询类别的头部
    public static final int TYPE_LEVEL_FOOTER = -2;//旧饰查询类别的底部
    public static final int TYPE_LEVEL_PARENT = 0;//旧饰查询类别的父item
    public static final int TYPE_LEVEL_CHILD = 1;//旧饰查询类别的子item

    /**
     * The click handler reads this list by adapter position, for example data.get(pos +
     * subItemSize + 1), so its indexes must line up with the rows on screen.
     */
    private List<MultiItemEntity> data;
    /**
     * Adapter position of the currently expanded parent, or -1 when none is open. The parent click
     * path and setExpandedPosition set it; collapsing a parent or calling resetExpandedPosition
     * clears it.
     */
    private int expandedPosition = -1;
    /*判断是否使用单条目查看模式*/
    private boolean isSingleExpand = false;
    /*判断是否切换显示模式*/
    private boolean isChange = false;
    /*点击事件*/
    private onExpandableItemClickListener onExpandableItemClickListener;

    public OldGoodsQuickExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        this.data = data;
        addItemType(TYPE_LEVEL_HEADER, R.layout.layout_activity_sale_query_top_old_goods);
        addItemType(TYPE_LEVEL_PARENT, R.layout.view_expand_parent_old_goods);
        addItemType(TYPE_LEVEL_FOOTER, R.layout.view_expand_footer_none);
        addItemType(TYPE_LEVEL_CHILD, R.layout.view_expand_child_old_goods);
    }

    /**
     * Each case casts the item to the entity class for that view type, so an entity's getItemType
     * must agree with its class.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                OldGoodsQueryExpandHeaderItem headItem = (OldGoodsQueryExpandHeaderItem) item;
                helper.setText(R.id.layout_activity_sale_query_top_sum, StringUtils.INSTANCE.formatPrice(Double.valueOf(headItem.getDeduction()), false));
                helper.setText(R.id.layout_activity_sale_query_top_quantity, headItem.getQuantity());
                // Weight gets a "g" suffix and handwork a "￥" prefix, while the sum is shown as a
                // bare formatted price.
                helper.setText(R.id.layout_activity_sale_query_top_weight, headItem.getWeight() + "g");
                helper.setText(R.id.layout_activity_sale_query_top_handwork, "￥" + StringUtils.INSTANCE.formatPrice(Double.valueOf(headItem.getHandwork()), false));
                break;
            case TYPE_LEVEL_PARENT:
                final OldGoodsQueryExpandParentItem parentItem = (OldGoodsQueryExpandParentItem) item;
                helper.setText(R.id.tv_expand_item_parent_title, parentItem.getTitle());
                helper.setText(R.id.tv_expand_item_parent_count, parentItem.getQuantity());
                helper.setText(R.id.tv_expand_item_parent_weight, parentItem.getWeight());
                helper.setText(R.id.tv_expand_item_parent_money_deduction, "￥" + StringUtils.INSTANCE.formatPrice(Double.valueOf(parentItem.getDeduction()), false));
                helper.setText(R.id.tv_expand_item_parent_money_handwork, "￥" + StringUtils.INSTANCE.formatPrice(Double.valueOf(parentItem.getHandwork()), false));

                // The flag is set by the click handler or setExpandedPosition before the row is
                // rebound, so the title colour and arrow follow the expanded state.
                if (parentItem.isChoose()) {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_up_normal);
                } else {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.font_dark_light));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_down_stroke_light_gray);
                }

                //父条目点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A parent with no sub-item list only shows a toast, when the context is a
                        // BaseActivity, and returns before any state or listener change. An empty
                        // but non-null list still goes on.
                        if (parentItem.getSubItems() == null) {
                            if (helper.itemView.getContext() instanceof BaseActivity) {
                                ((BaseActivity) helper.itemView.getContext()).showToast("暂无相关数据！");
                            }
                            return;
                        }
                        /*单条目查看模式*/
                        if (-1 != expandedPosition && expandedPosition != helper.getAdapterPosition() && isSingleExpand) {
                            collapse(expandedPosition);
                            int lastParentItem = expandedPosition;
                            /*收起已展开position*/
                            ((OldGoodsQueryExpandParentItem) data.get(lastParentItem)).setChoose(false);
                            ((OldGoodsQueryExpandFooterItem) data.get(lastParentItem + 1)).setChoose(false);
                            // Rebinds the closed group's footer and the rows after it, so the
                            // footer drops its chosen state.
                            notifyItemChanged(expandedPosition + 1);
                            notifyItemRangeChanged(expandedPosition + 1, data.size());
                        }
                        // The position is read only after the earlier collapse, so it takes
                        // account of rows removed above this parent.
                        final int pos = helper.getAdapterPosition();
                        if (parentItem.isExpanded()) {
                            // The footer index is taken before collapse(pos), while the children
                            // are still in the list. For a parent at 4 with 3 children, the footer
                            // is at 4 + 3 + 1 = 8. It is counted from this row's own position.
                            int subItemSize;
                            if (parentItem.getSubItems() == null) {
                                subItemSize = 0;
                            } else {
                                subItemSize = parentItem.getSubItems().size();
                            }
                            ((OldGoodsQueryExpandFooterItem) data.get(pos + subItemSize + 1)).setChoose(false);
                            notifyItemChanged(pos + subItemSize + 1);
                            notifyItemRangeChanged(pos + subItemSize + 1, data.size());
                            // Collapse runs after the footer update because the footer index above
                            // counts the children that collapse removes. The parent stays at pos,
                            // so data.get(pos) is still this parent.
                            collapse(pos);
                            ((OldGoodsQueryExpandParentItem) data.get(pos)).setChoose(false);
                            expandedPosition = -1;
                        } else {
                            // Expand runs first so the children are in the list before the footer
                            // index is computed. A parent at 1 with 2 children gets children at 2
                            // and 3, and its footer at 1 + 2 + 1 = 4.
                            expand(pos);
                            // The next click uses this to find the open parent to close in
                            // single-expand mode.
                            expandedPosition = pos;
                            int subItemSize;
                            if (parentItem.getSubItems() == null) {
                                subItemSize = 0;
                            } else {
                                subItemSize = parentItem.getSubItems().size();
                            }
                            ((OldGoodsQueryExpandParentItem) data.get(pos)).setChoose(true);
                            ((OldGoodsQueryExpandFooterItem) data.get(expandedPosition + subItemSize + 1)).setChoose(true);
                            notifyItemChanged(expandedPosition + subItemSize + 1);
                            notifyItemRangeChanged(expandedPosition + subItemSize + 1, data.size());
                        }

                        // The listener is told about every expand or collapse, after the flags and
                        // rows are updated. It is not called on the early return for a parent with
                        // no sub-items.
                        if (null != onExpandableItemClickListener) {
                            onExpandableItemClickListener.parentClick(((OldGoodsQueryExpandParentItem) data.get(pos)));
                        }
                    }
                });
                break;
            case TYPE_LEVEL_FOOTER:
                // A footer binds the same way whatever its isChoose or radioIndex. Its inner
                // layout gets the same false argument that the child case uses to drop its content
                // when isChange is set.
                helper.setGone(R.id.ll_activity_query_expand_footer, false);
                break;
            case TYPE_LEVEL_CHILD:
                final OldGoodsQueryExpandChildItem childItem = (OldGoodsQueryExpandChildItem) item;

                // With isChange set, only the content container is hidden and the row stays in the
                // list. The else branch makes the container visible again, because a recycled
                // holder may have been hidden by an earlier bind.
                if (isChange) {
                    helper.setGone(R.id.ll_activity_old_goods_query_expand_child_data, false);
                } else {
                    helper.setVisible(R.id.ll_activity_old_goods_query_expand_child_data, true);

                    //根据id奇偶来定颜色
                    if (childItem.getId() % 2 == 0) {
                        helper.setBackgroundRes(R.id.ll_activity_old_goods_query_expand_child_data, R.drawable.shape_strock_white);
                    } else {
                        helper.setBackgroundColor(R.id.ll_activity_old_goods_query_expand_child_data, this.mContext.getResources().getColor(R.color.white));
                    }

                    helper.setText(R.id.tv_activity_old_goods_query_expand_item_child_title, childItem.getDetailDataListBean().getName());
                    helper.setText(R.id.tv_activity_old_goods_query_expand_item_child_count, String.valueOf(childItem.getDetailDataListBean().getQuantity()));
                    helper.setText(R.id.tv_activity_old_goods_query_expand_item_child_weight, String.valueOf(childItem.getDetailDataListBean().getWeight()));
                    helper.setText(R.id.tv_activity_old_goods_query_expand_item_child_money_deduction, StringUtils.INSTANCE.formatPrice(Double.valueOf(childItem.getDetailDataListBean().getDeduction()), false));
                    helper.setText(R.id.tv_activity_old_goods_query_expand_item_child_money_handwork, StringUtils.INSTANCE.formatPrice(Double.valueOf(childItem.getDetailDataListBean().getHandwork()), false));
                }
                break;
        }
    }

    /**
     * 空事件rb点击
     */
    private void indexButtonOnClick(BaseViewHolder helper, final OldGoodsQueryExpandFooterItem childItem) {
        TextView rbNumber = helper.getView(R.id.rb_activity_old_goods_query_expand_child_count);
        TextView rbWeight = helper.getView(R.id.rb_activity_old_goods_query_expand_child_weight);
        TextView rbMoney = helper.getView(R.id.rb_activity_old_goods_query_expand_child_money_deduction);
        TextView rbHandwork = helper.getView(R.id.rb_activity_old_goods_query_expand_child_money_handwork);
        rbNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItem.setRadioIndex(0);
                notifyDataSetChanged();
            }
        });

        rbWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItem.setRadioIndex(1);
                notifyDataSetChanged();
            }
        });

        rbMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItem.setRadioIndex(2);
                notifyDataSetChanged();
            }
        });

        rbHandwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItem.setRadioIndex(3);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 空事件rb状态颜色修改
     *
     * @param index 默认颜色或者变化之后的颜色
     */
    private void changeIndexButtonStatus(BaseViewHolder helper, int index) {
        switch (index) {
            case 0:
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_count, this.mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_count, R.drawable.shape_query_left_blue);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_weight, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_weight, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_deduction, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_deduction, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_handwork, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_handwork, R.drawable.shape_query_right_white);
                break;
            case 1:
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_count, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_count, R.drawable.shape_query_left_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_weight, this.mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_weight, R.drawable.shape_query_middle_blue);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_deduction, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_deduction, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_handwork, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_handwork, R.drawable.shape_query_right_white);
                break;
            case 2:
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_count, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_count, R.drawable.shape_query_left_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_weight, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_weight, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_deduction, this.mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_deduction, R.drawable.shape_query_middle_blue);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_handwork, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_handwork, R.drawable.shape_query_right_white);
                break;
            case 3:
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_count, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_count, R.drawable.shape_query_left_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_weight, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_weight, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_deduction, this.mContext.getResources().getColor(R.color.color_font_medium));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_deduction, R.drawable.shape_query_middle_white);
                helper.setTextColor(R.id.rb_activity_old_goods_query_expand_child_money_handwork, this.mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.rb_activity_old_goods_query_expand_child_money_handwork, R.drawable.shape_query_right_blue);
                break;
        }
    }

    //设置item的点击监听
    public void setOnExpandableItemClickListener(onExpandableItemClickListener onExpandableItemClickListener) {
        this.onExpandableItemClickListener = onExpandableItemClickListener;
    }

    /**
     * Opens a parent from code, using the same steps as the click path: expand, record the
     * position, then set the parent's and its footer's isChoose. It does not collapse another open
     * parent or look at isSingleExpand. The position must hold a parent row, or the cast fails.
     * With a null sub-item list, the footer is taken to be at expandedPosition + 1.
     */
    public void setExpandedPosition(int expandedPosition) {
        OldGoodsQueryExpandParentItem entity = (OldGoodsQueryExpandParentItem) data.get(expandedPosition);
        expand(expandedPosition);
        this.expandedPosition = expandedPosition;
        int subItemSize;
        if (entity.getSubItems() == null) {
            subItemSize = 0;
        } else {
            subItemSize = entity.getSubItems().size();
        }
        ((OldGoodsQueryExpandParentItem) data.get(expandedPosition)).setChoose(true);
        ((OldGoodsQueryExpandFooterItem) data.get(expandedPosition + subItemSize + 1)).setChoose(true);
        notifyItemChanged(expandedPosition + subItemSize + 1);
        notifyItemRangeChanged(expandedPosition + subItemSize + 1, data.size());
    }

    /**
     * Takes effect on the next parent click; a group that is already open stays open.
     */
    public void setSingleExpand(boolean isSingleExpand) {
        this.isSingleExpand = isSingleExpand;
    }

    /**
     * 改变显示模式
     */
    public void setChangeDisplayModel(boolean isChange) {
        this.isChange = isChange;
        notifyItemChanged(expandedPosition);
        notifyItemRangeChanged(expandedPosition, data.size());
    }

    /**
     * Only forgets the position. Rows stay expanded and isChoose flags stay set, so the next click
     * will not collapse anything first.
     */
    public void resetExpandedPosition() {
        expandedPosition = -1;
    }

    /**
     * parentClick receives the parent entity after its expand or collapse has been applied.
     */
    public interface onExpandableItemClickListener {
        void parentClick(OldGoodsQueryExpandParentItem parentItem);

        void childClick(OldGoodsQueryExpandChildItem childItem);
    }
}
