/*
 * Contract the table's column views call for per-cell layout values and to report taps; it adds
 * these to the row height, data and divider values of IViewBack.
 */
package com.tordatro.table.listener;

import android.view.ViewGroup;

import com.tordatro.table.entity.ItemObject;

public interface IParamBack extends IViewBack {

    //指定列的宽度
    int getTableRowWidth(int id);

    int getDrawablePadding();

    //可点击文字宽
    int getClickWidth();

    /**
     * Gravity code read by the column views: 1 gives vertical centering, 2 right-aligned vertical
     * centering, and any other value full centering.
     */
    int getTableTextGravity();

    float getTableTextSize();

    int getTableTextColor();

    int getTableColumnPadding();

    int getTableImageSize();

    void onItemClick(ViewGroup viewGroup, int position);

    void onItemIvClick(ViewGroup viewGroup, int position, ItemObject item);

    void onItemTvClick(ViewGroup viewGroup, int position);

    void onItemLongClick(ViewGroup viewGroup, int position);
}
