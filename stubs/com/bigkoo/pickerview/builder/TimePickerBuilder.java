// Stand-in for Android-PickerView's TimePickerBuilder (fork, not served).
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /** The date shown first; null for now. */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /** The picker's own layout; the wheels go into its view with id timepicker, else below it. */
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        options.layoutRes = res;
        options.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        options.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    /** Which of year, month, day, hour, minute and second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    /** Text after the year, month, day, hour, minute and second; null keeps the default. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        String[] given = {year, month, day, hours, mins, seconds};
        for (int i = 0; i < given.length; i++) {
            if (given[i] != null) {
                options.labels[i] = given[i];
            }
        }
        return this;
    }

    /** The platform wheel shows the label with every item. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    /** Called by the cancel button of the default layout. */
    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        options.cancelListener = cancelListener;
        return this;
    }

    /** On the range's first day, only hours and minutes from the range's start on are offered. */
    public TimePickerBuilder setShowHourAfterStartTime(boolean showHourAfterStartTime) {
        options.showHourAfterStartTime = showHourAfterStartTime;
        return this;
    }

    /** The first wheel starts with an "unlimited" item (不限); picking it is reported as isUnlimited. */
    public TimePickerBuilder setUnlimitedEnabled(boolean unlimitedEnabled) {
        options.unlimitedEnabled = unlimitedEnabled;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
