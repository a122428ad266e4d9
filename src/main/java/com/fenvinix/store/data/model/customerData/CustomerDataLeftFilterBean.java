/*
 * Pairs a title with two flags and a list of CustomerDataRightFilterBean options in a plain
 * mutable bean. Both flags start false and list starts null, so a group built without setList has
 * no options to show, and code that reads getList must allow for null.
 */
package com.fenvinix.store.data.model.customerData;

import java.util.List;

/**
 * 筛选弹窗左侧的一项: a filter group and its options (the right-hand list); search marks a group
 * whose options can be searched.
 */
public class CustomerDataLeftFilterBean {
    private String title;
    private boolean select;
    private boolean search;
    private List<CustomerDataRightFilterBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSearch() {
        return search;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    public List<CustomerDataRightFilterBean> getList() {
        return list;
    }

    public void setList(List<CustomerDataRightFilterBean> list) {
        this.list = list;
    }
}
