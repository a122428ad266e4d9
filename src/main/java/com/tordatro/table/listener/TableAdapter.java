package com.tordatro.table.listener;

import com.tordatro.table.entity.ItemObject;

/**
 * Each method returns the cells of one header, column or footer.
 */
public interface TableAdapter {

    //获取列表头部信息
    ItemObject[] getTitleContent();

    //获取列表内容
    //@param position 列号
    ItemObject[] getColumnContent(int position);

    //获取列表底部信息
    ItemObject[] getBottomContent();
}
