// Stand-in for Android-PickerView's OptionsPickerView (not served): up to three linked wheels;
// the second lists options2.get(first pick), the third options3.get(first).get(second). The
// confirm button hands the picked indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        addTopBar(v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dismiss();
        }, v -> {
            returnData(v);
            dismiss();
        });
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            if (options.hasTextColorCenter) wheel.setTextColorCenter(options.textColorCenter);
            final int index = i;
            wheel.setOnItemSelectedListener(item -> link(index));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
    }

    /** The lists of the wheels; a null list hides its wheel. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1));
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        link(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        link(0);
        wheels[1].setCurrentItem(option2);
        link(1);
        wheels[2].setCurrentItem(option3);
    }

    /** Refills the wheels after this one for its pick. */
    private void link(int turned) {
        if (turned < 1) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(at(options2, wheels[0].getCurrentItem())));
        }
        if (turned < 2) {
            List<List<T>> third = at(options3, wheels[0].getCurrentItem());
            wheels[2].setAdapter(new ArrayWheelAdapter<>(at(third, wheels[1].getCurrentItem())));
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void returnData(View clicked) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), clicked);
        }
    }
}
