/*
 * Builds the jewelry item table in the same two steps as the refund table: initKey sets
 * TITLE_ARRAYS and returns empty column lists, then initData fills them and returns MyTableAdapter
 * with a totals row. The code column is "code", and large-category codes are translated through
 * the big-type map. Fifteen price, weight and cost columns are summed. The main-stone and
 * accessory-stone columns hold "a/b" values, and each part is summed separately into an "a/b"
 * total. initKey must run before initData.
 */
package com.fenvinix.store.refund.util;

import android.text.TextUtils;

import com.tordatro.table.entity.ItemObject;
import com.tordatro.table.listener.TableAdapter;
import com.fenvinix.base.Single;
import com.fenvinix.base.entity.jewelry.JewelryItemEntity;
import com.fenvinix.base.entity.sale.SaleKeysEntity;
import com.fenvinix.base.network.OkHttpUtils;
import com.fenvinix.base.tools.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableObjects2 extends BaseObjects {

  /**
   * Column that gets a clickable header and image cells.
   */
  private static final String CODE_KEY = "code";
  /**
   * Main-stone values are read as two parts around "/".
   */
  private static final String MAIN_STONE_KEY = "mainStone";
  /**
   * Accessory-stone values are split the same way as main-stone values.
   */
  private static final String ALL_STONE_KEY = "generalAccessoryStone";
  // 需要统计的key
  private static final String[] TOTAL_KEY = new String[] {
      "price",
      "totalWeight",
      "netGoldWeight",
      "valueCustOne",
      "valueCustTwo",
      "allotGoldInclue",
      "saleFees",
      "currentPriceTwo",
      "priceCost",
      "purChaseCost",
      "marketCost",
      "curPriceCost",
      "curPurChaseCost",
      "curMarketCost",
      "curOutFacCost"
  };

  /**
   * 过滤key
   */
  public static LinkedHashMap<String, String> getKey(List<SaleKeysEntity.ShowFiledEntity> checkKey) {
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    // Sorts the caller's list in place, in ascending sort order.
    Collections.sort(checkKey, new Comparator<SaleKeysEntity.ShowFiledEntity>() {
      @Override
      public int compare(SaleKeysEntity.ShowFiledEntity o1, SaleKeysEntity.ShowFiledEntity o2) {
        return o1.getSort() - o2.getSort();
      }
    });
    for (int i = 0; i < checkKey.size(); i++) {
      // A later unchecked entry for the same field removes an earlier checked one.
      if (checkKey.get(i).getCheck().equals("1")) {
        map.put(checkKey.get(i).getFiled(), checkKey.get(i).getName());
      } else {
        map.remove(checkKey.get(i).getFiled());
      }
    }
    return map;
  }

  /**
   * 初始化key
   */
  public static Map<String, ArrayList<ItemObject>> initKey(List<SaleKeysEntity.ShowFiledEntity> checkKeys) {
    Map<String, ArrayList<ItemObject>> initData = new HashMap<>();
    if (checkKeys != null) {
      // Replaces the shared column list, which any earlier refund-table columns also used.
      TITLE_ARRAYS = new ArrayList<>();
      LinkedHashMap<String, String> keyMap = TableObjects2.getKey(checkKeys);
      for (Map.Entry<String, String> entry : keyMap.entrySet()) {
        ItemObject.SubKey subKey = new ItemObject.SubKey();
        // Only the code column gets a Click header; every other column gets a plain SubKey.
        if (entry.getKey().equals(CODE_KEY)) {
          subKey = new ItemObject.Click();
        }
        subKey.setKey(entry.getKey());
        subKey.setValue(entry.getValue());
        TITLE_ARRAYS.add(subKey);
        initData.put(entry.getKey(), new ArrayList<ItemObject>());
      }
    }
    return initData;
  }

  public static TableAdapter initData(Map<String, ArrayList<ItemObject>> data, List<JewelryItemEntity> array) {
    ArrayList<ItemObject[]> arrayList = new ArrayList<>();
    ArrayList<ItemObject> titleList = new ArrayList<>();
    // Holds one running total per TOTAL_KEY entry, indexed through getIndex.
    BigDecimal[] weightBigDecimal = new BigDecimal[TOTAL_KEY.length];
    for (int j = 0; j < weightBigDecimal.length; j++) {
      weightBigDecimal[j] = new BigDecimal(0);
    }
    // Index 0 sums the part before "/" and index 1 the part after it.
    BigDecimal[] mainStoneWeightBigDecimal = new BigDecimal[2];
    mainStoneWeightBigDecimal[0] = new BigDecimal(0);
    mainStoneWeightBigDecimal[1] = new BigDecimal(0);
    // Index 0 sums the part before "/" and index 1 the part after it, for accessory stones.
    BigDecimal[] allStoneWeightBigDecimal = new BigDecimal[2];
    allStoneWeightBigDecimal[0] = new BigDecimal(0);
    allStoneWeightBigDecimal[1] = new BigDecimal(0);
    for (int i = 0; i < array.size(); i++) {
      JewelryItemEntity jewelryItemEntity = array.get(i);
      Map<String, Object> maps = OkHttpUtils.objectToMap(jewelryItemEntity);
      for (int j = 0; j < TITLE_ARRAYS.size(); j++) {
        // The cast holds because initKey only adds SubKey or Click instances.
        ItemObject.SubKey subKey = (ItemObject.SubKey) TITLE_ARRAYS.get(j);
        int index = getIndex(subKey.getKey());
        String value = valueOf(maps.get(subKey.getKey()));
        ItemObject itemObject;
        // The code cell carries the image URL, the pictures and the jewelry name.
        if (subKey.getKey().equals(CODE_KEY)) {
          itemObject = new ItemObject.ImageUrl();
          itemObject.setValue(value);
          ((ItemObject.ImageUrl) itemObject).setUrl(
              StringUtils.INSTANCE.getImageUrl(jewelryItemEntity.getPic_url(), true));
          ((ItemObject.ImageUrl) itemObject).setPicList(jewelryItemEntity.getPicList());
          ((ItemObject.ImageUrl) itemObject).setProName(jewelryItemEntity.getJewelryName());
        } else if (subKey.getKey().equals(BIG_TYPE_KEY1)) {
          // Swaps a large-category code for its display text when the big-type map has a non-empty
          // entry.
          String type = (String) Single.get().getBigType().get(value);
          if (!TextUtils.isEmpty(type)) {
            value = type;
          }
          itemObject = ItemObject.create(value);
        } else {
          if (MAIN_STONE_KEY.equals(subKey.getKey())) {
            // Only values with exactly one "/" are summed. "0.5/2" adds 0.5 and 2, while "1/2/3"
            // has three parts and "1/" has one, since trailing empties are dropped, so both add
            // nothing. A part that does not parse adds zero.
            String[] sp = value.split("/");
            if (sp.length == 2) {
              mainStoneWeightBigDecimal[0] = mainStoneWeightBigDecimal[0].add(
                  getBigDecimal(sp[0]));
              mainStoneWeightBigDecimal[1] = mainStoneWeightBigDecimal[1].add(
                  getBigDecimal(sp[1]));
            }
          } else if (ALL_STONE_KEY.equals(subKey.getKey())) {
            String[] sp = value.split("/");
            if (sp.length == 2) {
              allStoneWeightBigDecimal[0] = allStoneWeightBigDecimal[0].add(
                  getBigDecimal(sp[0]));
              allStoneWeightBigDecimal[1] = allStoneWeightBigDecimal[1].add(
                  getBigDecimal(sp[1]));
            }
          }
          // The cell keeps the full "a/b" text; only the totals use the split parts.
          itemObject = ItemObject.create(value);
        }
        if (index != -1) {
          // The stone columns are not in TOTAL_KEY, so they never reach this plain sum.
          weightBigDecimal[index] = weightBigDecimal[index].add(
              getBigDecimal(TextUtils.isEmpty(value) ? "0" : value));
        }
        // Only columns present in the given map receive cells.
        ArrayList<ItemObject> arr = data.get(subKey.getKey());
        if (arr != null) {
          arr.add(itemObject);
        }
      }
    }
    for (int i = 0; i < TITLE_ARRAYS.size(); i++) {
      ItemObject.SubKey key = (ItemObject.SubKey) TITLE_ARRAYS.get(i);
      int index = getIndex(key.getKey());
      if (index != -1) {
        // A summed column shows its BigDecimal total as text.
        titleList.add(ItemObject.create(weightBigDecimal[index].toString()));
      } else if (MAIN_STONE_KEY.equals(key.getKey())) {
        // Rows "0.5/2" and "0.3/1" give "0.8/3".
        titleList.add(ItemObject.create(
            mainStoneWeightBigDecimal[0] + "/" + mainStoneWeightBigDecimal[1]));
      } else if (ALL_STONE_KEY.equals(key.getKey())) {
        titleList.add(ItemObject.create(
            allStoneWeightBigDecimal[0] + "/" + allStoneWeightBigDecimal[1]));
      } else {
        // Columns that are not summed leave their bottom cell blank.
        titleList.add(ItemObject.create(""));
      }
      ArrayList<ItemObject> list = data.get(key.getKey());
      if (list != null) {
        // Adds one array per column in title order. A title missing from the map shifts every
        // later position.
        arrayList.add(list.toArray(new ItemObject[] {}));
      }
    }
    // The adapter keeps this TITLE_ARRAYS list; a later initKey does not change it.
    return new MyTableAdapter(TITLE_ARRAYS, arrayList, titleList);
  }

  public static int getIndex(String key) {
    // Returns -1 when the column is not summed.
    for (int i = 0; i < TOTAL_KEY.length; i++) {
      if (TOTAL_KEY[i].equals(key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Serves prebuilt header, column and bottom-row cells.
   */
  public static class MyTableAdapter implements TableAdapter {
    ArrayList<ItemObject> titles;
    ArrayList<ItemObject[]> items;
    ArrayList<ItemObject> bottoms;

    public MyTableAdapter(ArrayList<ItemObject> titles,
        ArrayList<ItemObject[]> items,
        ArrayList<ItemObject> bottoms) {
      this.titles = titles;
      this.items = items;
      this.bottoms = bottoms;
    }

    @Override
    public ItemObject[] getTitleContent() {
      return titles.toArray(new ItemObject[] {});
    }

    @Override
    public ItemObject[] getColumnContent(int position) {
      // The position is a column index; a value out of range throws IndexOutOfBoundsException.
      return items.get(position);
    }

    @Override
    public ItemObject[] getBottomContent() {
      return bottoms.toArray(new ItemObject[] {});
    }
  }
}
