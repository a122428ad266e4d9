/*
 * Pairs one stock-examine bean with one store bean in a single object extending SuccessCommonBean.
 * The constructor sets both fields, and the accessors read or replace each one on its own.
 */
package com.fenvinix.store.data.model.stockExamine;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

public class CommonStockExamineZipBean extends SuccessCommonBean {


    /**
     * 盘点单bean
     */
    private StockExamineDataBean stockExamineDataBean;

    /**
     * 门店Bean
     */
    private StoreDataBean supplierDataBean;

    /**
     * Takes the store bean first and the stock-examine bean second, which is the reverse of the
     * field order. No null check is made, so a null argument is stored as is.
     */
    public CommonStockExamineZipBean(StoreDataBean supplierDataBean, StockExamineDataBean stockExamineDataBean) {
        this.stockExamineDataBean = stockExamineDataBean;
        this.supplierDataBean = supplierDataBean;
    }
    public StockExamineDataBean getStockExamineDataBean() {
        return stockExamineDataBean;
    }

    public void setStockExamineDataBean(StockExamineDataBean mainStoneBean) {
        this.stockExamineDataBean = mainStoneBean;
    }

    public StoreDataBean getSupplierDataBean() {
        return supplierDataBean;
    }

    public void setSupplierDataBean(StoreDataBean supplierDataBean) {
        this.supplierDataBean = supplierDataBean;
    }
}
