/*
 * Wraps a one-column options picker offering the two fixed entries 男 and 女 and passes the chosen
 * string to a listener. The constructor fills the list, builds the picker with a select callback
 * and then binds the list as the only column; show and close open and dismiss it.
 */
package com.elmeren.jqz.widgets;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class SexOptionsPickerView {
    private OnSexOptionsPickerViewSelectListener onSexOptionsPickerViewSelectListener;

    public void setOnSexOptionsPickerViewSelectListener(OnSexOptionsPickerViewSelectListener onSexOptionsPickerViewSelectListener) {
        this.onSexOptionsPickerViewSelectListener = onSexOptionsPickerViewSelectListener;
    }

    private List<String> options1Items = new ArrayList<>();

    private OptionsPickerView optionsPickerView;

    public SexOptionsPickerView(Context context) {
        options1Items.add("男");
        options1Items.add("女");
        // The picker reports the chosen row index as options1, which is mapped back to its string
        // in options1Items; without a listener the choice is dropped.
        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (onSexOptionsPickerViewSelectListener != null) {
                    onSexOptionsPickerViewSelectListener.onOptionsSelect(options1Items.get(options1));
                }
            }
        }).build();

        // Null second and third lists leave a single column.
        optionsPickerView.setPicker(options1Items, null, null);
    }

    public void show() {
        optionsPickerView.show();
    }

    public void close() {
        optionsPickerView.dismiss();
    }

    public interface OnSexOptionsPickerViewSelectListener {
        void onOptionsSelect(String str);
    }
}
