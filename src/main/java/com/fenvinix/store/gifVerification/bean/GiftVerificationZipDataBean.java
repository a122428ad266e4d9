/*
 * Pairs a store-list bean with a gift-verification list bean in one object extending
 * SuccessCommonBean. The constructor sets both fields, and each has its own getter and setter.
 * There are no checks, so either field may be null.
 */
package com.fenvinix.store.gifVerification.bean;

import com.fenvinix.base.entity.SuccessCommonBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;

public class GiftVerificationZipDataBean extends SuccessCommonBean {


    /**
     * 门店列表
     */
    private StringListDataBean giftExchangeStoreDataBean;

    /**
     * 礼品核销列表bean
     */
    private GiftVerificationListDataBean giftVerificationListDataBean;

    /**
     * Takes the store list first and the verification list second, matching the field order. The
     * two parameters have different types, so the compiler rejects a call that swaps them.
     */
    public GiftVerificationZipDataBean(StringListDataBean giftExchangeStoreDataBean, GiftVerificationListDataBean giftVerificationListDataBean) {
        this.giftExchangeStoreDataBean = giftExchangeStoreDataBean;
        this.giftVerificationListDataBean = giftVerificationListDataBean;
    }

    public StringListDataBean getGiftExchangeStoreDataBean() {
        return giftExchangeStoreDataBean;
    }

    public void setGiftExchangeStoreDataBean(StringListDataBean giftExchangeStoreDataBean) {
        this.giftExchangeStoreDataBean = giftExchangeStoreDataBean;
    }

    public GiftVerificationListDataBean getGiftVerificationListDataBean() {
        return giftVerificationListDataBean;
    }

    public void setGiftVerificationListDataBean(GiftVerificationListDataBean giftVerificationListDataBean) {
        this.giftVerificationListDataBean = giftVerificationListDataBean;
    }
}
