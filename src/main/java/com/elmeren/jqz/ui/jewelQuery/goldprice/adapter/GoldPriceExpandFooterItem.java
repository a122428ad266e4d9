/*
 * Carries only an id and a flag. It is not expandable, and getItemType picks the adapter's footer
 * layout, so the adapter can place it after a distributor's price rows.
 */
package com.elmeren.jqz.ui.jewelQuery.goldprice.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row after an open distributor group holding its save button.
 */
public class GoldPriceExpandFooterItem implements MultiItemEntity {

    private int id;
    private boolean isChoose;

    public GoldPriceExpandFooterItem(int id, boolean isChoose) {
        this.id = id;
        this.isChoose = isChoose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public int getItemType() {
        // Footer type, which is separate from the parent and child types of the same adapter.
        return GoldPriceQuickExpandableAdapter.TYPE_LEVEL_FOOTER;
    }
}
