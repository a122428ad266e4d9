/*
 * Joins a StoreDataBean and an OldGoodsQueryDataBean into one SuccessCommonBean, set together by
 * the constructor.
 */
package com.fenvinix.store.data.model.oldGoodsQuery;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;

/**
 * ================================================
 * description:旧货查询列表界面并发接口--返回实体
 */
public class CommonCategoryOldGoodsZipBean extends SuccessCommonBean {
    private StoreDataBean storeDataBean;
    private OldGoodsQueryDataBean oldGoodsQueryDataBean;

    public CommonCategoryOldGoodsZipBean(StoreDataBean storeDataBean, OldGoodsQueryDataBean oldGoodsQueryDataBean) {
        this.storeDataBean = storeDataBean;
        this.oldGoodsQueryDataBean = oldGoodsQueryDataBean;
    }

    public StoreDataBean getStoreDataBean() {
        return storeDataBean;
    }

    public void setStoreDataBean(StoreDataBean storeDataBean) {
        this.storeDataBean = storeDataBean;
    }

    /**
     * Despite the CashQuery name, this getter and the setter below read and write the
     * oldGoodsQueryDataBean field; there is no separate cash field, so callers must use these
     * names to reach the old-goods result.
     */
    public OldGoodsQueryDataBean getCashQueryDataBean() {
        return oldGoodsQueryDataBean;
    }

    public void setCashQueryDataBean(OldGoodsQueryDataBean oldGoodsQueryDataBean) {
        this.oldGoodsQueryDataBean = oldGoodsQueryDataBean;
    }
}
