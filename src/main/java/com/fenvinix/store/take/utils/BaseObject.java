/*
 * Shared helpers for table builders: a lenient decimal parser, a null-to-empty string converter,
 * and a static title list that subclasses fill.
 */
package com.fenvinix.store.take.utils;

import com.tordatro.table.entity.ItemObject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BaseObject {
    public static final String BIG_TYPE_KEY1 = "largerCategory";
    public static final String BIG_TYPE_KEY2 = "largeCategory";

    public static ArrayList<ItemObject> titleArray;

    /**
     * Any failure becomes zero: "abc" or null give 0, while "2.50" gives 2.50.
     */
    protected static BigDecimal getBigDecimal(String value){
        BigDecimal decimal;
        try {
            decimal = new BigDecimal(value);
        }catch (Exception e){
            decimal = new BigDecimal(0);
        }
        return decimal;
    }

    public static String valueOf(Object value){
        return value == null ? "" : value.toString();
    }

}
