/*
 * Wraps one old-material detail bean as a child row of the old-goods query list. It is not
 * expandable. The adapter draws it with its child-level layout, chosen by getItemType, under an
 * OldGoodsQueryExpandParentItem.
 */
package com.elmeren.jqz.ui.jewelQuery.oldgoodsquery.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.store.data.model.oldGoodsQuery.OldGoodsQueryDataBean;

/**
 * Detail row of an open old-material group.
 */
public class OldGoodsQueryExpandChildItem implements MultiItemEntity {

    private int id;
    /**
     * Held by reference as passed; the adapter reads the displayed values from this bean.
     */
    private OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean detailDataListBean;
    private boolean isChoose;

    public OldGoodsQueryExpandChildItem(int id, OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean detailDataListBean, boolean isChoose) {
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

    public OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean getDetailDataListBean() {
        return detailDataListBean;
    }

    public void setDetailDataListBean(OldGoodsQueryDataBean.OldGoodsQueryBean.DataListBean.DetailDataListBean detailDataListBean) {
        this.detailDataListBean = detailDataListBean;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * The child type here must match the layout the adapter registers for this level.
     */
    @Override
    public int getItemType() {
        return OldGoodsQuickExpandableAdapter.TYPE_LEVEL_CHILD;
    }
}
