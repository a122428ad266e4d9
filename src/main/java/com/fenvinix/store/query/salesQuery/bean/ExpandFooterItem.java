/*
 * Describes one footer row in a multi-type list: it carries a selected radio index, the
 * DetailDataListBean rows it refers to and a chosen flag, and always reports item type -2 to the
 * adapter.
 */
package com.fenvinix.store.query.salesQuery.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExpandFooterItem implements MultiItemEntity {

    private int radioIndex;
    private List<DetailDataListBean> pieChildBean;
    /**
     * The false initializer is always overwritten, since the only constructor assigns the flag.
     */
    private boolean isChoose = false;

    public ExpandFooterItem(int radioIndex, List<DetailDataListBean> pieChildBean,
                            boolean isChoose) {
        this.radioIndex = radioIndex;
        this.pieChildBean = pieChildBean;
        this.isChoose = isChoose;
    }

    public int getRadioIndex() {
        return radioIndex;
    }

    public void setRadioIndex(int radioIndex) {
        this.radioIndex = radioIndex;
    }

    public List<DetailDataListBean> getPieChildBean() {
        return pieChildBean;
    }

    public void setPieChildBean(List<DetailDataListBean> pieChildBean) {
        this.pieChildBean = pieChildBean;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public int getItemType() {
        // Fixed constant that lets a multi-item adapter choose this row's layout; it must match
        // the type registered for the footer layout.
        return -2;
    }

}
