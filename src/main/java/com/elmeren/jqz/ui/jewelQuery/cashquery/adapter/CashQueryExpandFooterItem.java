/*
 * Row model for the row that closes one parent group in the cash list. It holds a list of detail
 * beans and a selected flag, and reports the footer type so the adapter binds it with the footer
 * layout, which it hides.
 */
package com.elmeren.jqz.ui.jewelQuery.cashquery.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.base.entity.CashQueryDataBean;

import java.util.List;

public class CashQueryExpandFooterItem implements MultiItemEntity {
    private List<CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean> pieChildBean;
    //是否选中
    private boolean isChoose = false;

    /**
     * The adapter sets the choose flag to true when the group above this footer opens and to false
     * when it closes.
     */
    public CashQueryExpandFooterItem(List<CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean> pieChildBean, boolean isChoose) {
        this.pieChildBean = pieChildBean;
        this.isChoose = isChoose;
    }

    public List<CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean> getPieChildBean() {
        return pieChildBean;
    }

    public void setPieChildBean(List<CashQueryDataBean.CashQueryBean.DataListBean.DetailDataListBean> pieChildBean) {
        this.pieChildBean = pieChildBean;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    /**
     * This type makes the adapter cast the row at parent position plus child count plus one to
     * this class.
     */
    @Override
    public int getItemType() {
        return CashQuickExpandableAdapter.TYPE_LEVEL_FOOTER;
    }

}
