/*
 * Holds every attribute of one jewelry item as mutable fields: identifiers, pictures, check state,
 * locations and dates, classification, brand details, weights and prices, and several cost
 * figures. Almost everything is a String, numbers and dates included, so values come back exactly
 * as set and any arithmetic or date handling happens in the code that reads them. The Parcelable
 * half writes the whole object as one Gson JSON string and rebuilds it by parsing that string. As
 * a result, field names double as JSON keys, and a new field travels without changes to the parcel
 * code.
 */
package com.fenvinix.base.entity.jewelry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 一件首饰（接货、退货、核对表格的一行；表格按字段名取值）
 */
public class JewelryItemEntity implements Serializable, Parcelable {
    /**
     * id, orderNo, code and proCode are separate identifiers. None is derived from another, and
     * all are null until set.
     */
    private String id;
    private String orderNo;
    private String code;
    private String proCode;
    /**
     * Two independent name fields, so an item may have one, both or neither filled.
     */
    private String jewelryName;
    private String proName;
    /**
     * Gson uses the field name pic_url as its JSON key when parcelling, so renaming the field
     * changes that key on both write and read. It is independent of picList below.
     */
    private String pic_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getJewelryName() {
        return jewelryName;
    }

    public void setJewelryName(String jewelryName) {
        this.jewelryName = jewelryName;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
    /**
     * The setter stores the given list itself, so later changes through that list show up here.
     * After a parcel round trip, Gson builds a fresh list instead.
     */
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
    /**
     * Check status, checker and check date are free text. No format is applied, and any string set
     * is returned unchanged.
     */
    private String checkStatu;
    private String checker;
    private String checkDate;

    public String getCheckStatu() {
        return checkStatu;
    }

    public void setCheckStatu(String checkStatu) {
        this.checkStatu = checkStatu;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }
    /**
     * The date fields here are plain text that nothing parses or orders, so comparing two dates
     * requires parsing them first.
     */
    private String shopName;
    private String storageLocation;
    private String storeLocation;
    private String rejectGroup;
    private String rejectedDate;
    private String maker;
    private String makeDate;
    private String purchaseDate;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public void setStorageLocation(String storageLocation) {
        this.storageLocation = storageLocation;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getRejectGroup() {
        return rejectGroup;
    }

    public void setRejectGroup(String rejectGroup) {
        this.rejectGroup = rejectGroup;
    }

    public String getRejectedDate() {
        return rejectedDate;
    }

    public void setRejectedDate(String rejectedDate) {
        this.rejectedDate = rejectedDate;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getMakeDate() {
        return makeDate;
    }

    public void setMakeDate(String makeDate) {
        this.makeDate = makeDate;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }
    /**
     * Nine independent classification and material strings. No hierarchy is enforced between
     * largeCategory and smallCategory or between jewelryBroad and jewelrySubd.
     */
    private String largeCategory;
    private String smallCategory;
    private String jewelryType;
    private String jewelryBroad;
    private String jewelrySubd;
    private String materialQuality;
    private String quality;
    private String mainStone;
    private String generalAccessoryStone;

    public String getLargeCategory() {
        return largeCategory;
    }

    public void setLargeCategory(String largeCategory) {
        this.largeCategory = largeCategory;
    }

    public String getSmallCategory() {
        return smallCategory;
    }

    public void setSmallCategory(String smallCategory) {
        this.smallCategory = smallCategory;
    }

    public String getJewelryType() {
        return jewelryType;
    }

    public void setJewelryType(String jewelryType) {
        this.jewelryType = jewelryType;
    }

    public String getJewelryBroad() {
        return jewelryBroad;
    }

    public void setJewelryBroad(String jewelryBroad) {
        this.jewelryBroad = jewelryBroad;
    }

    public String getJewelrySubd() {
        return jewelrySubd;
    }

    public void setJewelrySubd(String jewelrySubd) {
        this.jewelrySubd = jewelrySubd;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getMainStone() {
        return mainStone;
    }

    public void setMainStone(String mainStone) {
        this.mainStone = mainStone;
    }

    public String getGeneralAccessoryStone() {
        return generalAccessoryStone;
    }

    public void setGeneralAccessoryStone(String generalAccessoryStone) {
        this.generalAccessoryStone = generalAccessoryStone;
    }
    private String brand;
    private String styleSeries;
    private String certificateCode;
    private String handInch;
    /**
     * A String, not a count type, so "3" must be parsed before use, and a null or empty value must
     * be handled before parsing.
     */
    private String num;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getStyleSeries() {
        return styleSeries;
    }

    public void setStyleSeries(String styleSeries) {
        this.styleSeries = styleSeries;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getHandInch() {
        return handInch;
    }

    public void setHandInch(String handInch) {
        this.handInch = handInch;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
    /**
     * Prices, weights and custom values are held as text, so "12.350" keeps its trailing zero and
     * no binary rounding occurs. Numeric parsing is left to whoever reads these fields.
     */
    private String price;
    private String totalWeight;
    private String netGoldWeight;
    private String goldWeight;
    private String valueCustOne;
    private String valueCustTwo;
    private String allotGoldInclue;
    private String saleFees;
    private String currentPriceTwo;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getNetGoldWeight() {
        return netGoldWeight;
    }

    public void setNetGoldWeight(String netGoldWeight) {
        this.netGoldWeight = netGoldWeight;
    }

    public String getGoldWeight() {
        return goldWeight;
    }

    public void setGoldWeight(String goldWeight) {
        this.goldWeight = goldWeight;
    }

    public String getValueCustOne() {
        return valueCustOne;
    }

    public void setValueCustOne(String valueCustOne) {
        this.valueCustOne = valueCustOne;
    }

    public String getValueCustTwo() {
        return valueCustTwo;
    }

    public void setValueCustTwo(String valueCustTwo) {
        this.valueCustTwo = valueCustTwo;
    }

    public String getAllotGoldInclue() {
        return allotGoldInclue;
    }

    public void setAllotGoldInclue(String allotGoldInclue) {
        this.allotGoldInclue = allotGoldInclue;
    }

    public String getSaleFees() {
        return saleFees;
    }

    public void setSaleFees(String saleFees) {
        this.saleFees = saleFees;
    }

    public String getCurrentPriceTwo() {
        return currentPriceTwo;
    }

    public void setCurrentPriceTwo(String currentPriceTwo) {
        this.currentPriceTwo = currentPriceTwo;
    }
    /**
     * The seven cost figures are also text. Each cur-prefixed field is separate from its
     * unprefixed counterpart, and nothing here keeps them in step.
     */
    private String priceCost;
    private String purChaseCost;
    private String marketCost;
    private String curPriceCost;
    private String curPurChaseCost;
    private String curMarketCost;
    private String curOutFacCost;

    public String getPriceCost() {
        return priceCost;
    }

    public void setPriceCost(String priceCost) {
        this.priceCost = priceCost;
    }

    public String getPurChaseCost() {
        return purChaseCost;
    }

    public void setPurChaseCost(String purChaseCost) {
        this.purChaseCost = purChaseCost;
    }

    public String getMarketCost() {
        return marketCost;
    }

    public void setMarketCost(String marketCost) {
        this.marketCost = marketCost;
    }

    public String getCurPriceCost() {
        return curPriceCost;
    }

    public void setCurPriceCost(String curPriceCost) {
        this.curPriceCost = curPriceCost;
    }

    public String getCurPurChaseCost() {
        return curPurChaseCost;
    }

    public void setCurPurChaseCost(String curPurChaseCost) {
        this.curPurChaseCost = curPurChaseCost;
    }

    public String getCurMarketCost() {
        return curMarketCost;
    }

    public void setCurMarketCost(String curMarketCost) {
        this.curMarketCost = curMarketCost;
    }

    public String getCurOutFacCost() {
        return curOutFacCost;
    }

    public void setCurOutFacCost(String curOutFacCost) {
        this.curOutFacCost = curOutFacCost;
    }

    /**
     * Stored like the other fields and included in the parcel JSON like every other instance
     * field.
     */
    private String smallRemark;

    public String getSmallRemark() {
        return smallRemark;
    }

    public void setSmallRemark(String smallRemark) {
        this.smallRemark = smallRemark;
    }

    // Parcelled as its JSON, so every field travels.

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson per call serializes all instance fields. The static CREATOR is skipped
        // because Gson excludes static fields by default, and fields left null are omitted from
        // the string. The flags argument is not consulted.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * Parcelable requires a static field named CREATOR, which Android uses to rebuild single
     * instances and arrays from a parcel.
     */
    public static final Creator<JewelryItemEntity> CREATOR = new Creator<JewelryItemEntity>() {
        @Override
        public JewelryItemEntity createFromParcel(Parcel source) {
            // Reads back the single string written above, so writing and reading must remain a
            // one-string pair. Fields missing from the JSON come back null, and a null string
            // yields a null item rather than an empty one.
            return new Gson().fromJson(source.readString(), JewelryItemEntity.class);
        }

        @Override
        public JewelryItemEntity[] newArray(int size) {
            // Returns an array of size nulls for the parcel machinery to fill.
            return new JewelryItemEntity[size];
        }
    };
}
