/*
 * Base callback that supplies the row height, the column data list, and the divider color and
 * thickness used when drawing cells.
 */
package com.tordatro.table.listener;

import androidx.annotation.ColorInt;

import com.tordatro.table.widget.TableColumn;

import java.util.ArrayList;

public interface IViewBack {

    //行高
    int getTableRowHeight();

    //数据
    ArrayList<TableColumn> getContentData();

    //分割线颜色
    @ColorInt
    int getTableDividerColor();

    //分割线尺寸
    int getTableDividerSize();
}
