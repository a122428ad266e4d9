/*
 * Summary row with overall count, deduction, handwork and weight, all kept as display strings
 * without parsing. It does not expand. Its header type lets the adapter draw it apart from the
 * group and detail rows.
 */
package com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top summary row of the old-material query: count, deduction, handwork and weight.
 */
public class OldGoodsQueryExpandHeaderItem implements MultiItemEntity {

    private int id;
    /**
     * Each of these four values is text as the caller formatted it. A null is stored as is and is
     * not turned into zero.
     */
    private String quantity;
    private String deduction;
    private String handwork;
    private String weight;
    /**
     * Only stored and returned here.
     */
    private boolean isChoose;

    public OldGoodsQueryExpandHeaderItem(int id, String quantity, String deduction, String handwork, String weight, boolean isChoose) {
        this.id = id;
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
     * A header type separate from the parent and child types, so the adapter gives this row its
     * own layout.
     */
    @Override
    public int getItemType() {
        return OldGoodsQuickExpandableAdapter.TYPE_LEVEL_HEADER;
    }
}
