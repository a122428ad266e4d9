/*
 * Group row of the old-goods query. It carries a title and the group's count, deduction, handwork
 * and weight as ready-made strings. Through AbstractExpandableItem it holds the
 * OldGoodsQueryExpandChildItem rows shown when it opens. getItemType selects the adapter's
 * parent-level layout, which keeps it apart from the header and detail rows.
 */
package com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row of the old-material query with its count, deduction, handwork and weight.
 */
public class OldGoodsQueryExpandParentItem extends AbstractExpandableItem<OldGoodsQueryExpandChildItem> implements MultiItemEntity {

    private int id;
    private String title;
    /**
     * These four values mirror the header row's fields but hold this group's figures. They are
     * strings as supplied, so any sums are made by the caller.
     */
    private String quantity;
    private String deduction;
    private String handwork;
    private String weight;
    /**
     * Only stored and returned; the code that reads it gives it meaning.
     */
    private boolean isChoose;

    public OldGoodsQueryExpandParentItem(int id, String title, String quantity, String deduction, String handwork, String weight, boolean isChoose) {
        this.id = id;
        this.title = title;
        this.quantity = quantity;
        this.deduction = deduction;
        this.handwork = handwork;
        this.weight = weight;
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

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getHandwork() {
        return handwork;
    }

    public void setHandwork(String handwork) {
        this.handwork = handwork;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Parent type; changing it would make the adapter draw this group with another level's layout.
     */
    @Override
    public int getItemType() {
        return OldGoodsQuickExpandableAdapter.TYPE_LEVEL_PARENT;
    }
}
