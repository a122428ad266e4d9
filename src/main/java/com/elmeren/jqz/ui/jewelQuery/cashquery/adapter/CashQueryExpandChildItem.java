/*
 * Wraps one payment detail bean as a child row of the cash query's expandable list. It is not
 * expandable itself. The adapter places it under a CashQueryExpandParentItem and draws it with its
 * child-level layout, chosen by getItemType.
 */
package com.elmeren.jqz.ui.jewelQuery.cashquery.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.base.entity.CashQueryDataBean;

/**
 * Detail row of an open payment type group.
 */
public class CashQueryExpandChildItem implements MultiItemEntity {

    private int id;
    /**
     * The bean is held by reference as passed; nothing here copies or checks it.
     */
    private CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean detailDataListBean;
    private boolean isChoose;

    public CashQueryExpandChildItem(int id, CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean detailDataListBean, boolean isChoose) {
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

    public CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean getDetailDataListBean() {
        return detailDataListBean;
    }

    public void setDetailDataListBean(CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean detailDataListBean) {
        this.detailDataListBean = detailDataListBean;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * The returned type makes the adapter draw this row with its child-level layout.
     */
    @Override
    public int getItemType() {
        return CashQuickExpandableAdapter.TYPE_LEVEL_CHILD;
    }
}
