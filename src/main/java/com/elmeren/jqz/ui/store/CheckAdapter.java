/*
 * Binds label/value rows for one object of any type: setData turns the object into a field map,
 * and each ItemObject.SubKey row looks its key up in that map. Category codes are translated to
 * names through the lookup maps held by Single, and check-status codes are turned into status
 * text. The checkNumber and checkWeight rows are tappable: they open an InputDialog, and the
 * confirmed input is packed with other fields from the map and the current index into a
 * CheckEntity. That entity is passed to the hosting activity when it implements
 * AccessoryCheckCodeContract.View. Until setData is called, objectMap is null and every value
 * stays empty.
 */
package com.elmeren.jqz.ui.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordatro.table.entity.ItemObject;
import com.elmeren.jqz.R;
import com.elmeren.jqz.widgets.dialog.InputDialog;
import com.fenvinix.base.Single;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.network.OkHttpUtils;
import com.fenvinix.store.app.checkCode.accessoryCheckCode.AccessoryCheckCodeContract;
import com.fenvinix.store.take.CheckEntity;
import com.fenvinix.store.take.utils.BaseObject;

import java.util.Map;

public class CheckAdapter<T> extends BaseQuickAdapter<ItemObject, BaseViewHolder> {
    /**
     * Field map of obj, rebuilt on every setData; convert and the click listeners read values from
     * here, never from obj itself.
     */
    protected Map<String, Object> objectMap;
    protected T obj;
    /**
     * Position of the shown object in the caller's data; it is copied into every CheckEntity so
     * the caller knows which entry the edit belongs to.
     */
    protected int index;

    public CheckAdapter() {
        super(R.layout.item_check_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemObject item) {
        // The item value serves both as the row label and as the title of the input dialog.
        String hint = item.getValue();//基本信息
        // Rows that are not SubKey, or that are bound before setData, keep this empty value.
        String text = "";
        if (item instanceof ItemObject.SubKey && objectMap != null) {
            String id = ((ItemObject.SubKey) item).getKey();
            text = BaseObject.valueOf(objectMap.get(id));

            // Replaces a larger-category code with its name; Map.get returns null for a code
            // missing from the map, so such a row gets null text.
            if (id.equals("largerCategory")) {
                Map<String, String> branchBigTypeMap = Single.get().getBigType();
                text = branchBigTypeMap.get(text);
            } else if (id.equals("largeCategory")) {
                // Without a query map the raw category code is shown as-is.
                Map<String, String> queryMap = Single.get().getQueryMap();
                if (queryMap != null) {
                    text = queryMap.get(text);
                }
            }
            // View holders are recycled, so the previous listener is cleared first; otherwise a
            // row reusing a checkNumber view would still open the dialog.
            helper.getView(R.id.item_tvText).setOnClickListener(null);
            // Status rows keep their translated text, and every other key gets the non-editable
            // background.
            switch (id) {
                case "checkNumber":
                    if (id.equals("checkNumber")) {
                        helper.setBackgroundRes(R.id.item_tvText, R.drawable.scan_detail_item_bg);
                        helper.getView(R.id.item_tvText).setOnClickListener(new MyOnClickListener(id, hint));
                        break;
                    }
                case "checkWeight":
                    if (id.equals("checkWeight")) {
                        helper.setBackgroundRes(R.id.item_tvText, R.drawable.scan_detail_item_bg);
                        helper.getView(R.id.item_tvText).setOnClickListener(new MyOnClickListener(id, hint));
                        break;
                    }
                case "checkStatus":
                case "checkStatu": //checkStatu
                    if (id.equals("checkStatu") || id.equals("checkStatus")) {
                        //核对状态：1 或 H 核对完成，2 核对中
                        String status = BaseObject.valueOf(objectMap.get("checkStatus"));
                        if (TextUtils.isEmpty(status)) {
                            status = BaseObject.valueOf(objectMap.get("checkStatu"));
                        }

                        if ("1".equals(status) || "H".equalsIgnoreCase(status)) {
                            text = "核对完成";
                        } else if ("2".equals(status)) {
                            text = "核对中";
                        }
                        break;
                    }
                default:
                    helper.setBackgroundRes(R.id.item_tvText, R.drawable.scan_detail_item_bg2);
                    break;
            }
        }
        helper.setText(R.id.item_tvText, text);//值
        helper.setText(com.tordatro.table.R.id.tvTitle, hint + "：");//基本信息
    }

    /**
     * Rebinds every row, because each row's value comes from the new map.
     */
    public void setData(T object) {
        this.obj = object;
        objectMap = OkHttpUtils.objectToMap(obj);
        notifyDataSetChanged();
    }


    public T getObject() {
        return obj;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The index is set after the refresh; this is fine because listeners read index only when an
     * edit is confirmed, not while binding.
     */
    public void setData(T object, int index) {
        setData(object);
        setIndex(index);
    }

    /**
     * A new listener is created for every bind; its dialog is built on the first tap and reused
     * for later taps on the same listener.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private String type;
        private String value;
        InputDialog myDialog;

        MyOnClickListener(String type, String value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            Context ctx = v.getContext();
            // A fragment manager is needed to show the dialog, so taps from any other context are
            // ignored.
            if (!(ctx instanceof AppCompatActivity)) return;
            if (myDialog == null) {
                myDialog = InputDialog.Companion.newInstance();
                myDialog.setTitle(value);
                // On dismiss, the keyboard is hidden when the host is a BaseActivity.
                myDialog.setMyOnDismissListener(() -> {
                    if (ctx instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity)ctx;
                        baseActivity.hideKeyboard();
                    }
                });
                // objectMap and index are read when the input is confirmed, so they reflect the
                // latest setData. When type1 is "checkNumber", the input becomes the check number
                // and the stored check weight is kept. Any other type is treated as a weight edit,
                // and the stored check number is kept.
                myDialog.setMyOnEditConfirmListener((s, type1) -> {
                    if (ctx instanceof AccessoryCheckCodeContract.View) {
                        if (type1.equals("checkNumber")) {
                            CheckEntity entity = new CheckEntity();
                            entity.setCheckWeight(BaseObject.valueOf(objectMap.get("checkWeight")));
                            entity.setNumber(BaseObject.valueOf(objectMap.get("number")));
                            entity.setProCode(BaseObject.valueOf(objectMap.get("proCode")));
                            entity.setWeight(BaseObject.valueOf(objectMap.get("weight")));
                            entity.setSequence(BaseObject.valueOf(objectMap.get("sequence")));
                            entity.setIndex(index);
                            entity.setText(s);
                            entity.setCheckNumber(s);
                            ((AccessoryCheckCodeContract.View) ctx).setCheckNumber(entity);
                        } else {
                            CheckEntity entity = new CheckEntity();
                            entity.setCheckNumber(BaseObject.valueOf(objectMap.get("checkNumber")));
                            entity.setNumber(BaseObject.valueOf(objectMap.get("number")));
                            entity.setProCode(BaseObject.valueOf(objectMap.get("proCode")));
                            entity.setWeight(BaseObject.valueOf(objectMap.get("weight")));
                            entity.setSequence(BaseObject.valueOf(objectMap.get("sequence")));
                            entity.setIndex(index);
                            entity.setText(s);
                            entity.setCheckWeight(s);
                            ((AccessoryCheckCodeContract.View) ctx).setCheckWeight(entity);
                        }
                    }
                });
            }
            // The row key is used as the fragment tag.
            myDialog.show(((AppCompatActivity) ctx).getSupportFragmentManager().beginTransaction(), type);
        }


    }
}
