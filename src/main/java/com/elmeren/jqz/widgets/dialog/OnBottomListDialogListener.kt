package com.elmeren.jqz.widgets.dialog

import kotlin.Pair

interface OnBottomListDialogListener<T> {
    fun onCancel();
    /**
     * Receives the picked pair of the dialog's list.
     */
    fun onItemClick(defaultPickBean: Pair<String, T>);
}
