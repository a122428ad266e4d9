/*
 * Holds one page of JewelryListEntity items, together with that page's number, size, total and
 * page count.
 */
package com.fenvinix.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 退货/接货单分页列表
 */
public class JewelryEntity implements Serializable {
    /**
     * Null, not empty, when never set.
     */
    private List<JewelryListEntity> list;

    public List<JewelryListEntity> getList() {
        return list;
    }

    public void setList(List<JewelryListEntity> list) {
        this.list = list;
    }
    /**
     * Boxed Integer, so each is null when never set; unboxing a null into an int throws
     * NullPointerException.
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
