/*
 * Holds one jewelry item's detail: numeric gold and total weights, a main-stone text, and item
 * lists split into unchecked and checked. The lists are stored by reference as given and stay null
 * until set. Nothing here moves items between the two lists or keeps them apart.
 */
package com.fenvinix.base.entity.jewelry.store;

import com.fenvinix.base.entity.jewelry.JewelryItemEntity;

import java.util.List;

public class JewelryDetailEntity {

    private double price;
    /**
     * The weights are doubles here, while JewelryMainEntity keeps the same fields as strings.
     */
    private double netGoldWeight;
    private double totalWeight;
    private String mainStone;
    private List<JewelryItemEntity> unchecked;
    private List<JewelryItemEntity> checked;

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

    public String getMainStone() {
        return mainStone;
    }

    public void setMainStone(String mainStone) {
        this.mainStone = mainStone;
    }

    public List<JewelryItemEntity> getUnchecked() {
        return unchecked;
    }

    public void setUnchecked(List<JewelryItemEntity> unchecked) {
        this.unchecked = unchecked;
    }

    public List<JewelryItemEntity> getChecked() {
        return checked;
    }

    public void setChecked(List<JewelryItemEntity> checked) {
        this.checked = checked;
    }


}
