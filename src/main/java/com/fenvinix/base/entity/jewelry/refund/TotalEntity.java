/*
 * Three summary numbers, an int count and two double weights, with plain accessors and no logic.
 */
package com.fenvinix.base.entity.jewelry.refund;

import java.io.Serializable;

/**
 * 退货单合计
 */
public class TotalEntity implements Serializable {
    /**
     * Primitive, so a new instance starts at 0 and the value can never be null.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    /**
     * Doubles hold binary fractions, so 0.1 is stored approximately; round when formatting for
     * display.
     */
    private double netGoldWeight;
    private double totalWeight;

    public double getNetGoldWeight() {
        return netGoldWeight;
    }

    public void setNetGoldWeight(double netGoldWeight) {
        this.netGoldWeight = netGoldWeight;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }
}
