/*
 * Turns a list of field settings and a list of check records into a column-oriented table adapter.
 * getKey decides which columns appear and in what order. initData builds header cells from that
 * into the shared static titleArray, fills one cell list per column from each record, and sums the
 * TOTAL_KEY columns into a footer row. When initData gets null field settings, it reuses the
 * headers left in titleArray by an earlier call. MyTableAdapter then hands the header, column and
 * footer arrays to the table view.
 */
package com.fenvinix.store.take.utils;

import android.text.TextUtils;

import com.tordatro.table.entity.ItemObject;
import com.tordatro.table.listener.TableAdapter;
import com.fenvinix.base.Single;
import com.fenvinix.base.entity.sale.SaleKeysEntity;
import com.fenvinix.base.entity.store.Jewelry;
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

public class TableEntityUtils extends BaseObject {
    private static final String CODE_KEY = "proCode";
    private static final String STATUS_KEY = "checkStatus";
    /**
     * Leading columns that getKey inserts first. They keep the first two places even if a field
     * setting renames them later, because putting an existing key again into a LinkedHashMap keeps
     * its position.
     */
    private static final String[][] STRINGS = new String[][]{{"checkStatus", "核对状态"}, {"checkCreator", "核对人"}};
    /**
     * Inserted just before "number" whenever that field is shown, so the checked quantity and
     * weight columns sit ahead of it.
     */
    private static final String[][] STRINGS2 = new String[][]{{"checkNumber", "核对数量"}, {"checkWeight", "核对重量"}};
    /**
     * Header keys that get a clickable Click cell instead of a plain SubKey.
     */
    private static final String[] CLICK_ITEM = new String[]{"checkStatus", "checkCreator", "proCode"};

    /**
     * Summed columns. A key's index here is also its slot in initData's totals array, found
     * through getIndex.
     */
    private static final String[] TOTAL_KEY = new String[]{"number", "weight", "amount", "checkNumber", "checkWeight"};

    public static LinkedHashMap<String, String> getKey(List<SaleKeysEntity.ShowFiledEntity> showFiled){
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < STRINGS.length; i++) {
            map.put(STRINGS[i][0], STRINGS[i][1]);
        }

        // Sorts the caller's list in place by ascending sort value, which fixes the order of every
        // later entry in the map.
        Collections.sort(showFiled, new Comparator<SaleKeysEntity.ShowFiledEntity>() {
            @Override
            public int compare(SaleKeysEntity.ShowFiledEntity o1, SaleKeysEntity.ShowFiledEntity o2) {
                return o1.getSort() - o2.getSort();
            }
        });

        for (int i = 0; i < showFiled.size(); i++) {

            // Check "1" means the field is shown. Any other value removes the key, which can also
            // drop checkStatus or checkCreator.
            if(showFiled.get(i).getCheck().equals("1")){
                //处理核对数量和核对重量
                if(showFiled.get(i).getFiled().equals("number")){
                    for (int j = 0; j < STRINGS2.length; j++) {
                        map.put(STRINGS2[j][0], STRINGS2[j][1]);
                    }
                }
                // For example, sorted settings number (check "1") then weight (check "0") give the
                // order checkStatus, checkCreator, checkNumber, checkWeight, number.
                map.put(showFiled.get(i).getFiled(), showFiled.get(i).getName());
            }else {
                map.remove(showFiled.get(i).getFiled());
            }
        }
        return map;
    }

    /**
     * Rebuilds titleArray the same way initData does and returns an empty cell list for each
     * header key. A key listed in CLICK_ITEM gets a Click header.
     */
    private static Map<String, ArrayList<ItemObject>> initTitleArray(List<SaleKeysEntity.ShowFiledEntity> showFiled){
            Map<String, ArrayList<ItemObject>> titleMap = new HashMap<>();

            if(showFiled != null){
                titleArray = new ArrayList<>();
                for (Map.Entry<String,String> entry : getKey(showFiled).entrySet()) {
                    ItemObject.SubKey key = new ItemObject.SubKey();
                    //转换点击
                    for (int j = 0; j < CLICK_ITEM.length; j++) {
                        if (entry.getKey().equals(CLICK_ITEM[j])){
                            key = new ItemObject.Click();
                        }
                    }
                    key.setKey(entry.getKey());
                    key.setValue(entry.getValue());
                    titleArray.add(key);
                    titleMap.put(entry.getKey(), new ArrayList<ItemObject>());
                }
            }


        return  titleMap;
    }


    public static TableAdapter initData(List<SaleKeysEntity.ShowFiledEntity> showFiled, List<Jewelry.CheckList> data){
        ArrayList<ItemObject[]> items = new ArrayList<>();
        ArrayList<ItemObject> bottoms = new ArrayList<>();
        BigDecimal[] totals = new BigDecimal[TOTAL_KEY.length];
        Map<String,ArrayList<ItemObject>> titleMap = new HashMap<>();

        // Every total starts at zero so that the add calls below have a value to build on.
        for (int i = 0; i < totals.length; i++){
            totals[i] = new BigDecimal(0);
        }

        //初始化表头
        if(showFiled != null){
            titleArray = new ArrayList<>();
            for (Map.Entry<String,String> entry : getKey(showFiled).entrySet()) {
                ItemObject.SubKey key = new ItemObject.SubKey();
                //转换点击
                for (int j = 0; j < CLICK_ITEM.length; j++) {
                    if (entry.getKey().equals(CLICK_ITEM[j])){
                        key = new ItemObject.Click();
                    }
                }
                key.setKey(entry.getKey());
                key.setValue(entry.getValue());
                titleArray.add(key);
                titleMap.put(entry.getKey(), new ArrayList<ItemObject>());
            }
        } else if (titleArray != null) {
            for (int i = 0; i < titleArray.size(); i++) {
                titleMap.put(((ItemObject.SubKey) titleArray.get(i)).getKey(), new ArrayList<ItemObject>());
            }
        } else {
            titleArray = new ArrayList<>();
        }

        for(int i = 0; i < data.size(); i++) {
            Jewelry.CheckList check = data.get(i);
            // Each record is flattened to a map so that a header key can pick the matching
            // property by name.
            Map<String, Object> checkMap = OkHttpUtils.objectToMap(check);
            int col = 0;

            for (int j = 0; j < titleArray.size(); j++) {

                ItemObject.SubKey subKey = (ItemObject.SubKey) titleArray.get(j);
                ItemObject object;

                String value = valueOf(checkMap.get(subKey.getKey()));
                // A value of -1 means this column is not summed.
                col = getIndex(subKey.getKey());

                if (subKey.getKey().equals(CODE_KEY)) {
                    ItemObject.ImageUrl imageUrl = new ItemObject.ImageUrl();
                    imageUrl.setValue(value);
                    imageUrl.setUrl(StringUtils.getImageUrl(check.getPic_url(),false));
                    imageUrl.setPicList(check.getPicList());
                    imageUrl.setProName(check.getName());
                    object = imageUrl;
                } else if (subKey.getKey().equals("largeCategory")) {
                    Map<String, String> map = Single.get().getQueryMap();
                    String largeCategory = null;
                    if (null != map) {
                        // Translates the stored category code through the shared query map. If the
                        // code is unmapped or maps to an empty string, the raw code is kept.
                        largeCategory = map.get(value);
                    }
                    if (!TextUtils.isEmpty(largeCategory)) {
                        value = largeCategory;
                    }
                    object = ItemObject.create(value);
                } else if (subKey.getKey().equals(STATUS_KEY)) {
                    object = new ItemObject.Image();
                    object.setValue(value);
                } else if ("checkNumber".equals(subKey.getKey()) && !"1".equals(check.getCheckStatus()) && !"2".equals(check.getCheckStatus())) {
                    object = ItemObject.create("");
                    value = "";
                } else if(TextUtils.equals("goldPriceSales", subKey.getKey()) || TextUtils.equals(subKey.getKey(), "newProCode")){
                    //转换 是 否
                    value = TextUtils.equals("Y", value) ?"是":"否";
                    object = ItemObject.create(value);
                } else {
                    object = ItemObject.create(value);
                }
                if(col != -1){
                    // An empty value counts as zero. For example, number values "2" and "3" in two
                    // rows give totals[0] = 5.
                    totals[col] = totals[col].add(getBigDecimal(TextUtils.isEmpty(value) ? "0" : value));
                }

                // Each list grows by one cell per record, so a column ends up with data.size()
                // cells in record order.
                ArrayList<ItemObject> rowList = titleMap.get(subKey.getKey());
                if (rowList != null){
                    rowList.add(object);
                }
            }
        }
        // Footer cells and column arrays are built in titleArray order, so column i lines up with
        // header i.
        for (int i = 0; i < titleArray.size(); i++) {
            ItemObject.SubKey subKey = (ItemObject.SubKey) titleArray.get(i);
            int tempCol = getIndex(subKey.getKey());
            if (tempCol != -1){
                bottoms.add(ItemObject.create(totals[tempCol].toString()));
            }else {
                bottoms.add(ItemObject.create(""));
            }
            //拼接
            ArrayList<ItemObject> rowList = titleMap.get(subKey.getKey());
            if (rowList != null){
                ItemObject[] rowArr = rowList.toArray(new ItemObject[0]);
                items.add(rowArr);
            }
        }

        return new MyTableAdapter(titleArray,items,bottoms);
    }

    /**
     * Linear lookup in TOTAL_KEY, returning -1 for keys that are not totalled.
     */
    public static int getIndex(String key) {
        for (int i = 0; i < TOTAL_KEY.length; i++) {
            if (TOTAL_KEY[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Keeps the given lists as they are, without copying them, so later changes to those lists
     * show through the adapter.
     */
    public static class MyTableAdapter implements TableAdapter {
        ArrayList<ItemObject> titles;
        ArrayList<ItemObject[]> items;
        ArrayList<ItemObject> bottoms;

        public MyTableAdapter(ArrayList<ItemObject> titles, ArrayList<ItemObject[]> items, ArrayList<ItemObject> bottoms) {
            this.titles = titles;
            this.items = items;
            this.bottoms = bottoms;
        }

        @Override
        public ItemObject[] getTitleContent() {
            // Builds a new array on every call.
            return titles.toArray(new ItemObject[0]);
        }

        @Override
        public ItemObject[] getColumnContent(int position) {
            // Position is a column index in header order. The result holds that column's cells,
            // one per record.
            return items.get(position);
        }

        @Override
        public ItemObject[] getBottomContent() {
            return bottoms.toArray(new ItemObject[0]);
        }
    }
}
