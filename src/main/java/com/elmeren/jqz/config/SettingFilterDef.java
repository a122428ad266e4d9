/*
 * Defines string constants that name filter settings for each query page (sale authorization, sale
 * list confirmation, gift verification, old goods, stock examination, cash, member and stock
 * queries), plus the FromPageType annotation that limits annotated String values to the listed
 * set.
 */
package com.elmeren.jqz.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingFilterDef {
    /**
     * With SOURCE retention the annotation is dropped at compile time, so only Android lint checks
     * it; at runtime annotated values are ordinary Strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FILTER_SALE_AUTHORIZE_SHOP, FILTER_SALE_AUTHORIZE_DATE,
            FILTER_SALE_LIST_CONFIRM_SHOP, FILTER_SALE_LIST_CONFIRM_DATE,
            FILTER_GIFT_VERIFICATION_DATE, FILTER_OLD_GOODS_QUERY_SHOP,
            FILTER_OLD_GOODS_QUERY_DATE, FILTER_OLD_GOODS_QUERY_TYPE,
                FILTER_STOCK_EXAMINE_SHOP, FILTER_STOCK_EXAMINE_DATE,
            FILTER_CASH_QUERY_SHOP, FILTER_CASH_QUERY_DATE, FILTER_CASH_QUERY_TYPE,
                FILTER_MEMBER_SHOP,FILTER_MEMBER_DATE,FILTER_MEMBER_TYPE,FILTER_MEMBER_SOURCE_FROM,FILTER_MEMBER_EMPLOYEE,
            FILTER_STOCK_QUERY_SHOP
            })
    public @interface FromPageType {
    }

    /**
     * Each value is its constant's name in lower case, and every value here is distinct, so code
     * comparing these strings can tell any two filters apart.
     */
    public static final String FILTER_SALE_AUTHORIZE_SHOP = "filter_sale_authorize_shop";
    public static final String FILTER_SALE_AUTHORIZE_DATE = "filter_sale_authorize_date";
    public static final String FILTER_SALE_LIST_CONFIRM_SHOP = "filter_sale_list_confirm_shop";
    public static final String FILTER_SALE_LIST_CONFIRM_DATE = "filter_sale_list_confirm_date";
    public static final String FILTER_GIFT_VERIFICATION_DATE = "filter_gift_verification_date";
    public static final String FILTER_OLD_GOODS_QUERY_SHOP = "filter_old_goods_query_shop";
    public static final String FILTER_OLD_GOODS_QUERY_DATE = "filter_old_goods_query_date";
    public static final String FILTER_OLD_GOODS_QUERY_TYPE = "filter_old_goods_query_type";
    public static final String FILTER_STOCK_EXAMINE_SHOP = "filter_stock_examine_shop";
    public static final String FILTER_STOCK_EXAMINE_DATE = "filter_stock_examine_date";
    public static final String FILTER_CASH_QUERY_SHOP = "filter_cash_query_shop";
    public static final String FILTER_CASH_QUERY_DATE = "filter_cash_query_date";
    public static final String FILTER_CASH_QUERY_TYPE = "filter_cash_query_type";

    /**
     * The member page has five filters, the most of any page, and all five are in the FromPageType
     * list.
     */
    public static final String FILTER_MEMBER_SHOP = "filter_member_shop";
    public static final String FILTER_MEMBER_DATE = "filter_member_date";
    public static final String FILTER_MEMBER_TYPE = "filter_member_type";
    public static final String FILTER_MEMBER_SOURCE_FROM = "filter_member_source_from";
    public static final String FILTER_MEMBER_EMPLOYEE = "filter_member_employee";

    public static final String FILTER_STOCK_QUERY_SHOP = "filter_stock_query_shop";
    /**
     * This constant and the two below are not in the FromPageType list, so lint flags them where a
     * FromPageType value is expected.
     */
    public static final String FILTER_STOCK_QUERY_TYPE = "filter_stock_query_type";

    public static final String FILTER_STOCK_QUERY_TYPE_ORM = "filter_stock_query_type_orm";
    /**
     * This is the four-letter string "NULL", not a null reference, so it must be compared with
     * equals.
     */
    public static final String FILTER_EMPTY = "NULL";
}
