/*
 * Turns a list of column descriptors and a list of entities into table content. Descriptors are
 * sorted and filtered into an ordered key-to-caption map that becomes the header cells. Each
 * entity is converted to a field map, and its values become one cell per column; the code,
 * big-type and status columns get special cell types. While cells are filled, the TOTAL_KEY
 * columns and the two slash-pair columns are summed into a footer row. initData wraps headers,
 * columns and footer in MyTableAdapter and keeps the headers in BaseObject's static titleArray;
 * initData2 builds headers into a local list and returns only those.
 */
package com.fenvinix.store.take.utils;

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
import java.util.Set;

public class JewelryTableEntityUtils extends BaseObject {

    /**
     * Column key rendered as an image cell that carries the picture URL, the picture list and the
     * item name.
     */
    private static final String CODE_KEY = "code";
    private static final String STATUS_KEY = "checkStatu";

    /**
     * These two columns hold "a/b" pairs, and each half is summed into its own footer pair rather
     * than through TOTAL_KEY.
     */
    private static final String TOTAL_KEY1 = "mainStone";
    private static final String TOTAL_KEY2 = "generalAccessoryStone";

    //存放对应字段的sql字段和中文名称
    private static final String[][] STRINGS = {
            {STATUS_KEY, "核对状态"},
            {"checker", "核对人"}
    };

    /**
     * Header cells for these keys are created as ItemObject.Click instead of plain SubKey.
     */
    private static final String[] CLICK_ITEM = {
            STATUS_KEY,
            "checker",
            CODE_KEY
    };

    /**
     * Columns whose values are parsed as decimals and summed into the footer; a key's position in
     * this array is its slot in the running-total array, found with getIndex.
     */
    private static final String[] TOTAL_KEY = {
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
     * Returns the visible columns in display order: the STRINGS columns first, then each
     * descriptor with check "1" in ascending sort order. A descriptor with any other check removes
     * its field, so it can also hide a STRINGS column. LinkedHashMap keeps a key's first insertion
     * position, so a descriptor that re-adds "checker" only changes its caption. The passed list
     * is sorted in place.
     */
    public static LinkedHashMap<String, String> getKey(List<SaleKeysEntity.ShowFiledEntity> saleKeysEntities) {
        LinkedHashMap<String, String> keys = new LinkedHashMap<>();

        for (int i=0;i<STRINGS.length;i++){
            keys.put(STRINGS[i][0], STRINGS[i][1]);
        }
        Collections.sort(saleKeysEntities, new Comparator<SaleKeysEntity.ShowFiledEntity>() {
            @Override
            public int compare(SaleKeysEntity.ShowFiledEntity lhs, SaleKeysEntity.ShowFiledEntity rhs) {
                return lhs.getSort() - rhs.getSort();
            }
        });
        for (int a=0;a<saleKeysEntities.size();a++){
            // Only the exact string "1" shows a column; "0", "" or any other text hides it, and
            // with duplicate fields the last descriptor in sort order decides.
            if(saleKeysEntities.get(a).getCheck().equals("1")){
                keys.put(saleKeysEntities.get(a).getFiled(), saleKeysEntities.get(a).getName());
            }else{
                keys.remove(saleKeysEntities.get(a).getFiled());
            }
        }
        return keys;
    }

    /**
     * Same ordering and filtering as getKey but without the fixed STRINGS columns, so only
     * descriptors with check "1" appear.
     */
    public static LinkedHashMap<String, String> getKey2(List<SaleKeysEntity.ShowFiledEntity> saleKeysEntities) {
        LinkedHashMap<String, String> keys = new LinkedHashMap<>();
        Collections.sort(saleKeysEntities, new Comparator<SaleKeysEntity.ShowFiledEntity>() {
            @Override
            public int compare(SaleKeysEntity.ShowFiledEntity lhs, SaleKeysEntity.ShowFiledEntity rhs) {
                return lhs.getSort() - rhs.getSort();
            }
        });
        for (int a=0;a<saleKeysEntities.size();a++){
            if(saleKeysEntities.get(a).getCheck().equals("1")){
                keys.put(saleKeysEntities.get(a).getFiled(), saleKeysEntities.get(a).getName());
            }else{
                keys.remove(saleKeysEntities.get(a).getFiled());
            }
        }
        return keys;
    }

    /**
     * Builds the full table: one header cell per visible column, one column array per header with
     * a cell for each entity in list order, and one footer cell per header. The headers are stored
     * in the static titleArray, and the returned adapter holds that same list object.
     */
    public static TableAdapter initData(List<SaleKeysEntity.ShowFiledEntity> saleKeysEntities, List<JewelryItemEntity> jewelryEntities) {
        ArrayList<ItemObject[]> items = new ArrayList<>();       //列数据
        ArrayList<ItemObject> bottoms = new ArrayList<>();       //底部数据
        Map<String, ArrayList<ItemObject>> item_map = new HashMap<>();     //存放 列数据的数组，作为缓存用，最后会在初始化到 items中

        // One running total per TOTAL_KEY slot, each starting at zero, so a column with no rows
        // shows "0" in the footer.
        BigDecimal[] big_decimal_array = new BigDecimal[TOTAL_KEY.length];
        for(int i=0;i<big_decimal_array.length;i++){
            big_decimal_array[i] = new BigDecimal(0);
        }
        // Index 0 sums the part before the slash and index 1 the part after: array1 for mainStone
        // and array2 for generalAccessoryStone.
        BigDecimal[] big_decimal_array1 =  new BigDecimal[2];
        BigDecimal[] big_decimal_array2 =  new BigDecimal[2];
        big_decimal_array1[0] = new BigDecimal(0);
        big_decimal_array1[1] = new BigDecimal(0);
        big_decimal_array2[0] = new BigDecimal(0);
        big_decimal_array2[1] = new BigDecimal(0);

        // When saleKeysEntities is null no headers are rebuilt. The loops below then use whatever
        // titleArray already holds, and item_map stays empty, so no column arrays are produced.
        if (saleKeysEntities != null) {
            //初始化字段数据
            titleArray = new ArrayList<>();
            LinkedHashMap<String, String> key = getKey(saleKeysEntities);
            Set<Map.Entry<String, String>> setKey = key.entrySet();
            for (Map.Entry<String, String> entry : setKey) {
                ItemObject.SubKey sub_key = new ItemObject.SubKey();
                for (String strKey : CLICK_ITEM) {
                    if (entry.getKey().equals(strKey)) {
                        sub_key = new ItemObject.Click();
                    }
                }
                sub_key.setKey(entry.getKey());
                sub_key.setValue(entry.getValue());
                titleArray.add(sub_key);
                // Seeding an empty list for each header key means the lookup at cache time finds a
                // column for every header.
                item_map.put(entry.getKey(), new ArrayList<>());
            }
        }

        //初始化所有字段的sql数据
        for (int i = 0; i < jewelryEntities.size(); i++) {
            JewelryItemEntity jewelryItemEntity = jewelryEntities.get(i);
            // The entity becomes a field-name-to-value map so each header key can be looked up by
            // name; a key the map lacks gives "" through valueOf.
            Map<String, Object> item = OkHttpUtils.objectToMap(jewelryItemEntity);              //获得字段对应的sql数据

            for (int j = 0; j < titleArray.size(); j++) {
                ItemObject.SubKey key = (ItemObject.SubKey) titleArray.get(j);        //对应的字段，是字段名称

                String value = valueOf(item.get(key.getKey()));
                ItemObject itemObject = null;
                int index = getIndex(key.getKey());        //这个key对应需要计算合计的位置

                // Only the first three keys get special cell types; every other key, including the
                // TOTAL_KEY ones, takes the default branch.
                switch (key.getKey()){
                    case CODE_KEY:
                        itemObject = new ItemObject.ImageUrl();
                        itemObject.setValue(value);
                        ((ItemObject.ImageUrl) itemObject).setUrl(StringUtils.getImageUrl(jewelryItemEntity.getPic_url(), true));
                        ((ItemObject.ImageUrl) itemObject).setPicList(jewelryItemEntity.getPicList());
                        ((ItemObject.ImageUrl) itemObject).setProName(jewelryItemEntity.getJewelryName());
                        break;
                    // Replaces a big-type code with its caption from the shared map when one
                    // exists, so code "01" mapped to "X" shows "X"; unmapped codes show as they
                    // are. If the map itself is null, itemObject stays null and a null cell is
                    // cached.
                    case BIG_TYPE_KEY1:
                        Map<String, String> type = Single.get().getBigType();

                        if(type != null){
                            String strValue = type.get(value);
                            if(!TextUtils.isEmpty(strValue)){
                                value = strValue;
                            }
                            itemObject = ItemObject.create(value);
                        }
                        break;
                    case STATUS_KEY:
                        itemObject = new ItemObject.Image();
                        // Status "H" in either case is stored as "1"; other status values pass to
                        // the Image cell unchanged.
                        if(value.equalsIgnoreCase("H")){
                            value = "1";
                        }
                        itemObject.setValue(value);
                        break;
                    default:
                        //计算主石/副石总重
                        if(TOTAL_KEY1.equals(key.getKey())){
                            // split drops trailing empty parts, so "1.2/" yields one part and is
                            // skipped, like "" or "3". Only exact pairs add up: "1/0.5" and
                            // "2/0.25" give a footer of "3/0.75".
                            String[] arr = value.split("/");
                            if(arr.length == 2){
                                big_decimal_array1[0] = big_decimal_array1[0].add(getBigDecimal(arr[0]));
                                big_decimal_array1[1] = big_decimal_array1[1].add(getBigDecimal(arr[1]));
                            }
                        }else if(TOTAL_KEY2.equals(key.getKey())){
                            String[] arr = value.split("/");
                            if(arr.length == 2){
                                big_decimal_array2[0] = big_decimal_array2[0].add(getBigDecimal(arr[0]));
                                big_decimal_array2[1] = big_decimal_array2[1].add(getBigDecimal(arr[1]));
                            }
                        }

                        itemObject = ItemObject.create(value);
                }

                if(index != -1){

                    // Empty values count as 0, and unparsable ones become 0 in getBigDecimal. For
                    // example, price values "12.50", "" and "7" total 19.50, because BigDecimal
                    // keeps the largest scale.
                    big_decimal_array[index] = big_decimal_array[index].add(getBigDecimal(TextUtils.isEmpty(value)?"0":value));
                }

                // Cells are appended per column, so each column array ends with one cell per
                // entity, in entity order.
                ArrayList<ItemObject> item_array = item_map.get(key.getKey());          //缓存对应字段的数据，稍后设置到 items中
                if(item_array != null){
                    item_array.add(itemObject);
                }

            }
        }

        // One footer cell is added per header, in header order, so the footer stays aligned with
        // the columns. A TOTAL_KEY column gets its sum, the two slash-pair columns get their "a/b"
        // totals, and every other column gets an empty cell.
        for (int j = 0; j < titleArray.size(); j++) {
            ItemObject.SubKey key = (ItemObject.SubKey) titleArray.get(j);
            int index = getIndex(key.getKey());
            if(index != -1){
                bottoms.add(ItemObject.create(big_decimal_array[index].toString()));
            }else{
                if(TOTAL_KEY1.equals(key.getKey())){
                    bottoms.add(ItemObject.create(big_decimal_array1[0] + "/" + big_decimal_array1[1]));
                }else if(TOTAL_KEY2.equals(key.getKey())){
                    bottoms.add(ItemObject.create(big_decimal_array2[0] + "/" + big_decimal_array2[1]));
                }else {
                    bottoms.add(ItemObject.create(""));
                }

            }



            // Column arrays are collected in the same header order, which is the position
            // getColumnContent indexes.
            ArrayList<ItemObject> item_array = item_map.get(key.getKey());
            if(item_array != null){
                items.add(item_array.toArray(new ItemObject[0]));
            }
        }

        return new MyTableAdapter(titleArray, items, bottoms);

    }

    /**
     * Rewrites each entry in place with StringUtils.getImageUrl(..., true) and returns the same
     * list; null in gives null out.
     */
    public static List<String> getAppendedPicUrl(List<String> list){
        if(list != null){
            for(int i=0;i<list.size();i++){
                list.set(i, StringUtils.getImageUrl(list.get(i), true));
            }
            return list;
        }
        return null;
    }

    /**
     * Runs the same per-entity cell and total pass as initData, with three differences: it uses
     * getKey2, so there are no STRINGS columns; it keeps a local title list, leaving the static
     * titleArray untouched; and it passes picture lists through getAppendedPicUrl, which rewrites
     * the entity's own list. It returns only the header list.
     */
    public static ArrayList<ItemObject> initData2(List<SaleKeysEntity.ShowFiledEntity> saleKeysEntities, List<JewelryItemEntity> jewelryEntities) {
        ArrayList<ItemObject[]> items = new ArrayList<>();       //列数据
        ArrayList<ItemObject> bottoms = new ArrayList<>();       //底部数据
        Map<String, ArrayList<ItemObject>> item_map = new HashMap<>();     //存放 列数据的数组，作为缓存用，最后会在初始化到 items中

        BigDecimal[] big_decimal_array = new BigDecimal[TOTAL_KEY.length];
        for(int i=0;i<big_decimal_array.length;i++){
            big_decimal_array[i] = new BigDecimal(0);
        }
        BigDecimal[] big_decimal_array1 =  new BigDecimal[2];
        BigDecimal[] big_decimal_array2 =  new BigDecimal[2];
        big_decimal_array1[0] = new BigDecimal(0);
        big_decimal_array1[1] = new BigDecimal(0);
        big_decimal_array2[0] = new BigDecimal(0);
        big_decimal_array2[1] = new BigDecimal(0);

        ArrayList<ItemObject> titleArray = null;

        if (saleKeysEntities != null) {
            //初始化字段数据
            titleArray = new ArrayList<>();
            LinkedHashMap<String, String> key = getKey2(saleKeysEntities);
            Set<Map.Entry<String, String>> setKey = key.entrySet();
            for (Map.Entry<String, String> entry : setKey) {
                ItemObject.SubKey sub_key = new ItemObject.SubKey();
                for (String strKey : CLICK_ITEM) {
                    if (entry.getKey().equals(strKey)) {
                        sub_key = new ItemObject.Click();
                    }
                }
                sub_key.setKey(entry.getKey());
                sub_key.setValue(entry.getValue());
                titleArray.add(sub_key);
                item_map.put(entry.getKey(), new ArrayList<>());
            }
        }

        //初始化所有字段的sql数据
        for (int i = 0; i < jewelryEntities.size(); i++) {
            JewelryItemEntity jewelryItemEntity = jewelryEntities.get(i);
            Map<String, Object> item = OkHttpUtils.objectToMap(jewelryItemEntity);              //获得字段对应的sql数据

            for (int j = 0; j < titleArray.size(); j++) {
                ItemObject.SubKey key = (ItemObject.SubKey) titleArray.get(j);        //对应的字段，是字段名称

                String value = valueOf(item.get(key.getKey()));
                ItemObject itemObject = null;
                int index = getIndex(key.getKey());        //这个key对应需要计算合计的位置

                switch (key.getKey()){
                    case CODE_KEY:
                        itemObject = new ItemObject.ImageUrl();
                        itemObject.setValue(value);
                        ((ItemObject.ImageUrl) itemObject).setUrl(StringUtils.getImageUrl(jewelryItemEntity.getPic_url(), true));
                        ((ItemObject.ImageUrl) itemObject).setPicList(getAppendedPicUrl(jewelryItemEntity.getPicList()));
                        ((ItemObject.ImageUrl) itemObject).setProName(jewelryItemEntity.getJewelryName());
                        break;
                    case BIG_TYPE_KEY1:
                        Map<String, String> type = Single.get().getBigType();

                        String strValue = type.get(value);
                        if(!TextUtils.isEmpty(strValue)){
                            value = strValue;
                        }
                        itemObject = ItemObject.create(value);
                        break;
                    case STATUS_KEY:
                        itemObject = new ItemObject.Image();
                        if(value.equalsIgnoreCase("H")){
                            value = "1";
                        }
                        itemObject.setValue(value);
                        break;
                    default:
                        //计算主石/副石总重
                        if(TOTAL_KEY1.equals(key.getKey())){
                            String[] arr = value.split("/");
                            if(arr.length == 2){
                                big_decimal_array1[0] = big_decimal_array1[0].add(getBigDecimal(arr[0]));
                                big_decimal_array1[1] = big_decimal_array1[1].add(getBigDecimal(arr[1]));
                            }
                        }else if(TOTAL_KEY2.equals(key.getKey())){
                            String[] arr = value.split("/");
                            if(arr.length == 2){
                                big_decimal_array2[0] = big_decimal_array2[0].add(getBigDecimal(arr[0]));
                                big_decimal_array2[1] = big_decimal_array2[1].add(getBigDecimal(arr[1]));
                            }
                        }

                        itemObject = ItemObject.create(value);
                }

                if(index != -1){

                    big_decimal_array[index] = big_decimal_array[index].add(getBigDecimal(TextUtils.isEmpty(value)?"0":value));
                }

                ArrayList<ItemObject> item_array = item_map.get(key.getKey());          //缓存对应字段的数据，稍后设置到 items中
                if(item_array != null){
                    item_array.add(itemObject);
                }

            }
        }

        for (int j = 0; j < titleArray.size(); j++) {
            ItemObject.SubKey key = (ItemObject.SubKey) titleArray.get(j);
            int index = getIndex(key.getKey());
            if(index != -1){
                bottoms.add(ItemObject.create(big_decimal_array[index].toString()));
            }else{
                if(TOTAL_KEY1.equals(key.getKey())){
                    bottoms.add(ItemObject.create(big_decimal_array1[0] + "/" + big_decimal_array1[1]));
                }else if(TOTAL_KEY2.equals(key.getKey())){
                    bottoms.add(ItemObject.create(big_decimal_array2[0] + "/" + big_decimal_array2[1]));
                }else {
                    bottoms.add(ItemObject.create(""));
                }

            }



            ArrayList<ItemObject> item_array = item_map.get(key.getKey());
            if(item_array != null){
                items.add(item_array.toArray(new ItemObject[0]));
            }
        }

        return titleArray;

    }


    /**
     * 获取需要合计的字段下标
     *
     * @param strKey
     * @return
     */
    public static int getIndex(String strKey) {
        // Linear scan of TOTAL_KEY: "price" gives 0 and "curOutFacCost" gives 14, while any other
        // key, including null, gives -1.
        for (int i = 0; i < TOTAL_KEY.length; i++) {
            if (TOTAL_KEY[i].equals(strKey)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adapter over the three lists built by initData; it stores the list references, so later
     * changes to those lists show through.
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
            // Copies the header list into a new array on each call.
            return titles.toArray(new ItemObject[0]);
        }

        @Override
        public ItemObject[] getColumnContent(int position) {
            // position selects a column, not a row: items holds one array per header, and each
            // array has one cell per entity.
            return items.get(position);
        }

        @Override
        public ItemObject[] getBottomContent() {
            // Same length as the header array, since initData adds exactly one footer cell per
            // header.
            return bottoms.toArray(new ItemObject[0]);
        }
    }
}
