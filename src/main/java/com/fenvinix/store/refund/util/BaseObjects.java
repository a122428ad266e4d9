/*
 * Shared helpers for the table builders: they turn entity lists into field maps, parse decimals
 * leniently and render values null-safely. TITLE_ARRAYS is the column list that subclasses'
 * initKey fills and their initData reads.
 */
package com.fenvinix.store.refund.util;

import com.tordatro.table.entity.ItemObject;
import com.fenvinix.base.network.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseObjects {

  /**
   * Null until some initKey runs with a non-null list. It is static on this base class, so the
   * most recent initKey from either subclass decides the columns.
   */
  public static ArrayList<ItemObject> TITLE_ARRAYS; // key和value的集合
  public static final String BIG_TYPE_KEY1 = "largerCategory";
  public static final String BIG_TYPE_KEY2 = "largeCategory";

  /**
   * Yields one map per entity, in list order.
   */
  public static <T> ArrayList<Map<String, Object>> initData(List<T> list) {
    ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      T jewelryItemEntity = list.get(i);
      Map<String, Object> maps = OkHttpUtils.objectToMap(jewelryItemEntity);
      arrayList.add(maps);
    }
    return arrayList;
  }

  protected static BigDecimal getBigDecimal(String price) {
    BigDecimal valueOf;
    // Any unparsable input, including null or "12g", yields zero instead of throwing.
    try {
      valueOf = new BigDecimal(price);
    } catch (Exception e) {
      valueOf = new BigDecimal(0);
    }
    return valueOf;
  }

  /**
   * 字符串判空
   */
  public static String valueOf(Object input) {
    // Null becomes an empty string, so the cells and sums that use it never see null.
    return null == input ? "" : input.toString();
  }

  /**
   * Produces the same result as initData.
   */
  public static <T> ArrayList<Map<String, Object>> init(List<T> list) {
    ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      T jewelryItemEntity = list.get(i);
      Map<String, Object> maps = OkHttpUtils.objectToMap(jewelryItemEntity);
      arrayList.add(maps);
    }
    return arrayList;
  }


}
