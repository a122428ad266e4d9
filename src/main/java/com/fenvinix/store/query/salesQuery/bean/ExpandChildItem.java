/*
 * Wraps a detail row for the expandable sales list. getItemType returns 1, which tells the
 * multi-type adapter to use the child layout; groups return 0.
 */
package com.fenvinix.store.query.salesQuery.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Detail row under an open group; the adapter uses the parity of id for the row background.
 */
public class ExpandChildItem implements MultiItemEntity {

    private int id;
    /**
     * The detail bean is held by reference, not copied.
     */
    private DetailDataListBean detailDataListBean;
    /**
     * Marks this row as chosen in the list.
     */
    private boolean isChoose;

    public ExpandChildItem(int id, DetailDataListBean detailDataListBean, boolean isChoose) {
        this.id = id;
        this.detailDataListBean = detailDataListBean;
        this.isChoose = isChoose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DetailDataListBean getDetailDataListBean() {
        return detailDataListBean;
    }

    public void setDetailDataListBean(DetailDataListBean detailDataListBean) {
        this.detailDataListBean = detailDataListBean;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public int getItemType() {
        // Must differ from ExpandParentItem's 0 so the adapter tells children from groups.
        return 1;
    }
}
