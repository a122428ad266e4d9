// Stand-in for Android-PickerView's wheel (com.contrarywind, not served): told the index a
// WheelView was turned to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
