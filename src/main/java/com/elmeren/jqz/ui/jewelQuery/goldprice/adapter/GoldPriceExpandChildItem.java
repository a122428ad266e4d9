/*
 * Wraps one price record so the expandable adapter treats it as a child row under a category. The
 * record is kept by reference, so the adapter's price watchers write edits straight into it.
 */
package com.elmeren.jqz.ui.jewelQuery.goldprice.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.store.data.model.goldPrice.EditGoldPriceDataBean;

public class GoldPriceExpandChildItem implements MultiItemEntity {

    private EditGoldPriceDataBean.DataBean.DataListBean dataListBean;

    public GoldPriceExpandChildItem(EditGoldPriceDataBean.DataBean.DataListBean dataListBean) {
        super();
        this.dataListBean = dataListBean;
    }

    public EditGoldPriceDataBean.DataBean.DataListBean getDataListBean() {
        return dataListBean;
    }

    public void setDataListBean(EditGoldPriceDataBean.DataBean.DataListBean dataListBean) {
        this.dataListBean = dataListBean;
    }

    @Override
    public int getItemType() {
        // Always the child type, so the adapter binds this item with the child layout and the
        // price-editing logic.
        return GoldPriceQuickExpandableAdapter.TYPE_LEVEL_CHILD;
    }

}
