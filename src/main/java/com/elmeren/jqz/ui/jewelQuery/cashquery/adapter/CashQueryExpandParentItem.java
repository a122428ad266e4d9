/*
 * Group row of the cash query's expandable list. It holds CashQueryExpandChildItem rows through
 * AbstractExpandableItem. The two totals are kept as strings exactly as the caller formatted them,
 * with no parsing or arithmetic done here. getItemType selects the adapter's parent-level layout.
 */
package com.elmeren.jqz.ui.jewelQuery.cashquery.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row of the cash query: a payment type with its received and book totals.
 */
public class CashQueryExpandParentItem extends AbstractExpandableItem<CashQueryExpandChildItem> implements MultiItemEntity {

    private int id;
    private String title;
    /**
     * Text as supplied; an empty or null value passes straight through to whatever displays it.
     */
    private String sum;
    /**
     * The underscore in the name carries into the accessors getBook_sum and setBook_sum.
     */
    private String book_sum;
    private boolean isChoose;

    public CashQueryExpandParentItem(int id, String title, String sum, String book_sum, boolean isChoose) {
        this.id = id;
        this.title = title;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getBook_sum() {
        return book_sum;
    }

    public void setBook_sum(String book_sum) {
        this.book_sum = book_sum;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * This type is how the adapter tells a group row apart from a detail row.
     */
    @Override
    public int getItemType() {
        return CashQuickExpandableAdapter.TYPE_LEVEL_PARENT;
    }
}
