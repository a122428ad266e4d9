/*
 * Serializable pair of paging numbers with no logic beyond its constructors and accessors.
 */
package com.fenvinix.base.entity.desksale;

import java.io.Serializable;

/**
 * 分页参数
 */
public class PageDataBean implements Serializable {
    private Integer pageNum;
    private Integer pageSize;

    /**
     * Leaves both fields null; the int constructor below sets both at once.
     */
    public PageDataBean() {
    }

    /**
     * The ints are autoboxed, so new PageDataBean(1, 20) yields pageNum 1 and pageSize 20, never
     * null.
     */
    public PageDataBean(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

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
}
