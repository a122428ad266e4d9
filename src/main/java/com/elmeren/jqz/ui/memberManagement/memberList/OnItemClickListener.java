/*
 * Callback contract for item clicks and long clicks, which passes the parent, the clicked view,
 * the item of type T and its position.
 */
package com.elmeren.jqz.ui.memberManagement.memberList;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
