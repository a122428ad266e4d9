/*
 * Binds a flat list of gold-price category rows, their price-record child rows and one footer row
 * per category, for a list whose categories can be opened and closed. Tapping a category expands
 * or collapses it and marks it and its footer as chosen. The footer is found by position, so the
 * code assumes each footer sits right after its category's children. Child rows show price and
 * work-price fields whose text watchers limit the input and write the parsed value back into the
 * record. The footer's save button passes the expanded category to the listener. Rebinding,
 * expansion and saving all share expandedPosition and the edit flags, so set those flags before
 * rows are bound.
 */
package com.elmeren.jqz.ui.jewelQuery.goldprice.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.base.tools.app.AppContextUtils;

import java.util.List;

public class GoldPriceQuickExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_PARENT = 0;
    public static final int TYPE_LEVEL_HEADER = -1;
    public static final int TYPE_LEVEL_FOOTER = -2;
    public static final int TYPE_LEVEL_CHILD = 1;
    /**
     * Flat-list index of the category this adapter last expanded, or -1 when none is open; the
     * footer index is always worked out from it.
     */
    private int expandedPosition = -1;
    private boolean isSingleExpand = false;
    private boolean isCanEdit = false;
    private boolean isEditRecycleType = false;
    /**
     * Same list that was given to the superclass; it is indexed directly to cast category and
     * footer items by position.
     */
    private List<MultiItemEntity> data;

    /**
     * parentClick receives the currently expanded category when the footer's save button is
     * tapped.
     */
    public interface onChildItemClickListener {
        void parentClick(GoldPriceExpandParentItem parentItem);

        void childClick(GoldPriceExpandChildItem childItem);
    }

    private onChildItemClickListener onChildItemClickListener;

    /**
     * Each row type is tied to its layout here, and the view type drives the switch in convert.
     */
    public GoldPriceQuickExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        this.data = data;
        addItemType(TYPE_LEVEL_PARENT, R.layout.view_expand_parent_edit_gold_price);
        addItemType(TYPE_LEVEL_FOOTER, R.layout.view_expand_footer_edit_gold_price);
        addItemType(TYPE_LEVEL_CHILD, R.layout.view_expand_child_edit_gold_price);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_PARENT:
                final GoldPriceExpandParentItem parentItem = (GoldPriceExpandParentItem) item;
                helper.setText(R.id.tv_expand_item_parent_title,
                        parentItem.getTitle());
                // The chosen flag, set by the click handler, controls the title colour and whether
                // the arrow points up or down.
                if (parentItem.isChoose()) {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_up_normal);
                } else {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.font_dark_light));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_down_stroke_light_gray);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A category with no sub-item list cannot expand, so only a toast is
                        // shown, and only when the row's context is a BaseActivity.
                        if (parentItem.getSubItems() == null) {
                            if (helper.itemView.getContext() instanceof BaseActivity)
                                ((BaseActivity) helper.itemView.getContext()).showToast("暂无相关数据！");
                            return;
                        }
                        // In single-expand mode, another open category is closed first. After its
                        // children are removed, its footer moves to expandedPosition + 1. For
                        // example, a category at 0 with 3 children had its footer at 4, which is
                        // now at 1.
                        if (-1 != expandedPosition && expandedPosition != helper.getAdapterPosition() && isSingleExpand) {
                            collapse(expandedPosition);
                            ((GoldPriceExpandParentItem) data.get(expandedPosition)).setChoose(false);
                            ((GoldPriceExpandFooterItem) data.get(expandedPosition + 1)).setChoose(false);
                            notifyItemChanged(expandedPosition + 1);
                            notifyItemRangeChanged(expandedPosition + 1, data.size());
                        }
                        // Read after any collapse above, so the index reflects rows removed before
                        // this one.
                        int pos = helper.getAdapterPosition();
                        // Closing: the footer is cleared before collapse, while it still sits
                        // after the children. With expandedPosition 2 and 3 children the footer is
                        // at 2 + 3 + 1 = 6.
                        if (parentItem.isExpanded()) {
                            int childLevel = parentItem.getSubItems() == null ? 0 : parentItem.getSubItems().size();
                            ((GoldPriceExpandFooterItem) data.get(expandedPosition + childLevel + 1)).setChoose(false);
                            notifyItemChanged(expandedPosition + childLevel + 1);
                            notifyItemRangeChanged(expandedPosition + childLevel + 1, data.size());
                            // Only after the footer flag is cleared are the children removed,
                            // since its index would shift otherwise.
                            collapse(pos);
                            ((GoldPriceExpandParentItem) data.get(pos)).setChoose(false);
                            expandedPosition = -1;
                        } else {
                            // Opening: expand first, so the children are in the list when the
                            // footer index is computed. A category at 1 with 2 children gives its
                            // footer at 4.
                            expand(pos);
                            expandedPosition = pos;
                            int childLevel = parentItem.getSubItems() == null ? 0 : parentItem.getSubItems().size();
                            ((GoldPriceExpandParentItem) data.get(pos)).setChoose(true);
                            ((GoldPriceExpandFooterItem) data.get(expandedPosition + childLevel + 1)).setChoose(true);
                            // Rebinding the footer and the rows below it applies the new
                            // visibility of the save area.
                            notifyItemChanged(expandedPosition + childLevel + 1);
                            notifyItemRangeChanged(expandedPosition + childLevel + 1, data.size());
                        }
                    }
                });
                break;
            case TYPE_LEVEL_CHILD:
                // Each child row shows the record's category, brand, editor and a formatted modify
                // time, plus the two editable price fields.
                final GoldPriceExpandChildItem childItem = (GoldPriceExpandChildItem) item;
                helper.setText(R.id.tv_view_expand_child_edit_gold_price_product_name,
                        childItem.getDataListBean().getCategory());
                // An empty brand is shown as the placeholder 无 instead of a blank.
                helper.setText(R.id.et_view_expand_child_edit_gold_price_brand,
                        StringUtils.INSTANCE.isEmpty(childItem.getDataListBean().getBrand()) ? "无" : childItem.getDataListBean().getBrand());
                helper.setText(R.id.et_view_expand_child_edit_gold_price_operator,
                        childItem.getDataListBean().getModify());
                helper.setText(R.id.et_view_expand_child_edit_gold_price_date,
                        DateUtils.INSTANCE.stampToDate(String.valueOf(childItem.getDataListBean().getModifyDay()), "yyyy-MM-dd HH:mm"));
                final EditText mEtPrice = helper.getView(R.id.et_view_expand_child_edit_gold_price_price);

                // A recycled view still carries the previous row's watcher in its tag. It is
                // removed before setText so that filling in this row's value does not write into
                // the old row's record.
                if (mEtPrice.getTag() instanceof TextWatcher) {
                    mEtPrice.removeTextChangedListener((TextWatcher) mEtPrice.getTag());
                }
                // The edit-recycle flag decides whether this field shows and edits the recover
                // price or the sale price.
                if (isEditRecycleType)
                    mEtPrice.setText(String.valueOf(childItem.getDataListBean().getRecoverPrice()));
                else mEtPrice.setText(String.valueOf(childItem.getDataListBean().getPrice()));
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The integer part is kept to 9 digits. 1234567890.5 becomes 123456789.5
                        // with the caret at 9. setText re-enters this watcher with the shortened
                        // text.
                        if (s.toString().contains(".")) {
                            if (s.toString().indexOf(".") > 9) {
                                s = s.toString().subSequence(0, 9) + s.toString().substring(s.toString().indexOf("."));
                                mEtPrice.setText(s);
                                mEtPrice.setSelection(9);
                            }
                        } else if (s.toString().length() > 9) {
                            s = s.toString().subSequence(0, 9);
                            mEtPrice.setText(s);
                            mEtPrice.setSelection(9);
                        }
                        // 判断小数点后只能输入两位
                        if (s.toString().contains(".")) {
                            // Two decimals at most: for 12.345 the length is 6 and the dot is at
                            // 2, so 6 - 1 - 2 = 3 > 2 and the text is cut to dot + 3, giving
                            // 12.34.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString()
                                        .subSequence(0,
                                                s.toString().indexOf(".") + 3);
                                mEtPrice.setText(s);
                                mEtPrice.setSelection(s.length());
                            }
                        }
                        // A leading 0 not followed by a dot collapses to 0, so 05 becomes 0. The
                        // return skips the write here, because the re-entered call for 0 stores
                        // the value.
                        if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                mEtPrice.setText(s.subSequence(0, 1));
                                mEtPrice.setSelection(1);
                                return;
                            }
                        }
                        //如果小数点在最前面了
                        if (s.toString().startsWith(".")) {
                            mEtPrice.setText("");
                            mEtPrice.setSelection(0);
                            return;
                        }
                        // The value is parsed from the field's current text, not from s, so it
                        // reflects any trimming above. Empty text is stored as 0.
                        if (isEditRecycleType) {
                            childItem.getDataListBean().setRecoverPrice(Double.valueOf(mEtPrice.getText().toString().trim().isEmpty() ? "0" : mEtPrice.getText().toString().trim()));
                        } else {
                            childItem.getDataListBean().setPrice(Double.valueOf(mEtPrice.getText().toString().trim().isEmpty() ? "0" : mEtPrice.getText().toString().trim()));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // When the trimmed text begins with a dot, a 0 is put in front and the
                        // caret is moved to index 1.
                        if (!StringUtils.INSTANCE.isEmpty(mEtPrice))
                            if (mEtPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                                mEtPrice.setText("0" + mEtPrice.getText().toString().trim());
                                mEtPrice.setSelection(1);
                            }
                    }
                };
                // Keeping the watcher in the tag lets the next bind of this view detach it.
                mEtPrice.addTextChangedListener(textWatcher);
                mEtPrice.setTag(textWatcher);

                // The work-price field follows the same input rules and detach-before-set order as
                // the price field. It always edits workPrice, whatever the recycle flag.
                final EditText mEtWorkPrice = helper.getView(R.id.et_view_expand_child_edit_gold_price_work_price);

                if (mEtWorkPrice.getTag() instanceof TextWatcher) {
                    mEtWorkPrice.removeTextChangedListener((TextWatcher) mEtWorkPrice.getTag());
                }
                mEtWorkPrice.setText(String.valueOf(childItem.getDataListBean().getWorkPrice()));
                TextWatcher workPriceTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().contains(".")) {
                            if (s.toString().indexOf(".") > 9) {
                                s = s.toString().subSequence(0, 9) + s.toString().substring(s.toString().indexOf("."));
                                mEtWorkPrice.setText(s);
                                mEtWorkPrice.setSelection(9);
                            }
                        } else if (s.toString().length() > 9) {
                            s = s.toString().subSequence(0, 9);
                            mEtWorkPrice.setText(s);
                            mEtWorkPrice.setSelection(9);
                        }
                        // 判断小数点后只能输入两位
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString()
                                        .subSequence(0,
                                                s.toString().indexOf(".") + 3);
                                mEtWorkPrice.setText(s);
                                mEtWorkPrice.setSelection(s.length());
                            }
                        }
                        // 如果第一个数字为0，第二个不为点，就不允许输入
                        if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                mEtWorkPrice.setText(s.subSequence(0, 1));
                                mEtWorkPrice.setSelection(1);
                                return;
                            }
                        }
                        //如果小数点在最前面了
                        if (s.toString().startsWith(".")) {
                            mEtWorkPrice.setText("");
                            mEtWorkPrice.setSelection(0);
                            return;
                        }
                        // Empty text is stored as 0 here too. The value is read from the field
                        // rather than s, after any trimming above.
                        childItem.getDataListBean().setWorkPrice(Double.valueOf(mEtWorkPrice.getText().toString().trim().isEmpty() ? "0" : mEtWorkPrice.getText().toString().trim()));

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // As with the price field, a leading dot in the trimmed text gets a 0 in
                        // front and the caret goes to 1.
                        if (!StringUtils.INSTANCE.isEmpty(mEtWorkPrice))
                            if (mEtWorkPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                                mEtWorkPrice.setText("0" + mEtWorkPrice.getText().toString().trim());
                                mEtWorkPrice.setSelection(1);
                            }
                    }
                };
                mEtWorkPrice.addTextChangedListener(workPriceTextWatcher);
                mEtWorkPrice.setTag(workPriceTextWatcher);
                //不可编辑时禁止输入
                if (!isCanEdit) {
                    mEtPrice.setEnabled(false);
                    mEtWorkPrice.setEnabled(false);
                }
                break;
            case TYPE_LEVEL_FOOTER:
                // The footer's save area shows only in edit mode and only while its chosen flag is
                // set. That flag is set when its category expands and cleared when it collapses.
                if (isCanEdit) {
                    final GoldPriceExpandFooterItem footerItem = (GoldPriceExpandFooterItem) item;
                    if (footerItem.isChoose()) {
                        helper.setVisible(R.id.ll_view_expand_footer_edit_gold_price, true);
                    } else {
                        helper.setGone(R.id.ll_view_expand_footer_edit_gold_price, false);
                    }
                    TextView mTvSave = helper.getView(R.id.tv_view_expand_footer_edit_gold_price);
                    mTvSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //保存
                            if (onChildItemClickListener != null && -1 != expandedPosition) {
                                // The category is looked up through expandedPosition at tap time,
                                // so the save acts for whichever category is open at that moment.
                                GoldPriceExpandParentItem parentItem = (GoldPriceExpandParentItem) mData.get(expandedPosition);
                                onChildItemClickListener.parentClick(parentItem);
                            }
                        }
                    });
                } else {
                    helper.setGone(R.id.ll_view_expand_footer_edit_gold_price, false);
                }

                break;
        }
    }


    /**
     * Registers the listener that the footer's save button notifies.
     */
    public void setOnChildItemClickListener(GoldPriceQuickExpandableAdapter.onChildItemClickListener listener) {
        onChildItemClickListener = listener;
    }

    /**
     * Expands a category from code in the same way as a tap. The index must hold a category whose
     * footer follows its children, and data must be non-null because the cast comes before the
     * check.
     */
    public void setExpandedPosition(int expandedPosition) {
        GoldPriceExpandParentItem parentItem = (GoldPriceExpandParentItem) data.get(expandedPosition);

        this.expand(expandedPosition);

        this.expandedPosition = expandedPosition;

        if (data != null && data.size() != 0) {
            ((GoldPriceExpandParentItem) data.get(expandedPosition)).setChoose(true);
            // The footer is found after expand, at index + child count + 1. A category at 0 with 4
            // children gives index 5.
            int childLevel = parentItem.getSubItems() == null ? 0 : parentItem.getSubItems().size();
            ((GoldPriceExpandFooterItem) data.get(expandedPosition + childLevel + 1)).setChoose(true);
            notifyItemChanged(expandedPosition + childLevel + 1);
            notifyItemRangeChanged(expandedPosition + childLevel + 1, data.size());
        }
    }

    /**
     * When true, opening a category first closes the one recorded in expandedPosition.
     */
    public void setSingleExpand(boolean singleExpand) {
        isSingleExpand = singleExpand;
    }

    /**
     * Read during binding, so it affects only rows bound after the call.
     */
    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * Chooses whether the price field edits recoverPrice (true) or price (false) on rows bound
     * after the call.
     */
    public void setEditRecycleType(boolean editRecycleType) {
        isEditRecycleType = editRecycleType;
    }

    /**
     * Only forgets the tracked category. It collapses no row and leaves chosen flags as they are.
     */
    public void resetExpandedPosition() {
        expandedPosition = -1;
    }

}
