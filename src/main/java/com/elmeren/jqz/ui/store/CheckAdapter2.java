/*
 * Extends the check adapter for editing goods being returned. The editable keys depend on whether
 * the goods are jewelry and whether the shown object carries a code. Tapping an editable row opens
 * an InputDialog prefilled with the row's current text. The confirmed text goes to the hosting
 * BaseReturnsAddGoodsActivity together with the row key and the object's code. With
 * setShowInfo(true), rows only display values.
 */
package com.elmeren.jqz.ui.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tordatro.table.R;
import com.tordatro.table.entity.ItemObject;
import com.elmeren.jqz.ui.store.returns.BaseReturnsAddGoodsActivity;
import com.elmeren.jqz.widgets.dialog.InputDialog;
import com.fenvinix.base.Single;
import com.fenvinix.store.refund.util.BaseObjects;

public class CheckAdapter2<T> extends CheckAdapter<T> {
    /**
     * True when the object has a non-empty "code" (jewelry) or "proCode" (other goods); it is
     * recomputed on every setData.
     */
    private boolean isHasCode;
    /**
     * Code forwarded with each edit; it is only overwritten when the new object has one, so
     * otherwise the value from an earlier setData is kept.
     */
    String proCode;
    /**
     * When set, convert returns right after writing the value, leaving the background and listener
     * untouched.
     */
    private boolean showInfo;
    // editable keys for jewelry items
    String[] strings = {"code", "smallRemark"};
    // editable keys for other goods
    String[] strings2 = {"number", "weight", "smallRemark", "proCode"};
    private boolean isJewelry;

    public CheckAdapter2(boolean isJewelry) {
        this.isJewelry = isJewelry;
    }

    @Override
    public void setData(T object) {
        super.setData(object);
        if (isJewelry) {
            isHasCode = !TextUtils.isEmpty(BaseObjects.valueOf(objectMap.get("code")));
            if (isHasCode) {
                proCode = BaseObjects.valueOf(objectMap.get("code"));
            }
        } else {
            isHasCode = !TextUtils.isEmpty(BaseObjects.valueOf(objectMap.get("proCode")));
            if (isHasCode) {
                proCode = BaseObjects.valueOf(objectMap.get("proCode"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemObject item) {
        // The title is set before any checks, so rows that are not SubKey still get their label.
        helper.setText(R.id.tvTitle, item.getValue() + "：");
        if (item instanceof ItemObject.SubKey) {
            String id = ((ItemObject.SubKey) item).getKey();
            if (objectMap != null) {
                String text = BaseObjects.valueOf(objectMap.get(id));
                if (id.equals("largerCategory")) {
                    text = (String) Single.get().getBigType().get(text);
                } else if (id.equals("largeCategory")) {
                    text = (String) Single.get().getQueryMap().get(text);
                }
                helper.setText(com.elmeren.jqz.R.id.item_tvText, text);
                // In display-only mode the row's background and listener are left as they are.
                if (showInfo) {
                    return;
                }
                if (getKeyText(id) != -1) {
                    helper.setBackgroundRes(com.elmeren.jqz.R.id.item_tvText, com.elmeren.jqz.R.drawable.scan_detail_item_bg);
                    helper.getView(com.elmeren.jqz.R.id.item_tvText).setOnClickListener(new MyOnClickListener(id, text, item.getValue()));
                } else {
                    helper.setBackgroundRes(com.elmeren.jqz.R.id.item_tvText, com.elmeren.jqz.R.drawable.scan_detail_item_bg2);
                    // The stale listener is cleared because recycled views may come from editable
                    // rows.
                    helper.getView(com.elmeren.jqz.R.id.item_tvText).setOnClickListener(null);
                }
            }
        }
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    // index of the key among the editable keys, or -1 when it can't be edited
    private int getKeyText(String key) {
        String[] keys = isJewelry ? strings : strings2;
        for (int i = 0; i < keys.length; i++) {
            // "code" and "proCode" are editable whenever they are in the active list; other keys
            // need isHasCode. Example: for non-jewelry goods without a proCode, "weight" returns
            // -1, while "proCode" returns 3.
            if (keys[i].equals(key) && (key.equals("code") || key.equals("proCode") || isHasCode)) {
                return i;
            }
        }
        return -1;
    }

    public class MyOnClickListener implements View.OnClickListener {
        InputDialog myDialog;
        private String type;
        private String value;
        private String title;

        MyOnClickListener(String type, String value, String title) {
            this.type = type;
            this.value = value;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            Context ctx = v.getContext();
            if (!(ctx instanceof AppCompatActivity)) return;
            if (myDialog == null) {
                myDialog = InputDialog.Companion.newInstance();
                myDialog.setTitle(title);
                myDialog.setMyOnDismissListener(() -> {
                    // Uses the adapter's own context field, not the tapped view's context, to
                    // reach the host activity.
                    if (mContext instanceof BaseReturnsAddGoodsActivity) {
                        ((BaseReturnsAddGoodsActivity) mContext).onEditDismiss();
                    }
                });
                myDialog.setMyOnEditConfirmListener((s, type1) -> {
                    // Forwards the key captured at bind time (type) rather than the dialog's
                    // type1, plus proCode as it stands when the edit is confirmed.
                    if (mContext instanceof BaseReturnsAddGoodsActivity) {
                        ((BaseReturnsAddGoodsActivity) mContext).setTextData(s, type, proCode);
                    }
                });
            }
            myDialog.show(((AppCompatActivity) ctx).getSupportFragmentManager().beginTransaction(), type);
            // Prefills the dialog after it is shown, on every tap, with the text the row had when
            // it was bound.
            myDialog.setValue(value);
        }
    }
}
