/*
 * Extends MyListAdapter so each bound row also shows its stock area. After the parent fills a row,
 * it sets the stock and refund-date text from an accessory item (storage location, refund time) or
 * a jewelry item (store location, rejected date). It also exposes the backing list and deletes
 * rows by position.
 */
package com.elmeren.jqz.adapter;

import android.view.View;

import com.fenvinix.base.entity.JewelryListEntity;
import com.fenvinix.base.entity.store.Jewelry;

import java.util.List;

public class MyListAdapter2<T> extends MyListAdapter<T> {
    @Override
    protected void initView(T entity, ViewHolder holder) {
        super.initView(entity, holder);
        holder.flStock.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initAccessoryView(Jewelry.ListItemEntity entity, ViewHolder holder) {
        super.initAccessoryView(entity,holder);
        holder.tvStock.setText(entity.getStorageLocation());
        holder.tvRefundDate.setText(entity.getRefundTime());
    }

    @Override
    protected void initJewelryView(JewelryListEntity entity, ViewHolder holder) {
        super.initJewelryView(entity,holder);
        holder.tvStock.setText(entity.getStoreLocation());
        holder.tvRefundDate.setText(entity.getRejectedDate());
    }

    public List<T> getData() {
        return mData;
    }
    public void remove(int position){
        // The position must lie within mData; the whole list is then redrawn.
        mData.remove(position);
        notifyDataSetChanged();
    }
}
