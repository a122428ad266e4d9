/*
 * A group row of the expandable sales list, with its totals already held as text. Extending
 * AbstractExpandableItem gives it the list of ExpandChildItem children and the expanded state that
 * the adapter uses to show or hide them. getItemType returns 0 to select the group layout,
 * distinct from the children's 1. Unlike DetailDataListBean, the count, weight and amount here are
 * Strings, so any formatting happens before construction.
 */
package com.fenvinix.store.query.salesQuery.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row of the query list: a category with its count, weight and amount; its children are the detail rows.
 */
public class ExpandParentItem extends AbstractExpandableItem<ExpandChildItem> implements MultiItemEntity {

    private int id;
    private String title;
    /**
     * Kept as text, unlike the numeric fields of the detail rows.
     */
    private String quantity;
    private String weight;
    private String sum;
    /**
     * Marks this group row as chosen.
     */
    private boolean isChoose;

    public ExpandParentItem(int id, String title, String quantity, String weight, String sum, boolean isChoose) {
        this.id = id;
        this.title = title;
        this.quantity = quantity;
        this.weight = weight;
        this.sum = sum;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public int getItemType() {
        // Must differ from ExpandChildItem's 1, or the adapter would draw groups with the child
        // layout.
        return 0;
    }
}
