package com.elmeren.jqz.widgets.dialog

import kotlin.Pair

interface OnBottomListDialogListener<T> {
    fun onCancel();
    /**
     * The pair itself and its second value may be null.
     */
    fun onItemClick(defaultPickBean: Pair<String, T?>?);
}
