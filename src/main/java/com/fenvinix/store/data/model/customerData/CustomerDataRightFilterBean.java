/*
 * A plain mutable bean for one right-hand filter option. id is a primitive int and select a
 * boolean, so they read 0 and false until set, while title and name read null.
 */
package com.fenvinix.store.data.model.customerData;

/**
 * 筛选弹窗右侧的一个选项: title is shown; name carries the value some filters send (a person's id).
 */
public class CustomerDataRightFilterBean {
    private int id;
    private String title;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
