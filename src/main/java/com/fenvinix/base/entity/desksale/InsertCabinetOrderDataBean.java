/*
 * A single DataBean payload under BaseEntity whose only content is the orderNo string, which is
 * null until set.
 */
package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.BaseEntity;

/**
 * 新建台账单的结果：单号
 */
public class InsertCabinetOrderDataBean extends BaseEntity<InsertCabinetOrderDataBean.DataBean> {

    public static class DataBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
