// Stand-in for Android-PickerView (fork, not served): the picked date; isUnlimited tells that the
// "unlimited" item was picked (see TimePickerBuilder.setUnlimitedEnabled).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v, boolean isUnlimited);
}
