/*
 * BaseEntity is parameterised with a List of DataBean, so the payload is a list that may hold any
 * number of discount items, including none, each with two amounts and three labels.
 */
package com.fenvinix.base.entity.desksale;

import java.math.BigDecimal;

import com.elmeren.engine.data.model.BaseEntity;
import java.util.List;

/**
 * 优惠项目
 */
public class CouponCategoryListDataBean extends BaseEntity<List<CouponCategoryListDataBean.DataBean>> {

    public static class DataBean {
        /**
         * BigDecimal keeps the amounts exact in decimal, so 0.1 stays 0.1. No rule linking the two
         * amounts is applied here, and both are null until set.
         */
        private BigDecimal maxAmount;
        private BigDecimal preferenAmount;

        public BigDecimal getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(BigDecimal maxAmount) {
            this.maxAmount = maxAmount;
        }

        public BigDecimal getPreferenAmount() {
            return preferenAmount;
        }

        public void setPreferenAmount(BigDecimal preferenAmount) {
            this.preferenAmount = preferenAmount;
        }

        /**
         * Strings stored and returned unchanged; null until their setter runs.
         */
        private String id;
        private String name;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
