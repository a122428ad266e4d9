/*
 * Listener for table cell events: row tap, image tap carrying its item, text tap, and long press,
 * each with the row position.
 */
package com.tordatro.table.listener;

import android.view.ViewGroup;

import com.tordatro.table.entity.ItemObject;

public interface MyOnItemClickListener {

    void onItemClick(ViewGroup viewGroup, int position);

    void onItemIvClick(ViewGroup viewGroup, int position, ItemObject item);

    void onItemTvClick(ViewGroup viewGroup, int position);

    void onItemLongClick(ViewGroup viewGroup, int position);
}
