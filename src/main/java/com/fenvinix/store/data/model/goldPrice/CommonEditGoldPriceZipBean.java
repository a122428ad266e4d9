/*
 * Holds a StoreDataBean and an EditGoldPriceDataBean side by side in one SuccessCommonBean, so a
 * caller can pass both results on as a single value. The constructor sets both parts together, and
 * either part can be replaced later through its setter.
 */
package com.fenvinix.store.data.model.goldPrice;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

public class CommonEditGoldPriceZipBean extends SuccessCommonBean {
    private StoreDataBean storeDataBean;
    private EditGoldPriceDataBean editGoldPriceDataBean;

    public CommonEditGoldPriceZipBean(StoreDataBean storeDataBean, EditGoldPriceDataBean editGoldPriceDataBean) {
        this.storeDataBean = storeDataBean;
        this.editGoldPriceDataBean = editGoldPriceDataBean;
    }

    public StoreDataBean getStoreDataBean() {
        return storeDataBean;
    }

    public void setStoreDataBean(StoreDataBean storeDataBean) {
        this.storeDataBean = storeDataBean;
    }

    public EditGoldPriceDataBean getEditGoldPriceDataBean() {
        return editGoldPriceDataBean;
    }

    public void setEditGoldPriceDataBean(EditGoldPriceDataBean editGoldPriceDataBean) {
        this.editGoldPriceDataBean = editGoldPriceDataBean;
    }
}
