/*
 * Row model for the totals row at the top of the cash list. It holds an id, the received total and
 * the book total as text, and a selected flag, and it reports the header type so the adapter binds
 * it to the top layout.
 */
package com.elmeren.jqz.ui.jewelQuery.cashquery.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CashQueryExpandHeaderItem implements MultiItemEntity {
    //id
    private int id;
    //实收
    private String sum = "";
    //账面
    private String book_sum = "";
    //是否选中
    private boolean isChoose = false;

    /**
     * The adapter parses sum and book_sum with Double.valueOf, so both must be numeric text; the
     * empty defaults would not parse.
     */
    public CashQueryExpandHeaderItem(int id, String sum, String book_sum, boolean isChoose) {
        this.id = id;
        this.sum = sum;
        this.book_sum = book_sum;
        this.isChoose = isChoose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBook_sum() {
        return book_sum;
    }

    public void setBook_sum(String book_sum) {
        this.book_sum = book_sum;
    }

    /**
     * Returning TYPE_LEVEL_HEADER makes the adapter bind this row with the top layout.
     */
    @Override
    public int getItemType() {
        return CashQuickExpandableAdapter.TYPE_LEVEL_HEADER;
    }

}
