/*
 * Carries a jewelry summary as text (price, net gold weight, total weight and main stone) plus one
 * list of items. Because the figures are strings, no format or unit is enforced, and any
 * arithmetic needs a parse first.
 */
package com.fenvinix.base.entity.jewelry.store;

import com.fenvinix.base.entity.jewelry.JewelryItemEntity;

import java.util.List;

public class JewelryMainEntity {

    private String price;
    private String netGoldWeight;
    private String totalWeight;
    private String mainStone;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNetGoldWeight() {
        return netGoldWeight;
    }

    public void setNetGoldWeight(String netGoldWeight) {
        this.netGoldWeight = netGoldWeight;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getMainStone() {
        return mainStone;
    }

    public void setMainStone(String mainStone) {
        this.mainStone = mainStone;
    }

    public List<JewelryItemEntity> getList() {
        return list;
    }

    public void setList(List<JewelryItemEntity> list) {
        this.list = list;
    }

    /**
     * Declared after its accessors. The list is stored and returned by reference and stays null
     * until setList is called.
     */
    private List<JewelryItemEntity> list;


}
