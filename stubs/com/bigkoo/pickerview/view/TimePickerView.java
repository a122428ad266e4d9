// Stand-in for Android-PickerView's TimePickerView (fork, not served): wheels for year, month,
// day, hour, minute and second (those the type shows), kept inside the range: turning one wheel
// narrows the others (months of the range's first and last year, days of each month, and with
// showHourAfterStartTime the hours and minutes of the range's first day). returnData hands the
// picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String UNLIMITED = "不限";

    private final WheelView[] wheels = new WheelView[6];
    /** Lowest value each wheel offers now (month 1-12). */
    private final int[] low = new int[6];
    /** year, month (1-12), day, hour, minute, second */
    private final int[] value = new int[6];
    private final int firstShown;
    private boolean unlimited = false;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 1, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 12, 31, 23, 59, 59);
        int first = 0;
        while (first < 5 && !shown(first)) first++;
        firstShown = first;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            wheel.setVisibility(shown(i) ? View.VISIBLE : View.GONE);
            final int index = i;
            wheel.setOnItemSelectedListener(item -> onWheelTurned(index, item));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            View slot = custom.findViewById(com.elmeren.jqz.R.id.timepicker);
            if (slot instanceof ViewGroup) {
                ((ViewGroup) slot).addView(row);
            } else {
                content.addView(row);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            addTopBar(v -> {
                if (options.cancelListener != null) options.cancelListener.onClick(v);
                dismiss();
            }, v -> {
                returnData(v);
                dismiss();
            });
            content.addView(row);
        }
        setDate(options.date);
    }

    private boolean shown(int field) {
        return options.type != null && field < options.type.length && options.type[field];
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar;
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** Shows this date (null for now), moved into the range. */
    public void setDate(Calendar date) {
        int[] given = fields(date != null ? date : Calendar.getInstance());
        System.arraycopy(given, 0, value, 0, 6);
        unlimited = false;
        refresh();
    }

    private int offset(int field) {
        return options.unlimitedEnabled && field == firstShown ? 1 : 0;
    }

    private void onWheelTurned(int field, int item) {
        int off = offset(field);
        if (off == 1 && item == 0) {
            unlimited = true;
        } else {
            if (off == 1) unlimited = false;
            value[field] = low[field] + item - off;
        }
        refresh();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    /** Clamps each field in turn to what the fields before it allow, and refills the wheels. */
    private void refresh() {
        int[] s = fields(start);
        int[] e = fields(end);
        for (int field = 0; field < 6; field++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int k = 0; k < field; k++) {
                atStart &= value[k] == s[k];
                atEnd &= value[k] == e[k];
            }
            int lo;
            int hi;
            switch (field) {
                case 0:
                    lo = s[0];
                    hi = e[0];
                    break;
                case 1:
                    lo = atStart ? s[1] : 1;
                    hi = atEnd ? e[1] : 12;
                    break;
                case 2:
                    lo = atStart ? s[2] : 1;
                    hi = atEnd ? e[2] : daysInMonth(value[0], value[1]);
                    break;
                default:
                    lo = options.showHourAfterStartTime && atStart ? s[field] : 0;
                    hi = field == 3 ? 23 : 59;
                    break;
            }
            if (hi < lo) hi = lo;
            value[field] = Math.max(lo, Math.min(hi, value[field]));
            low[field] = lo;
            List<String> items = new ArrayList<>();
            if (offset(field) == 1) items.add(UNLIMITED);
            String label = options.labels[field] == null ? "" : options.labels[field];
            for (int v = lo; v <= hi; v++) items.add(v + label);
            wheels[field].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[field].setCurrentItem(unlimited && offset(field) == 1 ? 0 : value[field] - lo + offset(field));
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = calendar(year, month, 1, 0, 0, 0);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Date getTime() {
        return calendar(value[0], value[1], value[2], value[3], value[4], value[5]).getTime();
    }

    /** Hands the picked date to the OnTimeSelectListener. */
    public void returnData() {
        returnData(content);
    }

    private void returnData(View clicked) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime(), clicked, unlimited);
        }
    }
}
