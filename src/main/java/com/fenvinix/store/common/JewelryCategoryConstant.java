/*
 * Category codes kept as public static final String constants, which the compiler inlines into
 * callers. Each value equals the suffix of its constant's name, and values must be compared with
 * equals rather than ==.
 */
package com.fenvinix.store.common;

public class JewelryCategoryConstant {

    public static final String CATEGORY_SPT = "SPT";
    public static final String CATEGORY_DDL = "DDL";
    public static final String CATEGORY_JSL = "JSL";
    public static final String CATEGORY_QTL = "QTL";
    public static final String CATEGORY_XQL = "XQL";
    public static final String CATEGORY_SGN = "SGN";
    public static final String CATEGORY_SGL = "SGL";
    public static final String CATEGORY_YQL = "YQL";
    public static final String CATEGORY_SPD = "SPD";
    public static final String CATEGORY_ZPL = "ZPL";
    public static final String CATEGORY_YSL = "YSL";
    public static final String CATEGORY_TJL = "TJL";
    public static final String CATEGORY_SKG = "SKG";
    public static final String CATEGORY_BCP = "BCP";
    public static final String CATEGORY_SAG = "SAG";


}
