/*
 * Distributor row of the gold price list; expanding it shows its GoldPriceExpandChildItem rows,
 * held through AbstractExpandableItem. Only the title and the flag are kept here. getItemType
 * selects the adapter's parent-level layout.
 */
package com.elmeren.jqz.ui.jewelQuery.goldprice.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Distributor row of the gold price list; its children are the category prices.
 */
public class GoldPriceExpandParentItem extends AbstractExpandableItem<GoldPriceExpandChildItem> implements MultiItemEntity {

    private int id;
    private String title;
    /**
     * Only stored and returned; the adapter or screen decides what it means.
     */
    private boolean isChoose;

    public GoldPriceExpandParentItem(int id, String title, boolean isChoose) {
        this.id = id;
        this.title = title;
        this.isChoose = isChoose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Parent type, which lets the adapter tell this row apart from the child and footer rows.
     */
    @Override
    public int getItemType() {
        return GoldPriceQuickExpandableAdapter.TYPE_LEVEL_PARENT;
    }
}
