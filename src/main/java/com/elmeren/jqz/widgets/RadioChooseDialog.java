/*
 * Shows a single-choice list of DefaultPickBean items in a popup dialog and reports the tapped
 * item to a listener. The constructor builds the adapter before the dialog, because initDialog
 * attaches that adapter to the dialog's RecyclerView. Each row's check icon and text colour come
 * from the item's own select flag, and selectPosition only records which item's flag to clear on
 * the next tap. setData swaps in a new list and sizes the RecyclerView to show at most maxCount
 * rows.
 */
package com.elmeren.jqz.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.ScreenUtils;
import com.elmeren.jqz.widgets.dialog.PopupDialog;
import com.fenvinix.base.entity.DefaultPickBean;

import java.util.ArrayList;
import java.util.List;

public class RadioChooseDialog {

    private Context context;

    private PopupDialog popupDialog;

    private RecyclerView mRecyclerView;

    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mAdapter;

    /**
     * Row height in dp, used only to size the list in setData.
     */
    private int lineHeight = 46;

    private int maxCount = 6;

    private List<DefaultPickBean> mList = new ArrayList<>();

    /**
     * -1 means no item is selected yet; otherwise it must be a valid index into the current mList,
     * since the click handler clears that item's flag.
     */
    private int selectPosition = -1;

    private OnRadioChooseDialogItemClickListener onRadioChooseDialogItemClickListener;

    public void setOnRadioChooseDialogItemClickListener(OnRadioChooseDialogItemClickListener onRadioChooseDialogItemClickListener) {
        this.onRadioChooseDialogItemClickListener = onRadioChooseDialogItemClickListener;
    }

    public RadioChooseDialog(Context context) {
        this.context = context;
        initAdapter();
        initDialog();
    }

    private void initAdapter() {
        mAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_dialog_radio_choose, mList) {
            @Override
            protected void convert(BaseViewHolder holder, DefaultPickBean item) {
                holder.setText(R.id.tv_item_dialog_radio_choose, item.getName());
                if (item.isSelect()) {
                    holder.setImageResource(R.id.iv_item_dialog_radio_choose, R.drawable.icon_radio_check);
                    holder.setTextColor(R.id.tv_item_dialog_radio_choose, context.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setImageResource(R.id.iv_item_dialog_radio_choose, R.drawable.icon_radio_uncheck);
                    holder.setTextColor(R.id.tv_item_dialog_radio_choose, context.getResources().getColor(R.color.font_hint));
                }
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the old flag first returns the previous row to the unchecked icon; the
                // full refresh below then redraws both rows.
                if (selectPosition != -1) {
                    mList.get(selectPosition).setSelect(false);
                }
                mList.get(position).setSelect(true);
                selectPosition = position;
                mAdapter.notifyDataSetChanged();
                if (onRadioChooseDialogItemClickListener != null)
                    onRadioChooseDialogItemClickListener.onRCDialogItemClickListener(mList.get(position));
            }
        });
    }

    private void initDialog() {
        // The RecyclerView is found inside the dialog's inflated layout, so the dialog must exist
        // before setData reads its layout params.
        popupDialog = new PopupDialog(context, R.layout.dialog_radio_choose, true);
        mRecyclerView = popupDialog.findViewById(R.id.rv_dialog_radio_choose);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }


    public void showDialog() {
        if (popupDialog != null)
            popupDialog.show();
    }

    public void closeDialog() {
        if (popupDialog != null)
            popupDialog.dismiss();
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * setLineHeight and setMaxCount affect the height only when called before this. Example: with
     * 46 dp rows and maxCount 6, ten items give 276 dp and the list scrolls, three items give 138
     * dp, and an empty list gives height 0.
     */
    public void setData(List<DefaultPickBean> list) {
        this.mList = list;
        mAdapter.setNewData(mList);
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        if (this.mList.size() > maxCount) {
            params.height = ScreenUtils.dipToPx(context, lineHeight * maxCount);
        } else {
            params.height = ScreenUtils.dipToPx(context, lineHeight * this.mList.size());
        }
        mRecyclerView.setLayoutParams(params);
    }

    public interface OnRadioChooseDialogItemClickListener {
        void onRCDialogItemClickListener(DefaultPickBean defaultPickBean);
    }

    /**
     * Call after setData with the index of the item whose select flag is already set, so the next
     * tap can clear it.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }
}
