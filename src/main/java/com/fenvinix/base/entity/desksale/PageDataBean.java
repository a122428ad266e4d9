package com.fenvinix.base.entity.desksale;

import java.io.Serializable;

/**
 * 分页参数
 */
public class PageDataBean implements Serializable {
    private int pageNum;
    private int pageSize;

    public PageDataBean() {
    }

    public PageDataBean(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
