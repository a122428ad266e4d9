/*
 * Holds one page of coupons. The DataBean payload pairs a list of CouponBean items with the paging
 * figures pageNum, pageSize, total and pages, all stored exactly as set and none computed from the
 * others.
 */
package com.fenvinix.base.entity.desksale;

import com.elmeren.engine.data.model.BaseEntity;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponDataBean extends BaseEntity<CouponDataBean.DataBean> {

    public static class DataBean {
        /**
         * Null until set, and an empty list is a separate state, so readers must handle both.
         */
        private List<CouponBean> list;

        public List<CouponBean> getList() {
            return list;
        }

        public void setList(List<CouponBean> list) {
            this.list = list;
        }
        /**
         * Boxed Integers, so each is null when absent; check before unboxing.
         */
        private Integer pageNum;
        private Integer pageSize;
        private Integer total;
        private Integer pages;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }
    }
}
