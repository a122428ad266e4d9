/*
 * Holds one record of a query result as Gson deserialises it: every field is a String except
 * picList, the only list. Under Gson's default naming, JSON keys match field names, which is why
 * most fields keep snake_case; codeX and StringernalType take other keys through @SerializedName.
 * Most getters return the field as stored, but four substitute a fallback when the field is empty
 * and leave the field itself untouched.
 */
package com.fenvinix.base.entity;

import com.google.gson.annotations.SerializedName;
import com.fenvinix.base.tools.StringUtils;

import java.util.List;

/**
 * 查询实体类
 */
public class QueryDataListBean {

    /**
     * code : GB05-000001
     * jewelry_type : "K金"
     * jewelry_code : "QJ33999"
     * original_price :
     * price : 4400000
     * pic :
     * pic_list :
     * pic_count : 0
     * product_name : "钻石"
     * created_time : "2018-10-11 11:33:21"
     * quality : 4
     * weight: 0.8700,
     * total_weight: 0.8700,
     * gem_weight: 0.00,
     * currentIndex : 1
     * count : 3
     * credentials : "GJ19071511473300001"
     */

    private String externalType;
    /**
     * Read from the JSON key internalType; the accessors keep the field's spelling,
     * getStringernalType and setStringernalType.
     */
    @com.google.gson.annotations.SerializedName("internalType")
    private String StringernalType;

    /**
     * The JSON key code maps onto codeX, so the accessors are getCodeX and setCodeX while the wire
     * name stays code.
     */
    @SerializedName("code")
    private String codeX;
    private String store_name;
    private String jewelry_type;
    private String jewelry_code;
    private String original_price;
    private String price;
    private String pic;
    private String pic_list;
    /**
     * total_weight and gem_weight are separate keys from weight; only weight and total_weight get
     * a fallback in their getters, so getGem_weight returns null when the key is absent.
     */
    private String total_weight;
    private String gem_weight;
    /**
     * Counts, prices and weights are Strings, so any arithmetic needs parsing first; the sample
     * above shows price as an integer and weights with four decimals.
     */
    private String pic_count;
    private String product_name;
    private String created_time;
    private String quality;
    private String weight;
    private String currentIndex;
    private String count;
    private String credentials;
    private String credentials2;
    private String mainStoneWeight;
    private String mainStoneQuality;
    private String mainStoneColor;
    private String mainStoneGrainNum;
    private String viceStoneWeight;
    private String viceStoneGrainNum;
    private String handInch;
    private String jewelrySmallCategory;
    private String costWay;
    private String pic_url;

    /**
     * Filled from the JSON key picList, apart from the single-string pic_list and pic fields; Gson
     * fills each on its own, so one can be set while another stays null.
     */
    private List<String> picList;
    //入库时间
    private String stockTime;

    public String getWeight() {
        // Falls back to "0.000" when StringUtils.INSTANCE.isEmpty reports weight empty. The
        // fallback is computed on each call and never stored, so Gson, which reads fields, would
        // serialise the raw value; a stored "0.8700" is returned unchanged.
        if (StringUtils.INSTANCE.isEmpty(weight)) {
            return "0.000";
        }
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTotal_weight() {
        // Same fallback as getWeight: "0.000" for an empty total_weight, otherwise the stored
        // string.
        if (StringUtils.INSTANCE.isEmpty(total_weight)) {
            return "0.000";
        }
        return total_weight;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public String getGem_weight() {
        return gem_weight;
    }

    public void setGem_weight(String gem_weight) {
        this.gem_weight = gem_weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_list() {
        return pic_list;
    }

    public void setPic_list(String pic_list) {
        this.pic_list = pic_list;
    }

    public String getPic_count() {
        return pic_count;
    }

    public void setPic_count(String pic_count) {
        this.pic_count = pic_count;
    }

    public String getCodeX() {
        return codeX;
    }

    public void setCodeX(String codeX) {
        this.codeX = codeX;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getJewelry_type() {
        return jewelry_type;
    }

    public void setJewelry_type(String jewelry_type) {
        this.jewelry_type = jewelry_type;
    }

    public String getJewelry_code() {
        return jewelry_code;
    }

    public void setJewelry_code(String jewelry_code) {
        this.jewelry_code = jewelry_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(String currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getMainStoneWeight() {
        return mainStoneWeight;
    }

    public void setMainStoneWeight(String mainStoneWeight) {
        this.mainStoneWeight = mainStoneWeight;
    }

    public String getMainStoneQuality() {
        return mainStoneQuality;
    }

    public void setMainStoneQuality(String mainStoneQuality) {
        this.mainStoneQuality = mainStoneQuality;
    }

    public String getMainStoneColor() {
        return mainStoneColor;
    }

    public void setMainStoneColor(String mainStoneColor) {
        this.mainStoneColor = mainStoneColor;
    }

    public String getMainStoneGrainNum() {
        // Uses "0", not the "0.000" of the weight getters, when mainStoneGrainNum is empty; a
        // stored "3" comes back as "3".
        if (StringUtils.INSTANCE.isEmpty(mainStoneGrainNum)) {
            return "0";
        }
        return mainStoneGrainNum;
    }

    public void setMainStoneGrainNum(String mainStoneGrainNum) {
        this.mainStoneGrainNum = mainStoneGrainNum;
    }

    public String getViceStoneWeight() {
        return viceStoneWeight;
    }

    public void setViceStoneWeight(String viceStoneWeight) {
        this.viceStoneWeight = viceStoneWeight;
    }

    public String getViceStoneGrainNum() {
        return viceStoneGrainNum;
    }

    public void setViceStoneGrainNum(String viceStoneGrainNum) {
        this.viceStoneGrainNum = viceStoneGrainNum;
    }

    public String getHandInch() {
        return handInch;
    }

    public void setHandInch(String handInch) {
        this.handInch = handInch;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public String getStringernalType() {
        return StringernalType;
    }

    /**
     * Assigns without this because the capitalised field name differs from the parameter
     * stringernalType.
     */
    public void setStringernalType(String stringernalType) {
        StringernalType = stringernalType;
    }

    public String getCredentials2() {
        return credentials2;
    }

    public void setCredentials2(String credentials2) {
        this.credentials2 = credentials2;
    }

    public String getJewelrySmallCategory() {
        // An empty small category reads back as 无, so by StringUtils' own test the result is never
        // empty, while the field keeps its raw value for the setter and for serialisation.
        if (StringUtils.INSTANCE.isEmpty(jewelrySmallCategory)) {
            return "无";
        }
        return jewelrySmallCategory;
    }

    public void setJewelrySmallCategory(String jewelrySmallCategory) {
        this.jewelrySmallCategory = jewelrySmallCategory;
    }

    public String getCostWay() {
        return costWay;
    }

    public void setCostWay(String costWay) {
        this.costWay = costWay;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    /**
     * Returns the list object the bean holds, so changes made through it show in later reads.
     */
    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getStockTime() {
        return stockTime;
    }

    public void setStockTime(String stockTime) {
        this.stockTime = stockTime;
    }
}
