/*
 * Wraps a three-level province, city and district options picker. The constructor builds the
 * picker with a selection callback and loads the three nested lists. setOptions preselects
 * positions and show opens the picker. When the user confirms, the callback turns the chosen
 * indices into names and passes them to OnPickListener.
 */
package com.elmeren.jqz.ui.memberManagement.advancedSearch;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenvinix.store.memberManagement.memberList.bean.MemberAddressDataBean;

import java.util.ArrayList;

/**
 * 城市选择控件
 *
 */
public class AddressPicker {

    OptionsPickerView pickerView;

    public AddressPicker(Context context,
                         final ArrayList<MemberAddressDataBean.Bean> provinces,
                         final ArrayList<ArrayList<String>> cities,
                         final ArrayList<ArrayList<ArrayList<String>>> districts,
                         OnPickListener listener) {
        // A level whose list is empty for the current choice gives an empty string, so a province
        // with no cities reports city "".
        pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = "", city = "", area = "";
            if (provinces.size() > 0)province = provinces.get(options1).getPickerViewText();
            if (cities.size() > 0 && cities.get(options1).size() > 0)
                city = cities.get(options1).get(options2);
            // The district name is only read when the district list for the chosen province and
            // city is not empty.
            if (cities.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(options2).size() > 0)
                area = districts.get(options1).get(options2).get(options3);
            if (listener != null)
                listener.onPick(province, city, area);
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The lists must line up: cities.get(i) belongs to provinces.get(i), and
        // districts.get(i).get(j) belongs to cities.get(i).get(j), because the callback uses the
        // same indices for all three.
        pickerView.setPicker(provinces, cities, districts);
    }

    public void setOptions(int option1, int option2, int option3) {
        pickerView.setSelectOptions(option1, option2, option3);
    }

    public void show() {
        if (pickerView != null)
            pickerView.show();
    }

    /**
     * Gets the chosen names; any of them may be an empty string.
     */
    public interface OnPickListener {
        void onPick(String province, String city, String area);
    }
}
