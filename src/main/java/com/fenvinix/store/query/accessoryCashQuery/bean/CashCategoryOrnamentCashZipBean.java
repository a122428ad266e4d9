/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.fenvinix.store.query.accessoryCashQuery.bean;

public class CashCategoryOrnamentCashZipBean {
}
